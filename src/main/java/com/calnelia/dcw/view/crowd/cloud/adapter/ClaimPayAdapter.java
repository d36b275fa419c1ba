/*
 * Shows payment types as rows with a checkbox, name and icon, keeping one selected position across
 * the list. Each bind checks the box only for the selected row and reports that row's pay type to
 * the listener; tapping a checkbox moves the selection and rebinds every row.
 */
package com.calnelia.dcw.view.crowd.cloud.adapter;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calnelia.dcw.R;
import com.calnelia.dcw.bean.crowd.claim.ClaimBean;
import com.calnelia.framework.utils.GlideHelper;

public class ClaimPayAdapter  extends BaseQuickAdapter{
    private Context context;
    /**
     * Starts at 0, so the first row is selected and reported as soon as it is bound.
     */
    private int selectedPosition = 0;
    private OnPayTypeSelectedListener listener;

    public ClaimPayAdapter(Context context) {
        super(R.layout.fm_cloud_claim_pay_item);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, Object item) {
        bindPayType(holder, (ClaimBean.PayTypeListBean) item);
    }

    protected void bindPayType(BaseViewHolder holder, ClaimBean.PayTypeListBean payType) {
        ((CheckBox)holder.getView( R.id.pay_checkB)).setChecked(false);
        // The listener fires during binding, so it is called again each time the selected row is
        // rebound, not only when the selection changes.
        if (selectedPosition == holder.getAdapterPosition()) {
            ((CheckBox)holder.getView( R.id.pay_checkB)).setChecked(true);
            if (listener != null) {
                listener.onPayTypeSelected(payType);
            }
        }
        holder.setText(R.id.pay_type, payType.payName);
        GlideHelper.getInstance().loadImage(context, payType.payImg, (ImageView) holder.getView( R.id.pay_icon));
        holder.getView( R.id.pay_checkB).setOnClickListener(v -> onCheckClick(holder, v));
    }

    private void onCheckClick(BaseViewHolder holder, View v) {
        setSelectedPosition(holder.getAdapterPosition());
    }

    /**
     * notifyDataSetChanged rebinds all rows, which unchecks the old row and checks and reports the
     * new one.
     */
    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
        notifyDataSetChanged();
    }

    /**
     * Skips the rebind, so checkboxes and the listener catch up only on the next bind of the
     * affected rows.
     */
    public void setSelectedPositionSilently(int position) {
        this.selectedPosition = position;
    }

    public void setOnPayTypeSelectedListener(OnPayTypeSelectedListener listener) {
        this.listener = listener;
    }

    public interface OnPayTypeSelectedListener {
        void onPayTypeSelected(ClaimBean.PayTypeListBean payType);
    }
}
