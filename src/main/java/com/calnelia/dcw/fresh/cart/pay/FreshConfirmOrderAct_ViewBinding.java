/*
 * Wires each view field of a FreshConfirmOrderAct to the view with the matching id, and clears
 * those fields again on unbind. The one-argument constructor looks views up under the activity's
 * window decor view, and the two-argument one under any given root; both fill every field before
 * returning. Each lookup is required, so a missing id or a view of another type fails during
 * construction rather than at first use. unbind works once: it drops the held activity first, then
 * nulls each field so the views can be released.
 */
package com.calnelia.dcw.fresh.cart.pay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;

public class FreshConfirmOrderAct_ViewBinding implements Unbinder {
  /**
   * Set only between construction and unbind; null afterwards marks the bindings as cleared.
   */
  private FreshConfirmOrderAct target;

  @UiThread
  public FreshConfirmOrderAct_ViewBinding(FreshConfirmOrderAct target) {
    // The decor view is used as the search root, so the activity's content view must already be
    // set or every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FreshConfirmOrderAct_ViewBinding(FreshConfirmOrderAct target, View source) {
    this.target = target;

    // The quoted field name is used only in the error message raised when an id is missing or
    // holds the wrong view type.
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'radioGroup'", RadioGroup.class);
    target.llContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'llContainer'", FrameLayout.class);
    target.rvPay = Utils.findRequiredViewAsType(source, R.id.rv_pay, "field 'rvPay'", RecyclerView.class);
    target.rvGoods = Utils.findRequiredViewAsType(source, R.id.rv_goods, "field 'rvGoods'", RecyclerView.class);
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tvTotalPrice'", TextView.class);
    // The id decides which view is bound, not the field name: tvFerightPrice gets
    // tv_deliver_price.
    target.tvFerightPrice = Utils.findRequiredViewAsType(source, R.id.tv_deliver_price, "field 'tvFerightPrice'", TextView.class);
    target.tvActPrice = Utils.findRequiredViewAsType(source, R.id.tv_act_price, "field 'tvActPrice'", TextView.class);
    target.tvReliefCouponsPrice = Utils.findRequiredViewAsType(source, R.id.tv_relief_coupons_price, "field 'tvReliefCouponsPrice'", TextView.class);
    target.tvCouponName = Utils.findRequiredViewAsType(source, R.id.tv_coupon_name, "field 'tvCouponName'", TextView.class);
    target.llCouponInfo = Utils.findRequiredViewAsType(source, R.id.ll_coupon_info, "field 'llCouponInfo'", LinearLayout.class);
    // tvCouponHint is bound to the id tv_coupon, not to a hint-named id.
    target.tvCouponHint = Utils.findRequiredViewAsType(source, R.id.tv_coupon, "field 'tvCouponHint'", TextView.class);
    // No type is requested here, so line is held as a plain View and any view class is accepted.
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    target.tvRealMoney = Utils.findRequiredViewAsType(source, R.id.tv_real_money, "field 'tvRealMoney'", TextView.class);
    // tvPay is bound to the id pay.
    target.tvPay = Utils.findRequiredViewAsType(source, R.id.pay, "field 'tvPay'", TextView.class);
    target.rbDelivery = Utils.findRequiredViewAsType(source, R.id.rb_delivery, "field 'rbDelivery'", RadioButton.class);
    target.rbSelfLifting = Utils.findRequiredViewAsType(source, R.id.rb_self_lifting, "field 'rbSelfLifting'", RadioButton.class);
    target.tvFreshTip = Utils.findRequiredViewAsType(source, R.id.tv_fresh_tip, "field 'tvFreshTip'", TextView.class);
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
    target.tvDeliverTime = Utils.findRequiredViewAsType(source, R.id.tv_deliver_time, "field 'tvDeliverTime'", TextView.class);
    target.tvFreshDeliverTime = Utils.findRequiredViewAsType(source, R.id.tv_fresh_deliver_time, "field 'tvFreshDeliverTime'", TextView.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    target.tvTimeDesc = Utils.findRequiredViewAsType(source, R.id.tv_time_desc, "field 'tvTimeDesc'", TextView.class);
    target.mLlDealNum = Utils.findRequiredViewAsType(source, R.id.ll_deal_num, "field 'mLlDealNum'", LinearLayout.class);
    target.mTvDealNum = Utils.findRequiredViewAsType(source, R.id.tv_deal_num, "field 'mTvDealNum'", TextView.class);
    target.mLlRemaksLayout = Utils.findRequiredViewAsType(source, R.id.ll_remaks_layout, "field 'mLlRemaksLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FreshConfirmOrderAct target = this.target;
    // A second call to unbind stops here and leaves the already-nulled fields as they are.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so any later call sees the cleared state and throws.
    this.target = null;

    // After this point the activity no longer references views from this layout, and any access to
    // these fields sees null.
    target.radioGroup = null;
    target.llContainer = null;
    target.rvPay = null;
    target.rvGoods = null;
    target.tvTotalPrice = null;
    target.tvFerightPrice = null;
    target.tvActPrice = null;
    target.tvReliefCouponsPrice = null;
    target.tvCouponName = null;
    target.llCouponInfo = null;
    target.tvCouponHint = null;
    target.line = null;
    target.tvRealMoney = null;
    target.tvPay = null;
    target.rbDelivery = null;
    target.rbSelfLifting = null;
    target.tvFreshTip = null;
    target.etRemark = null;
    target.tvDeliverTime = null;
    target.tvFreshDeliverTime = null;
    target.tvTip = null;
    target.tvTimeDesc = null;
    target.mLlDealNum = null;
    target.mTvDealNum = null;
    target.mLlRemaksLayout = null;
  }
}
