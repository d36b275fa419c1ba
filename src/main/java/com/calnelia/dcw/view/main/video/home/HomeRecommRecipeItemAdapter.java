/*
 * Binds each recipe short-video entry to a card whose frame is sized from the screen width,
 * filling in the cooking time, cover image, title, like count and rating. Tapping the cover opens
 * the short-video player through ARouter. It passes the whole list stored by setNewData and the
 * tapped position, so the player can page through the same items. convert hands every bind to
 * bindItem, which subclasses can override.
 */
package com.calnelia.dcw.view.main.video.home;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calnelia.dcw.R;
import com.calnelia.dcw.application.DcjrApplication;
import com.calnelia.dcw.bean.video.ShortVideoDTOEntity;
import com.calnelia.dcw.widget.RatingBar;
import com.calnelia.framework.utils.GlideHelper;
import com.calnelia.framework.utils.StringUtils;
import com.calnelia.framework.utils.SysUtils;

import java.io.Serializable;
import java.util.List;

import com.alibaba.android.arouter.launcher.ARouter;

/**
 * 达人食谱 列表项适配器
 */
public class HomeRecommRecipeItemAdapter extends BaseQuickAdapter<ShortVideoDTOEntity, BaseViewHolder> {

    /**
     * Set only in setNewData; while it is null, taps on a cover do nothing.
     */
    private List<ShortVideoDTOEntity> videoList;

    @Override
    protected void convert(BaseViewHolder helper, ShortVideoDTOEntity item) {
        bindItem(helper, item);
    }

    @Override
    public void setNewData(@Nullable List<ShortVideoDTOEntity> data) {
        super.setNewData(data);
        videoList = data;
    }

    /**
     * 屏幕宽度
     */
    private int screenWidth = SysUtils.getScreenSize(DcjrApplication.getContext())[0];

    public HomeRecommRecipeItemAdapter() {
        super(R.layout.item_recom_recipe_layout);
    }

    protected void bindItem(BaseViewHolder helper, ShortVideoDTOEntity item) {
        ImageView imageView = helper.getView(R.id.iv_img);
        View layout = helper.getView(R.id.fl_container);
        // Sets the frame to 37.3% by 28% of the screen width, truncated to int; on a 1080 px wide
        // screen that is 402 by 302 px. This runs on every bind, so recycled views always get the
        // same size.
        layout.setLayoutParams(new LinearLayout.LayoutParams((int) (screenWidth * 0.373), (int) (screenWidth * (0.28))));
        helper.setText(R.id.tv_duration, item.cookingTime);
        View rl_cook_dur = helper.getView(R.id.rl_cook_dur);

        // Hides the whole duration row when the cooking time is null or empty, instead of showing
        // a blank label.
        rl_cook_dur.setVisibility(StringUtils.isEmpty(item.cookingTime) ? View.GONE: View.VISIBLE);
        GlideHelper.getInstance().loadImage(mContext, item.headImgUrl, imageView, R.drawable.bg_crowd);
        helper.setText(R.id.tv_goods_name,item.title);
        TextView textView = helper.getView(R.id.tv_num);
        // A null or empty like count shows as "0".
        textView.setText(StringUtils.isEmpty(item.likeNum) ? "0" : item.likeNum);

        // The listener is set again on each bind and reads the holder's layout position only when
        // clicked, so it points at the item currently shown.
        imageView.setOnClickListener(v -> {openVideoPlayer(helper, v);});

        // An empty score clears the rating bar. A score that does not parse as a
        // float shows as 5.
        if (!StringUtils.isEmpty(item.videoScore)) {
            try {
                float videoScore = Float.valueOf(item.videoScore);
                RatingBar bar = helper.getView(R.id.rating_bar);
                bar.setSelectedNumber(videoScore);
            } catch (Exception e) {
                RatingBar bar = helper.getView(R.id.rating_bar);
                bar.setSelectedNumber(5f);
            }
        } else {
            RatingBar bar = helper.getView(R.id.rating_bar);
            bar.setSelectedNumber(0f);
        }
    }

    private void openVideoPlayer(BaseViewHolder helper, View v) {
        // 启动短视频播放页
        if (videoList == null) {
            return;
        }
        // Opens the player with the full list, the tapped item's layout position, page number 1
        // and a fixed type label. The list is cast to Serializable, so the List implementation
        // passed to setNewData must itself be Serializable, or the cast throws ClassCastException.
        ARouter.getInstance()
                .build("/video/person/player/ShortVideoPlayActivity")
                .withSerializable("list", (Serializable) videoList)
                .withInt("position", helper.getLayoutPosition())
                .withInt("pageNum", 1)
                .withString("type", "达人食谱")
                .greenChannel().navigation();
    }

}
