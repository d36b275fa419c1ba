/*
 * Binds CrowdHomePrebuy2ListBean.RecordListEntity items into half-screen-width cards of layout
 * item_crowdhome_prebuy2. It creates its own ViewHolder subclass so that each row can own a
 * CountDownTimer. bindItem sizes the card and a square image area, then fills name, image, cycle
 * days, sold count and price. startCountDown then writes a single day-and-clock string into
 * tv_time once a second until endTime. Started timers are registered in countDownTimers, keyed by
 * the tv_time view's hash, so cancelAllTimers can stop them all; a click opens the project detail
 * fragment.
 */
package com.calnelia.dcw.view.crowd.prebuy2;

import android.content.Context;
import android.os.CountDownTimer;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calnelia.dcw.R;
import com.calnelia.dcw.bean.crowd.CrowdHomePrebuy2ListBean;
import com.calnelia.framework.utils.DateHelper;
import com.calnelia.framework.utils.GlideHelper;
import com.calnelia.framework.utils.SysUtils;

public class CrowdhomePrebuy2Adapter extends BaseQuickAdapter {
    private SparseArray<CountDownTimer> countDownTimers;
    private Context context;
    public CrowdhomePrebuy2Adapter(Context context){
        super(R.layout.item_crowdhome_prebuy2);
        this.context = context;
        countDownTimers = new SparseArray<>();
    }

    @Override
    protected void convert(BaseViewHolder holder, Object o) {
        // Both casts depend on onCreateDefViewHolder returning this adapter's ViewHolder and on
        // the data list holding only RecordListEntity objects.
        CrowdHomePrebuy2ListBean.RecordListEntity crowdHomeItemBean = (CrowdHomePrebuy2ListBean.RecordListEntity) o;
        bindItem((CrowdhomePrebuy2Adapter.ViewHolder) holder,crowdHomeItemBean);
    }

    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        // Overridden so the holder reaching convert is a ViewHolder with a timer field; the layout
        // is the same one passed to the superclass constructor.
        return new ViewHolder(getItemView(R.layout.item_crowdhome_prebuy2, parent));
    }

    public class ViewHolder extends BaseViewHolder {
        public ViewHolder(View view){
            super(view);
        }
        public CountDownTimer timer;
    }

    protected void bindItem(ViewHolder holder, CrowdHomePrebuy2ListBean.RecordListEntity item){


        // Width is half of (screen width minus 33 dp); on a 1080-pixel screen at density 3 that is
        // (1080 - 99) / 2 = 490.5, cast to 490. It is used for the card width and for both sides
        // of the image area.
        int h = (int) ((SysUtils.getScreenSize(context)[0]-SysUtils.dip2px(context,33))/2.0);
        CardView cardview = holder.getView(R.id.cardview);
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) cardview.getLayoutParams();
        layoutParams.width = h;
        cardview.setLayoutParams(layoutParams);


        RelativeLayout rl_goods = holder.getView(R.id.rl_goods);
        LinearLayout.LayoutParams rl_goods_lp = (LinearLayout.LayoutParams) rl_goods.getLayoutParams();
        rl_goods_lp.width = h;
        rl_goods_lp.height = h;
        rl_goods.setLayoutParams(rl_goods_lp);



        holder.setText(R.id.tv_goods_name,item.projectName);
        ImageView iv_goods = holder.getView(R.id.iv_goods);
        GlideHelper.getInstance().loadImage(context, item.coverImage, iv_goods, R.drawable.bg_crowd);

        TextView tv_cycle_day = holder.getView(R.id.tv_cycle_day);

        if (!TextUtils.isEmpty(item.produceDays) && !item.produceDays.equals("null")){
            tv_cycle_day.setText(item.produceDays+"天");
        }else {
            tv_cycle_day.setText("0天");
        }


        // Missing counts are treated as zero, so 200 pre-sold with 50 left shows "已售150"; here the
        // difference is not made absolute.
        int soldNum = (item.preSaleNum == null ? 0 : item.preSaleNum) - (item.leftNum == null ? 0 : item.leftNum);
        holder.setText(R.id.tv_sold, String.format("已售%s","" + soldNum));
        // The price is shown without a currency symbol, and an empty price falls back to "0.00".
        if (!TextUtils.isEmpty(item.preSalePrice)){
            holder.setText(R.id.tv_price,item.preSalePrice);
        }else {
            holder.setText(R.id.tv_price,"0.00");
        }

        TextView tv_time = holder.getView(R.id.tv_time);
        startCountDown(holder,item,tv_time);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ARouter.getInstance().build("/core/SingleFragmentActivity")
                        .withString("FRAGMENT_NAME","/cloud/detail/CloudProDetailFragment")
                        .withString("id",item.projectId)
                        .greenChannel()
                        .navigation();
            }
        });
    }

    private void startCountDown(ViewHolder holder, CrowdHomePrebuy2ListBean.RecordListEntity item, TextView textView){

        // Remaining milliseconds until endTime via DateHelper; with less than one second left, the
        // text is set to zeros and no timer runs.
        long countTime = DateHelper.timeDifference(DateHelper.formatDetailTimeData(System.currentTimeMillis()),DateHelper.formatDetailTimeData(item.endTime));
        if (countTime >= 1000){//1秒
            if (holder.timer != null) {
                holder.timer.cancel();
            }

            holder.timer = new CountDownTimer(countTime, 1000){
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

                        String time = (day < 10 ? ("0" + day) : day) + "天" + (hour < 10 ? ("0" + hour) : hour)+":" + (min < 10 ? ("0" + min) : min)+":" + (mill < 10 ? ("0" + mill) : mill);
                        // With 90061000 ms left, the text reads "01天01:01:01".
                        textView.setText(time);
                    } catch (Exception e) {
                        Log.e("crowd", e.toString());
                    }
                }
                @Override
                public void onFinish() {

                    // The finished text reads "00天:00:00:00", with a colon after 天 that the
                    // ticking text does not have.
                    textView.setText("00天:"+"00"+":" + "00"+":" + "00");
                }
            }.start();

            if (countDownTimers != null && textView != null){
                // Keyed by the tv_time view's hash, so rebinding a recycled row replaces its
                // earlier entry.
                countDownTimers.put(textView.hashCode(),holder.timer);
            }
        }else {
            if (holder.timer != null) {
                holder.timer.cancel();
            }

            textView.setText("00天:"+"00"+":" + "00"+":" + "00");
        }
    }

    /**
     * 取消全部
     */
    public void  cancelAllTimers() {
        if (countDownTimers == null) return;
        // Cancels each registered timer; the entries stay in the array.
        for(int i=0, len=countDownTimers.size(); i < len; i++){
            CountDownTimer timer = countDownTimers.get(countDownTimers.keyAt(i));
            if (timer != null){
                timer.cancel();
            }
        }
    }
}
