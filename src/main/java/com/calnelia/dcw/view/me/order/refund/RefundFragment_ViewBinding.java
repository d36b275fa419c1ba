/*
 * Binds RefundFragment's views by id and routes their clicks in the Butter Knife pattern: the
 * constructor assigns every annotated field and attaches click listeners, and unbind reverses all
 * of it. The four clickable views are also kept in fields here so unbind can detach their
 * listeners. Every lookup is a required one, so the layout must contain each of these ids or
 * binding fails.
 */
package com.calnelia.dcw.view.me.order.refund;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;

public class RefundFragment_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind. A null target marks the binding as already released.
     */
    private RefundFragment target;

    /**
     * This and the next three view fields are held only so unbind can remove the click listeners.
     */
    private View viewRefundReason;

    private View viewCount;

    private View viewIncrease;

    private View viewReduce;

    /**
     * Binds against the activity window's decor view, so the content layout must already be set.
     */
    @UiThread
    public RefundFragment_ViewBinding(RefundFragment target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RefundFragment_ViewBinding(final RefundFragment target, View source) {
        this.target = target;

        View view;
        // Required lookup cast to the field's type. A missing id or a wrong view class fails with
        // an exception naming the field.
        target.amount = Utils.findRequiredViewAsType(source, R.id.amount, "field 'amount'", TextView.class);
        target.moneyContainer = Utils.findRequiredViewAsType(source, R.id.money_container, "field 'moneyContainer'", LinearLayout.class);
        target.refundDescription = Utils.findRequiredViewAsType(source, R.id.refundDescription, "field 'refundDescription'", EditText.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.confirm = Utils.findRequiredViewAsType(source, R.id.confirm, "field 'confirm'", TextView.class);
        target.mTvRefundReason = Utils.findRequiredViewAsType(source, R.id.tv_refund_reason, "field 'mTvRefundReason'", TextView.class);
        target.commodityImg = Utils.findRequiredViewAsType(source, R.id.commodity_img, "field 'commodityImg'", ImageView.class);
        target.commodityName = Utils.findRequiredViewAsType(source, R.id.commodity_name, "field 'commodityName'", TextView.class);
        target.mTvMoney = Utils.findRequiredViewAsType(source, R.id.money, "field 'mTvMoney'", TextView.class);
        target.mTvNum = Utils.findRequiredViewAsType(source, R.id.num, "field 'mTvNum'", TextView.class);
        target.mTvWeight = Utils.findRequiredViewAsType(source, R.id.weight, "field 'mTvWeight'", TextView.class);
        target.mTvRefundReply = Utils.findRequiredViewAsType(source, R.id.tv_refund_reply, "field 'mTvRefundReply'", TextView.class);
        // Each clickable view is found, cast for its field, remembered for unbind and given a
        // DebouncingOnClickListener, which drops rapid repeat taps. The reason row calls
        // onViewClick.
        view = Utils.findRequiredView(source, R.id.ll_refund_reason, "field 'mLlRefundReason' and method 'onViewClick'");
        target.mLlRefundReason = Utils.castView(view, R.id.ll_refund_reason, "field 'mLlRefundReason'", LinearLayout.class);
        viewRefundReason = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        // Reduce, count and increase all call onViewClicked, which tells them apart by view id.
        view = Utils.findRequiredView(source, R.id.tv_reduce, "field 'mTvReduce' and method 'onViewClicked'");
        target.mTvReduce = Utils.castView(view, R.id.tv_reduce, "field 'mTvReduce'", TextView.class);
        viewReduce = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.et_count, "field 'mEtCount' and method 'onViewClicked'");
        target.mEtCount = Utils.castView(view, R.id.et_count, "field 'mEtCount'", TextView.class);
        viewCount = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_increase, "field 'mTvIncrease' and method 'onViewClicked'");
        target.mTvIncrease = Utils.castView(view, R.id.tv_increase, "field 'mTvIncrease'", TextView.class);
        viewIncrease = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mCountEditLayout = Utils.findRequiredViewAsType(source, R.id.count_edit_layout, "field 'mCountEditLayout'", LinearLayout.class);
        target.mNumContainer = Utils.findRequiredViewAsType(source, R.id.num_container, "field 'mNumContainer'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RefundFragment target = this.target;
        // A second unbind call throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields, and below removing the listeners that capture target, releases the
        // views and the activity.
        target.amount = null;
        target.moneyContainer = null;
        target.refundDescription = null;
        target.recyclerView = null;
        target.confirm = null;
        target.mTvRefundReason = null;
        target.commodityImg = null;
        target.commodityName = null;
        target.mTvMoney = null;
        target.mTvNum = null;
        target.mTvWeight = null;
        target.mTvRefundReply = null;
        target.mLlRefundReason = null;
        target.mTvReduce = null;
        target.mEtCount = null;
        target.mTvIncrease = null;
        target.mCountEditLayout = null;
        target.mNumContainer = null;

        // Each listener is detached before its stored view reference is dropped. The stored views
        // are non-null because the constructor sets every one of them.
        viewRefundReason.setOnClickListener(null);
        viewRefundReason = null;
        viewReduce.setOnClickListener(null);
        viewReduce = null;
        viewCount.setOnClickListener(null);
        viewCount = null;
        viewIncrease.setOnClickListener(null);
        viewIncrease = null;
    }
}
