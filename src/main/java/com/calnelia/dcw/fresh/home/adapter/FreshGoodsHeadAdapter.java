/*
 * Provides one fixed header cell, inflated from item_fresh_recommend_head, which the fragment
 * places between the hot list and the recommend grid. Binding writes nothing into the view, so the
 * header shows only what its layout defines. View type 1250 matches one of the fragment's pool
 * caps.
 */
package com.calnelia.dcw.fresh.home.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calnelia.dcw.R;

public class FreshGoodsHeadAdapter extends DelegateAdapter.Adapter {

    /**
     * Stays 1, which fits the SingleLayoutHelper this adapter returns.
     */
    private int itemCount = 1;
    private Context context;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItemViewHolder((BaseViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int position) {
        return createItemViewHolder(parent, position);
    }

    public FreshGoodsHeadAdapter(Context context) {
        this.context = context;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // Builds a new SingleLayoutHelper on each call, unlike the other section adapters, which
        // return the helper given to their constructor.
        return new SingleLayoutHelper();
    }

    public BaseViewHolder createItemViewHolder(ViewGroup parent, int position) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_fresh_recommend_head, parent, false);
        return new ViewHolder(view);
    }

    public void bindItemViewHolder(BaseViewHolder holder, int position) {

    }

    @Override
    public int getItemViewType(int position) {
        return 1250;
    }

    @Override
    public int getItemCount() {
        return itemCount;
    }

    public class ViewHolder extends BaseViewHolder {

        public ViewHolder(View view) {
            super(view);
            // The class has no @BindView fields, so this bind attaches no views.
            ButterKnife.bind(this, view);
        }
    }
}
