/*
 * Binds RecipeDetailBean.UserCommentBean items to item_recipe_comment rows through
 * BaseQuickAdapter, which calls convert for each visible row. Each row shows an avatar, a name, a
 * time and the comment text.
 */
package com.calnelia.dcw.view.main.food.detail;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calnelia.dcw.R;
import com.calnelia.dcw.bean.main.RecipeDetailBean;
import com.calnelia.framework.utils.GlideHelper;

public class RecipeCommentAdapter2 extends BaseQuickAdapter<RecipeDetailBean.UserCommentBean, BaseViewHolder> {
    public RecipeCommentAdapter2() {
        super(R.layout.item_recipe_comment);
    }

    @Override
    protected void convert(BaseViewHolder helper, RecipeDetailBean.UserCommentBean item) {
        // Delegates to bindComment so a subclass can override the row binding.
        bindComment(helper, item);
    }

    protected void bindComment(BaseViewHolder helper, RecipeDetailBean.UserCommentBean item) {
        // 图片
        ImageView iv = helper.getView(R.id.iv_avatar);
        // Loads the avatar cropped to a circle; ic_unlogin_avatar is the placeholder while
        // loading.
        GlideHelper.getInstance().loadImageCircle(mContext, item.headImg, iv, R.mipmap.ic_unlogin_avatar);
        // 名字
        helper.setText(R.id.tv_name, item.userName);
        // 时间
        helper.setText(R.id.tv_date, item.createTime + "");
        helper.setText(R.id.tv_comment, item.commentContent);
        // Clicks on the avatar, name or text reach whatever item-child click listener the owner
        // registers, not the item click listener.
        helper.addOnClickListener(R.id.iv_avatar).addOnClickListener(R.id.tv_name).addOnClickListener(R.id.tv_comment);
    }
}
