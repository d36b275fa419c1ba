/*
 * Recycler adapter for order cards built on item_order_child. createBaseViewHolder makes the
 * library build the Butter Knife-bound ViewHolder, so convert can cast the holder and pass it,
 * with the item cast to String, to addGoodsViews, which fills the card's goods container. Every
 * data item must be a String, or the cast in convert throws ClassCastException.
 */
package com.calnelia.dcw.view.me.order.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calnelia.dcw.R;

public class OrderChildAdapter extends BaseQuickAdapter {

    /**
     * Reassigned on every row that is inflated, so it only holds the last inflater used.
     */
    private LayoutInflater inflater;

    public OrderChildAdapter() {
        super(R.layout.item_order_child);
    }

    @Override
    protected BaseViewHolder createBaseViewHolder(View view) {
        // Without this override the base holder type would be created, and the cast to ViewHolder
        // in convert would fail.
        return new ViewHolder(view);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, Object o) {
        // The String argument is passed through, but addGoodsViews does not read it.
        addGoodsViews((ViewHolder) baseViewHolder, (String) o);
    }

    protected void addGoodsViews(ViewHolder viewHolder, String goods) {
        // Always appends exactly two rows, whatever the goods value. goodsContainer is cleared
        // first, so a rebound holder does not keep its old rows.
        viewHolder.goodsContainer.removeAllViews();
        for (int i = 0; i < 2; i++) {
            inflater = LayoutInflater.from(mContext);
            View rootView = inflater.inflate(R.layout.item_order_goods_child, null);
            viewHolder.goodsContainer.addView(rootView);
        }
    }

    public static class ViewHolder extends BaseViewHolder {

        @BindView(R.id.iv_shop_type)
        ImageView ivShopType;
        @BindView(R.id.tv_shop_type)
        TextView tvShopType;
        @BindView(R.id.goods_container)
        LinearLayout goodsContainer;
        @BindView(R.id.return_goods)
        TextView returnGoods;
        @BindView(R.id.btn_grey)
        TextView btnGrey;
        @BindView(R.id.btn_theme)
        TextView btnTheme;
        @BindView(R.id.btn_container)
        LinearLayout btnContainer;

        public ViewHolder(View view) {
            super(view);
            // Fills the @BindView fields through the generated
            // OrderChildAdapter$ViewHolder_ViewBinding before any bind uses them.
            ButterKnife.bind(this, view);
        }
    }
}
