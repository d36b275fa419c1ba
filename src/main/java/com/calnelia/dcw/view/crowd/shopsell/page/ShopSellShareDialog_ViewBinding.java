/*
 * Connects ShopSellShareDialog's annotated fields to the views in the inflated source, looking
 * each one up by id and type. It also attaches click handlers to the four action views, each
 * forwarding to target.onClick through DebouncingOnClickListener. unbind reverses all of this and
 * can run only once per binding.
 */
package com.calnelia.dcw.view.crowd.shopsell.page;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;
import com.calnelia.dcw.widget.loading.LVCircularRing;
import com.calnelia.dcw.widget.textview.AutoFitTextView;

public class ShopSellShareDialog_ViewBinding implements Unbinder {
  private ShopSellShareDialog target;

  /**
   * References to the clickable views are kept so unbind can detach their listeners.
   */
  private View viewTvWechat;

  private View viewTvWechatCircle;

  private View viewTvPic;

  private View viewShareCancle;

  @UiThread
  public ShopSellShareDialog_ViewBinding(final ShopSellShareDialog target, View source) {
    this.target = target;

    // Reused for each clickable view: it is found, cast into the field, remembered, and then given
    // its listener.
    View view;
    // findRequiredViewAsType fails with an exception if the id is absent or the view has another
    // type. The quoted text names the field in that message.
    target.mIvGoods = Utils.findRequiredViewAsType(source, R.id.iv_goods, "field 'mIvGoods'", ImageView.class);
    target.mLayoutIvGoods = Utils.findRequiredViewAsType(source, R.id.layout_iv_goods, "field 'mLayoutIvGoods'", FrameLayout.class);
    target.mGoodsTitle = Utils.findRequiredViewAsType(source, R.id.goods_title, "field 'mGoodsTitle'", TextView.class);
    target.mGoodsQrCode = Utils.findRequiredViewAsType(source, R.id.goods_qr_code, "field 'mGoodsQrCode'", ImageView.class);
    target.mGoodsPrice = Utils.findRequiredViewAsType(source, R.id.goods_price, "field 'mGoodsPrice'", TextView.class);
    target.mLayoutContent = Utils.findRequiredViewAsType(source, R.id.layout_content, "field 'mLayoutContent'", LinearLayout.class);
    // The description mentions both the field and the method, because this view is used for both.
    view = Utils.findRequiredView(source, R.id.tv_wechat, "field 'mTvWechat' and method 'onClick'");
    target.mTvWechat = Utils.castView(view, R.id.tv_wechat, "field 'mTvWechat'", TextView.class);
    viewTvWechat = view;
    // The debouncing listener drops rapid repeat clicks, which limits duplicate shares or saves
    // from a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_wechat_circle, "field 'mTvWechatCircle' and method 'onClick'");
    target.mTvWechatCircle = Utils.castView(view, R.id.tv_wechat_circle, "field 'mTvWechatCircle'", TextView.class);
    viewTvWechatCircle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pic, "field 'mTvPic' and method 'onClick'");
    target.mTvPic = Utils.castView(view, R.id.tv_pic, "field 'mTvPic'", TextView.class);
    viewTvPic = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mShareLl = Utils.findRequiredViewAsType(source, R.id.share_ll, "field 'mShareLl'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.share_cancle, "field 'mShareCancle' and method 'onClick'");
    target.mShareCancle = Utils.castView(view, R.id.share_cancle, "field 'mShareCancle'", TextView.class);
    viewShareCancle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mLl = Utils.findRequiredViewAsType(source, R.id.ll, "field 'mLl'", LinearLayout.class);
    target.mLayoutShare = Utils.findRequiredViewAsType(source, R.id.layout_share, "field 'mLayoutShare'", RelativeLayout.class);
    target.mLvCircularring = Utils.findRequiredViewAsType(source, R.id.lv_circularring, "field 'mLvCircularring'", LVCircularRing.class);
    target.mTvGoodSpace = Utils.findRequiredViewAsType(source, R.id.tv_good_space, "field 'mTvGoodSpace'", TextView.class);
    target.mIvShare = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'mIvShare'", ImageView.class);
    target.mLayoutIv = Utils.findRequiredViewAsType(source, R.id.layout_iv, "field 'mLayoutIv'", FrameLayout.class);
    target.mLaoutPrice = Utils.findRequiredViewAsType(source, R.id.laout_price, "field 'mLaoutPrice'", LinearLayout.class);
    target.mLayoutShareMini = Utils.findRequiredViewAsType(source, R.id.layout_share_mini, "field 'mLayoutShareMini'", ConstraintLayout.class);
    target.mTvSharePrice = Utils.findRequiredViewAsType(source, R.id.tv_share_price, "field 'mTvSharePrice'", AutoFitTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopSellShareDialog target = this.target;
    // A second unbind call fails here because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the binding is marked as used even while the cleanup
    // continues.
    this.target = null;

    // Every bound field on the dialog is set to null, so its null checks (for example in
    // showLoading) skip the views afterwards.
    target.mIvGoods = null;
    target.mLayoutIvGoods = null;
    target.mGoodsTitle = null;
    target.mGoodsQrCode = null;
    target.mGoodsPrice = null;
    target.mLayoutContent = null;
    target.mTvWechat = null;
    target.mTvWechatCircle = null;
    target.mTvPic = null;
    target.mShareLl = null;
    target.mShareCancle = null;
    target.mLl = null;
    target.mLayoutShare = null;
    target.mLvCircularring = null;
    target.mTvGoodSpace = null;
    target.mIvShare = null;
    target.mLayoutIv = null;
    target.mLaoutPrice = null;
    target.mLayoutShareMini = null;
    target.mTvSharePrice = null;

    // Listeners are removed so the views no longer hold the dialog through their click handlers.
    viewTvWechat.setOnClickListener(null);
    viewTvWechat = null;
    viewTvWechatCircle.setOnClickListener(null);
    viewTvWechatCircle = null;
    viewTvPic.setOnClickListener(null);
    viewTvPic = null;
    viewShareCancle.setOnClickListener(null);
    viewShareCancle = null;
  }
}
