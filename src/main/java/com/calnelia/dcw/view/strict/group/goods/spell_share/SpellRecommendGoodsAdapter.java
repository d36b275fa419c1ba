/*
 * Shows recommended spell goods as one vlayout block whose single row holds a nested three-column
 * grid. The outer adapter stores the goods list; setGoodsList replaces it and addGoods appends to
 * it, and both trigger a rebind. Binding hands the list to a SpellRecommendGoodsChildAdapter. The
 * child adapter, the grid layout manager and the spacing decoration are set up on the first bind
 * that has data and reused afterwards.
 */
package com.calnelia.dcw.view.strict.group.goods.spell_share;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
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
import com.calnelia.dcw.bean.spell.SpellHomeInfo;
import com.calnelia.dcw.widget.recyler.decoration.SpaceItemDecoration;
import com.calnelia.framework.utils.SysUtils;

import java.util.LinkedList;
import java.util.List;

public class SpellRecommendGoodsAdapter extends DelegateAdapter.Adapter<SpellRecommendGoodsAdapter.ViewHolder> {

    private int spanCount = 3;
    private LayoutHelper layoutHelper;
    private int itemCount = 1;
    private Activity activity;
    private List<SpellHomeInfo.SpellGoodsBean> goodsList;
    /**
     * onCreateViewHolder inflates only once and returns this same holder on every later call.
     */
    ViewHolder viewHolder;
    SpellRecommendGoodsChildAdapter childAdapter;


    public SpellRecommendGoodsAdapter(Activity activity, LayoutHelper layoutHelper) {
        this.layoutHelper = layoutHelper;
        this.activity = activity;
    }

    public void setItemCount(int itemCount) {
        this.itemCount = itemCount;
        notifyDataSetChanged();
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewHolder == null) {
            viewHolder = new ViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_spell_share_recommend_goods, parent, false));
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        if (goodsList == null) {
            return;
        }
        // Setup runs once, so the item decoration is not stacked again on each rebind; later binds
        // only push data.
        if (childAdapter == null) {
            childAdapter = new SpellRecommendGoodsChildAdapter(activity);
            holder.recyclerView.setLayoutManager(new GridLayoutManager(activity, spanCount));
            holder.recyclerView.addItemDecoration(new SpaceItemDecoration(SysUtils.dip2px(activity, 8), SysUtils.dip2px(activity, 18)));
            holder.recyclerView.setAdapter(childAdapter);
        }
        // The child receives the list object this adapter holds, the same one addGoods appends to.
        childAdapter.setNewData(goodsList);
    }

    @Override
    public int getItemCount() {
        return itemCount;
    }

    /**
     * A null list is ignored, so an earlier list stays shown; the caller's list object itself is
     * kept, not copied here.
     */
    public void setGoodsList(List<SpellHomeInfo.SpellGoodsBean> goodsList) {
        if (goodsList == null) {
            return;
        }
        this.goodsList = goodsList;
        notifyDataSetChanged();
    }

    public static class ViewHolder extends BaseViewHolder {

        @BindView(R.id.recycler_view)
        RecyclerView recyclerView;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Appends to the held list, creating an empty LinkedList first if none exists; after
     * setGoodsList this mutates the caller's list.
     */
    public void addGoods(List<SpellHomeInfo.SpellGoodsBean> goodsList) {
        if (goodsList == null) {
            return;
        }
        if (this.goodsList == null) {
            this.goodsList = new LinkedList<>();
        }
        this.goodsList.addAll(goodsList);
        notifyDataSetChanged();
    }


}
