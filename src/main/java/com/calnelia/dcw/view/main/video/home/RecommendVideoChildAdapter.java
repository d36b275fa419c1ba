/*
 * Shows each short video as a cover image with its description and opens the player screen when
 * the image is tapped. The adapter's whole data list and the tapped position go to the player.
 * Taps closer together than the click interval are ignored.
 */
package com.calnelia.dcw.view.main.video.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calnelia.dcw.R;
import com.calnelia.dcw.bean.video.ShortVideoDTOEntity;
import com.calnelia.framework.utils.GlideHelper;

import java.io.Serializable;

public class RecommendVideoChildAdapter extends BaseQuickAdapter {

    /**
     * Shared by all items, so an accepted tap on any item blocks taps on every item for the
     * interval.
     */
    private long lastClickTime = 0;
    private long clickIntervalMillis = 2500;

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindItem(helper, (ShortVideoDTOEntity) item);
    }

    public RecommendVideoChildAdapter() {
        super(R.layout.item_recommend_video_child);
    }

    protected void bindItem(BaseViewHolder viewHolder, ShortVideoDTOEntity data) {
        GlideHelper.getInstance().loadImage(mContext, data.headImgUrl, (ImageView) viewHolder.getView(R.id.iv_img), R.drawable.bg_crowd);
        viewHolder.setText(R.id.tv_content, data.descriptionStr);
        ((ImageView) viewHolder.getView(R.id.iv_img)).setOnClickListener(v -> {
            long currentClickTime = System.currentTimeMillis();
            // Example: with lastClickTime at 1000 ms, a tap at 3000 ms (2000 apart) is ignored and
            // one at 3600 ms (2600 apart) opens the player. The first tap passes, since
            // lastClickTime starts at 0.
            if (currentClickTime - lastClickTime > clickIntervalMillis) {
                ARouter.getInstance().build("/video/person/player/ShortVideoPlayActivity")
                        .withSerializable("list", (Serializable) mData)
                        .withInt("position", viewHolder.getLayoutPosition())
                        .withString("type", "圈子")
                        .withInt("pageNum",0)
                        .greenChannel()
                        .navigation();
                // Only accepted taps update the time, so ignored taps do not extend the wait.
                lastClickTime = currentClickTime;
            }
        });
    }

    public class ViewHolder extends BaseViewHolder {
        @BindView(R.id.iv_img)
        ImageView ivImg;
        @BindView(R.id.tv_content)
        TextView tvContent;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
