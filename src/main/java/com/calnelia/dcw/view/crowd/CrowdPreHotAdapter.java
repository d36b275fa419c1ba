/*
 * Shows a list of crowdfunding project cards, one per CrowdHomeItemBean, in a vlayout
 * DelegateAdapter section. setItems replaces the list, and each bind picks one of three card
 * layouts. A cloud-buy card is chosen when isCloudBuy is 1, a land-transfer card when
 * isLandTurnAround is "LAND_TRANSFER", and a regular return/target/term card otherwise. Every bind
 * also starts a per-holder CountDownTimer toward the item's startTime and records it in a
 * SparseArray, so cancelAllCountdowns() can stop them together.
 */
package com.calnelia.dcw.view.crowd;

import android.app.Activity;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calnelia.dcw.R;
import com.calnelia.dcw.bean.crowd.CrowdHomeItemBean;
import com.calnelia.framework.log.ErrorLogger;
import com.calnelia.framework.utils.DateHelper;
import com.calnelia.framework.utils.GlideHelper;
import com.calnelia.framework.utils.SysUtils;

import java.util.ArrayList;
import java.util.List;

public class CrowdPreHotAdapter extends DelegateAdapter.Adapter {

    private Activity activity;
    private LayoutHelper layoutHelper;
    /**
     * The adapter owns this list; setItems copies into it and never keeps the caller's list.
     */
    private List<CrowdHomeItemBean> items = new ArrayList<>();
    /**
     * Timers keyed by the hashCode of each holder's time container. A holder that is bound again
     * overwrites its own entry rather than adding one.
     */
    private SparseArray<CountDownTimer> countDownTimers;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because every holder comes from createPreHotHolder.
        bindPreHotHolder((preHotViewHelper) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createPreHotHolder(parent, viewType);
    }

    public CrowdPreHotAdapter(Activity activity, LayoutHelper layoutHelper) {
        this.activity = activity;
        this.layoutHelper = layoutHelper;
        countDownTimers = new SparseArray<>();
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    public preHotViewHelper createPreHotHolder(ViewGroup parent, int viewType) {
        return new preHotViewHelper(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_crowd_prehot, parent,false));
    }

    public void bindPreHotHolder(preHotViewHelper holder, int position) {
        // position indexes items directly, so it must be below items.size(), which getItemCount
        // reports.
        final CrowdHomeItemBean item = items.get(position);
        String targetImage = "";
        // Uses the first comma-separated image: "a.jpg,b.jpg" gives "a.jpg". A single name is used
        // as is. Empty or null images leave "", so only the R.drawable.bg_crowd placeholder shows.
        if (!TextUtils.isEmpty(item.images)) {
            if (item.images.contains(",")) {
                String[] split = item.images.split(",");
                targetImage = split[0];
            }else{
                targetImage = item.images;
            }
        }
        holder.name.setText(item.projectName);
        if (!TextUtils.isEmpty(item.cityName)) {
            holder.location.setVisibility(View.VISIBLE);
            holder.location.setText(item.cityName);
        }else {
            // The location view is hidden when cityName is empty. The "暂无" text set next is
            // therefore not visible.
            holder.location.setVisibility(View.GONE);
            holder.location.setText("暂无");
        }

        // 云众筹：标识字段 isCloudBuy 1 为云众筹
        if (item.isCloudBuy == 1) {
            // Each branch sets the visibility of all relevant containers explicitly. A recycled
            // holder can have come from any of the three card kinds.
            holder.mllCloudBuy.setVisibility(View.VISIBLE);
            holder.mLlCloud.setVisibility(View.VISIBLE);
            holder.mLlCrowdBottom.setVisibility(View.GONE);
            holder.mLlLandBottom.setVisibility(View.GONE);
            // Missing price shows "¥0.00"; otherwise the raw string follows "¥", e.g. "12.5" shows
            // as "¥12.5".
            if (!TextUtils.isEmpty(item.preSalePrice)){
                holder.mTvMoney.setText("¥" + item.preSalePrice);
            }else{
                holder.mTvMoney.setText("¥" + "0.00");
            }
            // preSaleNum is concatenated as is, so a null here would show as "null份".
            holder.mTvCopies.setText(item.preSaleNum + "份");
            // The literal string "null" is treated like an empty value, so both show "0天".
            if (TextUtils.isEmpty(item.produceDays) || item.produceDays.equals("null")) {
                holder.mTvMonth.setText("0天");
            }else{
                holder.mTvMonth.setText(item.produceDays + "天");
            }

            // Cloud cards load coverImage; targetImage, computed above from images, is used only
            // in the other branch.
            GlideHelper.getInstance().loadImage(activity,item.coverImage, holder.imageView,R.drawable.bg_crowd);

        }else{
            GlideHelper.getInstance().loadImage(activity,targetImage, holder.imageView,R.drawable.bg_crowd);

            holder.mllCloudBuy.setVisibility(View.GONE);
            holder.mLlCloud.setVisibility(View.GONE);

            if (!TextUtils.isEmpty(item.isLandTurnAround) && item.isLandTurnAround.equals("LAND_TRANSFER")) {
                holder.mLlCrowdBottom.setVisibility(View.GONE);
                holder.mLlLandBottom.setVisibility(View.VISIBLE);

                String units;
                // A missing transferUnit shows as "0亩/份". smallestFlowUnit and deadline on the
                // next lines have no such fallback.
                if (TextUtils.isEmpty(item.transferUnit)) {
                    units = "0";
                } else {
                    units = item.transferUnit;
                }
                holder.mTvLandMu.setText(units + "亩/份");
                holder.mTvLandMoney.setText(item.smallestFlowUnit + "元/份");
                holder.mTvLandMonth.setText(item.deadline + "个月");


            }else {
                holder.mLlLandBottom.setVisibility(View.GONE);
                holder.mLlCrowdBottom.setVisibility(View.VISIBLE);
                // annualRate and deadline must be numeric strings here. Double.valueOf and
                // Integer.valueOf throw on anything else, and the whole bind fails.
                holder.crowdReturn.setText(SysUtils.goToString(Double.valueOf(item.annualRate)) + "%");
                // Divides by 10000.0 to state the amount in 万: a borrowAmount of 250000 becomes
                // 25.0 before getThreePointD formats it.
                holder.crowdTarget.setText(SysUtils.getThreePointD(item.borrowAmount / 10000.0) + "万");
                holder.crowdTime.setText(SysUtils.goToString(Integer.valueOf(item.deadline)) + "个月");
            }
        }

        // Runs on every bind, so the timer always follows the item now in this holder.
        startCountdown(holder,item);


        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Items without a projectId ignore clicks.
                if (!TextUtils.isEmpty(item.projectId)) {
                    //云众筹
                    if (item.isCloudBuy == 1) {
                        //跳转云众筹详情
                        ARouter.getInstance().build("/core/SingleFragmentActivity")
                                .withString("FRAGMENT_NAME", "/cloud/detail/CloudProDetailFragment")
                                .withString("id", item.projectId)
                                .greenChannel()
                                .navigation();

                    }else{
                        // Only numeric ids can be parsed by Integer.valueOf below; any other
                        // non-empty id makes the click do nothing.
                        if (DateHelper.isNumeric2(item.projectId)) {
                            int id = Integer.valueOf(item.projectId);
                            ARouter.getInstance().build("/crowd/CrowdDetailActivity")
                                    .withInt("id", id)
                                    .greenChannel()
                                    .navigation();
                        }
                    }

                }
            }
        });
    }

    private void startCountdown(preHotViewHelper holder,CrowdHomeItemBean item) {

        // Stores the time left until startTime on the item itself, overwriting any previous value.
        // CountDownTimer below treats this value as milliseconds.
        item.countTime = DateHelper.timeDifference(DateHelper.formatDetailTimeData(System.currentTimeMillis()),
                DateHelper.formatDetailTimeData(item.startTime));
        // A recycled holder may still have a timer running for its previous item. It is cancelled
        // first so old ticks cannot write over the new item's digits.
        if (holder.countDownTimer != null) {
            holder.countDownTimer.cancel();
        }
        // Under one second, including a negative value once startTime has passed, no timer starts
        // and all four digits show "00".
        if (item.countTime >= 1000) {
            // Ticks once per second. getCountTimeDHMS returns day, hour, minute and second strings
            // in indexes 0 to 3.
            holder.countDownTimer = new CountDownTimer(item.countTime, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // These fields are null only after the holder's bindings were cleared. A tick
                    // that arrives then returns without touching any view.
                    if (holder.mTvD == null) return;
                    if (holder.mTvH == null) return;
                    if (holder.mTvM == null) return;
                    if (holder.mTvS == null) return;
                    try {
                        String[] s = SysUtils.getCountTimeDHMS(millisUntilFinished);
                        holder.mTvD.setText(s[0]);
                        holder.mTvH.setText(s[1]);
                        holder.mTvM.setText(s[2]);
                        holder.mTvS.setText(s[3]);

                    } catch (Exception e) {
                        // A failed tick is logged, and the timer keeps running for the next tick.
                        ErrorLogger.log(this, e);
                    }

                }

                @Override
                public void onFinish() {
                    // When the countdown ends, all four digits show "00". Any exception here is
                    // ignored.
                    try {
                        holder.mTvD.setText("00");
                        holder.mTvH.setText("00");
                        holder.mTvM.setText("00");
                        holder.mTvS.setText("00");
                    } catch (Exception e) {
                    }
                }
            }.start();
            // Recorded so cancelAllCountdowns() can reach every timer started by this adapter.
            countDownTimers.put(holder.mllTimeContainer.hashCode(), holder.countDownTimer);
        } else {
            // Same zero display as onFinish, for items that are already due or about to start.
            try {
                holder.mTvD.setText("00");
                holder.mTvH.setText("00");
                holder.mTvM.setText("00");
                holder.mTvS.setText("00");
            } catch (Exception e) {
            }
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // A single fixed view type for every item. The cast in onBindViewHolder depends on it.
        return 5;
    }


    /**
     * Clears and refills the list before a full refresh, so every visible holder is bound again
     * and its countdown restarts. Passing null makes addAll throw after the list has already been
     * cleared.
     */
    public void setItems(List<CrowdHomeItemBean> items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    public class preHotViewHelper extends BaseViewHolder {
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
        @BindView(R.id.tv_d)
        TextView mTvD;
        @BindView(R.id.tv_h)
        TextView mTvH;
        @BindView(R.id.tv_m)
        TextView mTvM;
        @BindView(R.id.tv_s)
        TextView mTvS;
        /**
         * Holds the timer most recently started for this holder, so the next bind can cancel it.
         */
        public CountDownTimer countDownTimer;
        @BindView(R.id.tv_money)
        TextView mTvMoney;

        @BindView(R.id.ll_cloud_buy)
        LinearLayout mllCloudBuy;

        public preHotViewHelper(View view) {
            super(view);
            ButterKnife.bind(this,view);
        }
    }

    /**
     * Cancels every recorded timer so no further onTick or onFinish callbacks run. Entries stay in
     * the array; a later bind replaces its own entry.
     */
    public void cancelAllCountdowns() {
        if (countDownTimers == null) return;
        int size = countDownTimers.size();
        for (int i = 0; i < size; i++) {
            // get(keyAt(i)) looks up the value at index i, so each stored timer is visited exactly
            // once.
            CountDownTimer countDownTimer = countDownTimers.get(countDownTimers.keyAt(i));
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
        }
    }
}
