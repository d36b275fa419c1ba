/*
 * Binds saved delivery addresses into rows that show the name, a title chosen by sex, the masked
 * phone number, the full address and a default-address checkbox. Taps on edit, the checkbox, the
 * address body and delete become calls on one OnAddressActionListener. Each callback is skipped
 * while no listener is set. The adapter never changes its own data, so the owner must reload the
 * list before any change shows.
 */
package com.calnelia.dcw.fresh.mine.address;

import android.view.View;
import android.widget.CheckBox;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calnelia.dcw.R;
import com.calnelia.dcw.bean.fresh.address.FreshAddressBean;
import com.calnelia.framework.utils.SysUtils;

public class AddressManagerAdapter extends BaseQuickAdapter<FreshAddressBean, BaseViewHolder> {

    /**
     * Flag value that marks the default address; any other flag, including null, leaves the
     * checkbox unchecked.
     */
    private final static String DEFAULT_FLAG = "2";
    /**
     * Sex code that gets the male title; every other value, including null, gets the female title.
     */
    private final static String MALE_SEX = "1";
    private final static String NONE_FLAG = "0";

    public interface OnAddressActionListener {
        void onDelete(FreshAddressBean address);
        void onEdit(boolean isCheck,FreshAddressBean address);
        void onSelect(FreshAddressBean address);
        void onDefaultChange(boolean isCheck, FreshAddressBean address);
        void onItemClick(FreshAddressBean address);
    }

    public OnAddressActionListener listener;
    public AddressManagerAdapter() {
        super(R.layout.item_fresh_address_manager);
    }

    @Override
    protected void convert(BaseViewHolder helper, FreshAddressBean item) {
        bindItem(helper, item);
    }

    protected void bindItem(BaseViewHolder helper, FreshAddressBean item)
    {
        helper.setText(R.id.name, item.userName);
        if (MALE_SEX.equals(item.sex)) {
            helper.setText(R.id.sex, "（先生）");
        } else {
            helper.setText(R.id.sex, "（女士）");
        }
        helper.setText(R.id.phone, SysUtils.hidePhone(item.phone));
        // The five parts are joined with no separator, in order from province down to the street
        // address.
        helper.setText(R.id.address, item.provinceName + item.cityName + item.areaName + item.storeName + item.address);
        helper.getView(R.id.edit).setOnClickListener((v)->onEditClick(helper, item,v));
        if (DEFAULT_FLAG.equals(item.flag)) {
            ((CheckBox)helper.getView(R.id.checkbox)).setChecked(true);
        } else {
            ((CheckBox)helper.getView(R.id.checkbox)).setChecked(false);
        }
        ((CheckBox)helper.getView(R.id.checkbox)).setOnClickListener((v)->onCheckClick(helper, item,v));

        helper.getView(R.id.ll_address).setOnClickListener((v)->onSelectClick(item,v));

        helper.getView(R.id.delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick (View v) {
                if (listener!=null) {
                    listener.onDelete(item);
                }
            }
        });
    }

    private void onEditClick(BaseViewHolder helper, FreshAddressBean item, View view) {

        if (listener != null) {
            // Passes the checkbox state at the moment of the tap, which shows whether this address
            // is the default.
            listener.onEdit(((CheckBox)helper.getView(R.id.checkbox)).isChecked(),item);
        }
    }

    private void onCheckClick(BaseViewHolder helper, FreshAddressBean item, View view) {

        if (listener != null) {
            // A CheckBox toggles itself before its click listener runs, so the listener gets the
            // new state. True means an unchecked row, which is not the default, was tapped. The
            // toggle is then undone, so the box keeps the old look until the list is reloaded.
            listener.onDefaultChange(((CheckBox)helper.getView(R.id.checkbox)).isChecked(),item);
        }
        // Undo the toggle made by the click
        if (!((CheckBox)helper.getView(R.id.checkbox)).isChecked()) {
            ((CheckBox)helper.getView(R.id.checkbox)).setChecked(true);
        } else {
            ((CheckBox)helper.getView(R.id.checkbox)).setChecked(false);
        }
    }

    /**
     * Only forwards the request; the fragment decides whether a tap on the address body picks the
     * address.
     */
    private void onSelectClick(FreshAddressBean item, View view){
        if (listener != null) {
            listener.onSelect(item);
        }
    }

    public void setListener(OnAddressActionListener listener) {
        this.listener = listener;
    }
}
