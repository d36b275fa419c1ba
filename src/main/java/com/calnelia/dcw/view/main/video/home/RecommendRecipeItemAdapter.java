/*
 * A BaseQuickAdapter that shows a list of video cards from item_recommend_recipe_child. convert
 * hands each item to bindItem. bindItem sizes the card from the screen width, loads the image,
 * fills the texts and attaches a click that opens the player with the whole data list at that
 * card's position. One click timestamp is shared by all cards, so launches are limited to one per
 * 2000 ms across the whole list.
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
import com.calnelia.dcw.bean.video.ShortVideoDTOEntity;
import com.calnelia.framework.utils.GlideHelper;
import com.calnelia.framework.utils.StringUtils;
import com.calnelia.framework.utils.SysUtils;

import java.io.Serializable;

public class RecommendRecipeItemAdapter extends BaseQuickAdapter<ShortVideoDTOEntity, BaseViewHolder> {


    public RecommendRecipeItemAdapter() {
        super(R.layout.item_recommend_recipe_child);
    }

    public class ViewHolder extends BaseViewHolder {
        @BindView(R.id.iv_img)
        ImageView ivImg;

        @BindView(R.id.tv_name)
        TextView tvName;

        @BindView(R.id.tv_spec)
        TextView tvSpec;

        @BindView(R.id.iv_collect)
        ImageView ivCollect;

        @BindView(R.id.tv_collect_num)
        TextView tvCollectNum;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    @Override
    protected void convert(BaseViewHolder holder, ShortVideoDTOEntity item) {
        bindItem(holder, item);
    }

    protected void bindItem(BaseViewHolder holder, ShortVideoDTOEntity item) {

        int[] screenSize = SysUtils.getScreenSize(mContext);

        // Both sides come from screenSize[0], which fixes the card's proportions. With 1080 the
        // card is 864 by 583 px, because the cast cuts 583.2 down to 583.
        holder.itemView.setLayoutParams(new ViewGroup.LayoutParams((int) (0.8 * screenSize[0]), (int)(0.54 * screenSize[0])));
        GlideHelper.getInstance().loadImage(mContext, item.headImgUrl, holder.getView(R.id.iv_img), R.drawable.bg_crowd);

        holder.setText(R.id.tv_name, item.title)
                .setText(R.id.tv_spec, item.descriptionStr)
                .setText(R.id.tv_collect_num, StringUtils.isEmpty(item.likeNum) ? "0" : item.likeNum);

        // The listener keeps the holder, so the position is read when the click happens rather
        // than when the card was bound.
        holder.getView(R.id.iv_img).setOnClickListener(view -> openPlayer( holder,view));

    }
    /**
     * Shared by every card in this adapter and updated only when a launch actually happens.
     */
    private long lastClickTime = 0;

    private long clickIntervalMs = 2000;

    private void openPlayer(BaseViewHolder holder, View view) {
        // For example, a launch at t blocks clicks at t+1500, and the next click at t+2500 opens
        // the player again.
        if ((System.currentTimeMillis() - lastClickTime) > clickIntervalMs) {
            ARouter.getInstance().build("/video/person/player/ShortVideoPlayActivity")
                    .withSerializable("list", (Serializable) mData)
                    .withInt("position", holder.getLayoutPosition())
                    .greenChannel()
                    .navigation();
            lastClickTime = System.currentTimeMillis();
        }
    }

    /**
     * Returns "" when there is no data; otherwise position must be a valid index into mData.
     */
    public String getHeadImgUrl(int position) {
        if (mData == null || mData.size() == 0){

            return "";
        }
        return mData.get(position).headImgUrl;
    }
}
