/*
 * Supplies a single full-size row that shows or hides a LoadingSpell according to the loading
 * flag. setLoading changes the flag and calls notifyDataSetChanged, which rebinds the row to show
 * or hide the animation. The view holder is inflated once and handed back on every later create
 * request.
 */
package com.calnelia.dcw.view.strict.spellgroup;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.calnelia.dcw.R;
import com.calnelia.dcw.widget.loading.LoadingSpell;

/**
 * 加载类数据 Adapter
 */
public class SpellGroupLoadingAdapter extends DelegateAdapter.Adapter {

    private Activity activity;
    private LayoutHelper layoutHelper;
    SpellLoadingViewHolder viewHolder;
    /**
     * Read on each bind: true shows the animation, false hides it.
     */
    boolean loading = false;

    public SpellGroupLoadingAdapter(Activity activity, LayoutHelper layoutHelper) {
        this.activity = activity;
        this.layoutHelper = layoutHelper;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return this.layoutHelper;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createLoadingViewHolder(parent, viewType);
    }

    // 只创建一次,之后复用同一个 ViewHolder
    public SpellLoadingViewHolder createLoadingViewHolder(ViewGroup parent, int viewType) {
        // The holder is cached, so each create request after the first returns the same inflated
        // view.
        if (viewHolder == null) {
            viewHolder = new SpellLoadingViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_spell_group_loading, parent, false));
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((SpellLoadingViewHolder) holder, position);

    }

    public void bindViewHolder(SpellLoadingViewHolder viewHolder, int position) {
        // Layout params are reset on each bind so the wrapper fills its parent.
        viewHolder.mLlloading.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (loading) {
            viewHolder.mLoadingSpell.show();
        } else {
            viewHolder.mLoadingSpell.hide();
        }
    }

    public void setLoading(boolean loading)
    {
        this.loading = loading;
        // Rebinds the single row so bindViewHolder applies the new flag.
        this.notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Every position reports the same fixed view type.
        return 100;
    }

    /**
     * Holds the loading widget and its wrapper, both filled by ButterKnife in the constructor.
     */
    class SpellLoadingViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.loading_spell)
        LoadingSpell mLoadingSpell;
        @BindView(R.id.ll_loading)
        LinearLayout mLlloading;

        public SpellLoadingViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}
