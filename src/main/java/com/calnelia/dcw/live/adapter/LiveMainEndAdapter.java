/*
 * Adds a static footer row at the end of a vlayout list, hidden until a caller sets its count.
 */
package com.calnelia.dcw.live.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calnelia.dcw.R;

/**
 * @ClassName LiveMainEndAdapter
 * @Description 列表底部
 */

public class LiveMainEndAdapter extends DelegateAdapter.Adapter<BaseViewHolder> {
    private Context mContext;
    /**
     * Starts at 0, so the footer appears only after setItemCount is called with 1 or more.
     */
    private int itemCount = 0;


    public LiveMainEndAdapter(Context context) {
        this.mContext = context;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new SingleLayoutHelper();
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.fm_live_main_end, parent, false);

        return new BaseViewHolder(view);
    }

    /**
     * Nothing to bind: the footer layout carries all its content.
     */
    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {

    }


    @Override
    public int getItemCount() {
        return itemCount;
    }

    public void setItemCount(int itemCount) {
        this.itemCount = itemCount;
        // Refreshes so the list adds or removes the footer at once.
        notifyDataSetChanged();
    }

}
