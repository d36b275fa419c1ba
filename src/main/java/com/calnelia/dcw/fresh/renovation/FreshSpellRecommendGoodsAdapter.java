/*
 * Supplies one item to a vlayout section, and that item wraps a nested three-column grid of
 * guess-like goods. setGuessLikeList replaces the list and appendGuessLikeList adds to its end;
 * both refresh the section. bindItem then hands the current list to a FreshGuessLovelySubAdapter.
 * The holder and that sub adapter are each created once and kept in fields, so later binds reuse
 * them.
 */
package com.calnelia.dcw.fresh.renovation;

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
import com.calnelia.dcw.bean.fresh.FreshGuessLikeBean;
import com.calnelia.dcw.view.strict.group.goods.spell_share.SpellRecommendGoodsChildAdapter;
import com.calnelia.dcw.widget.recyler.decoration.SpaceItemDecoration;
import com.calnelia.framework.utils.SysUtils;

import java.util.LinkedList;
import java.util.List;

public class FreshSpellRecommendGoodsAdapter extends DelegateAdapter.Adapter {

    private int itemCount = 1;
    private LayoutHelper layoutHelper;
    private Activity activity;
    private int spanCount = 3;

    private List<FreshGuessLikeBean> guessLikeList;
    /**
     * Created on the first bind that has data. Whether it is still null also decides whether the
     * grid layout manager and item decoration get added.
     */
    FreshGuessLovelySubAdapter guessLovelyAdapter;
    SpellRecommendGoodsChildAdapter childAdapter;
    ViewHolder holder;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((ViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    public FreshSpellRecommendGoodsAdapter(Activity activity, LayoutHelper layoutHelper) {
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

    public ViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        // Only the first call inflates. Every later call returns the same cached holder instance,
        // whatever parent or viewType is passed in.
        if (holder == null) {
            holder = new ViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_spell_share_recommend_goods, parent, false));
        }
        return holder;
    }

    public void bindItem(final ViewHolder holder, int position) {

        if (guessLikeList == null) return;

        // The layout manager and spacing decoration are added together with the sub adapter's
        // one-time creation, so repeated binds do not stack decorations. The spacing is 8dp and
        // 18dp, converted to pixels.
        if (guessLovelyAdapter == null) {
            guessLovelyAdapter = new FreshGuessLovelySubAdapter(activity);
            holder.recyclerView.setLayoutManager(new GridLayoutManager(activity, spanCount));
            holder.recyclerView.addItemDecoration(new SpaceItemDecoration(SysUtils.dip2px(activity, 8.0F), SysUtils.dip2px(activity, 18.0F)));
        }

        holder.recyclerView.setAdapter(guessLovelyAdapter);
        // The sub adapter receives this adapter's own list object.
        guessLovelyAdapter.setNewData(guessLikeList);
    }

    @Override
    public int getItemCount() {
        return itemCount;
    }

    public void setGuessLikeList(List<FreshGuessLikeBean> guessLikeList) {
        // A null list is ignored and the previous list is kept. A non-null list is stored as the
        // same object, so later appends add into the caller's list.
        if (guessLikeList == null) return;
        this.guessLikeList = guessLikeList;
        notifyDataSetChanged();
    }

    public void appendGuessLikeList(List<FreshGuessLikeBean> guessLikeList) {
        if (guessLikeList == null) return;
        // An append before any set starts an empty LinkedList. For example, appending 5 items and
        // then 3 items leaves 8.
        if (this.guessLikeList == null) {
            this.guessLikeList = new LinkedList<>();
        }
        this.guessLikeList.addAll(guessLikeList);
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

}
