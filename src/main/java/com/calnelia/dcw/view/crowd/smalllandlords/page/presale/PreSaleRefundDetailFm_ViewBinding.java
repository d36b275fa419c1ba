/*
 * Connects PreSaleRefundDetailFm's @BindView fields to the views of an inflated layout and
 * disconnects them again. The constructor looks up each id in source and assigns the typed view to
 * the matching field of the target. ButterKnife's required lookup throws if an id is absent or has
 * the wrong type. unbind drops the stored target first and then nulls every view field, so calling
 * it a second time throws instead of repeating.
 */
package com.calnelia.dcw.view.crowd.smalllandlords.page.presale;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;

public class PreSaleRefundDetailFm_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value marks the binding as already
   * released.
   */
  private PreSaleRefundDetailFm target;

  @UiThread
  public PreSaleRefundDetailFm_ViewBinding(PreSaleRefundDetailFm target, View source) {
    this.target = target;

    // The description string is what the failure message names when the view is missing, for
    // example "field 'mTvOrderTime'".
    target.mTvOrderTime = Utils.findRequiredViewAsType(source, R.id.tv_order_time, "field 'mTvOrderTime'", TextView.class);
    target.mTvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'mTvStatus'", TextView.class);
    target.mIvGoods = Utils.findRequiredViewAsType(source, R.id.iv_goods, "field 'mIvGoods'", ImageView.class);
    target.mTvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'mTvGoodsName'", TextView.class);
    target.mTvSpace = Utils.findRequiredViewAsType(source, R.id.tv_space, "field 'mTvSpace'", TextView.class);
    target.mTvCounts = Utils.findRequiredViewAsType(source, R.id.tv_counts, "field 'mTvCounts'", TextView.class);
    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
    target.mLayoutPrice = Utils.findRequiredViewAsType(source, R.id.layout_price, "field 'mLayoutPrice'", LinearLayout.class);
    target.mTvOrder = Utils.findRequiredViewAsType(source, R.id.tv_order, "field 'mTvOrder'", TextView.class);
    target.mTvTimeTitle = Utils.findRequiredViewAsType(source, R.id.tv_time_title, "field 'mTvTimeTitle'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mTvServiceTitle = Utils.findRequiredViewAsType(source, R.id.tv_service_title, "field 'mTvServiceTitle'", TextView.class);
    target.mTvService = Utils.findRequiredViewAsType(source, R.id.tv_service, "field 'mTvService'", TextView.class);
    target.mTvResonTitle = Utils.findRequiredViewAsType(source, R.id.tv_reson_title, "field 'mTvResonTitle'", TextView.class);
    target.mTvReson = Utils.findRequiredViewAsType(source, R.id.tv_reson, "field 'mTvReson'", TextView.class);
    target.mTvAcoutTitle = Utils.findRequiredViewAsType(source, R.id.tv_acout_title, "field 'mTvAcoutTitle'", TextView.class);
    target.mTvAcout = Utils.findRequiredViewAsType(source, R.id.tv_acout, "field 'mTvAcout'", TextView.class);
    target.mIvStatus = Utils.findRequiredViewAsType(source, R.id.iv_status, "field 'mIvStatus'", ImageView.class);
    target.mTvStatusResult = Utils.findRequiredViewAsType(source, R.id.tv_status_result, "field 'mTvStatusResult'", TextView.class);
    target.mTvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'mTvTip'", TextView.class);
    target.mTvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'mTvRemark'", TextView.class);
    target.mLayoutStatus = Utils.findRequiredViewAsType(source, R.id.layout_status, "field 'mLayoutStatus'", LinearLayout.class);
    // Bound like the other views, so the fragment's layout must contain iv_gift or construction
    // fails.
    target.mIvGift = Utils.findRequiredViewAsType(source, R.id.iv_gift, "field 'mIvGift'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PreSaleRefundDetailFm target = this.target;
    // Guards against a second unbind, which would otherwise null fields of a fragment that may
    // have been bound again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so the guard above trips on any later call even though
    // this one is still running.
    this.target = null;

    // After this, the fragment no longer holds the views of the old layout. The fields stay null
    // until a new binding is constructed.
    target.mTvOrderTime = null;
    target.mTvStatus = null;
    target.mIvGoods = null;
    target.mTvGoodsName = null;
    target.mTvSpace = null;
    target.mTvCounts = null;
    target.mTvPrice = null;
    target.mLayoutPrice = null;
    target.mTvOrder = null;
    target.mTvTimeTitle = null;
    target.mTvTime = null;
    target.mTvServiceTitle = null;
    target.mTvService = null;
    target.mTvResonTitle = null;
    target.mTvReson = null;
    target.mTvAcoutTitle = null;
    target.mTvAcout = null;
    target.mIvStatus = null;
    target.mTvStatusResult = null;
    target.mTvTip = null;
    target.mTvRemark = null;
    target.mLayoutStatus = null;
    target.mIvGift = null;
  }
}
