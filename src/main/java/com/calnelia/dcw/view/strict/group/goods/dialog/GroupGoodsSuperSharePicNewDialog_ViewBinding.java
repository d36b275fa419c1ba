/*
 * Binds a GroupGoodsSuperSharePicNewDialog to its inflated layout. Each view is looked up by ID
 * and stored in the dialog's fields, and the five share and cancel text views get debounced
 * listeners that call onViewClicked. unbind, which the dialog calls from onDestroy, nulls those
 * fields and detaches the listeners, and it throws if it is run twice.
 */
package com.calnelia.dcw.view.strict.group.goods.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;

public class GroupGoodsSuperSharePicNewDialog_ViewBinding implements Unbinder {
  /**
   * Null after unbind; that state is what the check in unbind uses to reject a second call.
   */
  private GroupGoodsSuperSharePicNewDialog target;

  /**
   * Kept only so unbind can detach the click listeners from these five views.
   */
  private View shareCancleView;

  private View wechatCircleView;

  private View wechatView;

  private View linkView;

  private View picView;

  @UiThread
  public GroupGoodsSuperSharePicNewDialog_ViewBinding(
      final GroupGoodsSuperSharePicNewDialog target, View source) {
    this.target = target;

    // Every lookup is required, so a layout missing any ID, including ll_desc or tv_qrcode_desc,
    // fails here with the quoted field description.
    View view;
    target.mIvPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'mIvPic'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_wechat_circle, "field 'mTvWechatCircle' and method 'onViewClicked'");
    target.mTvWechatCircle = Utils.castView(view, R.id.tv_wechat_circle, "field 'mTvWechatCircle'", TextView.class);
    wechatCircleView = view;
    // Each listener captures the final target and sends the clicked view to onViewClicked, which
    // switches on its ID.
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
    // These views only receive field assignments and get no listeners.
    target.mLl = Utils.findRequiredViewAsType(source, R.id.ll, "field 'mLl'", LinearLayout.class);
    target.mIvGoodsPic = Utils.findRequiredViewAsType(source, R.id.iv_goods_pic, "field 'mIvGoodsPic'", ImageView.class);
    target.mTvGoodsDesc = Utils.findRequiredViewAsType(source, R.id.tv_goods_desc, "field 'mTvGoodsDesc'", TextView.class);
    target.mLlDesc = Utils.findRequiredViewAsType(source, R.id.ll_desc, "field 'mLlDesc'", LinearLayout.class);
    target.mIvAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'mIvAvatar'", ImageView.class);
    target.mTvQrcodeDesc = Utils.findRequiredViewAsType(source, R.id.tv_qrcode_desc, "field 'mTvQrcodeDesc'", TextView.class);
    target.mIvQrcode = Utils.findRequiredViewAsType(source, R.id.iv_qrcode, "field 'mIvQrcode'", ImageView.class);
    // rl_container is cast to LinearLayout here, matching the dialog's field type, so the layout
    // must supply that type under this ID.
    target.mRlContainer = Utils.findRequiredViewAsType(source, R.id.rl_container, "field 'mRlContainer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupGoodsSuperSharePicNewDialog target = this.target;
    // Clearing target before the fields makes a repeated unbind fail fast with
    // IllegalStateException.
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
    target.mIvGoodsPic = null;
    target.mTvGoodsDesc = null;
    target.mLlDesc = null;
    target.mIvAvatar = null;
    target.mTvQrcodeDesc = null;
    target.mIvQrcode = null;
    target.mRlContainer = null;

    // Detaching the listeners removes the views' references to the dialog through the captured
    // target before the stored views are dropped.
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
