/*
 * Shows a fixed list of three cooking-step rows inside a vlayout DelegateAdapter. RecyclerView
 * asks for holders through onCreateViewHolder, which inflates item_recipe_cook_step, and then
 * calls onBindViewHolder, which binds nothing.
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

public class RecipeCookStepAdapter extends DelegateAdapter.Adapter {

    /**
     * 适配器所需：context + layoutHelper
     */
    private Context context;
    /**
     * Comes from the constructor and is returned as-is by onCreateLayoutHelper, so the caller
     * controls where these rows go.
     */
    private LayoutHelper layoutHelper;

    public RecipeCookStepAdapter(Context context, LayoutHelper layoutHelper) {
        this.context = context;
        this.layoutHelper = layoutHelper;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The downcast is valid because onCreateViewHolder only ever produces the inner
        // ViewHolder.
        bindItemHolder((BaseViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    public BaseViewHolder createItemHolder(ViewGroup parent, int viewType) {
        // The parent is given for layout params, but the row is not attached, because RecyclerView
        // adds it.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_recipe_cook_step, parent, false));
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    /**
     * Empty, so the three rows keep the default content of item_recipe_cook_step.
     */
    public void bindItemHolder(BaseViewHolder holder, int position) {
    }

    @Override
    public int getItemCount() {
        // Three rows are reported no matter what data exists.
        return 3;
    }

    public class ViewHolder extends BaseViewHolder {
        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
