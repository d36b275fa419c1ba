/*
 * Supplies one vlayout row that holds a horizontal RecyclerView of short videos. Data arrives
 * through setVideoDict or setVideoList into a single list. On each bind, the adapter either builds
 * the inner list with a RecommendVideoChildAdapter2 over that list, or only refreshes the inner
 * adapter already set.
 */
package com.calnelia.dcw.view.main.video.home;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calnelia.dcw.R;
import com.calnelia.dcw.bean.main.NewHomeRecommendDetailBean;
import com.calnelia.dcw.bean.video.ShortVideoDTOEntity;
import com.calnelia.dcw.widget.recyler.FullyLinearLayoutManager;
import com.calnelia.dcw.widget.recyler.decoration.SpaceItemDecoration;
import com.calnelia.framework.utils.SysUtils;

import java.util.ArrayList;
import java.util.List;

public class RecommendVideoAdapter2 extends DelegateAdapter.Adapter {
    Context context;
    LayoutHelper layoutHelper;
    private long lastClickTime = 0;
    private long clickIntervalMillis = 2500;

    /**
     * The one list handed to the child adapter; both setters clear and refill it in place rather
     * than replacing it.
     */
    private List<ShortVideoDTOEntity> videos = new ArrayList<>();

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((BaseViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return newViewHolder(parent, viewType);
    }

    public class ViewHolder extends BaseViewHolder {
        @BindView(R.id.recycler_view)
        RecyclerView recyclerView;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public RecommendVideoAdapter2(LayoutHelper layoutHelper, Context context) {
        this.layoutHelper = layoutHelper;
        this.context = context;
    }


    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }


    public BaseViewHolder newViewHolder(ViewGroup viewGroup, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_recommend_farm, viewGroup, false));
    }

    /**
     * The first bind on a holder sets the layout manager, the spacing decoration and the adapter.
     * Later binds skip this, so decorations are not added again, and only notify the existing
     * child adapter. That adapter shows new videos only if it still holds this same list.
     */
    public void bindViewHolder(BaseViewHolder holder, int position) {
        // Holders of any other type are left untouched.
        if (holder instanceof ViewHolder) {
            ViewHolder viewHolder = (ViewHolder) holder;
            if (viewHolder.recyclerView.getAdapter() == null) {
                viewHolder.recyclerView.setLayoutManager(new FullyLinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
                RecommendVideoChildAdapter2 childAdapter = new RecommendVideoChildAdapter2();
                // 10dp converted to pixels, used for both the horizontal and the vertical gap.
                int space = SysUtils.dip2px(context, 10);
                viewHolder.recyclerView.addItemDecoration(new SpaceItemDecoration(space, space));
                viewHolder.recyclerView.setAdapter(childAdapter);
                childAdapter.setNewData(videos);
            } else {
                viewHolder.recyclerView.getAdapter().notifyDataSetChanged();
            }
        }
    }

    /**
     * A null dict, or a missing or empty list, keeps the current videos.
     */
    public void setVideoDict(NewHomeRecommendDetailBean.ShortVideoDictBean shortVideoDictBean) {
        if (shortVideoDictBean == null || shortVideoDictBean.shortVideoDTO == null || shortVideoDictBean.shortVideoDTO.size() == 0)
            return;
        videos.clear();
        videos.addAll(shortVideoDictBean.shortVideoDTO);
        notifyDataSetChanged();
    }

    /**
     * Unlike setVideoDict, an empty list here clears the row's videos.
     */
    public void setVideoList(List<ShortVideoDTOEntity> videos) {
        this.videos.clear();
        this.videos.addAll(videos);
        notifyDataSetChanged();
    }

    /**
     * Always one item: the whole video strip is a single row of the outer layout.
     */
    @Override
    public int getItemCount() {
        return 1;
    }

    /**
     * Every position reports the same fixed view type.
     */
    @Override
    public int getItemViewType(int position) {
        return 4;
    }
}
