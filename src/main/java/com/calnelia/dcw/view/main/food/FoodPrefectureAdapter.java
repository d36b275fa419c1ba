/*
 * Binds one short-video entry into a grid cell. The cover image is resized to a fixed fraction of
 * the screen width and loaded with a placeholder, the title and user description fall back to
 * blank text, the avatar is loaded with its own placeholder, and the like count is shown either
 * raw or abbreviated. convert is the library's per-row hook and passes all of its work to
 * bindItem.
 */
package com.calnelia.dcw.view.main.food;

import android.content.Context;
import android.text.TextUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calnelia.dcw.R;
import com.calnelia.dcw.bean.video.ShortVideoDTOEntity;
import com.calnelia.framework.utils.GlideHelper;
import com.calnelia.framework.utils.SysUtils;

public class FoodPrefectureAdapter extends BaseQuickAdapter<ShortVideoDTOEntity,BaseViewHolder> {

    /**
     * Context used for Glide loads; the screen size is read from the library's own mContext field
     * instead.
     */
    private Context context;

    public FoodPrefectureAdapter(int layoutResId, Context context) {
        super(layoutResId);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ShortVideoDTOEntity item) {
        bindItem(helper, item);
    }

    protected void bindItem(BaseViewHolder holder, ShortVideoDTOEntity entity) {
        //设置图片高度为屏幕宽度的0.36
        ImageView ivPic = holder.getView(R.id.iv_pic);
        // The image's parent must be a FrameLayout for this cast to hold.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) ivPic.getLayoutParams();
        // Index 0 of the screen size is taken as the width; for example, 1080 px gives 1080 * 0.36
        // = 388.8, which truncates to a height of 388 px.
        layoutParams.height = (int)(SysUtils.getScreenSize(mContext)[0] * 0.36);
        ivPic.setLayoutParams(layoutParams);

        //封面图
        GlideHelper.getInstance().loadImage(context,entity.getHeadImgUrl(), ivPic,R.mipmap.bg_video_default);

        //标题
        if (!TextUtils.isEmpty(entity.getTitle())) {
            holder.setText(R.id.tv_title, entity.getTitle());
        } else {
            holder.setText(R.id.tv_title, "");
        }

        //头像
        GlideHelper.getInstance().loadImage(context, entity.getUserHeadImg(), holder.getView(R.id.cl_avatar), R.drawable.ic_unlogin);

        //用户描述
        if (!TextUtils.isEmpty(entity.getUserDesc())) {
            holder.setText(R.id.tv_shop_name, entity.getUserDesc());
        } else {
            holder.setText(R.id.tv_shop_name, "");
        }

        //点赞
        if(TextUtils.isEmpty(entity.getLikeNum()) ){
            holder.setText(R.id.tv_praise_num, "0");
        }else {
            // Only counts strictly above 10000 are abbreviated, and the division is integer
            // division: "25800" gives 2, which is then formatted with a W+ suffix, while "10000"
            // is shown as is. A non-numeric count makes Long.valueOf throw NumberFormatException.
            if (Long.valueOf(entity.getLikeNum())>10000) {//大于一万
                Long num=Long.valueOf(entity.getLikeNum())/10000;
                holder.setText(R.id.tv_praise_num,SysUtils.getTwoPoint(num)+"W+");
            } else {
                holder.setText(R.id.tv_praise_num, entity.getLikeNum());
            }
        }
    }
}
