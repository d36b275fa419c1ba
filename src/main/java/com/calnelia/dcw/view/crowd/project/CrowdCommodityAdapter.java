/*
 * Binds crowdfunding project records to rows of item_crowd through ItemViewHelper holders.
 * convertItem fills name, location, progress, image and a click that opens the project detail,
 * then picks the land-transfer or regular bottom panel; updateStatus sets the time line from
 * borrowStatus, running a one-second CountDownTimer for projects not yet started. Each timer is
 * stored on its holder and in countDownTimers, so cancelAllTimers can stop them when the owning
 * screen reloads or is destroyed.
 */
package com.calnelia.dcw.view.crowd.project;

import android.app.Activity;
import android.os.CountDownTimer;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calnelia.dcw.R;
import com.calnelia.dcw.bean.crowd.CrowdCommodity;
import com.calnelia.dcw.view.crowd.ItemViewHelper;
import com.calnelia.dcw.widget.ColorSpan;
import com.calnelia.framework.utils.DateHelper;
import com.calnelia.framework.utils.GlideHelper;
import com.calnelia.framework.utils.SysUtils;

/**
 * <pre>
 *     desc  : 众筹项目商品
 * </pre>
 */

public class CrowdCommodityAdapter extends BaseQuickAdapter {

    private Activity activity;
    /**
     * Timers keyed by the hash code of each row's time view, so rebinding the same view overwrites
     * its entry rather than adding one.
     */
    private SparseArray<CountDownTimer> countDownTimers;

    public CrowdCommodityAdapter(Activity activity) {
        super(R.layout.item_crowd);
        this.activity = activity;
        countDownTimers = new SparseArray<>();
    }

    /**
     * Makes ItemViewHelper holders so convert can cast to them and use their named views.
     */
    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHelper(getItemView(R.layout.item_crowd, parent));
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // Holders are ItemViewHelper instances, made in onCreateDefViewHolder.
        ItemViewHelper itemHelper = (ItemViewHelper) helper;
        convertItem(itemHelper, (CrowdCommodity.RecordListBean) item);
    }

    protected void convertItem(final ItemViewHelper helper, final CrowdCommodity.RecordListBean item) {
        helper.name.setText(item.projectName);
        // An empty or null city shows 暂无 instead.
        if (TextUtils.isEmpty(item.cityName)) {
            helper.location.setText("暂无");
        } else {
            helper.location.setText(item.cityName);
        }
        // Only the exact value LAND_TRANSFER picks the land panel; null, empty or anything else
        // picks the regular one. Each branch hides the other panel because holders are reused
        // across rows.
        if (!TextUtils.isEmpty(item.isLandTurnAround) && item.isLandTurnAround.equals("LAND_TRANSFER")) {
            helper.mLlCrowdBottom.setVisibility(View.GONE);
            helper.mLlLandBottom.setVisibility(View.VISIBLE);
            updateStatus(helper, item);
            // Shares per unit fall back to 0 when transferUnit is empty, giving 0亩/份.
            String mu = "0";
            if (!TextUtils.isEmpty(item.transferUnit)) {
                mu = item.transferUnit;
            }
            helper.mTvLandMu.setText(mu + "亩/份");
            helper.mTvLandMoney.setText(item.smallestFlowUnit + "元/份");
            helper.mTvLandMonth.setText(item.deadline + "个月");
        } else {
            helper.mLlLandBottom.setVisibility(View.GONE);
            helper.mLlCrowdBottom.setVisibility(View.VISIBLE);
            updateStatus(helper, item);
            helper.crowdReturn.setText(SysUtils.goToString(item.annualRate) + "%");
            // Target shown in units of ten thousand: a borrowAmount of 1,500,000 gives 150 before
            // getThreePoint formatting, shown with 万.
            helper.crowdTarget.setText(SysUtils.getThreePoint(item.borrowAmount / 10000f) + "万");
            helper.crowdTime.setText(SysUtils.goToString(item.deadline) + "个月");
        }

        // Percent raised, truncated: nowAmount 300,000 of borrowAmount 1,500,000 gives
        // 300,000*100/1,500,000 = 20.
        helper.progressBar.setProgress((int) (item.nowAmount * 100 / item.borrowAmount));
        GlideHelper.getInstance().loadImage(mContext, item.imgPath, helper.imageView, R.drawable.bg_crowd);
        // Opens the detail route with the project's id; greenChannel skips ARouter interceptors
        // for this navigation.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ARouter.getInstance().build("/crowd/CrowdDetailActivity").withInt("id", item.projectId).greenChannel().navigation();
            }
        });
    }

    /**
     * Chooses what the time line shows from borrowStatus; visibility is reset first so a recycled
     * holder that last showed land area starts from the time view.
     */
    private void updateStatus(final ItemViewHelper helper, CrowdCommodity.RecordListBean item) {
        helper.mLlLand.setVisibility(View.GONE);
        helper.time.setVisibility(View.VISIBLE);
        // 3：倒计时至开始，4：显示剩余天数或土地面积，5：已筹满，6：已回款
        if (item.borrowStatus.equals("3")) {
            // Milliseconds from now until startTime, both passed through formatDetailTimeData
            // before DateHelper takes the difference.
            item.countTime = DateHelper.timeDifference(DateHelper.formatDetailTimeData(System.currentTimeMillis()), DateHelper.formatDetailTimeData(item.startTime));
            // A timer is started only with at least one second left; otherwise the zero countdown
            // text is shown at once.
            if (item.countTime >= 1000) {
                // A reused holder may still run a timer from its previous row; cancelling it keeps
                // two timers from writing to the same view.
                if (helper.countDownTimer != null) {
                    helper.countDownTimer.cancel();
                }
                // Records the position this timer was started for; the callbacks compare
                // helper.time's tag with the holder's current position and skip the update when
                // they differ.
                helper.setTag(R.id.surplus_time, helper.getLayoutPosition());
                // Ticks every 1000 ms until countTime runs out; the new timer replaces the
                // holder's reference.
                helper.countDownTimer = new CountDownTimer(item.countTime, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        if ((int) helper.time.getTag() == helper.getLayoutPosition()) {
                            helper.time.setText(SysUtils.getCountTime(millisUntilFinished));
                            // Colors from index 4 to the end with text_selected, leaving the first
                            // four characters plain; for 距离开始 ：00:00:00 the four characters 距离开始
                            // keep the default color.
                            if (helper.time.getText().length() >= 4) {
                                SpannableString ss = new SpannableString(helper.time.getText());
                                ss.setSpan(new ColorSpan(activity, activity.getResources().getColor(R.color.text_selected)), 4, helper.time.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                helper.time.setText(ss);
                                helper.time.setMovementMethod(LinkMovementMethod.getInstance());
                            }
                        }
                    }

                    @Override
                    public void onFinish() {
                        if ((int) helper.time.getTag() == helper.getLayoutPosition()) {
                            helper.time.setText("距离开始 ：00:00:00");
                            if (helper.time.getText().length() >= 4) {
                                SpannableString ss = new SpannableString(helper.time.getText());
                                ss.setSpan(new ColorSpan(activity, activity.getResources().getColor(R.color.text_selected)), 4, helper.time.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                helper.time.setText(ss);
                                helper.time.setMovementMethod(LinkMovementMethod.getInstance());
                            }
                        }
                    }
                }.start();
                // Also registered in the adapter-wide map so cancelAllTimers can reach it without
                // the holder.
                countDownTimers.put(helper.time.hashCode(), helper.countDownTimer);
            } else {
                helper.time.setText("距离开始 ：00:00:00");
            }
            // Applies the same coloring to whatever text the time view holds after the branch
            // above.
            if (helper.time.getText().length() >= 4) {
                SpannableString ss = new SpannableString(helper.time.getText());
                ss.setSpan(new ColorSpan(activity, activity.getResources().getColor(R.color.text_selected)), 4, helper.time.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                helper.time.setText(ss);
                helper.time.setMovementMethod(LinkMovementMethod.getInstance());
            }
        } else if (item.borrowStatus.equals("4")) {
            // Status 4 land projects swap the time line for the land area panel, defaulting to
            // 0.00 when areaOfLand is empty; Double.valueOf throws NumberFormatException on a
            // non-numeric value.
            if (!TextUtils.isEmpty(item.isLandTurnAround) && item.isLandTurnAround.equals("LAND_TRANSFER")) {
                helper.time.setVisibility(View.GONE);
                helper.mLlLand.setVisibility(View.VISIBLE);
                String mu = "0.00";
                if (!TextUtils.isEmpty(item.areaOfLand)) {
                    double areaOfLand = Double.valueOf(item.areaOfLand);
                    mu = SysUtils.getTwoPoint(areaOfLand);
                }
                helper.mTvLandArea.setText(mu + "亩");
            } else {
                helper.mLlLand.setVisibility(View.GONE);
                helper.time.setVisibility(View.VISIBLE);
                // Days between now and endTime as computed by DateHelper.getDayNum, shown as 剩余N天.
                helper.time.setText("剩余" + SysUtils.goToString(DateHelper.getDayNum(System.currentTimeMillis(), item.endTime)) + "天");
            }
        } else if (item.borrowStatus.equals("5")) {
            // Statuses 5 and 6 show a fixed string, with separate land-transfer wording.
            if (!TextUtils.isEmpty(item.isLandTurnAround) && item.isLandTurnAround.equals("LAND_TRANSFER")) {
                helper.time.setText(activity.getResources().getString(R.string.crowd_land_success));
            } else {
                helper.time.setText(activity.getResources().getString(R.string.crowd_success));
            }
        } else if (item.borrowStatus.equals("6")) {
            if (!TextUtils.isEmpty(item.isLandTurnAround) && item.isLandTurnAround.equals("LAND_TRANSFER")) {
                helper.time.setText(activity.getResources().getString(R.string.land_money_return));
            } else {
                helper.time.setText(activity.getResources().getString(R.string.crowd_return));
            }
        }
    }

    /**
     * Cancels every timer in the map; entries stay in the map, so repeated calls cancel the same
     * timers again.
     */
    public void cancelAllTimers() {
        if (countDownTimers == null) {
            return;
        }
        int size = countDownTimers.size();
        for (int i = 0; i < size; i++) {
            CountDownTimer timer = countDownTimers.get(countDownTimers.keyAt(i));
            if (timer != null) {
                timer.cancel();
            }
        }
    }
}
