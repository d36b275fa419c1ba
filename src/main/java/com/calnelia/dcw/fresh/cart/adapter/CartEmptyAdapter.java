/*
 * Supplies a one-row section for a vlayout DelegateAdapter that shows the empty-cart layout. It
 * always reports one item of view type 100, returns the layout helper it was given, and binding
 * changes nothing in the inflated row. setListener only stores the EmptyActionListener.
 */
package com.calnelia.dcw.fresh.cart.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.calnelia.dcw.R;

public class CartEmptyAdapter extends DelegateAdapter.Adapter {
    private LayoutHelper layoutHelper;

    private EmptyActionListener listener;

    private Activity activity;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createEmptyHolder always returns an EmptyViewHolder for this
        // section.
        bindEmptyHolder((EmptyViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createEmptyHolder(parent, viewType);
    }

    public CartEmptyAdapter(Activity activity, LayoutHelper helper) {
        this.activity = activity;
        this.layoutHelper = helper;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return this.layoutHelper;
    }

    public EmptyViewHolder createEmptyHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false so the RecyclerView attaches the row itself while the parent's
        // layout params still apply.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cart_empty, parent, false);
        return new EmptyViewHolder(view);
    }

    public void setListener(EmptyActionListener listener) {
        this.listener = listener;
    }

    public void bindEmptyHolder(EmptyViewHolder holder, int position) {
    }

    class EmptyViewHolder extends RecyclerView.ViewHolder {

        public EmptyViewHolder(View itemView) {
            super(itemView);
            // Binds any ButterKnife-annotated views; this holder declares none.
            ButterKnife.bind(this, itemView);
        }

    }

    @Override
    public int getItemCount() {
        // Always one row, whatever the cart holds.
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        // A fixed type keeps these holders apart from the cart rows, which use 1024.
        return 100;
    }


    public interface EmptyActionListener {
        void onGoShoppingClick();
    }


}
