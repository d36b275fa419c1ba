/*
 * Binds one ShortVideoDTOEntity to a list row. It sizes and loads the cover image, shows or hides
 * a play icon by the item's type, and fills in the date and title. The list library calls convert
 * for each row, and convert casts the item and hands it to fillItem.
 */
package com.calnelia.dcw.view.main.information;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calnelia.dcw.R;
import com.calnelia.dcw.bean.video.ShortVideoDTOEntity;
import com.calnelia.framework.utils.DateHelper;
import com.calnelia.framework.utils.GlideHelper;
import com.calnelia.framework.utils.SysUtils;

public class InformationAdapter extends BaseQuickAdapter {

    /**
     * Context passed in by the owner and used to load the image; the row-height step uses the base
     * adapter's mContext instead.
     */
    private Context context;

    public InformationAdapter(int layoutResId, Context context) {
        super(layoutResId);
        this.context = context;
    }



    protected void fillItem(BaseViewHolder helper, ShortVideoDTOEntity item) {
        //headImgUrl图片，
        ImageView view = helper.getView(R.id.iv_pic);
        FrameLayout.LayoutParams layoutParams  = (FrameLayout.LayoutParams)view.getLayoutParams();
        // The height is a fixed ratio of element 0 of the screen size, in integer arithmetic: 1080
        // * 151 / 351 gives 464. The cast above assumes the image's parent is a FrameLayout;
        // otherwise it throws ClassCastException.
        layoutParams.height = SysUtils.getScreenSize(mContext)[0] * 151 / 351;
        view.setLayoutParams(layoutParams);
        GlideHelper.getInstance().loadImage(context, item.getHeadImgUrl(), view, R.drawable.bg_crowd);
        //图文为 ：FILE   视频： FOODVIDEO
        if (!TextUtils.isEmpty(item.getType())){
            // Only "FILE" and "FOODVIDEO" change the play icon. Any other type, or an empty one,
            // leaves the icon as the reused row last had it.
            if (item.getType().equals("FILE")){
                helper.getView(R.id.iv_play).setVisibility(View.GONE);
            } else  if (item.getType().equals("FOODVIDEO")){
                helper.getView(R.id.iv_play).setVisibility(View.VISIBLE);
            }
        }
        //日期
        if (!TextUtils.isEmpty(item.getCreateTime())) {
            helper.getView(R.id.tv_date).setVisibility(View.VISIBLE);
            // createTime must be a numeric string, because Long.valueOf throws
            // NumberFormatException otherwise.
            helper.setText(R.id.tv_date, DateHelper.formatCNYMDHM(Long.valueOf(item.getCreateTime())));
        }else {
            helper.getView(R.id.tv_date).setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(item.getTitle())) {
            helper.setText(R.id.tv_title, item.getTitle());
        } else {
            // Clears the title so a reused row does not keep the previous item's text.
            helper.setText(R.id.tv_title, "");
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // Every item must be a ShortVideoDTOEntity; anything else throws ClassCastException here.
        fillItem(helper, (ShortVideoDTOEntity) item);
    }
}
