/*
 * Binds the live-anchor screen's views into fields of a LiveAnchorActivity and sends clicks on
 * eight of them to the activity's single onViewClicked(View) method. The constructor finds each
 * view by resource id under a root view and casts it to the field's type. For each clickable view
 * it installs a debouncing listener and also keeps the plain View in a private field here.
 * unbind() undoes this: it nulls the activity's fields, then detaches each listener through those
 * kept references, and it may run only once per binding.
 */
package com.calnelia.dcw.live.zhibo.anchor;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.CheckBox;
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
import com.calnelia.dcw.live.zhibo.beauty.BeautyPanel;
import com.calnelia.dcw.widget.CircleImageView;
import com.tencent.rtmp.ui.TXCloudVideoView;

public class LiveAnchorActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled. It becomes null once unbind() has run, which is how a second
   * unbind() call is detected.
   */
  private LiveAnchorActivity target;

  /**
   * Kept only so unbind() can remove this view's click listener; the other private View fields
   * below serve the same purpose for their views.
   */
  private View tvEnterView;

  private View ivStartliveCloseView;

  private View ivStartliveSwitchcameraView;

  private View tvStartliveBeautyView;

  private View tvStartLiveView;

  private View cardviewAddcoverView;

  private View llBringGoodsView;

  private View liveAgreementView;

  @UiThread
  public LiveAnchorActivity_ViewBinding(LiveAnchorActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set,
    // or the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws if the id is not found under source or the view is not of the
   * expected type, and the quoted description names the field or method in that error. Lookups run
   * in order, so a failure partway through leaves the earlier fields already assigned.
   */
  @UiThread
  public LiveAnchorActivity_ViewBinding(final LiveAnchorActivity target, View source) {
    this.target = target;

    // Reused holder for each clickable view while its field, kept reference and listener are set
    // up.
    View view;
    // Views without click handling are found and cast in one call, because no untyped reference
    // needs to be kept for them.
    target.mTXCloudVideoView = Utils.findRequiredViewAsType(source, R.id.anchor_video_view, "field 'mTXCloudVideoView'", TXCloudVideoView.class);
    target.mFragmentContainer = Utils.findRequiredViewAsType(source, R.id.fragment_container, "field 'mFragmentContainer'", FrameLayout.class);
    target.mFlEndLive = Utils.findRequiredViewAsType(source, R.id.fl_end_live, "field 'mFlEndLive'", FrameLayout.class);
    target.mAuthenticationIcon = Utils.findRequiredViewAsType(source, R.id.authentication_icon, "field 'mAuthenticationIcon'", CircleImageView.class);
    target.mLiveTime = Utils.findRequiredViewAsType(source, R.id.live_time, "field 'mLiveTime'", TextView.class);
    target.mNumbAdd = Utils.findRequiredViewAsType(source, R.id.numb_add, "field 'mNumbAdd'", TextView.class);
    target.mNumbLove = Utils.findRequiredViewAsType(source, R.id.numb_love, "field 'mNumbLove'", TextView.class);
    target.mNumbLooke = Utils.findRequiredViewAsType(source, R.id.numb_looke, "field 'mNumbLooke'", TextView.class);
    // findRequiredView followed by castView, rather than the one-step form, keeps the untyped View
    // for both the listener and the kept reference.
    view = Utils.findRequiredView(source, R.id.tv_enter, "field 'mTvEnter' and method 'onViewClicked'");
    target.mTvEnter = Utils.castView(view, R.id.tv_enter, "field 'mTvEnter'", TextView.class);
    tvEnterView = view;
    // The debouncing listener ignores further clicks until the main thread has run the re-enable
    // it posts, so a quick double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every listener in this class calls the same onViewClicked(View), so the activity has to
        // tell the views apart by their id.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_startlive_close, "field 'mIvStartliveClose' and method 'onViewClicked'");
    target.mIvStartliveClose = Utils.castView(view, R.id.iv_startlive_close, "field 'mIvStartliveClose'", ImageView.class);
    ivStartliveCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_startlive_switchcamera, "field 'mIvStartliveSwitchcamera' and method 'onViewClicked'");
    target.mIvStartliveSwitchcamera = Utils.castView(view, R.id.iv_startlive_switchcamera, "field 'mIvStartliveSwitchcamera'", ImageView.class);
    ivStartliveSwitchcameraView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mRlStartliveMode = Utils.findRequiredViewAsType(source, R.id.rl_startlive_mode, "field 'mRlStartliveMode'", RelativeLayout.class);
    target.mIvCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'mIvCover'", ImageView.class);
    target.mEdtLiveTitle = Utils.findRequiredViewAsType(source, R.id.edt_live_title, "field 'mEdtLiveTitle'", EditText.class);
    target.mLlStartliveAddcover = Utils.findRequiredViewAsType(source, R.id.ll_startlive_addcover, "field 'mLlStartliveAddcover'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_startlive_beauty, "field 'mTvBeauty' and method 'onViewClicked'");
    target.mTvBeauty = Utils.castView(view, R.id.tv_startlive_beauty, "field 'mTvBeauty'", TextView.class);
    tvStartliveBeautyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_start_live, "field 'mTvStartLive' and method 'onViewClicked'");
    target.mTvStartLive = Utils.castView(view, R.id.tv_start_live, "field 'mTvStartLive'", TextView.class);
    tvStartLiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mRlStartliveModeContainer = Utils.findRequiredViewAsType(source, R.id.rl_startlive_mode_container, "field 'mRlStartliveModeContainer'", RelativeLayout.class);
    target.mBeautypanel = Utils.findRequiredViewAsType(source, R.id.beautypanel, "field 'mBeautypanel'", BeautyPanel.class);
    // The cover card is clickable while the image and title fields above it are plain lookups. A
    // click on the card therefore reaches onViewClicked, but a click on the image inside it only
    // does so if it passes the click up.
    view = Utils.findRequiredView(source, R.id.cardview_addcover, "field 'mCardViewAddCover' and method 'onViewClicked'");
    target.mCardViewAddCover = Utils.castView(view, R.id.cardview_addcover, "field 'mCardViewAddCover'", CardView.class);
    cardviewAddcoverView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_bring_goods, "field 'mLlBringGoods' and method 'onViewClicked'");
    target.mLlBringGoods = Utils.castView(view, R.id.ll_bring_goods, "field 'mLlBringGoods'", LinearLayout.class);
    llBringGoodsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mLayoutAgreen = Utils.findRequiredViewAsType(source, R.id.layout_agreen, "field 'mLayoutAgreen'", LinearLayout.class);
    target.mCheckBox = Utils.findRequiredViewAsType(source, R.id.checkB, "field 'mCheckBox'", CheckBox.class);
    target.mLayoutStartDown = Utils.findRequiredViewAsType(source, R.id.layout_start_down, "field 'mLayoutStartDown'", FrameLayout.class);
    target.mStartDown = Utils.findRequiredViewAsType(source, R.id.start_down, "field 'mStartDown'", TextView.class);
    // This view gets a listener but no activity field, so its description names only the method,
    // and unbind() clears only its listener and kept reference.
    view = Utils.findRequiredView(source, R.id.live_agreement, "method 'onViewClicked'");
    liveAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Throws IllegalStateException on a second call because the first call sets target to null.
   */
  @Override
  @CallSuper
  public void unbind() {
    LiveAnchorActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the resets so the binding no longer refers to the activity; the local copy is
    // used for the work below.
    this.target = null;

    // Nulls exactly the activity fields assigned in the constructor, so the activity keeps no view
    // references from this binding.
    target.mTXCloudVideoView = null;
    target.mFragmentContainer = null;
    target.mFlEndLive = null;
    target.mAuthenticationIcon = null;
    target.mLiveTime = null;
    target.mNumbAdd = null;
    target.mNumbLove = null;
    target.mNumbLooke = null;
    target.mTvEnter = null;
    target.mIvStartliveClose = null;
    target.mIvStartliveSwitchcamera = null;
    target.mRlStartliveMode = null;
    target.mIvCover = null;
    target.mEdtLiveTitle = null;
    target.mLlStartliveAddcover = null;
    target.mTvBeauty = null;
    target.mTvStartLive = null;
    target.mRlStartliveModeContainer = null;
    target.mBeautypanel = null;
    target.mCardViewAddCover = null;
    target.mLlBringGoods = null;
    target.mLayoutAgreen = null;
    target.mCheckBox = null;
    target.mLayoutStartDown = null;
    target.mStartDown = null;

    // Listeners are removed before the references are dropped. Each anonymous listener holds
    // target, so a view that outlives the activity would otherwise keep the activity reachable.
    tvEnterView.setOnClickListener(null);
    tvEnterView = null;
    ivStartliveCloseView.setOnClickListener(null);
    ivStartliveCloseView = null;
    ivStartliveSwitchcameraView.setOnClickListener(null);
    ivStartliveSwitchcameraView = null;
    tvStartliveBeautyView.setOnClickListener(null);
    tvStartliveBeautyView = null;
    tvStartLiveView.setOnClickListener(null);
    tvStartLiveView = null;
    cardviewAddcoverView.setOnClickListener(null);
    cardviewAddcoverView = null;
    llBringGoodsView.setOnClickListener(null);
    llBringGoodsView = null;
    liveAgreementView.setOnClickListener(null);
    liveAgreementView = null;
  }
}
