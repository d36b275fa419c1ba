/*
 * Lists subscription records for a project, one row per investment, showing its time, its total
 * amount and two sale counts. Missing values fall back to "--", or to "0" for the amount.
 */
package com.calnelia.dcw.view.crowd.smalllandlords.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calnelia.dcw.R;
import com.calnelia.dcw.bean.crowd.shopsell.SmallLandProjectDetailBean;
import com.calnelia.framework.utils.DateHelper;

public class SmallLandlordsSubscribeAdapter extends BaseQuickAdapter<SmallLandProjectDetailBean.CloudBuyInvestDTOEntity.CloudBuyInvestDTOListEntity, BaseViewHolder> {
    public SmallLandlordsSubscribeAdapter() {
        super(R.layout.item_small_landlord_subscribe);
    }

    @Override
    protected void convert(BaseViewHolder helper, SmallLandProjectDetailBean.CloudBuyInvestDTOEntity.CloudBuyInvestDTOListEntity item) {
        bindInvest(helper, item);
    }

    protected void bindInvest(BaseViewHolder helper, SmallLandProjectDetailBean.CloudBuyInvestDTOEntity.CloudBuyInvestDTOListEntity item) {
        // investTime is parsed as a decimal long; a non-numeric value makes Long.valueOf throw
        // NumberFormatException.
        helper.setText(R.id.tv_prebuy_date, !TextUtils.isEmpty(item.investTime) ? (DateHelper.formatDataToYMDHMSPoint(Long.valueOf(item.investTime))) : "--");
        // An empty or null total is shown as 0元.
        helper.setText(R.id.tv_prebuy_amount, (TextUtils.isEmpty(item.totalMoney) ? "0" : item.totalMoney) + "元");
        // Only the exact string "0" counts as no sales: "3" shows 3份 and "0" shows --, while "00"
        // still shows 00份.
        helper.setText(R.id.tv_selfsale_num, !TextUtils.isEmpty(item.preEntitySaleNum) && !item.preEntitySaleNum.equals("0") ? (String.format("%s份", item.preEntitySaleNum)) : "--");
        helper.setText(R.id.tv_channelsale_num, !TextUtils.isEmpty(item.preCashSaleNum) && !item.preCashSaleNum.equals("0") ? (String.format("%s份", item.preCashSaleNum)) : "--");
    }
}
