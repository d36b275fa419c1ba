/*
 * Shows one row that holds a horizontal nested RecyclerView of recipe videos. setVideoData
 * replaces the video list and rebinds. onBindViewHolder sets up the inner list the first time a
 * holder is bound and reuses it afterward. Each bind then passes the current list to the inner
 * HomeRecommRecipeItemAdapter.
 */
package com.calnelia.dcw.view.main.video.home;

import android.content.Context;
import android.support.annotation.NonNull;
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
import com.calnelia.dcw.widget.recyler.decoration.SpaceItemDecoration;
import com.calnelia.framework.utils.SysUtils;

import java.util.ArrayList;
import java.util.List;

public class RecommendRecipeAdapter extends DelegateAdapter.Adapter<RecommendRecipeAdapter.ViewHolder> {

    private LayoutHelper layoutHelper;
    private Context context;
    /**
     * Replaced by reference in setVideoData, not copied. Starts empty, so a bind before any data
     * gives the inner adapter an empty list.
     */
    private List<ShortVideoDTOEntity> videos = new ArrayList<>();

    /**
     * Only ever set here in the shown code, so the section always has one row.
     */
    private int itemCount = 1;

    public RecommendRecipeAdapter(Context context, LayoutHelper layoutHelper) {
        this.layoutHelper = layoutHelper;
        this.context = context;
    }


    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }


    @NonNull
    @Override
    public RecommendRecipeAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RecommendRecipeAdapter.ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_recommend_farm, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The background is reapplied on every bind, before the branch on the adapter.
        holder.recyclerView.setBackground(context.getResources().getDrawable(R.drawable.bg_recipe));
        // The layout manager, spacing decoration and adapter are set up only once per holder. A
        // second addItemDecoration call would add another decoration and stack the spacing.
        if (holder.recyclerView.getAdapter() == null) {
            holder.recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
            // A 10 dp value is converted through SysUtils.dip2px and used for both spacing
            // arguments.
            int space = SysUtils.dip2px(context, 10);
            holder.recyclerView.addItemDecoration(new SpaceItemDecoration(space, space));
            HomeRecommRecipeItemAdapter adapter = new HomeRecommRecipeItemAdapter();
            holder.recyclerView.setAdapter(adapter);
        } else {
            // A reused holder keeps its existing inner adapter, which is notified here and then
            // given the current videos below.
            holder.recyclerView.getAdapter().notifyDataSetChanged();
        }
        ((HomeRecommRecipeItemAdapter)holder.recyclerView.getAdapter()).setNewData(videos);
    }

    @Override
    public int getItemCount() {
        return itemCount;
    }

    public void setVideoData(NewHomeRecommendDetailBean.FoodShowVideoDictBean shortVideoDictBeans) {
        // A null dict or null list is ignored and the previous videos stay shown. An empty list is
        // accepted and clears the row's items.
        if (shortVideoDictBeans == null || shortVideoDictBeans.foodShowVideoDTOList == null){
            return;
        }

        videos = shortVideoDictBeans.foodShowVideoDTOList;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // A fixed view type shared by every instance.
        return 6;
    }

    public class ViewHolder extends BaseViewHolder {

        @BindView(R.id.recycler_view)
        RecyclerView recyclerView;

        public ViewHolder(View view) {
            super(view);
            // Fills recyclerView through the generated binding. onBindViewHolder dereferences that
            // field, so the binding must happen here.
            ButterKnife.bind(this, view);
        }
    }
}
