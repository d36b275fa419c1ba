/*
 * Supplies a single error row as one section of a vlayout DelegateAdapter, laid out by the
 * LayoutHelper passed to the constructor. onCreateViewHolder inflates the error layout, and
 * onBindViewHolder wires its refresh button. Clicks on that button are forwarded to the listener
 * set through setRefreshListener. Item count and view type are fixed, so the section always holds
 * exactly one row.
 */
package com.calnelia.dcw.view.strict.group.goods.spell_share;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.calnelia.dcw.R;
import com.calnelia.dcw.view.crowd.CrowdErrorAdapter;

public class SpellErrorAdapter extends DelegateAdapter.Adapter {
    private Activity activity;
    private LayoutHelper layoutHelper;
    private CrowdErrorAdapter.OnRefreshClickListener refreshListener;

    public SpellErrorAdapter(Activity activity, LayoutHelper layoutHelper) {
        this.activity = activity;
        this.layoutHelper = layoutHelper;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast relies on onCreateViewHolder always producing this class's ViewHolder.
        bindErrorHolder((ViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createErrorHolder(parent, viewType);
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    public ViewHolder createErrorHolder(ViewGroup parent, int viewType) {
        ViewHolder holder;

        // viewType is ignored, so every holder inflates the same layout. It uses parent only for
        // layout params and does not attach to it.
        holder = new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(
                R.layout.item_spell_error, parent, false));

        return holder;
    }

    public void bindErrorHolder(ViewHolder holder, int position) {
        // The listener is read at click time, so a listener set after binding still gets the
        // click. With no listener set, the click does nothing.
        holder.refresh.setOnClickListener(view -> handleRefreshClick(view));
    }

    private void handleRefreshClick(View view) {
        if (refreshListener != null) {
            refreshListener.onRefreshClick();
        }
    }

    public void setRefreshListener(CrowdErrorAdapter.OnRefreshClickListener onRefreshClickListener) {
        refreshListener = onRefreshClickListener;
    }

    @Override
    public int getItemViewType(int position) {
        // Returns the same type for every position, since the section has only one kind of row.
        return 100;
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    public interface OnRefreshClickListener {
        void onRefreshClick();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * These fields are filled by the generated ViewHolder binding when the constructor calls
         * ButterKnife.bind.
         */
        @BindView(R.id.image_background) ImageView imageBackground;
        @BindView(R.id.error_desc) TextView errorDesc;
        @BindView(R.id.refresh) Button refresh;
        @BindView(R.id.network_error_container) LinearLayout networkErrorContainer;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
