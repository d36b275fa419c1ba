/*
 * Provides a single-row vlayout section holding a grid of recommended goods. setGuessLikeList
 * replaces the list and requests a rebind. Each bind gives the nested RecyclerView the shared view
 * pool and a three-column grid. On the first bind it creates a CartRecommendGoodsChildAdapter with
 * spacing. On later binds it passes the current list to the child adapter that already exists.
 */
package com.calnelia.dcw.view.strict.cart.adapter;

import android.content.Context;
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
import com.calnelia.dcw.widget.recyler.decoration.SpaceItemDecoration;
import com.calnelia.framework.utils.SysUtils;

import java.util.ArrayList;
import java.util.List;

public class CartRecommendGoodsAdapter extends DelegateAdapter.Adapter<CartRecommendGoodsAdapter.ViewHolder> {

    private Context context;
    private LayoutHelper layoutHelper;
    private RecyclerView.RecycledViewPool viewPool;
    /**
     * One row for the whole section; the grid inside it holds the goods.
     */
    private int itemCount= 1;
    /**
     * Number of grid columns used for every new GridLayoutManager.
     */
    private int spanCount = 3;
    private List<FreshGuessLikeBean> guessLikeList = new ArrayList<>();

    private ViewHolder viewHolder;

    public CartRecommendGoodsAdapter (Context context, LayoutHelper layoutHelper, RecyclerView.RecycledViewPool viewPool){
        this.context=context;
        this.layoutHelper=layoutHelper;
        this.viewPool=viewPool;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_cart_recommend_goods,parent,false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        this.viewHolder = holder;
        final RecyclerView.RecycledViewPool pool = viewPool;
        // Lets the nested grid draw cell holders from the pool passed in by the caller.
        holder.recyclerView.setRecycledViewPool(pool);
        // A new layout manager is made on each bind, replacing the previous one.
        holder.recyclerView.setLayoutManager(new GridLayoutManager(context, spanCount));
        // A missing adapter marks the first bind of this RecyclerView. The decoration is added
        // only here, because adding it on each bind would stack the 7 dp spacing again and again.
        if (holder.recyclerView.getAdapter() == null) {
            // 添加间距装饰
            int space = SysUtils.dip2px(context, 7);
            holder.recyclerView.addItemDecoration(new SpaceItemDecoration(space, space));

            CartRecommendGoodsChildAdapter hotSaleAdapter = new CartRecommendGoodsChildAdapter(context);
            hotSaleAdapter.setNewData(guessLikeList);
            holder.recyclerView.setAdapter(hotSaleAdapter);
        } else {
            ((CartRecommendGoodsChildAdapter) holder.recyclerView.getAdapter()).setNewData(guessLikeList);
        }
    }

    @Override
    public int getItemCount() {
        return itemCount;
    }

    @Override
    public int getItemViewType(int position) {
        // A fixed view type, different from the invalid-goods section's 1003.
        return 1001;
    }

    /**
     * The new list reaches the grid only through the rebind that notifyDataSetChanged triggers.
     */
    public void setGuessLikeList(List<FreshGuessLikeBean> guessLikeList) {
        this.guessLikeList = guessLikeList;
        notifyDataSetChanged();
    }

    public static class ViewHolder extends BaseViewHolder {

        @BindView(R.id.recycler_view)
        RecyclerView recyclerView;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
