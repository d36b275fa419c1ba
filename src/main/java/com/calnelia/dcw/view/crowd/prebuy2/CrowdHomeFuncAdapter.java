/*
 * Supplies a single-row section for a vlayout DelegateAdapter: the row inflates
 * item_crowd_home_func, and the LayoutHelper passed to the constructor decides how the section is
 * laid out.
 */
package com.calnelia.dcw.view.crowd.prebuy2;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calnelia.dcw.R;

/**
 * <pre>
 *     desc  : 首页-类别
 * </pre>
 */
public class CrowdHomeFuncAdapter extends DelegateAdapter.Adapter {
    private Context context;
    private LayoutHelper layoutHelper;


    /**
     * Returns the helper given at construction; the DelegateAdapter uses it to place this
     * section's one row.
     */
    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    public CrowdHomeFuncAdapter(Context context, LayoutHelper layoutHelper) {
        this.context = context;
        this.layoutHelper = layoutHelper;

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent,viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((BaseViewHolder)holder,position);
    }

    /**
     * Always one row, whatever data exists, so the section is always shown.
     */
    @Override
    public int getItemCount() {
        return 1;
    }

    /**
     * Fixed view type 2 for this section's row; the prebuy section uses 3.
     */
    @Override
    public int getItemViewType(int position) {
        return 2;
    }

    /**
     * Inflates with attachToRoot false, leaving the RecyclerView to attach the row.
     */
    public BaseViewHolder createHolder(ViewGroup parent, int viewType) {
        BaseViewHolder viewHolder = new BaseViewHolder(LayoutInflater.from(context)
                .inflate(R.layout.item_crowd_home_func, parent, false));
        return viewHolder;
    }

    public void bindItem(BaseViewHolder helper,  int position) {

    }
}
