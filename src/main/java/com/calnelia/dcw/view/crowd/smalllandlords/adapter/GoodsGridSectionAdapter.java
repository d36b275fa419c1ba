/*
 * Places a two-column grid of presale goods inside one section of a vlayout DelegateAdapter page,
 * using a nested RecyclerView in its single item. setGoods replaces goodsList and appendGoods
 * extends it, and each then requests a rebind. bindGrid hands that same list to a
 * PreSaleGoodsApdater, which draws the cells. The nested layout manager, spacing decoration and
 * child adapter are created once, on the first bind of a given item view.
 */
package com.calnelia.dcw.view.crowd.smalllandlords.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calnelia.dcw.R;
import com.calnelia.dcw.bean.goods.AppDiscountDTO;
import com.calnelia.dcw.widget.recyler.decoration.SpaceItemDecoration;
import com.calnelia.framework.utils.SysUtils;

import java.util.ArrayList;
import java.util.List;

public class GoodsGridSectionAdapter extends DelegateAdapter.Adapter {
    private Context context;
    /**
     * Passed to the child adapter through setNewData on every bind, so both adapters read this one
     * list.
     */
    List<AppDiscountDTO.RecordListBean> goodsList = new ArrayList<AppDiscountDTO.RecordListBean>();
    private GridLayoutManager gridLayoutManager;

    public GoodsGridSectionAdapter(Context context) {
        this.context = context;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new SingleLayoutHelper();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createGridHolder(parent,viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindGrid((BaseViewHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    public BaseViewHolder createGridHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_presale_goods, parent, false);
        return new BaseViewHolder(view);
    }

    public void bindGrid(BaseViewHolder holder, int position) {
        RecyclerView gridView = holder.getView(R.id.recycler_view);
        // Only a view that was never set up gets a layout manager and decoration. Setting them up
        // on every bind would add another SpaceItemDecoration each time and stack the gaps.
        if(gridView.getAdapter() == null){
            GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 2);
            PreSaleGoodsApdater goodsAdapter = new PreSaleGoodsApdater(context);
            gridView.setLayoutManager(gridLayoutManager);
            // The spacing values are 4 dp and 8 dp, converted to pixels for the current screen
            // density.
            gridView.addItemDecoration(new SpaceItemDecoration(SysUtils.dip2px(context, 4f), SysUtils.dip2px(context, 8f)));
            goodsAdapter.setNewData(goodsList);
            gridView.setAdapter(goodsAdapter);
        }else{
            PreSaleGoodsApdater goodsAdapter = (PreSaleGoodsApdater) gridView.getAdapter();
            goodsAdapter.setNewData(goodsList);
        }
    }

    public void setGoods(List<AppDiscountDTO.RecordListBean> newGoods) {
        goodsList.clear();
        // A null or empty list leaves the grid empty instead of failing.
        if(newGoods!=null && newGoods.size()>0) {
            goodsList.addAll(newGoods);
        }
        notifyDataSetChanged();
    }
    public void appendGoods(List<AppDiscountDTO.RecordListBean> newGoods ) {
        // Null or empty input adds nothing but still triggers a rebind.
        if(newGoods!=null && newGoods.size()>0) {
            goodsList.addAll(newGoods);
        }
        notifyDataSetChanged();
    }
}
