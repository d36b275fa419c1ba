/*
 * Supplies recipe ingredient rows to a vlayout DelegateAdapter and arranges them with the
 * LayoutHelper passed in by the caller. Each row inflates item_recipe_ingredient through
 * createItemHolder, and getItemCount reports a fixed three rows.
 */
package com.calnelia.dcw.view.main.food.detail;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calnelia.dcw.R;

public class RecipeIngredientAdapter extends DelegateAdapter.Adapter {
    /**
     * Returned unchanged from onCreateLayoutHelper, so the caller decides how these rows are
     * arranged.
     */
    private LayoutHelper layoutHelper;
    private Context context;

    public RecipeIngredientAdapter(Context context, LayoutHelper layoutHelper) {
        this.context = context;
        this.layoutHelper = layoutHelper;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast relies on every holder coming from createItemHolder, which returns a
        // BaseViewHolder.
        bindItem((BaseViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    public BaseViewHolder createItemHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_recipe_ingredient, parent, false));
    }


    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    public void bindItem(BaseViewHolder holder, int position) {
    }

    @Override
    public int getItemCount() {
        return 3;
    }


    public class ViewHolder extends BaseViewHolder {
        public ViewHolder(View itemView) {
            super(itemView);
            // ButterKnife binds this holder against the row view, though it declares no bound
            // fields.
            ButterKnife.bind(this, itemView);
        }
    }
}
