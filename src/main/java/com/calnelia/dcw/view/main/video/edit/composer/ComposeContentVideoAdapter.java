/*
 * Shows each VideoBean as a square thumbnail cell in the item_compose_photo layout. convert hands
 * each item to bindThumbnail, which sizes ivImg and sets the bitmap that the shared FileManager
 * returns for the item's id. ButterKnife fills ViewHolder's ivImg when the holder is constructed.
 */
package com.calnelia.dcw.view.main.video.edit.composer;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calnelia.dcw.R;
import com.calnelia.dcw.bean.video.VideoBean;
import com.calnelia.dcw.utils.FileManager;
import com.calnelia.framework.utils.SysUtils;

public class ComposeContentVideoAdapter extends BaseQuickAdapter<VideoBean, ComposeContentVideoAdapter.ViewHolder> {

	private Context context;
	protected FileManager fileManager;

	public ComposeContentVideoAdapter(Context context) {
		super(R.layout.item_compose_photo);
		this.context = context;
		fileManager = FileManager.getInstance(this.context);
	}

	@Override
	protected void convert(ViewHolder helper, VideoBean item) {
		bindThumbnail(helper, item);
	}

	protected void bindThumbnail(ViewHolder viewHolder, VideoBean data) {

		// The side length is the first value from SysUtils.getScreenSize divided by 4 with integer
		// division, so 1080 gives 270 and 1081 also gives 270.
		viewHolder.ivImg.setLayoutParams(new ConstraintLayout.LayoutParams(SysUtils.getScreenSize(context)[0] / 4, SysUtils.getScreenSize(context)[0] / 4));

		Bitmap thumbnail = fileManager.getVideoThumbnail(data.id);
		viewHolder.ivImg.setImageBitmap(thumbnail);
	}

	public class ViewHolder extends BaseViewHolder {
		@BindView(R.id.iv_img)
		ImageView ivImg;

		public ViewHolder(View view) {
			super(view);
			ButterKnife.bind(this, view);
		}
	}
}
