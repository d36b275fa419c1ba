/*
 * Binds claim records into fm_wait_pay_postage rows: convert casts each entity to
 * ClaimRecordBean.RecordListBean and bindClaimRecord fills claim time, quantity, delivery state,
 * recipient name, masked phone and address. The status decides the state label and whether the
 * logistics button shows. The button opens a shipping-address screen through ARouter using
 * projectId, which comes only from setProjectId and so must be set before any click. The address
 * text is built in one StringBuilder shared by every bind call.
 */
package com.calnelia.dcw.view.crowd.cloud.adapter;

import android.graphics.Color;
import android.os.CountDownTimer;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calnelia.dcw.R;
import com.calnelia.dcw.bean.crowd.claim.ClaimRecordBean;
import com.calnelia.framework.utils.SysUtils;

public class WaitPayPostageAdapter extends BaseQuickAdapter {
    private String projectId;

    public WaitPayPostageAdapter() {
        super(R.layout.fm_wait_pay_postage);
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    @Override
    protected void convert(BaseViewHolder helper, Object entity) {
        bindClaimRecord(helper, (ClaimRecordBean.RecordListBean) entity);
    }


    private StringBuilder addressBuilder = new StringBuilder();
    private boolean delivered = false;
    public CountDownTimer countDownTimer;

    protected void bindClaimRecord(BaseViewHolder holder, ClaimRecordBean.RecordListBean item) {
        TextView tvCheckLogistics;
        tvCheckLogistics = holder.getView(R.id.tv_check_logistics);
        // Time and quantity are written only when the record carries them.
        if (item.entityClaimTime != null) {
            holder.setText(R.id.item_time, SysUtils.formatDateTwo(item.entityClaimTime));
        }

        if (item.entityNum != null) {
            holder.setText(R.id.item_count, item.entityNum + "份");
        }

        TextView tvSend;

        tvSend = holder.getView(R.id.item_state);
        // WAIT_DELIVERY shows a blue label and hides the logistics button; DELIVERED shows a grey
        // label and the button. Any other status changes neither the label nor the button.
        if ("WAIT_DELIVERY".equals(item.status)) {
            tvSend.setText("待发货");
            tvSend.setTextColor(Color.parseColor("#4A90E2"));
            tvCheckLogistics.setVisibility(View.GONE);
        } else if ("DELIVERED".equals(item.status)) {
            tvSend.setText("已发货");
            tvSend.setTextColor(mContext.getResources().getColor(R.color.color_text3));
            tvCheckLogistics.setVisibility(View.VISIBLE);
            delivered = true;
        }

        // Name and phone each need both the address object and that field; the phone passes
        // through SysUtils.hidePhone before display.
        if (item.userReceiveAddress != null && item.userReceiveAddress.receiveName != null) {
            holder.setText(R.id.item_name, item.userReceiveAddress.receiveName);
        }
        if (item.userReceiveAddress != null && item.userReceiveAddress.receivePhone != null) {
            holder.setText(R.id.item_phone, SysUtils.hidePhone(item.userReceiveAddress.receivePhone));
        }

        // The shared builder is emptied before each row so one row's address never carries into
        // the next; province, city and detail are joined with no separator.
        if (addressBuilder == null) {
            addressBuilder = new StringBuilder();
        }
        if (addressBuilder.length() > 0) {
            addressBuilder.delete(0, addressBuilder.length());
        }
        if (item.userReceiveAddress != null) {
            if (item.userReceiveAddress.provinceName != null) {
                addressBuilder.append(item.userReceiveAddress.provinceName);
            }
            if (item.userReceiveAddress.cityName != null) {
                addressBuilder.append(item.userReceiveAddress.cityName);
            }
            if (item.userReceiveAddress.address != null) {
                addressBuilder.append(item.userReceiveAddress.address);
            }
        }
        holder.setText(R.id.item_address, addressBuilder.toString());
        // A new listener replaces the old one on each bind; the click uses only the adapter's
        // projectId, not the row's record.
        tvCheckLogistics.setOnClickListener((v) -> {
            openShipAddress(v);
        });
    }
    private SparseArray<CountDownTimer> timers = new SparseArray<>();
    private void openShipAddress(View view) {
        // Routes to the single-fragment activity, naming the shipping-address fragment and passing
        // projectId with isClaim set to true.
        ARouter.getInstance().build("/core/SingleFragmentActivity")
                .withString("FRAGMENT_NAME", "/view/me/order/detail/OrderDetailShipAddressFragment")
                .withString("projectId", projectId)
                .withBoolean("isClaim", true)
                .navigation();
    }



}
