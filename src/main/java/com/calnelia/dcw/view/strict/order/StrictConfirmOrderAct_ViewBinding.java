/*
 * Binds the views of a confirm-order activity's content into that activity's fields by id, and
 * clears them again on unbind. Each lookup casts the view to the field's declared widget type and
 * throws if the id is absent or belongs to another widget class; the quoted label names the field
 * in that error. No listeners are attached here, so unbind only has to null the fields.
 */
package com.calnelia.dcw.view.strict.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;

/**
 * A null target means unbind has already run.
 */
public class StrictConfirmOrderAct_ViewBinding implements Unbinder {
    private StrictConfirmOrderAct target;

    /**
     * Searches the whole window through its decor view. It must run after the activity's
     * setContentView; before that the ids are not present and the first lookup throws.
     */
    @UiThread
    public StrictConfirmOrderAct_ViewBinding(StrictConfirmOrderAct target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Accepts any root view, so the same bindings apply to any container that holds these ids.
     */
    @UiThread
    public StrictConfirmOrderAct_ViewBinding(StrictConfirmOrderAct target, View source) {
        this.target = target;

        target.tvReceiveName = Utils.findRequiredViewAsType(source, R.id.tv_receive_name, "field 'tvReceiveName'", TextView.class);
        target.tvReceivePhone = Utils.findRequiredViewAsType(source, R.id.tv_receive_phone, "field 'tvReceivePhone'", TextView.class);
        target.tvReceiveAddress = Utils.findRequiredViewAsType(source, R.id.tv_receive_address, "field 'tvReceiveAddress'", TextView.class);
        target.rvPay = Utils.findRequiredViewAsType(source, R.id.rv_pay, "field 'rvPay'", RecyclerView.class);
        target.rvGoods = Utils.findRequiredViewAsType(source, R.id.rv_goods, "field 'rvGoods'", RecyclerView.class);
        target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tvTotalPrice'", TextView.class);
        // Field names and ids differ in places. Here tv_deliver_price fills tvFerightPrice, so the
        // layout must keep that id on a TextView whatever the field is called.
        target.tvFerightPrice = Utils.findRequiredViewAsType(source, R.id.tv_deliver_price, "field 'tvFerightPrice'", TextView.class);
        target.tvActPrice = Utils.findRequiredViewAsType(source, R.id.tv_act_price, "field 'tvActPrice'", TextView.class);
        // Bound without a type check, so the line id may sit on any View subclass.
        target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
        target.tvRealMoney = Utils.findRequiredViewAsType(source, R.id.tv_real_money, "field 'tvRealMoney'", TextView.class);
        // The pay id fills tvPay, and further down tv_coupon fills tvCouponHint; both ids must
        // stay on TextViews in the layout.
        target.tvPay = Utils.findRequiredViewAsType(source, R.id.pay, "field 'tvPay'", TextView.class);
        target.confirmContainer = Utils.findRequiredViewAsType(source, R.id.confirm_container, "field 'confirmContainer'", LinearLayout.class);
        target.tvAddressHint = Utils.findRequiredViewAsType(source, R.id.tv_address_hint, "field 'tvAddressHint'", TextView.class);
        target.llAddress = Utils.findRequiredViewAsType(source, R.id.ll_address, "field 'llAddress'", LinearLayout.class);
        target.mTvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'mTvTip'", TextView.class);
        target.tvReliefCouponsPrice = Utils.findRequiredViewAsType(source, R.id.tv_relief_coupons_price, "field 'tvReliefCouponsPrice'", TextView.class);
        target.tvCouponName = Utils.findRequiredViewAsType(source, R.id.tv_coupon_name, "field 'tvCouponName'", TextView.class);
        target.llCouponInfo = Utils.findRequiredViewAsType(source, R.id.ll_coupon_info, "field 'llCouponInfo'", LinearLayout.class);
        target.tvCouponHint = Utils.findRequiredViewAsType(source, R.id.tv_coupon, "field 'tvCouponHint'", TextView.class);
        target.llAddressContainer = Utils.findRequiredViewAsType(source, R.id.ll_address_container, "field 'llAddressContainer'", LinearLayout.class);
        target.tvPlatPrice = Utils.findRequiredViewAsType(source, R.id.tv_plat_price, "field 'tvPlatPrice'", TextView.class);
        target.llPlatRewardList = Utils.findRequiredViewAsType(source, R.id.ll_plat_reward_list, "field 'llPlatRewardList'", LinearLayout.class);
        target.llActiveRewardList = Utils.findRequiredViewAsType(source, R.id.ll_active_reward_list, "field 'llActiveRewardList'", LinearLayout.class);
        target.llActiveRewardContainer = Utils.findRequiredViewAsType(source, R.id.ll_active_reward_container, "field 'llActiveRewardContainer'", LinearLayout.class);
        target.llPlatRewardContainer = Utils.findRequiredViewAsType(source, R.id.ll_plat_reward_container, "field 'llPlatRewardContainer'", LinearLayout.class);
        // This is the last lookup. If any earlier id is missing, construction stops at that point
        // and the fields after it stay unset.
        target.mEdtMark = Utils.findRequiredViewAsType(source, R.id.edt_mark, "field 'mEdtMark'", EditText.class);
    }

    /**
     * Nulls every field set by the constructor so the activity stops referencing its views. Call
     * it once; the check below rejects a second call.
     */
    @Override
    @CallSuper
    public void unbind() {
        StrictConfirmOrderAct target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Set to null before the fields, so a repeated call is caught by the check above.
        this.target = null;

        target.tvReceiveName = null;
        target.tvReceivePhone = null;
        target.tvReceiveAddress = null;
        target.rvPay = null;
        target.rvGoods = null;
        target.tvTotalPrice = null;
        target.tvFerightPrice = null;
        target.tvActPrice = null;
        target.line = null;
        target.tvRealMoney = null;
        target.tvPay = null;
        target.confirmContainer = null;
        target.tvAddressHint = null;
        target.llAddress = null;
        target.mTvTip = null;
        target.tvReliefCouponsPrice = null;
        target.tvCouponName = null;
        target.llCouponInfo = null;
        target.tvCouponHint = null;
        target.llAddressContainer = null;
        target.tvPlatPrice = null;
        target.llPlatRewardList = null;
        target.llActiveRewardList = null;
        target.llActiveRewardContainer = null;
        target.llPlatRewardContainer = null;
        target.mEdtMark = null;
    }
}
