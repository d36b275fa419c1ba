/*
 * Binds store rows for a BaseQuickAdapter list: name, address and phone as text, plus a distance
 * label. It registers child clicks on the navigation and choose-address views, which
 * BaseQuickAdapter passes to its item-child click listener.
 */
package com.calnelia.dcw.fresh.renovation;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calnelia.dcw.R;
import com.calnelia.dcw.bean.order.OrderStoreBean;
import com.calnelia.framework.utils.SysUtils;

public class FreshStoreOrderAdapter extends BaseQuickAdapter<OrderStoreBean, BaseViewHolder> {

    public FreshStoreOrderAdapter() {
        // One layout serves every row.
        super(R.layout.item_fresh_store_order);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderStoreBean item) {
        bindStoreOrder(helper, item);
    }

    protected void bindStoreOrder(BaseViewHolder helper, OrderStoreBean item) {
        TextView tv = helper.getView(R.id.tv_enter_navigation);
        helper.setText(R.id.tv_store_name, item.name)
                .setText(R.id.tv_store_address, item.address)
                .setText(R.id.tv_store_phone, item.telephone);
        try {
            // The distance is shown as kilometres above 1.0, formatted by SysUtils.getOnePoint
            // with a km suffix. Otherwise it is multiplied by 1000 and truncated to metres, so
            // 0.3456 shows 345m and exactly 1.0 shows 1000m. An empty distance shows 0m.
            if (!TextUtils.isEmpty(item.distance)) {
                if (Double.valueOf(item.distance) > 1.0) {
                    tv.setText(SysUtils.getOnePoint(Double.valueOf(item.distance)) + "km");
                } else {
                    tv.setText(Double.valueOf(Double.valueOf(item.distance) * 1000).intValue() + "m");
                }
            } else {
                tv.setText("0m");
            }
        } catch (Exception e) {
        }
        helper.addOnClickListener(R.id.tv_enter_navigation)
                .addOnClickListener(R.id.ll_choose_address);
    }


    /**
     * Binds three store text views with ButterKnife; the adapter itself works with BaseViewHolder.
     */
    public class ViewHolder extends BaseViewHolder {
        @BindView(R.id.tv_store_name)
        TextView tvName;
        @BindView(R.id.tv_store_address)
        TextView tvAddress;
        @BindView(R.id.tv_store_phone)
        TextView tvPhone;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
