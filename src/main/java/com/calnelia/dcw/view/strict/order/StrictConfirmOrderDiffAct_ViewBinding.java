/*
 * Binds the views of a second confirm-order activity into its fields and nulls them again on
 * unbind. Besides the price, coupon and reward views, it binds a radio group with delivery and
 * self-lifting buttons, proxy and remark inputs and a delivery-time row. Each lookup runs under
 * one root view, casts to the declared type and throws if the id is missing or holds another
 * widget class. Nothing here attaches listeners, so any reaction to the radio buttons or inputs
 * has to be set up elsewhere.
 */
package com.calnelia.dcw.view.strict.order;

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

/**
 * The stored target doubles as the bound-or-cleared flag that unbind checks.
 */
public class StrictConfirmOrderDiffAct_ViewBinding implements Unbinder {
    private StrictConfirmOrderDiffAct target;

    /**
     * Uses the window's decor view as the root, which holds the content only after setContentView
     * has run.
     */
    @UiThread
    public StrictConfirmOrderDiffAct_ViewBinding(StrictConfirmOrderDiffAct target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public StrictConfirmOrderDiffAct_ViewBinding(StrictConfirmOrderDiffAct target, View source) {
        this.target = target;

        target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'radioGroup'", RadioGroup.class);
        // The ll_container id is cast to FrameLayout despite the field name, so the layout must
        // give this id a FrameLayout or a subclass of it.
        target.llContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'llContainer'", FrameLayout.class);
        target.rvPay = Utils.findRequiredViewAsType(source, R.id.rv_pay, "field 'rvPay'", RecyclerView.class);
        target.rvGoods = Utils.findRequiredViewAsType(source, R.id.rv_goods, "field 'rvGoods'", RecyclerView.class);
        target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tvTotalPrice'", TextView.class);
        // tv_deliver_price feeds tvFerightPrice, as in the other confirm-order binding, so both
        // layouts must keep this id.
        target.tvFerightPrice = Utils.findRequiredViewAsType(source, R.id.tv_deliver_price, "field 'tvFerightPrice'", TextView.class);
        target.tvActPrice = Utils.findRequiredViewAsType(source, R.id.tv_act_price, "field 'tvActPrice'", TextView.class);
        target.tvReliefCouponsPrice = Utils.findRequiredViewAsType(source, R.id.tv_relief_coupons_price, "field 'tvReliefCouponsPrice'", TextView.class);
        target.tvCouponName = Utils.findRequiredViewAsType(source, R.id.tv_coupon_name, "field 'tvCouponName'", TextView.class);
        target.llCouponInfo = Utils.findRequiredViewAsType(source, R.id.ll_coupon_info, "field 'llCouponInfo'", LinearLayout.class);
        target.tvCouponHint = Utils.findRequiredViewAsType(source, R.id.tv_coupon, "field 'tvCouponHint'", TextView.class);
        // There is no type check here; any view that carries the line id is accepted.
        target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
        target.tvRealMoney = Utils.findRequiredViewAsType(source, R.id.tv_real_money, "field 'tvRealMoney'", TextView.class);
        target.tvPay = Utils.findRequiredViewAsType(source, R.id.pay, "field 'tvPay'", TextView.class);
        target.mTvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'mTvTip'", TextView.class);
        // Both radio buttons are bound as separate fields alongside radioGroup. Their lookups
        // search the whole source view, so they do not check that the buttons sit inside that
        // group.
        target.rbDelivery = Utils.findRequiredViewAsType(source, R.id.rb_delivery, "field 'rbDelivery'", RadioButton.class);
        target.rbSelfLifting = Utils.findRequiredViewAsType(source, R.id.rb_self_lifting, "field 'rbSelfLifting'", RadioButton.class);
        target.llActiveRewardList = Utils.findRequiredViewAsType(source, R.id.ll_active_reward_list, "field 'llActiveRewardList'", LinearLayout.class);
        // remaks_layout and proxyorder_layout are the ids exactly as the layout must spell them;
        // they fill mRemaksLayout and mProxyorderLayout.
        target.mRemaksLayout = Utils.findRequiredViewAsType(source, R.id.remaks_layout, "field 'mRemaksLayout'", LinearLayout.class);
        target.mProxyorderLayout = Utils.findRequiredViewAsType(source, R.id.proxyorder_layout, "field 'mProxyorderLayout'", LinearLayout.class);
        target.mEtProxy = Utils.findRequiredViewAsType(source, R.id.et_proxy, "field 'mEtProxy'", EditText.class);
        target.mEtRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'mEtRemark'", EditText.class);
        target.mLayoutTime = Utils.findRequiredViewAsType(source, R.id.layout_time, "field 'mLayoutTime'", LinearLayout.class);
        target.mTvDeliverTime = Utils.findRequiredViewAsType(source, R.id.tv_deliver_time, "field 'mTvDeliverTime'", TextView.class);
        target.mTvTimeDesc = Utils.findRequiredViewAsType(source, R.id.tv_time_desc, "field 'mTvTimeDesc'", TextView.class);
        target.tvPlatPrice = Utils.findRequiredViewAsType(source, R.id.tv_plat_price, "field 'tvPlatPrice'", TextView.class);
        target.llPlatRewardList = Utils.findRequiredViewAsType(source, R.id.ll_plat_reward_list, "field 'llPlatRewardList'", LinearLayout.class);
        target.llActiveRewardContainer = Utils.findRequiredViewAsType(source, R.id.ll_active_reward_container, "field 'llActiveRewardContainer'", LinearLayout.class);
        // A lookup that throws stops construction, so the fields after it stay unset while the
        // earlier ones are already assigned.
        target.llPlatRewardContainer = Utils.findRequiredViewAsType(source, R.id.ll_plat_reward_container, "field 'llPlatRewardContainer'", LinearLayout.class);
    }

    /**
     * Clears every field set above so the activity no longer references its views; the check below
     * makes a second call throw.
     */
    @Override
    @CallSuper
    public void unbind() {
        StrictConfirmOrderDiffAct target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so the guard above catches any further call.
        this.target = null;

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
        target.mTvTip = null;
        target.rbDelivery = null;
        target.rbSelfLifting = null;
        target.llActiveRewardList = null;
        target.mRemaksLayout = null;
        target.mProxyorderLayout = null;
        target.mEtProxy = null;
        target.mEtRemark = null;
        target.mLayoutTime = null;
        target.mTvDeliverTime = null;
        target.mTvTimeDesc = null;
        target.tvPlatPrice = null;
        target.llPlatRewardList = null;
        target.llActiveRewardContainer = null;
        target.llPlatRewardContainer = null;
    }
}
