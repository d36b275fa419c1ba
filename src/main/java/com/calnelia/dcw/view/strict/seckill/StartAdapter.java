/*
 * Lists upcoming flash-sale items. Each row shows a name, the current price, a struck-through spec
 * price, an image, an hours/minutes/seconds countdown and a button that sets or cancels a
 * reminder. bindItem fills a row and restarts its timer from the item's remaining seconds, and
 * each tick is written back into the item so a rebound row resumes where it left off. Every timer
 * is also stored in a SparseArray so that cancelTimers can stop them all. A reminder click goes to
 * the login route when no user info is stored; otherwise setRemind sends the change and applies
 * the returned state to matching items and, if still bound, to the row.
 */
package com.calnelia.dcw.view.strict.seckill;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calnelia.dcw.R;
import com.calnelia.dcw.api.shop.ShopApiLoader;
import com.calnelia.dcw.bean.seckill.SeckillItem;
import com.calnelia.dcw.bean.seckill.SeckillRemind;
import com.calnelia.framework.http.LoadingSubscriber;
import com.calnelia.framework.http.RxHelper;
import com.calnelia.framework.log.ErrorLogger;
import com.calnelia.framework.utils.DateHelper;
import com.calnelia.framework.utils.GlideHelper;
import com.calnelia.framework.utils.ShopCountDownTimer;
import com.calnelia.framework.utils.SysUtils;
import com.calnelia.framework.utils.ToastUtils;
import com.orhanobut.hawk.Hawk;

public class StartAdapter extends BaseQuickAdapter<SeckillItem, StartAdapter.StartViewHolder> {
    /**
     * Passed to Glide, to the loading subscriber and to the toasts in setRemind.
     */
    private Activity activity;
    private ShopApiLoader service;
    /**
     * Holds each started countdown under a key taken from its row's name view, so cancelTimers can
     * reach timers of rows that are no longer on screen.
     */
    private SparseArray<ShopCountDownTimer> timers;
    public StartAdapter(Activity activity) {
        super(R.layout.item_seckil_start);
        this.activity = activity;
        this.service = new ShopApiLoader();
        this.timers = new SparseArray<>();
    }

    @Override
    protected void convert(StartViewHolder holder, SeckillItem item) {
        bindItem(holder, item);
    }

    /**
     * Runs on every bind, including for recycled holders, so each step here replaces what the
     * previous item left in the row.
     */
    protected void bindItem(final StartViewHolder holder, final SeckillItem item) {
        holder.mName.setText(item.commodityName);
        holder.mMoney.setText("￥" + SysUtils.calculateProfit(item.price));
        holder.mSpecMoney.setText("￥" + SysUtils.calculateProfit(item.specPrice));
        // OR-ing in the strike-through flag keeps the paint's other flags intact.
        holder.mSpecMoney.getPaint().setFlags(holder.mSpecMoney.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        GlideHelper.getInstance().loadImage(activity, item.commodityImg, holder.mImage, R.drawable.bg_crowd);
        // The holder keeps its own copy of the remind state for the click handler, and setRemind
        // also writes the server's state back into item. isRemind must not be null, because equals
        // is called on it.
        holder.remindState = item.isRemind;
        // The tag records which item the button belongs to; setRemind compares it with the
        // request's id to tell whether the row still shows that item.
        holder.mRemind.setTag(item.buyMainId);
        // Any value other than "0" or "1" leaves the text and background from this holder's
        // previous binding.
        if (holder.remindState.equals("0")) {
            holder.mRemind.setText("提醒");
            holder.mRemind.setBackgroundResource(R.drawable.btn_click_radius_orange);
        } else if (holder.remindState.equals("1")) {
            holder.mRemind.setText("取消提醒");
            holder.mRemind.setBackgroundResource(R.drawable.btn_click_radius_grey);
        }
        // A recycled holder may still have a timer running for its old item; cancelling it stops
        // that timer from overwriting the new item's digits.
        if (holder.timer != null) {
            holder.timer.cancel();
        }
        // Counts down from the item's remaining seconds converted to milliseconds, ticking once a
        // second; for example, sencond 90 starts the timer at 90000 ms.
        holder.timer = new ShopCountDownTimer(item.sencond * 1000L, 1000L);
        holder.timer.setOnTimeChangeListener(new ShopCountDownTimer.OnTimeChangeListener() {
            @Override
            public void onTimeChange(long time) {
                try {
                    // Saves the remaining time back in seconds, so a later rebind of this item
                    // starts the new timer from here rather than from the original value.
                    item.sencond = time / 1000L;
                    int hour = DateHelper.getHour(time);
                    int minute = DateHelper.getMinute(time);
                    int second = DateHelper.getSecond(time);
                    // Each field is padded to two digits: 0 shows "00", 7 shows "07" and 12 shows
                    // "12".
                    if (hour == 0)
                        holder.mHour.setText("00");
                    else if (hour < 10)
                        holder.mHour.setText("0" + hour);
                    else
                        holder.mHour.setText("" + hour);
                    if (minute == 0)
                        holder.mMinute.setText("00");
                    else if (minute < 10)
                        holder.mMinute.setText("0" + minute);
                    else
                        holder.mMinute.setText("" + minute);
                    if (second == 0)
                        holder.mSecond.setText("00");
                    else if (second < 10)
                        holder.mSecond.setText("0" + second);
                    else
                        holder.mSecond.setText("" + second);
                } catch (Exception e) {
                    ErrorLogger.logError(this, e);
                }
            }

            // When the countdown runs out, all three fields are set to "00".
            @Override
            public void onFinish() {
                holder.mHour.setText("00");
                holder.mMinute.setText("00");
                holder.mSecond.setText("00");
            }
        });
        holder.timer.start();
        // The same holder always stores under the same key, so rebinding replaces its entry
        // instead of adding one.
        timers.put(holder.mName.hashCode(), holder.timer);
        holder.mRemind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A value stored under this Hawk key counts as logged in. The holder's current
                // remindState picks the direction, so a click after a successful change reverses
                // it.
                if(Hawk.get("com.calnelia.dcpro.utils.Constants_USerInfo_Key")!=null){
                    if (holder.remindState.equals("0")) {
                        setRemind(false, item.buyMainId, holder.mRemind, holder);
                    } else if (holder.remindState.equals("1")) {
                        setRemind(true, item.buyMainId, holder.mRemind, holder);
                    }
                }else{
                    // When no user info is stored, no reminder request is sent and the login
                    // screen opens instead.
                    ARouter.getInstance().build("/login/LoginActivity")
                            .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            .greenChannel()
                            .navigation();
                }
            }
        });
        // Tapping the row outside the reminder button opens the detail screen for this item's
        // buyMainId.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ARouter.getInstance().build("/strict/seckill/SeckillDetailActivity")
                        .withInt("buyMainId", item.buyMainId)
                        .greenChannel()
                        .navigation();
            }
        });

    }

    /**
     * Cancels each stored timer but leaves the entries in the array; until this is called, the
     * timers keep ticking even for rows that are gone.
     */
    public void cancelTimers() {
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

    /**
     * bindItem reads every view field except mTab, so the row layout must contain those ids.
     * remindState follows the button's meaning: "0" means no reminder is set and "1" means one is.
     * timer is the countdown this holder last started.
     */
    public class StartViewHolder extends BaseViewHolder {
        @Nullable
        @BindView(R.id.tab)
        ImageView mTab;
        @Nullable
        @BindView(R.id.image)
        ImageView mImage;
        @Nullable
        @BindView(R.id.name)
        TextView mName;
        @Nullable
        @BindView(R.id.money)
        TextView mMoney;
        @Nullable
        @BindView(R.id.spec_money)
        TextView mSpecMoney;
        @Nullable
        @BindView(R.id.hour)
        TextView mHour;
        @Nullable
        @BindView(R.id.minute)
        TextView mMinute;
        @Nullable
        @BindView(R.id.second)
        TextView mSecond;
        @Nullable
        @BindView(R.id.remind)
        TextView mRemind;
        public long endTime;
        public String remindState;
        private ShopCountDownTimer timer;

        public StartViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * isRemind means the item is currently reminded: true sends "2" and false sends "1", and the
     * click handler passes true only when remindState is "1".
     */
    public void setRemind(boolean isRemind, final int id, final TextView textView, final StartViewHolder holder) {
        // The id is sent as a string, and the subscriber reports progress through the activity
        // passed to it.
        RxHelper.toSubscribe(service.createSeckillRemind(SysUtils.goToString(id), isRemind ? "2" : "1"), new LoadingSubscriber(activity) {
            @Override
            protected void _onNext(Object obj) {
                // The subscriber delivers an untyped object, which is cast here to the remind
                // response.
                SeckillRemind seckillRemind = (SeckillRemind) obj;
                // Every item with the same buyMainId takes the returned state, so a later bind
                // shows it even if this row now holds a different item.
                for (SeckillItem data : getData()) {
                    if (data.buyMainId == id) {
                        data.isRemind = seckillRemind.isRemind;
                    }
                }
                // The holder may have been rebound to another item while the request was running.
                boolean bound = Integer.valueOf(id).equals(textView.getTag());
                // 设置成功
                if (seckillRemind.isRemind.equals("1")) {
                    ToastUtils.showToast(StartAdapter.this.activity, "设置提醒成功", Toast.LENGTH_SHORT);
                    if (bound) {
                        textView.setText("取消提醒");
                        textView.setBackgroundResource(R.drawable.btn_click_radius_grey);
                    }
                } else if (seckillRemind.isRemind.equals("0")) {
                    ToastUtils.showToast(StartAdapter.this.activity, "取消提醒成功", Toast.LENGTH_SHORT);
                    if (bound) {
                        textView.setText("提醒");
                        textView.setBackgroundResource(R.drawable.btn_click_radius_orange);
                    }
                }
                // Only a row that still shows this item gets the new state; otherwise the next
                // bind sets remindState from the updated item.
                if (bound) {
                    holder.remindState = seckillRemind.isRemind;
                }
            }
        }, true);
    }
}
