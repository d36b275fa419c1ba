/*
 * Shows each PLComposeItem as a square image cell built from item_compose_photo, loading the
 * picture from the item's file path.
 */
package com.calnelia.dcw.view.main.video.edit.composer;

import android.support.constraint.ConstraintLayout;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calnelia.dcw.R;
import com.calnelia.framework.utils.GlideHelper;
import com.calnelia.framework.utils.SysUtils;
import com.qiniu.pili.droid.shortvideo.PLComposeItem;

public class ComposePickPhotoAdapter extends BaseQuickAdapter<PLComposeItem, BaseViewHolder> {

	public ComposePickPhotoAdapter() {
		super(R.layout.item_compose_photo);
	}

	@Override
	protected void convert(BaseViewHolder helper, PLComposeItem item) {
		bindPhoto(helper, item);
	}

	protected void bindPhoto(BaseViewHolder helper, PLComposeItem item) {
		ImageView ivImg = helper.getView(R.id.iv_img);
		// The side is the same quarter of the first getScreenSize value that
		// ComposeContentVideoAdapter uses, so both cell kinds match.
		ivImg.setLayoutParams(new ConstraintLayout.LayoutParams(SysUtils.getScreenSize(mContext)[0] / 4, SysUtils.getScreenSize(mContext)[0] / 4));
		// GlideHelper loads the file path into ivImg, and the icon_video_empty_img drawable is
		// passed along with it.
		GlideHelper.getInstance().loadImage(mContext, item.getFilePath(), ivImg, R.drawable.icon_video_empty_img);
	}

}
