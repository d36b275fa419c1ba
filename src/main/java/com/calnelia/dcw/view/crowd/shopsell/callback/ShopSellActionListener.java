/*
 * Callbacks fired by ShopSellMainItemAdapter rows after the off-shelf check passes. Those taking a
 * record also receive the adapter's viewType, and onChangePrice gets the row's price-edit flag.
 */
package com.calnelia.dcw.view.crowd.shopsell.callback;

import com.calnelia.dcw.bean.crowd.shopsell.ShopSellMainBean;

public interface ShopSellActionListener {
    void onChangeCash(ShopSellMainBean.RecordListBean recordsBean, int getViewType);

    void onChangePrice(ShopSellMainBean.RecordListBean recordsBean, int getViewType, boolean isShowPriceEdit);

    void onDetail(String mainId);

    void onSelfPickup(ShopSellMainBean.RecordListBean recordsBean, int viewType);

    void onShare(String mainId);
}
