/*
 * Shows at most one live notice or replay as a single wide card in a vlayout section, using the
 * same item layout as the list version. The constructor derives pixel sizes from the screen width
 * on a 375-wide design and fixes the mode. `setNoticeLiveListBean` sets the one bean, and
 * `getItemCount` is 1 only while that bean is non-null. Binding sizes the views, picks the
 * playback badge or the start-time label, loads the images, fills the texts and attaches a tap
 * handler that routes by mode.
 */
package com.calnelia.dcw.live.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calnelia.dcw.R;
import com.calnelia.dcw.bean.live.livemain.LiveMainBean;
import com.calnelia.framework.utils.DateHelper;
import com.calnelia.framework.utils.GlideHelper;
import com.calnelia.framework.utils.SysUtils;

public class LiveMainNoticeSingleAdapter extends DelegateAdapter.Adapter<BaseViewHolder> {
    private Context mContext;
    private LayoutHelper mLayoutHelper;
    private int layoutWidth = 0;
    private int layoutHeight = 0;
    private int googdsWidth = 0;
    private int googdsHeight = 0;
    private int shopImWidth = 0;
    /**
     * 2 means replay (badge shown, playback route on tap); any other value shows the start time,
     * and only 1 opens the detail page.
     */
    private int title_type = 1;
    private LiveMainBean.NoticeLiveListBean mNoticeLiveListBean;
    String time;

    public LiveMainNoticeSingleAdapter(Context mContext, LayoutHelper layoutHelper, int type) {
        this.mContext = mContext;
        this.mLayoutHelper = layoutHelper;
        int[] screens = SysUtils.getScreenSize(mContext);
        int width = screens[0];
        // Example for 1080 px: 1080*343/375f = 987.84, cut to 987; the height is 662, the cover
        // 947 by 440 and the avatar 66.
        layoutWidth = (int) (width * 343 / 375f);
        layoutHeight = (int) (width * 230 / 375f);
        googdsWidth = (int) (width * 329 / 375f);
        googdsHeight = (int) (width * 153 / 375f);
        shopImWidth = (int) (width * 23 / 375f);

        title_type = type;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mLayoutHelper;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.fm_live_more_notice_item, parent, false);
        return new BaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        if (layoutWidth > 0) {
            // Runs on each bind; when the screen width gave 0, the layout file's own sizes stay.
            holder.getView(R.id.layout_view).getLayoutParams().width = layoutWidth;
            holder.getView(R.id.layout_view).getLayoutParams().height = layoutHeight;
            holder.getView(R.id.goods_icon).getLayoutParams().width = googdsWidth;
            holder.getView(R.id.goods_icon).getLayoutParams().height = googdsHeight;
            holder.getView(R.id.shop_icon).getLayoutParams().width = shopImWidth;
            holder.getView(R.id.shop_icon).getLayoutParams().height = shopImWidth;
        }
        // Each branch sets all three views so a reused holder does not keep the other mode's
        // state.
        if (title_type == 2) {
            holder.getView(R.id.playback).setVisibility(View.VISIBLE);
            holder.getView(R.id.notice_layout).setVisibility(View.GONE);
            holder.getView(R.id.notice_time).setVisibility(View.GONE);
        } else {
            holder.getView(R.id.playback).setVisibility(View.GONE);
            holder.getView(R.id.notice_layout).setVisibility(View.VISIBLE);
            holder.getView(R.id.notice_time).setVisibility(View.VISIBLE);
            String time = "";
            // Binding happens only while `getItemCount` returns 1, that is while the bean is set,
            // so the bean is read here before the later null check.
            if (DateHelper.isValidLong(mNoticeLiveListBean.liveRecordDTO.startTime)) {
                time = SysUtils.formateDateFive(Long.valueOf(mNoticeLiveListBean.liveRecordDTO.startTime));
            } else {
                time = mNoticeLiveListBean.liveRecordDTO.startTime;
            }

            // A blank time gives an empty label; otherwise 开始 is appended after the time.
            holder.setText(R.id.notice_time, TextUtils.isEmpty(time) ? "" : time + "开始");
        }
        // With a single item, position 0 + 1 equals the count of 1, so the divider is visible.
        holder.getView(R.id.div_view).setVisibility(position + 1 == getItemCount() ? View.VISIBLE : View.GONE);
        if (mNoticeLiveListBean != null) {
            holder.getView(R.id.div_view).setVisibility(position + 1 == getItemCount() ? View.VISIBLE : View.GONE);
            GlideHelper.getInstance().loadImage(mContext,
                    mNoticeLiveListBean.liveRecordDTO.headImg,
                    (ImageView) holder.getView(R.id.goods_icon),
                    R.drawable.bg_crowd);
            GlideHelper.getInstance().loadImageCircleNew(mContext,
                    mNoticeLiveListBean.liveAnchorDTO.headImg,
                    (ImageView) holder.getView(R.id.shop_icon),
                    R.drawable.live_user_im);
            TextView textView = (TextView) holder.getView(R.id.googds_title);
            // One line is forced here because the shared layout is also used for the narrower grid
            // cards.
            textView.setMaxLines(1);
            textView.setText(mNoticeLiveListBean.liveRecordDTO.title);
            holder.setText(R.id.shop_name, mNoticeLiveListBean.liveAnchorDTO.userName);
        }
        // The tap handler captures the bean current at bind time; a new bean reaches it only after
        // `notifyDataSetChanged` rebinds.
        addClickListener(holder.getView(R.id.ll_container), mNoticeLiveListBean);
    }

    @Override
    public int getItemCount() {
        // The section has either no card or exactly one.
        return mNoticeLiveListBean == null ? 0 : 1;
    }

    //点击item
    private void addClickListener(View view, final LiveMainBean.NoticeLiveListBean liveMainRequestBean) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (view.getId()) {
                    case R.id.ll_container:
                        if (title_type == 2) {
                            ARouter.getInstance().build("/live/playback/LivePlaybackActivity")
                                    .withSerializable("lookPlayBackInfo", liveMainRequestBean)
                                    .greenChannel().navigation();
                        } else if (title_type == 1) {
                            if (liveMainRequestBean.liveRecordDTO != null && !TextUtils.isEmpty(liveMainRequestBean.liveRecordDTO.recordId)) {
                                ARouter.getInstance().build("/core/SingleFragmentActivity")
                                        .withString("FRAGMENT_NAME", "/dcw/live/LivePublishDetailFm")
                                        .withString("recordId", liveMainRequestBean.liveRecordDTO.recordId)
                                        .greenChannel().navigation();
                            }
                        }
                        break;
                }
            }
        });
    }

    /**
     * Passing null empties the section; any bean shows one card.
     */
    public void setNoticeLiveListBean(LiveMainBean.NoticeLiveListBean bean) {
        this.mNoticeLiveListBean = bean;
        notifyDataSetChanged();
    }
}
