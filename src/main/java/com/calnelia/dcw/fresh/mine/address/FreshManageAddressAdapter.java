/*
 * Renders saved addresses, one row each, showing the name, a sex title, a masked phone and an
 * address line. Taps on edit, delete and the row body go to an AddressActionListener that the host
 * sets with setListener. While no listener is set, these taps do nothing.
 */
package com.calnelia.dcw.fresh.mine.address;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calnelia.dcw.R;
import com.calnelia.dcw.bean.fresh.address.FreshAddressBean;
import com.calnelia.framework.utils.SysUtils;

public class FreshManageAddressAdapter extends BaseQuickAdapter<FreshAddressBean, BaseViewHolder> {
    /**
     * Codes for an address's default flag. "2" and "1" match what FreshEditAddressFragment.submit
     * sends for a checked or unchecked default box.
     */
    private static final String DEFAULT_ADDRESS_CODE = "2";
    private static final String NORMAL_ADDRESS_CODE = "1";
    private static final String NONE_ADDRESS_CODE = "0";
    public AddressActionListener listener;

    @Override
    protected void convert(BaseViewHolder helper, FreshAddressBean item) {
        bindAddress(helper, item);
    }

    public FreshManageAddressAdapter() {
        super(R.layout.item_fresh_manage_address);
    }

    protected void bindAddress(BaseViewHolder holder, FreshAddressBean address) {
        TextView tipText = holder.getView(R.id.tv_tip);

        holder.setText(R.id.name, address.userName);
        // A sex of "1" gives the （先生） title, and any other value gives （女士）.
        if("1".equals(address.sex)) holder.setText(R.id.sex,"（先生）");
        else holder.setText(R.id.sex, "（女士）");
        // The phone is shown through SysUtils.hidePhone, not as stored.
        holder.setText(R.id.phone, SysUtils.hidePhone(address.phone));

        // Optional fields become empty strings so the concatenation below never prints null for
        // them.
        String poiName = "";
        if (!TextUtils.isEmpty(address.poiName))
            poiName = address.poiName;

        String shopName = "";
        if (!TextUtils.isEmpty(address.storeName))
            shopName = address.storeName;
        String addressInfo = "";
        if (!TextUtils.isEmpty(address.address))
            addressInfo = address.address;
        String houseNum = "";
        if (!TextUtils.isEmpty(address.houseNumber))
            houseNum = address.houseNumber;
        // If either coordinate is null, the store name is added to the address line and the tip
        // view is shown. With both coordinates, the store is left out and the tip is hidden.
        if (address.latitude == null || address.longitude == null) {
            holder.setText(R.id.address, address.provinceName + address.cityName + address.areaName + shopName + addressInfo);
            tipText.setVisibility(View.VISIBLE);
        } else {
            holder.setText(R.id.address, address.provinceName + address.cityName + address.areaName + addressInfo);
            tipText.setVisibility(View.GONE);
        }

        // Listeners are set again on every bind because rows are recycled, and each one captures
        // the address of this bind.
        holder.getView(R.id.edit).setOnClickListener(view -> onEditClick(address, view));
        holder.getView(R.id.delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onDeleteAddress(address);
                }
            }
        });

        holder.getView(R.id.ll_address).setOnClickListener(view -> onSelectClick(address, view));

    }
    private void onEditClick(FreshAddressBean address,View view) {
        if (listener != null) {
            listener.onEditAddress(address);
        }
    }
    private void onSelectClick(FreshAddressBean address,View view) {
        if (listener != null) {
            listener.onSelectAddress(address);
        }
    }


    public void setListener(AddressActionListener listener) {
        this.listener = listener;
    }

    /**
     * Callbacks for row actions. This adapter calls onEditAddress, onDeleteAddress and
     * onSelectAddress.
     */
    public interface AddressActionListener {
        void onDefaultChanged(boolean addressChecked, FreshAddressBean address);

        void onEditAddress(FreshAddressBean address);

        void onDeleteAddress(FreshAddressBean address);

        void onSelectAddress(FreshAddressBean address);
        void onItemLongClick(FreshAddressBean address);
    }
}
