/*
 * Fills each cell of the recommend goods grid from a SpellGoodsBean. The constructor computes one
 * square image size from the screen width, and convert applies it to every cell. convert also sets
 * the name, the group-type tag and label, the price and the discount label. Tapping a cell's image
 * routes through ARouter to the group detail fragment with the item's buyMainId.
 */
package com.calnelia.dcw.view.strict.group.goods.spell_share;

import android.app.Activity;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calnelia.dcw.R;
import com.calnelia.dcw.bean.spell.SpellHomeInfo;
import com.calnelia.dcw.widget.textview.ElideTextView;
import com.calnelia.framework.utils.GlideHelper;
import com.calnelia.framework.utils.StringUtils;
import com.calnelia.framework.utils.SysUtils;

public class SpellRecommendGoodsChildAdapter extends BaseQuickAdapter<SpellHomeInfo.SpellGoodsBean, BaseViewHolder> {
    private Activity activity;

    private ConstraintLayout.LayoutParams imageLayoutParams;

    public SpellRecommendGoodsChildAdapter(Activity activity) {
        super(R.layout.item_spell_recommend_goods);
        this.activity = activity;
        int screenWidth = SysUtils.getScreenSize(activity)[0];
        if (activity != null) {
            // The width splits the screen minus 48dp into three columns. For example, if the
            // screen is 1080 px and dip2px gives 144 for 48dp, each cell image is (1080 − 144) / 3
            // = 312 px square.
            int itemWidth = (int) ((SysUtils.getScreenSize(activity)[0] - SysUtils.dip2px(activity, 48)) / 3.0);
            // This params object holds the size applied to every image view in the grid.
            imageLayoutParams = new ConstraintLayout.LayoutParams(itemWidth, itemWidth);
        }

    }


    @Override
    protected void convert(BaseViewHolder holder, SpellHomeInfo.SpellGoodsBean item) {
        // The banner default drawable is passed to GlideHelper along with the item's image URL.
        GlideHelper.getInstance().loadImage(activity, item.commodityImg, ((ImageView) holder.getView(R.id.image)), R.drawable.bg_default_banner);
        if (imageLayoutParams != null) {
            // Width and height are copied into the view's own params and then requestLayout is
            // called, so the new size takes effect on a recycled cell.
            holder.getView(R.id.image).getLayoutParams().width = imageLayoutParams.width;
            holder.getView(R.id.image).getLayoutParams().height = imageLayoutParams.height;
            holder.getView(R.id.image).requestLayout();
        }
        // Name and spec are joined with one space.
        holder.setText(R.id.name, item.commodityName + " " + item.specName);
        // The listener is reattached on every bind so a recycled cell navigates with its current
        // item.
        holder.getView(R.id.image).setOnClickListener(v -> navigateToDetail(item, v));
        ImageView iv_tag = ((ImageView) holder.getView(R.id.iv_tag));
        TextView tv_type = ((TextView) holder.getView(R.id.tv_type));
        // Only business types 4, 5, 12 and 13 set the tag and label. Any other type leaves the
        // recycled views cleared.
        iv_tag.setImageDrawable(null);
        tv_type.setText("");
        if (!StringUtils.isEmpty(item.businessType)) {
            switch (item.businessType) {
                case "4":
                    iv_tag.setImageResource(R.mipmap.icon_spell_yellow_tag);
                    tv_type.setText("常规团");
                    break;
                case "5":
                    iv_tag.setImageResource(R.mipmap.icon_spell_yellow_tag);
                    tv_type.setText("升团");
                    break;
                case "12":
                    iv_tag.setImageResource(R.mipmap.icon_spell_yellow_tag);
                    tv_type.setText("优享团");
                    break;
                case "13":
                    iv_tag.setImageResource(R.mipmap.icon_spell_red_tag);
                    tv_type.setText("超级团");
                    break;
                default:
                    break;
            }
        }

        // With a discount, the price shown is price × discount / 10. For example, price 20 and
        // discount "8" give 16, and the label reads "8折".
        if (!StringUtils.isEmpty(item.discount)) {
            try {
                holder.setText(R.id.price, "¥" + SysUtils.calculateProfit(item.price * Double.valueOf(item.discount) / 10));
            } catch (Exception e) {
            }
            holder.setText(R.id.tv_discount, String.format("%s折", item.discount));
        } else {
            // Without a discount the full price is shown and the discount label is emptied, so
            // recycled cells carry no stale label.
            holder.setText(R.id.price, "¥" + SysUtils.calculateProfit(item.price * 1.0));
            holder.setText(R.id.tv_discount, "");
        }
    }

    public class ViewHolder extends BaseViewHolder {
        @BindView(R.id.image)
        ImageView image;
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.price)
        TextView price;
        @BindView(R.id.old_price)
        ElideTextView oldPrice;
        @BindView(R.id.add)
        ImageView add;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    private static void navigateToDetail(SpellHomeInfo.SpellGoodsBean data, View view) {
        ARouter.getInstance()
                .build("/strict/group/detail/SpellGroupDetailFragment")
                .withString("buyMainId", String.valueOf(data.buyMainId))
                .greenChannel()
                .navigation();
    }
}
