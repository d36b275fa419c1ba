/*
 * Supplies the single-item function row to the DelegateAdapter. It inflates item_fresh_func into a
 * ButterKnife-bound holder and, on each bind, attaches click listeners to its three images. The
 * layout helper is whatever the caller passes to the constructor. The fixed view type 1314 matches
 * one of the pool caps the fragment sets.
 */
package com.calnelia.dcw.fresh.home.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calnelia.dcw.R;

public class FreshFuncAdapter extends DelegateAdapter.Adapter {

    /**
     * Private with no setter, so getItemCount always reports exactly one item.
     */
    private int itemCount = 1;
    private Context context;
    private LayoutHelper layoutHelper;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createItemViewHolder only ever returns this class's ViewHolder,
        // which extends BaseViewHolder.
        bindItemViewHolder((BaseViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int position) {
        return createItemViewHolder(parent, position);
    }

    /**
     * Leaves layoutHelper null, so onCreateLayoutHelper returns null; the fragment uses the
     * two-argument constructor instead.
     */
    public FreshFuncAdapter(Context context) {
        this.context = context;
    }

    public FreshFuncAdapter(LayoutHelper helper, Context context) {
        this.context = context;
        this.layoutHelper = helper;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    public BaseViewHolder createItemViewHolder(ViewGroup parent, int position) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_fresh_func, parent, false);
        return new ViewHolder(view);
    }

    public void bindItemViewHolder(BaseViewHolder holder, int position) {
        // Holders of any other type are skipped rather than cast.
        if (holder instanceof ViewHolder) {
            ViewHolder viewHolder = (ViewHolder) holder;
            // Listeners are set again on every bind; each call replaces the view's previous click
            // listener instead of adding another one.
            viewHolder.ivApple.setOnClickListener(v -> onAppleClick(v));
            viewHolder.ivMeat.setOnClickListener(v -> onMeatClick(v));
            viewHolder.ivLife.setOnClickListener(v -> onLifeClick(v));
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The same type for every position; the fragment's view pool keeps up to five spare
        // holders of it.
        return 1314;
    }

    @Override
    public int getItemCount() {
        return itemCount;
    }

    public class ViewHolder extends BaseViewHolder {
        @BindView(R.id.iv_meat)
        ImageView ivMeat;
        @BindView(R.id.iv_life)
        ImageView ivLife;
        @BindView(R.id.iv_apple)
        ImageView ivApple;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    private static void onLifeClick(View v) {

    }

    private static void onAppleClick(View v) {

    }

    private static void onMeatClick(View v) {

    }
}
