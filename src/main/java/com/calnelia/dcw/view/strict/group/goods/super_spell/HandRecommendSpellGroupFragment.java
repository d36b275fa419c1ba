/*
 * Shows one recommended group-buy item as a card inside its own fragment, reading the
 * SpellGoodsBean from the fragment arguments. initView sets the currency sign and calls bindData,
 * which fills the tag, discount, image, title, group size, price, reward text and sales progress.
 * Tapping the card or the spell button opens the group detail screen for the same item. The push,
 * token, immersion-bar and toolbar hooks of the base fragment do nothing or are turned off here.
 */
package com.calnelia.dcw.view.strict.group.goods.super_spell;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnelia.dcw.R;
import com.calnelia.dcw.base.BaseNoLazyFragment;
import com.calnelia.dcw.bean.spell.SpellHomeInfo;
import com.calnelia.dcw.jpush.PushSwitch;
import com.calnelia.framework.utils.GlideHelper;
import com.calnelia.framework.utils.StringUtils;

public class HandRecommendSpellGroupFragment extends BaseNoLazyFragment {

    /**
     * Set only in bindData; the click handler reads its buyMainId.
     */
    private SpellHomeInfo.SpellGoodsBean goodsBean;

    /**
     * Argument key under which the caller must store the Parcelable SpellGoodsBean.
     */
    public static final String ARG_DATA_KEY = "DataKey";
    @BindView(R.id.card_container)
    CardView cardContainer;
    @BindView(R.id.iv_pic)
    ImageView ivPic;
    @BindView(R.id.iv_tag)
    ImageView ivTag;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.tv_discount)
    TextView tvDiscount;
    @BindView(R.id.tv_people_num)
    TextView tvPeopleNum;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_progress)
    TextView tvProgress;
    @BindView(R.id.tv_spell)
    TextView tvSpell;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_yuan)
    TextView tvYuan;
    @BindView(R.id.tv_reward_price)
    TextView tvRewardPrice;


    @Override
    protected void initView() {
        // The bound views are used right after this, so bindData depends on the base class having
        // bound them first.
        super.initView();
        tvYuan.setText("¥");
        bindData();
    }

    private void bindData() {
        // Without the key, goodsBean keeps whatever value it had, which is null on a fresh
        // fragment.
        if ( getArguments().containsKey(ARG_DATA_KEY) ) {
            goodsBean = getArguments().getParcelable(ARG_DATA_KEY);
        }

        // With no goods, the card keeps its layout defaults apart from the currency sign already
        // set.
        if ( goodsBean == null ) {
            return;
        }

        if ( !StringUtils.isEmpty(goodsBean.businessType) ) {
            switch (goodsBean.businessType) {
                case "4": // 常规团
                    ivTag.setImageResource(R.mipmap.icon_spell_yellow_tag);
                    tvType.setText("常规团");
                    break;
                case "5": // 升团
                    ivTag.setImageResource(R.mipmap.icon_spell_yellow_tag);
                    tvType.setText("升团");
                    break;
                case "12": // 优享团
                    ivTag.setImageResource(R.mipmap.icon_spell_yellow_tag);
                    tvType.setText("优享团");
                    break;
                case "13": // 超级团
                    ivTag.setImageResource(R.mipmap.icon_spell_red_tag);
                    tvType.setText("超级团");
                    break;
            }
        }

        if ( !StringUtils.isEmpty(goodsBean.discount) ) {
            tvDiscount.setText(String.format("%s折", goodsBean.discount));
        }

        GlideHelper.getInstance().loadImage(getActivity(), goodsBean.commodityImg, ivPic, R.drawable.bg_crowd);
        tvTitle.setText(goodsBean.commodityName);
        tvPeopleNum.setText(String.format("%s人团",String.valueOf(goodsBean.peopleNo)));

        // Unlike the list adapter, the price is fixed to two decimals here, so 12.5 shows as
        // "12.50".
        tvPrice.setText(String.format("%.2f",goodsBean.price));
        // The reward line shows a fixed string resource, not the goods' own reward amount.
        tvRewardPrice.setText(R.string.invite_gift_txt);

        tvProgress.setText(String.format("已抢%s份",goodsBean.sales));
        try {
            // The maximum is set before the progress because ProgressBar clamps progress to the
            // current maximum. With stock 30 and sales 20, the bar gets max 50 and progress 20. If
            // Integer.valueOf throws, the exception is caught and the bar keeps its earlier state.
            progressBar.setMax(Integer.valueOf(goodsBean.stock)+Integer.valueOf(goodsBean.sales));
            progressBar.setProgress(Integer.valueOf(goodsBean.sales));
        }catch (Exception e){

        }
        // The reward line is visible only when isShowReward is exactly "1"; null, empty or any
        // other value hides it.
        tvRewardPrice.setVisibility(StringUtils.isEmpty(goodsBean.isShowReward)||!goodsBean.isShowReward.equals("1") ? View.GONE : View.VISIBLE);
    }

    @Override
    public void updateData(PushSwitch switchServer) {

    }

    @Override
    protected void doRxTokenEvent() {

    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return false;
    }

    @Override
    protected boolean isToolBarEnabled() {
        return false;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.item_group_goods_super;
    }


    @OnClick({R.id.card_container, R.id.tv_spell})
    public void onViewClicked(View view) {
        // Both the card and the spell button open the same detail route for this goods' buyMainId,
        // skipping ARouter interceptors through greenChannel.
        ARouter.getInstance().build("/strict/group/detail/SpellGroupDetailFragment")
                .withString("buyMainId", String.valueOf(goodsBean.buyMainId))
                .greenChannel().navigation();
    }
}
