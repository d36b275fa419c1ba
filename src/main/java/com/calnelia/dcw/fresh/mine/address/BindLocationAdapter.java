/*
 * Binds nearby stores into rows that show the name, phone number, full address and an optional
 * distance. A tap on the phone view goes to the item-child click listener as a registered child
 * click. A tap on the rest of the row goes there as a child click on the whole item view.
 */
package com.calnelia.dcw.fresh.mine.address;

import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calnelia.dcw.R;
import com.calnelia.dcw.bean.order.LngLat;
import com.calnelia.dcw.bean.order.OrderStoreBean;
import com.calnelia.framework.utils.SysUtils;

public class BindLocationAdapter extends BaseQuickAdapter<OrderStoreBean, BaseViewHolder> {
    private Fragment fragment;
    private LngLat currentLocation;
    private LngLat targetLocation;
    private double searchRadius;

    public BindLocationAdapter(Fragment vp) {
        super(R.layout.item_fresh_bind_location);
        this.fragment = vp;

    }

    @Override
    protected void convert(BaseViewHolder helper, OrderStoreBean item) {
        bindItem(helper, item);
    }

    protected void bindItem(BaseViewHolder helper, OrderStoreBean store) {
        helper.setText(R.id.shop_name, store.name);
        helper.setText(R.id.phone, store.telephone);

        helper.setText(R.id.shop_address, store.provinceName + store.cityName + store.areaName + store.address);

        helper.addOnClickListener(R.id.phone);
        helper.itemView.setOnClickListener(v -> onItemClick(helper, v));

        // The distance is a kilometre value held as text, and it must parse as a number when it is
        // not empty. Above 1 km it is shown in km through calculateProfit with 1 as the second
        // argument. At 1 km or less it is rounded to metres, so "0.3456" becomes 346 m.
        if (!TextUtils.isEmpty(store.distance)) {
            if (Double.parseDouble(store.distance)>1) {
                helper.setText(R.id.shop_distance, "距离" + SysUtils.calculateProfit(Double.valueOf(store.distance),1) + "km");
            }else{
                helper.setText(R.id.shop_distance, "距离" + Math.round(Double.valueOf(store.distance)*1000) + "m");
            }
        }
    }

    private void onItemClick(BaseViewHolder helper, View v) {
        // Passing itemView gives the listener a view whose id is not the phone's, and that is how
        // it tells a row tap from a phone tap.
        getOnItemChildClickListener().onItemChildClick(this,helper.itemView, helper.getLayoutPosition());
    }
}
