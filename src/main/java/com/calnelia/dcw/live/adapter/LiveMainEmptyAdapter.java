/*
 * Shows one tip row when a list section has nothing to show, with its text chosen by title_type.
 * It starts with one row; callers hide or show it through setItemCount, and every setter refreshes
 * the adapter right away.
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
 * @ClassName LiveMainEmptyAdapter
 * @Description 无数据时的文字提示
 */

public class LiveMainEmptyAdapter extends DelegateAdapter.Adapter<BaseViewHolder> {
    private Context mContext;
    public int title_type = 0;
    /**
     * Starts at 1, so the tip shows until a caller sets the count to 0.
     */
    private int itemCount = 1;

    public LiveMainEmptyAdapter(Context context) {
        this.mContext = context;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new SingleLayoutHelper();
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.fm_live_main_follow_empty, parent, false);

        return new BaseViewHolder(view);
    }


    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        String text = "";
        // Type 1 gives the tip that no anchor has been followed yet; every other value gives the
        // tip that there is no anchor live information for now.
        if (title_type == 1){
            text = "您还没有关注任何主播哦";
        }else {
            text = "暂时没有主播直播相关信息";
        }
        holder.setText(R.id.tv_tip, text);
    }


    @Override
    public int getItemCount() {
        return itemCount;
    }

    public void setTitle_type(int title_type) {
        this.title_type = title_type;
        notifyDataSetChanged();
    }

    public void setItemCount(int itemCount, int title_type) {
        this.itemCount = itemCount;
        this.title_type = title_type;
        notifyDataSetChanged();
    }

    /**
     * Keeps the current title_type; the two-argument form changes both with a single refresh.
     */
    public void setItemCount(int itemCount) {
        this.itemCount = itemCount;
        notifyDataSetChanged();
    }

}
