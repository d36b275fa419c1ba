/*
 * Shows one image per string item in a list, each as a square a quarter of the screen width. The
 * image at each string is loaded through GlideHelper, with an empty-image icon as the placeholder.
 */
package com.calnelia.dcw.view.main.video.edit.composer;

import android.support.constraint.ConstraintLayout;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calnelia.dcw.R;
import com.calnelia.framework.utils.GlideHelper;
import com.calnelia.framework.utils.SysUtils;

public class ComposeContentPhotoAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    @Override
    protected void convert(BaseViewHolder helper, String item) {
        bindPhoto(helper, item);
    }

    public ComposeContentPhotoAdapter() {
        super(R.layout.item_compose_photo);
    }


    protected void bindPhoto(BaseViewHolder helper, String item) {
        ImageView ivImg = helper.getView(R.id.iv_img);
        // The screen width is read on every bind. For example, 1080 px gives a 270 px square, and
        // the parent is assumed to be a ConstraintLayout.
        ivImg.setLayoutParams(new ConstraintLayout.LayoutParams(SysUtils.getScreenSize(mContext)[0] / 4, SysUtils.getScreenSize(mContext)[0] / 4));
        GlideHelper.getInstance().loadImage(mContext, item, ivImg, R.drawable.icon_video_empty_img);
    }

}
