/*
 * Lists the user's past live records. Each row shows a thumbnail sized from the screen width, the
 * title and a relative start-time label. A row tap opens playback, unless the record is blocked or
 * its video URL is still empty, and each of those cases shows a toast instead. Taps on the delete
 * button and on result_data go through BaseQuickAdapter's child-click mechanism. getTimeString
 * labels a time with "今天" (today) or "昨天" (yesterday) plus HH:mm, or with a formatted date.
 */
package com.calnelia.dcw.live.adapter;

import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.Toast;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calnelia.dcw.R;
import com.calnelia.dcw.bean.live.livemain.LiveRecordDTOBean;
import com.calnelia.framework.utils.GlideHelper;
import com.calnelia.framework.utils.SysUtils;

import java.util.Calendar;

public class LiveResultAdapter<T>  extends BaseQuickAdapter<LiveRecordDTOBean, BaseViewHolder> {
    Context mContext;
    private LiveOndeleteClickListener onDeleteClickListener;
    FragmentManager  mFragmentManager;
    int imWidth = 0;
    public LiveResultAdapter(Context context,FragmentManager fragmentManager) {
        super(R.layout.fm_live_result_item);
        mContext=context;
        mFragmentManager = fragmentManager;
        int[] screenSize = SysUtils.getScreenSize(mContext);

        // A square thumbnail about a quarter of the screen width; a 1080px-wide screen gives 273.
        imWidth = (int)((screenSize[0] * 0.25333333f));

    }

    @Override
    protected void convert(BaseViewHolder helper, LiveRecordDTOBean item) {
        if(imWidth > 0) {
            helper.getView(R.id.result_im).getLayoutParams().width = imWidth;
            helper.getView(R.id.result_im).getLayoutParams().height = imWidth;
        }
        helper.setText(R.id.result_title,item.title);
        // startTime is parsed as epoch milliseconds and turned into a today/yesterday/date label.
        helper.setText(R.id.result_time,getTimeString(Long.valueOf(item.startTime)));

        GlideHelper.getInstance().loadImage(mContext,item.headImg,(ImageView)helper.getView(R.id.result_im),R.drawable.bg_crowd);
        helper.getView(R.id.layout).setOnClickListener(view ->{
            // The blocked check runs before the video check, so a blocked record always gets the
            // violation toast even if its video is missing.
            if("BLOCK".equals(item.status)) {
                Toast.makeText(mContext, "您的直播记录涉嫌违规，已被系统禁用", Toast.LENGTH_SHORT).show();
                return;
            }
            if(TextUtils.isEmpty(item.videoUrl)) {
                Toast.makeText(mContext, "直播视频录制中，请稍后查看", Toast.LENGTH_SHORT).show();
                return;
            }
            // This screen passes the record under "AnchorCenterlookPlayBackInfo", a different key
            // from the notice list's.
            ARouter.getInstance().build("/live/playback/LivePlaybackActivity").withSerializable("AnchorCenterlookPlayBackInfo", item)
            .greenChannel().navigation();
        });
        // These child clicks go to the item-child click listener registered on the adapter, not to
        // the row listener above.
        helper.addOnClickListener(R.id.btn_delete)
                .addOnClickListener(R.id.result_data);
    }

    public void setOnDeleteClickListener(LiveOndeleteClickListener onDeleteClickListener) {
        this.onDeleteClickListener = onDeleteClickListener;
    }

    /**
     * 获取 日期显示
     */
    private String getTimeString(Long endTime) {
        // A null input gives an empty label.
        if(endTime == null){
            return "";
        }
        String   time ="";
        Calendar c = Calendar.getInstance();
        long currentTimeMill = System.currentTimeMillis();
        c.setTimeInMillis(currentTimeMill);
        Calendar endDate = Calendar.getInstance();
        endDate.setTimeInMillis(endTime);

        int nowYear   = c.get(Calendar.YEAR);
        int nowMonth  = 1 + c.get(Calendar.MONTH);
        int nowDay    = c.get(Calendar.DAY_OF_MONTH);
        int nowHour   = c.get(Calendar.HOUR_OF_DAY);
        int nowMinute = c.get(Calendar.MINUTE);
        int nowSecond = c.get(Calendar.SECOND);

        int endYear   = endDate.get(Calendar.YEAR);
        int endMonth  = 1 + endDate.get(Calendar.MONTH);
        int endDay    = endDate.get(Calendar.DAY_OF_MONTH);
        int endhour   = endDate.get(Calendar.HOUR_OF_DAY);
        int endminute = endDate.get(Calendar.MINUTE);
        endDate.get(Calendar.SECOND);

        String hour  ="";
        String minute="";
        // Pads to two digits, so 9 becomes "09".
        if(endhour < 10){
            hour  ="0"+endhour;
        }else {
            hour  =endhour+"";
        }

        if(endminute<10){
            minute="0"+endminute;
        }else {
            minute=endminute+"";
        }


        // Same calendar year, month and day counts as today.
        if(nowYear == endYear && nowMonth == endMonth && nowDay == endDay){  //时间今天  hh:mm
            time =  String.format("今天 %s:%s", hour, minute);
        }else {
            //昨天零点
            long yeaterDayTimeMill = currentTimeMill - (1000*60*60*24);
            // Subtracting one day and then the time elapsed since today's midnight gives
            // yesterday's midnight. At 10:30:00, a start at 23:00 yesterday falls after that point
            // and shows "昨天 23:00". The long suffixes keep this arithmetic in long.
            yeaterDayTimeMill = yeaterDayTimeMill - ((nowHour*60*60l + nowMinute*60l + nowSecond) * 1000l);
            // Anything before yesterday's midnight shows a full date from
            // SysUtils.formateDateSeven.
            if(endTime < yeaterDayTimeMill){      //早于昨天，显示日期
                time = SysUtils.formateDateSeven(endTime);
            }else {     //时间前一天  昨天 hh:mm
                time =  String.format("昨天 %s:%s", hour, minute);
            }
        }
        return time;
    }
}
