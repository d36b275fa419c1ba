/*
 * Binds crowdfunding and land-transfer project rows for a vlayout DelegateAdapter, each row
 * inflated from item_crowd. bindItemViewHolder picks one of two bottom layouts from
 * isLandTurnAround and fills it. It then calls updateStatus to set the status line from
 * borrowStatus, and finally sets the progress bar and a click route to the detail screen. Rows
 * with borrowStatus "3" get a CountDownTimer that is kept in two places: on the holder, so a
 * recycled holder cancels its old timer before rebinding, and in timers, so cancelAllTimers can
 * stop every recorded countdown. setItems replaces the list and redraws every row.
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
import com.calnelia.dcw.bean.crowd.CrowdHomeItemBean;
import com.calnelia.dcw.widget.ColorSpan;
import com.calnelia.framework.utils.DateHelper;
import com.calnelia.framework.utils.GlideHelper;
import com.calnelia.framework.utils.SysUtils;

import java.util.ArrayList;
import java.util.List;

public class FarmerProjectAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {

    /**
     * Used for Glide loads and for the colours and strings read in updateStatus.
     */
    private Activity activity;
    private LayoutHelper layoutHelper;
    /**
     * The adapter's own list of rows; setItems refills it rather than keeping the caller's list.
     */
    private List<CrowdHomeItemBean> items = new ArrayList<>();
    /**
     * Running countdowns keyed by the hashCode of the holder's time TextView, so rebinding the
     * same holder overwrites its previous entry instead of adding another.
     */
    private SparseArray<CountDownTimer> timers;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItemViewHolder((ItemViewHelper) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    public FarmerProjectAdapter(Activity activity, LayoutHelper layoutHelper) {
        this.activity = activity;
        this.layoutHelper = layoutHelper;
        timers = new SparseArray<>();
    }

    /**
     * Every row reports the same type, so only ItemViewHelper holders are created and the cast in
     * onBindViewHolder holds for this adapter.
     */
    @Override
    public int getItemViewType(int position) {
        return 3;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    public ItemViewHelper createItemViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHelper(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_crowd, parent, false));
    }

    public void bindItemViewHolder(ItemViewHelper helper, int position) {
        // position comes from RecyclerView and lies within items, whose size getItemCount reports.
        final CrowdHomeItemBean item = items.get(position);
        helper.name.setText(item.projectName);
        // An empty or null city falls back to a placeholder label.
        if (TextUtils.isEmpty(item.cityName)) {
            helper.location.setText("暂无");
        } else {
            helper.location.setText(item.cityName);
        }
        // Only the exact value LAND_TRANSFER selects the land layout; a null, empty or other value
        // falls through to the crowdfunding branch.
        if (!TextUtils.isEmpty(item.isLandTurnAround) && item.isLandTurnAround.equals("LAND_TRANSFER")) {
            helper.mLlCrowdBottom.setVisibility(View.GONE);
            helper.mLlLandBottom.setVisibility(View.VISIBLE);
            updateStatus(helper, item);
            // A missing transferUnit is printed as 0 before the unit suffix.
            String mu = TextUtils.isEmpty(item.transferUnit) ? "0" : item.transferUnit;
            helper.mTvLandMu.setText(mu + "亩/份");
            helper.mTvLandMoney.setText(item.smallestFlowUnit + "元/份");
            helper.mTvLandMonth.setText(item.deadline + "个月");

            // 封面图取全部图片中的第一张
            String imageUrl = "";
            if (!TextUtils.isEmpty(item.images)) {
                // For images "a.jpg,b.jpg" the split gives two URLs and the cover is "a.jpg". A
                // single URL is used as is, and an empty field passes an empty URL along with
                // R.drawable.bg_crowd.
                if (item.images.contains(",")) {
                    String[] imgs = item.images.split(",");
                    imageUrl = imgs[0];
                } else {
                    imageUrl = item.images;
                }
            }
            GlideHelper.getInstance().loadImage(activity,
                    imageUrl,
                    helper.imageView, R.drawable.bg_crowd);

        } else {
            helper.mLlLandBottom.setVisibility(View.GONE);
            helper.mLlCrowdBottom.setVisibility(View.VISIBLE);
            updateStatus(helper, item);
            helper.crowdReturn.setText(SysUtils.goToString(Double.valueOf(item.annualRate)) + "%");
            // borrowAmount is divided by 10000 before formatting, e.g. 250000 becomes 25.0 and is
            // shown with the 万 suffix.
            helper.crowdTarget.setText(SysUtils.getThreePointD(item.borrowAmount / 10000d) + "万");
            helper.crowdTime.setText(SysUtils.goToString(Integer.valueOf(item.deadline)) + "个月");

            GlideHelper.getInstance().loadImage(activity, item.coverImage, helper.imageView, R.drawable.bg_crowd);
        }
        // Percentage funded, truncated by the int cast: nowAmount 30000 of borrowAmount 120000
        // gives 25.
        helper.progressBar.setProgress((int) (item.nowAmount * 100 / item.borrowAmount));

        // A fresh listener is set on each bind, so a recycled row opens its current item and not
        // the one it showed before.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A row without a projectId does nothing on click; the id must parse as an int, or
                // Integer.valueOf throws.
                if (!TextUtils.isEmpty(item.projectId)) {
                    ARouter.getInstance().build("/crowd/CrowdDetailActivity")
                            .withInt("id", Integer.valueOf(item.projectId))
                            .greenChannel().navigation();
                }

            }
        });
    }

    /**
     * Resets the status area, then fills it according to borrowStatus, which must be non-null
     * because equals is called on it. Any status other than "3" to "6" leaves time visible with
     * whatever text it already had.
     */
    private void updateStatus(final ItemViewHelper helper, CrowdHomeItemBean item) {
        // The holder may be recycled from a row that had a countdown, so that timer is stopped
        // before this row's status is drawn.
        if (helper.countDownTimer != null) {
            helper.countDownTimer.cancel();
        }
        helper.mLlLand.setVisibility(View.GONE);
        helper.time.setVisibility(View.VISIBLE);
        if (item.borrowStatus.equals("3")) {
            // Both instants are formatted to strings and compared by DateHelper. The result is
            // stored on the item as countTime and used as the milliseconds left until startTime.
            String now = DateHelper.formatDetailTimeData(System.currentTimeMillis());
            String start = DateHelper.formatDetailTimeData(item.startTime);
            item.countTime = DateHelper.timeDifference(now, start);
            // With under one second left no timer runs, and the zero countdown text is shown
            // directly.
            if (item.countTime >= 1000) {
                if (helper.countDownTimer != null) {
                    helper.countDownTimer.cancel();
                }
                helper.countDownTimer = new CountDownTimer(item.countTime, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        helper.time.setText(SysUtils.getCountTime(millisUntilFinished));
                        // The text from character 4 to the end is coloured with text_selected,
                        // while the first four characters keep the default colour; text shorter
                        // than four characters stays plain.
                        if (helper.time.getText().length() >= 4) {
                            SpannableString msp = new SpannableString(helper.time.getText());
                            msp.setSpan(new ColorSpan(activity, activity.getResources().getColor(R.color.text_selected)), 4,
                                    helper.time.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            helper.time.setText(msp);
                            helper.time.setMovementMethod(LinkMovementMethod.getInstance());
                        }
                    }

                    @Override
                    public void onFinish() {
                        // 表示到了开始时间
                        helper.time.setText("距离开始 ：00:00:00");
                        if (helper.time.getText().length() >= 4) {
                            SpannableString msp = new SpannableString(helper.time.getText());
                            msp.setSpan(new ColorSpan(activity, activity.getResources().getColor(R.color.text_selected)), 4,
                                    helper.time.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            helper.time.setText(msp);
                            helper.time.setMovementMethod(LinkMovementMethod.getInstance());
                        }
                    }
                };

                helper.countDownTimer.start();
                // Recorded so that cancelAllTimers can stop it even after the holder has moved on
                // to another row.
                timers.put(helper.time.hashCode(), helper.countDownTimer);

            } else {
                helper.time.setText("距离开始 ：00:00:00");
            }
            // Applies the same colouring right after the timer starts or the zero text is set,
            // without waiting for the first tick.
            if (helper.time.getText().length() >= 4) {
                SpannableString msp = new SpannableString(helper.time.getText());
                msp.setSpan(new ColorSpan(activity, activity.getResources().getColor(R.color.text_selected)), 4,
                        helper.time.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                helper.time.setText(msp);
                helper.time.setMovementMethod(LinkMovementMethod.getInstance());
            }

        } else if (item.borrowStatus.equals("4")) {
            // Land-transfer rows swap the time text for the land block, showing the area with two
            // decimals, or 0.00 when it is empty.
            if (!TextUtils.isEmpty(item.isLandTurnAround) && item.isLandTurnAround.equals("LAND_TRANSFER")) {
                helper.time.setVisibility(View.GONE);
                helper.mLlLand.setVisibility(View.VISIBLE);
                String area = TextUtils.isEmpty(item.areaOfLand) ? "0.00" : SysUtils.getTwoPoint(Double.valueOf(item.areaOfLand));
                helper.mTvLandArea.setText(area + "亩");
            } else {
                helper.mLlLand.setVisibility(View.GONE);
                helper.time.setVisibility(View.VISIBLE);
                // The number of remaining days is computed by DateHelper from now until endTime.
                helper.time.setText("剩余" + SysUtils.goToString(Integer.valueOf(DateHelper.getDayNum(System.currentTimeMillis(), item.endTime))) + "天");
            }
        } else if (item.borrowStatus.equals("5")) {
            if (!TextUtils.isEmpty(item.isLandTurnAround) && item.isLandTurnAround.equals("LAND_TRANSFER")) {
                helper.time.setText(activity.getResources().getString(R.string.crowd_land_success));
            } else {
                helper.time.setText(activity.getResources().getString(R.string.crowd_success));
            }
        } else if (item.borrowStatus.equals("6")) {
            helper.time.setText(activity.getResources().getString(R.string.crowd_return));
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Copies the given rows, so later changes to the caller's list do not reach the adapter until
     * setItems is called again.
     */
    public void setItems(List<CrowdHomeItemBean> items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    /**
     * Stops every recorded countdown without removing its entry from timers.
     */
    public void cancelAllTimers() {
        if (timers == null) {
            return;
        }
        int length = timers.size();
        for (int i = 0; i < length; i++) {
            CountDownTimer cTimer = timers.get(timers.keyAt(i));
            if (cTimer != null) {
                cTimer.cancel();
            }
        }
    }
}
