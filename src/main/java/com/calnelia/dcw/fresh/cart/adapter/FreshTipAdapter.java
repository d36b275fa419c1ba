/*
 * Supplies a header section for a vlayout DelegateAdapter that inflates the cart head layout. It
 * reports itemCount rows, which starts at 1, and binding leaves each row as it was inflated.
 */
package com.calnelia.dcw.fresh.cart.adapter;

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

public class FreshTipAdapter extends DelegateAdapter.Adapter {
    private LayoutHelper layoutHelper;

    private Context context;

    /**
     * The number of header rows returned by getItemCount, starting at 1.
     */
    private int itemCount = 1;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindTipHolder((BaseViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createTipHolder(parent, viewType);
    }

    public FreshTipAdapter(LayoutHelper layoutHelper, Context context) {
        this.layoutHelper = layoutHelper;
        this.context = context;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return this.layoutHelper;
    }

    public BaseViewHolder createTipHolder(ViewGroup parent, int viewType) {
        // Inflates with the adapter's own context; attachToRoot is false so the RecyclerView adds
        // the row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_fresh_cart_head, parent, false);
        return new ViewHolder(view);
    }


    /**
     * Does nothing, so the row shows the layout exactly as inflated.
     */
    public void bindTipHolder(BaseViewHolder holder, int position) {
    }

    @Override
    public int getItemCount() {
        return itemCount;
    }

    public class ViewHolder extends BaseViewHolder {

        public ViewHolder(View itemView) {
            super(itemView);
            // Binds any ButterKnife-annotated views; this holder declares none.
            ButterKnife.bind(this, itemView);
        }
    }
}
