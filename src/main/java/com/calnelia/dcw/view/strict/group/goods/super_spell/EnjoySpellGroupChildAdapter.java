/*
 * Fills each row of the nested group-buy goods list from one SpellGoodsBean. The type tag,
 * discount, image, title, group size, price, reward and savings are set on each bind, and the
 * spell button opens the group detail screen for that item. BaseQuickAdapter calls convert for
 * each visible row, which forwards to the overridable bindItem.
 */
package com.calnelia.dcw.view.strict.group.goods.super_spell;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calnelia.dcw.R;
import com.calnelia.dcw.bean.spell.SpellHomeInfo;
import com.calnelia.framework.utils.GlideHelper;
import com.calnelia.framework.utils.StringUtils;

public class EnjoySpellGroupChildAdapter extends BaseQuickAdapter<SpellHomeInfo.SpellGoodsBean, BaseViewHolder> {

    public EnjoySpellGroupChildAdapter() {
        // Each row inflates item_enjoy_spell_group_child.
        super(R.layout.item_enjoy_spell_group_child);
    }

    @Override
    protected void convert(BaseViewHolder helper, SpellHomeInfo.SpellGoodsBean item) {
        bindItem(helper, item);
    }

    protected void bindItem(BaseViewHolder helper, SpellHomeInfo.SpellGoodsBean goods) {
        helper.setText(R.id.tv_yuan, "¥");

        ImageView ivTag = helper.getView(R.id.iv_tag);
        TextView tvType = helper.getView(R.id.tv_type);
        // A businessType other than "4", "5", "12" or "13" shows no tag image and no type label.
        ivTag.setImageDrawable(null);
        tvType.setText("");
        if ( !StringUtils.isEmpty(goods.businessType) ) {
            switch (goods.businessType) {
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

        // An empty discount shows no discount text. "8.5" shows as "8.5折".
        helper.setText(R.id.tv_discount, "");
        if ( !StringUtils.isEmpty(goods.discount) ) {
            helper.setText(R.id.tv_discount, String.format("%s折", goods.discount));
        }

        GlideHelper.getInstance().loadImage(mContext, goods.commodityImg, (ImageView) helper.getView(R.id.iv_pic), R.drawable.bg_crowd);
        helper.setText(R.id.tv_title, goods.commodityName);
        // A peopleNo of 3 renders as "3人团".
        helper.setText(R.id.tv_people_num, String.format("%s人团",String.valueOf(goods.peopleNo)));

        // The price is shown without fixed decimals, so a double 12.5 appears as "12.5".
        helper.setText(R.id.tv_price, String.valueOf(goods.price));
        // Two decimals are forced, so a reward of 3.5 reads "奖励3.50元" and savings of 2 read
        // "拼团省¥2.00".
        helper.setText(R.id.tv_reward_price,String.format("奖励%.2f元",goods.inveteReward));
        helper.setText(R.id.tv_thrift_money, String.format("拼团省¥%.2f", goods.saveMoney));
        // The lambda captures this bind's item, so a recycled row's listener is replaced and
        // always opens the goods currently shown.
        helper.getView(R.id.tv_spell).setOnClickListener(v -> navigateToDetail(goods, v));
    }

    private static void navigateToDetail(SpellHomeInfo.SpellGoodsBean model, View v) {
        // greenChannel makes ARouter skip its interceptors for this jump; the detail screen
        // receives buyMainId as a string.
        ARouter.getInstance().build("/strict/group/detail/SpellGroupDetailFragment")
                .withString("buyMainId", String.valueOf(model.buyMainId))
                .greenChannel().navigation();
    }

}
