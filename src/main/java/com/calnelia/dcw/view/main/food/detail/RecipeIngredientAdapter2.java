/*
 * Fills ingredient rows from CommodityIngredientBean items in a BaseQuickAdapter list, showing an
 * image, price, name and check box. Each bind sets the check box from the bean's isCheck, and each
 * tap writes the box's state back. The selection therefore lives in the data list and survives row
 * recycling.
 */
package com.calnelia.dcw.view.main.food.detail;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calnelia.dcw.R;
import com.calnelia.dcw.bean.main.RecipeDetailBean;
import com.calnelia.framework.utils.GlideHelper;
import com.calnelia.framework.utils.SysUtils;

public class RecipeIngredientAdapter2 extends BaseQuickAdapter {

    public RecipeIngredientAdapter2() {
        super(R.layout.item_recipe_ingredient);
    }


    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // Items must be CommodityIngredientBean; any other type throws ClassCastException.
        bindIngredient(helper, (RecipeDetailBean.CommodityIngredientBean) item);
    }


    protected void bindIngredient(BaseViewHolder holder, RecipeDetailBean.CommodityIngredientBean bean) {
        int w = SysUtils.getScreenSize(mContext)[0];

        View ivImg = holder.getView(R.id.iv_img);
        // The image is a square one fifth of the screen width, so a 1080 px wide screen gives 216
        // px per side; LinearLayout params assume the image sits in a LinearLayout.
        int width = (int) (w * 0.2);
        ivImg.setLayoutParams(new LinearLayout.LayoutParams(width, width));
        // A 5 dp corner radius, converted to pixels for the rounded image load.
        int ex = SysUtils.dip2px(mContext, 5.0F);
        GlideHelper.getInstance().loadRoundImage(mContext, bean.commodityImg, (ImageView) holder.getView(R.id.iv_img), ex);
        // price goes into the format as it is, so 12.5 shows as ¥12.5 and null shows as ¥null.
        holder.setText(R.id.tv_price, String.format("¥%s", bean.price));
        holder.setText(R.id.tv_desc, bean.commodityName);
        holder.setChecked(R.id.check_box, bean.isCheck);
        CheckBox checkBox = (CheckBox) holder.getView(R.id.check_box);
        // A click listener rather than a change listener, so setChecked during bind does not write
        // back to the bean; only a user tap does.
        checkBox.setOnClickListener(v -> syncCheckState(bean, checkBox, v));

    }

    /**
     * Copies the box's new state to the bean, which the next bind of this row reads.
     */
    private static void syncCheckState(RecipeDetailBean.CommodityIngredientBean bean, CheckBox checkBox, View v) {
        bean.isCheck = checkBox.isChecked();
    }


}
