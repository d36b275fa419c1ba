/*
 * Binds village entries to item_choose_village rows: the village name, an optional distance and an
 * address joined from province, city, area and street parts.
 */
package com.calnelia.dcw.fresh.renovation;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calnelia.dcw.R;
import com.calnelia.dcw.bean.fresh.address.FreshChooseVillageBean;
import com.calnelia.framework.utils.SysUtils;

class VillageChooseAdapter extends BaseQuickAdapter<FreshChooseVillageBean.FreshVillageDTOListEntity.FreshVillageDTO, BaseViewHolder> {

    public VillageChooseAdapter() {
        super(R.layout.item_choose_village);
    }

    @Override
    protected void convert(BaseViewHolder helper, FreshChooseVillageBean.FreshVillageDTOListEntity.FreshVillageDTO item) {
        bindVillageItem(helper, item);
    }

    /**
     * 绑定小区数据到item
     */
    protected void bindVillageItem(BaseViewHolder helper, FreshChooseVillageBean.FreshVillageDTOListEntity.FreshVillageDTO item) {

        //小区名称
        helper.setText(R.id.tv_village, item.villageName);
        // An empty or null distance leaves the distance view unset; a non-numeric one throws
        // NumberFormatException from Double.valueOf.
        if (!TextUtils.isEmpty(item.distance)){
            //距离
            if (Double.valueOf(item.distance) > 1){
                helper.setText(R.id.tv_distance, SysUtils.calculateProfit(Double.valueOf(item.distance),1) + "km");
            }else {
                helper.setText(R.id.tv_distance, Math.round((Double.valueOf(item.distance) * 1000)) + "m");
            }
        }
        //详细地址
        helper.setText(R.id.tv_village_address, item.provinceName + item.cityName + item.areaName + item.address);
    }
}
