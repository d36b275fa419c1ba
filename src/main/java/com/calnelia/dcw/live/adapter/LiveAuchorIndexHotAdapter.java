/*
 * Shows at most one row, for the record currently set, in a vlayout section. The row shows the
 * title and viewer count. A click opens the audience screen with the record's id, pull URL and
 * stream id. Setting the record to null empties the section.
 */
package com.calnelia.dcw.live.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calnelia.dcw.R;
import com.calnelia.dcw.bean.live.livemain.LiveRecordDTOBean;
import com.calnelia.framework.utils.SysUtils;

public class LiveAuchorIndexHotAdapter extends DelegateAdapter.Adapter<BaseViewHolder> {
    private Context mContext;
    private LayoutHelper mLayoutHelper;

    private LiveRecordDTOBean mLiveRecordDTOBean;
    public LiveAuchorIndexHotAdapter(Context context, LayoutHelper layoutHelper) {
        mContext = context;
        mLayoutHelper = layoutHelper;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mLayoutHelper;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View baseView = LayoutInflater.from(mContext).inflate(R.layout.fm_live_auchor_index_hot, parent, false);
        return new BaseViewHolder(baseView);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, final int position) {
        // The section has only one row, so the divider is always visible (position 0 of 1).
        holder.getView(R.id.div_view).setVisibility(position + 1 == getItemCount() ? View.VISIBLE : View.GONE);

        holder.setText(R.id.title, mLiveRecordDTOBean.title);

        // A null viewer count clears the recycled view's previous text.
        if (mLiveRecordDTOBean.viewersNum != null) {
            holder.setText(R.id.looke_numb,  String.format("%s 人在观看", SysUtils.getCensusOnePoint(mLiveRecordDTOBean.viewersNum.intValue())));
        } else {
            holder.setText(R.id.looke_numb, "");
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reads the record field at click time, so it uses the record set most recently.
                ARouter.getInstance().build("/live/zhibo/audience/LiveAudienceActivity")
                        .withString("liveRecordId", mLiveRecordDTOBean.recordId)
                        .withString("livePullUrl", mLiveRecordDTOBean.liveUrl)
                        .withString("liveRoodId", mLiveRecordDTOBean.streamId)
                        .greenChannel().navigation();
            }
        });
    }

    @Override
    public int getItemCount() {
        // Zero rows while no record is set, which keeps onBindViewHolder from reading a null
        // record.
        return mLiveRecordDTOBean == null ? 0 : 1;
    }

    public void setLiveRecordDTOBean(LiveRecordDTOBean liveRecordDTOBean) {
        mLiveRecordDTOBean = liveRecordDTOBean;

        notifyDataSetChanged();
    }
}
