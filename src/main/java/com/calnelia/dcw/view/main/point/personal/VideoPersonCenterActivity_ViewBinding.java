/*
 * Connects the views of a VideoPersonCenterActivity layout to the activity's fields and routes
 * clicks on eight of them to target.click. The constructor looks up each id under a root view and
 * casts it to the field's type. For clickable ids it also keeps the view in a private field and
 * attaches a DebouncingOnClickListener. unbind reverses this: it nulls every assigned field on the
 * activity, detaches the listeners from the kept views and clears the target, so it must follow
 * the constructor and may run only once.
 */
package com.calnelia.dcw.view.main.point.personal;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;
import com.calnelia.dcw.widget.CircleImageView;

public class VideoPersonCenterActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value marks a binding that has already
   * been cleared.
   */
  private VideoPersonCenterActivity target;

  /**
   * The fields from ivBackView through rlFansView keep the clickable views only so unbind can
   * remove their listeners after the activity's own fields are cleared.
   */
  private View ivBackView;

  private View ivShareView;

  private View ivMusicView;

  private View ivMessageView;

  private View ivAvatarView;

  private View tvGuanzhuView;

  private View rlGuanzhuView;

  private View rlFansView;

  @UiThread
  public VideoPersonCenterActivity_ViewBinding(VideoPersonCenterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoPersonCenterActivity_ViewBinding(final VideoPersonCenterActivity target,
      View source) {
    this.target = target;

    View view;
    // Utils.findRequiredView throws an exception naming the description string when the id is not
    // found; castView does the same when the view is not an ImageView.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'click'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    ivBackView = view;
    // DebouncingOnClickListener drops a click that arrives right after another one, so a quick
    // double tap calls click once; all eight listeners pass the tapped view so click can tell them
    // apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    // Bound without a listener: findRequiredViewAsType combines the lookup and the type check for
    // views that the activity only reads or changes.
    target.mRlMsg = Utils.findRequiredViewAsType(source, R.id.rl_msg, "field 'mRlMsg'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_share, "field 'mIvShare' and method 'click'");
    target.mIvShare = Utils.castView(view, R.id.iv_share, "field 'mIvShare'", ImageView.class);
    ivShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_music, "field 'mIvMusic' and method 'click'");
    target.mIvMusic = Utils.castView(view, R.id.iv_music, "field 'mIvMusic'", ImageView.class);
    ivMusicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_message, "field 'mIvMessage' and method 'click'");
    target.mIvMessage = Utils.castView(view, R.id.iv_message, "field 'mIvMessage'", ImageView.class);
    ivMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_avatar, "field 'mIvAvatar' and method 'click'");
    // The avatar is cast to the app's CircleImageView, so the layout must use that class or a
    // subclass of it at iv_avatar.
    target.mIvAvatar = Utils.castView(view, R.id.iv_avatar, "field 'mIvAvatar'", CircleImageView.class);
    ivAvatarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.mBgAvatar = Utils.findRequiredViewAsType(source, R.id.bg_avatar, "field 'mBgAvatar'", ImageView.class);
    target.mRlAvatar = Utils.findRequiredViewAsType(source, R.id.rl_avatar, "field 'mRlAvatar'", FrameLayout.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvId = Utils.findRequiredViewAsType(source, R.id.tv_id, "field 'mTvId'", TextView.class);
    // mTvSign is bound as an EditText; a plain TextView at tv_sign would fail the type check.
    target.mTvSign = Utils.findRequiredViewAsType(source, R.id.tv_sign, "field 'mTvSign'", EditText.class);
    target.mIvHeart = Utils.findRequiredViewAsType(source, R.id.iv_heart, "field 'mIvHeart'", ImageView.class);
    // tv_guanzhu and rl_guanzhu both lead to click, so a tap on either reaches the activity with
    // its own view.
    view = Utils.findRequiredView(source, R.id.tv_guanzhu, "field 'mTvGuanzhu' and method 'click'");
    target.mTvGuanzhu = Utils.castView(view, R.id.tv_guanzhu, "field 'mTvGuanzhu'", TextView.class);
    tvGuanzhuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.mTvGuanzhuNum = Utils.findRequiredViewAsType(source, R.id.tv_guanzhu_num, "field 'mTvGuanzhuNum'", TextView.class);
    target.mLlHeart = Utils.findRequiredViewAsType(source, R.id.ll_heart, "field 'mLlHeart'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_guanzhu, "field 'mRlGuanzhu' and method 'click'");
    target.mRlGuanzhu = Utils.castView(view, R.id.rl_guanzhu, "field 'mRlGuanzhu'", RelativeLayout.class);
    rlGuanzhuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.mIvPraise = Utils.findRequiredViewAsType(source, R.id.iv_praise, "field 'mIvPraise'", ImageView.class);
    target.mTvPraiseNum = Utils.findRequiredViewAsType(source, R.id.tv_praise_num, "field 'mTvPraiseNum'", TextView.class);
    target.mLlPraise = Utils.findRequiredViewAsType(source, R.id.ll_praise, "field 'mLlPraise'", LinearLayout.class);
    target.mRlPraise = Utils.findRequiredViewAsType(source, R.id.rl_praise, "field 'mRlPraise'", RelativeLayout.class);
    target.mIvFans = Utils.findRequiredViewAsType(source, R.id.iv_fans, "field 'mIvFans'", ImageView.class);
    target.mTvFansNum = Utils.findRequiredViewAsType(source, R.id.tv_fans_num, "field 'mTvFansNum'", TextView.class);
    target.mLlFans = Utils.findRequiredViewAsType(source, R.id.ll_fans, "field 'mLlFans'", LinearLayout.class);
    // rl_fans is the last clickable view; the fans image, count and row above it only get field
    // references.
    view = Utils.findRequiredView(source, R.id.rl_fans, "field 'mRlFans' and method 'click'");
    target.mRlFans = Utils.castView(view, R.id.rl_fans, "field 'mRlFans'", RelativeLayout.class);
    rlFansView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    // The app bar, pager, scroll view, tabs and toolbar parts are bound last and have no click
    // handling here.
    target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'mAppBarLayout'", AppBarLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    target.mNestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedscrollview, "field 'mNestedScrollView'", NestedScrollView.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", TabLayout.class);
    target.mIcEdit = Utils.findRequiredViewAsType(source, R.id.ic_edit, "field 'mIcEdit'", ImageView.class);
    target.mTvRedPoint = Utils.findRequiredViewAsType(source, R.id.tv_red_point, "field 'mTvRedPoint'", TextView.class);
    target.mToolbarContainer = Utils.findRequiredViewAsType(source, R.id.toolbar_container, "field 'mToolbarContainer'", Toolbar.class);
    target.mCollapsingToolbarlayout = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbarlayout, "field 'mCollapsingToolbarlayout'", CollapsingToolbarLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies the target to a local before clearing the field, so the nulling below still has the
    // activity while this binding already reads as cleared.
    VideoPersonCenterActivity target = this.target;
    // A second unbind finds target null and throws, which keeps the listener removal below from
    // running on views that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every field the constructor assigned, including those without listeners, so the
    // activity holds no view references after unbind.
    target.mIvBack = null;
    target.mRlMsg = null;
    target.mIvShare = null;
    target.mIvMusic = null;
    target.mIvMessage = null;
    target.mIvAvatar = null;
    target.mBgAvatar = null;
    target.mRlAvatar = null;
    target.mTvName = null;
    target.mTvId = null;
    target.mTvSign = null;
    target.mIvHeart = null;
    target.mTvGuanzhu = null;
    target.mTvGuanzhuNum = null;
    target.mLlHeart = null;
    target.mRlGuanzhu = null;
    target.mIvPraise = null;
    target.mTvPraiseNum = null;
    target.mLlPraise = null;
    target.mRlPraise = null;
    target.mIvFans = null;
    target.mTvFansNum = null;
    target.mLlFans = null;
    target.mRlFans = null;
    target.mAppBarLayout = null;
    target.mViewPager = null;
    target.mNestedScrollView = null;
    target.mTabLayout = null;
    target.mIcEdit = null;
    target.mTvRedPoint = null;
    target.mToolbarContainer = null;
    target.mCollapsingToolbarlayout = null;

    // Detaches each DebouncingOnClickListener before dropping the view, since those listeners
    // capture the activity as target and would otherwise stay attached to the views.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivShareView.setOnClickListener(null);
    ivShareView = null;
    ivMusicView.setOnClickListener(null);
    ivMusicView = null;
    ivMessageView.setOnClickListener(null);
    ivMessageView = null;
    ivAvatarView.setOnClickListener(null);
    ivAvatarView = null;
    tvGuanzhuView.setOnClickListener(null);
    tvGuanzhuView = null;
    rlGuanzhuView.setOnClickListener(null);
    rlGuanzhuView = null;
    rlFansView.setOnClickListener(null);
    rlFansView = null;
  }
}
