/*
 * Binds short videos as fixed-size cards showing a cover, a description and an author line.
 * Tapping a card's image opens the player with the full list and the tapped position, with a
 * debounce on taps. Card size comes from the screen width, read once when the adapter is built.
 */
package com.calnelia.dcw.view.main.video.home;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calnelia.dcw.R;
import com.calnelia.dcw.application.DcjrApplication;
import com.calnelia.dcw.bean.video.ShortVideoDTOEntity;
import com.calnelia.framework.utils.GlideHelper;
import com.calnelia.framework.utils.StringUtils;
import com.calnelia.framework.utils.SysUtils;

import java.io.Serializable;

public class RecommendVideoChildAdapter2 extends BaseQuickAdapter {

    private long lastClickTime = 0;
    private long clickIntervalMillis = 2500;
    private int screenWidth;

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindItem(helper, (ShortVideoDTOEntity) item);
    }

    public RecommendVideoChildAdapter2() {
        super(R.layout.item_recommend_video_child2);
        // Read only here, so a later change in screen width is not reflected in card sizes.
        screenWidth = SysUtils.getScreenSize(DcjrApplication.getContext())[0];
    }

    protected void bindItem(BaseViewHolder viewHolder, ShortVideoDTOEntity data) {
        GlideHelper.getInstance().loadImage(mContext, data.headImgUrl, (ImageView) viewHolder.getView(R.id.iv_img), R.drawable.bg_crowd);
        viewHolder.setText(R.id.tv_content, data.descriptionStr);
        // userDesc is shown when non-empty; otherwise userName is used, and a null name formats as
        // "@null".
        if (!StringUtils.isEmpty(data.userDesc)) {
            viewHolder.setText(R.id.tv_author, String.format("@%s", data.userDesc));
        } else {
            viewHolder.setText(R.id.tv_author, String.format("@%s", data.userName));
        }
        // Example: on a 1080px wide screen each card is 402 by 570 px (1080×0.373 = 402.84 and
        // 1080×0.528 = 570.24, truncated by the int casts). A new LayoutParams replaces the
        // inflated one on every bind.
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams((int) (screenWidth * 0.373), (int) (screenWidth * 0.528));
        viewHolder.itemView.setLayoutParams(layoutParams);
        ((ImageView) viewHolder.getView(R.id.iv_img)).setOnClickListener(v -> {
            openPlayer(viewHolder, v);
        });
    }

    /**
     * Taps within 2500 ms of the last accepted tap, on any card, are ignored; lastClickTime
     * changes only when the player opens.
     */
    private void openPlayer(BaseViewHolder viewHolder, View v) {
        long currentClickTime = System.currentTimeMillis();
        if (currentClickTime - lastClickTime > clickIntervalMillis) {
            ARouter.getInstance().build("/video/person/player/ShortVideoPlayActivity")
                    .withSerializable("list", (Serializable) mData)
                    .withInt("position", viewHolder.getLayoutPosition())
                    .withString("type", "圈子")
                    .withInt("pageNum",0)
                    .greenChannel()
                    .navigation();
            lastClickTime = currentClickTime;
        }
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
