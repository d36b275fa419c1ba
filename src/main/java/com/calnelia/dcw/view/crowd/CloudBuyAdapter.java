/*
 * Feeds crowd-buy project cards into a vlayout section. Each bound row shows a project's cover,
 * title, city, copies, production days, price, sold percentage and a status line, and tapping the
 * row opens the project's detail screen through ARouter. A row in pre-sale gets a one-second
 * CountDownTimer that rewrites its time text. Each timer is kept on its holder and in a shared
 * SparseArray, so a rebind can cancel the holder's old timer and cancelAllTimers can stop every
 * stored timer. setItems replaces the data and redraws the whole section.
 */
package com.calnelia.dcw.view.crowd;

import android.content.Context;
import android.os.CountDownTimer;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.calnelia.dcw.R;
import com.calnelia.dcw.bean.crowd.CrowdHomeItemBean;
import com.calnelia.dcw.widget.CustomRoundAngleImageView;
import com.calnelia.framework.log.ErrorLogger;
import com.calnelia.framework.utils.DateHelper;
import com.calnelia.framework.utils.GlideHelper;
import com.calnelia.framework.utils.SysUtils;

import java.util.ArrayList;
import java.util.List;

public class CloudBuyAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {
    private LayoutHelper layoutHelper;
    private Context     context;
    /**
     * Holds the timers started by bindCountDown, keyed by the hash code of the holder's time view,
     * so a recycled holder overwrites its own entry instead of adding another.
     */
    private SparseArray<CountDownTimer> countDownTimers;

    public CloudBuyAdapter(Context context, LayoutHelper layoutHelper) {
        this.layoutHelper = layoutHelper;
        this.context = context;

        countDownTimers = new SparseArray<>();
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CloudBuyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_cloud_buy_test, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof CloudBuyViewHolder) {
            CloudBuyViewHolder viewHolder = (CloudBuyViewHolder) holder;
            CrowdHomeItemBean item = items.get(position);

            GlideHelper.getInstance().loadImage(context, item.coverImage,
                    viewHolder.mImage, R.drawable.bg_crowd);
            viewHolder.mTvTitle.setText(item.projectName);

            // An empty city hides the location view, so the placeholder text set while it is
            // hidden is never seen.
            if (!TextUtils.isEmpty(item.cityName)) {
                viewHolder.mTvLocation.setVisibility(View.VISIBLE);
                viewHolder.mTvLocation.setText(item.cityName);
            } else {
                viewHolder.mTvLocation.setVisibility(View.GONE);
                viewHolder.mTvLocation.setText("暂无");
            }
            viewHolder.mTvCopies.setText(item.preSaleNum+"份");
            // Production days may arrive as the literal text null as well as empty; both show 0
            // days.
            if (TextUtils.isEmpty(item.produceDays)||item.produceDays.equals("null")) {
                viewHolder.mTvMonth.setText("0天");
            } else {
                viewHolder.mTvMonth.setText(item.produceDays+"天");
            }

            if (!TextUtils.isEmpty(item.preSalePrice)) {
                viewHolder.mTvMoney.setText("¥"+item.preSalePrice);
            } else {
                viewHolder.mTvMoney.setText("¥0.00");
            }

            // With an empty status neither branch runs, so the time text and buy button keep
            // whatever an earlier binding of this recycled holder left.
            if (!TextUtils.isEmpty(item.statusEnum)) {
                if (item.statusEnum.equals("ON_PRE_SALE")) {
                    viewHolder.mTvToCloudBuy.setVisibility(View.VISIBLE);
                    bindCountDown(viewHolder, item);
                } else {
                    viewHolder.mTvToCloudBuy.setVisibility(View.INVISIBLE);
                    // A recycled holder may still carry a running timer from a pre-sale item.
                    // Without this cancel, its ticks would overwrite the status text set below.
                    if (viewHolder.countDownTimer != null) {
                        viewHolder.countDownTimer.cancel();
                    }
                    if (item.statusEnum.equals("PRE_SALE_FAIL")) {
                        viewHolder.mTvTime.setText("已结束");
                    } else if (item.statusEnum.equals("SUCCESS")) {
                        viewHolder.mTvTime.setText("回购完成");
                    } else if (item.statusEnum.equals("ON_SALE")) {
                        viewHolder.mTvTime.setText("售卖中");
                    } else if (item.statusEnum.equals("IN_PRODUCE")) {
                        viewHolder.mTvTime.setText("生产中");
                    }

                }
            }

            int soldNum = item.preSaleNum - item.leftNum;
            double progress = (double)soldNum*100/item.preSaleNum;
            String progressText = SysUtils.calculateProfit(progress)+"%";

            // The bar and the label both come from this calculation. Math.abs keeps the sold count
            // non-negative, and a preSaleNum of 0 gives 0. For example, 200 copies with 50 left
            // give 0.75, a bar of 75 and the text 75.0. With 3 copies and 2 left, 33.333... gives
            // a bar of 33 and the text 33.3, so both values are truncated, not rounded.
            double pro100 = Double.valueOf(Math.abs(item.preSaleNum - item.leftNum));
            double percent = item.preSaleNum==0?0:pro100 / item.preSaleNum;
            int progress100 = (int) (percent * 100);
            String s100 = String.valueOf(percent * 100);
            if(s100.contains(".")){
                s100 = s100.substring(0,s100.indexOf(".") + 2);
            }else{
                s100 = "0.0";
            }
            viewHolder.mProgress.setProgress(progress100);
            viewHolder.mTvBuyNum.setText("已售"+s100+"%");
            // Each bind replaces the row's click listener, so a recycled row always opens the
            // project it shows now and passes that project's projectId to the detail fragment.
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ARouter.getInstance()
                            .build("/core/SingleFragmentActivity")
                            .withString("FRAGMENT_NAME", "/cloud/detail/CloudProDetailFragment")
                            .withString("id", item.projectId)
                            .greenChannel()
                            .navigation();
                }
            });
        }
    }

    /**
     * Stores the time remaining until bean.endTime, as DateHelper reports it, in bean.countTime,
     * then starts a countdown that rewrites the holder's time view each second.
     */
    private void bindCountDown(final CloudBuyViewHolder holder, CrowdHomeItemBean bean) {
        bean.countTime = DateHelper.timeDifference(DateHelper.formatDetailTimeData(System.currentTimeMillis()),
                DateHelper.formatDetailTimeData(bean.endTime));
        // Cancel any earlier timer on this holder first, so two timers never write to the same
        // view after recycling.
        if (holder.countDownTimer != null) {
            holder.countDownTimer.cancel();
        }
        // With under one second left, the text is set straight to zero and no new timer starts.
        if (bean.countTime < 1000L) {
            try {
                holder.mTvTime.setText("距结束  00天00时00分00秒");
            } catch (Exception e) {
            }
            return;
        }
        holder.countDownTimer = new CountDownTimer(bean.countTime, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                try {
                    // A failure while formatting or setting the text is logged, not thrown, so one
                    // bad tick does not stop the timer.
                    String countDownTimeString = SysUtils.getCountDownTime(millisUntilFinished);

                    holder.mTvTime.setText(countDownTimeString);
                } catch (Exception e) {
                    ErrorLogger.logError(this, e);
                }
            }

            @Override
            public void onFinish() {
                try {
                    holder.mTvTime.setText("距结束  00天00时00分00秒");
                } catch (Exception e) {
                }
            }
        }.start();

        countDownTimers.put(holder.mTvTime.hashCode(), holder.countDownTimer);
    }

    /**
     * Cancels every stored timer but leaves it in the array, so calling this more than once only
     * cancels the same timers again.
     */
    public void cancelAllTimers() {
        if (countDownTimers == null) {
            return;
        }
        for(int i=0, length=countDownTimers.size(); i<length; i++) {
            CountDownTimer cdt = countDownTimers.get(countDownTimers.keyAt(i));
            if(cdt != null) {
                cdt.cancel();
            }
        }
    }

    /**
     * Copies the elements of the given list into the adapter's own list, so later changes to the
     * caller's list are not seen. A null list throws from addAll.
     */
    public void setItems(List<CrowdHomeItemBean> items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    List<CrowdHomeItemBean> items = new ArrayList<>();
    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Every row reports the same view type, which matches the single layout made in
        // onCreateViewHolder.
        return 2;

    }
    /**
     * Holds one row's views and the countdown that currently drives its time text. The constructor
     * looks the views up with findViewById; ButterKnife.bind is not called here.
     */
    class CloudBuyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.image)
        CustomRoundAngleImageView mImage;
        @BindView(R.id.tv_title)
        TextView mTvTitle;
        @BindView(R.id.tv_location)
        TextView mTvLocation;
        @BindView(R.id.tv_copies)
        TextView mTvCopies;
        @BindView(R.id.tv_month)
        TextView mTvMonth;
        @BindView(R.id.tv_time)
        TextView mTvTime;
        @BindView(R.id.tv_money)
        TextView mTvMoney;
        @BindView(R.id.tv_to_cloud_buy)
        TextView mTvToCloudBuy;
        @BindView(R.id.tv_buy_num)
        TextView mTvBuyNum;
        @BindView(R.id.progress)
        ProgressBar mProgress;
        /**
         * Set by bindCountDown and cancelled on rebind; null until this holder first shows a
         * pre-sale item.
         */
        public CountDownTimer countDownTimer;
        public CloudBuyViewHolder(View itemView) {
            super(itemView);

            mImage = (CustomRoundAngleImageView) itemView.findViewById(R.id.image);
            mTvTitle = (TextView) itemView.findViewById(R.id.tv_title);
            mTvLocation = (TextView) itemView.findViewById(R.id.tv_location);
            mTvCopies = (TextView) itemView.findViewById(R.id.tv_copies);
            mTvMonth = (TextView) itemView.findViewById(R.id.tv_month);
            mTvTime = (TextView) itemView.findViewById(R.id.tv_time);
            mTvMoney = (TextView) itemView.findViewById(R.id.tv_money);
            mTvToCloudBuy = (TextView) itemView.findViewById(R.id.tv_to_cloud_buy);
            mTvBuyNum = (TextView) itemView.findViewById(R.id.tv_buy_num);
            mProgress = (ProgressBar) itemView.findViewById(R.id.progress);
        }
    }
}
