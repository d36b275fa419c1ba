/*
 * Renders order rows, each with number, item count, paid total, shop name, status-dependent action
 * buttons and a goods list built at bind time. convert casts each item to RecordListBean and
 * passes it to bindOrder, with the ViewHolder that createBaseViewHolder supplies. expandStates,
 * keyed by layout position, decides whether a row shows all its goods or only the first three.
 * toggleExpand flips that entry and rebinds the row. expandStates needs an entry for each bound
 * position, so the caller fills it through setExpandStates, which also refreshes the whole list.
 */
package com.calnelia.dcw.fresh.mine.order;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calnelia.dcw.R;
import com.calnelia.dcw.bean.fresh.FreshOrderBean;
import com.calnelia.dcw.utils.DFUtils;
import com.calnelia.framework.utils.GlideHelper;
import com.calnelia.framework.utils.SysUtils;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;

public class FreshOrderAdapter extends BaseQuickAdapter {

    /**
     * Maps a row's layout position to Shrink, where at most three goods show, or Spread, where all
     * show. The getter hands out this live map.
     */
    private LinkedHashMap<Integer, OrderExpandState> expandStates = new LinkedHashMap<>();

    public FreshOrderAdapter(@Nullable List data) {
        super(R.layout.item_fresh_order, data);
    }

    public LinkedHashMap<Integer, OrderExpandState> getExpandStates() {
        return expandStates;
    }

    public void setExpandStates(
        LinkedHashMap<Integer, OrderExpandState> expandStates) {
        this.expandStates = expandStates;
        // Every row is rebound because any position's state may have changed.
        notifyDataSetChanged();
    }

    @Override
    protected BaseViewHolder createBaseViewHolder(ViewGroup parent, int layoutResId) {
        // Supplies the ButterKnife-bound holder so that convert can cast the helper to it.
        return new ViewHolder(getItemView(layoutResId, parent));
    }

    /**
     * Implement this method and use the helper to adapt the view to the given item.
     *
     * @param helper A fully initialized helper.
     * @param order  The item that needs to be displayed.
     */
    @Override
    protected void convert(BaseViewHolder helper, Object order) {
        // The adapter is raw, so items arrive as Object. Any item that is not a RecordListBean
        // throws ClassCastException here.
        bindOrder((ViewHolder) helper, (FreshOrderBean.RecordListBean) order);
    }

    protected void bindOrder(ViewHolder holder, FreshOrderBean.RecordListBean order) {
        List<FreshOrderBean.RecordListBean.CommodityUnitDTOListBean> goodsList = order.commodityUnitDTOList;

        // Orders with no goods bind with an empty goods list, and orders with no status show as
        // closed, so the row never keeps what its holder last showed.
        if (goodsList == null) {
            goodsList = Collections.emptyList();
        }

        holder.tvOrderNum.setText(order.mainOrderNo);
        // With sumCount 3 this reads 共3件商品. realPayMoney goes through SysUtils.calculateProfit
        // before the 实付 prefix is added.
        holder.tvCount.setText(String.format("共%d件商品", order.sumCount));
        holder.tvTotalPrice.setText(String.format("  实付:¥%s", SysUtils.calculateProfit(order.realPayMoney)));
        if (!TextUtils.isEmpty(order.storeName)) {
            holder.tvShopName.setText(order.storeName);
        } else {
            holder.tvShopName.setText("示例商城");
        }

        // The expand control appears only for more than three goods, matching the three-item
        // cutoff in the goods loop below.
        holder.tvDropDown.setVisibility(goodsList != null && goodsList.size() > 3 ? View.VISIBLE : View.GONE);
        // The listener is reset on each bind and reads the position at click time, so a recycled
        // holder toggles the row it now shows.
        holder.tvDropDown.setOnClickListener(v -> toggleExpand(holder, v));

        // Taps on pay, the other action and the goods area go to the base adapter's item child
        // click handling, not to code here.
        holder.addOnClickListener(R.id.tv_pay).addOnClickListener(R.id.tv_other).addOnClickListener(R.id.ll_container);

        // Reset to visible first so a holder reused from a SUCCESS or closed row shows its bar
        // again; those two cases hide it.
        holder.llBottom.setVisibility(View.VISIBLE);
        switch (order.status == null ? "" : order.status) {
            // 待收货--待取货/待收货--配送/待付款
            case "WAIT_PICKUP":
            case "WAIT_RECEIPT":
                // 待收货 配送到家
                if (!TextUtils.isEmpty(order.receiveType) && order.receiveType.equals("DELIVERY")) {
                    holder.tvStatus.setText("待收货");
                    holder.tvPay.setText("确认收货");
                    holder.tvOther.setVisibility(View.GONE);
                    holder.tvPay.setVisibility(View.VISIBLE);
                    holder.underline.setVisibility(View.VISIBLE);
                    holder.llBottom.setVisibility(View.VISIBLE);
                    // 待取货 门店自取
                } else {
                    holder.tvStatus.setText("待取货");
                    holder.tvOther.setVisibility(View.VISIBLE);
                    holder.tvOther.setText("门店地址");
                    holder.tvPay.setText("取货码");
                    holder.tvPay.setVisibility(View.VISIBLE);
                    holder.underline.setVisibility(View.VISIBLE);
                    holder.llBottom.setVisibility(View.VISIBLE);
                }
                break;
            case "WAIT_PAYMENT":
                // llBottom stays visible from the reset before the switch.
                holder.tvStatus.setText("待付款");
                holder.tvPay.setText("付款");
                holder.tvPay.setVisibility(View.VISIBLE);
                holder.tvOther.setVisibility(View.GONE);
                holder.underline.setVisibility(View.VISIBLE);
                break;
            case "SUCCESS":
                holder.tvStatus.setText("交易成功");
                holder.tvPay.setVisibility(View.GONE);
                holder.tvOther.setVisibility(View.GONE);
                holder.underline.setVisibility(View.GONE);
                holder.llBottom.setVisibility(View.GONE);
                break;
            default:
                holder.tvStatus.setText("交易关闭");
                holder.tvPay.setVisibility(View.GONE);
                holder.tvOther.setVisibility(View.GONE);
                holder.underline.setVisibility(View.GONE);
                holder.llBottom.setVisibility(View.GONE);
                break;
        }
        // A recycled holder still holds the previous order's goods views, so they are removed
        // before new ones are added.
        holder.llContainer.removeAllViews();
        for (int i = 0; i < goodsList.size(); i++) {
            FreshOrderBean.RecordListBean.CommodityUnitDTOListBean goodsBean = goodsList.get(i);
            // A null entry ends the whole method, so only the goods before it stay shown.
            if (goodsBean == null) {
                return;
            }
            // In Shrink only indexes 0 to 2 inflate: with five goods the method returns at i = 3,
            // leaving three views and the label 展开. In Spread all five are added under 收起.
            if (expandStates.get(holder.getLayoutPosition()).equals(OrderExpandState.Shrink)) {
                holder.tvDropDown.setText("展开");
                if (i >= 3) {
                    return;
                }
            } else {
                holder.tvDropDown.setText("收起");
            }
            // Inflated without a parent, so match-parent width parameters are set explicitly
            // before it joins the container.
            View container = LayoutInflater.from(mContext).inflate(R.layout.item_fresh_order_view, null);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            container.setLayoutParams(layoutParams);
            holder.llContainer.addView(container);
            ImageView ivGoods = container.findViewById(R.id.iv_goods_img);
            TextView tv_goods_name = container.findViewById(R.id.tv_goods_name);
            TextView tv_goods_desc = container.findViewById(R.id.tv_specname);
            TextView tv_goods_price = container.findViewById(R.id.tv_goods_price);
            TextView tv_goods_num = container.findViewById(R.id.tv_goods_num);
            GlideHelper.getInstance().loadImage(mContext, goodsBean.headImg, ivGoods, R.drawable.bg_crowd);
            tv_goods_name.setText(goodsBean.commodityName);
            tv_goods_desc.setText(goodsBean.specName);
            try {
                if (!TextUtils.isEmpty(goodsBean.realAmount)) {
                    // realAmount is parsed and passed to DFUtils.divide with counts, then
                    // formatted. A failure in parsing or dividing is swallowed, and the price
                    // keeps the text of the freshly inflated layout.
                    tv_goods_price.setText(SysUtils.calculateProfit(DFUtils.divide(Double.parseDouble(goodsBean.realAmount), goodsBean.counts)));
                }
            } catch (Exception e) {
            }
            tv_goods_num.setText(String.format("x%d", goodsBean.counts));
            holder.llContainer.requestLayout();
        }
    }

    private void toggleExpand(ViewHolder holder, View v) {
        // The position read at click time keys the map. Rebinding the row makes bindOrder redraw
        // its goods and label from the flipped state.
        OrderExpandState state = expandStates.get(holder.getLayoutPosition());
        expandStates.put(holder.getLayoutPosition(), state.equals(OrderExpandState.Shrink) ? OrderExpandState.Spread : OrderExpandState.Shrink);
        notifyItemChanged(holder.getLayoutPosition());
    }

    /**
     * Every binding is optional, so any field may be null if its id is absent from the row layout.
     */
    public class ViewHolder extends BaseViewHolder {


        @Nullable
        @BindView(R.id.tv_status)
        TextView tvStatus;
        @Nullable
        @BindView(R.id.tv_order_num)
        TextView tvOrderNum;
        @Nullable
        @BindView(R.id.tv_time)
        TextView tvTime;
        @Nullable
        @BindView(R.id.ll_container)
        LinearLayout llContainer;
        @Nullable
        @BindView(R.id.tv_drop_down)
        TextView tvDropDown;
        @Nullable
        @BindView(R.id.tv_count)
        TextView tvCount;
        @Nullable
        @BindView(R.id.tv_total_price)
        TextView tvTotalPrice;
        @Nullable
        @BindView(R.id.tv_pay)
        TextView tvPay;
        @Nullable
        @BindView(R.id.tv_other)
        TextView tvOther;
        @Nullable
        @BindView(R.id.under_line)
        View underline;
        @Nullable
        @BindView(R.id.ll_bottom)
        LinearLayout llBottom;
        @Nullable
        @BindView(R.id.tv_shop_name)
        TextView tvShopName;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
