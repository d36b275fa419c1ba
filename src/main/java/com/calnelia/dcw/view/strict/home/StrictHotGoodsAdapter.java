/*
 * Lists hot commodities in a vlayout page, one row per stored entry. Each row shows an image,
 * name, price and spec, and opens the commodity detail screen when tapped. setCommodities drops
 * the first entry of the given list, stores the rest and triggers a rebind, and getItemCount
 * follows the stored list's size. bindItemViewHolder fills each row by its position and attaches a
 * click listener that reads the stored list again at tap time.
 */
package com.calnelia.dcw.view.strict.home;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calnelia.dcw.R;
import com.calnelia.dcw.bean.goods.StrictMainHomeDTO;
import com.calnelia.framework.utils.GlideHelper;
import com.calnelia.framework.utils.SysUtils;

import java.util.List;

public class StrictHotGoodsAdapter extends DelegateAdapter.Adapter {
    private LayoutHelper layoutHelper;
    private Context context;
    /**
     * This is the list passed to setCommodities itself, not a copy. It is null until then, which
     * gives zero rows.
     */
    private List<StrictMainHomeDTO.AppCommodityListBean> commodities;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createItemViewHolder only creates HotGoodsViewHolder instances.
        bindItemViewHolder((BaseViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    public StrictHotGoodsAdapter(Context context, LayoutHelper layoutHelper) {
        this.layoutHelper = layoutHelper;
        this.context = context;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    public BaseViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return new HotGoodsViewHolder(LayoutInflater.from(context).inflate(R.layout.item_hot_sale, parent, false));
    }

    public void bindItemViewHolder(BaseViewHolder holder, final int position) {
        if (holder instanceof HotGoodsViewHolder) {
            HotGoodsViewHolder viewHolder = (HotGoodsViewHolder) holder;
            // Rows are filled only when data exists. The click listener below is attached either
            // way and does its own checks.
            if (commodities != null && commodities.size() != 0) {
                // position is in range because getItemCount returns the size of this same list.
                StrictMainHomeDTO.AppCommodityListBean appCommodityListBean = commodities.get(position);
                if (appCommodityListBean != null) {
                    GlideHelper.getInstance().loadImage(context, appCommodityListBean.getCommodityImg(), viewHolder.itemHotSaleImg);
                    viewHolder.name.setText(appCommodityListBean.getCommodityName());
                    viewHolder.itemHotSalePrice.setText("￥" + SysUtils.calculateProfit(appCommodityListBean.getPrice()));
                    viewHolder.itemHotSaleWeight.setText("/" + appCommodityListBean.getSpecName());
                    viewHolder.ivSelfSupport.setVisibility(!TextUtils.isEmpty(appCommodityListBean.saleType) && !TextUtils.isEmpty(appCommodityListBean.sellerType) && appCommodityListBean.saleType.equals("NORMAL")
                            && appCommodityListBean.sellerType.equals("official") ? View.VISIBLE : View.GONE);
                    viewHolder.ivSelfSupport.setVisibility(View.GONE);
                }
            }
            // A new listener replaces the one set when the holder last showed another row.
            // position is captured as the row index at bind time.
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The list is read at tap time, so a null or emptied list makes the tap do
                    // nothing.
                    if (commodities == null || commodities.size() == 0) return;
                    StrictMainHomeDTO.AppCommodityListBean appCommodityListBean = commodities.get(position);
                    if (appCommodityListBean == null) return;
                    // greenChannel skips ARouter interceptors, and buyMainId goes as a string
                    // extra.
                    ARouter.getInstance().build("/strict/commodity/detail/CommodityDetailFragment")
                            .withString("buyMainId", String.valueOf(appCommodityListBean.getBuyMainId()))
                            .greenChannel()
                            .navigation();
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Zero rows until setCommodities has been called.
        return commodities == null ? 0 : commodities.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The same constant view type is reported for every row.
        return 61;
    }

    /**
     * Removes element 0 from the caller's own list, which must be non-null and non-empty, and
     * keeps that list, so later changes the caller makes to it are seen here. For example, given
     * five commodities, four rows remain and the caller's list now holds those four.
     */
    public void setCommodities(List<StrictMainHomeDTO.AppCommodityListBean> commodities) {
        commodities.remove(0);
        this.commodities = commodities;
        notifyDataSetChanged();
    }

    /**
     * ButterKnife.bind in the constructor fills these fields from the annotated ids in
     * item_hot_sale.
     */
    public class HotGoodsViewHolder extends BaseViewHolder {
        @BindView(R.id.item_hot_sale_img)
        ImageView itemHotSaleImg;
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.item_hot_sale_price)
        TextView itemHotSalePrice;
        @BindView(R.id.item_hot_sale_weight)
        TextView itemHotSaleWeight;
        @BindView(R.id.iv_self_support)
        ImageView ivSelfSupport;

        public HotGoodsViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
