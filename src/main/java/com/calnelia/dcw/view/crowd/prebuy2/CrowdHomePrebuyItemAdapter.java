/*
 * Binds CrowdHomeItemBean rows of layout fm_crowd_home_presale_item: it sizes the card from the
 * screen width, fills title, count, cycle days and price, and sets a sold-progress bar. When
 * statusEnum is ON_PRE_SALE, startCountDown runs a CountDownTimer stored on the view holder. That
 * timer rewrites the day, hour, minute and second fields each second until item.endTime; other
 * statuses show zeros and a status label instead. Each started timer is also registered in
 * countDownTimers so that cancelAllTimers can stop them. A click on a row routes to the project
 * detail fragment with the item's projectId.
 */
package com.calnelia.dcw.view.crowd.prebuy2;

import android.content.Context;
import android.os.CountDownTimer;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calnelia.dcw.R;
import com.calnelia.dcw.bean.crowd.CrowdHomeItemBean;
import com.calnelia.dcw.widget.textview.AutoFitTextView;
import com.calnelia.framework.utils.DateHelper;
import com.calnelia.framework.utils.GlideHelper;
import com.calnelia.framework.utils.SysUtils;

/**
 * 购买列表适配器
 */
public class CrowdHomePrebuyItemAdapter extends BaseQuickAdapter<CrowdHomeItemBean, CrowdHomePrebuyItemAdapter.CrowdPrebuyViewHolder>  {
    /**
     * Timers keyed by the hash code of each row's mLayoutTiem view; rebinding the same holder
     * replaces its entry, and cancelAllTimers walks every entry.
     */
    private SparseArray<CountDownTimer> countDownTimers;
    private Context context;
    public CrowdHomePrebuyItemAdapter(Context context){
        super(R.layout.fm_crowd_home_presale_item);
        this.context = context;
        countDownTimers = new SparseArray<>();
    }

    @Override
    protected void convert(CrowdPrebuyViewHolder holder, CrowdHomeItemBean o) {
        bindItem(holder, o);
    }

    public class CrowdPrebuyViewHolder extends BaseViewHolder {
        @BindView(R.id.iv_image)
        ImageView mIvImage = (ImageView) itemView.findViewById(R.id.iv_image);
        @BindView(R.id.tv_title)
        TextView mTvTitle = (TextView) itemView.findViewById(R.id.tv_title);
        @BindView(R.id.tv_numb)
        TextView mTvNumb = (TextView) itemView.findViewById(R.id.tv_numb);
        @BindView(R.id.tv_cycle_day)
        TextView mTvCycleDay = (TextView) itemView.findViewById(R.id.tv_cycle_day);
        @BindView(R.id.tv_day)
        TextView mTvDay = (TextView) itemView.findViewById(R.id.tv_day);
        @BindView(R.id.tv_hour)
        TextView mTvHour = (TextView) itemView.findViewById(R.id.tv_hour);
        @BindView(R.id.tv_second)
        TextView mTvSecond = (TextView) itemView.findViewById(R.id.tv_second);
        @BindView(R.id.tv_minute)
        TextView mTvMinute = (TextView) itemView.findViewById(R.id.tv_minute);
        @BindView(R.id.layout_tiem)
        LinearLayout mLayoutTiem = (LinearLayout) itemView.findViewById(R.id.layout_tiem);
        @BindView(R.id.tv_price)
        AutoFitTextView mTvPrice = (AutoFitTextView) itemView.findViewById(R.id.tv_price);
        @BindView(R.id.tv_buy)
        TextView mTvBuy = (TextView) itemView.findViewById(R.id.tv_buy);
        @BindView(R.id.progress)
        ProgressBar mProgress = (ProgressBar) itemView.findViewById(R.id.progress);
        @BindView(R.id.progress_numb)
        TextView mProgressNumb = (TextView) itemView.findViewById(R.id.progress_numb);
        @BindView(R.id.tv_date_tag)
        TextView mTvDateTag = (TextView) itemView.findViewById(R.id.tv_date_tag);
        @BindView(R.id.ll_time_container)
        LinearLayout mLlTimeContainer = (LinearLayout) itemView.findViewById(R.id.ll_time_container);
        @BindView(R.id.layout_progress)
        RelativeLayout mLayoutProgress = (RelativeLayout) itemView.findViewById(R.id.layout_progress);
        @BindView(R.id.cardview)
        CardView mCardView = (CardView) itemView.findViewById(R.id.cardview);


        /**
         * Timer currently driving this holder's countdown; kept on the holder so that a recycled
         * holder cancels the previous item's timer before starting a new one.
         */
        public CountDownTimer timer;
        public CrowdPrebuyViewHolder(View view){
            super(view);
        }
    }

    protected void bindItem(CrowdPrebuyViewHolder holder, CrowdHomeItemBean item){

        // The card is a square 36.2% of the screen width, and the progress block is at least 21.3%
        // wide; on a 1080-pixel screen that is 390 and 230 pixels.
        int h = (int) (SysUtils.getScreenSize(context)[0]*0.362);
        int ww = (int) (SysUtils.getScreenSize(context)[0]*0.213);
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams)holder.mCardView.getLayoutParams();
        layoutParams.width = h;
        layoutParams.height = h;
        holder.mCardView.setLayoutParams(layoutParams);

        ConstraintLayout.LayoutParams pwl = (ConstraintLayout.LayoutParams)holder.mLayoutProgress.getLayoutParams();
        pwl.matchConstraintMinWidth = ww;
        holder.mLayoutProgress.setLayoutParams(pwl);

        GlideHelper.getInstance().loadImage(context, item.coverImage, holder.mIvImage, R.drawable.bg_crowd);
        holder.mTvTitle.setText(item.projectName);
        holder.mTvNumb.setText(item.preSaleNum +"份");
        // Both an empty value and the literal text "null" show "0天".
        if (!TextUtils.isEmpty(item.produceDays) && !item.produceDays.equals("null")){
            holder.mTvCycleDay.setText(item.produceDays+"天");
        }else {
            holder.mTvCycleDay.setText("0天");
        }
        if (!TextUtils.isEmpty(item.preSalePrice)){
            holder.mTvPrice.setText("¥"+item.preSalePrice);
        }else {
            holder.mTvPrice.setText("¥0.00");
        }

        // A null or empty statusEnum skips this whole block, so the countdown text, date tag and
        // progress visibility keep whatever the holder showed for its previous item.
        if (!TextUtils.isEmpty(item.statusEnum)){
            if (item.statusEnum.equals("ON_PRE_SALE")){
                //进行中
                holder.mLayoutProgress.setVisibility(View.VISIBLE);
                holder.mTvDateTag.setText("距结束:");
                startCountDown(holder,item);
            }else {
                //已结束,显示00
                if (holder.timer != null) {
                    // Stops a timer left over from the item this holder showed before, so it
                    // cannot overwrite the zeros set below.
                    holder.timer.cancel();
                }
                holder.mLayoutProgress.setVisibility(View.GONE);
                holder.mTvDay.setText("00天");
                holder.mTvHour.setText("00");
                holder.mTvMinute.setText("00");
                holder.mTvSecond.setText("00");

                // A status other than these four keeps the zeroed countdown but leaves the date
                // tag text from the holder's previous binding.
                if (item.statusEnum.equals("PRE_SALE_FAIL")){
                    //预售失败
                    holder.mTvDateTag.setText("已结束:");
                }else if (item.statusEnum.equals("SUCCESS")){
                    //回购完成
                    holder.mTvDateTag.setText("回购完成:");
                }else if (item.statusEnum.equals("ON_SALE")){
                    //售卖中
                    holder.mTvDateTag.setText("售卖中:");
                }else if (item.statusEnum.equals("IN_PRODUCE")){
                    //生产中
                    holder.mTvDateTag.setText("生产中:");
                }
            }
        }
            // Sold share = |preSaleNum - leftNum| / preSaleNum; with preSaleNum 200 and leftNum 50
            // that is 150 / 200 = 0.75, giving progress 75 and the text "75%". A zero preSaleNum
            // keeps the share at 0 and avoids dividing by zero.
            double v = Double.valueOf(Math.abs(item.preSaleNum - item.leftNum));
            double proportion = 0d;
            if (item.preSaleNum != 0){
                proportion = v / item.preSaleNum;
            }

            // The cast truncates toward zero, so 75.6 becomes 75 rather than 76.
            int m = (int) (proportion*100d);

        Double doubleP =  proportion*100;

        String str_m = String.valueOf(doubleP);

            String substring = "0.0";
            // For a value such as 75.6, String.valueOf gives "75.6", and the label keeps only the
            // part before the point, "75".
            if (str_m.contains(".")){
                int point = str_m.indexOf(".");
                substring = str_m.substring(0, point);
            }

            holder.mProgress.setProgress(m);
            holder.mProgress.setMax(100);
            holder.mProgressNumb.setText(substring + "%");

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the detail fragment through ARouter's single-fragment host activity and
                // passes projectId as "id"; greenChannel skips ARouter interceptors.
                ARouter.getInstance().build("/core/SingleFragmentActivity")
                        .withString("FRAGMENT_NAME","/cloud/detail/CloudProDetailFragment")
                        .withString("id",item.projectId)
                        .greenChannel()
                        .navigation();
            }
        });
    }

    private void startCountDown(CrowdPrebuyViewHolder holder, CrowdHomeItemBean item){
        // Remaining milliseconds from now until endTime, computed from DateHelper's formatted
        // times and stored back on the item.
        item.countTime = DateHelper.timeDifference(DateHelper.formatDetailTimeData(System.currentTimeMillis()),DateHelper.formatDetailTimeData(item.endTime));
        // With less than one second left, no timer is scheduled and the zero branch below runs.
        if (item.countTime >= 1000){//1秒
            if (holder.timer != null) {
                holder.timer.cancel();
            }

            // Ticks every 1000 ms from countTime down; onTick splits the remainder into units, so
            // 90061000 ms gives 1 day, 1 hour, 1 minute and 1 second.
            holder.timer = new CountDownTimer(item.countTime, 1000){
                @Override
                public void onTick(long millisUntilFinished){
                    try {
                        long day = millisUntilFinished / 86400000;// 1天
                        millisUntilFinished -= 86400000 * day;
                        long hour = millisUntilFinished / 3600000;// 1小时
                        millisUntilFinished -= 3600000 * hour;
                        long min = millisUntilFinished / 60000;//1分
                        millisUntilFinished -= 60000 * min;
                        long mill = millisUntilFinished / 1000;//1秒
                        // 转换成时分秒输出

                        holder.mTvDay.setText((day < 10 ? ("0" + day) : day) + "天");
                        // Each unit is padded with a leading zero below 10, so 1 prints as "01";
                        // day counts of 100 or more print all their digits.
                        holder.mTvHour.setText((hour < 10 ? ("0" + hour) : hour)+"");
                        holder.mTvMinute.setText((min < 10 ? ("0" + min) : min)+"");
                        holder.mTvSecond.setText((mill < 10 ? ("0" + mill) : mill)+"");
                    } catch (Exception e) {
                        Log.e("crowd", e.toString());
                    }
                }
                @Override
                public void onFinish() {
                    holder.mTvDay.setText("00天");
                    holder.mTvHour.setText("00");
                    holder.mTvMinute.setText("00");
                    holder.mTvSecond.setText("00");
                }
            }.start();

            // Keyed by the hash of mLayoutTiem, so the same row view replaces its earlier timer
            // entry instead of adding another one.
            countDownTimers.put(holder.mLayoutTiem.hashCode(),holder.timer);
        }else {
            if (holder.timer != null) {
                holder.timer.cancel();
            }
            holder.mTvDay.setText("00天");
            holder.mTvHour.setText("00");
            holder.mTvMinute.setText("00");
            holder.mTvSecond.setText("00");
        }
    }

    /**
     * 取消全部
     */
    public void  cancelAllTimers() {
        if (countDownTimers == null) return;
        // Cancels each registered timer but leaves the entries in the array; rebinding a row
        // starts and registers a new timer.
        for(int i=0, len=countDownTimers.size(); i < len; i++){
            CountDownTimer timer = countDownTimers.get(countDownTimers.keyAt(i));
            if (timer != null){
                timer.cancel();
            }
        }
    }

}
