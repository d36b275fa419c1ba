/*
 * Fills one row per shipment from an OrderLogisticsListBean.LogisticsDTO, showing its count,
 * carrier name and tracking number. Tapping the copy area puts the tracking number on the
 * clipboard. Tapping check-logistics opens the logistics screen with the whole parent bean and the
 * row's position. The parent bean comes either from the constructor or from setLogisticsBean.
 */
package com.calnelia.dcw.view.me.order.detail;

import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calnelia.dcw.R;
import com.calnelia.dcw.application.DcjrApplication;
import com.calnelia.dcw.bean.order.OrderLogisticsListBean;

public class OrderShipAddressAdapter extends BaseQuickAdapter<OrderLogisticsListBean.LogisticsDTO, BaseViewHolder> {

    /**
     * Passed whole to the logistics screen on click. With the no-argument constructor it stays
     * null until setLogisticsBean is called.
     */
    OrderLogisticsListBean logisticsBean;
    String remark;

    public OrderShipAddressAdapter(OrderLogisticsListBean logisticsBean) {
        super(R.layout.item_order_ship_address_new);
        this.logisticsBean = logisticsBean;
    }

    public OrderShipAddressAdapter() {
        super(R.layout.item_order_ship_address_new);
    }

    public void setLogisticsBean(OrderLogisticsListBean logisticsBean) {
        this.logisticsBean = logisticsBean;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    @Override
    protected void convert(BaseViewHolder helper, final OrderLogisticsListBean.LogisticsDTO item) {
        bindItem(helper, item);
    }

    protected void bindItem(BaseViewHolder helper, final OrderLogisticsListBean.LogisticsDTO logisticsItem) {
        // For example, a goodsCount of 2 shows as "2份".
        helper.setText(R.id.tv_num, logisticsItem.goodsCount + "份");
        helper.setText(R.id.tv_logistics, logisticsItem.logCompanyName);
        helper.setText(R.id.tv_order_num, logisticsItem.logisticsId);

        helper.getView(R.id.ll_copy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardManager cmb = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                // Only a non-empty tracking number is copied. Otherwise nothing happens and no
                // toast appears.
                if (!TextUtils.isEmpty(logisticsItem.logisticsId)) {
                    cmb.setText(logisticsItem.logisticsId);
                    Toast.makeText(DcjrApplication.getContext(), "运单号已复制成功！", Toast.LENGTH_SHORT).show();
                }
            }
        });
        helper.getView(R.id.tv_check_logistics).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The bean and position are read at click time, so they reflect the latest
                // setLogisticsBean call and the row's current layout position, not the values at
                // binding time.
                ARouter.getInstance().build("/core/SingleFragmentActivity")
                    .withString("FRAGMENT_NAME", "/me/order/LogisticsFragment")
                    .withSerializable("good", logisticsBean)
                    .withInt("position", helper.getLayoutPosition())
                    .navigation();
            }
        });
    }

}
