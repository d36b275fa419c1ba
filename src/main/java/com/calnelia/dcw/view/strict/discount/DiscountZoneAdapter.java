/*
 * Shows discount records in a list, one row per record with image, name, current and original
 * price, sales count and a countdown that depends on the record's state. Each bind compares the
 * current time with the record's start and end times to choose not started, ended or running, and
 * for not started and running it starts a DiscountCountDownTimer that writes hours, minutes and
 * seconds into the row. The running timer is kept in the hour view's tag so the next bind of that
 * row can cancel it. It is also kept in a SparseArray keyed by the hour view's hash so
 * cancelTimers can stop them all.
 */
package com.calnelia.dcw.view.strict.discount;

import android.graphics.Paint;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calnelia.dcw.R;
import com.calnelia.dcw.bean.goods.AppDiscountDTO;
import com.calnelia.framework.log.ErrorLogger;
import com.calnelia.framework.utils.DateHelper;
import com.calnelia.framework.utils.GlideHelper;
import com.calnelia.framework.utils.SysUtils;

import java.util.List;

public class DiscountZoneAdapter extends BaseQuickAdapter<AppDiscountDTO.RecordListBean, DiscountZoneAdapter.DiscountViewHolder> {

    /**
     * Holds one timer per hour view; a new timer under the same key replaces the entry, and the
     * replaced timer was already cancelled through the view tag.
     */
    private SparseArray<CountDownTimer> timers = new SparseArray<>();

    public DiscountZoneAdapter(@Nullable List data) {
        super(R.layout.item_ms_zone, data);
    }

    @Override
    protected void convert(DiscountViewHolder helper, AppDiscountDTO.RecordListBean item) {
        bindItem(helper, item);
    }

    /**
     * Cancels every stored timer without removing it from the array; the fragment calls this
     * before a refresh and when its view is destroyed.
     */
    public void cancelTimers() {
        if (timers == null) {
            return;
        }
        ErrorLogger.e("TAG", "size :  " + timers.size());
        for (int i = 0, size = timers.size(); i < size; i++) {
            CountDownTimer timer = timers.get(timers.keyAt(i));
            if (timer != null) {
                timer.cancel();
            }
        }
    }

    /**
     * 绑定
     *
     * @param holder
     * @param item   list 中的数据
     */
    protected void bindItem(DiscountViewHolder holder, AppDiscountDTO.RecordListBean item) {
        //图片
        GlideHelper.getInstance().loadImage(mContext, item.getCommodityImg(), holder.hotSaleOne);
        //标题
        holder.hotSaleOneName.setText(item.getCommodityName());
        //现价
        holder.nowPrice.setText("¥" + SysUtils.calculateProfit(item.getPrice()));
        //原价
        holder.oldPrice.setText("¥" + SysUtils.calculateProfit(item.getSpecPrice()));
        // Strike-through is added to the paint's existing flags.
        holder.oldPrice.getPaint().setFlags(holder.oldPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        //已卖
        holder.count.setText("已抢" + item.getSales() + "件");


        // Not started when now is before the start time, ended when the end time is already past,
        // otherwise running. Example: start 1000, end 5000 and now 3000 give the running branch,
        // with a countdown to 5000.
        if ((System.currentTimeMillis()) < item.getStartTime()) {//活动未开始
            holder.status.setText("距离开始:");
            holder.timeLayout.setVisibility(View.VISIBLE);
            holder.toBuy.setBackgroundResource(R.drawable.bg_btn_crown_fail);
            // Counts toward the start time; when it reaches zero the list rebinds and this row
            // falls into the running branch.
            startCountDown(holder, item, item.getStartTime());
            holder.toBuy.setText("马上开始");
            holder.toBuy.setClickable(false);
            holder.toBuy.setEnabled(false);
        } else if (item.getEndTime() < System.currentTimeMillis()) {//活动已结束
            holder.status.setText("活动已结束");
            // Ended items hide the time layout, stop the row's previous timer and start none.
            if (holder.hour.getTag() instanceof DiscountCountDownTimer) {
                ((DiscountCountDownTimer) holder.hour.getTag()).cancel();
            }
            holder.timeLayout.setVisibility(View.GONE);
            holder.toBuy.setBackgroundResource(R.drawable.bg_btn_crown_fail);
            holder.toBuy.setText("已结束");
            holder.toBuy.setClickable(false);
            holder.toBuy.setEnabled(false);
        } else {//进行中
            holder.status.setText("距离结束:");
            holder.toBuy.setText("马上购");
            holder.timeLayout.setVisibility(View.VISIBLE);
            holder.toBuy.setBackgroundResource(R.drawable.bg_btn_crown_success);
            startCountDown(holder, item, item.getEndTime());
            holder.toBuy.setEnabled(true);
        }
        // The tag is shown only for not-started rows, detected by the status text set just above.
        holder.tvTag.setVisibility(holder.status.getText().toString().equals("距离开始:") ? View.VISIBLE : View.GONE);
        // Registers the buy button so the adapter's item-child click listener receives taps on it.
        holder.addOnClickListener(R.id.to_buy);
    }

    /**
     * Every bind computes the remaining time from the target time. For example, a target 90000 ms
     * from now gives a 90000 ms timer, so a recycled row continues the countdown instead of
     * restarting it.
     */
    public void startCountDown(DiscountViewHolder holder, final AppDiscountDTO.RecordListBean item, long time) {
        // Cancels the timer an earlier bind left on this row; without this, a recycled row would
        // run two timers writing into the same views.
        if (holder.hour.getTag() instanceof DiscountCountDownTimer) {
            if (holder.hour.getTag() != null) {
                ((DiscountCountDownTimer) holder.hour.getTag()).cancel();
            }
        }
        // Ticks once every 1000 ms, starting from the remaining time.
        holder.timer = new DiscountCountDownTimer(time - System.currentTimeMillis(), 1000, holder, item);
        holder.timer.start();
        // The tag is how the next bind of this row finds the timer to cancel.
        holder.hour.setTag(holder.timer);
        holder.hour.setBackgroundResource(R.drawable.rounded_rectangle_background_yellow);
        holder.minute.setBackgroundResource(R.drawable.rounded_rectangle_background_yellow);
        holder.second.setBackgroundResource(R.drawable.rounded_rectangle_background_yellow);
        // Keyed by the hour view's hash code, so each row view keeps one entry that its next timer
        // replaces.
        timers.put(holder.hour.hashCode(), holder.timer);
    }

    /**
     * Writes the remaining time into the row as two-digit hour, minute and second fields.
     */
    class DiscountCountDownTimer extends CountDownTimer {

        /**
         * The row and record this timer writes into; the holder may be rebound to another record,
         * which is why startCountDown cancels the old timer first.
         */
        DiscountViewHolder holder;
        AppDiscountDTO.RecordListBean item;

        public DiscountCountDownTimer(long millisInFuture, long countDownInterval, DiscountViewHolder holder, AppDiscountDTO.RecordListBean item) {
            super(millisInFuture, countDownInterval);
            try {
                this.holder = holder;
                this.item = item;
            } catch (Exception e) {
            }
        }

        /**
         * Shows 00:00:00 on gray backgrounds and rebinds the list, so the row shows its next
         * state.
         */
        @Override
        public void onFinish() {
            try {
                holder.hour.setText("00");
                holder.hour.setBackgroundResource(R.drawable.rounded_rectangle_background_gray);
                holder.minute.setText("00");
                holder.minute.setBackgroundResource(R.drawable.rounded_rectangle_background_gray);
                holder.second.setText("00");
                holder.second.setBackgroundResource(R.drawable.rounded_rectangle_background_gray);
                notifyDataSetChanged();
            } catch (Exception e) {
            }
        }

        @Override
        public void onTick(long millisUntilFinished) {
            try {
                // Each value below ten gets a leading zero, so 5 shows as 05 and 0 as 00.
                int hour = DateHelper.getHour(millisUntilFinished);
                int minute = DateHelper.getMinute(millisUntilFinished);
                int second = DateHelper.getSecond(millisUntilFinished);
                if (hour == 0) holder.hour.setText("00");
                else if (hour < 10) {
                    holder.hour.setText("0" + hour);
                } else holder.hour.setText("" + hour);
                if (minute == 0) holder.minute.setText("00");
                else if (minute < 10) holder.minute.setText("0" + minute);
                else holder.minute.setText("" + minute);
                if (second == 0) holder.second.setText("00");
                else if (second < 10) holder.second.setText("0" + second);
                else holder.second.setText("" + second);

                // When the shown time reaches 00:00:00 the whole list rebinds, as onFinish also
                // does.
                if (hour == 0 && minute == 0 && second == 0) notifyDataSetChanged();
            } catch (Exception e) {
                // A failure while updating the row is logged and the timer keeps ticking.
                ErrorLogger.logException(this, e);
            }
        }
    }


    /**
     * Row views bound by ButterKnife in the constructor, plus the timer most recently started for
     * this row.
     */
    public class DiscountViewHolder extends BaseViewHolder {
        @BindView(R.id.hot_sale_one)
        ImageView hotSaleOne;
        @BindView(R.id.hot_sale_one_name)
        TextView hotSaleOneName;
        @BindView(R.id.now_price)
        TextView nowPrice;
        @BindView(R.id.old_price)
        TextView oldPrice;
        @BindView(R.id.status)
        TextView status;
        @BindView(R.id.hour)
        TextView hour;
        @BindView(R.id.minute)
        TextView minute;
        @BindView(R.id.second)
        TextView second;
        @BindView(R.id.time_layout)
        LinearLayout timeLayout;
        @BindView(R.id.to_buy)
        TextView toBuy;
        @BindView(R.id.count)
        TextView count;
        @BindView(R.id.parent_layout)
        LinearLayout parentLayout;
        @BindView(R.id.tv_tag)
        TextView tvTag;
        public  DiscountCountDownTimer timer;

        public DiscountViewHolder(View inflate) {
            super(inflate);
            ButterKnife.bind(this, inflate);
        }
    }
}
