/*
 * Shows a single video row on the recipe page inside a vlayout DelegateAdapter, using the
 * LayoutHelper supplied by the caller. Each bind sizes the player to the full screen width, with a
 * height of 0.62 times that width. It then sets up the player with a fixed address and title. The
 * row's JZVideoPlayerStandard is bound by ButterKnife in the holder constructor.
 */
package com.calnelia.dcw.view.main.food.detail;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jzvd.JZVideoPlayerStandard;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calnelia.dcw.R;
import com.calnelia.framework.utils.SysUtils;

public class RecipeVideoAdapter extends DelegateAdapter.Adapter {

    private LayoutHelper layoutHelper;
    private Context context;
    /**
     * The single video row; no code in this class changes the value.
     */
    private int itemCount = 1;

    public RecipeVideoAdapter(Context context, LayoutHelper layoutHelper) {
        this.context = context;
        this.layoutHelper = layoutHelper;
    }


    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    public BaseViewHolder createItemHolder(ViewGroup parent, int viewType) {
        return new RecipeVideoAdapter.ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_recipe_video, parent, false));
    }


    public void bindVideo(BaseViewHolder holder, int position) {
        // Index 0 of getScreenSize is taken as the width, as in RecipeIngredientAdapter2, and it
        // is read again on every bind.
        int[] ints = SysUtils.getScreenSize(context);
        int w = ints[0];
        if (holder instanceof RecipeVideoAdapter.ViewHolder) {
            RecipeVideoAdapter.ViewHolder holder1 = (RecipeVideoAdapter.ViewHolder) holder;
            // For a 1080 px wide screen the player is 1080 by 669 px, since 0.62 × 1080 = 669.6
            // and the cast drops the fraction.
            holder1.videoPlayer.setLayoutParams(new ViewGroup.LayoutParams(w, (int) (0.62 * w)));

            // The player is set up with these fixed values on each bind; no item data reaches this
            // method.
            String url = "http://media.example/c6e3dc12a1154626b3476d9bf3bd7266/6b56c5f0dc31428083757a45764763b0-5287d2089db37e62345123a1be272f8b.mp4";
            // 1 = list screen mode
            holder1.videoPlayer.setUp(url, 1, "饺子闭眼睛");

        }
    }

    @Override
    public int getItemCount() {
        return itemCount;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast relies on holders coming from createItemHolder; bindVideo skips any holder of
        // another class.
        bindVideo((BaseViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    public class ViewHolder extends BaseViewHolder {
        @BindView(R.id.video_player)
        JZVideoPlayerStandard videoPlayer;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
