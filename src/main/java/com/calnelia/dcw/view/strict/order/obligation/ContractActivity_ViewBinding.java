/*
 * Wires the views of a ContractActivity layout into that activity's fields and later clears them,
 * following ButterKnife's Unbinder contract. The constructors look up each view by its resource id
 * under a root view and assign it to the matching field on the activity. The activity itself is
 * kept in a private field. unbind may run only once after construction: it drops the stored
 * activity first, then nulls each bound field so the activity no longer holds the views.
 */
package com.calnelia.dcw.view.strict.order.obligation;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;

public class ContractActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity between binding and unbind and is null afterwards, which is how a second
   * unbind call is detected.
   */
  private ContractActivity target;

  @UiThread
  public ContractActivity_ViewBinding(ContractActivity target) {
    // Uses the window's decor view as the search root, so this form works only once the activity's
    // content view is set; otherwise the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ContractActivity_ViewBinding(ContractActivity target, View source) {
    // Stored before any lookup so that unbind later clears the fields on this same activity.
    this.target = target;

    // Each findRequiredViewAsType call throws if the id is absent under source or the view is not
    // of the given class, and the quoted field name goes into that error message, so every id here
    // must exist in the inflated layout.
    target.tvReceiveName = Utils.findRequiredViewAsType(source, R.id.tv_receive_name, "field 'tvReceiveName'", TextView.class);
    target.tvReceivePhone = Utils.findRequiredViewAsType(source, R.id.tv_receive_phone, "field 'tvReceivePhone'", TextView.class);
    target.tvReceiveAddress = Utils.findRequiredViewAsType(source, R.id.tv_receive_address, "field 'tvReceiveAddress'", TextView.class);
    target.rvPay = Utils.findRequiredViewAsType(source, R.id.rv_pay, "field 'rvPay'", RecyclerView.class);
    target.rvGoods = Utils.findRequiredViewAsType(source, R.id.rv_goods, "field 'rvGoods'", RecyclerView.class);
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tvTotalPrice'", TextView.class);
    // Field and id names differ here (tvFerightPrice takes tv_deliver_price); the binding follows
    // the id, so renaming the field alone does not change which view it gets.
    target.tvFerightPrice = Utils.findRequiredViewAsType(source, R.id.tv_deliver_price, "field 'tvFerightPrice'", TextView.class);
    target.tvActPrice = Utils.findRequiredViewAsType(source, R.id.tv_act_price, "field 'tvActPrice'", TextView.class);
    target.tvRealMoney = Utils.findRequiredViewAsType(source, R.id.tv_real_money, "field 'tvRealMoney'", TextView.class);
    target.tvPay = Utils.findRequiredViewAsType(source, R.id.pay, "field 'tvPay'", TextView.class);
    target.confirmContainer = Utils.findRequiredViewAsType(source, R.id.confirm_container, "field 'confirmContainer'", LinearLayout.class);
    target.tvAddressHint = Utils.findRequiredViewAsType(source, R.id.tv_address_hint, "field 'tvAddressHint'", TextView.class);
    target.llAddress = Utils.findRequiredViewAsType(source, R.id.ll_address, "field 'llAddress'", LinearLayout.class);
    target.tvReliefCouponsPrice = Utils.findRequiredViewAsType(source, R.id.tv_relief_coupons_price, "field 'tvReliefCouponsPrice'", TextView.class);
    target.tvCouponName = Utils.findRequiredViewAsType(source, R.id.tv_coupon_name, "field 'tvCouponName'", TextView.class);
    target.llCouponInfo = Utils.findRequiredViewAsType(source, R.id.ll_coupon_info, "field 'llCouponInfo'", LinearLayout.class);
    target.tvCouponHint = Utils.findRequiredViewAsType(source, R.id.tv_coupon, "field 'tvCouponHint'", TextView.class);
    target.llAddressContainer = Utils.findRequiredViewAsType(source, R.id.ll_address_container, "field 'llAddressContainer'", LinearLayout.class);
    target.tvCountDown = Utils.findRequiredViewAsType(source, R.id.tv_count_down, "field 'tvCountDown'", TextView.class);
    target.llTip = Utils.findRequiredViewAsType(source, R.id.ll_tip, "field 'llTip'", LinearLayout.class);
    target.tvOrderNum = Utils.findRequiredViewAsType(source, R.id.tv_order_num, "field 'tvOrderNum'", TextView.class);
    target.tvCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_create_time, "field 'tvCreateTime'", TextView.class);
    // tvCancelOrder takes tv_cancel while tvCancelHint takes tv_cancel_order, so swapping these
    // two lines swaps which views the activity edits.
    target.tvCancelOrder = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancelOrder'", TextView.class);
    target.tvCancelHint = Utils.findRequiredViewAsType(source, R.id.tv_cancel_order, "field 'tvCancelHint'", TextView.class);
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);
    target.tvCopy = Utils.findRequiredViewAsType(source, R.id.tv_copy, "field 'tvCopy'", TextView.class);
    target.mTvReceiveType = Utils.findRequiredViewAsType(source, R.id.tv_receive_type, "field 'mTvReceiveType'", TextView.class);
    target.llActiveRewardList = Utils.findRequiredViewAsType(source, R.id.ll_active_reward_list, "field 'llActiveRewardList'", LinearLayout.class);
    target.tvPlatPrice = Utils.findRequiredViewAsType(source, R.id.tv_plat_price, "field 'tvPlatPrice'", TextView.class);
    target.llPlatRewardList = Utils.findRequiredViewAsType(source, R.id.ll_plat_reward_list, "field 'llPlatRewardList'", LinearLayout.class);
    target.llActiveRewardContainer = Utils.findRequiredViewAsType(source, R.id.ll_active_reward_container, "field 'llActiveRewardContainer'", LinearLayout.class);
    target.llPlatRewardContainer = Utils.findRequiredViewAsType(source, R.id.ll_plat_reward_container, "field 'llPlatRewardContainer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ContractActivity target = this.target;
    // A second call finds target null and throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the binding releases the activity and counts as used.
    this.target = null;

    // Each field set in the constructor is nulled here; a field added above needs a matching line
    // here, or its view stays referenced by the activity after unbind.
    target.tvReceiveName = null;
    target.tvReceivePhone = null;
    target.tvReceiveAddress = null;
    target.rvPay = null;
    target.rvGoods = null;
    target.tvTotalPrice = null;
    target.tvFerightPrice = null;
    target.tvActPrice = null;
    target.tvRealMoney = null;
    target.tvPay = null;
    target.confirmContainer = null;
    target.tvAddressHint = null;
    target.llAddress = null;
    target.tvReliefCouponsPrice = null;
    target.tvCouponName = null;
    target.llCouponInfo = null;
    target.tvCouponHint = null;
    target.llAddressContainer = null;
    target.tvCountDown = null;
    target.llTip = null;
    target.tvOrderNum = null;
    target.tvCreateTime = null;
    target.tvCancelOrder = null;
    target.tvCancelHint = null;
    target.tvHint = null;
    target.tvCopy = null;
    target.mTvReceiveType = null;
    target.llActiveRewardList = null;
    target.tvPlatPrice = null;
    target.llPlatRewardList = null;
    target.llActiveRewardContainer = null;
    target.llPlatRewardContainer = null;
  }
}
