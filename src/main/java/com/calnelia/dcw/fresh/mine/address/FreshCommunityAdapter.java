/*
 * Binds item_fresh_community rows. convert casts each item to String and hands it to fillItem,
 * which writes fixed text into the community, distance, shop, send_price and time views, so every
 * row shows the same values.
 */
package com.calnelia.dcw.fresh.mine.address;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calnelia.dcw.R;

public class FreshCommunityAdapter extends BaseQuickAdapter {

    public FreshCommunityAdapter() {
        super(R.layout.item_fresh_community);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // Any item that is not a String fails this cast.
        fillItem(helper,(String) item);
    }

    protected void fillItem(BaseViewHolder helper, String item) {

        helper.setText(R.id.community,"示例小区");
        helper.setText(R.id.distance,"1.0KM");
        helper.setText(R.id.shop,"示例门店");
        helper.setText(R.id.send_price,"99元起送");
        helper.setText(R.id.time,"9：00-19：00");
    }
}
