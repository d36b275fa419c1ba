/*
 * Multi-type recycler adapter for a confirm-order list. Each ConfirmOrderShop wraps either a
 * farmer shop header or one goods entry, and the holder's view type selects which binder runs.
 * Shop rows show the shop name, the total number of units across its goods, and an expand arrow.
 * Goods rows show the image, name, spec, price and count, with an editing stepper when editable is
 * true. The adapter never changes the data itself: arrow, plus, minus and count taps are passed to
 * OnGoodsChangeListener, which must update the list and refresh the adapter.
 */
package com.calnelia.dcw.view.me.order.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calnelia.dcw.R;
import com.calnelia.dcw.bean.order.ConfirmOrderShop;
import com.calnelia.dcw.bean.strict.StrictConfirmOrderBean;
import com.calnelia.framework.utils.GlideHelper;
import com.calnelia.framework.utils.SysUtils;

import java.util.List;

public class OrderGoodsAdapter extends BaseMultiItemQuickAdapter {
    /**
     * Each value is registered with its layout in the constructor; the item type of each data
     * entry must be one of them.
     */
    public static final int TYPE_SHOP = 0;
    public static final int TYPE_GOODS = 1;

    public interface OnGoodsChangeListener {
        void onShopToggled(String shopName, boolean show);

        /**
         * count is the row's current counts value at the moment it is tapped.
         */
        void onGoodsCountSet(int specId, int count);

        void onGoodsCountChanged(int specId, boolean add);
    }

    private boolean editable = true;
    private OnGoodsChangeListener listener;

    public OrderGoodsAdapter(List data) {
        super(data);
        addItemType(TYPE_SHOP, R.layout.item_strict_order_shop);
        addItemType(TYPE_GOODS, R.layout.item_strict_order_goods);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, Object o) {
        // Every data item must be a ConfirmOrderShop, or this cast throws.
        bindItem(baseViewHolder, (ConfirmOrderShop) o);
    }

    protected void bindItem(BaseViewHolder helper, ConfirmOrderShop item) {
        // A view type other than these two binds nothing.
        switch (helper.getItemViewType()) {
            case TYPE_SHOP:
                bindShop(helper, item);
                break;
            case TYPE_GOODS:
                bindGoods(helper, item);
                break;
        }
    }

    private void bindShop(BaseViewHolder helper, ConfirmOrderShop data1) {
        // An item of the wrong kind returns early, so the row keeps whatever a recycled holder
        // last showed.
        if (!(data1.item instanceof StrictConfirmOrderBean.FarmersEntity)) {
            return;
        }
        final StrictConfirmOrderBean.FarmersEntity shop = (StrictConfirmOrderBean.FarmersEntity) data1.item;
        if (shop == null) {
            return;
        }

        helper.setText(R.id.tv_farm_name, shop.farmerShopName);
        if (shop.goods != null) {
            // Counts are summed, not rows: two goods with counts 2 and 3 give "商品清单：(共5件)".
            int itemCount = 0;
            for (int i = 0; i < shop.goods.size(); i++) {
                StrictConfirmOrderBean.FarmersEntity.GoodsEntity goods = shop.goods.get(i);
                itemCount += goods.counts;
            }
            helper.setText(R.id.tv_count, String.format("商品清单：(共%d件)", itemCount));
        } else {
            helper.setText(R.id.tv_count, String.format("商品清单：(共0件)"));
        }
        // The arrow reflects the current isShow value, and a tap asks the listener for the
        // opposite value.
        helper.setImageResource(R.id.iv_top, shop.isShow ? R.mipmap.icon_strict_top_arrow : R.mipmap.icon_strict_down_arrow);
        helper.getView(R.id.iv_top).setOnClickListener(v -> onShopToggleClick(shop, v));
    }

    private void onShopToggleClick(StrictConfirmOrderBean.FarmersEntity shop, View v) {
        if (listener != null) {
            // The listener receives the shop's farmerName, not the farmerShopName shown in
            // tv_farm_name.
            listener.onShopToggled(shop.farmerName, !shop.isShow);
        }
    }

    private void bindGoods(BaseViewHolder helper, ConfirmOrderShop data1) {
        // Both visibilities are set before the type check, so they follow editable even when the
        // item is not a goods entry.
        helper.getView(R.id.ll_edit_count).setVisibility(editable ? View.VISIBLE : View.GONE);
        helper.getView(R.id.tv_count).setVisibility(editable ? View.GONE : View.VISIBLE);

        if (!(data1.item instanceof StrictConfirmOrderBean.FarmersEntity.GoodsEntity)) {
            return;
        }

        final StrictConfirmOrderBean.FarmersEntity.GoodsEntity goods = (StrictConfirmOrderBean.FarmersEntity.GoodsEntity) data1.item;
        if (goods == null) {
            return;
        }
        // For counts 3 this shows "x3"; it is visible only when editable is false.
        helper.setText(R.id.tv_count, String.valueOf("x" + goods.counts));

        GlideHelper.getInstance().loadImage(mContext, goods.goodImg, (ImageView) helper.getView(R.id.img),R.drawable.bg_crowd);
        // The same counts value goes into et_num, which is visible only in edit mode.
        helper.setText(R.id.tv_name, goods.goodName).setText(R.id.tv_spec, goods.specName)
                .setText(R.id.tv_sale_price, "¥" + SysUtils.calculateProfit(goods.price)).setText(R.id.et_num, String.valueOf(goods.counts));
        helper.getView(R.id.tv_increase).setOnClickListener(v -> onIncreaseClick(goods, v));
        helper.getView(R.id.fl_reduce).setOnClickListener(v -> onReduceClick(goods, v));
        ((TextView) helper.getView(R.id.et_num)).setOnClickListener(v -> onCountClick(goods, v));
    }

    private void onIncreaseClick(StrictConfirmOrderBean.FarmersEntity.GoodsEntity goods, View v) {
        if (listener != null) {
            // buySpecId identifies the row to the listener; true means add one, and false is sent
            // by the reduce button.
            listener.onGoodsCountChanged(goods.buySpecId, true);
        }
    }

    private void onReduceClick(StrictConfirmOrderBean.FarmersEntity.GoodsEntity goods, View v) {
        if (listener != null) {
            listener.onGoodsCountChanged(goods.buySpecId, false);
        }
    }

    private void onCountClick(StrictConfirmOrderBean.FarmersEntity.GoodsEntity goods, View v) {
        if (listener != null) {
            // Passes the spec id and the current count; any new value must come back through the
            // listener's own update.
            listener.onGoodsCountSet(goods.buySpecId, goods.counts);
        }
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
        // Rebinds every row so that the stepper and plain-count visibility switch together.
        notifyDataSetChanged();
    }

    public void setOnGoodsChangeListener(OnGoodsChangeListener listener) {
        // While no listener is set, every tap on the arrow, stepper or count is ignored.
        this.listener = listener;
    }
}
