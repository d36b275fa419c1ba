/*
 * Renders one card for a group detail inside a vlayout DelegateAdapter section. The fragment
 * supplies the activity used for inflation and is passed to the image helper. The detail arrives
 * later through setJoinGroupDetail, which stores it and triggers a rebind. Until then the single
 * row is created but binding returns early, so its views keep their layout defaults.
 */
package com.calnelia.dcw.fresh.renovation;

import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.calnelia.dcw.R;
import com.calnelia.dcw.bean.fresh.goods.FreshJoinGroupDetailBean;
import com.calnelia.framework.utils.GlideHelper;
import com.calnelia.framework.utils.SysUtils;

/**
 * 生鲜拼团详情中的拼团商品卡片: 图片、名称、拼团价、原价与团口号
 */
public class FreshSpellGoodsAdapter extends DelegateAdapter.Adapter<FreshSpellGoodsAdapter.ViewHolder> {
    private FreshJoinGroupDetailFragment fragment;
    private LayoutHelper layoutHelper;
    /**
     * Null until setJoinGroupDetail is called. onBindViewHolder checks it first.
     */
    private FreshJoinGroupDetailBean groupDetail;

    public FreshSpellGoodsAdapter(FreshJoinGroupDetailFragment fragment, LayoutHelper layoutHelper) {
        this.fragment = fragment;
        this.layoutHelper = layoutHelper;
    }

    /**
     * Returns the helper given to the constructor, so the parent DelegateAdapter lays this section
     * out as the caller chose.
     */
    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates from fragment.getActivity(), which is null once the fragment is detached, so
        // holders must be created while it is attached.
        return new ViewHolder(LayoutInflater.from(fragment.getActivity()).inflate(R.layout.item_spell_share_goods, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        if (groupDetail == null) {
            return;
        }
        // The shop commodity takes precedence over the fresh one. When both are null, the name and
        // image keep their previous content.
        if (groupDetail.shopCommodityMainDTO != null) {
            holder.tvGoodsName.setText(groupDetail.shopCommodityMainDTO.getCommodityName());
            GlideHelper.getInstance().loadImage(fragment, groupDetail.shopCommodityMainDTO.getCommodityImg(), holder.ivGoods);
        } else if (groupDetail.freshCommodityMainDTO != null) {
            holder.tvGoodsName.setText(groupDetail.freshCommodityMainDTO.commodityName);
            GlideHelper.getInstance().loadImage(fragment, groupDetail.freshCommodityMainDTO.commodityImg, holder.ivGoods);
        }
        // 拼团价取各档拼团中的最低价
        if (groupDetail.freshBuyGroupDTOList != null && groupDetail.freshBuyGroupDTOList.size() > 0) {
            // Seeds with the first entry, then takes the minimum over all entries, including the
            // first again. For example, prices 29.9, 19.9 and 25.0 leave 19.9. A null or empty
            // list leaves the price text untouched.
            double groupPrice = groupDetail.freshBuyGroupDTOList.get(0).price;
            for (FreshJoinGroupDetailBean.FreshBuyGroupDTOListEntity group : groupDetail.freshBuyGroupDTOList) {
                groupPrice = Math.min(groupPrice, group.price);
            }
            holder.tvCurrentPrice.setText("¥" + SysUtils.calculateProfit(groupPrice));
        }
        // The old price uses the first spec only, and only when its marketPrice is non-null.
        // Otherwise the text keeps its previous value.
        if (groupDetail.freshBuySpecAndStockList != null && groupDetail.freshBuySpecAndStockList.size() > 0
                && groupDetail.freshBuySpecAndStockList.get(0).marketPrice != null) {
            holder.tvOldPrice.setText("¥" + SysUtils.calculateProfit(groupDetail.freshBuySpecAndStockList.get(0).marketPrice));
            // OR-ing the strike-through bit keeps the paint's other flags. Setting it again on a
            // rebind changes nothing, since the bit is already on.
            holder.tvOldPrice.getPaint().setFlags(holder.tvOldPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }
        // A null or empty slogan becomes an empty string, so a previous slogan on the row is
        // cleared.
        holder.tvDesc.setText(TextUtils.isEmpty(groupDetail.slogan) ? "" : groupDetail.slogan);
    }

    @Override
    public int getItemCount() {
        // Always exactly one row, even before data arrives. In that case the row binds nothing.
        return 1;
    }

    /**
     * notifyDataSetChanged rebinds the single row with the new detail. Like other RecyclerView
     * updates, call it on the main thread.
     */
    public void setJoinGroupDetail(FreshJoinGroupDetailBean groupDetail) {
        this.groupDetail = groupDetail;
        notifyDataSetChanged();
    }

    /**
     * Looks up the five views once per holder, so binding does not repeat findViewById calls.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivGoods;
        TextView tvGoodsName;
        TextView tvCurrentPrice;
        TextView tvOldPrice;
        TextView tvDesc;

        ViewHolder(View itemView) {
            super(itemView);
            ivGoods = itemView.findViewById(R.id.iv_goods);
            tvGoodsName = itemView.findViewById(R.id.tv_goods_name);
            tvCurrentPrice = itemView.findViewById(R.id.tv_current_price);
            tvOldPrice = itemView.findViewById(R.id.tv_old_price);
            tvDesc = itemView.findViewById(R.id.tv_desc);
        }
    }
}
