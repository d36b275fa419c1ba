/*
 * Shows a vertical feed of short videos, one item per screen, and pages more in when the user
 * pulls up at the bottom. initView fills the route fields, takes the starting list from the host
 * activity's "list" intent extra, and calls setupList. setupList wires a RecyclerView with a
 * PagerSnapHelper, a VideoListNewAdapter over that videos list, and a load-more listener. On
 * load-more, type picks one of four loaders, each of which appends a page to videos and notifies
 * the adapter, with pageNum as the shared paging cursor. Scrolling to idle and the ActivityActions
 * callbacks start and stop playback through the adapter.
 */
package com.calnelia.dcw.view.main.point;

import android.support.annotation.NonNull;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.calnelia.dcw.R;
import com.calnelia.dcw.api3.VideoMusicLoader;
import com.calnelia.dcw.api.video.MainLoader;
import com.calnelia.dcw.base.BaseNoLazyFragment;
import com.calnelia.dcw.bean.share.LocBean;
import com.calnelia.dcw.bean.video.FoodPrefectureBean;
import com.calnelia.dcw.bean.video.ShortVideoDTOEntity;
import com.calnelia.dcw.bean.video.VideoListBean;
import com.calnelia.dcw.bean.video.VideoWorksBean;
import com.calnelia.framework.http.LoadingSubscriber;
import com.calnelia.framework.http.RxHelper;
import com.calnelia.framework.utils.CleanLeakUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import rx.Subscription;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/video/person/VideoPlayFragment")
public class VideoPlayFragment extends BaseNoLazyFragment implements ActivityActions {

    @BindView(R.id.video_list)
    RecyclerView mRecyclerView;
    @BindView(R.id.top_view)
    View mTopView;
    @BindView(R.id.smart_refresh)
    SmartRefreshLayout mSmartRefresh;

    /**
     * Filled by the injector from a serialized string argument. The adapter is built from videos,
     * not from this field.
     */
    @Autowired(name = "list")
    ArrayList<ShortVideoDTOEntity> initialList;
    /**
     * Adapter index the list is scrolled to when it is first set up.
     */
    @Autowired(name = "position")
    int position;

    /**
     * Page number of the last page requested. Each load-more branch raises it before its request,
     * and the type, works and search loaders lower it again on error. The injector sets it to 0
     * when the argument is absent.
     */
    @Autowired(name = "pageNum")
    int pageNum=1;

    /**
     * Compared against fixed labels to choose a loader. A null, empty or unmatched type requests
     * nothing.
     */
    @Autowired(name = "type")
    String type;

    @Autowired(name="userId")
    String userId;

    @Autowired(name = "content")
    String content;

    /**
     * Handed to the adapter in setupList. Every loader then appends to it in place before calling
     * notifyDataSetChanged.
     */
    private ArrayList<ShortVideoDTOEntity> videos;
    private VideoListNewAdapter adapter;
    /**
     * Stays -1 until playLastVisibleItem runs. It is also -1 when no item is completely visible,
     * since findLastCompletelyVisibleItemPosition then returns NO_POSITION.
     */
    private int lastVisiblePosition = -1;
    /**
     * Set when onSecondAction arrives before the adapter exists. setupList then posts one
     * playLastVisibleItem call and clears the flag.
     */
    private volatile boolean pendingScroll;


    /**
     * Sent with every request. A page shorter than this tells the refresh layout there is no more
     * data.
     */
    private int pageSize = 10;

    /**
     * Sent as strings with type-based requests. They stay 0.0 until a stored LocBean supplies a
     * value.
     */
    public double latitude = 0.0;
    public double longitude = 0.0;
    LocBean location;

    VideoMusicLoader videoService ;
    MainLoader searchService;


    /**
     * Time in milliseconds of the last accepted load-more, or 0 when there has been none. Triggers
     * within 1000 ms of it are dropped.
     */
    long lastLoadTime = 0;
    /**
     * Cleared by a food-list error and reset by a food-list success or in onDestroy. It controls
     * whether the food branch advances pageNum.
     */
    boolean hasMore = true;


    Subscription loadSubscription;


    @Override
    protected int setLayoutId() {
        return R.layout.fragment_short_video_list;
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
    protected void initView() {
        super.initView();

        // Must run before setupList, so that position and type are set for the adapter, and type,
        // userId and content for the load-more branches.
        ARouter.getInstance().inject(this);

        // If this extra is missing, videos stays null and setupList returns early, so no adapter
        // is ever created.
        videos = (ArrayList<ShortVideoDTOEntity>) getActivity().getIntent().getSerializableExtra("list");

        setupList();
    }

    private void setupList() {
        // Returns before building anything when the view is not bound or videos is null or empty.
        // adapter then stays null, which the lifecycle and action callbacks check for.
        if (mRecyclerView == null) {
            return;
        }
        if (videos == null || videos.size() == 0) {
            return;
        }

        //--------RecyclerView--------
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(linearLayoutManager);

        //滚动到传入的位置
        linearLayoutManager.scrollToPositionWithOffset(position, 0);
        linearLayoutManager.setStackFromEnd(true);


        mRecyclerView.setHasFixedSize(true);
        DefaultItemAnimator defaultItemAnimator = (DefaultItemAnimator) mRecyclerView.getItemAnimator();
        // The cast assumes the RecyclerView still uses its default DefaultItemAnimator.
        defaultItemAnimator.setSupportsChangeAnimations(false);


        //用pagerSnapHelper 实现RecyclerView像viewPager一样一次滚动一个item
        PagerSnapHelper myPagerSnapHelper = new PagerSnapHelper();
        myPagerSnapHelper.attachToRecyclerView(mRecyclerView);

        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        adapter = new VideoListNewAdapter(videos, getActivity(),fragmentManager,type);
        mRecyclerView.setAdapter(adapter);

        //设置刷新
        mSmartRefresh.setEnableRefresh(false);
        // Only pull-up loading is enabled; pull-down refresh is off.
        mSmartRefresh.setEnableLoadMore(true);
        mSmartRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                //防止重复触发
                if (lastLoadTime != 0 && (System.currentTimeMillis() - lastLoadTime < 1000))
                    return;

                // Example: a trigger 600 ms after the last accepted one returns early, without
                // changing pageNum or calling finishLoadMore. A trigger at 1200 ms goes on and
                // resets the clock.
                lastLoadTime= System.currentTimeMillis();

                // Each branch raises pageNum before loading, so starting from pageNum 1 the first
                // load-more asks for page 2.
                if(!TextUtils.isEmpty(type)){
                    if(type.equals("点频") || type.equals("附近") || type.equals("圈子") ){
                        pageNum ++ ;
                        loadTypeVideos();
                    }else if(type.equals("作品")||type.equals("喜欢")){
                        pageNum ++ ;
                        loadWorksVideos();
                    }else if(type.equals("美食视频")||type.equals("达人食谱")){
                        // The food branch only moves to the next page while hasMore is true, so
                        // after a food error the same page is requested again.
                        if(hasMore)
                        pageNum++;

                        loadFoodVideos();
                    }else if(type.equals("视频搜索")){
                        pageNum++;
                        loadSearchVideos();
                    }


                }


                // Ends the load-more indicator 500 ms after every call that passed the throttle,
                // whether or not a request started. Results arrive later through the loaders.
                mSmartRefresh.finishLoadMore(500);
            }
        });



        // The type, works and food loaders use this service, which exists only if setupList got
        // past its early returns.
        videoService = new VideoMusicLoader();

        mRecyclerView.addOnScrollListener(scrollListener);

        // Covers an onSecondAction that arrived before the adapter existed. The call is posted so
        // that it runs later on the UI thread rather than inside setupList.
        if (pendingScroll) {
            mRecyclerView.post(new Runnable() {
                @Override
                public void run() {
                    playLastVisibleItem();
                    pendingScroll = false;
                }
            });
        }
    }


    /**
     * Playback changes only when scrolling becomes idle. onScrolled adds nothing beyond the
     * superclass.
     */
    private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);

            if (newState == RecyclerView.SCROLL_STATE_IDLE) {//滑动后自动播放最后显示的视频
                playLastVisibleItem();
            }

        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
        }
    };

    @Override
    public void onPause() {
        super.onPause();
        if(adapter!=null){
            adapter.pauseCurrentVideo();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Resets the load-more throttle and the food paging flag to their starting values.
        hasMore = true;
        lastLoadTime = 0;



        // Only the most recent type, works, food or search request is held in this field.
        if(loadSubscription!=null && !loadSubscription.isUnsubscribed()){
            loadSubscription.unsubscribe();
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
        if (adapter != null) {
            adapter.stopCurrentVideo();
        }
    }

    /**
     * This is the only action that records pendingScroll when no adapter exists yet. The other
     * actions do nothing in that case.
     */
    @Override
    public void onSecondAction() {
        if (adapter != null) {
            adapter.playCurrentVideo();
        } else {
            pendingScroll = true;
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


    @Override
    public void onBackPressed() {
        mActivity.finish();

        //Android InputMethodManager causes memory leaks
        CleanLeakUtils.fixInputMethodManagerLeak(mActivity);

    }


    /**
     * 播放最后一个完全可见的item
     */
    private void playLastVisibleItem() {
        if (mRecyclerView == null) {
            return;
        }

        // With the pager snap, the last completely visible row is the page on screen. The current
        // video is stopped before the adapter switches holders.
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
        int lastVisibleItemPosition = linearLayoutManager.findLastCompletelyVisibleItemPosition();

        adapter.stopCurrentVideo();



        lastVisiblePosition = lastVisibleItemPosition;

        // Item views are found by a tag equal to their adapter position, which the adapter has to
        // set. If no view matches, including position -1, nothing plays after the stop.
        View view = mRecyclerView.findViewWithTag(lastVisiblePosition);
        if (view != null) {
            VideoListNewAdapter.ViewHolder viewHolder = (VideoListNewAdapter.ViewHolder) mRecyclerView.getChildViewHolder(view);
            adapter.setCurrentHolder(viewHolder);

            adapter.playCurrentVideo();

        }
    }


    /**
     * 根据type加载数据
     */
    private void loadTypeVideos(){
        // Each coordinate falls back to 0.0 when it is null. When no LocBean is stored, the
        // previous latitude and longitude are sent again.
        if(com.orhanobut.hawk.Hawk.contains(LocBean.class.getName())){
            if(com.orhanobut.hawk.Hawk.get(LocBean.class.getName())!=null){
                location = (LocBean) com.orhanobut.hawk.Hawk.get(LocBean.class.getName());
                if(location.latitude==null){
                    latitude = 0.0;
                }else {
                    latitude = location.latitude;
                }
                if(location.longitude==null){
                    longitude = 0.0;
                }else {
                    longitude = location.longitude;
                }


            }
        }

         // The request uses the pageNum already raised by the listener, and replaces
         // loadSubscription.
         loadSubscription=RxHelper.toSubscribe(videoService.loadVideoList(pageSize,pageNum, type, String.valueOf(longitude), String.valueOf(latitude)), new LoadingSubscriber(getActivity()) {
            @Override
            protected void _onNext(Object result) {
                if(result instanceof VideoListBean){
                    VideoListBean videoListBean = (VideoListBean) result;

                    // pageNum has already advanced, so an empty page is not requested again. A
                    // failed one steps it back in onError.
                    if(videoListBean.getShortVideoDTO()!=null&&videoListBean.getShortVideoDTO().size()>0){
                        videos.addAll(videoListBean.getShortVideoDTO());
                        adapter.notifyDataSetChanged();

                        // Example: with pageSize 10, a page of 7 items is treated as the last one,
                        // and further load-more is disabled.
                        if(videoListBean.getShortVideoDTO().size()<pageSize){
                            mSmartRefresh.finishLoadMoreWithNoMoreData();
                        }
                    }


                }
            }

            @Override
            public void onError(Throwable e) {
                // A failed page steps pageNum back, so the next load-more asks for it again.
                pageNum--;
                super.onError(e);
            }

            @Override
            protected void _onError(String message) {
                super._onError(message);
            }
        },false);
    }

    /**
     * 获取作品/喜欢的视频
     */
    private void loadWorksVideos(){

        // Fetches the list for userId, with type passed through to tell works from likes.
        loadSubscription=RxHelper.toSubscribe(videoService.loadWorksList(pageSize,pageNum,userId, type), new LoadingSubscriber(getActivity()) {
            @Override
            protected void _onNext(Object result) {
                if(result instanceof VideoWorksBean){
                    VideoWorksBean videoWorksBean = (VideoWorksBean) result;

                    // An empty or missing list appends nothing and does not mark the end, so the
                    // next load-more asks for the following page.
                    if(videoWorksBean.list!=null&&videoWorksBean.list.size()>0){
                        videos.addAll(videoWorksBean.list);

                        adapter.notifyDataSetChanged();

                        if(videoWorksBean.list.size()<pageSize){
                            mSmartRefresh.finishLoadMoreWithNoMoreData();

                        }
                    }


                }
            }

            @Override
            public void onError(Throwable e) {
                // Steps pageNum back as the type loader does, so a failed works page is asked for
                // again.
                pageNum--;
                super.onError(e);
            }

            @Override
            protected void _onError(String message, String messageCode, boolean isShow) {

                super._onError(message, messageCode, isShow);
            }

            @Override
            protected void _onError(String message) {
                super._onError(message);
            }
        },false);
    }

    /**
     * 获取美食视频列表
     */
    private void loadFoodVideos(){

        // The arguments here are pageNum then pageSize, the opposite order to the other loaders.
        // pageNum is not stepped back on failure; _onError clears hasMore instead, which keeps the
        // next load-more on the same page.
        loadSubscription=RxHelper.toSubscribe(videoService.loadFoodRecommendations(pageNum, pageSize, "FOODVIDEO"), new LoadingSubscriber(getActivity()) {
            @Override
            protected void _onNext(Object result) {
                // Any successful response turns paging back on, even one with no items.
                hasMore=true;
                if(result instanceof FoodPrefectureBean){
                    FoodPrefectureBean foodPrefectureBean = (FoodPrefectureBean) result;

                    if(foodPrefectureBean.list!=null&&foodPrefectureBean.list.size()>0){
                        videos.addAll(foodPrefectureBean.list);

                        adapter.notifyDataSetChanged();

                        // As with the other loaders, a short page disables further load-more.
                        if(foodPrefectureBean.list.size()<pageSize){
                            mSmartRefresh.finishLoadMoreWithNoMoreData();
                        }
                    }


                }

            }

            @Override
            protected void _onError(String message) {
                // Stops further pageNum increments for this list until the next success or onDestroy.
                hasMore=false;
                super._onError(message);
            }
        },false);
    }

    /**
     * Creates the search loader on first use, then searches for content among SHORTVIDEO items.
     */
    public void loadSearchVideos() {

        if (searchService == null) {
            searchService = new MainLoader();
        }

        // This request is stored in loadSubscription, so onDestroy unsubscribes it.
        loadSubscription=RxHelper.toSubscribe(searchService.searchVideos(pageNum,pageSize,"SHORTVIDEO",content), new LoadingSubscriber(mActivity) {
            @Override
            protected void _onNext(Object result) {
                // Unlike the other loaders, the result is used as a plain List and appended
                // without an element type check.
                List arr = (List) result;
                if (arr != null && arr.size() > 0) {

                    videos.addAll(arr);

                    adapter.notifyDataSetChanged();

                    if(arr.size()<pageSize){
                        mSmartRefresh.finishLoadMoreWithNoMoreData();
                    }
                }


            }

            @Override
            public void onError(Throwable e) {
                // A failed search page steps pageNum back, so the next load-more asks for it
                // again.
                pageNum--;
                super.onError(e);
            }

            @Override
            protected void _onError(String message, String messageCode, boolean isShow) {
                super._onError(message, messageCode, isShow);
            }
        },false);
    }
}
