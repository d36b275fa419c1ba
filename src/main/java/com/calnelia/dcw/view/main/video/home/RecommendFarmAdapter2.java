/*
 * Supplies one block to a vlayout DelegateAdapter page: a single row that wraps a horizontal
 * RecyclerView of projects. Callers set a project dict and a type, and each setter triggers a
 * rebind. During the bind the list for the current type is taken from the dict and handed to a
 * RecommendFarmItemAdapter2 through setNewData. The nested adapter is built on a holder's first
 * bind and reused on later binds. setFinancingList, setProjectDict and the bind all write the same
 * list field, so the last bind decides what the cards show.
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
import com.calnelia.dcw.widget.recyler.decoration.SpaceItemDecoration;
import com.calnelia.framework.utils.SysUtils;

import java.util.ArrayList;
import java.util.List;

/*
 * 精选项目
 */

public class RecommendFarmAdapter2 extends DelegateAdapter.Adapter<BaseViewHolder> {

    /**
     * Layout helper from the caller, handed back as-is to the DelegateAdapter.
     */
    private LayoutHelper layoutHelper;
    private Context context;
    /**
     * Selects which dict list a bind shows. Only financing and preHeart match a case; other values
     * keep the current list.
     */
    private String type = "financing";
    private NewHomeRecommendDetailBean.AppProjectDictBean projectDict;
    /**
     * List last passed to the nested adapter. It is empty at first, so binding before data arrives
     * shows no cards.
     */
    private List<NewHomeRecommendDetailBean.AppProjectDictBean.FinancingListBean> financingList = new ArrayList<>();

    public RecommendFarmAdapter2(Context context, LayoutHelper layoutHelper) {
        this.context = context;
        this.layoutHelper = layoutHelper;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
        // Only bindHolder reads the dict lists, so this rebind is what applies the new type.
        notifyDataSetChanged();
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return buildViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        bindHolder(holder, position);
    }

    /**
     * The argument receives the view type and is ignored, so each holder gets the farm layout.
     */
    public BaseViewHolder buildViewHolder(ViewGroup parent, int position) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_recommend_farm, parent, false));
    }

    public void bindHolder(BaseViewHolder holder, int position) {
        if (holder instanceof ViewHolder) {
            ViewHolder viewHolder = (ViewHolder) holder;
            RecyclerView.Adapter adapter = viewHolder.recyclerView.getAdapter();
            // The setup happens once per holder. When a recycled holder already has its adapter,
            // the else branch skips it, so no second 10 dp decoration is added.
            if (adapter == null) {
                viewHolder.recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
                // 10 dp in pixels, used for both spacing arguments of the decoration.
                int space = SysUtils.dip2px(context, 10);
                viewHolder.recyclerView.addItemDecoration(new SpaceItemDecoration(space, space));
                final RecommendFarmItemAdapter2 recommendFarmItemAdapter = new RecommendFarmItemAdapter2();
                viewHolder.recyclerView.setAdapter(recommendFarmItemAdapter);
            } else {
                viewHolder.recyclerView.getAdapter().notifyDataSetChanged();
            }

            // Example: if the type is financing and the dict's financingList is null, nothing is
            // assigned and the empty list left by setProjectDict is shown.
            switch (type) {
                case "financing":
                    if (projectDict != null && projectDict.financingList != null) {
                        financingList = projectDict.financingList;
                    }
                    break;
                case "preHeart":
                    if (projectDict != null && projectDict.preheatList != null) {
                        financingList = projectDict.preheatList;
                    }
                    break;
            }

            ((RecommendFarmItemAdapter2) viewHolder.recyclerView.getAdapter()).setNewData(financingList);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Every position reports the same view type.
        return 7;
    }

    /**
     * A null dict is ignored. The current list is replaced by an empty one until the next
     * bind reads the new dict.
     */
    public void setProjectDict(NewHomeRecommendDetailBean.AppProjectDictBean projectDict) {
        if (projectDict == null) {
            return;
        }
        // Only stored here; the dict's lists reach financingList on the next bind.
        this.projectDict = projectDict;
        financingList = new ArrayList<>();
        notifyDataSetChanged();
    }

    /**
     * A null list is ignored. The old list is swapped for an empty one, then the given one is kept by
     * reference for the two known types; any other type leaves it empty.
     */
    public void setFinancingList(List<NewHomeRecommendDetailBean.AppProjectDictBean.FinancingListBean> financingList) {
        if (financingList == null) {
            return;
        }
        this.financingList = new ArrayList<>();

        switch (type) {
            case "financing":
                this.financingList = financingList;
                break;
            case "preHeart":
                this.financingList = financingList;
                break;
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // There is always a single row, and all projects scroll inside its nested RecyclerView.
        return 1;
    }

    /**
     * Holder for that one row; ButterKnife.bind in the constructor fills recyclerView through its
     * binding class.
     */
    public class ViewHolder extends BaseViewHolder {
        @BindView(R.id.recycler_view)
        RecyclerView recyclerView;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
