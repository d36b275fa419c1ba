/*
 * Shows a countdown row for each live record in a list section of a vlayout DelegateAdapter.
 * Binding a row fills in the title and cover image, then starts a TimeCount that ticks each second
 * and writes days, hours, minutes and seconds into the holder. Each tick also stores the remaining
 * time in the record, so binding that record again resumes the countdown instead of starting over.
 * Every started timer is also kept in countDownMap, so cancelAllTimers can stop them;
 * setLiveRecordDTOBeans calls it before each data refresh.
 */
package com.calnelia.dcw.live.adapter;

import android.content.Context;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calnelia.dcw.R;
import com.calnelia.dcw.bean.live.livemain.LiveRecordDTOBean;
import com.calnelia.dcw.widget.RoundImageView;
import com.calnelia.framework.log.ErrorLogger;
import com.calnelia.framework.utils.DateHelper;
import com.calnelia.framework.utils.GlideHelper;
import com.calnelia.framework.utils.SysUtils;

import java.util.ArrayList;
import java.util.List;

public class LiveAuchorIdexNoticeAdapter extends DelegateAdapter.Adapter<LiveAuchorIdexNoticeAdapter.NoticeViewHolder> {

    private LayoutHelper mLayoutHelper;
    private Context mContext;

    /**
     * Side length of the square cover image: 30.4% of the screen width, computed once. For a
     * 1080px screen, (int)(1080 * 0.304) = 328.
     */
    private int goodsWidth = 0;

    private List<LiveRecordDTOBean> mLiveRecordDTOBeans = new ArrayList<>();

    /**
     * Holds every timer started, keyed by the hash code of its holder's tvHour view. Rebinding the
     * same holder replaces its entry.
     */
    private SparseArray<CountDownTimer> countDownMap = new SparseArray<>();


    public LiveAuchorIdexNoticeAdapter(Context context, LayoutHelper layoutHelper) {
        mContext = context;
        mLayoutHelper = layoutHelper;

        goodsWidth = (int) (SysUtils.getScreenSize(context)[0] * 0.304f);
    }

    /**
     * Cancels each timer in the map but leaves the entries in place, so calling it again is
     * harmless.
     */
    public void cancelAllTimers() {
        if (countDownMap == null) {
            return;
        }

        ErrorLogger.e("TAG", "size :  "  + countDownMap.size());
        int size = countDownMap.size();
        for (int i = 0; i < size; i++) {
            // Walks the map by index and reads each value back through its key.
            CountDownTimer timer = countDownMap.get(countDownMap.keyAt(i));
            if (timer != null) {
                timer.cancel();
            }
        }
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mLayoutHelper;
    }

    @Override
    public NoticeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View baseView = LayoutInflater.from(mContext).inflate(R.layout.fm_live_auchor_index_notice, parent, false);
        return new NoticeViewHolder(baseView);
    }

    @Override
    public void onBindViewHolder(final NoticeViewHolder holder, final int position) {
        try {
            // Shows the divider only on the last row; with 3 items, only position 2 shows it.
            holder.getView(R.id.div_view).setVisibility(position + 1 == getItemCount() ? View.VISIBLE : View.GONE);
            if (goodsWidth > 0) {
                holder.mGoodsImg.getLayoutParams().width = goodsWidth;
                holder.mGoodsImg.getLayoutParams().height = goodsWidth;
            }

            // Any failure from here on, such as a position past the list end, is caught below and
            // leaves the row partly bound.
            final LiveRecordDTOBean item = mLiveRecordDTOBeans.get(position);
            holder.tvTitle.setText(item.title);

            // A recycled holder may still be running the timer of the record it showed before;
            // cancelling it stops that timer from overwriting this row's fields.
            if (holder.timeCount != null) {
                holder.timeCount.cancel();
            }
            // An empty startTime starts no countdown and leaves tvHour's visibility unchanged. A
            // non-numeric startTime hides tvHour, also without a countdown.
            if (!TextUtils.isEmpty(item.startTime)) {
                if (DateHelper.isValidLong(item.startTime)) {
                    holder.tvHour.setVisibility(View.VISIBLE);
                    // startTime is read as the event time in epoch milliseconds and becomes the
                    // countdown's end time.
                    setCountTime(holder, item, Long.valueOf(item.startTime));
                } else {
                    holder.tvHour.setVisibility(View.GONE);
                }
            }

            GlideHelper.getInstance().loadImage(mContext, item.headImg, holder.mGoodsImg, R.drawable.bg_crowd);

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The click handler reads the list at click time, so it uses whatever record
                    // is at this position then. A null record or an empty recordId does nothing.
                    if (mLiveRecordDTOBeans.get(position) == null || TextUtils.isEmpty(mLiveRecordDTOBeans.get(position).recordId)) {
                        return;
                    }
                    ARouter.getInstance().build("/core/SingleFragmentActivity")
                            .withString("FRAGMENT_NAME", "/dcw/live/LivePublishDetailFm")
                            .withString("recordId", mLiveRecordDTOBeans.get(position).recordId)
                            .greenChannel().navigation();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return mLiveRecordDTOBeans == null ? 0 : mLiveRecordDTOBeans.size();
    }

    public void setLiveRecordDTOBeans(List<LiveRecordDTOBean> liveRecordDTOBeans) {
        // Keeps the caller's list as given, not a copy.
        mLiveRecordDTOBeans = liveRecordDTOBeans;
        // Stops old timers before the refresh rebinds rows and starts new ones.
        cancelAllTimers();
        notifyDataSetChanged();
    }

    public void setCountTime(final NoticeViewHolder holder, LiveRecordDTOBean item, long endTime) {

        // -1 means no remaining time is stored yet. The first bind computes it from the clock: a
        // start 90000 ms from now gives 90000. Later binds reuse the value that onTick stored. A
        // start time already past gives a negative value, and Android's CountDownTimer then
        // finishes at once, showing 00 in every field.
        if (item.getCountTime() == -1) {
            item.setCountTime(endTime - System.currentTimeMillis());
        }

        // Also cancels any timer still attached to tvHour through its tag.
        if (holder.tvHour.getTag() instanceof TimeCount) {
            if (holder.tvHour.getTag() != null) {
                ((TimeCount) holder.tvHour.getTag()).cancel();
            }
        }

        // Ticks every 1000 ms, starting from the record's remaining time.
        holder.timeCount = new TimeCount(item.getCountTime(), 1000, holder, item);
        holder.timeCount.start();
        holder.tvHour.setTag(holder.timeCount);
        countDownMap.put(holder.tvHour.hashCode(), holder.timeCount);
    }

    /**
     * Countdown for a single row. It writes into the holder it was created with and records its
     * progress in the record.
     */
    class TimeCount extends CountDownTimer {
        NoticeViewHolder holder;
        LiveRecordDTOBean item;

        public TimeCount(long millisInFuture, long countDownInterval, NoticeViewHolder holder, LiveRecordDTOBean item) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
            try {
                this.holder = holder;
                this.item = item;
            } catch (Exception e) {

            }
        }

        @Override
        public void onFinish() {
            try {
                holder.tvDay.setText("00");
                holder.tvHour.setText("00");
                holder.tvFen.setText("00");
                holder.tvSecond.setText("00");
                // Resets the stored time to -1, so the next bind computes it again from startTime.
                item.setCountTime(-1);
            } catch (Exception e) {

            }
        }

        @Override
        public void onTick(long millisUntilFinished) {//计时过程显示
            try {
                // Saving the remaining time here lets a later bind resume from this point.
                item.setCountTime(millisUntilFinished);
                int day = DateHelper.getDay(millisUntilFinished);
                int hour = DateHelper.getHour2(millisUntilFinished);
                int fen = DateHelper.getMinute(millisUntilFinished);
                int second = DateHelper.getSecond(millisUntilFinished);
                // Each part is padded to two digits: 0 gives "00", 7 gives "07", 12 stays "12". A
                // day count of 100 or more is written in full.
                if (day == 0) {
                    holder.tvDay.setText("00");
                } else if (day < 10) {
                    holder.tvDay.setText("0" + day);
                } else {
                    holder.tvDay.setText(day + "");
                }

                if (hour == 0) {
                    holder.tvHour.setText("00");
                } else if (hour < 10) {
                    holder.tvHour.setText("0" + hour);
                } else {
                    holder.tvHour.setText(hour + "");
                }

                if (fen == 0) {
                    holder.tvFen.setText("00");
                } else if (fen < 10) {
                    holder.tvFen.setText("0" + fen);
                } else {
                    holder.tvFen.setText(fen + "");
                }

                if (second == 0) {
                    holder.tvSecond.setText("00");
                } else if (second < 10) {
                    holder.tvSecond.setText("0" + second);
                } else {
                    holder.tvSecond.setText(second + "");
                }

                // When every part reaches zero, the whole adapter is refreshed.
                if (day == 0 && hour == 0 && fen == 0 && second == 0) {
                    notifyDataSetChanged();
                }
            } catch (Exception e) {
                ErrorLogger.logException(this, e);
            }
        }
    }

    /**
     * Butter Knife fills these fields from the row view when the holder is built.
     */
    public class NoticeViewHolder extends BaseViewHolder {

        @BindView(R.id.goods_img)
        RoundImageView mGoodsImg;
        @BindView(R.id.tv_name)
        TextView tvTitle;
        @BindView(R.id.tv_day)
        TextView tvDay;
        @BindView(R.id.tv_hour)
        TextView tvHour;
        @BindView(R.id.tv_fen)
        TextView tvFen;
        @BindView(R.id.tv_second)
        TextView tvSecond;

        /**
         * The timer this holder started most recently; the next bind cancels it.
         */
        public TimeCount timeCount;

        public NoticeViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
