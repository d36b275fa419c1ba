/*
 * Draws a single header row with two tabs, hot and follow, and reports taps to a
 * `LiveMainTitleChangerListener`. A tap on hot reports 0. A tap on follow reports 1 only when Hawk
 * holds a non-null user-info entry; otherwise it shows a login prompt and opens the login route.
 * Taps do not move the highlight by themselves: the owner must call `setIndex`, which rebinds the
 * row with the new selection.
 */
package com.calnelia.dcw.live.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calnelia.dcw.R;
import com.orhanobut.hawk.Hawk;

public class LiveMainTilteHeadAdapter extends DelegateAdapter.Adapter<BaseViewHolder> {
    private Context mContext;

    private LiveMainTitleChangerListener mLiveMainTitleChangerListener;
    /**
     * 0 highlights the hot tab; any other value highlights the follow tab.
     */
    private int index = 0;

    public LiveMainTilteHeadAdapter(Context context, LiveMainTitleChangerListener listener) {
        this.mContext = context;
        this.mLiveMainTitleChangerListener = listener;
    }


    @Override
    public LayoutHelper onCreateLayoutHelper() {

        // A new `SingleLayoutHelper` is returned on each call, so the header is laid out as one
        // full-width item.
        return new SingleLayoutHelper();
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.fm_live_main_head, parent, false);
        return new BaseViewHolder(view);
    }


    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // Listeners are set again on each bind, so they always refer to the current listener
        // field.
        holder.getView(R.id.im_live_hot).setOnClickListener(view -> addListener(0));
        holder.getView(R.id.tv_follwo).setOnClickListener(view -> {
            // The key must exist and its value must be non-null before the follow tab counts as
            // usable.
            if (Hawk.contains("com.calnelia.dcpro.utils.Constants_USerInfo_Key")
                    && Hawk.get("com.calnelia.dcpro.utils.Constants_USerInfo_Key") != null) {
                addListener(1);
            } else {
                Toast.makeText(mContext, "请先登录", Toast.LENGTH_SHORT).show();
                ARouter.getInstance().build("/login/LoginActivity").greenChannel().navigation();
            }
        });
        if (index == 0) {
            holder.getView(R.id.im_live_hot).setSelected(true);
            holder.getView(R.id.tv_follwo).setSelected(false);
        } else {
            holder.getView(R.id.im_live_hot).setSelected(false);
            holder.getView(R.id.tv_follwo).setSelected(true);
        }

    }

    @Override
    public int getItemCount() {
        // The header is a single fixed row regardless of data.
        return 1;
    }

    /**
     * With no listener, tab taps do nothing.
     */
    private void addListener(int index) {
        if (mLiveMainTitleChangerListener != null) {
            mLiveMainTitleChangerListener.titleIndex(index);
        }
    }

    public void setIndex(int index) {
        // Rebinding is what moves the highlight between tabs.
        this.index = index;
        notifyDataSetChanged();
    }

    public interface LiveMainTitleChangerListener {
        void titleIndex(int type);//0 热门 1 关注
    }
}
