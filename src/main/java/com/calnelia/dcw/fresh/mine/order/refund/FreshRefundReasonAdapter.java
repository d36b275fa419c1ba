/*
 * List adapter that shows one refund reason per row using item_fresh_refund_reason.
 * BaseQuickAdapter calls convert for each row, and convert delegates to bindReason, which writes
 * the bean's name into tv_reason through the helper. The inner ViewHolder binds the same view to a
 * field with ButterKnife.
 */
package com.calnelia.dcw.fresh.mine.order.refund;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calnelia.dcw.R;
import com.calnelia.dcw.bean.fresh.RefundReasonBean;

public class FreshRefundReasonAdapter extends BaseQuickAdapter<RefundReasonBean, BaseViewHolder> {

    @Override
    protected void convert(BaseViewHolder helper, RefundReasonBean item) {
        // Subclasses can change how a row is filled by overriding bindReason rather than convert.
        bindReason(helper,item);
    }

    public FreshRefundReasonAdapter() {
        super(R.layout.item_fresh_refund_reason);
    }

    protected void bindReason(BaseViewHolder holder, RefundReasonBean reason) {
        // The text is set through the BaseViewHolder helper by id, so this path does not use the
        // ButterKnife field.
        holder.setText(R.id.tv_reason,reason.name);
    }

    public class ViewHolder extends BaseViewHolder{

        @BindView(R.id.tv_reason)
        TextView tvReason;

        public ViewHolder(View view) {
            super(view);
            // ButterKnife.bind fills tvReason through
            // FreshRefundReasonAdapter$ViewHolder_ViewBinding.
            ButterKnife.bind(this, view);
        }
    }
}
