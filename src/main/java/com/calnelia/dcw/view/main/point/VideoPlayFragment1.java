/*
 * Shows a vertical, one-item-per-page list of short videos and plays whichever item is fully
 * visible once scrolling stops. initView injects routing arguments, takes the starting list from
 * the host activity's intent and builds the RecyclerView, adapter, snap helper and scroll
 * listener. From then on the adapter owns playback of its current holder. Near the list's end, the
 * load-more listener picks a request by type, appends the returned page and ends loading when a
 * page comes back short. Lifecycle and ActivityActions callbacks only stop, pause or play the
 * current video, and a play request that comes before the adapter exists waits in pendingPlay
 * until after the first layout.
 */
package com.calnelia.dcw.view.main.point;

import android.support.v4.app.FragmentManager;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.calnelia.dcw.R;
import com.calnelia.dcw.api3.VideoMusicLoader;
import com.calnelia.dcw.base.BaseNoLazyFragment;
import com.calnelia.dcw.bean.share.LocBean;
import com.calnelia.dcw.bean.video.FoodPrefectureBean;
import com.calnelia.dcw.bean.video.ShortVideoDTOEntity;
import com.calnelia.dcw.bean.video.VideoListBean;
import com.calnelia.dcw.bean.video.VideoWorksBean;
import com.calnelia.framework.http.LoadingSubscriber;
import com.calnelia.framework.http.RxHelper;
import com.calnelia.framework.utils.CleanLeakUtils;
import com.orhanobut.hawk.Hawk;

import rx.Subscription;

import java.util.ArrayList;

/**
 * 短视频播放页面
 *
 */
public class VideoPlayFragment1 extends BaseNoLazyFragment implements ActivityActions {
    @Autowired(name = "list")
    ArrayList<ShortVideoDTOEntity> videoList;
    /**
     * The list the adapter shows and grows. It is read straight from the host activity's intent
     * extra "list", so when that extra is missing or empty no adapter is ever created.
     */
    private ArrayList<ShortVideoDTOEntity> cachedList;
    @BindView(R.id.video_list)
    RecyclerView mRecyclerView;
    /**
     * Index of the item to open on. It is applied by scrollToPositionWithOffset when the list is
     * built.
     */
    @Autowired(name = "position")
    int position;
    /**
     * Page counter shared by all three loaders. It is raised before each load-more request, so
     * with the default of 1 the first load-more asks for page 2 unless another value is injected.
     */
    @Autowired(name = "pageNum")
    int pageNum = 1;
    /**
     * Picks the loader: "点频" or "附近" load by location, "作品" or "喜欢" load a user's works, "美食视频"
     * loads food videos. Any other value, or none, requests nothing more.
     */
    @Autowired(name = "type")
    String type;
    @Autowired(name = "userId")
    String userId;
    private VideoListNewAdapter1 adapter;
    private int lastVisiblePosition = -1;
    private int pageSize = 10;
    /**
     * Sent to the location request as strings. They keep their last value, starting at 0, when no
     * location is stored.
     */
    public double latitude = 0;
    public double longitude = 0;
    LocBean location;
    @BindView(R.id.top_view)
    View mTopView;
    VideoMusicLoader videoService;
    Subscription subscription;
    @Override
    protected void initView() {
        super.initView();
        // Must run before setupRecyclerView, which reads position and type.
        ARouter.getInstance().inject(this);
        cachedList = (ArrayList<ShortVideoDTOEntity>) getActivity().getIntent().getSerializableExtra("list");
        setupRecyclerView();
    }

    private void setupRecyclerView() {
        if (mRecyclerView == null) return;
        // Leaving here leaves adapter null. Every lifecycle and action callback then does nothing,
        // except onSecondAction, which sets pendingPlay.
        if (cachedList == null||cachedList.size()==0) return;
        final LinearLayoutManager manager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(manager);
        // Called before an adapter is set, so the layout manager keeps the target and applies it
        // on its first layout pass.
        manager.scrollToPositionWithOffset(position, 0);
        manager.setStackFromEnd(true);
        mRecyclerView.setHasFixedSize(true);
        ((DefaultItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        // Each fling settles on exactly one page. This is what lets
        // findLastCompletelyVisibleItemPosition in resumeVisibleVideo name a single item.
        PagerSnapHelper pagerSnapHelper = new PagerSnapHelper();
        pagerSnapHelper.attachToRecyclerView(mRecyclerView);
        FragmentManager supportFragmentManager = getActivity().getSupportFragmentManager();
        adapter = new VideoListNewAdapter1(cachedList, getActivity(), supportFragmentManager, type);
        // Load-more fires while four or fewer items remain below the one being shown.
        adapter.setPreLoadNumber(4);
        mRecyclerView.setAdapter(adapter);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Requests are throttled to one per second. For example, a request at t=0 lets one
                // at t=600 ms just close the footer, while one at t=1200 ms goes ahead.
                if (lastLoadTime != 0 && System.currentTimeMillis() - lastLoadTime < 1000) {
                    adapter.loadMoreComplete();
                    return;
                }
                lastLoadTime = System.currentTimeMillis();
                //视频类型不同加载的数据也不同
                if (!TextUtils.isEmpty(type)) {
                    if (type.equals("点频") || type.equals("附近")) {
                        pageNum++;
                        loadLocationVideos();
                    } else if (type.equals("作品") || type.equals("喜欢")) {
                        pageNum++;
                        loadUserWorks();
                    } else if (type.equals("美食视频")) {
                        // A failed food request sets hasMore to false, so the page is not advanced
                        // and the same page is asked for again. A success sets it back to true.
                        if (hasMore) {
                            pageNum++;
                        }
                        loadFoodVideos();
                    }
                }
            }
        }, mRecyclerView);
        videoService = new VideoMusicLoader();
        mRecyclerView.addOnScrollListener(scrollListener);
        // The post waits until the list has been laid out, so the item views and their tags exist
        // when resumeVisibleVideo looks for them.
        if (pendingPlay)
            mRecyclerView.post(new Runnable() {
                @Override
                public void run() {
                    resumeVisibleVideo();
                    pendingPlay = false;
                }
            });
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_short_video_list_new;
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    protected boolean isToolBarEnabled() {
        return false;
    }

    @Override
    public void onPause() {
        super.onPause();
        if (adapter != null) {
            adapter.pauseCurrentVideo();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Resets the load-more gate and throttle clock. Only the last stored subscription is
        // cancelled here.
        hasMore = true;
        lastLoadTime = 0;
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (adapter != null) {
            adapter.stopCurrentVideo();
        }
    }

    @Override
    public void onFirstAction() {
        // ActivityActions callbacks: the first, third and fifth stop the current video, and the
        // second and fourth play it.
        if (adapter != null) {
            adapter.stopCurrentVideo();
        }
    }

    @Override
    public void onSecondAction() {
        if (adapter != null) {
            adapter.playCurrentVideo();
        } else {
            // The adapter does not exist yet, so the play is deferred. setupRecyclerView runs it
            // once the list has been laid out.
            pendingPlay = true;
        }
    }

    @Override
    public void onThirdAction() {
        if (adapter != null) {
            adapter.stopCurrentVideo();
        }
    }

    @Override
    public void onFourthAction() {
        if (adapter != null) {
            adapter.playCurrentVideo();
        }
    }

    @Override
    public void onFifthAction() {
        if (adapter != null) {
            adapter.stopCurrentVideo();
        }
    }

    /**
     * Set by onSecondAction and cleared by the posted Runnable once it has resumed playback.
     */
    private volatile boolean pendingPlay;

    private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // Playback switches only when a scroll has fully stopped, not during a drag or fling.
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                Log.e("onScrollStateChanged", "停止" + ((LinearLayoutManager) mRecyclerView.getLayoutManager()).findLastCompletelyVisibleItemPosition());
                resumeVisibleVideo();
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
        }
    };

    //关闭页面并修复输入法内存泄漏
    @Override
    public void onBackPressed() {
        // The input-method leak fix runs after finish so that it also covers this activity's
        // views.
        mActivity.finish();
        CleanLeakUtils.fixInputMethodManagerLeak(mActivity);
    }

    /**
     * Stops whatever is playing, then plays the fully visible item, found as the child whose tag
     * equals its position as an Integer. If no item is fully visible the position is -1, and if no
     * child matches, nothing plays. The adapter must already be set, which holds for both callers.
     */
    private void resumeVisibleVideo() {
        if (mRecyclerView == null) return;
        final LinearLayoutManager layoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
        final int visiblePosition = layoutManager.findLastCompletelyVisibleItemPosition();
        adapter.stopCurrentVideo();
        lastVisiblePosition = visiblePosition;
        View itemView = mRecyclerView.findViewWithTag(lastVisiblePosition);
        if (itemView != null) {
            final VideoListNewAdapter1.ViewHolder holder = (VideoListNewAdapter1.ViewHolder) mRecyclerView.getChildViewHolder(itemView);
            adapter.setCurrentHolder(holder);
            adapter.playCurrentVideo();
        }
    }

    /**
     * Reads the stored LocBean, if there is one, turning a null latitude or longitude into 0.0. It
     * then requests the next page for the current type at those coordinates.
     */
    private void loadLocationVideos() {
        if (Hawk.contains(LocBean.class.getName())) {
            if (Hawk.get(LocBean.class.getName()) != null) {
                location = (LocBean) Hawk.get(LocBean.class.getName());
                if (location.latitude == null) {
                    latitude = 0.0;
                } else {
                    latitude = location.latitude;
                }
                if (location.longitude == null) {
                    longitude = 0.0;
                } else {
                    longitude = location.longitude;
                }
            }
        }
        // Replaces the stored subscription, so onDestroy cancels only the most recent request.
        subscription = RxHelper.toSubscribe(videoService.loadVideoList(pageSize, pageNum, type, String.valueOf(longitude), String.valueOf(latitude)), new LoadingSubscriber(getActivity()) {
            @Override
            protected void _onNext(Object o) {
                if (o instanceof VideoListBean) {
                    VideoListBean bean = (VideoListBean) o;
                    // An empty page ends load-more. A short page, for example 7 of 10, also
                    // ends it.
                    if (bean.getShortVideoDTO() != null && bean.getShortVideoDTO().size() > 0) {
                        adapter.loadMoreComplete();
                        adapter.addData(bean.getShortVideoDTO());
                        if (bean.getShortVideoDTO().size() < pageSize) {
                            adapter.loadMoreEnd();
                        }
                    } else {
                        adapter.loadMoreEnd();
                    }
                }
            }

            @Override
            protected void _onError(String message) {
                // The footer is marked failed. pageNum has already been raised for this request.
                adapter.loadMoreFail();
                super._onError(message);
            }
        }, false);
    }

    /**
     * Time of the last accepted load-more request in milliseconds. 0 means none has been made yet.
     */
    long lastLoadTime = 0;

    /**
     * Loads the next page of the user's works or liked videos, depending on type. A page shorter
     * than pageSize ends load-more.
     */
    private void loadUserWorks() {
        subscription = RxHelper.toSubscribe(videoService.loadWorksList(pageSize, pageNum, userId, type), new LoadingSubscriber(getActivity()) {
            @Override
            protected void _onNext(Object o) {
                if (o instanceof VideoWorksBean) {
                    VideoWorksBean bean = (VideoWorksBean) o;
                    if (bean.list != null && bean.list.size() > 0) {
                        adapter.loadMoreComplete();
                        adapter.addData(bean.list);
                        if (bean.list.size() < pageSize) {
                            adapter.loadMoreEnd();
                        }
                    }
                }
            }

            @Override
            protected void _onError(String message, String messageCode, boolean isShow) {
                super._onError(message, messageCode, isShow);
            }

            @Override
            protected void _onError(String message) {
                adapter.loadMoreFail();
                super._onError(message);
            }
        }, false);
    }

    /**
     * Gates the page increase for food videos only. It starts true and is reset to true in
     * onDestroy.
     */
    boolean hasMore = true;

    private void loadFoodVideos() {
        // This loader takes pageNum before pageSize, the reverse of the other two, and always asks
        // for the fixed "FOODVIDEO" category.
        subscription = RxHelper.toSubscribe(videoService.loadFoodRecommendations(pageNum, pageSize, "FOODVIDEO"), new LoadingSubscriber(getActivity()) {
            @Override
            protected void _onNext(Object o) {
                if (o instanceof FoodPrefectureBean) {
                    FoodPrefectureBean bean = (FoodPrefectureBean) o;
                    hasMore = true;
                    if (bean.list != null && bean.list.size() > 0) {
                        adapter.loadMoreComplete();
                        adapter.addData(bean.list);
                        if (bean.list.size() < pageSize) {
                            adapter.loadMoreEnd();
                        }
                    }
                }
            }

            @Override
            protected void _onError(String message) {
                hasMore = false;
                adapter.loadMoreFail();
                super._onError(message);
            }
        }, false);
    }
}
