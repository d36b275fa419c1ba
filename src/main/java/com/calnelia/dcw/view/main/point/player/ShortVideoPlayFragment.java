/*
 * Plays a vertically paged list of short videos taken from the activity intent, with one item
 * fragment per video and one shared IjkVideoView that is moved into whichever page is current.
 * initView injects the routing arguments and builds the player, then builds the pages on an
 * AsyncTask. Once the pages are built, a page listener moves the player each time a scroll settles
 * and asks for more videos when the last item is selected. The type argument decides which request
 * supplies further pages and which EventBus2 event a like posts. videoList, the static fragments
 * list and the static currentIndex share one indexing.
 */
package com.calnelia.dcw.view.main.point.player;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.calnelia.dcw.R;
import com.calnelia.dcw.api3.VideoMusicLoader;
import com.calnelia.dcw.api.video.MainLoader;
import com.calnelia.dcw.base.BaseLazyFragment;
import com.calnelia.dcw.bean.share.LocBean;
import com.calnelia.dcw.bean.video.FoodPrefectureBean;
import com.calnelia.dcw.bean.video.ShortVideoDTOEntity;
import com.calnelia.dcw.bean.video.VideoListBean;
import com.calnelia.dcw.bean.video.VideoWorksBean;
import com.calnelia.dcw.view.main.point.LongPressTouchListener;
import com.calnelia.dcw.widget.TabFragmentAdapter3;
import com.calnelia.dcw.widget.short_video.DouYinController;
import com.calnelia.dcw.widget.short_video.VerticalViewPager;
import com.calnelia.framework.event.EventBus2;
import com.calnelia.framework.event.EventMessages;
import com.calnelia.framework.http.LoadingSubscriber;
import com.calnelia.framework.http.RxHelper;
import com.dueeeke.videoplayer.player.IjkVideoView;
import com.dueeeke.videoplayer.player.PlayerConfig;
import com.orhanobut.hawk.Hawk;

import rx.Subscription;

import java.util.ArrayList;
import java.util.List;

public class ShortVideoPlayFragment extends BaseLazyFragment {


    @BindView(R.id.vertical_view_pager)
    VerticalViewPager mVerticalViewpager;

    /**
     * One player view shared by all pages; showCurrentVideo detaches it from the previous page and
     * adds it to the current page's container.
     */
    private IjkVideoView videoView;

    /**
     * Overlay controller set on videoView; its top view receives the tap gestures, and its thumb
     * shows the current page's cover image.
     */
    private DouYinController controller;

    private TabFragmentAdapter3 pagerAdapter;

    /**
     * Index whose video the player was last attached to. onPageScrollStateChanged compares it with
     * currentIndex, so a scroll that settles back on the same page does not restart playback.
     */
    private int lastPlayedIndex;

    /**
     * Background task that builds the pages in setupPager; onDestroyView cancels it.
     */
    private AsyncTask<Void, Fragment, Void> loadTask;
    @Autowired(name = "type")
    String type;
    @Autowired(name = "position")
    int position;
    @Autowired(name = "pageNum")
    int pageNum = 1;
    @Autowired(name = "content")
    String content;
    @Autowired(name = "userId")
    String userId;
    public String tag;

    /**
     * Static, so it is shared by every instance of this fragment. It indexes both videoList and
     * fragments, and the tap, like and playback code read it instead of asking the pager.
     */
    public static int currentIndex;
    /**
     * Static page list given to the adapter. setupPager clears it and refills it from the
     * background task, and appendVideos clears and rebuilds it, so after each rebuild a page's
     * index equals its entry's index in videoList.
     */
    public static List<Fragment> fragments = new ArrayList<Fragment>();
    ArrayList<ShortVideoDTOEntity> videoList = new ArrayList<>();

    /**
     * Page size sent with each next-page request; loadNextPage raises pageNum by one per request.
     */
    private int pageSize = 10;

    VideoMusicLoader videoApi;
    MainLoader shortVideoApi;
    LocBean location;
    /**
     * Each request stores its subscription here so onDestroyView can unsubscribe it; a newer list
     * request replaces the older handle.
     */
    Subscription listSubscription;
    Subscription likeSubscription;
    Subscription reportSubscription;

    /**
     * Coordinates sent with nearby list requests; they stay 0 until loadNearbyVideos reads a
     * cached LocBean.
     */
    public double latitude = 0;
    public double longitude = 0;

    long lastTapTime=0;

    /**
     * Time of the last like request sent by a double tap, used for the 600 ms guard in
     * onDoubleClick; 0 means no like has been sent yet.
     */
    long lastLikeClickTime = 0;

    @OnClick(R.id.iv_close)
    void back(){
        onBackPressed();
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fm_short_video_play;
    }

    @Override
    protected boolean isToolBarEnabled() {
        return false;
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return false;
    }

    @Override
    protected void initView() {
        super.initView();
        // Injection must run first, because setupPager reads position and the list loaders read
        // type, pageNum, userId and content.
        ARouter.getInstance().inject(this);
        initPlayer();
        initData3();
    }

    private void initPlayer() {
        // A view kept from an earlier initView is reused, but a new DouYinController is attached
        // on each call.
        if (videoView == null){
            videoView = new IjkVideoView(mActivity);
        }
        // Looping playback on the Android MediaPlayer backend, so a clip restarts by itself until
        // the page changes.
        PlayerConfig playerConfig = new PlayerConfig.Builder().setLooping().usingAndroidMediaPlayer().build();
        videoView.setPlayerConfig(playerConfig);
        controller = new DouYinController(mActivity);
        videoView.setVideoController(controller);
    }

    private void initData3(){
        // Videos come only from the host activity's intent. Without the "list" extra, videoList
        // stays empty and setupPager returns before building anything.
        if (getActivity().getIntent().hasExtra("list")){
            videoList = (ArrayList<ShortVideoDTOEntity>) getActivity().getIntent().getSerializableExtra("list");
        }
        // Set here and again in setupPager, which maps -1 to 0.
        currentIndex = position;
        setupPager();
    }

    private void setupPager(){
        // With no videos, no pages, page listener or tap handling are installed.
        if (videoList==null||videoList.size()==0) return;
        // A position of -1 means no start page was given: indexing starts at 0, and afterLoad
        // skips setCurrentItem.
        currentIndex = position == -1 ? 0 : position;
        fragments.clear();
        // Snapshot copy, so later appends to videoList cannot change the list the background loop
        // is iterating.
        final ArrayList<ShortVideoDTOEntity> items = new ArrayList<>(videoList);
        pagerAdapter = new TabFragmentAdapter3(getChildFragmentManager(), fragments);
        mVerticalViewpager.setAdapter(pagerAdapter);
        // Pages are created off the main thread and handed over one at a time through
        // publishProgress. The fragments list and the adapter are therefore changed only on the
        // main thread, in onProgressUpdate.
        loadTask = new AsyncTask<Void, Fragment, Void>() {
            @Override
            protected Void doInBackground(Void... voids) {
                buildFragments(voids);
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                afterLoad(aVoid);
            }

            @Override
            protected void onProgressUpdate(Fragment... values) {
                addFragments(values);
            }

            protected Void buildFragments(Void... voids) {
                // Each page's arguments carry its entity and its index in the list.
                for (int i=0;i< items.size();i++){
                    ShortVideoPlayItemFragment fragment = new ShortVideoPlayItemFragment();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("entity",items.get(i));
                    bundle.putInt("position",i);
                    fragment.setArguments(bundle);
                    publishProgress(fragment);
                }
                return null;
            }

            protected void addFragments(Fragment... values) {
                // publishProgress is called with one fragment at a time, so only the first value
                // is taken; the adapter is notified after every page.
                if (values != null&&values.length != 0) {
                    fragments.add(values[0]);
                }
                pagerAdapter.notifyDataSetChanged();
            }

            protected void afterLoad(Void aVoid) {
                super.onPostExecute(aVoid);
                // Jumps to the start page once all pages exist; this reads the outer position
                // field, not the listener parameter of the same name.
                if (position!= -1){
                    mVerticalViewpager.setCurrentItem(position);
                }
                mVerticalViewpager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {

                    @Override
                    public void onPageSelected(int position) {
                        // Selecting the last loaded item asks for the next page. With 10 items,
                        // selecting index 9 raises pageNum from 1 to 2 for a known type, and the
                        // reply is appended behind the current items.
                        currentIndex = position;
                        if (currentIndex == videoList.size() - 1) {
                            loadNextPage();
                        }
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {
                        // Any state change while the current page is still the one that last
                        // played is ignored, so dragging and releasing back onto the same video
                        // leaves it playing.
                        if (lastPlayedIndex == currentIndex) return;

                        Log.e("短视频：", String.valueOf(state));

                        // When scrolling settles, image loading resumes, and the player is
                        // released and detached from its old page before showCurrentVideo attaches
                        // it to the new page. While the pager is dragging or settling, Glide
                        // requests are paused.
                        if (state == ViewPager.SCROLL_STATE_IDLE) {
                            Glide.with(mActivity).resumeRequests();
                            if (mActivity.isFinishing()) return;

                            videoView.release();
                            ViewParent tvParent = videoView.getParent();
                            if (tvParent != null && tvParent instanceof FrameLayout) {
                                ((FrameLayout)tvParent).removeView(videoView);
                            }
                            showCurrentVideo();
                        } else {
                            Glide.with(mActivity).pauseRequests();
                        }
                    }
                });
                // Posting delays the first playback to a later main-thread pass, after the pager
                // has handled setCurrentItem.
                mVerticalViewpager.post(this::showCurrent);
            }

            private void showCurrent() {
                if (videoList == null) return;
                showCurrentVideo();
            }
        };
        loadTask.execute();

        // Taps on the controller's top view go through LongPressTouchListener: a single tap pauses
        // or resumes playback, and a double tap may send a like.
        controller.getTopView().setOnTouchListener(new LongPressTouchListener(new LongPressTouchListener.LongPressCallback() {
            @Override
            public void onSingleClick() {
                // The toggle runs first, so isPlaying below reports the state after the tap.
                controller.doPauseResume();
                // only these play states toggle the music animation
                switch (controller.getPlayState()) {
                    case IjkVideoView.STATE_PREPARING:
                    case IjkVideoView.STATE_PLAYING:
                    case IjkVideoView.STATE_PAUSED:
                        break;
                    default:
                        return;
                }
                // The music animation follows the new state: it starts on the current page when
                // playing and stops otherwise.
                if (controller.isPlaying()){
                    if (fragments!=null){
                        ShortVideoPlayItemFragment tempFragment = (ShortVideoPlayItemFragment) fragments.get(currentIndex);
                        if (tempFragment!=null){
                            tempFragment.startMusicAnimation();
                        }
                    }

                }else {
                    if (fragments!=null){
                        ShortVideoPlayItemFragment tempFragment = (ShortVideoPlayItemFragment) fragments.get(currentIndex);
                        if (tempFragment!=null){
                            tempFragment.stopMusicAnimation();
                        }
                    }
                }
            }

            @Override
            public void onDoubleClick() {
                // Acts only when the Constants_USerInfo_Key entry is present; otherwise a double
                // tap does nothing.
                if (Hawk.get("com.calnelia.dcpro.utils.Constants_USerInfo_Key")!=null){
                    // A double tap within 600 ms of the last like request is dropped. For example,
                    // one 400 ms later returns here, and one 700 ms later goes on.
                    if (lastLikeClickTime!=0){
                        long dur = System.currentTimeMillis() - lastLikeClickTime;
                        if (dur < 600)
                            return;
                    }

                    // The entity is read from videoList by currentIndex, so currentIndex must be a
                    // valid index into videoList.
                    ShortVideoDTOEntity entity = videoList.get(currentIndex);
                    // Both branches like only when the flag reads "0". An already-liked video or
                    // an empty flag does nothing, so a double tap only ever sends "点赞".
                    if (currentIndex==position){
                        if (!TextUtils.isEmpty(entity.getIsDianZan())){
                            if (entity.getIsDianZan().equals("0")){
                                lastLikeClickTime = System.currentTimeMillis();
                                likeVideo("点赞",entity,currentIndex);
                            }
                        }
                    }else {
                        if (!TextUtils.isEmpty(entity.isDianZan)){
                            if (entity.isDianZan.equals("0")){
                                lastLikeClickTime = System.currentTimeMillis();
                                likeVideo("点赞",entity,currentIndex);
                            }
                        }
                    }
                }
            }
        }));
    }

    /**
     * Sends the toggle with postData as the action, and treats both a String result and the error
     * message "detail is null" as success. On success, "点赞" plays the like animation and posts a
     * like event; any other action posts a favorite event and plays the cancel animation. type
     * picks the event: "点频" or "附近" give the Nearby events, "美食视频" the Food ones, and "喜欢" posts
     * FavoriteChangedEvent only when cancelling. position is the videoList index that the
     * animations update.
     */
    public void likeVideo(String postData,ShortVideoDTOEntity entity,int position){
        if (videoApi == null){
            videoApi = new VideoMusicLoader();
        }
        likeSubscription = RxHelper.toSubscribe(videoApi.toggleLike(entity.getId(), "VIDEO",postData), new LoadingSubscriber(mActivity) {
            @Override
            protected void _onNext(Object _data) {
                if (likeSubscription!=null){
                    if (likeSubscription.isUnsubscribed()){
                        likeSubscription.unsubscribe();
                    }
                }

                // Results that are not Strings are ignored, so neither an animation nor an event
                // runs for them.
                if (_data instanceof String){
                    if (postData.equals("点赞")){
                        playLikeAnimation(position);
                        if (!TextUtils.isEmpty(type)&&(type.equals("点频")||type.equals("附近"))){
                            EventBus2.post(new EventMessages.NearbyLikeEvent(position));
                        }else if (!TextUtils.isEmpty(type)&&type.equals("美食视频")){
                            EventBus2.post(new EventMessages.FoodLikeEvent(position));
                        }
                    }else {
                        if (!TextUtils.isEmpty(type)&&type.equals("喜欢")){
                            EventBus2.post(new EventMessages.FavoriteChangedEvent());
                        }else if (!TextUtils.isEmpty(type)&&(type.equals("点频")||type.equals("附近"))){
                            EventBus2.post(new EventMessages.NearbyFavoriteEvent(position));
                        }else if (!TextUtils.isEmpty(type)&&type.equals("美食视频")){
                            EventBus2.post(new EventMessages.FoodFavoriteEvent(position));
                        }
                        // Here the animation runs after the events are posted, while in the like
                        // branch it runs before them.
                        playCancelLikeAnimation(position);
                    }
                }
            }

            @Override
            protected void _onError(String message, String messageCode, boolean isShow) {
                if (likeSubscription!=null){
                    if (likeSubscription.isUnsubscribed()){
                        likeSubscription.unsubscribe();
                    }
                }
                // This one message follows the success path; any other error goes to
                // LoadingSubscriber's default handling.
                if (message.equals("detail is null")){
                    if (postData.equals("点赞")){
                        playLikeAnimation(position);
                        if (!TextUtils.isEmpty(type)&&(type.equals("点频")||type.equals("附近"))){
                            EventBus2.post(new EventMessages.NearbyLikeEvent(position));
                        }else if (!TextUtils.isEmpty(type)&&type.equals("美食视频")){
                            EventBus2.post(new EventMessages.FoodLikeEvent(position));
                        }
                    }else {
                        if (!TextUtils.isEmpty(type)&&type.equals("喜欢")){
                            EventBus2.post(new EventMessages.FavoriteChangedEvent());
                        }else if (!TextUtils.isEmpty(type)&&(type.equals("点频")||type.equals("附近"))){
                            EventBus2.post(new EventMessages.NearbyFavoriteEvent(position));
                        }else if (!TextUtils.isEmpty(type)&&type.equals("美食视频")){
                            EventBus2.post(new EventMessages.FoodFavoriteEvent(position));
                        }
                        playCancelLikeAnimation(position);
                    }
                }else {
                    super._onError(message,messageCode,isShow);
                }
            }
        },false);
    }

    /**
     * Runs in sequence: a 200 ms scale from 0.8 to 1.5 about the icon's centre, then a 100 ms
     * swing from -10 to 10 degrees. Only when the swing ends is the entry marked liked and its
     * count raised. The icon is found through currentIndex, but the data change uses position, so
     * a page change during the animation still updates the entry that was liked.
     */
    private void playLikeAnimation(int position){
        ScaleAnimation anim= new ScaleAnimation(0.8f,1.5f,0.8f,1.5f, Animation.RELATIVE_TO_SELF,0.5f,Animation.RELATIVE_TO_SELF,0.5f);
        anim.setDuration(200);//设置动画持续时间
        anim.setRepeatCount(0);//设置动画重复次数
        // With no page at currentIndex nothing animates, and the liked flag and count stay
        // unchanged.
        ShortVideoPlayItemFragment templateFragment = (ShortVideoPlayItemFragment) fragments.get(currentIndex);
        if (templateFragment==null){
            return;
        }else {
            templateFragment.getPraiseIcon().startAnimation(anim);
        }
        //设置动画监听器
        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }
            @Override
            public void onAnimationEnd(Animation animation) {
                RotateAnimation rotateAnimation = new RotateAnimation(-10f, 10f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                rotateAnimation.setDuration(100);
                rotateAnimation.setRepeatCount(0);
                ShortVideoPlayItemFragment templateFragment = (ShortVideoPlayItemFragment) fragments.get(currentIndex);
                if (templateFragment==null){
                    return;
                }else {
                    templateFragment.getPraiseIcon().startAnimation(rotateAnimation);
                    rotateAnimation.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {
                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            // The flag is set first, and the count changes only while it reads
                            // below 10000: "9999" becomes "10000", "10000" or more is left as it
                            // is, and an empty count is not touched. After a change, the adapter
                            // is notified and the current page's music animation is started.
                            videoList.get(position).setIsDianZan("1");
                            if (!TextUtils.isEmpty(videoList.get(position).getLikeNum())){
                                if (Long.valueOf(videoList.get(position).getLikeNum())<10000){
                                    videoList.get(position).setLikeNum(""+(Integer.valueOf(videoList.get(position).getLikeNum())+1));
                                    pagerAdapter.notifyDataSetChanged();
                                    if (fragments!=null){
                                        ShortVideoPlayItemFragment tempFragment = (ShortVideoPlayItemFragment) fragments.get(currentIndex);
                                        if (tempFragment!=null){
                                            tempFragment.startMusicAnimation();
                                        }
                                    }
                                }
                            }
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }
                    });
                }
            }
            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    /**
     * A single 200 ms swing, after which the entry is marked not liked and its count is lowered.
     */
    private void playCancelLikeAnimation(int position){
        RotateAnimation rotateAnimation = new RotateAnimation(-10f, 10f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setDuration(200);//设置动画持续时间
        rotateAnimation.setRepeatCount(0);
        ShortVideoPlayItemFragment templateFragment = (ShortVideoPlayItemFragment) fragments.get(currentIndex);
        if (templateFragment==null){
            return;
        }else {
            templateFragment.getPraiseIcon().startAnimation(rotateAnimation);
        }

        //设置动画监听器
        rotateAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                videoList.get(position).setIsDianZan("0");
                if (!TextUtils.isEmpty(videoList.get(position).getLikeNum())){
                    // Lowers only counts strictly between 0 and 10000: "1" becomes "0", "0" stays
                    // "0", and "10000" is left as it is.
                    if (Long.valueOf(videoList.get(position).getLikeNum())<10000&&Integer.valueOf(videoList.get(position).getLikeNum())>0){
                        videoList.get(position).setLikeNum(""+(Integer.valueOf(videoList.get(position).getLikeNum())-1));
                        pagerAdapter.notifyDataSetChanged();
                        if (fragments!=null){
                            ShortVideoPlayItemFragment tempFragment = (ShortVideoPlayItemFragment) fragments.get(currentIndex);
                            if (tempFragment!=null){
                                tempFragment.startMusicAnimation();
                            }
                        }
                    }
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * Chooses the loader by type and raises pageNum before the request, so pageNum names the page
     * being fetched. An empty or unlisted type loads nothing and leaves pageNum unchanged.
     */
    private void loadNextPage(){
        if (TextUtils.isEmpty(type)) return;
        if (type.equals("点频")||type.equals("附近")||type.equals("圈子")){
            ++pageNum;
            loadNearbyVideos();
        }else if (type.equals("作品")||type.equals("喜欢")){
            ++pageNum;
            loadWorks();
        }else if (type.equals("美食视频")||type.equals("达人食谱")){
            ++pageNum;
            loadFoodVideos();
        } else if (type.equals("视频搜索")) {
            ++pageNum;
            loadSearchVideos();
        }
    }

    private void loadNearbyVideos() {
        // Coordinates come from the LocBean cached in Hawk, and a null latitude or longitude
        // becomes 0. With no cached bean, the previous values are sent.
        if (Hawk.contains("com.calnelia.dcw.bean.share.LocBean") && (Hawk.get("com.calnelia.dcw.bean.share.LocBean")) != null) {
            location = ((LocBean) (Hawk.get("com.calnelia.dcw.bean.share.LocBean")));
            if (location.latitude == null) {
                latitude = 0d;
            } else {
                latitude = location.latitude;
            }
            if (location.longitude == null) {
                longitude = 0d;
            } else {
                longitude = location.longitude;
            }
        }
        if (videoApi == null) {
            videoApi = new VideoMusicLoader();
        }
        // Sends page size, page number and type, then longitude and latitude as strings, for
        // example "0.0" when no location is known; new items go through appendVideos.
        listSubscription = RxHelper.toSubscribe(videoApi.loadVideoList(this.pageSize, this.pageNum, this.type, String.valueOf(longitude), String.valueOf(latitude)), new LoadingSubscriber(getActivity()) {
            @Override
            protected void _onNext(Object _data) {
                // Results of other types and null results are dropped.
                if (_data instanceof VideoListBean){
                    VideoListBean data = (VideoListBean)_data;
                    if(null == data) {
                        return;
                    }
                    appendVideos(data.shortVideoDTO);
                }
            }

            @Override
            protected void _onError(String message) {
                super._onError(message);
            }
        },false);
    }

    private void loadWorks() {
        if (videoApi == null){
            videoApi = new VideoMusicLoader();
        }
        // Paged by userId and type, which loadNextPage sends here for "作品" and "喜欢".
        listSubscription = RxHelper.toSubscribe(videoApi.loadWorksList(this.pageSize, this.pageNum, this.userId, this.type), new LoadingSubscriber(getActivity()) {
            @Override
            protected void _onNext(Object _data) {
                if (_data instanceof VideoWorksBean){
                    VideoListBean data = (VideoListBean) _data;
                    if (null==data){
                        return;
                    }
                    appendVideos(data.shortVideoDTO);
                }
            }
        },false);
    }

    /**
     * Appends the new entries, then rebuilds every page from the whole list rather than adding
     * only the new ones, so each page's position argument matches its entry again. With 10 items
     * and 10 new ones, 20 new pages are made with positions 0 to 19. A null or empty list changes
     * nothing.
     */
    private void appendVideos(List<ShortVideoDTOEntity> list) {
        if (null==list||list.size()==0){
            return;
        }
        videoList.addAll(list);
        fragments.clear();
        for (int i=0;i<videoList.size();i++){
            ShortVideoPlayItemFragment fragment = new ShortVideoPlayItemFragment();
            Bundle bundle = new Bundle();
            bundle.putSerializable("entity",videoList.get(i));
            bundle.putInt("position",i);
            fragment.setArguments(bundle);
            fragments.add(fragment);
        }
        pagerAdapter.notifyDataSetChanged();
    }

    private void loadFoodVideos(){
        if (videoApi == null) {
            videoApi = new VideoMusicLoader();
        }
        // Takes page number before page size, the reverse of loadVideoList, with the fixed
        // category "FOODVIDEO"; the reply's list field feeds appendVideos.
        listSubscription = RxHelper.toSubscribe(videoApi.loadFoodRecommendations(this.pageNum, this.pageSize, "FOODVIDEO"), new LoadingSubscriber(getActivity()) {
            @Override
            protected void _onNext(Object _data) {
                if (_data instanceof FoodPrefectureBean){
                    FoodPrefectureBean data = (FoodPrefectureBean) _data;
                    if(null == data) {
                        return;
                    }
                    appendVideos(data.list);
                }
            }

            @Override
            protected void _onError(String message) {
                super._onError(message);
            }
        },false);
    }

    /**
     * Searches with content as the query text and the fixed category "SHORTVIDEO"; the reply is
     * cast straight to a list of entities and appended.
     */
    public void loadSearchVideos(){
        if (shortVideoApi == null){
            shortVideoApi = new MainLoader();
        }
        // This request is kept in listSubscription like the other list requests.
        listSubscription = RxHelper.toSubscribe(shortVideoApi.searchVideos(this.pageNum, this.pageSize, "SHORTVIDEO",content), new LoadingSubscriber(mActivity) {
            @Override
            protected void _onNext(Object _data) {
                List<ShortVideoDTOEntity> data = (List<ShortVideoDTOEntity>) _data;
                appendVideos(data);
            }

            @Override
            protected void _onError(String message,String error,boolean isNetWorkError) {
                super._onError(message,error,isNetWorkError);
            }
        },false);
    }

    /**
     * Moves the single player into the current page. The page's cover drawable becomes the
     * controller's thumbnail, the player is released and its old parent emptied, then it is added
     * to the page's container, given the entry's addressUrl and started, and a browse is recorded.
     * lastPlayedIndex is set even when the page has no container yet, but not when there is no
     * page at currentIndex.
     */
    private void showCurrentVideo() {
        ShortVideoPlayItemFragment templateFragment = (ShortVideoPlayItemFragment) fragments.get(currentIndex);
        if (templateFragment==null){
            return;
        }else {
            if (templateFragment.getCoverImage()!=null){
                if (templateFragment.getCoverImage().getDrawable()!=null){
                    controller.getThumb().setImageDrawable(templateFragment.getCoverImage().getDrawable());
                }
            }
            if (templateFragment.getContainer()!=null){
                final ViewGroup viewGroup = (ViewGroup) videoView.getParent();
                videoView.release();
                if (viewGroup!=null){
                    // removeAllViews empties the whole previous container, not only the player.
                    viewGroup.removeAllViews();
                }
                if (templateFragment.getContainer()==null){
                    return;
                }
                //把PlayerView添加到TV的容器中
                templateFragment.getContainer().addView(videoView);
                // The URL is read from videoList by the same currentIndex used to pick the page,
                // so the two lists must stay aligned.
                videoView.setUrl(videoList.get(currentIndex).addressUrl);
                videoView.setScreenScale(6);
                videoView.start();
                recordBrowse();
            }
        }
        lastPlayedIndex = currentIndex;
    }

    private void recordBrowse(){
        if (videoList==null||videoList.size()==0){
            return;
        }
        ShortVideoDTOEntity entity = videoList.get(currentIndex);
        if (entity==null){
            return;
        }
        try {
            // Raises the local browse count by one: "41" becomes "42". A null or non-numeric value
            // throws NumberFormatException, and the count is then set to "1".
            int playNum = Integer.parseInt(entity.browse)+1;
            videoList.get(currentIndex).setBrowse(playNum+"");
        }catch (Exception e){
            videoList.get(currentIndex).setBrowse(1+"");
        }

        pagerAdapter.notifyDataSetChanged();

        // Chooses the token: without the Constants_USerInfo_Key entry it uses the
        // Constants_TokenId_Key value, and with it the Constants_Pri_TokenId_Key value. A
        // non-empty JPush registration ID then replaces either one; with none of these, the token
        // stays empty.
        String token = "";
        //记录播放信息
        if (Hawk.get("com.calnelia.dcpro.utils.Constants_USerInfo_Key")==null){
            if (Hawk.contains("com.calnelia.dcpro.utils.Constants_TokenId_Key")){
                token = (String)Hawk.get("com.calnelia.dcpro.utils.Constants_TokenId_Key");
            }
        }else {
            if (Hawk.contains("com.calnelia.dcpro.utils.Constants_Pri_TokenId_Key")){
                token = (String)Hawk.get("com.calnelia.dcpro.utils.Constants_Pri_TokenId_Key");
            }
        }

        //如果获取到极光ID 则是极光ID
        if (!TextUtils.isEmpty(JPushInterface.getRegistrationID(mActivity.getApplicationContext()))){
            token = JPushInterface.getRegistrationID(mActivity.getApplicationContext());
        }

        //当前视频实体类
        ShortVideoDTOEntity shortVideoDTOEntity = videoList.get(currentIndex);
        if (null==shortVideoDTOEntity){
            return;
        }
        // Missing text fields are sent as empty strings. length gets the player's total duration
        // and duration its current position, both read just after showCurrentVideo called start().
        reportPlayStats(
                token,
                (!TextUtils.isEmpty(shortVideoDTOEntity.userDesc))?shortVideoDTOEntity.userDesc:"",
                (!TextUtils.isEmpty(shortVideoDTOEntity.getId()))?shortVideoDTOEntity.getId():"",
                (!TextUtils.isEmpty(shortVideoDTOEntity.getType()))?shortVideoDTOEntity.getType():"",
                (!TextUtils.isEmpty(shortVideoDTOEntity.getVideoLabel()))?shortVideoDTOEntity.getVideoLabel():"",
                "",
                (!TextUtils.isEmpty(shortVideoDTOEntity.getAddressUrl()))?shortVideoDTOEntity.getAddressUrl():"",
                String.valueOf(videoView.getDuration()),
                String.valueOf(videoView.getCurrentPosition()),
                "app",
                (!TextUtils.isEmpty(shortVideoDTOEntity.souce))?shortVideoDTOEntity.souce:"",
                ""
        );
    }

    //视频播放上报统计
    private void reportPlayStats(String userToken,String userDesc,String videoId,String videoType,String videoLabel,String coordinate,String addressUrl,String length,String duration,String terminal,String source,String label){
        if(videoApi == null) {
            videoApi = new VideoMusicLoader();
        }
        // The report's outcome is not shown to the user: success and error only touch
        // reportSubscription, which onDestroyView unsubscribes if the report is still pending.
        reportSubscription = RxHelper.toSubscribe(videoApi.recordVideoPlay(userToken,userDesc,videoId, videoType,videoLabel,coordinate,addressUrl,length,duration,terminal,source,label), new LoadingSubscriber(mActivity) {
            @Override
            protected void _onNext(Object bean) {
                if(reportSubscription != null && reportSubscription.isUnsubscribed()) {
                    reportSubscription.unsubscribe();
                }
            }

            @Override
            protected void _onError(String message,String error,boolean isNetWorkError) {
                if(reportSubscription != null && reportSubscription.isUnsubscribed()) {
                    reportSubscription.unsubscribe();
                }
            }
        },false);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Guarded because videoView is created only in initView.
        if (videoView!=null){
            videoView.pause();
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        if (videoView != null) {
            videoView.resume();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Log.e("短视频：","onDestroyView()");
        // Teardown first cancels page building and all three requests, so their callbacks stop
        // before the player is released and the list is cleared.
        if (loadTask != null) {
            loadTask.cancel(true);
        }
        if (listSubscription != null) {
            listSubscription.unsubscribe();
        }
        if (likeSubscription != null) {
            likeSubscription.unsubscribe();
        }
        if (reportSubscription != null) {
            reportSubscription.unsubscribe();
        }
        // Released without a null check, so initView must have run before this view is destroyed.
        videoView.release();
        Glide.with(this).pauseRequests();
        // The in-memory image cache is cleared only when the view goes away while the activity
        // stays alive.
        if ((getActivity() != null) && (!getActivity().isFinishing())) {
            Glide.get(getActivity().getApplicationContext())
                    .clearMemory();
        }
        // Only videoList is dropped; the static fragments list and currentIndex keep their values.
        if (videoList!=null){
            videoList.clear();
            videoList = null;
        }
        System.gc();
    }
}
