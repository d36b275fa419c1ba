/*
 * Lists past live records as playback rows in a vlayout section, each with a square cover, title,
 * viewer and goods counts, and start time. A click opens the playback screen with the whole
 * record, or shows a toast while no video URL exists yet. setLiveRecordDTOBeans either appends a
 * page to the list or replaces it.
 */
package com.calnelia.dcw.live.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calnelia.dcw.R;
import com.calnelia.dcw.bean.live.livemain.LiveRecordDTOBean;
import com.calnelia.framework.utils.DateHelper;
import com.calnelia.framework.utils.GlideHelper;
import com.calnelia.framework.utils.SysUtils;

import java.util.LinkedList;
import java.util.List;

public class LiveAuchorIdexPlayBackAdapter extends DelegateAdapter.Adapter<BaseViewHolder> {

    private LayoutHelper mLayoutHelper;
    private Context mContext;

    /**
     * Side of the square cover: 30.4% of the screen width, e.g. 328 on a 1080px screen.
     */
    private int goodsWidth = 0;

    /**
     * The adapter owns this list: incoming items are copied into it, and the list object itself is
     * never replaced.
     */
    private List<LiveRecordDTOBean> mLiveRecordDTOBeans = new LinkedList<>();

    public LiveAuchorIdexPlayBackAdapter(Context mContext, LayoutHelper mLayoutHelper) {
        this.mContext = mContext;
        this.mLayoutHelper = mLayoutHelper;
        goodsWidth = (int) (SysUtils.getScreenSize(mContext)[0] * 0.304f);
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mLayoutHelper;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View baseView = LayoutInflater.from(mContext).inflate(R.layout.fm_live_auchor_index_playback, parent, false);
        return new BaseViewHolder(baseView);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        if (goodsWidth > 0) {
            holder.getView(R.id.result_im).getLayoutParams().width = goodsWidth;
            holder.getView(R.id.result_im).getLayoutParams().height = goodsWidth;
        }
        final LiveRecordDTOBean liveRecordDTOBean = mLiveRecordDTOBeans.get(position);
        // A null viewer count shows as "0"; otherwise SysUtils formats the number.
        final String viwerText = liveRecordDTOBean.viewersNum != null ? SysUtils.getCensusOnePoint(liveRecordDTOBean.viewersNum.intValue()) : "0";
        final int saleNum = liveRecordDTOBean.sellGoodsNum == null ? 0 : liveRecordDTOBean.sellGoodsNum.intValue();
        // A numeric startTime is formatted as a date; any other value is shown as is.
        final String startTime = DateHelper.isValidLong(liveRecordDTOBean.startTime) ? SysUtils.formateDateSix(Long.valueOf(liveRecordDTOBean.startTime)) : liveRecordDTOBean.startTime;
        holder.setText(R.id.result_title, liveRecordDTOBean.title)
                .setText(R.id.tv_numb, String.format("%s 人在观看 | %d个商品", viwerText, saleNum))
                .setText(R.id.tv_time, startTime);
        GlideHelper.getInstance().loadImage(mContext, liveRecordDTOBean.headImg, (ImageView) holder.getView(R.id.result_im), R.drawable.bg_crowd);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty videoUrl shows the toast and does not navigate.
                if (TextUtils.isEmpty(liveRecordDTOBean.videoUrl)) {
                    Toast.makeText(mContext, "直播视频录制中，请稍后查看", Toast.LENGTH_SHORT).show();
                    return;
                }

                ARouter.getInstance().build("/live/playback/LivePlaybackActivity")
                        .withSerializable("AnchorCenterlookPlayBackInfo", liveRecordDTOBean)
                        .greenChannel().navigation();
            }
        });
    }

    @Override
    public int getItemCount() {
        return mLiveRecordDTOBeans == null ? 0 : mLiveRecordDTOBeans.size();
    }

    /**
     * isClear decides between replacing and appending, but null or empty input always empties the
     * list. With 10 rows: isClear false plus 5 new rows gives 15; an empty page gives 0.
     */
    public void setLiveRecordDTOBeans(List<LiveRecordDTOBean> liveRecordDTOBeans, boolean isClear) {
        try {
            if (isClear) {
                mLiveRecordDTOBeans.clear();
            }
            if (liveRecordDTOBeans != null && liveRecordDTOBeans.size() > 0) {
                mLiveRecordDTOBeans.addAll(liveRecordDTOBeans);
            } else {
                mLiveRecordDTOBeans.clear();
            }
            notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
