/*
 * Renders each group-buying commodity as a card in the nested list, showing image, name, slogan
 * and a price block chosen by newcomer mode. BaseQuickAdapter calls convert for each row, and
 * convert delegates to bindItem. setNewcomerMode affects only rows bound after the call. The card
 * and its to-spell button both open the group detail screen by route with the item's buyMainId.
 * The button also posts a NewcomerSpellEvent when the row was drawn in newcomer style.
 */
package com.calnelia.dcw.view.NewbornZone;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calnelia.dcw.R;
import com.calnelia.dcw.bean.newbornzone.GroupBuyingBean;
import com.calnelia.framework.event.EventBus2;
import com.calnelia.framework.event.EventMessages;
import com.calnelia.framework.utils.GlideHelper;
import com.calnelia.framework.utils.SysUtils;

public class NewbornZoneSpellSubAdapter extends BaseQuickAdapter<GroupBuyingBean.GroupCommodityDTOListBean, NewbornZoneSpellSubAdapter.ViewHolder> {
    private Context context;

    private boolean newcomerActive = false;

    public NewbornZoneSpellSubAdapter(Context context) {
        super(R.layout.item_newbornzone_spell);
        this.context = context;
    }

    @Override
    protected void convert(ViewHolder helper, GroupBuyingBean.GroupCommodityDTOListBean item) {

        bindItem(helper, item);

    }

    protected void bindItem(ViewHolder holder, final GroupBuyingBean.GroupCommodityDTOListBean item) {

        // Only the first entry of a comma-separated image list is shown, so "a.jpg,b.jpg" loads
        // a.jpg. An empty or null field passes an empty URL, with bg_crowd as the placeholder
        // argument.
        String imgUrl = "";
        if (!TextUtils.isEmpty(item.commodityImg)) {
            if (item.commodityImg.contains(",")) {
                imgUrl = item.commodityImg.split(",")[0];
            } else {
                imgUrl = item.commodityImg;
            }
        }
        GlideHelper.getInstance().loadImage(context, imgUrl, holder.mIvPic, R.drawable.bg_crowd);

        // Text is reset to empty rather than left alone, because recycled holders would otherwise
        // keep a previous row's text.
        if (!TextUtils.isEmpty(item.commodityName))
            holder.mTvTitle.setText(item.commodityName);
        else
            holder.mTvTitle.setText("");

        if (!TextUtils.isEmpty(item.slogan))
            holder.mTvDesc.setText(item.slogan);
        else
            holder.mTvDesc.setText("");

        // A row is in newcomer style only if the mode is on and discountPrice parses above zero.
        // With the mode on, "5" qualifies, while "0" or an empty value takes the normal branch. A
        // non-numeric discountPrice throws NumberFormatException here.
        final boolean newcomerItem = newcomerActive && !TextUtils.isEmpty(item.discountPrice) && Double.valueOf(item.discountPrice) > 0;
        if (newcomerItem) { //新人拼团
            holder.mIvNewcomer.setVisibility(View.VISIBLE);
            String needFee = SysUtils.getFinalPrice(item.price, item.discountPrice);
            holder.mTvPrice.setText(needFee + "元");
            if (!TextUtils.isEmpty(item.specPrice)){
                String specFee = SysUtils.calculateProfit(Double.valueOf(item.specPrice));
                holder.mTvOldPrice.setText("/原价" + specFee);
            } else
                holder.mTvOldPrice.setText("/原价0.00");
            holder.mTvOldPrice.setVisibility(View.VISIBLE);
        } else { //普通拼团
            holder.mIvNewcomer.setVisibility(View.GONE);
            // An empty price shows zero, and a non-empty, non-numeric price throws from
            // Double.valueOf.
            if (!TextUtils.isEmpty(item.price)) {
                String needFee = SysUtils.calculateProfit(Double.valueOf(item.price));
                holder.mTvPrice.setText(needFee + "元");
            } else
                holder.mTvPrice.setText("0.00元");
            // Both branches set the visibility of the badge and the old price, so a recycled
            // holder never keeps the other branch's state.
            holder.mTvOldPrice.setVisibility(View.GONE);
        }

        holder.mCardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openGroupDetail(String.valueOf(item.buyMainId));
            }
        });

        holder.mTvToSpell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openGroupDetail(String.valueOf(item.buyMainId));
                // newcomerItem is captured at bind time, so the event follows how the row was
                // drawn, not the mode at the time of the tap.
                if (newcomerItem)
                    EventBus2.post(new EventMessages.NewcomerSpellEvent(true));
            }
        });
    }



    /**
     * greenChannel makes this navigation skip ARouter interceptors.
     */
    private void openGroupDetail(String id) {
        ARouter.getInstance().build("/strict/group/detail/SpellGroupDetailFragment")
                .withString("buyMainId", id).greenChannel().navigation();
    }

    public void setNewcomerMode(boolean active) {
        this.newcomerActive = active;
    }

    public class ViewHolder extends BaseViewHolder {
        @BindView(R.id.card_view)
        LinearLayout mCardView;
        @BindView(R.id.iv_pic)
        ImageView mIvPic;
        @BindView(R.id.iv_newcomer)
        ImageView mIvNewcomer;
        @BindView(R.id.tv_reward_price)
        TextView mTvRewardPrice;
        @BindView(R.id.tv_title)
        TextView mTvTitle;
        @BindView(R.id.tv_desc)
        TextView mTvDesc;
        @BindView(R.id.tv_price)
        TextView mTvPrice;
        @BindView(R.id.tv_old_price)
        TextView mTvOldPrice;
        @BindView(R.id.tv_to_spell)
        TextView mTvToSpell;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
