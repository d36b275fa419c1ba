/*
 * Lists villages by name, one row per BindLocationBean.VillageListBean, and registers each row's
 * apply button so its taps reach the host through the adapter's child-click listener.
 */
package com.calnelia.dcw.fresh.mine.address;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calnelia.dcw.R;
import com.calnelia.dcw.bean.fresh.address.BindLocationBean;

public class LocationApplyAdapter extends BaseQuickAdapter<BindLocationBean.VillageListBean, BaseViewHolder> {

    @Override
    protected void convert(BaseViewHolder helper, BindLocationBean.VillageListBean item) {
        bindVillage(helper, item);
    }

    public LocationApplyAdapter() {
        super(R.layout.item_fresh_location_apply);
    }

    protected void bindVillage(BaseViewHolder holder, BindLocationBean.VillageListBean village) {
        holder.setText(R.id.name, village.villageName);
        // addOnClickListener only registers the id. The host must set an item-child click listener
        // to act on apply taps.
        holder.addOnClickListener(R.id.apply);
    }


}
