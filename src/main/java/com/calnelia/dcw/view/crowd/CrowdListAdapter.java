/*
 * Binds crowd and land-transfer records into vlayout delegate rows, each inflated from item_crowd
 * and filled by bindItemViewHolder. bindItemViewHolder picks the land or crowd bottom section from
 * isLandTurnAround, then calls updateStatus to fill the status line from borrowStatus. For status
 * "3", updateStatus starts a one-second CountDownTimer on the holder and also records it in the
 * timers map, keyed by the holder's time view. cancelAllTimers walks that map, and rebinding the
 * same holder also cancels its previous timer. setItems replaces the row data and redraws every
 * row.
 */
package com.calnelia.dcw.view.crowd;

import android.app.Activity;
import android.os.CountDownTimer;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.calnelia.dcw.R;
import com.calnelia.dcw.bean.crowd.CrowdCommodity;
import com.calnelia.dcw.widget.ColorSpan;
import com.calnelia.framework.utils.DateHelper;
import com.calnelia.framework.utils.GlideHelper;
import com.calnelia.framework.utils.SysUtils;

import java.util.ArrayList;
import java.util.List;

public class CrowdListAdapter extends DelegateAdapter.Adapter {
    /**
     * The adapter owns its list: setItems copies the caller's elements into it rather than keeping
     * the caller's reference.
     */
    private List<CrowdCommodity.RecordListBean> items = new ArrayList<>();
    private LayoutHelper layoutHelper;
    private Activity activity;
    /**
     * Keyed by the hashCode of a holder's time TextView, so a recycled holder that starts a new
     * countdown replaces its earlier entry instead of adding one.
     */
    private SparseArray<CountDownTimer> timers;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createItemViewHolder is the only factory and getItemViewType
        // returns one type for every row.
        bindItemViewHolder((ItemViewHelper)holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    public CrowdListAdapter(Activity activity, LayoutHelper layoutHelper) {
        this.activity = activity;
        this.layoutHelper = layoutHelper;
        timers = new SparseArray<>();
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    public ItemViewHelper createItemViewHolder(ViewGroup parent, int viewType) {
        ItemViewHelper holder = new ItemViewHelper(LayoutInflater.from(parent.getContext())
            .inflate(R.layout.item_crowd, parent, false));
        return holder;
    }

    /**
     * position must be within items, since items.get throws otherwise.
     */
    public void bindItemViewHolder(ItemViewHelper holder, final int position) {

        final CrowdCommodity.RecordListBean record = items.get(position);

        holder.name.setText(record.projectName);
        if (TextUtils.isEmpty(record.cityName)) {
            holder.location.setText("暂无");
        } else {
            holder.location.setText(record.cityName);
        }
        // The isEmpty check runs first so that a null isLandTurnAround never reaches equals.
        if (!TextUtils.isEmpty(record.isLandTurnAround) && record.isLandTurnAround.equals("LAND_TRANSFER")) {
            holder.mLlCrowdBottom.setVisibility(View.GONE);
            holder.mLlLandBottom.setVisibility(View.VISIBLE);

            updateStatus(holder, record);
            // An empty or null transferUnit is shown as "0亩/份".
            String transferUnit = TextUtils.isEmpty(record.transferUnit) ? "0" : record.transferUnit;
            holder.mTvLandMu.setText(transferUnit + "亩/份");
            holder.mTvLandMoney.setText(record.smallestFlowUnit + "元/份");
            holder.mTvLandMonth.setText(record.deadline + "个月");

        } else {
            holder.mLlLandBottom.setVisibility(View.GONE);
            holder.mLlCrowdBottom.setVisibility(View.VISIBLE);
            updateStatus(holder, record);

            // annualRate and deadline must parse as numbers, because Float.valueOf and
            // Integer.valueOf throw on anything else.
            holder.crowdReturn.setText(SysUtils.goToString(Float.valueOf(record.annualRate)) + "%");
            // The amount is shown in units of ten thousand, for example 250000 becomes 25.0 before
            // getThreePoint formats it.
            holder.crowdTarget.setText(SysUtils.getThreePoint(record.borrowAmount / 10000f) + "万");
            holder.crowdTime.setText(SysUtils.goToString(Integer.valueOf(record.deadline)) + "个月");
        }
        // Percent funded, truncated to int, for example nowAmount 3000 of borrowAmount 12000 gives
        // 300000 / 12000 = 25.
        holder.progressBar.setProgress((int)((record.nowAmount * 100) / record.borrowAmount));
        GlideHelper.getInstance().loadImage(activity, record.imgPath, holder.imageView, R.drawable.bg_crowd);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // record is captured per bind, so a recycled row opens the project it currently
                // shows; greenChannel makes ARouter skip its interceptors for this route.
                ARouter.getInstance()
                    .build("/crowd/CrowdDetailActivity")
                    .withInt("id", record.projectId)
                    .greenChannel().navigation();
            }
        });
    }

    private void updateStatus(final ItemViewHelper holder, CrowdCommodity.RecordListBean record) {
        // A recycled holder may still be running the countdown of the row it showed before, which
        // would keep writing into this row's time view.
        if (holder.countDownTimer != null) {
            holder.countDownTimer.cancel();
        }
        // Visibility is reset on every bind because the holder may come from a status-4 land row
        // where time was hidden.
        holder.mLlLand.setVisibility(View.GONE);
        holder.time.setVisibility(View.VISIBLE);
        // borrowStatus must be non-null, since equals is called on it directly.
        if (record.borrowStatus.equals("3")) {
            // The difference is passed to CountDownTimer, which counts in milliseconds.
            record.countTime = DateHelper
                .timeDifference(DateHelper.formatDetailTimeData(System.currentTimeMillis()), DateHelper.formatDetailTimeData(record.startTime));

            // With under one second left, no timer is started and the zero text is written
            // directly.
            if (record.countTime >= 1000) {
                if (holder.countDownTimer != null) {
                    holder.countDownTimer.cancel();
                }
                // Ticks every 1000 ms until countTime has elapsed, rewriting the time text from
                // the remaining milliseconds each time.
                holder.countDownTimer = new CountDownTimer(record.countTime, 1000) {

                    @Override
                    public void onTick(long millisUntilFinished) {
                        holder.time.setText(SysUtils.getCountTime(millisUntilFinished));
                        // The span covers index 4 to the end of the text, so any text shorter than
                        // 4 characters would be out of range for setSpan.
                        if (holder.time.getText().length() >= 4) {
                            SpannableString spanEndString = new SpannableString(holder.time.getText());
                            spanEndString.setSpan(new ColorSpan(activity, activity.getResources().getColor(R.color.text_selected)), 4, holder.time.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            holder.time.setText(spanEndString);
                            holder.time.setMovementMethod(LinkMovementMethod.getInstance());
                        }
                    }

                    @Override
                    public void onFinish() {
                        holder.time.setText("距离开始 ：00:00:00");
                        if (holder.time.getText().length() >= 4) {
                            SpannableString spanEndString = new SpannableString(holder.time.getText());
                            spanEndString.setSpan(new ColorSpan(activity, activity.getResources().getColor(R.color.text_selected)), 4, holder.time.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            holder.time.setText(spanEndString);
                            holder.time.setMovementMethod(LinkMovementMethod.getInstance());
                        }
                    }
                }.start();
                // Registering the timer lets cancelAllTimers stop it later, for example when the
                // screen closes.
                timers.put(holder.time.hashCode(), holder.countDownTimer);
            } else {
                holder.time.setText("距离开始 ：00:00:00");
            }
            // highlight the text after the 4-character label
            if (holder.time.getText().length() >= 4) {
                // A setText with a plain string drops earlier spans, which is why onTick and
                // onFinish reapply this same span after each write.
                SpannableString spanEndString = new SpannableString(holder.time.getText());
                spanEndString.setSpan(new ColorSpan(activity, activity.getResources().getColor(R.color.text_selected)), 4, holder.time.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                holder.time.setText(spanEndString);
                holder.time.setMovementMethod(LinkMovementMethod.getInstance());
            }
        } else if (record.borrowStatus.equals("4")) {
            if (!TextUtils.isEmpty(record.isLandTurnAround) && record.isLandTurnAround.equals("LAND_TRANSFER")) {
                holder.time.setVisibility(View.GONE);
                holder.mLlLand.setVisibility(View.VISIBLE);
                // A non-empty areaOfLand must parse as a double; an empty one shows "0.00亩".
                String areaOfLand = TextUtils.isEmpty(record.areaOfLand) ? "0.00" : SysUtils.getTwoPoint(Double.valueOf(record.areaOfLand).doubleValue());
                holder.mTvLandArea.setText(areaOfLand + "亩");
            } else {
                holder.mLlLand.setVisibility(View.GONE);
                holder.time.setVisibility(View.VISIBLE);
                // Shows whole days left from now until endTime.
                holder.time.setText("剩余" + SysUtils
                    .goToString(Integer.valueOf(DateHelper.getDayNum(System.currentTimeMillis(), record.endTime))) + "天");
            }
        } else if (record.borrowStatus.equals("5")) {
            if (!TextUtils.isEmpty(record.isLandTurnAround) && record.isLandTurnAround.equals("LAND_TRANSFER")) {
                holder.time.setText(activity.getResources().getString(R.string.crowd_land_success));
            } else {
                holder.time.setText(activity.getResources().getString(R.string.crowd_success));
            }
        } else if (record.borrowStatus.equals("6")) {
            // For any other borrowStatus the time text is left as it was.
            holder.time.setText(activity.getResources().getString(R.string.crowd_return));
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Every row uses view type 102, which differs from the 100 used by EmptyDataAdapter.
        return 102;
    }

    /**
     * items must not be null, because addAll throws NullPointerException on null.
     */
    public void setItems(List<CrowdCommodity.RecordListBean> items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    /**
     * Cancels each registered timer but leaves the entries in the map, so a later call cancels
     * them again, which does no harm.
     */
    public void cancelAllTimers() {
        if (timers == null) {
            return;
        }
        int size = timers.size();
        for (int i = 0; i < size; i++) {
            CountDownTimer timer = timers.get(timers.keyAt(i));
            if (timer != null) {
                timer.cancel();
            }
        }
    }

}
