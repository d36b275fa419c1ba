/*
 * Shows a list of upcoming-live notices or live playbacks, chosen by the mode passed to the
 * context constructor. The context constructor scales each item's views from the screen width.
 * convert sizes the views, then switches between the playback badge and the notice views, and
 * binds the images, title, anchor name and start time. Each bind attaches a click listener for the
 * current item. A tap opens the playback screen in playback mode, or the publish-detail fragment
 * in notice mode.
 */
package com.calnelia.dcw.live.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calnelia.dcw.R;
import com.calnelia.dcw.bean.live.livemain.LiveMainBean;
import com.calnelia.framework.utils.GlideHelper;
import com.calnelia.framework.utils.SysUtils;

import java.util.List;

/**
 * 更多提醒
 */
public class LiveMoreNoticeAdapter extends BaseQuickAdapter<LiveMainBean.NoticeLiveListBean, BaseViewHolder> {
    private Context mContext;
    /**
     * All four stay 0 when the list constructor is used, and convert then keeps the layout's own
     * sizes.
     */
    private int layoutWidth = 0, layoutHeight = 0 ,googdsWidth = 0,shopImWidth = 0;
    String time;
    private int title_type = 1;//1为直播预告  2为直播回放
    public LiveMoreNoticeAdapter(int layoutResId, @Nullable List<LiveMainBean.NoticeLiveListBean> data) {
        super(layoutResId, data);
    }

    /**
     * 需要在构造方法中指定 改布局
     * @param context
     */
    public LiveMoreNoticeAdapter(Context context,int title_type) {
        super(R.layout.fm_live_more_notice_item);
        mContext = context;
        int[] screenSize = SysUtils.getScreenSize(mContext);
        // Widths are a fixed share of the screen width; a 750px-wide screen gives 334 wide, 500
        // high, a 306 square thumbnail and a 46 shop icon.
        layoutWidth = (int)((screenSize[0] * 167)/375f);
        layoutHeight = (int)((screenSize[0] * 250)/375f);
        googdsWidth = (int)((screenSize[0] * 153)/375f);
        shopImWidth= (int)((screenSize[0] * 23)/375f);
        this.title_type = title_type;
    }

    @Override
    protected void convert(BaseViewHolder helper, LiveMainBean.NoticeLiveListBean item) {
        // Only the context constructor sets a positive width, so this branch means the scaled
        // sizes are available.
        if(layoutWidth > 0) {
            helper.getView(R.id.layout_view).getLayoutParams().width = layoutWidth;
            helper.getView(R.id.layout_view).getLayoutParams().height = layoutHeight;
            helper.getView(R.id.goods_icon).getLayoutParams().width = googdsWidth;
            helper.getView(R.id.goods_icon).getLayoutParams().height = googdsWidth;
            helper.getView(R.id.shop_icon).getLayoutParams().width =shopImWidth;
            helper.getView(R.id.shop_icon).getLayoutParams().height = shopImWidth;

        }

        // Only 2 selects playback; 1 and any other value show the notice layout and the start
        // time.
        if(title_type == 2) {     //直播回放
           helper.getView(R.id.playback).setVisibility(View.VISIBLE);
            helper.getView(R.id.notice_layout).setVisibility(View.GONE);
            helper.getView(R.id.notice_time).setVisibility(View.GONE);
        }else {
            helper.getView(R.id.playback).setVisibility(View.GONE);
            helper.getView(R.id.notice_layout).setVisibility(View.VISIBLE);
            helper.getView(R.id.notice_time).setVisibility(View.VISIBLE);

        }
        // Both liveRecordDTO and liveAnchorDTO are read without a null check, so every item must
        // carry both.
        GlideHelper.getInstance().loadImage(mContext,item.liveRecordDTO.headImg,(ImageView)helper.getView(R.id.goods_icon),R.drawable.bg_crowd);
        GlideHelper.getInstance().loadImageCircleNew(mContext,item.liveAnchorDTO.headImg,(ImageView)helper.getView(R.id.shop_icon),R.drawable.live_user_im);
        helper.setText(R.id.googds_title,item.liveRecordDTO.title)
                .setText(R.id.shop_name,item.liveAnchorDTO.userName);
              // time is a shared field that is rewritten on each bind. An empty formatted result
              // leaves the label blank; otherwise "开始" (start) is appended, e.g. a formatted time
              // followed by that suffix.
              time = SysUtils.formateDateFive(Long.valueOf(item.liveRecordDTO.startTime));
        if(TextUtils.isEmpty(time)) {
              time = "";
        }else {
              time = time + "开始";
        }
              helper.setText(R.id.notice_time,time);
        // Set again on every bind so a recycled row always routes to the item it now shows.
        addClickListener(helper.getView(R.id.ll_container), item);
    }

    private void addClickListener(View layout, LiveMainBean.NoticeLiveListBean item) {
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v.getId() == R.id.ll_container) {
                    // Playback passes the whole item under "lookPlayBackInfo". Notice mode needs a
                    // non-empty recordId, or the tap does nothing. Any other mode value also
                    // ignores the tap.
                    if (title_type == 2) {
                        ARouter.getInstance().build("/live/playback/LivePlaybackActivity")
                                .withSerializable("lookPlayBackInfo", item).greenChannel().navigation();
                    } else if (title_type == 1) {
                        if (item.liveRecordDTO != null && !TextUtils.isEmpty(item.liveRecordDTO.recordId)) {
                            ARouter.getInstance().build("/core/SingleFragmentActivity")
                                    .withString("FRAGMENT_NAME", "/dcw/live/LivePublishDetailFm")
                                    .withString("recordId", item.liveRecordDTO.recordId).greenChannel().navigation();
                        }
                    }
                }
            }
        });
    }

}
