/*
 * Binds RecipeDetailBean.CookingStepBean items to item_recipe_cook_step rows through
 * BaseQuickAdapter. Each row shows the step title, a full-width image and a description.
 */
package com.calnelia.dcw.view.main.food.detail;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calnelia.dcw.R;
import com.calnelia.dcw.bean.main.RecipeDetailBean;
import com.calnelia.framework.utils.GlideHelper;
import com.calnelia.framework.utils.SysUtils;

public class RecipeCookStepAdapter2 extends BaseQuickAdapter<RecipeDetailBean.CookingStepBean, BaseViewHolder> {
    public RecipeCookStepAdapter2() {
        super(R.layout.item_recipe_cook_step);
    }

    @Override
    protected void convert(BaseViewHolder helper, RecipeDetailBean.CookingStepBean item) {
        // Delegates to bindStep so a subclass can change the row binding.
        bindStep(helper, item);
    }

    protected void bindStep(BaseViewHolder helper, RecipeDetailBean.CookingStepBean item) {
        // 标题
        helper.setText(R.id.tv_step, item.cookingTitle);
        // 图片
        int[] size = SysUtils.getScreenSize(mContext);
        View itemView = helper.getView(R.id.iv_img);
        // Sets the image to the screen width with a height of 0.57 times that width; for example,
        // a width of 1080 gives 615 (615.6 truncated). The LinearLayout params assume the image's
        // parent is a LinearLayout.
        itemView.setLayoutParams(new LinearLayout.LayoutParams(size[0], (int) (size[0] * 0.57)));
        ImageView iv = helper.getView(R.id.iv_img);
        // bg_crowd is shown until the step image loads.
        GlideHelper.getInstance().loadImage(mContext, item.imgUrl, iv, R.drawable.bg_crowd);
        // 描述
        helper.setText(R.id.tv_desc, item.cookingDesc);
    }
}
