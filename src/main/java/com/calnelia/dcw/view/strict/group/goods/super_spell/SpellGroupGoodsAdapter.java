/*
 * Renders one row per group-buy product inside a vlayout DelegateAdapter, using the LayoutHelper
 * its owner supplies. setData replaces the whole list and refreshes. Binding maps each product's
 * businessType to a tag image and type label, formats discount, price, reward and savings, and
 * loads the image through GlideHelper. It also wires the join button to open the group-buy detail
 * route with the product's buyMainId.
 */
package com.calnelia.dcw.view.strict.group.goods.super_spell;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.calnelia.dcw.R;
import com.calnelia.dcw.bean.spell.SpellHomeInfo;
import com.calnelia.framework.utils.GlideHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 超值拼团中一组拼团商品, 每个商品一行, 点"去拼团"打开拼团详情
 */
public class SpellGroupGoodsAdapter extends DelegateAdapter.Adapter<SpellGroupGoodsAdapter.GoodsHolder> {
    private Activity activity;
    private LayoutHelper layoutHelper;
    /**
     * The adapter's own list. setData clears and refills it rather than keeping the caller's list,
     * so later changes to that list do not reach the adapter.
     */
    private List<SpellHomeInfo.SpellGoodsBean> data = new ArrayList<>();

    public SpellGroupGoodsAdapter(Activity activity, LayoutHelper layoutHelper) {
        this.activity = activity;
        this.layoutHelper = layoutHelper;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // Returns the same helper every time, and the DelegateAdapter uses it to place this
        // adapter's rows.
        return layoutHelper;
    }

    @Override
    public GoodsHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new GoodsHolder(LayoutInflater.from(activity).inflate(R.layout.item_enjoy_spell_group_child, parent, false));
    }

    @Override
    public void onBindViewHolder(GoodsHolder holder, int position) {
        final SpellHomeInfo.SpellGoodsBean goods = data.get(position);
        holder.tvYuan.setText("¥");
        // businessType "13" gets the red tag and its own label. Every other type shares the yellow
        // tag, with "12", "5" and anything else mapped to three different labels.
        if ("13".equals(goods.businessType)) {
            holder.ivTag.setImageResource(R.mipmap.icon_spell_red_tag);
            holder.tvType.setText("超级团");
        } else {
            holder.ivTag.setImageResource(R.mipmap.icon_spell_yellow_tag);
            holder.tvType.setText("12".equals(goods.businessType) ? "优享团" : "5".equals(goods.businessType) ? "升团" : "常规团");
        }
        // An empty or null discount shows no text, while "8.5" becomes "8.5折".
        holder.tvDiscount.setText(TextUtils.isEmpty(goods.discount) ? "" : String.format("%s折", goods.discount));
        GlideHelper.getInstance().loadImage(activity, goods.commodityImg, holder.ivPic, R.drawable.bg_crowd);
        holder.tvTitle.setText(goods.commodityName);
        // peopleNo is turned into text with String.valueOf, so 3 shows as "3人团".
        holder.tvPeopleNum.setText(String.format("%s人团", String.valueOf(goods.peopleNo)));
        holder.tvPrice.setText(String.valueOf(goods.price));
        // %.2f rounds to two places, so a reward of 5.0 shows as "奖励5.00元". inveteReward and
        // saveMoney must hold a floating-point or decimal value, or formatting throws.
        holder.tvRewardPrice.setText(String.format("奖励%.2f元", goods.inveteReward));
        holder.tvThriftMoney.setText(String.format("拼团省¥%.2f", goods.saveMoney));
        // A fresh listener is set on every bind, so a recycled holder always navigates with the
        // product it currently shows.
        holder.tvSpell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // greenChannel makes ARouter skip its interceptors for this navigation.
                ARouter.getInstance().build("/strict/group/detail/SpellGroupDetailFragment")
                        .withString("buyMainId", String.valueOf(goods.buyMainId))
                        .greenChannel().navigation();
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Null is treated as an empty list, and the adapter refreshes either way.
     */
    public void setData(List<SpellHomeInfo.SpellGoodsBean> data) {
        this.data.clear();
        if (data != null) {
            this.data.addAll(data);
        }
        notifyDataSetChanged();
    }

    /**
     * Looks up the row's views once per inflated layout, so binding does not search for them
     * again.
     */
    static class GoodsHolder extends RecyclerView.ViewHolder {
        TextView tvYuan;
        ImageView ivTag;
        TextView tvType;
        TextView tvDiscount;
        ImageView ivPic;
        TextView tvTitle;
        TextView tvPeopleNum;
        TextView tvPrice;
        TextView tvRewardPrice;
        TextView tvThriftMoney;
        View tvSpell;

        GoodsHolder(View itemView) {
            super(itemView);
            tvYuan = itemView.findViewById(R.id.tv_yuan);
            ivTag = itemView.findViewById(R.id.iv_tag);
            tvType = itemView.findViewById(R.id.tv_type);
            tvDiscount = itemView.findViewById(R.id.tv_discount);
            ivPic = itemView.findViewById(R.id.iv_pic);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvPeopleNum = itemView.findViewById(R.id.tv_people_num);
            tvPrice = itemView.findViewById(R.id.tv_price);
            tvRewardPrice = itemView.findViewById(R.id.tv_reward_price);
            tvThriftMoney = itemView.findViewById(R.id.tv_thrift_money);
            tvSpell = itemView.findViewById(R.id.tv_spell);
        }
    }
}
