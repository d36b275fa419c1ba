/*
 * Provides one vlayout section that shows the goods list as a three-column grid inside a nested
 * RecyclerView. setGoodsData replaces the list and notifies a change, and the bind that follows
 * copies the whole list into NewbornZoneHotSubAdapter. appendGoodsData adds rows without a rebind.
 * Only one ViewHolder is ever inflated, and it is reused for every request.
 */
package com.calnelia.dcw.view.NewbornZone;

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
import com.calnelia.dcw.R;
import com.calnelia.dcw.bean.newbornzone.ExplosiveGoodsBean;
import com.calnelia.dcw.bean.strict.NewbornZoneBean;
import com.calnelia.dcw.widget.BaseViewHolder2;
import com.calnelia.dcw.widget.recyler.decoration.SpaceItemDecoration;
import com.calnelia.framework.utils.SysUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * This vlayout section shows goods in a nested three-column grid. It has one item, the grid,
 * while mGoodsList has rows.
 */
public class NewbornZoneHotAdapter extends DelegateAdapter.Adapter{
    private Context mContext;

    private LayoutHelper mLayoutHelper;

    /**
     * Created on the first onCreateViewHolder call and returned for every later call.
     */
    ViewHolder mViewHolder;

    boolean mHasMore = false,mShowMore = false;

    NewbornZoneHotSubAdapter mSubAdapter;

    List<NewbornZoneBean.AppShopHomeDTOBean.ZonesBean.ContentsBean> mZones = new ArrayList<>();

    List<ExplosiveGoodsBean.RecordListBean> mGoodsList = new ArrayList<>();

    public NewbornZoneHotAdapter(Context context, LayoutHelper layoutHelper){
        mContext = context;
        this.mLayoutHelper = layoutHelper;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mLayoutHelper;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHotViewHolder((ViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHotViewHolder(parent, viewType);
    }

    public ViewHolder createHotViewHolder(ViewGroup parent, int viewType) {
        if(mViewHolder == null){
            mViewHolder = new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.view_newborn_zone_main_hot,parent,false));
        }
        return mViewHolder;
    }

    public void bindHotViewHolder(ViewHolder holder, int position) {

        if(holder.mRecyclerView!=null){
            // The layout manager and spacing decoration are set only when the sub adapter is first
            // created. Adding the decoration on every bind would stack decorations and widen the
            // gaps each time.
            if(mSubAdapter == null){
                mSubAdapter = new NewbornZoneHotSubAdapter(mContext);
                holder.mRecyclerView.setLayoutManager(new GridLayoutManager(mContext,3));
                holder.mRecyclerView.addItemDecoration(new SpaceItemDecoration(SysUtils.dip2px(mContext,8),SysUtils.dip2px(mContext,10)));
            }

            holder.mRecyclerView.setAdapter(mSubAdapter);
            if(mGoodsList!=null && mGoodsList.size()>0) {
                // A copy is passed so the sub adapter's list stays separate from mGoodsList.
                // appendGoodsData adds to both lists, and a shared list would get those rows
                // twice. mHasMore is passed as the sub adapter's discount mode.
                mSubAdapter.setNewData(new ArrayList<>(mGoodsList));
                mSubAdapter.setDiscountMode(mHasMore);
            }


        }
    }

    @Override
    public int getItemCount() {
        // Returns 0 or 1: an empty list hides the section, and any non-empty list shows the single
        // grid item.
        return mGoodsList == null || mGoodsList.isEmpty()?0:1;
    }

    public void setGoodsData(List<ExplosiveGoodsBean.RecordListBean> goodsList,boolean hasMore){
        mGoodsList.clear();
        // goodsList must not be null, because addAll throws on null.
        mGoodsList.addAll(goodsList);
        mHasMore = hasMore;
        notifyDataSetChanged();
    }

    public void appendGoodsData(List<ExplosiveGoodsBean.RecordListBean> goodsList){
        // Appended rows are kept in mGoodsList so a later bind shows them. Once the sub adapter
        // exists it also receives them directly.
        mGoodsList.addAll(goodsList);
        if(mSubAdapter!=null){
            mSubAdapter.addData(goodsList);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Every position uses the same view type, which matches the single holder.
        return 3;
    }

    public static class ViewHolder extends BaseViewHolder2{
        @BindView(R.id.recyclerView)
        RecyclerView mRecyclerView;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
