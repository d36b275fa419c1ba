/*
 * Binds the detail fragment's thirteen views from its layout and clears them on unbind. Each
 * lookup is required, so a missing id or a view of the wrong type fails while binding rather than
 * later in showDetail.
 */
package com.calnelia.dcw.view.me.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;

public class AfterSaleDetailFragment_ViewBinding implements Unbinder {
    /**
     * Held only until unbind; null afterwards marks the binding as used up.
     */
    private AfterSaleDetailFragment target;

    @UiThread
    public AfterSaleDetailFragment_ViewBinding(AfterSaleDetailFragment target, View source) {
        this.target = target;

        // Each description string names the target field, so a failed lookup reports which field's
        // view was missing.
        target.mOrderId = Utils.findRequiredViewAsType(source, R.id.order_id, "field 'mOrderId'", TextView.class);
        target.mStatus = Utils.findRequiredViewAsType(source, R.id.status, "field 'mStatus'", TextView.class);
        // The image id is bound as an ImageView to match mIcon, which showDetail loads through
        // GlideHelper.
        target.mIcon = Utils.findRequiredViewAsType(source, R.id.image, "field 'mIcon'", ImageView.class);
        target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", TextView.class);
        target.mWeight = Utils.findRequiredViewAsType(source, R.id.weight, "field 'mWeight'", TextView.class);
        target.mMoney = Utils.findRequiredViewAsType(source, R.id.money, "field 'mMoney'", TextView.class);
        target.mNum = Utils.findRequiredViewAsType(source, R.id.num, "field 'mNum'", TextView.class);
        target.mRefundTime = Utils.findRequiredViewAsType(source, R.id.refund_time, "field 'mRefundTime'", TextView.class);
        target.mRefundService = Utils.findRequiredViewAsType(source, R.id.refund_service, "field 'mRefundService'", TextView.class);
        target.mRefundReason = Utils.findRequiredViewAsType(source, R.id.refund_reason, "field 'mRefundReason'", TextView.class);
        target.mRefundMoney = Utils.findRequiredViewAsType(source, R.id.refund_money, "field 'mRefundMoney'", TextView.class);
        target.mOrderStatus = Utils.findRequiredViewAsType(source, R.id.order_status, "field 'mOrderStatus'", TextView.class);
        target.mDesc = Utils.findRequiredViewAsType(source, R.id.desc, "field 'mDesc'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AfterSaleDetailFragment target = this.target;
        // After the first unbind target is null, so a second call throws instead of silently doing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every field releases the fragment's hold on the view tree once its views are
        // torn down.
        target.mOrderId = null;
        target.mStatus = null;
        target.mIcon = null;
        target.mName = null;
        target.mWeight = null;
        target.mMoney = null;
        target.mNum = null;
        target.mRefundTime = null;
        target.mRefundService = null;
        target.mRefundReason = null;
        target.mRefundMoney = null;
        target.mOrderStatus = null;
        target.mDesc = null;
    }
}
