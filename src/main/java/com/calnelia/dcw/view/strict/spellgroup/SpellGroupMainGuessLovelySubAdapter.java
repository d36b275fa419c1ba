/*
 * Binds each recommended goods item in the three-column grid. BaseQuickAdapter calls convert for
 * each item, and convert delegates to bindGoods. bindGoods sizes the picture to a third of the
 * usable screen width and sets the title and price, using the discounted price when a discount is
 * present. It also sets the discount label and a type tag chosen by businessType, loads the image
 * with Glide, and makes a tap open the detail screen through ARouter.
 */
package com.calnelia.dcw.view.strict.spellgroup;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calnelia.dcw.R;
import com.calnelia.dcw.bean.spell.SpellHomeInfo;
import com.calnelia.framework.utils.GlideHelper;
import com.calnelia.framework.utils.StringUtils;
import com.calnelia.framework.utils.SysUtils;

/**
 * 拼团首页，推荐商品
 */
public class SpellGroupMainGuessLovelySubAdapter extends BaseQuickAdapter<SpellHomeInfo.SpellGoodsBean, BaseViewHolder> {
    private Context context;

    public SpellGroupMainGuessLovelySubAdapter(Context context) {
        super(R.layout.item_spell_group_sub_guess_lovely);
        this.context=context;
    }

    @Override
    protected void convert(BaseViewHolder holder, SpellHomeInfo.SpellGoodsBean spellGoodsBean) {
        bindGoods(holder, spellGoodsBean);
    }

    protected void bindGoods(BaseViewHolder holder, SpellHomeInfo.SpellGoodsBean goods) {
        ImageView iv_pic = holder.getView(R.id.iv_pic);
        ImageView iv_tag = holder.getView(R.id.iv_tag);
        TextView tv_type = holder.getView(R.id.tv_type);
        TextView tv_discount = holder.getView(R.id.tv_discount);
        LinearLayout ll_item = holder.getView(R.id.ll_item);

        // Subtracts 48dp before splitting into three. For example, a 1080px screen where dip2px
        // gives 144px for 48dp leaves 936px, so each picture is 312px square.
        int[] screenSize = SysUtils.getScreenSize(context);
        int screenWidth = screenSize[0]-SysUtils.dip2px(context,48);
        int dimension = (int)(screenWidth/3.0);

        // The cast requires iv_pic's parent in the item layout to be a RelativeLayout; any other
        // parent throws ClassCastException.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) iv_pic.getLayoutParams();
        layoutParams.width=dimension;
        layoutParams.height=dimension;
        iv_pic.setLayoutParams(layoutParams);

        TextView tv_title = holder.getView(R.id.tv_title);
        tv_title.setText(goods.commodityName + " " + goods.specName);
        TextView tv_price = holder.getView(R.id.tv_price);
        // The discount is applied as tenths. A price of 100 with discount "8" passes 100*8/10 = 80
        // to calculateProfit and labels the item "8折". If the discount does not parse,
        // Double.valueOf throws, the catch swallows it, and neither text is set.
        if (!StringUtils.isEmpty(goods.discount)) {
            setTagVisible(true, iv_tag, tv_type, tv_discount);
            try {
                tv_price.setText("¥" + SysUtils.calculateProfit(goods.price*Double.valueOf(goods.discount)/10));
                tv_discount.setText(String.format("%s折", goods.discount));
            } catch (Exception e) {
            }
        } else {
            tv_price.setText("¥" + SysUtils.calculateProfit(goods.price));
            setTagVisible(false, iv_tag, tv_type, tv_discount);
        }
        GlideHelper.getInstance().loadImage(context, goods.commodityImg, iv_pic, R.drawable.bg_default_banner);
        // The lambda captures this item's goods and is replaced on every bind, so a recycled view
        // opens the item it currently shows.
        ll_item.setOnClickListener(v -> openDetail(goods, v));
        // Only the four listed codes set the tag image and type text; any other non-empty value
        // matches no case and sets neither.
        if (!StringUtils.isEmpty(goods.businessType)) {
            switch (goods.businessType) {
                case "5":// 升团
                    iv_tag.setImageResource(R.mipmap.icon_spell_yellow_tag);
                    tv_type.setText("升团");
                    break;
                case "12":// 优享团
                    iv_tag.setImageResource(R.mipmap.icon_spell_yellow_tag);
                    tv_type.setText("优享团");
                    break;
                case "13":// 超级团
                    iv_tag.setImageResource(R.mipmap.icon_spell_red_tag);
                    tv_type.setText("超级团");
                    break;
                case "4":// 常规团
                    iv_tag.setImageResource(R.mipmap.icon_spell_yellow_tag);
                    tv_type.setText("常规团");
                    break;
            }
        }
    }

    /**
     * Builds the detail-fragment route with buyMainId as a string extra; greenChannel makes
     * ARouter skip its interceptors for this navigation.
     */
    private static void openDetail(SpellHomeInfo.SpellGoodsBean goods, View view) {
        ARouter.getInstance().build("/strict/group/detail/SpellGroupDetailFragment")
                .withString("buyMainId", String.valueOf(goods.buyMainId))
                .greenChannel().navigation();
    }

    /**
     * The tag, type and discount views are shown or hidden together; bindGoods shows them only
     * when a discount is present.
     */
    private void setTagVisible(boolean visible, ImageView iv_tag, TextView tv_type, TextView tv_discount) {
        if (visible) {
            iv_tag.setVisibility(View.VISIBLE);
            tv_type.setVisibility(View.VISIBLE);
            tv_discount.setVisibility(View.VISIBLE);
        } else {
            iv_tag.setVisibility(View.GONE);
            tv_type.setVisibility(View.GONE);
            tv_discount.setVisibility(View.GONE);
        }
    }
}
