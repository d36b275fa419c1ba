/*
 * Shows saved addresses as list rows and, when a row is tapped, sends the chosen address back to
 * the host activity as its result and closes it. `convert` hands each row to `bindAddress`, which
 * fills the name, phone and a joined full address and attaches the click handler.
 * `returnSelectedAddress` then copies every field into intent extras. The activity given to the
 * constructor is the one that receives the result.
 */
package com.calnelia.dcw.view.main.fair;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calnelia.dcw.R;
import com.calnelia.dcw.bean.address.Address;

public class AddressChooseAdatper extends BaseQuickAdapter<Address, BaseViewHolder> {
    private Activity activity;
    public AddressChooseAdatper(Activity activity) {
        super(R.layout.fm_address_choose_item);
        this.activity = activity;
    }

    public AddressChooseAdatper( int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, Address address) {
        bindAddress(baseViewHolder, address);
    }

    /**
     * Runs once per bound row. Each call replaces the row's click listener, so a recycled row view
     * always acts on the address it currently shows.
     */
    protected void bindAddress(BaseViewHolder baseViewHolder, Address address){
        baseViewHolder
                .setText(R.id.tv_name, address.userName)
                .setText(R.id.tv_phone, address.phone)
                .setText(R.id.tv_address, address.provinceName + address.cityName + address.areaName + address.address);

        baseViewHolder.itemView.setOnClickListener(view->returnSelectedAddress(address, view));
    }
    private void returnSelectedAddress(Address address, View view) {
        Intent intent = new Intent();
        intent.putExtra("addressName", address.userName);
        intent.putExtra("addressPhone", address.phone);
        intent.putExtra("province", address.province);
        intent.putExtra("provinceName", address.provinceName);
        intent.putExtra("city", address.city);
        intent.putExtra("cityName", address.cityName);
        intent.putExtra("area", address.area);
        intent.putExtra("areaName", address.areaName);
        intent.putExtra("detailAddress", address.address);
        // Both the separate parts and the joined string are sent, so the receiver can use either
        // form; the join matches the text shown in the row.
        intent.putExtra("address", address.provinceName + address.cityName + address.areaName + address.address);
        intent.putExtra("addressId", address.id);
        // result code for a chosen address
        activity.setResult(11, intent);
        // Finishing the activity delivers the result set just above to whichever activity started
        // this one.
        activity.finish();
    }
}
