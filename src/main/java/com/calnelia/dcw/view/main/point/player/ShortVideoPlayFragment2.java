/*
 * Shows a vertically paged list of short videos, with one IjkVideoView moved from page to page.
 * Videos come from the injected data JSON or from the activity intent's list extra, and each video
 * gets one inflated page view in pageViews at its index in videoList. When a swipe settles on a
 * new page, the player is released and detached. showCurrentVideo then binds the nearby pages,
 * restarts playback on the selected page, wires its buttons and reports the play. Landing on the
 * last page asks the loader picked by type for the next page and appends it. Like and follow
 * results are posted through EventBus2 as an event chosen by type.
 */
package com.calnelia.dcw.view.main.point.player;

import android.app.ProgressDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.minovik.module_compliance.ComplianceHelper;
import com.calnelia.dcw.R;
import com.calnelia.dcw.api3.VideoMusicLoader;
import com.calnelia.dcw.api.video.MainLoader;
import com.calnelia.dcw.application.DcjrApplication;
import com.calnelia.dcw.base.BaseLazyFragment;
import com.calnelia.dcw.bean.share.LocBean;
import com.calnelia.dcw.bean.video.FarmerGoodDetail;
import com.calnelia.dcw.bean.video.FoodPrefectureBean;
import com.calnelia.dcw.bean.video.ShortVideoDTOEntity;
import com.calnelia.dcw.bean.video.VideoListBean;
import com.calnelia.dcw.bean.video.VideoWorksBean;
import com.calnelia.dcw.utils.DFUtils;
import com.calnelia.dcw.utils.ShareUtil;
import com.calnelia.dcw.view.main.point.LongPressTouchListener;
import com.calnelia.dcw.view.main.point.SharePopupWindow;
import com.calnelia.dcw.view.main.point.VedioCommentListFragment;
import com.calnelia.dcw.view.main.point.VideoBuyFragment;
import com.calnelia.dcw.widget.short_video.DouYinController;
import com.calnelia.dcw.widget.short_video.VerticalViewPager;
import com.calnelia.framework.GlideHelper2;
import com.calnelia.framework.event.EventBus2;
import com.calnelia.framework.event.EventMessages;
import com.calnelia.framework.http.LoadingSubscriber;
import com.calnelia.framework.http.RxHelper;
import com.calnelia.framework.utils.FileUtils;
import com.calnelia.framework.utils.GlideHelper;
import com.calnelia.framework.utils.StringUtils;
import com.calnelia.framework.utils.SysUtils;
import com.calnelia.framework.utils.ToastUtils;
import com.dueeeke.videoplayer.player.IjkVideoView;
import com.dueeeke.videoplayer.player.PlayerConfig;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.orhanobut.hawk.Hawk;
import com.plattysoft.leonids.ParticleSystem;
import com.umeng.socialize.bean.SHARE_MEDIA;

import rx.Subscription;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * videoList and pageViews are parallel lists. initPageView2 and appendVideos each add one inflated
 * page per video, so index i in one pairs with index i in the other, and most methods index both
 * with currentPosition.
 */
public class ShortVideoPlayFragment2 extends BaseLazyFragment {

    @BindView(R.id.vertical_view_pager)
    VerticalViewPager mVerticalViewpager;

    /**
     * Start page index, filled by inject from the arguments and also read by the double-tap
     * handler. setCurrentItem is skipped when it is -1.
     */
    @Autowired(name = "position")
    int position;

    /**
     * Incremented before each next-page request. inject overwrites this default with getInt, which
     * gives 0 when the argument is missing; in that case the first appended request asks for page
     * 1, and otherwise for the passed value plus one.
     */
    @Autowired(name = "pageNum")
    int pageNum = 1;

    /**
     * Chooses the loader in loadNextPage and the event posted after a like, unlike or follow. A
     * null or empty value turns off both paging and those events.
     */
    @Autowired(name = "type")
    String type;

    @Autowired(name = "userId")
    String userId;

    /**
     * Search keyword, read only by loadSearchVideos.
     */
    @Autowired(name = "content")
    String content;

    /**
     * JSON array of ShortVideoDTOEntity. When it is not empty it is used in place of the intent's
     * list extra.
     */
    @Autowired(name = "data")
    String data;

    /**
     * Both loaders are created on first use: videoService serves only the search request, and
     * apiService serves every other request.
     */
    MainLoader videoService;
    VideoMusicLoader apiService;

    ArrayList<ShortVideoDTOEntity> videoList = new ArrayList<>();
    public List<Fragment> fragments = new ArrayList<>();

    /**
     * Page views in videoList order. The adapter is built with this list and is given it again
     * through setViews after each append.
     */
    List<View> pageViews = new ArrayList<>();
    private VideoPagerAdapter pagerAdapter;
    /**
     * Number of items each paging request asks for.
     */
    private int pageSize = 5;

    private SharePopupWindow sharePopup;
    public String latitude = "";
    public String longitude = "";
    LocBean locBean;

    /**
     * Tap throttles. lastPraiseTime allows one praise-button request per 1200 ms. lastLikeTime
     * allows one double-tap like per 600 ms, and 0 means no double-tap like has been sent yet.
     */
    long lastPraiseTime = 0;
    long lastLikeTime = 0;
    public String likeAction;
    /**
     * Praise icon of the page bound last. bindItemView and bindActionViews both reassign it, and
     * the like and unlike animations run on whichever icon it holds at that moment.
     */
    private ImageView praiseIcon;
    private ImageView coverImage;
    /**
     * currentPosition follows the selected page, while playedPosition is the page the player was
     * last started on. When the two match, onPageScrollStateChanged returns at once.
     */
    public int currentPosition;
    public int playedPosition;
    private TextView praiseNumText;
    private LinearLayout shareLayout;
    private ImageView avatarView;
    private ImageView goodsPicView;
    private ImageView followView;
    private LinearLayout commentLayout;
    private EditText commentEdit;
    private TextView playNumText;

    public boolean initialized = false;

    /**
     * Used only to log the seconds between setup steps.
     */
    private long lastTimestamp = 0;

    /**
     * 记录已经绑定过数据的position
     */
    private HashSet<Integer> loadedPositions = new HashSet<>();

    @OnClick(R.id.iv_back)
    void back() {
        onBackPressed();
    }

    /**
     * Each holds the latest request of its kind. onDestroyView cancels only listSubscription.
     */
    Subscription listSubscription;
    Subscription likeSubscription;
    Subscription reportSubscription;

    /**
     * Single player shared by all pages; showCurrentVideo moves it into the selected page's
     * container.
     */
    private IjkVideoView videoView;

    private DouYinController videoController;
    private ImageView playIcon;

    @Override
    protected int setLayoutId() {
        return R.layout.fm_short_video_play;
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return false;
    }

    @Override
    protected boolean isToolBarEnabled() {
        return false;
    }

    /**
     * The order matters. inject fills data and position before loadData reads them, and initPlayer
     * creates videoView and videoController before initPageView2 puts a touch listener on the
     * controller's top view.
     */
    @Override
    protected void initView() {
        super.initView();
        // Runs the generated injector, which calls getArguments(), so the fragment must be created
        // with an arguments bundle.
        ARouter.getInstance().inject(this);
        Log.e("短视频", "initView()");
        lastTimestamp = System.currentTimeMillis();
        initPlayer();
        loadData();
    }

    /**
     * Keeps an existing videoView but builds a new controller on each call. The config loops
     * playback and uses the Android MediaPlayer.
     */
    private void initPlayer() {
        if (videoView == null) {
            videoView = new IjkVideoView(mActivity);
        }

        PlayerConfig playerConfig = new PlayerConfig.Builder()
                .setLooping()
                .usingAndroidMediaPlayer()
                .build();

        //设置播放配置
        videoView.setPlayerConfig(playerConfig);

        videoController = new DouYinController(mActivity);
        videoView.setVideoController(videoController);

    }

    /**
     * Picks the video list: the data JSON if it is non-empty, else the intent's serializable list
     * extra, else the initial empty list. A null or empty list makes initPageView2 return before
     * any adapter is set, so no page appears.
     */
    private void loadData() {
        if(!StringUtils.isEmpty(data)){
            videoList = new Gson().fromJson(data, new TypeToken<List<ShortVideoDTOEntity>>() {
            }.getType());
        }else if(getActivity().getIntent().hasExtra("list")){
            videoList = (ArrayList<ShortVideoDTOEntity>) getActivity().getIntent().getSerializableExtra("list");
        }

        Log.e("短视频:", "loadPageData()" + (DFUtils.divide(System.currentTimeMillis() - lastTimestamp, 1000.0)) + "s");
        lastTimestamp = System.currentTimeMillis();
        currentPosition = position;
        initPageView2();
    }

    /**
     * Sets up the pager once the list is known: the adapter, one page per video, the start page,
     * the page listeners, the first playback and the tap gestures on the controller.
     */
    private void initPageView2() {
        if (videoList == null || videoList.size() == 0) {
            return;
        }
        currentPosition = position;

        pagerAdapter = new VideoPagerAdapter(pageViews);
        mVerticalViewpager.setAdapter(pagerAdapter);

        Log.e("短视频:", "initPageView()" + (DFUtils.divide(System.currentTimeMillis() - lastTimestamp, 1000.0)) + "s");
        lastTimestamp = System.currentTimeMillis();
        // One inflated page per video keeps pageViews aligned with videoList.
        for (int i = 0; i < videoList.size(); i++) {
            pageViews.add(LayoutInflater.from(mActivity).inflate(R.layout.item_short_video_play, null));
        }

        Log.e("短视频:", "mDatas" + (DFUtils.divide(System.currentTimeMillis() - lastTimestamp, 1000.0)) + "s");
        lastTimestamp = System.currentTimeMillis();

        pagerAdapter.notifyDataSetChanged();

        // The start page is set before the page-change listener is attached, so this jump does not
        // call onPageSelected. The first video is started by the post further down.
        if(position != -1){
            mVerticalViewpager.setCurrentItem(position);
        }

        //页面切换的监听器
        mVerticalViewpager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                currentPosition = position;

                // Landing on the last index requests the next page. Each new landing on the last
                // page raises pageNum again, even when the previous request added nothing.
                if (currentPosition == videoList.size() - 1) {
                    loadNextPage();
                }
            }

            // The early return keeps a drag that settles back on the page already playing from
            // restarting the video.
            @Override
            public void onPageScrollStateChanged(int state) {
                if(playedPosition == currentPosition){
                    return;
                }
                Log.e("短视频：", String.valueOf(state));
                // A settled pager switches videos: image loading resumes, the player is released
                // and taken out of its FrameLayout, the music animation stops, and
                // showCurrentVideo rebinds for currentPosition. While the pager is dragging or
                // settling, Glide requests are paused.
                if (state == ViewPager.SCROLL_STATE_IDLE) {
                    Glide.with(mActivity).resumeRequests();
                    if (!mActivity.isFinishing()) {
                        videoView.release();
                        stopMusicAnimation();
                        ViewParent parent = videoView.getParent();
                        if (parent != null && parent instanceof FrameLayout) {
                            ((FrameLayout) parent).removeView(videoView);
                        }
                        // The player is back without a parent at this point, so showCurrentVideo
                        // can add it to the new page's container.
                        showCurrentVideo();
                    }
                } else {
                    Glide.with(mActivity).pauseRequests();
                }
            }
        });

        // Queued behind the current UI-thread work, so the first video starts after the pages
        // above have been handed to the pager.
        mVerticalViewpager.post(()->showCurrentVideoDelayed());

        // Creates the play icon once; attachPlaceholder shows it while playback is paused.
        initPlaceholderImage();

        //处理列表页面点击效果
        videoController.getTopView().setOnTouchListener(new LongPressTouchListener(new LongPressTouchListener.LongPressCallback() {
            @Override
            public void onSingleClick() {
                // doPauseResume flips the state first, so isPlaying below reports the new state.
                // Playing starts the music animation and hides the play icon; paused stops the
                // animation and shows the icon. Other states are ignored.
                videoController.doPauseResume();
                switch (videoController.getPlayState()){
                    //播放中或暂停状态
                    case IjkVideoView.STATE_PLAYING:
                    case IjkVideoView.STATE_PAUSED:
                        if(videoController.isPlaying()){
                            startMusicAnimation();
                            detachPlaceholder();
                        }else{
                            stopMusicAnimation();
                            attachPlaceholder();
                        }
                        break;
                }
            }

            @Override
            public void onDoubleClick() {
                // A double tap can only like. It needs a stored user-info entry and must pass the
                // 600 ms throttle, and it sends a like only when the flag is "0"; a liked video is
                // left as it is. The two branches read the same isDianZan field, once through
                // getIsDianZan and once directly.
                if (Hawk.get("com.calnelia.dcpro.utils.Constants_USerInfo_Key") != null) {
                    //避免频繁点赞
                    if(lastLikeTime != 0 && System.currentTimeMillis() - lastLikeTime < 600){
                        return;
                    }
                    ShortVideoDTOEntity videoDTOEntity = videoList.get(currentPosition);
                    if(currentPosition == position){
                        if (!TextUtils.isEmpty(videoDTOEntity.getIsDianZan()) && videoDTOEntity.getIsDianZan().equals("0")) {
                            lastLikeTime = System.currentTimeMillis();
                            sendVideoAction("点赞", currentPosition);
                        }
                    }else{
                        if (!TextUtils.isEmpty(videoDTOEntity.isDianZan) && videoDTOEntity.isDianZan.equals("0")) {
                            lastLikeTime = System.currentTimeMillis();
                            sendVideoAction("点赞", currentPosition);
                        }
                    }
                }
            }
        }));
    }

    private void showCurrentVideoDelayed(){
        showCurrentVideo();
    }

    private void initPlaceholderImage(){
        if (playIcon == null) {
            playIcon = new ImageView(mActivity);
        }
        playIcon.setImageResource(R.drawable.play);
    }

    /**
     * A view can have only one parent, so the icon is removed from any earlier parent before it is
     * centred in the controller's play container. Nothing is added when that container is null.
     */
    private void attachPlaceholder() {
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER;
        playIcon.setLayoutParams(layoutParams);
        if (playIcon.getParent() != null) {
            ((ViewGroup) playIcon.getParent()).removeView(playIcon);
        }
        if (videoController.getPlayContainer() != null) {
            videoController.getPlayContainer().addView(playIcon);
        }
    }

    private void detachPlaceholder() {
        // Removes the play icon if it is attached, and does nothing otherwise.
        ViewGroup viewParent = ((ViewGroup) playIcon.getParent());
        if (viewParent != null) {
            viewParent.removeView(playIcon);
        }
    }

    /**
     * 点赞,取消点赞
     */
    public void sendVideoAction(final String action, final int position) {
        if (apiService == null) {
            apiService = new VideoMusicLoader();
        }
        // The handlers below treat the action "点赞" as a like and any other value as an unlike. A
        // String response counts as success, and an error whose message is "detail is null" is
        // handled the same way. For a like, the animation starts and then an event is posted by
        // type. For an unlike, the event goes first (喜欢 also posts FavoriteChangedEvent) and the
        // unlike animation follows. The flag and count change only when the animation ends.
        likeSubscription = RxHelper.toSubscribe(apiService.toggleLike(videoList.get(position).getId(), "VIDEO", action),
                new LoadingSubscriber(mActivity) {
                    @Override
                    protected void _onNext(Object data) {
                        if(likeSubscription != null && likeSubscription.isUnsubscribed()){
                            likeSubscription.unsubscribe();
                        }
                        if (data instanceof String) {
                            if (action.equals("点赞")) {
                                playLikeAnimation(position);

                                if (!TextUtils.isEmpty(type)) {
                                    if (type.equals("点频") || type.equals("附近")) {
                                        EventBus2.post(new EventMessages.NearbyLikeEvent(position));
                                    } else if (type.equals("美食视频")) {
                                        EventBus2.post(new EventMessages.FoodLikeEvent(position));
                                    } else if(type.equals("作品") || type.equals("喜欢")) {
                                        EventBus2.post(new EventMessages.PraiseEvent(position));
                                    }
                                }
                            } else {
                                if(!TextUtils.isEmpty(type) && type.equals("喜欢")){
                                    EventBus2.post(new EventMessages.FavoriteChangedEvent());
                                    EventBus2.post(new EventMessages.CancelPraiseEvent(position));
                                }else if (!TextUtils.isEmpty(type) && (type.equals("点频") || type.equals("附近"))) {
                                    EventBus2.post(new EventMessages.NearbyFavoriteEvent(position));
                                } else if (!TextUtils.isEmpty(type) && type.equals("美食视频")) {
                                    EventBus2.post(new EventMessages.FoodFavoriteEvent(position));
                                } else if (!TextUtils.isEmpty(type) && type.equals("作品")) {
                                    EventBus2.post(new EventMessages.CancelPraiseEvent(position));
                                }
                                playUnlikeAnimation(position);
                            }
                        }
                    }

                    @Override
                    protected void _onError(String message, String messageCode, boolean isShow) {
                        if(likeSubscription != null && likeSubscription.isUnsubscribed()){
                            likeSubscription.unsubscribe();
                        }
                        if (message.equals("detail is null")) {
                            if (action.equals("点赞")) {
                                playLikeAnimation(position);

                                if (!TextUtils.isEmpty(type)) {
                                    if (type.equals("点频") || type.equals("附近")) {
                                        EventBus2.post(new EventMessages.NearbyLikeEvent(position));
                                    } else if (type.equals("美食视频")) {
                                        EventBus2.post(new EventMessages.FoodLikeEvent(position));
                                    } else if(type.equals("作品") || type.equals("喜欢")) {
                                        EventBus2.post(new EventMessages.PraiseEvent(position));
                                    }
                                }
                            } else {
                                if(!TextUtils.isEmpty(type) && type.equals("喜欢")){
                                    EventBus2.post(new EventMessages.FavoriteChangedEvent());
                                    EventBus2.post(new EventMessages.CancelPraiseEvent(position));
                                }else if (!TextUtils.isEmpty(type) && (type.equals("点频") || type.equals("附近"))) {
                                    EventBus2.post(new EventMessages.NearbyFavoriteEvent(position));
                                } else if (!TextUtils.isEmpty(type) && type.equals("美食视频")) {
                                    EventBus2.post(new EventMessages.FoodFavoriteEvent(position));
                                } else if (!TextUtils.isEmpty(type) && type.equals("作品")) {
                                    EventBus2.post(new EventMessages.CancelPraiseEvent(position));
                                }
                                playUnlikeAnimation(position);
                            }
                        } else {
                            // Any other error goes to the default LoadingSubscriber handling and
                            // leaves both the flag and the count unchanged.
                            super._onError(message, messageCode, isShow);
                        }
                    }
                }, false);
    }

    private void playLikeAnimation(final int position) {
        // Chains two animations on praiseIcon: a 200 ms scale from 0.8 to 1.5 about the centre,
        // then a 100 ms swing from -10 to 10 degrees. When the swing ends, the entry is marked
        // liked, and a count below 10000 rises by one, e.g. "9999" becomes "10000"; larger counts
        // are left as they are.
        ScaleAnimation scaleAnimation = new ScaleAnimation(0.8f, 1.5f, 0.8f, 1.5f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(200);
        scaleAnimation.setRepeatCount(0);
        praiseIcon.startAnimation(scaleAnimation);

        scaleAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                final RotateAnimation rotateAnimation = new RotateAnimation(-10, 10, Animation.RELATIVE_TO_SELF,
                        0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                rotateAnimation.setDuration(100);
                rotateAnimation.setRepeatCount(0);
                praiseIcon.startAnimation(rotateAnimation);

                rotateAnimation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // position was captured when the call was made, so this update lands on
                        // that video even if the user has swiped to another page.
                        videoList.get(position).setIsDianZan("1");
                        if (!TextUtils.isEmpty(videoList.get(position).getLikeNum()) &&
                                Long.valueOf(videoList.get(position).getLikeNum()) < 10000) {
                            int likeNum = Integer.valueOf(videoList.get(position).getLikeNum());
                            videoList.get(position).setLikeNum((likeNum + 1) + "");
                            refreshCounts(position);
                        }
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    private void playUnlikeAnimation(final int position) {
        // Plays a 200 ms swing. When it ends, the entry is marked not liked, and a count strictly
        // between 0 and 10000 drops by one, e.g. "1" becomes "0", which refreshCounts then hides.
        final RotateAnimation rotateAnimation = new RotateAnimation(-10, 10, Animation.RELATIVE_TO_SELF,
                0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setDuration(200);
        rotateAnimation.setRepeatCount(0);
        praiseIcon.startAnimation(rotateAnimation);

        rotateAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                videoList.get(position).setIsDianZan("0");
                if (!TextUtils.isEmpty(videoList.get(position).getLikeNum()) &&
                        Long.valueOf(videoList.get(position).getLikeNum()) < 10000 && Integer.valueOf(videoList.get(position).getLikeNum()) > 0) {
                    int likeNum = Integer.valueOf(videoList.get(position).getLikeNum());
                    videoList.get(position).setLikeNum((likeNum - 1) + "");
                    refreshCounts(position);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    private void loadNextPage() {
        // Maps type to a loader: 点频, 附近 and 圈子 go to loadNearbyVideos, 作品 and 喜欢 to loadWorks,
        // 美食视频 and 达人食谱 to loadFoodVideos, and 视频搜索 to loadSearchVideos. pageNum rises before the
        // request and is not lowered again if the request fails. Any other type does nothing.
        if (!TextUtils.isEmpty(type)) {
            if (type.equals("点频") || type.equals("附近") || type.equals("圈子")) {
                pageNum++;
                loadNearbyVideos();
            } else if (type.equals("作品") || type.equals("喜欢")) {
                pageNum++;
                loadWorks();
            } else if (type.equals("美食视频") || type.equals("达人食谱")) {
                pageNum++;
                loadFoodVideos();
            } else if (type.equals("视频搜索")) {
                pageNum++;
                loadSearchVideos();
            }
        }
    }

    private void loadNearbyVideos() {
        // Coordinates come from the stored LocBean when one is present, and a null coordinate
        // becomes "". When no LocBean is stored, the previous values stay, starting as "".
        if (Hawk.contains("com.calnelia.dcw.bean.share.LocBean")
                && Hawk.get("com.calnelia.dcw.bean.share.LocBean") != null) {
            locBean = (LocBean) Hawk.get("com.calnelia.dcw.bean.share.LocBean");
            //做个判空处理，防止闪退
            if (locBean.latitude == null) {
                latitude = "";
            } else {
                latitude = locBean.latitude + "";
            }
            if (locBean.longitude == null) {
                longitude = "";
            } else {
                longitude = locBean.longitude + "";
            }
        }

        if (apiService == null) {
            apiService = new VideoMusicLoader();
        }
        // The arguments go in the order pageSize, pageNum, type, then longitude before latitude.
        listSubscription = RxHelper.toSubscribe(apiService.loadVideoList(pageSize, pageNum, type, String.valueOf(longitude), String.valueOf(latitude)),
                new LoadingSubscriber(getActivity()) {
                    @Override
                    protected void _onNext(Object data) {
                        if (data instanceof VideoListBean) {
                            VideoListBean videoListBean = (VideoListBean) data;
                            if (videoListBean == null) return;
                            List<ShortVideoDTOEntity> mList = videoListBean.shortVideoDTO;
                            appendVideos(mList);
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        super._onError(message);
                    }
                }, false);
    }

    private void loadWorks() {
        if (apiService == null) {
            apiService = new VideoMusicLoader();
        }
        // Passes userId and type along with the paging values, and appends the list from the
        // VideoWorksBean.
        listSubscription = RxHelper.toSubscribe(apiService.loadWorksList(pageSize, pageNum, userId, type),
                new LoadingSubscriber(getActivity()) {
                    @Override
                    protected void _onNext(Object data) {
                        if (data instanceof VideoWorksBean) {
                            VideoWorksBean videoWorksBean = (VideoWorksBean) data;
                            if (videoWorksBean == null) return;
                            List<ShortVideoDTOEntity> mList = videoWorksBean.list;
                            appendVideos(mList);
                        }
                    }
                }, false);
    }

    private void appendVideos(List<ShortVideoDTOEntity> mList) {
        // A null or empty result is ignored. Adding one inflated page per video keeps the two
        // lists aligned, and setViews plus notifyDataSetChanged let the pager show the new pages.
        // showCurrentVideo binds them later, when they come near the selected page.
        if (mList == null || mList.size() == 0) {
            return;
        }
        videoList.addAll(mList);
        for (int i = 0; i < mList.size(); i++) {
            pageViews.add(LayoutInflater.from(mActivity).inflate(R.layout.item_short_video_play, null));
        }

        pagerAdapter.setViews(pageViews);
        pagerAdapter.notifyDataSetChanged();
    }

    private void downloadVideo(ShortVideoDTOEntity entity) {
        final String urlPath = entity.getAddressUrl();
        // Saves into DCIM/Camera on external storage; mkdir creates only that last folder.
        String videoPath = Environment.getExternalStorageDirectory().getPath() + File.separator + "DCIM" + File.separator + "Camera";
        File dir = new File(videoPath);
        if (!dir.exists()) {
            dir.mkdir();
        }

        // The file name is the URL from its last "/" onward, with ".mp4" added when missing. For a
        // URL ending in "/v/abc", the path becomes ".../DCIM/Camera/abc.mp4".
        String videoFile = videoPath + urlPath.substring(urlPath.lastIndexOf("/"), urlPath.length());
        if (!videoFile.endsWith(".mp4")) {
            videoFile = videoFile + ".mp4";
        }

        final File file = new File(videoFile);

        //创建下载进度对话框
        final ProgressDialog progressDialog = new ProgressDialog(mActivity);
        // This dialog cannot be cancelled and stays up until downloadFile dismisses it on the UI
        // thread, on success or failure.
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setCancelable(false); //设置不能被取消
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setMessage("正在下载中...");   //设置对话框提示信息
        progressDialog.show();   //显示对话框
        final String finalVideoFile = videoFile;
        // Android forbids network I/O on the main thread, so the copy runs on a new thread. It
        // reads the URL again from the entity.
        new Thread(new Runnable() {
            @Override
            public void run() {
                downloadFile(entity.getAddressUrl(), finalVideoFile, progressDialog);
            }
        }).start();
    }

    private void downloadFile(String urlPath, String videoFilePath, final ProgressDialog progressDialog) {
        InputStream inputStream = null;
        OutputStream fos = null;
        // Runs on the worker thread. It streams the URL into the file in 1024-byte chunks, asks
        // the media scanner to index the saved file, then dismisses the dialog and shows a toast
        // on the UI thread.
        try {
            URL url = new URL(urlPath);
            URLConnection connection = url.openConnection();
            inputStream = connection.getInputStream();

            //新建一个缓冲器
            byte[] buffer = new byte[1024];
            fos = new FileOutputStream(videoFilePath);
            int len = -1;
            while ((len = inputStream.read(buffer)) != -1) {
                fos.write(buffer, 0, len);
            }
            fos.close();
            inputStream.close();

            Intent videoIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            videoIntent.setData(Uri.fromFile(new File(videoFilePath)));
            mActivity.sendBroadcast(videoIntent);

            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    progressDialog.dismiss();
                    ToastUtils.showNormalShort(mActivity, "下载成功");
                }
            });
        } catch (Exception e) {
            // On any failure, both streams are closed quietly, and the partial file is deleted if
            // the output stream had been opened. The failure is then reported on the UI thread.
            e.printStackTrace();
            FileUtils.closeQuietly(fos);
            FileUtils.closeQuietly(inputStream);
            if (fos != null) {
                new File(videoFilePath).delete();
            }
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    progressDialog.dismiss();
                    ToastUtils.showNormalShort(mActivity, "下载失败");
                }
            });
        }
    }

    /**
     * Repaints the praise icon and the like, play and comment counts. Views and data both come
     * from index position. An empty count is written
     * back as "0".
     */
    private void refreshCounts(int position) {
        if (videoList == null || videoList.size() == 0) {
            return;
        }
        // Reads pageViews and videoList at the same index, so both lists must already hold that
        // position.
        View parentView = pageViews.get(position);
        ShortVideoDTOEntity shortVideoDTOEntity = videoList.get(position);
        ImageView praiseView = (ImageView) parentView.findViewById(R.id.iv_praise);
        if (!TextUtils.isEmpty(shortVideoDTOEntity.isDianZan) && shortVideoDTOEntity.isDianZan.equals("0")) {
            if (praiseView != null) {
                praiseView.setImageResource(R.mipmap.ic_video_detail_default);
            }
        } else {
            if (praiseView != null) {
                praiseView.setImageResource(R.mipmap.ic_video_play_praise);
            }
        }

        // Reassigns the shared praiseNumText field to this page's view; playNumText below is
        // reassigned the same way.
        praiseNumText = (TextView) parentView.findViewById(R.id.tv_praise_num);
        String likeNum = shortVideoDTOEntity.getLikeNum();
        if (!TextUtils.isEmpty(likeNum)) {
            // Values over 10000 are divided by 10000 with the fraction kept before formatting. For
            // example, 25000 passes 2.5 to getTwoPoint, and exactly 10000 is shown as "10000". A
            // count of "0" hides the view.
            if (Long.valueOf(likeNum) > 10000) {
                praiseNumText.setVisibility(View.VISIBLE);
                praiseNumText.setText(SysUtils.getTwoPoint(Long.valueOf(likeNum) / 10000f) + "W+");
            } else if (likeNum.equals("0")) {
                praiseNumText.setVisibility(View.GONE);
            } else {
                praiseNumText.setVisibility(View.VISIBLE);
                praiseNumText.setText(likeNum);
            }
        } else {
            praiseNumText.setVisibility(View.GONE);
            videoList.get(position).setLikeNum("0");
        }

        playNumText = (TextView) parentView.findViewById(R.id.tv_play_num);
        // A play count of "0" is hidden here, while bindItemView shows it as "0次播放".
        String browseNum = shortVideoDTOEntity.getBrowse();
        if (!TextUtils.isEmpty(browseNum)) {
            if (Long.valueOf(browseNum) > 10000) {
                playNumText.setVisibility(View.VISIBLE);
                playNumText.setText(SysUtils.getTwoPoint(Long.valueOf(browseNum) / 10000) + "W+次播放");
            } else if (browseNum.equals("0")) {
                playNumText.setVisibility(View.GONE);
            } else {
                playNumText.setVisibility(View.VISIBLE);
                playNumText.setText(browseNum + "次播放");
            }
        } else {
            playNumText.setVisibility(View.GONE);
            shortVideoDTOEntity.setBrowse("0");
        }

        TextView commentNumText = (TextView) parentView.findViewById(R.id.tv_comment);
        String commentNum = shortVideoDTOEntity.getCommentNum();
        if (!TextUtils.isEmpty(commentNum)) {
            if (Long.valueOf(commentNum) > 10000) {
                commentNumText.setVisibility(View.VISIBLE);
                commentNumText.setText(SysUtils.getTwoPoint(Long.valueOf(commentNum) / 10000) + "W+");
            } else if (commentNum.equals("0")) {
                commentNumText.setVisibility(View.GONE);
            } else {
                commentNumText.setVisibility(View.VISIBLE);
                commentNumText.setText(commentNum);
            }
        } else {
            commentNumText.setVisibility(View.GONE);
            shortVideoDTOEntity.setCommentNum("0");
        }
    }

    private void bindItemView(int position) {
        // Fills a page's static content from its entity: avatar, play, comment, like and share
        // counts, goods icon, location, name, title wrapped in #, description, praise and follow
        // icons, and the music title. showCurrentVideo calls it once per position. Missing
        // comment, like and share counts and a missing like flag are written back into the entity
        // as "0".
        ShortVideoDTOEntity shortVideoDTOEntity = videoList.get(position);

        View parentView = pageViews.get(position);
        // coverImage and praiseIcon are shared fields. Binding a neighbour page leaves them
        // pointing at that page until showCurrentVideo and bindActionViews set them again.
        coverImage = (ImageView) parentView.findViewById(R.id.cover_img);

        ImageView userIcon = (ImageView) parentView.findViewById(R.id.iv_avatar);
        if (userIcon != null) {
            GlideHelper.getInstance().loadImage(mActivity, shortVideoDTOEntity.getUserHeadImg(), userIcon, R.drawable.ic_unlogin);
        }

        TextView playNumText = (TextView) parentView.findViewById(R.id.tv_play_num);
        String browseNum = shortVideoDTOEntity.getBrowse();
        // Unlike the other counts here, the play count stays visible and reads "0次播放" when it is
        // empty.
        if (!TextUtils.isEmpty(browseNum)) {
            if (Long.valueOf(browseNum) > 10000) {
                playNumText.setText(SysUtils.getTwoPoint(Long.valueOf(browseNum) / 10000) + "W+次播放");
            } else {
                playNumText.setText(browseNum + "次播放");
            }
        } else {
            playNumText.setText("0次播放");
        }

        TextView commentNumText = (TextView) parentView.findViewById(R.id.tv_comment);
        String commentNum = shortVideoDTOEntity.getCommentNum();
        if (!TextUtils.isEmpty(commentNum)) {
            if (Long.valueOf(commentNum) > 10000) {
                commentNumText.setVisibility(View.VISIBLE);
                commentNumText.setText(SysUtils.getTwoPoint(Long.valueOf(commentNum) / 10000) + "W+");
            } else if (commentNum.equals("0")) {
                commentNumText.setVisibility(View.GONE);
            } else {
                commentNumText.setVisibility(View.VISIBLE);
                commentNumText.setText(commentNum);
            }
        } else {
            commentNumText.setVisibility(View.GONE);
            shortVideoDTOEntity.setCommentNum("0");
        }

        praiseNumText = (TextView) parentView.findViewById(R.id.tv_praise_num);
        String likeNum = shortVideoDTOEntity.getLikeNum();
        if (!TextUtils.isEmpty(likeNum)) {
            if (Long.valueOf(likeNum) > 10000) {
                praiseNumText.setVisibility(View.VISIBLE);
                praiseNumText.setText(SysUtils.getTwoPoint(Long.valueOf(likeNum) / 10000f) + "W+");
            } else if (likeNum.equals("0")) {
                praiseNumText.setVisibility(View.GONE);
            } else {
                praiseNumText.setVisibility(View.VISIBLE);
                praiseNumText.setText(likeNum);
            }
        } else {
            praiseNumText.setVisibility(View.GONE);
            shortVideoDTOEntity.setLikeNum("0");
        }

        TextView shareNumText = (TextView) parentView.findViewById(R.id.tv_share);
        String shareNum = shortVideoDTOEntity.getShareNum();
        if (!TextUtils.isEmpty(shareNum)) {
            if (Long.valueOf(shareNum) > 10000) {
                shareNumText.setVisibility(View.VISIBLE);
                shareNumText.setText(SysUtils.getTwoPoint(Long.valueOf(shareNum) / 10000) + "W+");
            } else if (shareNum.equals("0")) {
                shareNumText.setVisibility(View.GONE);
            } else {
                shareNumText.setVisibility(View.VISIBLE);
                shareNumText.setText(shareNum);
            }
        } else {
            shareNumText.setVisibility(View.GONE);
            shortVideoDTOEntity.setShareNum("0");
        }

        ImageView goodsPicView = (ImageView) parentView.findViewById(R.id.iv_goods_pic);
        // The goods icon appears for a DETAIL jump with a busId, or for a FOODVIDEO entry.
        // onGoodsClick branches on the same jump type and type values.
        if ((!TextUtils.isEmpty(shortVideoDTOEntity.getJumpType()) && shortVideoDTOEntity.getJumpType().equals("DETAIL") && !TextUtils.isEmpty(shortVideoDTOEntity.getBusId())) ||
                (!TextUtils.isEmpty(shortVideoDTOEntity.getType()) && shortVideoDTOEntity.getType().equals("FOODVIDEO"))) {
            goodsPicView.setVisibility(View.VISIBLE);
        } else {
            goodsPicView.setVisibility(View.GONE);
        }

        TextView locationText = (TextView) parentView.findViewById(R.id.tv_location);
        if (!TextUtils.isEmpty(shortVideoDTOEntity.getLocation())) {
            locationText.setVisibility(View.VISIBLE);
            locationText.setText(shortVideoDTOEntity.getLocation());
        } else {
            // INVISIBLE keeps the layout space of the location, title and description when they
            // are empty, so the views around them keep their places.
            locationText.setVisibility(View.INVISIBLE);
        }
        TextView userNameText = (TextView) parentView.findViewById(R.id.tv_user_name);
        if (!TextUtils.isEmpty(shortVideoDTOEntity.getUserDesc())) {
            userNameText.setText(shortVideoDTOEntity.getUserDesc());
        } else {
            userNameText.setText("");
        }

        TextView titleText = (TextView) parentView.findViewById(R.id.tv_title);
        if (!TextUtils.isEmpty(shortVideoDTOEntity.getTitle())) {
            titleText.setVisibility(View.VISIBLE);
            titleText.setText("#" + shortVideoDTOEntity.getTitle() + "#");
        } else {
            titleText.setVisibility(View.INVISIBLE);
        }

        TextView signText = (TextView) parentView.findViewById(R.id.tv_sign);
        if (!TextUtils.isEmpty(shortVideoDTOEntity.getDescriptionStr())) {
            signText.setVisibility(View.VISIBLE);
            signText.setText(shortVideoDTOEntity.getDescriptionStr());
        } else {
            signText.setVisibility(View.INVISIBLE);
        }

        // An empty like flag becomes "0". Later checks treat anything other than "0" as liked, so
        // this makes them see the video as not liked.
        if (TextUtils.isEmpty(shortVideoDTOEntity.isDianZan)) {
            shortVideoDTOEntity.setIsDianZan("0");
        }

        praiseIcon = (ImageView) parentView.findViewById(R.id.iv_praise);
        if (!TextUtils.isEmpty(shortVideoDTOEntity.isDianZan) && shortVideoDTOEntity.isDianZan.equals("0")) {
            if (praiseIcon != null) {
                praiseIcon.setImageResource(R.mipmap.ic_video_detail_default);
            }
        } else {
            if (praiseIcon != null) {
                praiseIcon.setImageResource(R.mipmap.ic_video_play_praise);
            }
        }

        ImageView followImg = (ImageView) parentView.findViewById(R.id.iv_foces);
        // The follow icon shows only for the NO_ATTENTION and NO_LOGIN statuses; any other status,
        // or an empty one, hides it.
        if (!TextUtils.isEmpty(shortVideoDTOEntity.getAuthorAttentionStatus())) {
            if (shortVideoDTOEntity.getAuthorAttentionStatus().equals("NO_ATTENTION") ||
                    shortVideoDTOEntity.getAuthorAttentionStatus().equals("NO_LOGIN")) {
                followImg.setVisibility(View.VISIBLE);
            } else {
                followImg.setVisibility(View.GONE);
            }
        } else {
            followImg.setVisibility(View.GONE);
        }

        TextView musicTitleText = (TextView) parentView.findViewById(R.id.tv_music_title);
        ImageView musicIcon = (ImageView) parentView.findViewById(R.id.iv_music);
        String musicName = "";
        // When the video has music, the names are joined with no separator, and the title and icon
        // become clickable. Without music, the title falls back to the author's userDesc followed
        // by "的视频音乐" and is not clickable.
        if (shortVideoDTOEntity.getMusicRelationList() != null &&
                shortVideoDTOEntity.getMusicRelationList().size() > 0) {
            musicTitleText.setVisibility(View.VISIBLE);
            for (ShortVideoDTOEntity.MusicRelation musicRelation : shortVideoDTOEntity.getMusicRelationList()) {
                musicName += musicRelation.getMusicName();
            }
            musicTitleText.setText(musicName);
            musicTitleText.setClickable(true);
            musicIcon.setClickable(true);
        } else {
            musicTitleText.setClickable(false);
            musicIcon.setClickable(false);
            musicName = shortVideoDTOEntity.getUserDesc() + "的视频音乐";
            musicName.length();
            musicTitleText.setVisibility(View.VISIBLE);
            musicTitleText.setText(musicName);
        }
        // The title is measured and its width is fixed to the text's pixel width minus 10, e.g. a
        // title measuring 180 px is given 170 px.
        int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.AT_MOST);
        int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.AT_MOST);
        musicTitleText.measure(w, h);
        float textSize = musicTitleText.getPaint().measureText(musicName);
        android.view.ViewGroup.LayoutParams layoutParams = musicTitleText.getLayoutParams();
        layoutParams.width = (int) textSize - 10;
        musicTitleText.setLayoutParams(layoutParams);
    }

    /**
     * Music icon of the playing page, set by showCurrentVideo and animated by startMusicAnimation.
     */
    private ImageView musicIcon;

    private void loadFoodVideos() {
        if (apiService == null) {
            apiService = new VideoMusicLoader();
        }
        // Asks for FOODVIDEO items whether type is 美食视频 or 达人食谱, and passes pageNum before
        // pageSize, the reverse of loadVideoList.
        listSubscription = RxHelper.toSubscribe(apiService.loadFoodRecommendations(pageNum, pageSize, "FOODVIDEO"),
                new LoadingSubscriber(getActivity()) {
                    @Override
                    protected void _onNext(Object data) {
                        if (data instanceof FoodPrefectureBean) {
                            FoodPrefectureBean foodPrefectureBean = (FoodPrefectureBean) data;
                            if (foodPrefectureBean == null) return;
                            List<ShortVideoDTOEntity> mList = foodPrefectureBean.list;
                            appendVideos(mList);
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        super._onError(message);
                    }
                }, false);
    }

    /**
     * 加载搜索的视频列表
     */
    public void loadSearchVideos() {
        if (videoService == null) {
            videoService = new MainLoader();
        }
        // Searches SHORTVIDEO items matching content; the response itself is cast to the list that
        // gets appended.
        listSubscription = RxHelper.toSubscribe(videoService.searchVideos(pageNum, pageSize, "SHORTVIDEO", content),
                new LoadingSubscriber(mActivity) {
                    @Override
                    protected void _onNext(Object data) {
                        List<ShortVideoDTOEntity> shortVideoDTOs = (List) data;
                        appendVideos(shortVideoDTOs);
                    }
                    @Override
                    protected void _onError(String message, String messageCode, boolean isShow) {
                        super._onError(message, messageCode, isShow);
                    }
                }, false);
    }

    private void showCurrentVideo(){
        Log.e("短视频:", DFUtils.divide(System.currentTimeMillis() - lastTimestamp, 1000.0) + "s");
        lastTimestamp = System.currentTimeMillis();
        // Binds the current page and its two neighbours once each, since loadedPositions never
        // drops an entry. Landing on page 3 of 10 binds 3, 4 and 2 if they are not bound yet.
        // Later changes to a bound page go through refreshCounts.
        if(!loadedPositions.contains(currentPosition)){
            loadedPositions.add(currentPosition);
            bindItemView(currentPosition);
        }
        // The neighbour checks keep the indexes within 0 and size-1, so the first and last pages
        // bind only one neighbour.
        if(((currentPosition + 1) < videoList.size()) && !loadedPositions.contains(currentPosition + 1)){
            loadedPositions.add(currentPosition + 1);
            bindItemView(currentPosition + 1);
        }
        if(((currentPosition -1) >= 0) && !loadedPositions.contains(currentPosition - 1)){
            loadedPositions.add(currentPosition - 1);
            bindItemView(currentPosition - 1);
        }
        Log.e("短视频:", DFUtils.divide(System.currentTimeMillis() - lastTimestamp, 1000.0) + "s");
        lastTimestamp = System.currentTimeMillis();

        //把videoView添加到对应的视频容器中
        View parentView = pageViews.get(currentPosition);
        // The container, cover and music icon are looked up again for the selected page.
        FrameLayout container = (FrameLayout) parentView.findViewById(R.id.container);
        coverImage = (ImageView) parentView.findViewById(R.id.cover_img);
        musicIcon = (ImageView) parentView.findViewById(R.id.iv_music);

        videoController.setSelect(false);
        // The controller's thumbnail loads the cover URL with bg_video as both placeholder and
        // error image. It bypasses the memory cache but caches on disk, and shows a 0.2-size
        // thumbnail first.
        if (videoController.getThumb() != null) {
            GlideHelper2.withActivity(mActivity)
                    .asDrawable()
                    .load(videoList.get(currentPosition).getHeadImgUrl())
                    .placeholder(R.mipmap.bg_video)
                    .skipMemoryCache(true)
                    .error(R.mipmap.bg_video)
                    .thumbnail(0.2f)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(videoController.getThumb());
        }

        // removeAllViews empties the player's former parent completely, not only the player,
        // before the player joins the new container.
        ViewGroup parent = (ViewGroup) videoView.getParent();
        if (parent != null) {
            parent.removeAllViews();
        }

        container.addView(videoView);
        // Playback starts right after the URL is set; looping comes from the PlayerConfig built in
        // initPlayer.
        videoView.setUrl(videoList.get(currentPosition).getAddressUrl());

        videoView.setScreenScale(0);
        videoView.start();

        // Recorded so that a later settle on this same page does not restart playback. The play
        // icon is hidden because playback starts here.
        playedPosition = currentPosition;
        detachPlaceholder();

        // Wires the buttons for this page, then counts and reports the play. reportBrowse reads
        // the player's duration and position right after start().
        bindActionViews();
        reportBrowse();
    }

    public void stopMusicAnimation(){
        // Cancels both animations and clears them to null; the null values are what let
        // startMusicAnimation run again.
        if(particleSystem != null){
            particleSystem.cancel();
            particleSystem = null;
        }

        if(musicRotation != null){
            musicRotation.cancel();
            musicRotation = null;
        }
    }

    public void startMusicAnimation(){
        if(musicIcon != null){
            // Starts only when neither animation exists. The icon's screen position is taken now,
            // but its size and the animations wait for the next global layout, whose listener
            // removes itself on its first call.
            if(musicRotation == null && particleSystem == null) {
                ViewTreeObserver observer = musicIcon.getViewTreeObserver();
                location = new int[2];
                musicIcon.getLocationOnScreen(location);
                //使用ViewTreeObserver监听view布局完成的事件,完成后再启动动画
                observer.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        if(musicIcon != null){
                            musicIcon.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                            musicWidth = musicIcon.getWidth();
                            musicHeight = musicIcon.getHeight();

                            if(musicRotation != null){
                                musicRotation.cancel();
                            }
                            musicRotation = null;

                            if(particleSystem != null){
                                particleSystem.cancel();
                            }
                            particleSystem = null;

                            // Turns the icon from 0 to 359 degrees about its centre every 2000 ms
                            // at linear speed, repeating without end.
                            musicRotation  = new RotateAnimation(0, 359, Animation.RELATIVE_TO_SELF,
                                    0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                            musicRotation.setDuration(2000);
                            musicRotation.setRepeatCount(Animation.INFINITE);
                            musicRotation.setRepeatMode(Animation.RESTART);
                            LinearInterpolator linearInterpolator = new LinearInterpolator();
                            musicRotation.setInterpolator(linearInterpolator);
                            musicIcon.startAnimation(musicRotation);

                            // At most 5 particles, each living 2500 ms and fading over its last
                            // 1000 ms. They are emitted one per second from the bottom centre of
                            // the icon: with the icon at (600, 1400) and 80x80 in size, they start
                            // at (640, 1480).
                            particleSystem = new ParticleSystem(mActivity, 5, R.mipmap.dspyff2, 2500L)
                                    .setSpeedModuleAndAngleRange(0.02f, 0.03f, -145, -135).setRotationSpeed(30f)
                                    .setAcceleration(0f, 90)
                                    .setScaleRange(0.4f, 0.5f)
                                    .setFadeOut(1000L);
                            particleSystem.emit(location[0] + musicWidth / 2, location[1] + musicHeight, 1);
                        }
                    }
                });
            }
        }
    }

    private void bindActionViews(){
        // Wires the selected page's buttons and captures its entity now, so later clicks act on
        // this video. The comment field gets TYPE_NULL, so tapping it opens the comment list
        // without the soft keyboard. Following needs a stored user-info entry; without one, the
        // login route opens.
        final ShortVideoDTOEntity videoDTOEntity = videoList.get(currentPosition);
        praiseIcon = (ImageView) pageViews.get(currentPosition).findViewById(R.id.iv_praise);
        praiseIcon.setOnClickListener(view -> onPraiseClick(view));

        shareLayout = (LinearLayout) pageViews.get(currentPosition).findViewById(R.id.ll_share);
        shareLayout.setOnClickListener((view)->onShareClick(view));

        commentLayout = (LinearLayout) pageViews.get(currentPosition).findViewById(R.id.ll_comment);
        commentLayout.setOnClickListener(view -> onCommentClick(videoDTOEntity, view));

        commentEdit = (EditText) pageViews.get(currentPosition).findViewById(R.id.edt_comment);
        commentEdit.setInputType(InputType.TYPE_NULL);
        commentEdit.setOnClickListener(view -> openComments(videoDTOEntity,view));

        avatarView = (ImageView) pageViews.get(currentPosition).findViewById(R.id.iv_avatar);
        avatarView.setOnClickListener(view -> onAvatarClick(videoDTOEntity, view));

        goodsPicView = (ImageView) pageViews.get(currentPosition).findViewById(R.id.iv_goods_pic);
        goodsPicView.setOnClickListener(view -> onGoodsClick(videoDTOEntity,view));

        followView = (ImageView) pageViews.get(currentPosition).findViewById(R.id.iv_foces);
        followView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Hawk.get("com.calnelia.dcpro.utils.Constants_USerInfo_Key") == null) {
                    ARouter.getInstance().build("/login/LoginActivity").navigation();
                } else {
                    followAuthor(videoDTOEntity);
                }
            }
        });
    }

    private void onPraiseClick(View view) {
        // Needs a stored user-info entry, otherwise the login route opens. Within 1200 ms of the
        // last accepted tap nothing happens; otherwise a "0" flag sends a like and any other flag
        // sends an unlike.
        if (Hawk.get("com.calnelia.dcpro.utils.Constants_USerInfo_Key") == null) {
            ARouter.getInstance().build("/login/LoginActivity").navigation();
        } else {
            if(System.currentTimeMillis() - lastPraiseTime < 1200){
                return;
            }
            lastPraiseTime = System.currentTimeMillis();
            if (!TextUtils.isEmpty(videoList.get(currentPosition).getIsDianZan()) && videoList.get(currentPosition).getIsDianZan().equals("0")) {
                likeAction = "点赞";
            } else {
                likeAction = "取消点赞";
            }
            sendVideoAction(likeAction, currentPosition);
        }
    }

    private void onShareClick(View view) {
        sharePopup = new SharePopupWindow(mActivity, new ShareClickListener(videoList.get(currentPosition)));
        sharePopup.showAtLocation(view,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    private void onCommentClick(ShortVideoDTOEntity videoDTOEntity, View view) {
        // Opens the comment list for this video with its count, defaulting to "0". The count
        // listener updates the entity and the counts only if this page is still the current one
        // when the count changes.
        Bundle bd = new Bundle();
        bd.putInt("position", currentPosition);
        bd.putString("commentNum", TextUtils.isEmpty(videoDTOEntity.getCommentNum()) ? "0" : videoDTOEntity.getCommentNum());
        bd.putSerializable("bean", videoDTOEntity);
        VedioCommentListFragment fragment = new VedioCommentListFragment();
        fragment.setArguments(bd);
        fragment.show(getChildFragmentManager(), "dialog");
        fragment.setCommentCountListener(new VedioCommentListFragment.CommentCountListener() {
            @Override
            public void onCommentCountChanged(String count, int pos) {
                if (pos == currentPosition) {
                    videoDTOEntity.setCommentNum(count);
                    refreshCounts(currentPosition);
                }
            }
        });
    }

    private void openComments(final ShortVideoDTOEntity videoDTOEntity, View view) {
        // Opens the same dialog as onCommentClick but registers no count listener, so comment
        // changes made from here do not update this page's count.
        Bundle bd = new Bundle();
        bd.putInt("position", currentPosition);
        bd.putString("commentNum", TextUtils.isEmpty(videoDTOEntity.getCommentNum()) ? "0" : videoDTOEntity.getCommentNum());
        bd.putSerializable("bean", videoDTOEntity);
        VedioCommentListFragment fragment = new VedioCommentListFragment();
        fragment.setArguments(bd);
        fragment.show(getChildFragmentManager(), "dialog");
    }

    private static void onAvatarClick(ShortVideoDTOEntity videoDTOEntity, View view) {
        String userId = videoDTOEntity.getUserId();
        // A null or empty author id is passed on as an empty string.
        userId = TextUtils.isEmpty(userId) ? "" : userId;

        ARouter.getInstance().build("/video/personal/VideoPersonCenterActivity")
                .withString("userId", userId)
                .greenChannel()
                .navigation();
    }


    private void onGoodsClick(ShortVideoDTOEntity videoDTOEntity, View view) {
        // Food videos open the recipe detail page by video id, DETAIL jumps fetch the commodity by
        // busId, and other entries do nothing.
        if (!TextUtils.isEmpty(videoDTOEntity.getType()) && videoDTOEntity.getType().equals("FOODVIDEO")) {
            ARouter.getInstance().build("/core/SingleFragmentActivity").withString("FRAGMENT_NAME", "/main/food/detail/RecipeDetailFragment")
                    .withString("videoId", videoDTOEntity.getId())
                    .greenChannel()
                    .navigation();
        } else {
            if (!TextUtils.isEmpty(videoDTOEntity.getJumpType()) && videoDTOEntity.getJumpType().equals("DETAIL")) {
                openGoodsDetail(videoDTOEntity.getBusId());
            }
        }
    }

    private void openGoodsDetail(String busId) {
        if (apiService == null) {
            apiService = new VideoMusicLoader();
        }
        busId = TextUtils.isEmpty(busId) ? "" : busId;
        RxHelper.toSubscribe(apiService.getCommodityById(busId),
                new LoadingSubscriber(getActivity()) {
                    @Override
                    protected void _onNext(Object data) {
                        if (data instanceof FarmerGoodDetail) {
                            FarmerGoodDetail farmerGoodDetail = (FarmerGoodDetail) data;
                            // The buy dialog opens only for the statuses PRESELL, UNDER_WAY and
                            // ON; any other status shows the server's status hint as a toast.
                            if (farmerGoodDetail.getStatus().equals("PRESELL") || farmerGoodDetail.getStatus().equals("UNDER_WAY")
                                    || farmerGoodDetail.getStatus().equals("ON")) {
                                showBuyDialog(farmerGoodDetail);
                            } else {
                                ShortVideoPlayFragment2.this.toast(farmerGoodDetail.getStatusHint());
                            }
                        }
                    }

                    @Override
                    protected void _onError(String message, String messageCode, boolean isShow) {
                        super._onError(message, messageCode, isShow);
                    }
                }, true);
    }

    private void showBuyDialog(FarmerGoodDetail farmerGoodDetail) {
        VideoBuyFragment fragment = new VideoBuyFragment();
        Bundle bd = new Bundle();
        bd.putSerializable("farmerGoodDetail", farmerGoodDetail);
        fragment.setArguments(bd);
        fragment.show(getChildFragmentManager(), "buy");
    }

    /**
     * 用户关注
     */
    private void followAuthor(ShortVideoDTOEntity shortVideoDTOEntity) {
        if (apiService == null) {
            apiService = new VideoMusicLoader();
        }
        // Follows the video's author. A normal response and the "detail is null" error both count
        // as success: a toast, an event chosen by type (FollowEvent for 点频/附近, AttentionEvent for
        // 美食视频, AttentionEvent2 for 作品/喜欢), and hiding the follow icon. The events use
        // currentPosition and followView as they are when the response arrives.
        RxHelper.toSubscribe(apiService.updateAttention(shortVideoDTOEntity.getUserId(), "attention"),
                new LoadingSubscriber(mActivity) {
                    @Override
                    protected void _onNext(Object data) {
                        ToastUtils.showNormalShort(mActivity, "关注成功!");

                        if (!TextUtils.isEmpty(type) && (type.equals("点频") || type.equals("附近"))) {
                            EventBus2.post(new EventMessages.FollowEvent(currentPosition));
                        } else if (!TextUtils.isEmpty(type) && type.equals("美食视频")) {
                            EventBus2.post(new EventMessages.AttentionEvent(currentPosition));
                        } else if(!TextUtils.isEmpty(type) && (type.equals("作品") || type.equals("喜欢"))){
                            EventBus2.post(new EventMessages.AttentionEvent2(currentPosition));
                        }

                        followView.setVisibility(View.GONE);
                    }

                    @Override
                    protected void _onError(String message, String messageCode, boolean isShow) {
                        if (message.equals("detail is null")) {
                            ToastUtils.showNormalShort(mActivity, "关注成功!");

                            if (!TextUtils.isEmpty(type) && (type.equals("点频") || type.equals("附近"))) {
                                EventBus2.post(new EventMessages.FollowEvent(currentPosition));
                            } else if (!TextUtils.isEmpty(type) && type.equals("美食视频")) {
                                EventBus2.post(new EventMessages.AttentionEvent(currentPosition));
                            } else if(!TextUtils.isEmpty(type) && (type.equals("作品") || type.equals("喜欢"))) {
                                EventBus2.post(new EventMessages.AttentionEvent2(currentPosition));
                            }

                            followView.setVisibility(View.GONE);
                        } else {
                            // An already-followed reply, matched by its message or by code "101",
                            // gets its own toast; any other error uses the default handling.
                            if (message.equals("操作失败，已经关注了这个用户") || messageCode.equals("101")) {
                                ShortVideoPlayFragment2.this.toast("您已关注该用户");
                            } else {
                                super._onError(message, messageCode, isShow);
                            }
                        }
                    }
                }, false);
    }

    private void reportBrowse() {
        if (videoList == null || videoList.size() == 0) {
            return;
        }
        ShortVideoDTOEntity shortVideoDTOEntity = videoList.get(currentPosition);
        if (shortVideoDTOEntity == null) {
            return;
        }
        try {
            // Counts the play locally first: "41" becomes "42", while a missing or non-numeric
            // count throws and is reset to "1". refreshCounts then shows the new value.
            int browseNum = Integer.parseInt(shortVideoDTOEntity.browse) + 1;
            videoList.get(currentPosition).setBrowse(browseNum + "");
        } catch (Exception e) {
            videoList.get(currentPosition).setBrowse(1 + "");
        }
        refreshCounts(currentPosition);

        String token = "";
        // Picks the token: the TokenId entry when logged out, the Pri_TokenId entry when logged
        // in. A non-empty registration ID from JPushInterface replaces either one.
        if (Hawk.get("com.calnelia.dcpro.utils.Constants_USerInfo_Key") == null) {
            if (Hawk.contains("com.calnelia.dcpro.utils.Constants_TokenId_Key")) {
                token = (String) Hawk.get("com.calnelia.dcpro.utils.Constants_TokenId_Key");
            }
        } else {
            if (Hawk.contains("com.calnelia.dcpro.utils.Constants_Pri_TokenId_Key")) {
                token = (String) Hawk.get("com.calnelia.dcpro.utils.Constants_Pri_TokenId_Key");
            }
        }
        if (!TextUtils.isEmpty(JPushInterface.getRegistrationID(mActivity.getApplicationContext()))) {
            token = JPushInterface.getRegistrationID(mActivity.getApplicationContext());
        }

        ShortVideoDTOEntity shortVideoDTOEntity1 = videoList.get(currentPosition);
        if (shortVideoDTOEntity1 == null) {
            return;
        }
        // Missing fields are sent as empty strings. extra2 and the last argument are always empty,
        // and the platform is "app".
        String userDesc = !TextUtils.isEmpty(shortVideoDTOEntity1.userDesc) ? shortVideoDTOEntity1.userDesc : "";
        String busId = !TextUtils.isEmpty(shortVideoDTOEntity1.getId()) ? shortVideoDTOEntity1.getId() : "";
        String busType = !TextUtils.isEmpty(shortVideoDTOEntity1.getType()) ? shortVideoDTOEntity1.getType() : "";
        String extra1 = !TextUtils.isEmpty(shortVideoDTOEntity1.getVideoLabel()) ? shortVideoDTOEntity1.getVideoLabel() : "";
        String extra2 = "";

        //上报浏览量
        reportPlayEvent(token, userDesc, busId, busType, extra1, extra2,
                !TextUtils.isEmpty(shortVideoDTOEntity1.getAddressUrl()) ? shortVideoDTOEntity1.getAddressUrl() : "",
                String.valueOf(videoView.getDuration()), String.valueOf(videoView.getCurrentPosition()),
                "app", !TextUtils.isEmpty(shortVideoDTOEntity1.souce) ? shortVideoDTOEntity1.souce : "", "");
    }

    private void reportPlayEvent(String token, String nickName, String busId, String busType, String extra1,
                                 String extra2, String videoUrl, String totalTime, String curPlayTime, String platform, String areaType, String extra3) {
        if (apiService == null) {
            apiService = new VideoMusicLoader();
        }
        // Passes every argument through unchanged and in the same order; the response is not used.
        reportSubscription = RxHelper.toSubscribe(apiService.recordVideoPlay(token, nickName, busId, busType, extra1,
                extra2, videoUrl, totalTime, curPlayTime, platform, areaType, extra3),
                new LoadingSubscriber(mActivity) {
                    @Override
                    protected void _onNext(Object data) {
                        if(reportSubscription != null && reportSubscription.isUnsubscribed()){
                            reportSubscription.unsubscribe();
                        }
                    }

                    @Override
                    protected void _onError(String message, String messageCode, boolean isShow) {
                        if(reportSubscription != null && reportSubscription.isUnsubscribed()){
                            reportSubscription.unsubscribe();
                        }
                    }
                }, false);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses the player and empties the controller's play container, which also takes out the
        // play icon if it is attached there.
        if (videoView != null) {
            videoView.pause();
        }
        if (videoController != null && videoController.getPlayContainer() != null) {
            videoController.getPlayContainer().removeAllViews();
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
        // Tears down the screen: cancels a pending list request, releases the player, stops the
        // music animations, and pauses Glide. Glide's memory cache is cleared unless the activity
        // is finishing, and then both lists are cleared and set to null.
        super.onDestroyView();

        Log.e("短视频：", "onDestroyView()");
        if (listSubscription != null && !listSubscription.isUnsubscribed()) {
            listSubscription.unsubscribe();
        }
        videoView.release();

        stopMusicAnimation();
        initialized = false;

        Glide.with(this).pauseRequests();
        if (getActivity() != null && !getActivity().isFinishing()) {
            Glide.get(getActivity().getApplicationContext()).clearMemory();
        }

        if (videoList != null) {
            videoList.clear();
            videoList = null;
        }
        if (pageViews != null) {
            pageViews.clear();
            pageViews = null;
        }
        System.gc();
    }

    //音乐图标动画效果
    public ParticleSystem particleSystem;
    /**
     * Running music animations; null means not running, which startMusicAnimation checks.
     */
    public RotateAnimation musicRotation;
    /**
     * Screen position of the music icon, taken when the animation is requested. Width and height
     * are read once layout completes, and the three values together place the particle emitter.
     */
    int[] location;
    int musicWidth;
    int musicHeight;

    /**
     * Holds the entity of the page the share popup was opened on, so each action applies to that
     * video. Each tap first dismisses the popup and restores the window alpha to 1.
     */
    public class ShareClickListener implements View.OnClickListener {
        public ShortVideoDTOEntity entity;

        public ShareClickListener(ShortVideoDTOEntity entity) {
            this.entity = entity;
        }

        @Override
        public void onClick(View v) {
            sharePopup.dismiss();
            // 取消蒙版效果
            sharePopup.setWindowAlpha(mActivity, 1f);
            switch (v.getId()) {
                case R.id.download:
                    downloadVideo(entity);
                    break;
                case R.id.link:
                    ClipboardManager cmb = (ClipboardManager) mActivity.getSystemService(Context.CLIPBOARD_SERVICE);
                    // The link is copied only when the video URL is not empty.
                    if (!TextUtils.isEmpty(entity.getAddressUrl())) {
                        cmb.setText(entity.getAddressUrl());
                        Toast.makeText(DcjrApplication.getContext(), "链接已复制成功！", Toast.LENGTH_SHORT).show();
                    }
                    break;
                case R.id.pengyouquan:
                    shareVideoWith(entity, SHARE_MEDIA.WEIXIN_CIRCLE);
                    break;
                case R.id.weixinghaoyou:
                    shareVideoWith(entity, SHARE_MEDIA.WEIXIN);
                    break;
                case R.id.report:
                    // Reporting needs a stored user-info entry; it opens the report page with the
                    // video id as busId.
                    if (Hawk.get("com.calnelia.dcpro.utils.Constants_USerInfo_Key") == null) {
                        ARouter.getInstance().build("/login/LoginActivity").navigation();
                    } else {
                        ARouter.getInstance().build("/core/SingleFragmentActivity").withString("FRAGMENT_NAME",
                                "/report/ReportFragment").withString("busId", entity.getId()).greenChannel().navigation();
                    }
                    break;
                default:
                    break;
            }
        }
    }

    private void shareVideoWith(ShortVideoDTOEntity entity, SHARE_MEDIA media) {
        // The share key is cloud_food_video_share for FOODVIDEO entries and
        // cloud_short_video_share for all others. The success callback reports back with the same
        // key and id, while errors, cancels and starts are ignored.
        String busId = TextUtils.isEmpty(entity.getId()) ? "" : entity.getId();
        ShareUtil.getInstance().Share(mActivity, (!TextUtils.isEmpty(entity.getType()) && entity.getType().equals("FOODVIDEO")) ? "cloud_food_video_share" : "cloud_short_video_share",
                busId, media, ComplianceHelper.getInstance().getSingleKey("PLATFORM_WEIXIN"), new ShareUtil.OnShareListener() {
            @Override
            public void onResult(SHARE_MEDIA share_media) {
                ShareUtil.getInstance().ShareSccess(mActivity, TextUtils.isEmpty(entity.getId()) ? "" : entity.getId(),
                        ((!TextUtils.isEmpty(entity.getType()) && entity.getType().equals("FOODVIDEO")) ? "cloud_food_video_share" : "cloud_short_video_share"));
            }

            @Override
            public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media) {
            }

            @Override
            public void onStart(SHARE_MEDIA share_media) {
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventMessages.PlayStateChanged change) {
        // Starts the music animation only while the player is playing and the activity is not
        // finishing; any other event stops it.
        if(!mActivity.isFinishing() && change.isPlaying){
            startMusicAnimation();
        }else{
            stopMusicAnimation();
        }
    }

}
