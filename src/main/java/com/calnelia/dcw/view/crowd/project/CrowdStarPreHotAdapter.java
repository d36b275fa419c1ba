/*
 * Renders crowdfunding project rows for a RecyclerView and runs a live countdown on rows whose
 * status is "PRE_HOT". `onCreateDefViewHolder` builds a `preHotViewHelper` whose fields are bound
 * from the row layout, and `convert` casts each holder and item before handing them to `bindItem`.
 * `bindItem` resets the row, picks one of three layouts (cloud-buy, land transfer or ordinary
 * crowdfunding), sets the status label and installs a click listener that routes to a detail
 * screen. `startCountDown` stores each timer both on its holder and in `countDownTimers`, so
 * `cancelTimers` can stop every running timer when the owning screen goes away.
 */
package com.calnelia.dcw.view.crowd.project;

import android.app.Activity;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calnelia.dcw.R;
import com.calnelia.dcw.bean.crowd.CrowdHomeItemBean;
import com.calnelia.framework.log.ErrorLogger;
import com.calnelia.framework.utils.DateHelper;
import com.calnelia.framework.utils.GlideHelper;
import com.calnelia.framework.utils.SysUtils;

/**
 * Items are untyped in the base adapter; the code only works if every item is a
 * `CrowdHomeItemBean`.
 */
public class CrowdStarPreHotAdapter extends BaseQuickAdapter {
    /**
     * Only the exact value "1" makes the pre-hot badge depend on each item's status; any other
     * value, including null, shows the badge on every row.
     */
    String preHotMode = "0";//1预热 0热门
    private Activity activity;
    /**
     * Running timers keyed by the hash code of the holder's time container, so a recycled holder
     * overwrites its own earlier entry instead of adding a new one.
     */
    private SparseArray<CountDownTimer> countDownTimers;

    /**
     * The row layout passed to the base class matches the one inflated in `onCreateDefViewHolder`.
     */
    public CrowdStarPreHotAdapter(Activity activity, String preHotMode) {
        super(R.layout.item_crowd_prehot);
        this.activity = activity;
        countDownTimers = new SparseArray<CountDownTimer>();
        this.preHotMode = preHotMode;
    }

    /**
     * Both casts depend on `onCreateDefViewHolder` returning a `preHotViewHelper` and on the data
     * list holding only `CrowdHomeItemBean`.
     */
    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindItem((preHotViewHelper) helper, (CrowdHomeItemBean) item);
    }

    /**
     * Every branch sets visibility explicitly for both outcomes, because a recycled holder still
     * shows whatever the previous item left on it.
     */
    protected void bindItem(final preHotViewHelper helper, final CrowdHomeItemBean item) {
        ImageView tagView = helper.getView(R.id.iv_tag);
        // The tag icon shows only for the exact type "CLOUD_BUY_PRO"; null, empty or any other
        // type hides it.
        if (TextUtils.isEmpty(item.cloudBuyProjectType) || !item.cloudBuyProjectType.equals("CLOUD_BUY_PRO")) {
            tagView.setVisibility(View.GONE);
        } else {
            tagView.setVisibility(View.VISIBLE);
        }

        String imgUrl = "";

        // Only the first image of a comma-separated list is used; for example "a.jpg,b.jpg" gives
        // "a.jpg", and an empty field leaves the URL empty.
        if (!TextUtils.isEmpty(item.images)) {
            if (item.images.contains(",")) {
                imgUrl = item.images.split(",")[0];
            } else {
                imgUrl = item.images;
            }
        }
        // A recycled holder may still own a timer from its previous item, and that timer would
        // keep overwriting this row's digits.
        if (helper.countDownTimer != null) {
            helper.countDownTimer.cancel();
        }
        helper.name.setText(item.projectName);

        // Countdown digits start at zero so that rows without a running timer never show stale
        // values.
        helper.mTvD.setText("00");
        helper.mTvH.setText("00");
        helper.mTvM.setText("00");
        helper.mTvS.setText("00");
        // In mode "1" the badge, its label and `mView` show only for "PRE_HOT" items; in any other
        // mode they always show.
        if (!TextUtils.isEmpty(preHotMode) && preHotMode.equals("1")) {
            if (!TextUtils.isEmpty(item.statusEnum) && item.statusEnum.equals("PRE_HOT")) {
                helper.mIvPreHot.setVisibility(View.VISIBLE);
                helper.mTvPreHot.setVisibility(View.VISIBLE);
                helper.mView.setVisibility(View.VISIBLE);
            } else {
                helper.mIvPreHot.setVisibility(View.GONE);
                helper.mTvPreHot.setVisibility(View.GONE);
                helper.mView.setVisibility(View.GONE);
            }
        } else {
            helper.mIvPreHot.setVisibility(View.VISIBLE);
            helper.mTvPreHot.setVisibility(View.VISIBLE);
            helper.mView.setVisibility(View.VISIBLE);
        }

        if (TextUtils.isEmpty(item.cityName)) {
            helper.location.setText("暂无");
        } else {
            helper.location.setText(item.cityName);
        }

        // Cloud-buy rows (`isCloudBuy` equal to 1) show the price, copies and days block and hide
        // both the land and crowd bottoms.
        if (item.isCloudBuy == 1) {
            helper.mllCloudBuy.setVisibility(View.VISIBLE);
            helper.mLlCloud.setVisibility(View.VISIBLE);
            helper.mLlCrowdBottom.setVisibility(View.GONE);
            helper.mLlLandBottom.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(item.preSalePrice)) {
                // The price is prefixed with the yuan sign, and a missing price falls back to
                // "¥0.00".
                helper.mTvMoney.setText("¥" + item.preSalePrice);
            } else {
                helper.mTvMoney.setText("¥0.00");
            }

            helper.mTvCopies.setText(item.preSaleNum + "份");
            // The literal text "null" is treated like an empty value, so it shows "0天" instead of
            // "null天".
            if (!TextUtils.isEmpty(item.produceDays) && !item.produceDays.equals("null")) {
                helper.mTvMonth.setText(item.produceDays + "天");
            } else {
                helper.mTvMonth.setText("0天");
            }
            // Cloud-buy rows load `coverImage`, while the other rows load the first entry of
            // `images`.
            GlideHelper.getInstance().loadImage(mContext, item.coverImage, helper.imageView, R.drawable.bg_crowd);
        } else {
            GlideHelper.getInstance().loadImage(activity, imgUrl, helper.imageView, R.drawable.bg_crowd);
            helper.mllCloudBuy.setVisibility(View.GONE);
            helper.mLlCloud.setVisibility(View.GONE);
            // Land-transfer rows show area per share, price per share and term in months instead
            // of the crowd return, target and term.
            if (!TextUtils.isEmpty(item.isLandTurnAround) && item.isLandTurnAround.equals("LAND_TRANSFER")) {
                helper.mLlCrowdBottom.setVisibility(View.GONE);
                helper.mLlLandBottom.setVisibility(View.VISIBLE);
                String price = TextUtils.isEmpty(item.transferUnit) ? "0.00" : item.transferUnit;
                helper.mTvLandMu.setText(price + "亩/份");
                helper.mTvLandMoney.setText(item.smallestFlowUnit + "元/份");
                helper.mTvLandMonth.setText(item.deadline + "个月");
            } else {
                helper.mLlLandBottom.setVisibility(View.GONE);
                helper.mLlCrowdBottom.setVisibility(View.VISIBLE);
                // The annual rate is shown as a percentage, for example a rate value formatted to
                // "8" displays "8%".
                helper.crowdReturn.setText(SysUtils.goToString(item.annualRate) + "%");
                // borrowAmount is a double, so this is a floating division in units of ten thousand. For example,
                // 1234567 becomes 123.4567 before formatting, not 123.
                helper.crowdTarget.setText(SysUtils.getThreePointD(item.borrowAmount / 10000) + "万");
                // The term shown here is in months, the same field that the land branch labels
                // with "个月".
                helper.crowdTime.setText(SysUtils.goToString(item.deadline) + "个月");
            }
        }
        // When statusEnum is null or empty both the time container and the status label are hidden.
        if (!TextUtils.isEmpty(item.statusEnum)) {
            // "PRE_HOT" shows the countdown and hides the status label; every other status does
            // the reverse.
            if (item.statusEnum.equals("PRE_HOT")) {
                helper.mllTimeContainer.setVisibility(View.VISIBLE);
                helper.mTvBuyStart.setVisibility(View.GONE);
                startCountDown(helper, item);
            } else {
                helper.mllTimeContainer.setVisibility(View.GONE);
                helper.mTvBuyStart.setVisibility(View.VISIBLE);
                if (item.statusEnum.equals("PRE_SALE_FAIL")) {
                    helper.mTvBuyStart.setText("已结束");
                } else if (item.statusEnum.equals("SUCCESS")) {
                    helper.mTvBuyStart.setText("已完成");
                } else if (item.statusEnum.equals("ON_SALE")) {
                    helper.mTvBuyStart.setText("售卖中");
                } else if (item.statusEnum.equals("IN_PRODUCE")) {
                    helper.mTvBuyStart.setText("生产中");
                } else if (item.statusEnum.equals("ON_PRE_SALE")) {
                    helper.mTvBuyStart.setText("预购中");
                } else {
                    // Any status not listed above, including unknown ones, falls back to "预购开始".
                    helper.mTvBuyStart.setText("预购开始");
                }

            }
        } else {
            helper.mllTimeContainer.setVisibility(View.GONE);
            helper.mTvBuyStart.setVisibility(View.GONE);
        }

        // The listener is replaced on every bind, so each click uses the item bound most recently.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Items without a project id do nothing when tapped.
                if (!TextUtils.isEmpty(item.projectId)) {
                    // Cloud-buy items open a detail fragment inside a generic host activity and
                    // pass the id as a string.
                    if (item.isCloudBuy == 1) {
                        ARouter.getInstance()
                                .build("/core/SingleFragmentActivity")
                                .withString("FRAGMENT_NAME", "/cloud/detail/CloudProDetailFragment")
                                .withString("id", item.projectId)
                                .greenChannel()
                                .navigation();
                    } else {
                        // Other items need an integer id; an id that fails the numeric check is
                        // silently ignored.
                        if (DateHelper.isNumeric2(item.projectId)) {
                            int id = Integer.valueOf(item.projectId);
                            ARouter.getInstance()
                                    .build("/crowd/CrowdDetailActivity")
                                    .withInt("id", id)
                                    .greenChannel()
                                    .navigation();
                        }
                    }
                }

            }
        });


    }

    /**
     * Computes the time left until `startTime` and either shows zeros or starts a timer that
     * updates the four digit views.
     */
    private void startCountDown(final preHotViewHelper helper, CrowdHomeItemBean bean) {
        // The difference is stored on the item and then passed to `CountDownTimer` as
        // milliseconds.
        bean.countTime = DateHelper.timeDifference(DateHelper.formatDetailTimeData(System.currentTimeMillis()), DateHelper.formatDetailTimeData(bean.startTime));
        // Under one second, including a start time already in the past, no timer is created and
        // all digits read "00".
        if (bean.countTime < 1000) {
            try {
                helper.mTvD.setText("00");
                helper.mTvH.setText("00");
                helper.mTvM.setText("00");
                helper.mTvS.setText("00");
            } catch (Exception e) {
            }
        } else {
            // A second guard in case the holder got a timer after `bindItem` cancelled the old
            // one.
            if (helper.countDownTimer != null) {
                helper.countDownTimer.cancel();
            }

            // Ticks every 1000 ms; each tick splits the remaining time into day, hour, minute and
            // second strings.
            helper.countDownTimer = new CountDownTimer(bean.countTime, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {

                    // Skips the update if the holder's views have been unbound.
                    if (helper.mTvD != null && helper.mTvH != null && helper.mTvM != null && helper.mTvS != null) {
                        try {
                            String[] time = SysUtils.getCountTimeDHMS(millisUntilFinished);
                            helper.mTvD.setText(time[0]);
                            helper.mTvH.setText(time[1]);
                            helper.mTvM.setText(time[2]);
                            helper.mTvS.setText(time[3]);
                        } catch (Exception e) {
                            ErrorLogger.logError(this, e);
                        }
                    }
                }

                // When the countdown ends, the digits are reset to "00"; the row's status label is
                // not changed.
                @Override
                public void onFinish() {
                    try {
                        helper.mTvD.setText("00");
                        helper.mTvH.setText("00");
                        helper.mTvM.setText("00");
                        helper.mTvS.setText("00");
                    } catch (Exception e) {

                    }
                }
            }.start();
            // Registering the timer lets `cancelTimers` stop it, even after the holder has moved
            // to another item.
            countDownTimers.put(helper.mllTimeContainer.hashCode(), helper.countDownTimer);
        }


    }

    /**
     * Cancels every registered timer but keeps the entries; cancelling an already-finished timer
     * has no effect.
     */
    public void cancelTimers() {
        if (countDownTimers == null) {
            return;
        }
        int size = countDownTimers.size();
        for (int i = 0; i < size; i++) {
            CountDownTimer countDownTimer = countDownTimers.get(countDownTimers.keyAt(i));
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
        }
    }

    /**
     * Returning the subclass here is what makes the cast in `convert` valid.
     */
    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return new preHotViewHelper(getItemView(R.layout.item_crowd_prehot, parent));
    }

    /**
     * The constructor binds all annotated fields, so they are ready before the first `bindItem`.
     */
    public class preHotViewHelper extends BaseViewHolder {
        /**
         * The timer currently driving this holder's digits, or null if none has been started.
         */
        public CountDownTimer countDownTimer;
        @Nullable
        @BindView(R.id.imageView)
        public ImageView imageView;
        @Nullable
        @BindView(R.id.name)
        public TextView name;
        @Nullable
        @BindView(R.id.location)
        public TextView location;
        @Nullable
        @BindView(R.id.progressBar)
        public ProgressBar progressBar;
        @Nullable
        @BindView(R.id.crowd_return)
        public TextView crowdReturn;
        @Nullable
        @BindView(R.id.crowd_target)
        public TextView crowdTarget;
        @Nullable
        @BindView(R.id.crowd_time)
        public TextView crowdTime;
        @Nullable
        @BindView(R.id.tv_land_area)
        public TextView mTvLandArea;
        @Nullable
        @BindView(R.id.ll_land)
        public LinearLayout mLlLand;
        @Nullable
        @BindView(R.id.ll_crowd_bottom)
        public LinearLayout mLlCrowdBottom;
        @Nullable
        @BindView(R.id.tv_land_mu)
        public TextView mTvLandMu;
        @Nullable
        @BindView(R.id.tv_land_money)
        public TextView mTvLandMoney;
        @Nullable
        @BindView(R.id.tv_land_month)
        public TextView mTvLandMonth;
        @Nullable
        @BindView(R.id.tv_copies)
        public TextView mTvCopies;
        @Nullable
        @BindView(R.id.tv_month)
        public TextView mTvMonth;
        @Nullable
        @BindView(R.id.ll_cloud)
        public LinearLayout mLlCloud;
        @Nullable
        @BindView(R.id.ll_land_bottom)
        public LinearLayout mLlLandBottom;
        @Nullable
        @BindView(R.id.ll_time_container)
        public LinearLayout mllTimeContainer;
        @BindView(R.id.iv_prehot)
        ImageView mIvPreHot;
        @BindView(R.id.tv_prehot)
        TextView mTvPreHot;
        @BindView(R.id.ll_cloud_buy)
        LinearLayout mllCloudBuy;
        @BindView(R.id.tv_d)
        TextView mTvD;
        @BindView(R.id.tv_h)
        TextView mTvH;
        @BindView(R.id.tv_m)
        TextView mTvM;
        @BindView(R.id.tv_s)
        TextView mTvS;
        @BindView(R.id.tv_buy_start)
        TextView mTvBuyStart;
        @BindView(R.id.tv_money)
        TextView mTvMoney;
        @BindView(R.id.view)
        View mView;

        /**
         * Binding in the constructor runs once per inflated row, not once per bind.
         */
        public preHotViewHelper(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }


    }

}
