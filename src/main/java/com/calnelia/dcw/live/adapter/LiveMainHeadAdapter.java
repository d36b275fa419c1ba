/*
 * Draws a section header with a title and a "more" button, laid out by the helper the caller
 * passes in. The title and the position reported by the "more" button both come from title_type at
 * bind time. The row count starts at 0, so the header stays hidden until setItemCount is called.
 */
package com.calnelia.dcw.live.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calnelia.dcw.R;

/**
 * @ClassName LiveMainHeadAdapter
 * @Description 头部显示标题 +全部
 */

public class LiveMainHeadAdapter extends DelegateAdapter.Adapter<BaseViewHolder> {
    private Context mContext;
    private LayoutHelper mLayoutHelper;
    // title_type 1关注 0热门 2直播预告 3精彩回放
    private int title_type = 0;
    /**
     * Written by each bind and read when "more" is clicked, so a click reports the value left by
     * the most recent bind.
     */
    private int select_position = 0;
    private LiveMainHeadAdapterListener mLiveMainHeadAdapterListener;
    private int itemCount = 0;


    public LiveMainHeadAdapter(Context context, LayoutHelper linearLayoutHelper, int title_type, LiveMainHeadAdapterListener listener) {
        this.mContext = context;
        this.mLayoutHelper = linearLayoutHelper;
        this.title_type = title_type;
        this.mLiveMainHeadAdapterListener = listener;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mLayoutHelper;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.fm_live_main_item_head, parent, false);

        return new BaseViewHolder(view);
    }


    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        String title = "热门直播";
        // Types 0 and 1 both report position 0, type 2 reports 1 and type 3 reports 2; any other
        // type keeps the default title and the position left by the previous bind.
        switch (title_type) {
            case 0:
                title = "热门直播";
                select_position = 0;
                break;
            case 1:
                title = "关注直播";
                select_position = 0;
                break;
            case 2:
                title = "直播预告";
                select_position = 1;
                break;
            case 3:
                title = "精彩回放";
                select_position = 2;
                break;
        }
        holder.setText(R.id.tv_name, title);
        holder.getView(R.id.tv_more).setOnClickListener(v -> {
            // With no listener the click does nothing.
            if (mLiveMainHeadAdapterListener != null) {
                mLiveMainHeadAdapterListener.clickHeadListener(select_position);
            }
        });
    }


    @Override
    public int getItemCount() {
        return itemCount;
    }

    public void setItemCount(int itemCount) {
        this.itemCount = itemCount;
        notifyDataSetChanged();
    }

    /**
     * Unlike setItemCount this does not refresh, so the new title shows only on the next bind.
     */
    public void setTitle_type(int title_type) {
        this.title_type = title_type;
    }

    public interface LiveMainHeadAdapterListener {
        public void clickHeadListener(int position);
    }
}
