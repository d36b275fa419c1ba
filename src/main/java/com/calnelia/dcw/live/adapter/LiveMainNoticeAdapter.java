/*
 * Shows a list of live notices or replays as cards in a vlayout section, each sized from the
 * screen width against a 375-wide design. The constructor turns the screen width into pixel sizes
 * and fixes the mode from `type`. `onBindViewHolder` applies those sizes and picks either the
 * playback badge or the start-time label. It then loads the cover and the anchor avatar through
 * GlideHelper, fills the title and anchor name, and attaches a tap handler whose route depends on
 * the same mode. `setNoticeLiveList` swaps in new data and redraws the section.
 */
package com.calnelia.dcw.live.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calnelia.dcw.R;
import com.calnelia.dcw.bean.live.livemain.LiveMainBean;
import com.calnelia.framework.utils.DateHelper;
import com.calnelia.framework.utils.GlideHelper;
import com.calnelia.framework.utils.SysUtils;

import java.util.ArrayList;
import java.util.List;

public class LiveMainNoticeAdapter extends DelegateAdapter.Adapter<BaseViewHolder> {
    private Context mContext;
    private LayoutHelper mLayoutHelper;
    private int layoutWidth = 0;
    private int layoutHeight = 0;
    private int googdsWidth = 0;
    private int shopImWidth = 0;
    /**
     * Mode flag set by the constructor: 2 shows the playback badge and opens the playback screen
     * on tap; any other value shows the start time, and only 1 opens the detail page.
     */
    private int title_type = 1;
    /**
     * Starts empty so binding before any data arrives is harmless; `setNoticeLiveList` stores the
     * caller's list itself, which may be null.
     */
    private List<LiveMainBean.NoticeLiveListBean> noticeLiveList = new ArrayList<>();
    String time;

    public LiveMainNoticeAdapter(Context context, LayoutHelper layoutHelper, int type) {
        this.mContext = context;
        this.mLayoutHelper = layoutHelper;
        int[] screens = SysUtils.getScreenSize(context);
        int width = screens[0];
        // Example for a 1080 px wide screen: 1080*167/375f = 480.96, cut to 480; the height is
        // 1080*250/375f = 720, the cover 1080*153/375f = 440 and the avatar 1080*23/375f = 66.
        layoutWidth = (int) (width * 167 / 375f);
        layoutHeight = (int) (width * 250 / 375f);
        googdsWidth = (int) (width * 153 / 375f);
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
        // Sizes are written into the existing layout params on every bind; when the screen width
        // gave 0, the sizes from the layout file are kept.
        if (layoutWidth > 0) {
            holder.getView(R.id.layout_view).getLayoutParams().width = layoutWidth;
            holder.getView(R.id.layout_view).getLayoutParams().height = layoutHeight;
            holder.getView(R.id.goods_icon).getLayoutParams().width = googdsWidth;
            holder.getView(R.id.goods_icon).getLayoutParams().height = googdsWidth;
            holder.getView(R.id.shop_icon).getLayoutParams().width = shopImWidth;
            holder.getView(R.id.shop_icon).getLayoutParams().height = shopImWidth;
        }
        // Both branches set all three views, because a recycled holder may still carry the other
        // mode's visibility.
        if (title_type == 2) {
            holder.getView(R.id.playback).setVisibility(View.VISIBLE);
            holder.getView(R.id.notice_layout).setVisibility(View.GONE);
            holder.getView(R.id.notice_time).setVisibility(View.GONE);
        } else {
            holder.getView(R.id.playback).setVisibility(View.GONE);
            holder.getView(R.id.notice_layout).setVisibility(View.VISIBLE);
            holder.getView(R.id.notice_time).setVisibility(View.VISIBLE);
            String time = "";
            // A `startTime` that `DateHelper` accepts as a long is turned into a date string by
            // `SysUtils.formateDateFive`; any other value is shown as it came.
            if (DateHelper.isValidLong(noticeLiveList.get(position).liveRecordDTO.startTime)) {
                time = SysUtils.formateDateFive(Long.valueOf(noticeLiveList.get(position).liveRecordDTO.startTime));
            } else {
                time = noticeLiveList.get(position).liveRecordDTO.startTime;
            }

            // An empty time leaves the label blank; otherwise 开始 is appended to the time text.
            holder.setText(R.id.notice_time, TextUtils.isEmpty(time) ? "" : time + "开始");
        }
        // The listener is set again on each bind, so a recycled view routes with the bean at its
        // current position.
        addClickListener(holder.getView(R.id.ll_container), noticeLiveList.get(position));

        GlideHelper.getInstance().loadImage(mContext,
                noticeLiveList.get(position).liveRecordDTO.headImg,
                (ImageView) holder.getView(R.id.goods_icon),
                R.drawable.bg_crowd);
        ImageView shopImage = (ImageView) holder.getView(R.id.shop_icon);
        // The anchor avatar URL is stored on the view under `R.string.glide_tag` before the
        // circular load starts.
        shopImage.setTag(R.string.glide_tag, noticeLiveList.get(position).liveAnchorDTO.headImg);
        GlideHelper.getInstance().loadImageCircleNew(mContext,
                noticeLiveList.get(position).liveAnchorDTO.headImg,
                shopImage,
                R.drawable.live_user_im);
        holder.setText(R.id.googds_title, noticeLiveList.get(position).liveRecordDTO.title)
                .setText(R.id.shop_name, noticeLiveList.get(position).liveAnchorDTO.userName);
    }


    @Override
    public int getItemCount() {
        // The check covers a null list passed to `setNoticeLiveList`.
        return noticeLiveList == null ? 0 : noticeLiveList.size();
    }


    public void setNoticeLiveList(List<LiveMainBean.NoticeLiveListBean> noticeLiveList) {
        // The whole list is swapped, so `notifyDataSetChanged` redraws every card.
        this.noticeLiveList = noticeLiveList;
        notifyDataSetChanged();
    }

    //点击item
    private void addClickListener(View view, final LiveMainBean.NoticeLiveListBean liveMainRequestBean) {
        // The switch acts only for `ll_container`, the one view this method is given during
        // binding.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (view.getId()) {
                    case R.id.ll_container:
                        // Type 2 passes the whole bean, which must be Serializable, to the
                        // playback route; type 1 opens the detail fragment only when
                        // `liveRecordDTO` and a non-empty `recordId` exist; other types ignore the
                        // tap.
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
}
