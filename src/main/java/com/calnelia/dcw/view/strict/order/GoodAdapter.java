/*
 * Adapter for an order confirmation list that mixes shop header rows and goods rows in one list.
 * Every entry is a ConfirmOrderShop whose item field holds the real bean. The constructor maps
 * each row type to its own layout. convert hands every entry to bindShopItem, which checks the
 * holder's view type and casts item to the matching shop or goods bean.
 */
package com.calnelia.dcw.view.strict.order;

import android.app.Activity;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calnelia.dcw.R;
import com.calnelia.dcw.bean.order.ConfirmOrder;
import com.calnelia.dcw.bean.order.ConfirmOrderShop;
import com.calnelia.framework.utils.GlideHelper;
import com.calnelia.framework.utils.SysUtils;

public class GoodAdapter extends BaseMultiItemQuickAdapter {
    public static final int TYPE_SHOP = 0;
    public static final int TYPE_GOOD = 1;
    private Activity activity;

    public GoodAdapter(Activity activity) {
        // Passing null starts the adapter with no rows.
        super(null);
        this.activity = activity;
        addItemType(TYPE_SHOP, R.layout.item_confirm_order_shop);
        addItemType(TYPE_GOOD, R.layout.item_confirm_order_good);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // Every entry must be a ConfirmOrderShop; any other type throws ClassCastException here.
        bindShopItem(helper, (ConfirmOrderShop) item);
    }

    protected void bindShopItem(final BaseViewHolder helper, ConfirmOrderShop entity) {
        if (helper.getItemViewType() == TYPE_SHOP) {
            // The type of entity.item must match the row type: a TYPE_SHOP row holds a shop bean
            // and a TYPE_GOOD row a goods bean, or the cast fails.
            ConfirmOrder.AppOrderShopDTOListBean item = (ConfirmOrder.AppOrderShopDTOListBean) entity.item;
            helper.setText(R.id.shop_name, "农场主：" + item.farmerName);
        } else if (helper.getItemViewType() == TYPE_GOOD) {
            ConfirmOrder.AppOrderShopDTOListBean.AppOrderGoodsDTOListBean item = (ConfirmOrder.AppOrderShopDTOListBean.AppOrderGoodsDTOListBean) entity.item;
            GlideHelper.getInstance().loadImage(activity, item.goodsImg, (ImageView) helper.getView(R.id.img), R.drawable.bg_crowd);
            helper.setText(R.id.name, item.goodsName);
            helper.setText(R.id.price, SysUtils.calculateProfit(item.price));
            helper.setText(R.id.spec, item.specName);
            // Quantity is shown with an "x" prefix, so counts 3 shows "x3".
            helper.setText(R.id.count, "x" + item.counts);
        }
    }
}
