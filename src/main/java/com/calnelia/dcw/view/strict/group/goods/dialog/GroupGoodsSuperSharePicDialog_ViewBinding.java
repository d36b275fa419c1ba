/*
 * Connects an inflated view tree to a GroupGoodsSuperSharePicDialog. The constructor looks up each
 * view by resource ID and stores it in the target's fields, and it routes clicks on five text
 * views to the target's onViewClicked. unbind reverses this by nulling every target field and
 * detaching those five listeners, and it may run only once per binding. The constructor needs a
 * source that already contains every ID it asks for.
 */
package com.calnelia.dcw.view.strict.group.goods.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;

public class GroupGoodsSuperSharePicDialog_ViewBinding implements Unbinder {
  /**
   * Holds the target from construction until unbind; a null value marks a binding that has already
   * been cleared.
   */
  private GroupGoodsSuperSharePicDialog target;

  /**
   * The five clickable views are kept here only so unbind can remove their listeners; the target's
   * own fields are cleared separately.
   */
  private View shareCancleView;

  private View wechatCircleView;

  private View wechatView;

  private View linkView;

  private View picView;

  /**
   * Runs on the UI thread because it reads the view tree and sets click listeners on it.
   */
  @UiThread
  public GroupGoodsSuperSharePicDialog_ViewBinding(final GroupGoodsSuperSharePicDialog target,
      View source) {
    this.target = target;

    // Each lookup is required: an ID absent from source makes Utils throw with the quoted
    // description, so the layout must hold every ID below. A view that is both a field and a click
    // source is fetched once, cast for the field, then kept for unbind.
    View view;
    target.mIvPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'mIvPic'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_wechat_circle, "field 'mTvWechatCircle' and method 'onViewClicked'");
    target.mTvWechatCircle = Utils.castView(view, R.id.tv_wechat_circle, "field 'mTvWechatCircle'", TextView.class);
    wechatCircleView = view;
    // All five listeners forward to the same target method, which tells the views apart by ID.
    // Each anonymous listener captures the final target, which is why unbind detaches it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_wechat, "field 'mTvWechat' and method 'onViewClicked'");
    target.mTvWechat = Utils.castView(view, R.id.tv_wechat, "field 'mTvWechat'", TextView.class);
    wechatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_link, "field 'mTvLink' and method 'onViewClicked'");
    target.mTvLink = Utils.castView(view, R.id.tv_link, "field 'mTvLink'", TextView.class);
    linkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pic, "field 'mTvPic' and method 'onViewClicked'");
    target.mTvPic = Utils.castView(view, R.id.tv_pic, "field 'mTvPic'", TextView.class);
    picView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mShareLl = Utils.findRequiredViewAsType(source, R.id.share_ll, "field 'mShareLl'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.share_cancle, "field 'mShareCancle' and method 'onViewClicked'");
    target.mShareCancle = Utils.castView(view, R.id.share_cancle, "field 'mShareCancle'", TextView.class);
    shareCancleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The remaining views are plain field bindings with no listener, so unbind only has to null
    // them.
    target.mLl = Utils.findRequiredViewAsType(source, R.id.ll, "field 'mLl'", LinearLayout.class);
    target.mLlContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'mLlContent'", LinearLayout.class);
    target.mIvGoodsPic = Utils.findRequiredViewAsType(source, R.id.iv_goods_pic, "field 'mIvGoodsPic'", ImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvSpellMoney = Utils.findRequiredViewAsType(source, R.id.tv_spell_money, "field 'mTvSpellMoney'", TextView.class);
    target.mTvSpellNum = Utils.findRequiredViewAsType(source, R.id.tv_spell_num, "field 'mTvSpellNum'", TextView.class);
    target.mTvOldPrice = Utils.findRequiredViewAsType(source, R.id.tv_old_price, "field 'mTvOldPrice'", TextView.class);
    target.mTvConserve = Utils.findRequiredViewAsType(source, R.id.tv_conserve, "field 'mTvConserve'", TextView.class);
    target.mTvFreeNum = Utils.findRequiredViewAsType(source, R.id.tv_free_num, "field 'mTvFreeNum'", TextView.class);
    target.mIvQrcode = Utils.findRequiredViewAsType(source, R.id.iv_qrcode, "field 'mIvQrcode'", ImageView.class);
    target.mIvAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'mIvAvatar'", ImageView.class);
    target.mRlContainer = Utils.findRequiredViewAsType(source, R.id.rl_container, "field 'mRlContainer'", RelativeLayout.class);
    target.mRlLogo = Utils.findRequiredViewAsType(source, R.id.rl_logo, "field 'mRlLogo'", RelativeLayout.class);
    target.mLlBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'mLlBottom'", LinearLayout.class);
    target.mLlRrcode = Utils.findRequiredViewAsType(source, R.id.ll_qrcode, "field 'mLlRrcode'", LinearLayout.class);
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupGoodsSuperSharePicDialog target = this.target;
    // The field is read into a local and nulled before anything else. A second unbind therefore
    // throws IllegalStateException instead of touching the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvPic = null;
    target.mTvWechatCircle = null;
    target.mTvWechat = null;
    target.mTvLink = null;
    target.mTvPic = null;
    target.mShareLl = null;
    target.mShareCancle = null;
    target.mLl = null;
    target.mLlContent = null;
    target.mIvGoodsPic = null;
    target.mTvName = null;
    target.mTvSpellMoney = null;
    target.mTvSpellNum = null;
    target.mTvOldPrice = null;
    target.mTvConserve = null;
    target.mTvFreeNum = null;
    target.mIvQrcode = null;
    target.mIvAvatar = null;
    target.mRlContainer = null;
    target.mRlLogo = null;
    target.mLlBottom = null;
    target.mLlRrcode = null;
    target.ivLogo = null;

    // Removing each listener drops the reference that view keeps to the target through the
    // captured lambda-like class. The binding's own view reference is then cleared as well.
    wechatCircleView.setOnClickListener(null);
    wechatCircleView = null;
    wechatView.setOnClickListener(null);
    wechatView = null;
    linkView.setOnClickListener(null);
    linkView = null;
    picView.setOnClickListener(null);
    picView = null;
    shareCancleView.setOnClickListener(null);
    shareCancleView = null;
  }
}
