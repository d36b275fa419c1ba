/*
 * Binds SpellGroupBean items into group-buy cards: convert hands each row to bindItem, which sizes
 * the card and image from the screen width and fills the type tag, discount, grouped count, price,
 * savings and commission. It also sets a click that routes to the group detail screen with the
 * item's buyMainId. Two adapter-wide flags, changed through updateFlags, switch cards with a
 * positive discountPrice between a discount-price layout and the normal savings layout. The nested
 * ViewHolder gets its fields through ButterKnife and saves the item's original top margin, which
 * bindItem uses to restore margins on recycled cards.
 */
package com.calnelia.dcw.view.strict.spellgroup;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calnelia.dcw.R;
import com.calnelia.dcw.bean.spell.SpellGroupBean;
import com.calnelia.framework.utils.GlideHelper;
import com.calnelia.framework.utils.StringUtils;
import com.calnelia.framework.utils.SysUtils;

public class SpellGroupMainGroupBuySubAdapter extends BaseQuickAdapter<SpellGroupBean, SpellGroupMainGroupBuySubAdapter.ViewHolder> {


    /**
     * When either this flag or isPromoted is true, items with a positive discountPrice use the
     * discount-price layout; both change only through updateFlags.
     */
    private boolean isNewcomer = false;  //是否为新人
    private boolean isPromoted = false;

    private Context context;
    @Override
    protected void convert(ViewHolder helper, SpellGroupBean item) {
        bindItem(helper,item);
    }

    public SpellGroupMainGroupBuySubAdapter(Context context) {
        super(R.layout.item_spellgroup_main_buy_sub);
        this.context = context;
    }

    protected void bindItem(ViewHolder viewHolder, final SpellGroupBean data) {
        int sw = SysUtils.getScreenSize(context)[0];

        // Card width is the screen width minus 22dp. For example, if dip2px gives 66 px on a 1080
        // px screen, cardWidth is 1014 and the square image side is (int)(1014 ×
        // 0.3107344632768362) = 315.
        int cardWidth = sw - SysUtils.dip2px(context, 22.0F);
        ImageView ivPic = (ImageView) viewHolder.getView(R.id.iv_pic);
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) ivPic.getLayoutParams();
        lp.width = lp.height = (int) (cardWidth * 0.3107344632768362);

        ivPic.setLayoutParams(lp);
        GlideHelper.getInstance().loadImage(context,data.commodityImg,ivPic,R.drawable.bg_crowd);
        CardView cardView = (CardView) viewHolder.getView(R.id.card_view);
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) cardView.getLayoutParams();
        layoutParams.width = cardWidth;
        // Only the first item has its top margin set to 0; others keep the layout's own margin.
        if (viewHolder.getLayoutPosition() == 0) {
            layoutParams.topMargin = 0;
        } else {
            layoutParams.topMargin = viewHolder.mTopMargin;
        }
        cardView.setLayoutParams(layoutParams);


        // flag becomes 1 only for business types "12" and "13". It is one of the conditions for
        // showing the commission row below.
        int flag = 0;
        viewHolder.mTvYuan.setText("¥");
        viewHolder.mTvPeopleNum.setText(String.format("%s人团", String.valueOf(data.peopleNo)));

        //设置类型
        viewHolder.mIvTag.setImageDrawable(null);
        viewHolder.mTvType.setText("");
        // The tag image and type text are cleared just above, so a recycled card whose
        // businessType is empty, or not 4, 5, 12 or 13, shows no tag left over from an earlier
        // item.
        if (!StringUtils.isEmpty(data.businessType)) {
            switch (data.businessType) {
                case "4":
                    viewHolder.mIvTag.setImageResource(R.mipmap.icon_spell_yellow_tag);
                    viewHolder.mTvType.setText("常规团");
                    break;
                case "5":

                    viewHolder.mIvTag.setImageResource(R.mipmap.icon_spell_yellow_tag);
                    viewHolder.mTvType.setText("升团");
                    break;
                case "12":
                    viewHolder.mIvTag.setImageResource(R.mipmap.icon_spell_yellow_tag);
                    viewHolder.mTvType.setText("优享团");
                    flag = 1;
                    break;
                case "13":
                    viewHolder.mIvTag.setImageResource(R.mipmap.icon_spell_red_tag);
                    viewHolder.mTvType.setText("超级团");
                    // For type "13" the people text set above is replaced, changing the suffix
                    // from 人团 to 人成团.
                    viewHolder.mTvPeopleNum.setText(String.format("%s人成团", String.valueOf(data.peopleNo)));
                    flag = 1;
                    break;
            }
        }

        //设置折扣
        if (!StringUtils.isEmpty(data.discount)) {
            viewHolder.mTvDiscount.setText(String.format("%s折", data.discount));
        } else {
            viewHolder.mTvDiscount.setText("");
        }

        //设置已成团
        if (!TextUtils.isEmpty(data.groupedNum)) {
            viewHolder.mTvHaveGroup.setText("已团" + data.groupedNum + "件");
        } else {
            viewHolder.mTvHaveGroup.setText("已团0件");
        }

        GlideHelper.getInstance().loadImage(context, data.commodityImg, viewHolder.mIvPic);
        viewHolder.mTvTitle.setText(data.commodityName);

        //设置现价
        if (!TextUtils.isEmpty(data.price)) {
            // A non-empty price is parsed as a double and formatted by calculateProfit; an empty
            // or null price shows the literal "00".
            viewHolder.mTvPrice.setText(SysUtils.calculateProfit(Double.valueOf(data.price)));
        } else {
            viewHolder.mTvPrice.setText("00");
        }

        viewHolder.mTvRewardPrice.setText(context.getResources().getString(R.string.invite_gift_txt));
        viewHolder.mTvThriftMoney.setText(SysUtils.calculateProfit(data.saveMoney));

        //设置佣金
        try {
            // The commission row is shown only for type "12" or "13" with a beGroupReward that
            // parses above 0. If parsing throws, the catch leaves the row's visibility as it was
            // from the holder's previous binding.
            if (flag != 0 && !TextUtils.isEmpty(data.beGroupReward) && Double.valueOf(data.beGroupReward) > 0
                    && !StringUtils.isEmpty(data.businessType)
                    && (data.businessType.equals("13") || data.businessType.equals("12"))) {
                viewHolder.mRlCommission.setVisibility(View.VISIBLE);
                viewHolder.mTvCommissionPrice.setText(SysUtils.calculateProfit(Double.valueOf(data.beGroupReward), 1) + "元");
            } else {
                viewHolder.mRlCommission.setVisibility(View.GONE);
            }
        } catch (Exception r) {
            //ignore
        }

        // The lambda captures this row's data, so a tap opens the item bound at that moment.
        viewHolder.itemView.setOnClickListener(v -> navigateToDetail(data, v));

        // The reward label is visible only when isShowReward is exactly "1"; null, empty or any
        // other value hides it.
        viewHolder.mTvRewardPrice.setVisibility(StringUtils.isEmpty(data.isShowReward)||
            !data.isShowReward.equals("1") ? View.GONE : View.VISIBLE);

        if ((isNewcomer || isPromoted) && !TextUtils.isEmpty(data.discountPrice)&&(Double.valueOf(data.discountPrice)>0)) {  //新人专享
            viewHolder.mTvNewComerPrice.setVisibility(View.VISIBLE);
            viewHolder.mLlSpellSave.setVisibility(View.GONE);
            // getFinalPrice reads the price text already set above, so this must run after the
            // normal price is written.
            viewHolder.mTvPrice.setText(SysUtils.getFinalPrice(viewHolder.mTvPrice.getText().toString(),data.discountPrice));

            if (!TextUtils.isEmpty(data.specPrice)) {
                viewHolder.mTvOldPrice.setVisibility(View.VISIBLE);
                viewHolder.mTvOldPrice.setText(SysUtils.calculateProfit(Double.valueOf(data.specPrice)));
                // Strike-through is added to the paint's existing flags.
                viewHolder.mTvOldPrice.getPaint().setFlags(viewHolder.mTvOldPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG); //中划线
            } else {
                viewHolder.mTvOldPrice.setVisibility(View.GONE);
            }

        } else {  //普通拼团
            // Normal layout: the discount label and old price are hidden and the savings block is
            // shown again, undoing the discount branch on a recycled card.
            viewHolder.mTvNewComerPrice.setVisibility(View.GONE);
            viewHolder.mLlSpellSave.setVisibility(View.VISIBLE);
            viewHolder.mTvOldPrice.setVisibility(View.GONE);

        }
    }

    /**
     * buyMainId is sent as a string, and greenChannel makes ARouter skip its interceptors for this
     * route.
     */
    private static void navigateToDetail(SpellGroupBean data, View v) {
        ARouter.getInstance()
                .build("/strict/group/detail/SpellGroupDetailFragment")
                .withString("buyMainId", String.valueOf(data.buyMainId))
                .greenChannel().navigation();
    }


    /**
     * notifyDataSetChanged rebinds every row, so the choice between the discount and normal price
     * layouts follows the new flags.
     */
    public void updateFlags(boolean isNewcomer, boolean isPromote) {
        this.isNewcomer = isNewcomer;
        this.isPromoted = isPromote;
        notifyDataSetChanged();
    }
    public class ViewHolder extends BaseViewHolder {
        @BindView(R.id.iv_pic)
        ImageView mIvPic;
        @BindView(R.id.tv_reward_price)
        TextView mTvRewardPrice;
        @BindView(R.id.iv_tag)
        ImageView mIvTag;
        @BindView(R.id.tv_type)
        TextView mTvType;
        @BindView(R.id.tv_discount)
        TextView mTvDiscount;
        @BindView(R.id.tv_title)
        TextView mTvTitle;
        @BindView(R.id.tv_people_num)
        TextView mTvPeopleNum;
        @BindView(R.id.tv_have_group)
        TextView mTvHaveGroup;
        @BindView(R.id.tv_yuan)
        TextView mTvYuan;
        @BindView(R.id.tv_price)
        TextView mTvPrice;
        @BindView(R.id.ll_price)
        LinearLayout mLlPrice;
        @BindView(R.id.tv_thrift_money)
        TextView mTvThriftMoney;
        @BindView(R.id.tv_spell)
        TextView mTvSpell;
        @BindView(R.id.card_view)
        CardView mCardView;
        @BindView(R.id.tv_commission_price)
        TextView mTvCommissionPrice;
        @BindView(R.id.tv_newcomer_price)
        TextView mTvNewComerPrice;
        @BindView(R.id.tv_old_price)
        TextView mTvOldPrice;
        @BindView(R.id.rl_commission)
        RelativeLayout mRlCommission;
        @BindView(R.id.ll_spell_save)
        LinearLayout mLlSpellSave;
        int mTopMargin;
        public ViewHolder(View view)
        {
            super(view);
            ButterKnife.bind(this,view);
            // The margin is read at inflation, before bindItem changes it. A holder that once
            // showed position 0 had its margin set to 0, so this saved value is what bindItem puts
            // back when the holder shows another position.
            mTopMargin = ((RecyclerView.LayoutParams) view.getLayoutParams()).topMargin;
        }
    }
}
