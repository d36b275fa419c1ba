/*
 * Shows a two-column grid of short videos for one video type, pages through a remote list, and
 * keeps each row in step with like, comment and follow events posted on the event bus. initView
 * reads the type argument and then wires the refresh layout, the adapter and the click and scroll
 * listeners, in that order. initData turns a stored location into latitude and longitude strings
 * and asks for page one. loadData sends the page, type and coordinates through VideoMusicLoader.
 * Its subscriber drops any reply whose page no longer matches pageNum, then updates the optional
 * activity banner and the list.
 */
package com.calnelia.dcw.view.main.point;

import android.Manifest;
import android.content.Intent;
import android.graphics.Paint;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.Unbinder;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.calnelia.dcw.R;
import com.calnelia.dcw.base.BaseLazyFragment;
import com.calnelia.dcw.bean.share.LocBean;
import com.calnelia.dcw.bean.video.ShortVideoDTOEntity;
import com.calnelia.dcw.bean.video.VideoListBean;
import com.calnelia.dcw.bean.video.VideoUnReadMessageBean;
import com.calnelia.dcw.api3.VideoMusicLoader;
import com.calnelia.dcw.view.main.video.ListSpacingDecoration;
import com.calnelia.dcw.widget.loading.Loading;
import com.calnelia.dcw.widget.loading.LoadingListener;
import com.calnelia.dcw.widget.verticalSort.utils.DensityUtil;
import com.calnelia.framework.event.EventBus2;
import com.calnelia.framework.event.EventMessages;
import com.calnelia.framework.http.LoadingSubscriber;
import com.calnelia.framework.http.RxHelper;
import com.orhanobut.hawk.Hawk;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import rx.Subscription;

import java.io.Serializable;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VideoMainFragment extends BaseLazyFragment implements LoadingListener, OnRefreshListener {
    Loading loadingView;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.smart_refresh)
    SmartRefreshLayout mSmartRefresh;
    @BindView(R.id.tv_active)
    TextView mTvActive;
    VideoMainAdapter adapter;
    @BindView(R.id.iv_delete)
    ImageView mIvDelete;
    @BindView(R.id.rl_active)
    RelativeLayout mRlActive;
    Unbinder unbinder;
    Unbinder unbinderOther;
    VideoUnReadMessageBean unReadMessageBean;
    @BindView(R.id.unread_msg_number)
    TextView mUnreadMsgNumber;
    @BindView(R.id.ll_goods_list_main)
    FrameLayout mLlGoodsListMain;
    @BindView(R.id.ll_red_point)
    LinearLayout mLlRedPoint;
    /**
     * One-based index of the page being requested. Load-more raises it, every refresh resets it to
     * 1, and loadData's callbacks compare against it to spot stale replies.
     */
    private int pageNum = 1;
    private int pageSize = 10;
    /**
     * Set when the user closes the banner. While it is true, showActivityBanner keeps the banner
     * hidden even if later pages carry an activity title.
     */
    boolean activeDismissed = false;
    public final static String ARG_TYPE = "type";
    public String latitude = "";
    public String longitude = "";
    String videoType;
    @BindView(R.id.fab_person_center)
    ImageView mImageButton;
    @BindView(R.id.view_top)
    public ImageView mViewTop;
    long unusedValue = 0;

    private final static int UNUSED_CODE = 1;
    private static String[] PERMISSIONS = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    Subscription subscription;
    boolean pendingFlag = false;
    int unreadCount = 0;
    boolean userVisible = false;
    /**
     * Counts setupAdapter calls so that the spacing decoration is added only on the first one;
     * adding it again would stack a second set of gaps.
     */
    int decorationAdded = 0;
    private final String TAG = VideoMainFragment.class.getSimpleName();
    /**
     * Height of mViewTop as first laid out. Zero means it has not been read yet, which tells
     * adjustTopView to measure it first.
     */
    private int topHeight = 0;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        userVisible = isVisibleToUser;
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return false;
    }

    @Override
    protected boolean isToolBarEnabled() {
        return false;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_videos;
    }

    @Override
    protected void initView() {
        super.initView();
        // getArguments() must be present and carry ARG_TYPE, because videoType goes to the adapter
        // and into every list request. setupAdapter has to run before bindListeners, which
        // attaches the item click listener to the adapter.
        videoType = getArguments().getString(ARG_TYPE);
        setupRefresh();
        setupAdapter();
        bindListeners();
    }

    private void setupRefresh() {
        mSmartRefresh.setOnRefreshListener(this);
        mSmartRefresh.setEnableLoadMore(false);
    }

    private void setupAdapter() {
        loadingView = new Loading(getActivity());
        loadingView.setOnLoadingListener(this);
        adapter = new VideoMainAdapter(R.layout.item_near_video, this, videoType);
        mRecyclerView.setLayoutManager(new GridLayoutManager(mActivity, 2));
        if (decorationAdded == 0)
            mRecyclerView.addItemDecoration(new ListSpacingDecoration(2, 10, false));
        decorationAdded++;
        // Sets how early, in items from the end, the adapter fires its load-more callback.
        adapter.setAutoLoadMoreSize(4);
        mRecyclerView.setAdapter(adapter);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Advances the page before loading it. If that request fails, _onError moves
                // pageNum back, so the next load-more asks for the same page again.
                pageNum++;
                loadData();
            }
        }, mRecyclerView);
        // The loading view serves as the adapter's empty view, so its success, failure and no-data
        // states show only while the list is empty.
        adapter.setEmptyView(loadingView);
    }

    LocBean location;
    VideoMusicLoader videoService;

    @Override
    protected void initData() {
        super.initData();
        // The location is stored in Hawk under the LocBean class name. A missing coordinate
        // becomes an empty string rather than the text "null".
        if (Hawk.contains(LocBean.class.getName())) {
            if (Hawk.get(LocBean.class.getName()) != null) {
                location = (LocBean) Hawk.get(LocBean.class.getName());
                if (location.latitude == null) {
                    latitude = "";
                } else latitude = String.valueOf(location.latitude);
                if (location.longitude == null) {
                    longitude = "";
                } else longitude = String.valueOf(location.longitude);

            }
        }
        loadData();
    }


    private void loadData() {
        if (videoService == null)
            videoService = new VideoMusicLoader();
        // Snapshot of the page this request is for. For example, if page 3 is in flight and a
        // refresh sets pageNum to 1, the page-3 reply finds 3 != 1 and is ignored, so it cannot be
        // appended to the fresh list.
        final int requestPage = pageNum;
        // Each call replaces the stored subscription, so onDestroy can cancel only the most recent
        // request.
        subscription = RxHelper.toSubscribe(videoService.loadVideoList(pageSize, pageNum, videoType, String.valueOf(longitude), String.valueOf(latitude)), new LoadingSubscriber(getActivity()) {
            @Override
            protected void _onNext(Object o) {
                // Responses for a page that is no longer current are dropped.
                if (requestPage != pageNum)
                    return;
                mSmartRefresh.finishRefresh();
                loadingView.showSuccess();
                if (o instanceof VideoListBean) {
                    VideoListBean list = (VideoListBean) o;
                    showActivityBanner(list);
                    showVideoList(list);
                }
            }

            @Override
            protected void _onError(String message) {
                super._onError(message);
                if (requestPage != pageNum)
                    return;
                loadingView.showDefaultFail();
                mSmartRefresh.finishRefresh();
                // Rolls a failed later page back. If page 3 fails, pageNum returns to 2 and the
                // adapter shows its load-more failure. A failed page 1 leaves only the fail view.
                if (pageNum > 1) {
                    pageNum--;
                    adapter.loadMoreFail();
                }
            }
        }, false);
    }

    private void showActivityBanner(VideoListBean data) {
        // The banner appears only when the reply carries an activity with a non-empty title and
        // the user has not dismissed it. Otherwise it is hidden.
        if (data.getActivityDTO() != null && !TextUtils.isEmpty(data.getActivityDTO().getTitle()) && !activeDismissed) {

            mRlActive.setVisibility(View.VISIBLE);
            mTvActive.setText(data.getActivityDTO().getTitle());
            int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.AT_MOST);
            int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.AT_MOST);
            mTvActive.measure(w, h);
            Paint textPaint = mTvActive.getPaint();
            // The width comes from the paint's measurement of the title, not from layout. A title
            // measuring 300px gets a width of 295px, unless the measured width is above the 280dp
            // cap, in which case the cap is used.
            float textWidth = textPaint.measureText(data.getActivityDTO().getTitle());
            RelativeLayout.LayoutParams linearParams = (RelativeLayout.LayoutParams) mTvActive.getLayoutParams();
            // Cap the banner text width at 280dp
            if ((int) textWidth > DensityUtil.dip2px(mActivity, 280))
                linearParams.width = DensityUtil.dip2px(mActivity, 280);
            else
                linearParams.width = (int) textWidth - 5;
            mTvActive.setLayoutParams(linearParams);
            // Click handlers are attached only for a non-empty URL. Both the container and the
            // text open it, so a tap anywhere on the banner works.
            String url =  data.getActivityDTO().getUrl();
            if (!TextUtils.isEmpty(url)) {
                mRlActive.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openActivityUrl(false, url);
                    }
                });
                mTvActive.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openActivityUrl(false, url);
                    }
                });
            }
        } else {
            mRlActive.setVisibility(View.GONE);
        }
    }

    /**
     * Opens the in-app web route with the URL, marked as type "active". FLAG_ACTIVITY_NEW_TASK is
     * set on the navigation.
     */
    private void openActivityUrl(boolean isShowBar, String url) {
        ARouter.getInstance().build("/core/WebActivity")
                .withString("url", url)
                .withBoolean("isShowBar", isShowBar)
                .withString("type", "active")
                .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .navigation();
    }

    private void showVideoList(VideoListBean list) {
        // Clears the adapter's loading-more state before deciding what to do with the reply.
        adapter.loadMoreComplete();
        // Page 1 replaces the data, or shows the no-data view when the list is null or empty. Any
        // reply shorter than pageSize ends paging: with pageSize 10, a page of 7 items calls
        // loadMoreEnd. A later page that is null also ends paging, and an empty one adds nothing
        // and ends paging because 0 < 10.
        if (pageNum == 1) {
            if ((list.getShortVideoDTO() == null) || (list.getShortVideoDTO().size() == 0)) {
                loadingView.showNoData(R.drawable.error_nothing, "无数据");
            } else {
                adapter.setNewData(list.shortVideoDTO);
                if (list.shortVideoDTO.size() < pageSize)
                    adapter.loadMoreEnd();
            }
        } else if (list.shortVideoDTO == null) {
            adapter.loadMoreEnd();
        } else {
            adapter.addData(list.shortVideoDTO);
            if (list.shortVideoDTO.size() < pageSize)
                adapter.loadMoreEnd();
        }
    }

    @Override
    public void onLoadSuccess() {

    }

    @Override
    public void onError() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        activeDismissed = false;
        pendingFlag = false;
        userVisible = false;
        // Only the most recent request is cancelled here; the flag fields are reset first.
        if (subscription != null && !subscription.isUnsubscribed())
            subscription.unsubscribe();
    }

    /**
     * Lowers unreadCount by one per read event and never below zero. When the count is already 0,
     * nothing changes. The badge shows "99+" for any value above 99.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void unReadMsgNum(EventMessages.MessageReadEvent messageReadEvent) {
        int newCount = 0;
        if (unreadCount > 0) {
            newCount = unreadCount - 1;
            unreadCount = newCount;
            if (newCount > 99)
                mUnreadMsgNumber.setText("99+");
            else
                mUnreadMsgNumber.setText(String.valueOf(newCount));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventMessages.NearbyLikeEvent event) {
        // position + 1 <= size means position < size, so an event for a row that is no longer
        // loaded is ignored.
        if (event.position + 1 <= adapter.getData().size()) {
            ShortVideoDTOEntity video = adapter.getData().get(event.position);
            video.setIsDianZan("1");
            if (TextUtils.isEmpty(video.getLikeNum())) {
                video.setLikeNum("1");
            } else {
                // The count must parse as a long. It only increases while it is at most 10000:
                // "10000" becomes "10001", and "10001" stays as it is. The payload "111" asks the
                // adapter for a partial rebind.
                if (Long.valueOf(video.getLikeNum()) <= 10000) {
                    video.setLikeNum((Long.valueOf(video.getLikeNum()) + 1) + "");
                }
            }
            adapter.notifyItemChanged(event.position, "111");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventMessages.NearbyFavoriteEvent event) {
        if (event.position + 1 <= adapter.getData().size()) {
            ShortVideoDTOEntity video = adapter.getData().get(event.position);
            video.setIsDianZan("0");
            // Unliking maps "1" or an empty count to "0". Other counts are decremented under the same 10000 limit.
            if (TextUtils.isEmpty(video.getLikeNum()) || video.getLikeNum().equals("1")) {
                video.setLikeNum("0");
            } else {
                if (Long.valueOf(video.getLikeNum()) <= 10000) {
                    video.setLikeNum((Long.valueOf(video.getLikeNum()) - 1) + "");
                }
            }
            adapter.notifyItemChanged(event.position, "222");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventMessages.CommentCountEvent event) {
        if (event.position + 1 <= adapter.getData().size()) {
            ShortVideoDTOEntity video = adapter.getData().get(event.position);
            if (TextUtils.isEmpty(video.getCommentNum())) {
                video.setCommentNum("1");
            } else {
                // Comment counts have no cap. An empty count starts at "1", and any other value
                // must parse as a long.
                video.setCommentNum((Long.valueOf(video.getCommentNum()) + 1) + "");
            }
            adapter.notifyItemChanged(event.position, "333");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventMessages.FollowEvent event) {
        if (event.position + 1 <= adapter.getData().size()) {
            ShortVideoDTOEntity video = adapter.getData().get(event.position);
            video.setAuthorAttentionStatus("ATTENTION");
            // Uses the same "333" payload as the comment update.
            adapter.notifyItemChanged(event.position, "333");
        }
    }

    /**
     * A tab refresh reloads page 1 without touching the pull-to-refresh header.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventMessages.HomeTabRefreshEvent event) {
        pageNum = 1;
        loadData();
        Log.d("videolog", "videomainfragment,type=" + videoType);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        if (mSmartRefresh != null) {
            // Schedules the header to close after 1000 ms whatever the request does. _onNext
            // closes it again on success, and _onError does so on failure.
            mSmartRefresh.finishRefresh(1000);
            pageNum = 1;
            loadData();
        }
    }

    /**
     * The no-argument callback reloads page 1 without touching the refresh header.
     */
    @Override
    public void onRefresh() {
        pageNum = 1;
        loadData();
    }

    /**
     * Throttle for opening the player. With a 1500 ms interval, taps at 0 ms and 1600 ms open it,
     * while a tap at 1000 ms is ignored. lastClickTime moves only when a tap gets through.
     */
    private long lastClickTime = 0;
    private long clickIntervalMs = 1500;

    private void bindListeners() {
        mImageButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // A missing user-info entry in Hawk sends the user to login. Otherwise the
                // personal center opens.
                if (Hawk.get("com.calnelia.dcpro.utils.Constants_USerInfo_Key") == null) {
                    ARouter.getInstance().build("/login/LoginActivity").navigation();
                } else {
                    ARouter.getInstance().build("/video/personal/VideoPersonCenterActivity")
                            .withString("userId", "")
                            .greenChannel()
                            .navigation();
                }
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter ad, View view, int position) {
                List<ShortVideoDTOEntity> list = ad.getData();
                long currentTime = System.currentTimeMillis();
                // Ignore repeated taps within the click interval
                if (currentTime - lastClickTime > clickIntervalMs) {
                    // Passes the whole loaded list, the tapped index, the type and the current
                    // page, so the player starts where the grid is. It starts with request code
                    // 110 from the hosting activity.
                    ARouter.getInstance().build("/video/person/player/ShortVideoPlayActivity")
                            .withSerializable("list", (Serializable) list)
                            .withInt("position", position)
                            .withString("type", videoType)
                            .withInt("pageNum", pageNum)
                            .greenChannel().navigation(getActivity(), 110);
                    lastClickTime = currentTime;
                }
            }
        });
        mIvDelete.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                activeDismissed = true;
                mRlActive.setVisibility(View.GONE);
            }
        });
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Post an event only when the idle state changes
                if (atTop != (newState == RecyclerView.SCROLL_STATE_IDLE) ) {
                    EventBus2.post(new EventMessages.CameraEvent(newState == RecyclerView.SCROLL_STATE_IDLE));
                }
                atTop = newState == RecyclerView.SCROLL_STATE_IDLE;
            }
        });
    }

    private boolean atTop = true;

    /**
     * The first call only measures the view after layout, and applies targetHeight if animate is
     * set. Later calls set targetHeight when animate is true and restore the measured height when
     * it is false. For example, if the view is laid out at 120px, adjustTopView(200, true) sets
     * 200, and a later adjustTopView(0, false) restores 120. Calls made before the posted task
     * runs post another one.
     */
    public void adjustTopView(final int targetHeight, final boolean animate) {
        if (topHeight == 0) {
            // Read the original height once the view has been laid out
            mViewTop.post(new Runnable() {
                @Override
                public void run() {
                    topHeight = mViewTop.getHeight();
                    if (animate)
                        setTopViewHeight(targetHeight);
                }
            });
        } else {
            setTopViewHeight(!animate ? topHeight : targetHeight);
        }
    }
    private void setTopViewHeight(int targetHeight) {
        // Heights of zero or less are ignored. requestLayout runs only when the height actually
        // changes.
        if (targetHeight > 0) {
            if (targetHeight != mViewTop.getLayoutParams().height) {
                mViewTop.getLayoutParams().height = targetHeight;
                mViewTop.requestLayout();
            }
        }
    }
}
