/*
 * Shows one enabled address per row. convert casts each item to FreshMainEnableAddressBean, and
 * bindAddress writes its address, user name and phone into the row's three text views. The views
 * are looked up by id through the holder each time a row is bound.
 */
package com.calnelia.dcw.fresh.renovation;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calnelia.dcw.R;
import com.calnelia.dcw.bean.fresh.address.FreshMainEnableAddressBean;

public class FreshMainChooseAddressAdapter extends BaseQuickAdapter {
    @BindView(R.id.tv_mine_adress)
    TextView mTvMineAdress;
    @BindView(R.id.iv_address_confirm)
    ImageView mIvAddressConfirm;
    private Context context;

    @Override
    protected void convert(BaseViewHolder baseViewHolder, Object o) {
        // The cast assumes every item in the adapter's data is a FreshMainEnableAddressBean; any
        // other type throws ClassCastException.
        FreshMainEnableAddressBean item = (FreshMainEnableAddressBean) o;
        bindAddress(baseViewHolder, item);
    }

    public FreshMainChooseAddressAdapter(Context context) {
        super(R.layout.item_main_choose_address);
        this.context = context;
    }

    protected void bindAddress(BaseViewHolder holder, FreshMainEnableAddressBean item) {
        // The views are resolved by id inside this row's item view, so each call writes only to
        // its own row.
        TextView addressTextView = holder.getView(R.id.tv_mine_adress);
        TextView namelTextView = holder.getView(R.id.tv_name);
        TextView phoneTextView = holder.getView(R.id.tv_phone);
        // An empty value clears the view, so no text from a previously bound item remains.
        if (!TextUtils.isEmpty(item.address)) {
            addressTextView.setText(item.address);
        } else {
            addressTextView.setText("");
        }
        if (!TextUtils.isEmpty(item.userName)) {
            namelTextView.setText(item.userName);
        } else {
            namelTextView.setText("");
        }
        if (!TextUtils.isEmpty(item.phone)) {
            phoneTextView.setText(item.phone);
        } else {
            phoneTextView.setText("");
        }
    }
}
