/*
 * Lists claim records with time, count, delivery state, receiver name, phone and address, plus a
 * logistics link shown only for delivered records. One projectId is held for the whole adapter and
 * passed to the shipping-address page when any row's link is tapped. A single StringBuilder is
 * reused to assemble each row's address.
 */
package com.calnelia.dcw.view.crowd.cloud.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calnelia.dcw.R;
import com.calnelia.dcw.bean.crowd.claim.ClaimRecordBean;
import com.calnelia.framework.utils.SysUtils;

/**
 * 收购记录列表
 */
public class ClaimRecordAdapter extends BaseQuickAdapter {

    /**
     * Set through either the second constructor or setProjectId; the logistics link sends this
     * value, not anything taken from the row.
     */
    private String projectId;
    /**
     * Becomes true once any delivered record is bound and is never set back to false in this
     * adapter.
     */
    private boolean delivered = false;
    /**
     * Shared across rows, so it must be emptied before each row's address is built.
     */
    private StringBuilder addressBuilder = new StringBuilder();

    public ClaimRecordAdapter(){
        super(R.layout.fm_cloud_claim_record_item);
    }

    public ClaimRecordAdapter(String projectId) {
       super(R.layout.fm_cloud_claim_record_item);
       this.projectId = projectId;
    }

    public  void setProjectId(String projectId){
        this.projectId = projectId;
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindRecord(helper, (ClaimRecordBean.RecordListBean) item);
    }

    protected void bindRecord(BaseViewHolder holder, ClaimRecordBean.RecordListBean recordList) {
        TextView logisticsTV = (TextView) holder.getView(R.id.tv_check_logistics);
        // Time and count are written only when present; with null values the view keeps whatever
        // text it already had.
        if (recordList.entityClaimTime != null) {
            holder.setText(R.id.item_time, SysUtils.formatDateTwo(recordList.entityClaimTime));
        }
        if (recordList.entityNum != null) {
            holder.setText(R.id.item_count, recordList.entityNum+"\u4efd");
        }
        TextView item_state = (TextView) holder.getView(R.id.item_state);
        // Only WAIT_DELIVERY and DELIVERED set the state label. WAIT_DELIVERY hides the logistics
        // link and DELIVERED shows it; any other status clears the label and hides the link.
        if ("WAIT_DELIVERY".equals(recordList.status)) {
            item_state.setText("\u5f85\u53d1\u8d27");
            item_state.setTextColor(Color.parseColor("#4A90E2"));
            logisticsTV.setVisibility(View.GONE);
        } else if ("DELIVERED".equals(recordList.status)) {
            item_state.setText("\u5df2\u53d1\u8d27");
            item_state.setTextColor(mContext.getResources().getColor(R.color.color_text3));
            logisticsTV.setVisibility(View.VISIBLE);
            delivered = true;
        } else {
            item_state.setText("");
            logisticsTV.setVisibility(View.GONE);
        }
        if (recordList.userReceiveAddress != null && recordList.userReceiveAddress.receiveName != null) {
            holder.setText(R.id.item_name, recordList.userReceiveAddress.receiveName);
        }
        if (recordList.userReceiveAddress != null && recordList.userReceiveAddress.receivePhone != null) {
            // The raw number is passed through SysUtils.hidePhone, and only its result is
            // displayed.
            String phone = SysUtils.hidePhone(recordList.userReceiveAddress.receivePhone);
            holder.setText(R.id.item_phone,phone);
        }
        String address;
        // Emptying the builder keeps the previous row's address from leaking into this one.
        if (addressBuilder != null && addressBuilder.length() > 0) {
            addressBuilder.delete(0, addressBuilder.length());
        }
        if (addressBuilder == null) {
            addressBuilder = new StringBuilder();
        }
        // Parts are concatenated without separators in province, city, street order, skipping
        // nulls; with no address at all, the field is set to an empty string.
        if (recordList.userReceiveAddress != null) {
            if (recordList.userReceiveAddress.provinceName != null) {
                addressBuilder.append(recordList.userReceiveAddress.provinceName);
            }
            if (recordList.userReceiveAddress.cityName != null) {
                addressBuilder.append(recordList.userReceiveAddress.cityName);
            }
            if (recordList.userReceiveAddress.address != null) {
                addressBuilder.append(recordList.userReceiveAddress.address);
            }
        }
        address = addressBuilder.toString();
        holder.setText(R.id.item_address, address);
        // Every row's link opens the same target, built from the adapter-level projectId.
        logisticsTV.setOnClickListener(this::openShipAddress);
    }

    private void openShipAddress(View view) {
        ARouter.getInstance().build("/core/SingleFragmentActivity")
                .withString("FRAGMENT_NAME", "/view/me/order/detail/OrderDetailShipAddressFragment")
                .withString("projectId", projectId)
                .withBoolean("isClaim", true)
                .navigation();
    }
}
