/*
 * Plays a list of short videos in a full-screen vertical pager, one page at a time, moving one
 * shared player view into whichever page is selected. The list comes from a JSON string, a
 * serialized extra or a memory-cache entry. More items are fetched by list type when the last page
 * is reached, and pageViews is kept index-aligned with videoList while loadedPositions marks which
 * pages have been bound. Player state callbacks feed a per-user watch record stored with greenDAO
 * and reported to the server, and a broadcast receiver shows watched-time hints. The page also
 * handles likes, follows, comments, sharing, downloads, an activity banner and progress from a
 * bound upload service.
 */
package com.calnelia.dcw.view.main.point.player;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.support.v4.view.ViewPager;
import android.text.InputType;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.minovik.module_compliance.ComplianceHelper;
import com.calnelia.dcw.R;
import com.calnelia.dcw.application.DailyTaskManager;
import com.calnelia.dcw.application.DcjrApplication;
import com.calnelia.dcw.api.banner.SignLoader;
import com.calnelia.dcw.api3.VideoMusicLoader;
import com.calnelia.dcw.api.video.MainLoader;
import com.calnelia.dcw.base.BaseActivity;
import com.calnelia.dcw.bean.greendao.User;
import com.calnelia.dcw.bean.greendao.VideoRecordInfo;
import com.calnelia.dcw.bean.main.PublishVideoRequestDto;
import com.calnelia.dcw.bean.music.MusicVideoListBean;
import com.calnelia.dcw.bean.share.LocBean;
import com.calnelia.dcw.bean.sign.ActInfoBean;
import com.calnelia.dcw.bean.sign.SignDailyTask;
import com.calnelia.dcw.bean.video.FarmerGoodDetail;
import com.calnelia.dcw.bean.video.FoodPrefectureBean;
import com.calnelia.dcw.bean.video.ShortVideoDTOEntity;
import com.calnelia.dcw.bean.video.VideoListBean;
import com.calnelia.dcw.bean.video.VideoWorksBean;
import com.calnelia.dcw.recorddb.UserDao;
import com.calnelia.dcw.recorddb.VideoRecordInfoDao;
import com.calnelia.dcw.utils.BannerGlideImageLoader;
import com.calnelia.dcw.utils.DFUtils;
import com.calnelia.dcw.utils.MemoryCacheManager;
import com.calnelia.dcw.utils.ShareUtil;
import com.calnelia.dcw.view.main.point.LongPressTouchListener;
import com.calnelia.dcw.view.main.point.SharePopupWindow;
import com.calnelia.dcw.view.main.point.VideoBuyFragment;
import com.calnelia.dcw.view.main.point.VideoCommentFragment;
import com.calnelia.dcw.widget.short_video.DouYinController;
import com.calnelia.dcw.widget.short_video.VerticalViewPager;
import com.calnelia.framework.GlideHelper2;
import com.calnelia.framework.event.EventBus2;
import com.calnelia.framework.event.EventMessages;
import com.calnelia.framework.http.LoadingSubscriber;
import com.calnelia.framework.http.RxHelper;
import com.calnelia.framework.user.UserBean;
import com.calnelia.framework.utils.DateHelper;
import com.calnelia.framework.utils.GlideHelper;
import com.calnelia.framework.utils.StringUtils;
import com.calnelia.framework.utils.SysUtils;
import com.calnelia.framework.utils.ToastUtils;
import com.dueeeke.videoplayer.player.IjkVideoView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.plattysoft.leonids.ParticleSystem;
import com.orhanobut.hawk.Hawk;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;

import rx.Subscription;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Stack;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.greendao.query.Query;

/**
 * 短视频播放页面
 */
@Route(path = "/video/person/player/ShortVideoPlayActivity")
public class ShortVideoPlayActivity extends BaseActivity {

    /**
     * Action the MsgReceiver is registered for in registerMsgReceiver; senders put a long "time"
     * extra on broadcasts with this action.
     */
    public static final String receiverAction = "com.calnelia.dcw.Message.RECEIVER";

    @OnClick(R.id.back)
    void back() {
        onBackPressed();
    }

    /**
     * Index of the page to open first. A value of -1 keeps the pager on page 0 without calling
     * setCurrentItem, as handled in initVerticalPager.
     */
    @Autowired(name = "position")
    int position;
    /**
     * Page number of the list already shown. loadMoreVideos increments it before every fetch, so
     * with the default of 1 the first fetch asks for page 2 with pageSize items.
     */
    @Autowired(name = "pageNum")
    int pageNum = 1;
    private int pageSize = 5;
    /**
     * Picks the loader used by loadMoreVideos and the EventBus2 events that like and follow
     * results post back to the list that opened this page. Null or unknown values turn off loading
     * more.
     */
    @Autowired(name = "type")
    String listType;
    @Autowired(name = "userId")
    String userId;
    @Autowired(name = "content")
    String searchContent;
    /**
     * JSON array of ShortVideoDTOEntity. When present it is used instead of the "list" extra, but
     * a non-empty memory-cache entry under cacheKey replaces both.
     */
    @Autowired(name = "data")
    String jsonData;
    /**
     * Used only by loadMusicVideos, for the "跟拍页" list type.
     */
    @Autowired(name = "musicId")
    String musicId;

    // 缓存的key，通过页面传入
    @Autowired(name = "test")
    String cacheKey;

    // 来源页面
    @Autowired(name = "where")
    String source;

    @BindView(R.id.vertical_view_pager)
    VerticalViewPager mVerticalViewpager;
    /**
     * Updated by onPageSelected and by onPublished. Most handlers index videoList and pageViews
     * with it.
     */
    public int mCurrentItem;//记录当前播放item 不一定是正在播放
    /**
     * Set at the end of playCurrentVideo. onPageScrollStateChanged compares it with mCurrentItem
     * so it does not restart the video that is already playing.
     */
    public int mPlayingPosition;//记录正在播放视频
    /**
     * Replaced as a whole by loadIntentData, grown by appendVideos and onPublished, and set to
     * null in onDestroy. Its indexes match pageViews one to one.
     */
    List<ShortVideoDTOEntity> videoList = new LinkedList<>();// 短视频bean
    /**
     * One inflated item_short_video_play view per entry of videoList, at the same index. The views
     * start empty and are filled lazily by bindItemView.
     */
    List<View> pageViews = new LinkedList<>();
    private VideoPagerAdapter pagerAdapter; //数据适配器
    private DouYinController controller; // 控制器
    private IjkVideoView player; // 视频播放器
    private LayoutInflater inflater; //布局加载器
    /**
     * These widget fields point at the page that is currently playing. bindPageControls reassigns
     * them each time playback moves to another page.
     */
    private ImageView praiseIcon, coverImg;
    private TextView praiseNumView, playNumView;
    private LinearLayout shareLayout, commentLayout;
    private EditText commentEdit;
    /**
     * playIcon is created once in initPlayIcon and then moved in and out of the controller's play
     * container. thumbImage is taken from the controller on the first play and reused afterwards.
     */
    private ImageView avatarView, goodsPicView, followIcon, playIcon, thumbImage;
    //分享
    private SharePopupWindow sharePopup;
    public String latitude = ""; //当前位置纬度
    public String longitude = "";//当前位置经度
    /**
     * Time of the last accepted like-button tap, used for a 1200 ms debounce in onPraiseClick.
     */
    long lastClickTime = 0;
    /**
     * Time of the last double-tap like, used for a 600 ms debounce. Zero means no double-tap has
     * happened yet.
     */
    long lastLikeTime = 0;
    MainLoader searchApi;
    Subscription listSubscription;
    VideoMusicLoader videoApi;
    private SignLoader activityService;
    /**
     * Like action last chosen by onPraiseClick, either "点赞" or "取消点赞", and passed on to
     * togglePraise.
     */
    public String type;
    public boolean isIdle = false;
    private String TAG = ShortVideoPlayActivity.class.getSimpleName();
    private long startTime = 0;
    private VideoRecordInfoDao recordDao;
    private UserDao userDao;
    private VideoRecordInfo recordInfo;
    /**
     * Row id of the logged-in user in the local User table, set by initUserRecord. While it is
     * null, onPlayStatusChanged records nothing.
     */
    private Long dbUserId;
    /**
     * Whole seconds last computed by reportPlayRecord. saveRecord2 reads it right after that call
     * to fill the service intent, so it keeps its old value when reportPlayRecord returns early.
     */
    private int watchSeconds;//多久时长
    /**
     * Player state from the previous status callback. onPlayStatusChanged compares it with the new
     * state to detect that playback has left the playing state.
     */
    private int playStatus;//记录上一次播放状态
    /**
     * Static, so every instance of this activity shares it. PlayTimeTask and onDestroy both clear
     * all of its pending callbacks and messages.
     */
    public static Handler mHandler = new Handler();
    /**
     * Video id from the previous status callback. When a callback arrives for a different id,
     * playback has moved to another video and saveRecord2 runs.
     */
    private String currentVideoId; //记录播放过的视频id
    Subscription saveSubscription;//上传播放记录
    LocBean location;
    @BindView(R.id.banner)
    Banner mBanner;
    /**
     * Image URLs fed to the banner. showBanner only ever appends to this list.
     */
    private List<String> bannerImages = new ArrayList<>();
    @BindView(R.id.rl_upload_container)
    RelativeLayout rlUploadContainer; // 上传进度条的容器
    @BindView(R.id.pb_upload_progress)
    ProgressBar pbUploadProgress;
    @BindView(R.id.tv_upload_progress)
    TextView tvUploadProgress;// 上传进度条百分比
    @BindView(R.id.iv_upload_cover)
    ImageView ivUploadCover; // 已上传的视频封面
    /**
     * Set once the upload service connects. It is used to start the upload and to attach
     * actListener.
     */
    private UploadVideoManager.UploadBinder uploadBinder;
    @BindView(R.id.ll_time)
    RelativeLayout llTime;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.bg_time_view)
    View bgTimeView;
    MsgReceiver msgReceiver;
    // 播放状态监听
    public DouYinController.PlayStatusListener statusListener = (status, percentage) -> onPlayStatusChanged(status, percentage);
    /**
     * 服务连接
     */
    private ServiceConnection uploadConnection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // The cast expects the local binder returned by UploadVideoManager. A null binder
            // skips both calls below.
            uploadBinder = (UploadVideoManager.UploadBinder) service;
            if (uploadBinder != null) {
                // The upload starts only once the connection exists, and then the listener is
                // attached to receive progress and the published result.
                uploadBinder.startUpload();
                uploadBinder.setListener(actListener);
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {

        }
    };
    /**
     * Callbacks from the upload service. Each one checks isFinishing first, so callbacks that
     * arrive after the activity starts finishing have no effect.
     */
    public UploadVideoManager.UploadListener actListener = new UploadVideoManager.UploadListener() {
        @Override
        public void onUploadFailed() { // 上传失败
            if (!isFinishing()) {
                Log.e(TAG, "uploadVideoFailure()");
            }
        }

        @Override
        public void onProgress(double percent) { // 进度
            if (!isFinishing()) {
                Log.e(TAG, "percent:" + percent);
                // Progress may arrive off the main thread, so the view update is posted with
                // runOnUiThread.
                runOnUiThread(() -> updateProgress(percent));
            }
        }

        private void updateProgress(double p) {
            // Turns the 0..1 fraction into a percentage. For example, 0.375 becomes 37.5: it is
            // shown as text through DFUtils.decimalFormat and set on the bar as 37 after the int
            // cast.
            p *= 100;
            String progress = DFUtils.decimalFormat(p) + "%";
            tvUploadProgress.setText(String.format("正在上传视频，进度%s", progress));
            pbUploadProgress.setProgress((int) p);
        }

        @Override
        public void onPublished(ShortVideoDTOEntity dto) { // 视频发布成功
            if (!isFinishing()) {
                Log.e(TAG, "queryVideoDetailSuc()");
                // Slides the upload panel 50 px to the right while fading it to transparent. Its
                // visibility is not changed.
                rlUploadContainer.animate().translationX(50);
                rlUploadContainer.animate().alpha(0);
                // The published video goes right after the page being watched. With mCurrentItem
                // at 3, it is inserted at 4 and every later entry moves up by one.
                mCurrentItem++;
                videoList.add(mCurrentItem, dto); //在当前播放视频位置的下一位置插入发布成功的视频
                pageViews.add(mCurrentItem, LayoutInflater.from(ShortVideoPlayActivity.this).inflate(R.layout.item_short_video_play, null));
                // The bound pages from the inserted index on moved one up, and the new page is not
                // bound yet.
                HashSet<Integer> shifted = new HashSet<>();
                // Example: loaded {2, 3, 4} with the new index 4 becomes {2, 3, 5}. Index 4 is
                // then missing from the set, so playCurrentVideo binds the new page when it is
                // shown.
                for (int p : loadedPositions) {
                    shifted.add(p < mCurrentItem ? p : p + 1);
                }
                loadedPositions = shifted;
                // The adapter is handed pageViews again and then notified, so the pager sees the
                // inserted page.
                pagerAdapter.setViews(pageViews);
                pagerAdapter.notifyDataSetChanged();
                // Scrolling to the new page lets the page-change listener set mCurrentItem and,
                // once the scroll settles, start playback there.
                mVerticalViewpager.scrollToPage(mCurrentItem, true);
                // Only the "person" source posts a RefreshEvent, so the personal page list picks
                // up the new video.
                if (!TextUtils.isEmpty(source)) {
                    if (source.equals("person")) { // 个人信息页
                        EventBus2.post(new EventMessages.RefreshEvent());
                    }
                }
            }
        }
    };

    @Override
    protected void initView() {
        super.initView();
        // Injection must happen before loadIntentData, which reads every @Autowired field.
        ARouter.getInstance().inject(this);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Order matters. loadIntentData builds the pager and posts the first playback, and
        // initUserRecord then sets dbUserId before that posted call runs, so the first play status
        // can be recorded.
        loadIntentData();
        initUserRecord();
        loadActivityInfo();
        // The receiver registered here is unregistered in onDestroy.
        registerMsgReceiver();
    }

    private void registerMsgReceiver() {
        msgReceiver = new MsgReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(receiverAction);
        registerReceiver(msgReceiver, intentFilter);
    }

    /**
     * Shows a short "watched N seconds" hint each time a received time value reaches a new
     * 30-second step between 30 and 180, then hides it again.
     */
    public class MsgReceiver extends BroadcastReceiver {

        /**
         * Last time value received. A broadcast carrying the same value is dropped as a repeat.
         */
        private long lastTime;
        /**
         * Index of the last 30-second step shown, so the hint appears once per step.
         */
        private int lastSecond;
        private int intervalSeconds = 30;
        private int hideDelay = 2500;

        @Override
        public void onReceive(Context context, Intent intent) {
            // Any exception from reading the extras or touching the views is caught and ignored
            // inside this block.
            try {
                // A missing extra gives -1, which the range check below then rejects.
                long time = intent.getLongExtra("time", -1);
                if (time == lastTime) {//防止接收到重复的消息
                    return;
                }
                this.lastTime = time;
                // Accepts only values from 30 to 180 inclusive. With intervalSeconds at 30, both
                // 29 and 181 are ignored.
                if (lastTime < intervalSeconds || lastTime > intervalSeconds * 6) {
                    return;
                }
                // Integer division picks the step. For example, 95 gives 3, so the text reads 90
                // seconds; a later 100 also gives 3 and is ignored.
                int currentSecond = (int) (lastTime / intervalSeconds);
                if (currentSecond == lastSecond) {
                    return;
                }
                this.lastSecond = currentSecond;
                if (llTime != null) {
                    // The hint is made visible and animated to full scale, then hidden after
                    // hideDelay.
                    llTime.setVisibility(View.VISIBLE);
                    llTime.animate().scaleX(1f).scaleY(1f).start();
                }
                if (tvTime != null) {
                    tvTime.setText("您已观看" + (int) (lastTime / intervalSeconds) * intervalSeconds + "秒的视频");
                    // Posting waits until the new text has been laid out, so layoutTimeBackground
                    // reads the updated width and height.
                    tvTime.post(() -> layoutTimeBackground());
                }
                if (llTime != null) {
                    // Each accepted step schedules its own hide 2500 ms later.
                    llTime.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (llTime != null) {
                                llTime.setVisibility(View.GONE);
                            }
                        }
                    }, hideDelay);
                }
            } catch (Exception e) {
            }
        }

        private void layoutTimeBackground() {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            // The background is sized to the text plus 12 dp in width and 6 dp in height, and
            // centred in its parent.
            params.width = tvTime.getWidth() + SysUtils.dip2px(ShortVideoPlayActivity.this, 12);
            params.height = tvTime.getHeight() + SysUtils.dip2px(ShortVideoPlayActivity.this, 6);
            params.addRule(RelativeLayout.CENTER_IN_PARENT);
            if (bgTimeView != null) {
                bgTimeView.setLayoutParams(params);
            }
        }
    }

    /**
     * 初始化播放器
     */
    private void initPlayers() {
        // Both come from SharedPlayer, so they are shared objects. This activity installs its own
        // status listener on the controller.
        player = com.calnelia.dcw.view.main.point.player.SharedPlayer.getVideoView();
        controller = com.calnelia.dcw.view.main.point.player.SharedPlayer.getController();
        controller.setStatusListener(statusListener);
    }

    /**
     * 加载意图数据
     */
    private void loadIntentData() {
        Intent intent = getActivity().getIntent();
        // Must run before initVerticalPager, which uses controller and player.
        initPlayers();
        if (!StringUtils.isEmpty(jsonData)) {
            // Gson rebuilds the list from the injected JSON.
            videoList = new Gson().fromJson(jsonData, new TypeToken<List<ShortVideoDTOEntity>>() {
            }.getType());
        } else if (intent.hasExtra("list")) {
            videoList = (ArrayList<ShortVideoDTOEntity>) getActivity().getIntent().getSerializableExtra("list");
        }
        // A cached value wins over both earlier sources whenever cacheKey is set and its entry is
        // not empty.
        if (!StringUtils.isEmpty(cacheKey) && !StringUtils.isEmpty(MemoryCacheManager.getValue(cacheKey))) {

            String value = MemoryCacheManager.getValue(cacheKey);
            videoList = new Gson().fromJson(value, new TypeToken<List<ShortVideoDTOEntity>>() {
            }.getType());
        }
        // The upload panel is shown whenever a request is passed. The service is bound only when
        // credentials are passed as well.
        rlUploadContainer.setVisibility(intent.hasExtra("videoReq") ? View.VISIBLE : View.GONE);
        if (intent.hasExtra("videoReq") && intent.hasExtra("qiniuAuth")) { // 在后台上传视频
            Intent serviceIntent = new Intent(this, UploadVideoManager.class);
            serviceIntent.putExtra("videoReq", intent.getSerializableExtra("videoReq")); // 发布请求对象
            serviceIntent.putExtra("qiniuAuth", intent.getSerializableExtra("qiniuAuth")); // 七牛凭证
            // BIND_AUTO_CREATE creates the service if needed. The upload itself begins in
            // onServiceConnected.
            bindService(serviceIntent, uploadConnection, BIND_AUTO_CREATE);
            PublishVideoRequestDto vDto = (PublishVideoRequestDto) intent.getSerializableExtra("videoReq"); // 发布请求对象
            // Uses the request's image as the upload preview. A null request loads an empty URL.
            GlideHelper.getInstance().loadImage(this, vDto == null ? "" : vDto.headImgUrl, ivUploadCover);
        }
        // Set here and again in initVerticalPager, which maps -1 to 0.
        mCurrentItem = position;
        initVerticalPager();
    }


    /**
     * 初始化用户记录
     */
    private void initUserRecord() {
        // Both the user info and a login type must be stored. Otherwise dbUserId stays null and no
        // watch records are kept.
        if (!Hawk.contains("com.calnelia.dcpro.utils.Constants_USerInfo_Key") || !Hawk.contains("dc.framework.utils.Constants_LOGIN_TYPE")) { // 未登录
            return;
        }
        UserBean userInfoBean = (UserBean) Hawk.get("com.calnelia.dcpro.utils.Constants_USerInfo_Key");
        if (userInfoBean == null || userInfoBean.userInfoDTO == null) {
            return;
        }
        userDao = DcjrApplication.getDaoSession().getUserDao();
        if (DcjrApplication.getDaoSession() != null) {
            recordDao = DcjrApplication.getDaoSession().getVideoRecordInfoDao();
        }
        // Users without a phone number are matched by the stored open id, and users with a phone
        // number are matched by phone.
        if (StringUtils.isEmpty(userInfoBean.userInfoDTO.phoneNo)) {
            if (Hawk.contains("dc.framework.utils.Constants_WX_OPENID")) {
                String openId = (String) Hawk.get("dc.framework.utils.Constants_WX_OPENID");
                if (!StringUtils.isEmpty(openId)) {
                    Query<User> query = userDao.queryBuilder().where(UserDao.Properties.OpenId.eq(openId)).build();
                    // When no row exists yet, a new one is inserted and its generated key becomes
                    // dbUserId. Otherwise the first match is used.
                    if (query.list().size() == 0) {
                        User user = new User();
                        user.setOpenId(openId);
                        userDao.insertOrReplaceInTx(user);
                        dbUserId = userDao.getKey(user);
                    } else {
                        dbUserId = query.list().get(0).getId();
                    }
                }
            }
        } else {
            Query<User> query = userDao.queryBuilder().where(UserDao.Properties.PhoneNum.eq(userInfoBean.userInfoDTO.phoneNo)).build();
            if (query.list().size() == 0) {
                User user = new User();
                user.setPhoneNum(userInfoBean.userInfoDTO.phoneNo);
                userDao.insertOrReplaceInTx(user);
                dbUserId = userDao.getKey(user);

            } else {
                dbUserId = query.list().get(0).getId();
            }
        }
    }


    /**
     * 获取当前活动的信息
     */
    private void loadActivityInfo() {
        // The loader is created lazily and kept for later calls.
        if (activityService == null) {
            activityService = new SignLoader();
        }
        // Fetches activities for "VIDEO". Both error callbacks are empty, so a failed fetch leaves
        // the banner as laid out.
        RxHelper.toSubscribe(activityService.getOtherActs("VIDEO"), new LoadingSubscriber(this) {
            @Override
            protected void _onNext(Object o) {
                List<ActInfoBean> infoBeanList = (List<ActInfoBean>) o;
                showBanner(infoBeanList);
            }

            @Override
            protected void _onError(String message) {
            }

            @Override
            protected void _onError(String message, String messageCode, boolean isShow) {
            }
        }, false);
    }


    private void showBanner(List<ActInfoBean> infoBeanList) {
        // An empty or null result hides the banner and stops here.
        mBanner.setVisibility(infoBeanList == null || infoBeanList.size() == 0 ? View.GONE : View.VISIBLE);
        if (infoBeanList == null || infoBeanList.size() == 0) {
            return;
        }
        // Entries that are null or have no image URL are skipped.
        for (int i = 0; i < infoBeanList.size(); i++) {
            if (infoBeanList.get(i) != null) {
                ActInfoBean bannerBean = infoBeanList.get(i);
                if (!StringUtils.isEmpty(bannerBean.imgUrl)) {
                    bannerImages.add(bannerBean.imgUrl);
                }
            }
        }
        mBanner.setBannerAnimation(Transformer.Default);
        mBanner.setImageLoader(new BannerGlideImageLoader());
        mBanner.setBannerStyle(0);
        // The banner advances every 3000 ms.
        mBanner.setDelayTime(3000);
        mBanner.setImages(bannerImages);
        //banner设置方法全部调用完毕时最后调用
        mBanner.start();
        // The click position is passed, together with the list received, to onBannerClick.
        mBanner.setOnBannerListener((com.youth.banner.listener.OnBannerListener) position -> {
            onBannerClick(infoBeanList, position); //banner点击
        });
    }

    //Banner接口点击事件
    private void onBannerClick(List<ActInfoBean> bannerBeans, int position) {
        // The position indexes the list that showBanner received.
        ActInfoBean infoBean = bannerBeans.get(position);
        if (infoBean == null || StringUtils.isEmpty(infoBean.redirectTypeEnum)) {
            return;
        }
        // Only "BLANK" and "DIRECT" are handled. Any other redirect type does nothing.
        String redirectType = infoBean.redirectTypeEnum;
        if (redirectType.equals("BLANK")) {// 不跳转
            // Guests are sent to the login page instead.
            if (!Hawk.contains("com.calnelia.dcpro.utils.Constants_USerInfo_Key")) {
                ARouter.getInstance().build("/login/LoginActivity").greenChannel().navigation();
                return;
            }
            SignLoader api = new SignLoader();
            // Fetches daily quest progress. A SignDailyTask result is stored in DailyTaskManager
            // before the watch-task dialog is shown.
            RxHelper.toSubscribe(api.getActProgress("DAILY_QUEST"), new LoadingSubscriber(getActivity()) {

                @Override
                protected void _onError(String message, String messageCode, boolean isShow) {
                    // Code "1033" for a user without a phone number opens the phone binding
                    // page. Other errors use the default handling.
                    if (messageCode.equals("1033")) {
                        if (Hawk.contains("com.calnelia.dcpro.utils.Constants_USerInfo_Key") && Hawk.get("com.calnelia.dcpro.utils.Constants_USerInfo_Key") != null) {
                            UserBean userBean = (UserBean) Hawk.get("com.calnelia.dcpro.utils.Constants_USerInfo_Key");
                            if (userBean != null && userBean.userInfoDTO != null && StringUtils.isEmpty(userBean.userInfoDTO.phoneNo)) {
                                ARouter.getInstance().build("/core/SingleFragmentActivity")
                                        .withString("FRAGMENT_NAME", "/login/revised./ThirdLoginBindPhoneFragment")
                                        .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                        .greenChannel()
                                        .navigation();
                            }
                        }
                    } else {
                        super._onError(message, messageCode, isShow);
                    }
                }

                @Override
                protected void _onNext(Object result) {
                    if (result instanceof SignDailyTask) {
                        SignDailyTask task = (SignDailyTask) result;
                        DailyTaskManager.setDailyTask(task);
                        VideoWatchTaskDialogFragment fm = new VideoWatchTaskDialogFragment();
                        fm.show(getSupportFragmentManager(), VideoWatchTaskDialogFragment.TAG);

                    }
                }
            }, false);

        } else if (redirectType.equals("DIRECT")) {// 外部跳转
            if (!StringUtils.isEmpty(infoBean.redirectUrl)) {
                // Opens the activity link in the web page without a title bar.
                ARouter.getInstance().build("/core/WebActivity")
                        .withString("url", infoBean.redirectUrl)
                        .withBoolean("isShowBar", false)
                        .withString("type", "active")
                        .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        .navigation();
            }
        }
    }

    /**
     * 初始化垂直方向ViewPager
     */
    private void initVerticalPager() {
        // With no videos, nothing below runs: no pages, no listeners and no playback.
        if (videoList == null || videoList.size() == 0) {
            return;
        }
        // A position of -1 stands for the first page, where the pager stays.
        mCurrentItem = position == -1 ? 0 : position;
        // The adapter takes pageViews before the pages are added, and is notified once they all
        // exist.
        pagerAdapter = new VideoPagerAdapter(pageViews);
        mVerticalViewpager.setAdapter(pagerAdapter);
        if (inflater == null) {
            inflater = LayoutInflater.from(this);
        }
        // 为每条数据填充列表页面
        for (int i = 0; i < videoList.size(); i++) {
            // Pages are only inflated here. Their content is bound when playCurrentVideo reaches
            // them or one of their neighbours.
            pageViews.add(inflater.inflate(R.layout.item_short_video_play, null));
        }
        pagerAdapter.notifyDataSetChanged();
        if (position != -1) { // 跳转到点击的item的位置
            mVerticalViewpager.setCurrentItem(position);
        }
        mVerticalViewpager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Only records the selection. Playback waits for the scroll to settle in
                // onPageScrollStateChanged.
                mCurrentItem = position;
                // Reaching the last page asks for more. For example, with 5 items, selecting index
                // 4 calls loadMoreVideos.
                if (mCurrentItem == videoList.size() - 1) {//滑动到最后一项 加载更多
                    loadMoreVideos();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // When the selected page is already playing, for example after a drag that settles
                // back, nothing changes, including the Glide request state.
                if (mPlayingPosition == mCurrentItem) return;
                if (state == ViewPager.SCROLL_STATE_IDLE) {
                    // Image loading is paused during drags and resumed once the pager settles.
                    Glide.with(ShortVideoPlayActivity.this).resumeRequests();
                    if (!isFinishing()) {
                        // The shared player is released and removed from its old page before
                        // playCurrentVideo adds it to the new one.
                        player.release();
                        stopMusic();//停止动画
                        //把播放器从父容器移除
                        ViewParent parent = player.getParent();
                        if (parent != null && parent instanceof FrameLayout) {
                            ((FrameLayout) parent).removeView(player);
                        }
                        playCurrentVideo();
                    }
                } else {
                    Glide.with(ShortVideoPlayActivity.this).pauseRequests();
                }
            }
        });
        // Posting defers the first playback until the pager has laid out its pages.
        mVerticalViewpager.post(this::onPagerReady);
        initPlayIcon();
        // Gestures on the controller's top view: a single tap toggles playback and a double tap
        // likes.
        controller.getTopView().setOnTouchListener(new LongPressTouchListener(new LongPressTouchListener.LongPressCallback() {
            @Override
            public void onSingleClick() { // 单击暂停播放
                controller.doPauseResume();
                // Only the playing and paused states update the music animation and play icon after a
                // toggle.
                // Other states leave them as they are.
                switch (controller.getPlayState()) {
                    case IjkVideoView.STATE_PLAYING:
                    case IjkVideoView.STATE_PAUSED:
                        if (controller.isPlaying()) {
                            startMusic();
                            hidePlayIcon();
                        } else {
                            stopMusic();
                            showPlayIcon();
                        }
                        break;
                }
            }

            @Override
            public void onDoubleClick() { // 双击点赞
                if (Hawk.get("com.calnelia.dcpro.utils.Constants_USerInfo_Key") == null) {
                    return;
                }
                // Double taps closer than 600 ms to the previous like are ignored.
                if (lastLikeTime != 0 && System.currentTimeMillis() - lastLikeTime < 600) {
                    return;
                }
                if (videoList == null || videoList.size() == 0) {
                    return;
                }
                ShortVideoDTOEntity data = videoList.get(mCurrentItem);
                // A double tap only likes. An already liked video is left unchanged.
                if (!TextUtils.isEmpty(data.getIsDianZan()) && data.getIsDianZan().equals("0")) { // 未点赞
                    lastLikeTime = System.currentTimeMillis();
                    playPraiseAnimation(mCurrentItem);
                    togglePraise("点赞", mCurrentItem);
                }
            }
        }));
    }

    private void onPagerReady() {
        playCurrentVideo();
    }

    // 初始化播放按钮
    private void initPlayIcon() {
        // The icon is created once and reused.
        if (playIcon == null) {
            playIcon = new ImageView(this);
        }
        playIcon.setImageResource(R.drawable.play);
    }

    /**
     * 显示播放按钮
     */
    private void showPlayIcon() {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;
        playIcon.setLayoutParams(params);
        // A view can have only one parent, so the icon is detached before it is added to the play
        // container.
        if (playIcon.getParent() != null) {
            ViewGroup playParent = (ViewGroup) playIcon.getParent();
            playParent.removeView(playIcon);
        }
        // When the controller has no play container, the icon is simply not shown.
        if (controller.getPlayContainer() != null) {
            controller.getPlayContainer().addView(playIcon);
        }
    }

    /**
     * 隐藏播放按钮
     */
    private void hidePlayIcon() {
        ViewGroup parent = (ViewGroup) playIcon.getParent();
        if (parent != null) {
            parent.removeView(playIcon);
        }
    }

    // 点赞或者取消点赞
    Subscription praiseSubscription;

    /**
     * type is the action label sent to the server: "点赞" means like, and every other value is
     * handled as unlike below. position indexes videoList.
     */
    public void togglePraise(String type, int position) {
        if (videoApi == null) {
            videoApi = new VideoMusicLoader();
        }
        // The callers have already changed the local state and started the animation. This request
        // only informs the server.
        praiseSubscription = RxHelper.toSubscribe(videoApi.toggleLike(videoList.get(position).getId(), "VIDEO", type), new LoadingSubscriber(this) {
            @Override
            protected void _onNext(Object o) {
            }

            @Override
            protected void _onError(String message, String messageCode, boolean isShow) {
                if (praiseSubscription != null && praiseSubscription.isUnsubscribed()) {
                    praiseSubscription.unsubscribe();
                }
                // Only the "detail is null" error is treated as success. The source list is told
                // through EventBus2 which position changed, and a like counts toward the
                // LIKE_VIDEO daily task.
                if (message.equals("detail is null")) {
                    if (type.equals("点赞")) {
                        if (!TextUtils.isEmpty(listType)) {
                            if (listType.equals("点频") || listType.equals("附近")) {
                                EventBus2.post(new EventMessages.NearbyLikeEvent(position));
                            } else if (listType.equals("美食视频")) {
                                EventBus2.post(new EventMessages.FoodLikeEvent(position));
                            } else if (listType.equals("作品") || listType.equals("喜欢")) {
                                EventBus2.post(new EventMessages.PraiseEvent(position));
                            }
                        }
                        DailyTaskManager.onEvent(1, "LIKE_VIDEO");
                    } else if (!TextUtils.isEmpty(listType) && listType.equals("喜欢")) {
                        EventBus2.post(new EventMessages.FavoriteChangedEvent());
                        EventBus2.post(new EventMessages.CancelPraiseEvent(position));
                    } else if (!TextUtils.isEmpty(listType) && (listType.equals("点频") || listType.equals("附近"))) {
                        EventBus2.post(new EventMessages.NearbyFavoriteEvent(position));
                    } else if (!TextUtils.isEmpty(listType) && listType.equals("美食视频")) {
                        EventBus2.post(new EventMessages.FoodFavoriteEvent(position));
                    } else if (!TextUtils.isEmpty(listType) && listType.equals("作品")) {
                        EventBus2.post(new EventMessages.CancelPraiseEvent(position));
                    }
                } else {
                    // All other errors get the default handling.
                    super._onError(message, messageCode, isShow);
                }
            }

        }, false);
    }

    /**
     * 点赞动画
     */
    private void playPraiseAnimation(int position) {
        // Scales from 0.8 to 1.5 around the centre for 200 ms, then wobbles between -10 and 10
        // degrees for 100 ms. The count changes only after both animations end.
        Animation a = new ScaleAnimation(0.8f, 1.5f, 0.8f, 1.5f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        a.setDuration(200);
        a.setRepeatCount(0);
        praiseIcon.startAnimation(a);
        a.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                RotateAnimation animation1 = new RotateAnimation(-10, 10, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                animation1.setDuration(100);
                animation1.setRepeatCount(0);
                praiseIcon.startAnimation(animation1);
                animation1.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // Marks the video liked and adds one to counts below 10000. For example,
                        // "9999" becomes "10000", while "12000" is left unchanged.
                        videoList.get(position).setIsDianZan("1");
                        if (!TextUtils.isEmpty(videoList.get(position).getLikeNum()) && Long.valueOf(videoList.get(position).getLikeNum()) < 10000) {
                            videoList.get(position).setLikeNum("" + (Integer.valueOf(videoList.get(position).getLikeNum()) + 1));
                            refreshCounters(position);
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

    /**
     * 取消点赞动画
     */
    private void playUnlikeAnimation(int position) {
        // Unliking plays only a 200 ms wobble before the count changes.
        RotateAnimation animation1 = new RotateAnimation(-10, 10, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation1.setDuration(200);
        animation1.setRepeatCount(0);
        praiseIcon.startAnimation(animation1);
        animation1.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                videoList.get(position).setIsDianZan("0");
                // Only counts from 1 to 9999 are decremented, so "0" stays 0 and large counts stay
                // unchanged.
                if (!TextUtils.isEmpty(videoList.get(position).getLikeNum()) && Long.valueOf(videoList.get(position).getLikeNum()) < 10000 && Integer.valueOf(videoList.get(position).getLikeNum()) > 0) {
                    videoList.get(position).setLikeNum("" + (Integer.valueOf(videoList.get(position).getLikeNum()) - 1));
                    refreshCounters(position);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * 加载更多视频
     */
    private void loadMoreVideos() {
        // Without a list type there is nothing to page through.
        if (TextUtils.isEmpty(listType)) {
            return;
        }
        // Every branch increments pageNum before loading, so each call asks for the next page.
        if (listType.equals("点频") || listType.equals("附近") || listType.equals("圈子")) {
            pageNum++;
            loadNearbyVideos();
        } else if (listType.equals("作品") || listType.equals("喜欢")) {
            pageNum++;
            loadWorksVideos();
        } else if (listType.equals("美食视频") || listType.equals("达人食谱")) {// 美食视频
            pageNum++;
            loadFoodVideos();
        } else if (listType.equals("视频搜索")) {
            pageNum++;
            getSearchVideoList();
        } else if (listType.equals("跟拍页")) {
            pageNum++;
            loadMusicVideos();
        }
    }

    /**
     * 加载附近视频列表
     */
    private void loadNearbyVideos() {
        // Uses the last stored location. Without one, latitude and longitude keep their previous
        // values, which start as empty strings.
        if (Hawk.contains("com.calnelia.dcw.bean.share.LocBean") && Hawk.get("com.calnelia.dcw.bean.share.LocBean") != null) {//已获取到定位信息
            location = (LocBean) Hawk.get("com.calnelia.dcw.bean.share.LocBean");//获取定位类中实时定位的经纬度
            if (location.latitude == null) {//空值处理
                latitude = "";
            } else {
                latitude = String.valueOf(location.latitude);
            }
            if (location.longitude == null) {
                longitude = "";
            } else {
                longitude = String.valueOf(location.longitude);//经度
            }
        }
        if (videoApi == null) {
            videoApi = new VideoMusicLoader();
        }
        // Requests page pageNum with pageSize items for this list type and location, and appends
        // the result.
        listSubscription = RxHelper.toSubscribe(videoApi.loadVideoList(pageSize, pageNum, listType, String.valueOf(longitude), String.valueOf(latitude)), new LoadingSubscriber(getActivity()) {
            @Override
            protected void _onNext(Object object) {
                if (object instanceof VideoListBean) {
                    VideoListBean videoListBean = (VideoListBean) object;
                    if (videoListBean == null) {
                        return;
                    }
                    List<ShortVideoDTOEntity> list = videoListBean.shortVideoDTO;
                    appendVideos(list);
                }
            }

            @Override
            protected void _onError(String message) {
                super._onError(message);
            }
        }, false);
    }

    /**
     * 加载作品视频列表
     */
    private void loadWorksVideos() {
        if (videoApi == null) {
            videoApi = new VideoMusicLoader();
        }
        listSubscription = RxHelper.toSubscribe(videoApi.loadWorksList(pageSize, pageNum, userId, listType), new LoadingSubscriber(getActivity()) {
            @Override
            protected void _onNext(Object object) {
                if (object instanceof VideoWorksBean) {
                    VideoWorksBean videoListBean = (VideoWorksBean) object;
                    if (videoListBean == null) {
                        return;
                    }
                    List<ShortVideoDTOEntity> list = videoListBean.list;
                    appendVideos(list);
                }
            }
        }, false);
    }

    /**
     * 附加视频
     */
    private void appendVideos(List<ShortVideoDTOEntity> playlist) {
        // A null or empty page adds nothing. pageNum has already been incremented, so a later
        // attempt asks for the following page.
        if (playlist == null || playlist.size() == 0) {
            return;
        }
        // Videos and their pages are appended together so the two lists stay aligned.
        videoList.addAll(playlist);
        if (inflater == null) {
            inflater = LayoutInflater.from(this);
        }
        // 为新增数据填充列表页面
        for (int i = 0; i < playlist.size(); i++) {
            pageViews.add(inflater.inflate(R.layout.item_short_video_play, null));
        }
        pagerAdapter.setViews(pageViews);
        pagerAdapter.notifyDataSetChanged();
    }

    /**
     * Runs about once a second while the same video plays and adds up elapsed time. Once the
     * summed slices reach the video length, it saves the record and stops rescheduling itself.
     */
    public class PlayTimeTask implements Runnable {
        @Override
        public void run() {
            // Each run pushes the time since playStartTime and restarts that clock, so the stack
            // collects slices of about one second.
            playDurations.add(System.currentTimeMillis() - playStartTime);
            playStartTime = System.currentTimeMillis();
            // Clears every pending callback on the shared static handler, including other copies
            // of this task, before deciding whether to post again.
            mHandler.removeCallbacksAndMessages(null);
            if (playDurations.isEmpty()) {
                return;
            }
            if (totalDuration == 0) {
                return;
            }
            long playedTime = 0;
            for (int i = 0; i < playDurations.size(); i++) {
                playedTime += playDurations.get(i);
            }
            // Example: with totalDuration at 15000 and slices summing to 15012, saveRecord2 runs;
            // at a sum of 9000, the task posts itself again one second later.
            if (playedTime >= totalDuration) {
                saveRecord2();
            } else {
                mHandler.postDelayed(this, 1000);
            }
        }
    }

    // 播放开始时间
    private long playStartTime = 0;
    // 记录总视频时长
    private int totalDuration = 0;
    //记录播放时长
    private Stack<Long> playDurations = new Stack<>();

    /**
     * 播放状态改变后
     */
    private void onPlayStatusChanged(int status, long percentage) {
        // Guests have no dbUserId, so nothing is recorded for them.
        if (dbUserId == null) {
            return;
        }
        if (videoList == null || videoList.size() <= 0) {
            return;
        }
        // The record always uses the video on the current page.
        ShortVideoDTOEntity model = videoList.get(mCurrentItem);
        if (model == null || StringUtils.isEmpty(model.id)) {
            return;
        }
        Log.e(TAG, "status:" + status + " == mStatus:" + this.playStatus +
                "?" + (status == this.playStatus) + ",currentId == mVideoId ?" + model.id.equals(currentVideoId));
        // Entering the playing state restarts the segment clock and loads, or creates, the
        // record for this user and video pair.
        if (status == IjkVideoView.STATE_PLAYING) { // 播放中
            // Entering the playing state starts a new timing segment.
            playStartTime = System.currentTimeMillis();
            this.playStatus = status;
            Query<VideoRecordInfo> infos = recordDao.queryBuilder().where(
                    VideoRecordInfoDao.Properties.UserId.eq(dbUserId),
                    VideoRecordInfoDao.Properties.VideoId.eq(model.id)
            ).distinct().build();
            // A new record is dated today. It is written to the database only later, by
            // saveRecord2.
            if (infos.list().size() == 0) {
                recordInfo = new VideoRecordInfo();
                recordInfo.setUserId(dbUserId);
                recordInfo.setVideoId(model.id);
                recordInfo.setDate(DateHelper.convertMillis2Str(System.currentTimeMillis()));
            } else {
                recordInfo = infos.list().get(0);
                // A record dated another day restarts its duration at 0, so the stored duration
                // covers only the current date string.
                if (!StringUtils.isEmpty(recordInfo.getDate()) && !recordInfo.getDate().equals(DateHelper.convertMillis2Str(System.currentTimeMillis()))) {
                    recordInfo.setDuration(0L);
                }
                recordInfo.setDate(DateHelper.convertMillis2Str(System.currentTimeMillis()));
            }
            // Player length in milliseconds. It is the cap in saveRecord2 and the target in
            // PlayTimeTask.
            totalDuration = player.getDuration();
            // The per-second task starts only when the previous callback was for this same video,
            // so the first playing callback of a new video does not start it.
            if (!StringUtils.isEmpty(currentVideoId) && currentVideoId.equals(model.id)) {
                if (totalDuration != 0) {
                    mHandler.postDelayed(new PlayTimeTask(), 1000);
                }
            }
        } else {
            if (!StringUtils.isEmpty(currentVideoId)) {
                if (currentVideoId.equals(model.id)) {
                    Log.e(TAG, " mVideoId is not empty,mVideoId equals entity.id");
                    if (this.playStatus == IjkVideoView.STATE_PLAYING && this.playStatus != status) {
                        //如果上一次状态是播放中，且此次状态不等于上次状态
                        long playTime = System.currentTimeMillis() - playStartTime;
                        // Leaving the playing state closes the segment. A segment started 7000 ms
                        // earlier pushes 7000 and restarts the clock.
                        playDurations.push(playTime);
                        playStartTime = System.currentTimeMillis();
                        Log.e(TAG, " mVideoId is not empty,mVideoId equals entity.id and mStatus is playing and mStatus is not equals status");
                    } else {
                        Log.e(TAG, " mVideoId is not empty,mVideoId equals entity.id and (mStatus is not playing or mStatus equals status)");
                    }
                } else {
                    Log.e(TAG, " mVideoId is not empty,mVideoId is not equals entity.id, then saveRecord()");
                    // Moving to another video saves the record, which still belongs to the
                    // previous video until the next playing state loads a new one.
                    saveRecord2();
                }
            } else {
                Log.e(TAG, " mVideoId is empty");
            }
        }
        // Stored after every callback, whatever branch ran above.
        currentVideoId = model.id;
        this.playStatus = status;
    }

    /**
     * Writes the record's watched milliseconds, then reports the play to the server and starts
     * UpdateVideoRecordManager.
     */
    private void saveRecord2() {
        if (recordInfo != null) {
            long currentDuration = System.currentTimeMillis() - playStartTime;
            long playedTime = 0;
            for (int i = 0; i < playDurations.size(); i++) {
                playedTime += playDurations.get(i);
            }
            // When there are no closed segments, the open one since playStartTime is used.
            if (playDurations.isEmpty()) {
                playedTime = currentDuration;
            }
            // Segments are cleared so the next video starts counting from zero.
            playDurations.clear();
            // The value is capped at the video length; below it, the larger of the stored and the
            // new value is kept. Stored 9000 with new 7000 saves 9000, and new 20000 with a length
            // of 15000 saves 15000.
            if (playedTime >= totalDuration) {
                playedTime = totalDuration;
            } else {
                if (recordInfo.getDuration() >= playedTime) {
                    playedTime = recordInfo.getDuration();
                }
            }
            recordInfo.setDuration(playedTime); // 记录播放时长
            if (recordDao != null) {
                recordDao.insertOrReplaceInTx(recordInfo);
            }
        }

        // Must run before the intent below is built, because it updates watchSeconds, which the
        // intent carries.
        reportPlayRecord();
        Intent intent = new Intent(this, UpdateVideoRecordManager.class);
        intent.putExtra(UpdateVideoRecordManager.userForeignKey, dbUserId);
        intent.putExtra(UpdateVideoRecordManager.onlineDuration, watchSeconds);
        // A failure to start the service is only logged.
        try {
            startService(intent);
        } catch (Exception e) {
            Log.e("svpa", "startService Error");
        }
    }

    /**
     * 下载视频
     */
    private void downloadVideo(ShortVideoDTOEntity entity) {
        String addressUrl = entity.getAddressUrl();
        // Downloads go to DCIM/Camera on external storage, and the folder is created if it is
        // missing.
        String filePath = Environment.getExternalStorageDirectory().getPath() +
                File.separator + "DCIM" + File.separator + "Camera";
        File dir = new File(filePath);
        if (!dir.exists()) {
            dir.mkdir();
        }
        // The file name is the URL's last path segment, slash included. A URL ending in "/clip"
        // gives "<folder>/clip.mp4".
        String fileName = filePath + addressUrl.substring(addressUrl.lastIndexOf("/"), addressUrl.length());
        if (!fileName.endsWith(".mp4")) {
            fileName += ".mp4";
        }
        File file = new File(fileName);

        // The spinner cannot be cancelled by the user. It is dismissed from downloadFile.
        ProgressDialog dialog = new ProgressDialog(this);
        dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);

        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setMessage("正在下载中...");

        dialog.show();

        String localPath = fileName;
        // Network and file work run on a plain thread, away from the UI.
        new Thread(new Runnable() {
            @Override
            public void run() {
                downloadFile(entity.getAddressUrl(), localPath, dialog);
            }
        }).start();
    }

    /**
     * 更新播放、评论和点赞数目
     */
    private void refreshCounters(int position) {
        // Refreshes the like icon and the like, play and comment counts shown on the current page
        // from the entry at position.
        if (videoList == null || videoList.size() == 0) {
            return;
        }
        View pageView = pageViews.get(mCurrentItem);
        ShortVideoDTOEntity data = videoList.get(position);
        if (!TextUtils.isEmpty(data.isDianZan) && data.isDianZan.equals("0")) { // 未点赞
            if (praiseIcon != null) {
                praiseIcon.setImageResource(R.mipmap.ic_video_detail_default);
            }
        } else {
            if (praiseIcon != null) {
                praiseIcon.setImageResource(R.mipmap.ic_video_play_praise);
            }
        }
        //点赞数目
        praiseNumView = pageView.findViewById(R.id.tv_praise_num);
        String likeNum = data.getLikeNum();
        if (!TextUtils.isEmpty(likeNum)) {
            // Counts above 10000 show in units of ten thousand, the fraction kept before getTwoPoint:
            // 25000 gives 2.5. Exactly 10000 shows as "10000".
            if (Long.valueOf(likeNum) > 10000) {
                praiseNumView.setVisibility(View.VISIBLE);
                praiseNumView.setText(SysUtils.getTwoPoint(Long.valueOf(likeNum) / 10000f) + "W+");
            } else {
                // A count of exactly "0" hides the view.
                if (likeNum.equals("0")) {
                    praiseNumView.setVisibility(View.GONE);
                } else {
                    praiseNumView.setVisibility(View.VISIBLE);
                    praiseNumView.setText(likeNum);
                }

            }
        } else {
            // A missing count hides the view and is stored as "0", so later parsing sees a number.
            praiseNumView.setVisibility(View.GONE);
            videoList.get(position).setLikeNum("0");

        }
        playNumView = pageView.findViewById(R.id.tv_play_num);
        String num = data.getBrowse();
        if (!TextUtils.isEmpty(num)) {
            // Long division drops the fraction here, so 25000 plays gives 2 before getTwoPoint.
            if (Long.valueOf(num) > 10000) {
                playNumView.setVisibility(View.VISIBLE);
                playNumView.setText(SysUtils.getTwoPoint(Long.valueOf(num) / 10000) + "W+次播放");
            } else {
                if (num.equals("0")) {
                    playNumView.setVisibility(View.GONE);
                } else {
                    playNumView.setVisibility(View.VISIBLE);
                    playNumView.setText(num + "次播放");
                }

            }
        } else {
            playNumView.setVisibility(View.GONE);
            data.setBrowse("0");
        }

        //评论数目
        TextView commentNumView = pageView.findViewById(R.id.tv_comment);
        String comment = data.getCommentNum();
        if (!TextUtils.isEmpty(comment)) {
            if (Long.valueOf(comment) > 10000) {
                commentNumView.setVisibility(View.VISIBLE);
                commentNumView.setText(SysUtils.getTwoPoint(Long.valueOf(comment) / 10000) + "W+");
            } else {
                if (comment.equals("0")) {
                    commentNumView.setVisibility(View.GONE);
                } else {
                    commentNumView.setVisibility(View.VISIBLE);
                    commentNumView.setText(comment);
                }

            }
        } else {
            commentNumView.setVisibility(View.GONE);
            data.setCommentNum("0");

        }
    }

    /**
     * 填充列表页面的数据
     */
    private void bindItemView(int position) {
        // Out-of-range positions are ignored, such as a neighbour past the end of the list.
        if (videoList.size() <= position) {
            return;
        }
        ShortVideoDTOEntity data = videoList.get(position);
        View pageView = pageViews.get(position);
        coverImg = pageView.findViewById(R.id.cover_img);
        ImageView iv_avatar = pageView.findViewById(R.id.iv_avatar);//用户个人头像
        if (iv_avatar != null) {
            GlideHelper.getInstance().loadImage(this, data.getUserHeadImg(), iv_avatar, R.drawable.ic_unlogin);
        }
        //播放次数
        TextView playNumView = pageView.findViewById(R.id.tv_play_num);
        String num = data.getBrowse();
        if (!TextUtils.isEmpty(num)) {
            // Unlike the other counters, a zero or missing play count is still shown, as "0次播放".
            if (Long.valueOf(num) > 10000) {
                playNumView.setText(SysUtils.getTwoPoint(Long.valueOf(num) / 10000) + "W+次播放");
            } else {
                playNumView.setText(num + "次播放");
            }
        } else {
            playNumView.setText("0次播放");
        }
        //评论数目
        TextView commentNumView = pageView.findViewById(R.id.tv_comment);
        String comment = data.getCommentNum();
        if (!TextUtils.isEmpty(comment)) {
            if (Long.valueOf(comment) > 10000) {
                commentNumView.setVisibility(View.VISIBLE);
                commentNumView.setText(SysUtils.getTwoPoint(Long.valueOf(comment) / 10000) + "W+");
            } else {
                if (comment.equals("0")) {
                    commentNumView.setVisibility(View.GONE);
                } else {
                    commentNumView.setVisibility(View.VISIBLE);
                    commentNumView.setText(comment);
                }

            }
        } else {
            commentNumView.setVisibility(View.GONE);
            data.setCommentNum("0");
        }
        //点赞数目
        TextView praiseNumView = pageView.findViewById(R.id.tv_praise_num);
        String like = data.getLikeNum();
        if (!TextUtils.isEmpty(like)) {
            if (Long.valueOf(like) > 10000) {
                praiseNumView.setVisibility(View.VISIBLE);
                praiseNumView.setText(SysUtils.getTwoPoint(Long.valueOf(like) / 10000) + "W+");
            } else {
                if (like.equals("0")) {
                    praiseNumView.setVisibility(View.GONE);
                } else {
                    praiseNumView.setVisibility(View.VISIBLE);
                    praiseNumView.setText(like);
                }

            }
        } else {
            praiseNumView.setVisibility(View.GONE);
            data.setLikeNum("0");
        }
        //分享个数
        TextView shareNumView = pageView.findViewById(R.id.tv_share);
        String shareCount = data.getShareNum();
        if (!TextUtils.isEmpty(shareCount)) {
            if (Long.valueOf(shareCount) > 10000) {
                shareNumView.setVisibility(View.VISIBLE);
                shareNumView.setText(SysUtils.getTwoPoint(Long.valueOf(shareCount) / 10000) + "W+");
            } else {
                if (shareCount.equals("0")) {
                    shareNumView.setVisibility(View.GONE);
                } else {
                    shareNumView.setVisibility(View.VISIBLE);
                    shareNumView.setText(shareCount);
                }

            }
        } else {
            shareNumView.setVisibility(View.GONE);
            data.setShareNum("0");
        }

        ImageView goodsPicView = pageView.findViewById(R.id.iv_goods_pic);
        LinearLayout ll_goods_container = pageView.findViewById(R.id.ll_goods_container);

        // The cart icon appears for a DETAIL jump that has a business id, or for any FOODVIDEO. &&
        // binds tighter than ||.
        if (!TextUtils.isEmpty(data.getJumpType()) && data.getJumpType().equals("DETAIL") && !TextUtils.isEmpty(data.getBusId())
                || !TextUtils.isEmpty(data.getType()) && data.getType().equals("FOODVIDEO")) {
            // The goods card stays as it is in this branch. loadGoodsInfo fills it and makes it
            // visible.
            goodsPicView.setVisibility(View.VISIBLE);
            //加载购物车图标
            Glide.with(this).load(Integer.valueOf(R.drawable.icon_sv_cart)).into(goodsPicView);
        } else {
            goodsPicView.setVisibility(View.GONE);
            // Without a goods link, the goods card is hidden as well.
            ll_goods_container.setVisibility(View.GONE);
        }

        TextView tv_location = pageView.findViewById(R.id.tv_location);
        LinearLayout ll_location = pageView.findViewById(R.id.ll_location);
        if (!TextUtils.isEmpty(data.getLocation())) {
            tv_location.setVisibility(View.VISIBLE);
            ll_location.setVisibility(View.VISIBLE);
            tv_location.setText(data.getLocation());
        } else {
            tv_location.setVisibility(View.GONE);
            ll_location.setVisibility(View.GONE);
        }
        //用户昵称
        TextView userNameView = pageView.findViewById(R.id.tv_user_name);
        if (!TextUtils.isEmpty(data.getUserDesc())) {
            userNameView.setText(data.getUserDesc());
        } else {
            userNameView.setText("");
        }
        //标题
        TextView titleView = pageView.findViewById(R.id.tv_title);
        if (!TextUtils.isEmpty(data.getTitle())) {
            titleView.setVisibility(View.VISIBLE);
            titleView.setText("#" + data.getTitle() + "#");
        } else {
            titleView.setVisibility(View.GONE);
        }

        //描述
        TextView signView = pageView.findViewById(R.id.tv_sign);
        if (!TextUtils.isEmpty(data.getDescriptionStr())) {
            signView.setVisibility(View.VISIBLE);
            signView.setText(data.getDescriptionStr());
        } else {
            signView.setVisibility(View.GONE);
        }
        //点赞图标
        if (TextUtils.isEmpty(data.isDianZan)) {
            // A missing like flag becomes "0", which every like handler treats as not liked.
            data.setIsDianZan("0");
        }
        ImageView iv_praise = pageView.findViewById(R.id.iv_praise);
        if (!TextUtils.isEmpty(data.isDianZan) && data.isDianZan.equals("0")) { // 未点赞
            if (iv_praise != null) {
                iv_praise.setImageResource(R.mipmap.ic_video_detail_default);
            }
        } else { // 已点赞
            if (iv_praise != null) {
                iv_praise.setImageResource(R.mipmap.ic_video_play_praise);
            }
        }
        //添加关注
        ImageView iv_foces = pageView.findViewById(R.id.iv_foces);
        // The follow button shows only for NO_ATTENTION and NO_LOGIN.
        if (!TextUtils.isEmpty(data.getAuthorAttentionStatus())) {
            if (data.getAuthorAttentionStatus().equals("NO_ATTENTION") || data.getAuthorAttentionStatus().equals("NO_LOGIN")) {
                iv_foces.setVisibility(View.VISIBLE);
            } else {
                iv_foces.setVisibility(View.GONE);
            }
        } else {
            iv_foces.setVisibility(View.GONE);
        }

        //设置音乐信息
        TextView musicTitleView = pageView.findViewById(R.id.tv_music_title);
        LinearLayout ll_music_title = pageView.findViewById(R.id.ll_music_title);

        ImageView iv_music = pageView.findViewById(R.id.iv_music);
        String musicTitle = "";
        if (data.getMusicRelationList() != null && data.getMusicRelationList().size() > 0) {
            // The names of all related music are joined with no separator.
            for (ShortVideoDTOEntity.MusicRelation music : data.getMusicRelationList()) {
                musicTitle += music.getMusicName();
            }
            if (musicTitleView != null) {
                musicTitleView.setVisibility(View.VISIBLE);
                musicTitleView.setText(musicTitle);
            }
            if (ll_music_title != null) {
                ll_music_title.setClickable(true);
            }
            if (iv_music != null) {
                iv_music.setClickable(true);
            }

        } else {
            if (ll_music_title != null) {
                ll_music_title.setClickable(false);
            }
            if (iv_music != null) {
                iv_music.setClickable(false);
            }
            // Without music, the title becomes the author's name plus a fixed suffix, and the
            // music views stop taking clicks.
            musicTitle = data.getUserDesc() + "的视频音乐";
            int length = musicTitle.length();
            if (musicTitleView != null) {
                musicTitleView.setVisibility(View.VISIBLE);
                musicTitleView.setText(musicTitle);
            }

        }

        //设置TextView 宽度和文字的字符串长度是一样长短的
        int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.AT_MOST);
        // AT_MOST with size 0 measures against zero space. The width actually used comes from the
        // paint's text width below.
        int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.AT_MOST);
        musicTitleView.measure(w, h);  // 将待测量的View进行尺寸测量，
        TextPaint textPaint = musicTitleView.getPaint();
        float ww = textPaint.measureText(musicTitle);
        ViewGroup.LayoutParams params = musicTitleView.getLayoutParams();
        // The width is the text width minus 10 px. For example, text 210.6 px wide gives 200.
        params.width = (int) ww - 10;
        musicTitleView.setLayoutParams(params);

    }


    /**
     * 加载视频关联的商品信息
     */
    private void loadGoodsInfo(final int position) {
        // Requires a valid position. A missing business id ends the call without a request.
        ShortVideoDTOEntity data = videoList.get(position);
        if (data == null) {
            return;
        }
        String busId = data.busId;
        if (TextUtils.isEmpty(busId)) {
            return;
        }
        if (videoApi == null) {
            videoApi = new VideoMusicLoader();
        }
        // On success, fills the goods card on page position and makes a tap on it open the buy
        // dialog.
        RxHelper.toSubscribe(videoApi.getCommodityById(busId), new LoadingSubscriber(getActivity()) {
            @Override
            protected void _onNext(Object object) {
                if (object instanceof FarmerGoodDetail) {
                    FarmerGoodDetail rs = (FarmerGoodDetail) object;
                    if (rs == null) {
                        return;
                    }
                    // The page is looked up when the result arrives, by the position captured when
                    // the request was made.
                    View pageView = pageViews.get(position);
                    if (pageView == null) {
                        return;
                    }
                    LinearLayout ll_goods_container = pageView.findViewById(R.id.ll_goods_container);
                    ImageView iv_goods = pageView.findViewById(R.id.iv_goods);
                    TextView tv_goods_title = pageView.findViewById(R.id.tv_goods_title);
                    if (ll_goods_container != null) {
                        ll_goods_container.setVisibility(View.VISIBLE);
                        if (!StringUtils.isEmpty(rs.getCommodityImg()) && iv_goods != null) {
                            GlideHelper.getInstance().loadRoundImage(ShortVideoPlayActivity.this, rs.getCommodityImg(), iv_goods, 10, R.drawable.bg_crowd);
                        }
                        if (!StringUtils.isEmpty(rs.getCommodityName()) && tv_goods_title != null) {
                            tv_goods_title.setText(rs.getCommodityName());
                        }
                        ll_goods_container.setOnClickListener(view -> onGoodsItemClick(rs, view));
                    }
                }
            }

            /**
             * 显示购买弹窗
             */
            private void onGoodsItemClick(FarmerGoodDetail dto, View view) {
                showBuyDialog(dto);
            }
        }, false);
    }


    /**
     * 推荐商品
     */
    private void showRecommendGoods(FarmerGoodDetail dto) {
        if (dto == null) {
            return;
        }
        // The goods detail is passed to the dialog under "data".
        SVRecommendGoodsDialogFragment dialog = new SVRecommendGoodsDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", dto);
        dialog.setArguments(bundle);
        dialog.show(getSupportFragmentManager(), SVRecommendGoodsDialogFragment.TAG);

    }

    //============================美食视频====================================

    /**
     * 加载美食视频列表
     */
    private void loadFoodVideos() {
        if (videoApi == null) {
            videoApi = new VideoMusicLoader();
        }
        // Food lists always ask for type FOODVIDEO, whichever food list type opened the page.
        listSubscription = RxHelper.toSubscribe(videoApi.loadFoodRecommendations(pageNum, pageSize, "FOODVIDEO"), new LoadingSubscriber(getActivity()) {
            @Override
            protected void _onNext(Object object) {
                if (object instanceof FoodPrefectureBean) {
                    FoodPrefectureBean subscribe = (FoodPrefectureBean) object;
                    if (subscribe == null) {
                        return;
                    }
                    List<ShortVideoDTOEntity> list = subscribe.list;
                    appendVideos(list);
                }
            }

            @Override
            protected void _onError(String message) {
                super._onError(message);
            }
        }, false);
    }

    /**
     * 搜索视频
     */
    public void getSearchVideoList() {

        if (searchApi == null) {
            searchApi = new MainLoader();
        }
        // Searches short videos for searchContent, asking for page pageNum with pageSize items.
        RxHelper.toSubscribe(searchApi.searchVideos(pageNum, pageSize, "SHORTVIDEO", searchContent), new LoadingSubscriber(this) {
            @Override
            protected void _onNext(Object o) {
                List<ShortVideoDTOEntity> list = (List<ShortVideoDTOEntity>) o;
                appendVideos(list);
            }

            @Override
            protected void _onError(String message, String messageCode, boolean isShow) {
                super._onError(message, messageCode, isShow);
            }
        }, false);
    }

    /**
     * 加载音乐视频列表
     */
    private void loadMusicVideos() {
        if (videoApi == null) {
            videoApi = new VideoMusicLoader();
        }
        // Loads the next page of videos that use musicId.
        RxHelper.toSubscribe(videoApi.loadMusicVideos(pageNum, pageSize, musicId), new LoadingSubscriber(this) {
            @Override
            protected void _onNext(Object object) {
                if (object instanceof MusicVideoListBean) {
                    MusicVideoListBean videoListBean = (MusicVideoListBean) object;
                    if (videoListBean == null) {
                        return;
                    }
                    List<ShortVideoDTOEntity> list = videoListBean.getShortVideoDTOList();
                    appendVideos(list);
                }
            }

            @Override
            protected void _onError(String message, String messageCode, boolean isShow) {
                super._onError(message, messageCode, isShow);
            }

            @Override
            protected void _onError(String message) {
                super._onError(message);
            }
        }, false);
    }

    /**
     * Positions whose page views have been bound. onPublished shifts it when a page is inserted.
     */
    private HashSet<Integer> loadedPositions = new HashSet<>();

    /**
     * 播放当前视频
     */
    private void playCurrentVideo() {
        // Binds the current page and both neighbours, once each. For example, at 0 it binds 0 and
        // 1, and at 5 it binds 5, 6 if it exists, and 4.
        if (!loadedPositions.contains(mCurrentItem)) {
            loadedPositions.add(mCurrentItem);
            bindItemView(mCurrentItem);
        }
        if (mCurrentItem + 1 < videoList.size()) {
            if (!loadedPositions.contains(mCurrentItem + 1)) {
                loadedPositions.add(mCurrentItem + 1);
                bindItemView(mCurrentItem + 1);
            }
        }
        if (mCurrentItem - 1 >= 0) {
            if (!loadedPositions.contains(mCurrentItem - 1)) {
                loadedPositions.add(mCurrentItem - 1);
                bindItemView(mCurrentItem - 1);
            }
        }
        View view = pageViews.get(mCurrentItem);
        FrameLayout playerContainer = view.findViewById(R.id.container);
        coverImg = view.findViewById(R.id.cover_img);

        musicIcon = view.findViewById(R.id.iv_music);
        controller.setSelect(false);
        if (thumbImage == null && controller.getThumb() != null) {
            thumbImage = controller.getThumb();//映射对象
        }
        if (thumbImage != null) {
            // Loads the video's cover into the controller's thumbnail view, with a 0.2 thumbnail
            // request first and bg_video as both placeholder and error image.
            GlideHelper2.withActivity(this).asDrawable().load(videoList.get(mCurrentItem).getHeadImgUrl()).placeholder(R.mipmap.bg_video).skipMemoryCache(true).error(R.mipmap.bg_video).thumbnail(0.2f).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL).into(thumbImage);
        }
        // removeAllViews empties the player's previous container completely before the player
        // joins the new page.
        ViewGroup parent = (ViewGroup) player.getParent();
        if (parent != null) {
            parent.removeAllViews();
        }
        playerContainer.addView(player);
        player.setUrl(videoList.get(mCurrentItem).getAddressUrl());
        player.setScreenScale(0);
        player.start();
        // Marks this page as playing, so a settle on the same page does not restart it.
        mPlayingPosition = mCurrentItem;
        hidePlayIcon();
        bindPageControls();
        // The shown play count is raised locally each time a video starts here.
        increaseBrowseCount();
    }

    /**
     * Cancels the disc rotation and the note particles and sets both to null, which lets
     * startMusic run again.
     */
    public void stopMusic() {
        if (particleSystem != null) {
            particleSystem.cancel();
            particleSystem = null;
        }
        if (rotateAnimation != null) {
            rotateAnimation.cancel();
            rotateAnimation = null;
        }

    }

    public void startMusic() {
        // Runs only when nothing is animating, so repeated play events do not stack animations.
        if (musicIcon != null && rotateAnimation == null && particleSystem == null) {
            ViewTreeObserver vto = musicIcon.getViewTreeObserver();
            screenLocation = new int[2];
            // The screen position is read now, before the layout pass, while the icon size is read
            // later in the listener.
            musicIcon.getLocationOnScreen(screenLocation);
            vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    if (musicIcon != null) {
                        // The listener removes itself so it runs only once.
                        musicIcon.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                        coverWidth = musicIcon.getWidth();
                        coverHeight = musicIcon.getHeight();
                        if (rotateAnimation != null) {
                            rotateAnimation.cancel();
                        }
                        rotateAnimation = null;
                        if (particleSystem != null) {
                            particleSystem.cancel();
                        }
                        particleSystem = null;
                        // One full turn every 2000 ms, repeated forever at a constant rate.
                        rotateAnimation = new RotateAnimation(0, 359, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                        rotateAnimation.setDuration(2000);
                        rotateAnimation.setRepeatCount(Animation.INFINITE);
                        rotateAnimation.setRepeatMode(Animation.RESTART);
                        LinearInterpolator lin = new LinearInterpolator();
                        rotateAnimation.setInterpolator(lin);
                        musicIcon.startAnimation(rotateAnimation);
                        // At most 5 particles, each living 2500 ms, drifting at angles from -145
                        // to -135 degrees and fading out over their last 1000 ms.
                        particleSystem = new ParticleSystem(ShortVideoPlayActivity.this, 5, R.mipmap.dspyff2, 2500L)
                                .setSpeedModuleAndAngleRange(0.02f, 0.03f, -145, -135)
                                .setRotationSpeed(30.0f)
                                .setAcceleration(0.0f, 90)
                                .setScaleRange(0.4f, 0.5f)
                                .setFadeOut(1000L);
                        // Emits one particle per second from the bottom centre of the music icon.
                        particleSystem.emit(screenLocation[0] + coverWidth / 2, screenLocation[1] + coverHeight, 1);
                    }
                }
            });
        }
    }

    int[] screenLocation;
    int coverWidth;
    int coverHeight;
    ImageView musicIcon;
    public RotateAnimation rotateAnimation;
    public ParticleSystem particleSystem;

    /**
     * 绑定列表页面上的控件
     */
    private void bindPageControls() {
        // data is captured on each play, so every listener set below acts on this video even after
        // the page changes.
        ShortVideoDTOEntity data = videoList.get(mCurrentItem);
        praiseIcon = pageViews.get(mCurrentItem).findViewById(R.id.iv_praise);
        praiseIcon.setOnClickListener(view -> onPraiseClick(view));
        shareLayout = pageViews.get(mCurrentItem).findViewById(R.id.ll_share);
        shareLayout.setOnClickListener(view -> onShareClick(view));
        commentLayout = pageViews.get(mCurrentItem).findViewById(R.id.ll_comment);
        commentLayout.setOnClickListener(view -> onCommentClick(data, view));
        // TYPE_NULL keeps the keyboard from opening. Tapping the field opens the comment dialog
        // instead.
        commentEdit = pageViews.get(mCurrentItem).findViewById(R.id.edt_comment);
        commentEdit.setInputType(InputType.TYPE_NULL);
        commentEdit.setOnClickListener(view -> showCommentDialog(data, view));
        avatarView = pageViews.get(mCurrentItem).findViewById(R.id.iv_avatar);
        avatarView.setOnClickListener(view -> onAvatarClick(data, view));
        goodsPicView = pageViews.get(mCurrentItem).findViewById(R.id.iv_goods_pic);
        goodsPicView.setOnClickListener(view -> onGoodsClick(data, view));
        followIcon = pageViews.get(mCurrentItem).findViewById(R.id.iv_foces);
        followIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a login, only the login page is opened.
                if (Hawk.get("com.calnelia.dcpro.utils.Constants_USerInfo_Key") == null) {
                    ARouter.getInstance().build("/login/LoginActivity").navigation();
                } else {
                    followAuthor(data);
                }
            }
        });
        musicIcon = pageViews.get(mCurrentItem).findViewById(R.id.iv_music);
        LinearLayout ll_music_title = pageViews.get(mCurrentItem).findViewById(R.id.ll_music_title);
        if (musicIcon != null) {
            musicIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Both music targets open the follow page for the last entry of the music
                    // list, and do nothing when that entry has no music id.
                    if (data.getMusicRelationList() == null || data.getMusicRelationList().size() < 1 || TextUtils.isEmpty(data.getMusicRelationList().get(data.getMusicRelationList().size() - 1).musicId)) {
                        return;
                    }
                    ARouter.getInstance().build("/view/main/music/MusicFollowAct").withString("musicId", data.getMusicRelationList().get(data.getMusicRelationList().size() - 1).musicId).greenChannel().navigation();

                }
            });

        }
        if (ll_music_title != null) {
            ll_music_title.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (data.getMusicRelationList() == null || data.getMusicRelationList().size() < 1 || TextUtils.isEmpty(data.getMusicRelationList().get(data.getMusicRelationList().size() - 1).musicId)) {
                        return;
                    }
                    ARouter.getInstance().build("/view/main/music/MusicFollowAct").withString("musicId", data.getMusicRelationList().get(data.getMusicRelationList().size() - 1).musicId).greenChannel().navigation();

                }
            });
        }
    }

    private void onPraiseClick(View view) {
        if (Hawk.get("com.calnelia.dcpro.utils.Constants_USerInfo_Key") == null) {
            ARouter.getInstance().build("/login/LoginActivity").navigation();
        } else {
            // Taps within 1200 ms of the last accepted one are ignored.
            if (System.currentTimeMillis() - lastClickTime < 1200) {
                return;
            }
            lastClickTime = System.currentTimeMillis();
            if (!TextUtils.isEmpty(videoList.get(mCurrentItem).getIsDianZan())
                    && videoList.get(mCurrentItem).getIsDianZan().equals("0")) { // 未点赞
                // The local state changes through the animation before the server answers.
                type = "点赞";
                playPraiseAnimation(mCurrentItem);
            } else {
                type = "取消点赞";
                playUnlikeAnimation(mCurrentItem);
            }
            togglePraise(type, mCurrentItem);
        }
    }

    private void onShareClick(View view) {
        // The listener is built with the video shown now, so share actions keep using it.
        sharePopup = new SharePopupWindow(ShortVideoPlayActivity.this, new ShareMenuListener(videoList.get(mCurrentItem)));
        sharePopup.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    private void onCommentClick(ShortVideoDTOEntity data, View view) {
        Bundle bundle = new Bundle();
        bundle.putInt("position", mCurrentItem);
        bundle.putString("commentNum", TextUtils.isEmpty(data.getCommentNum()) ? "0" : data.getCommentNum());
        bundle.putSerializable("bean", data); //传对象给视频评论列表
        VideoCommentFragment dialogFragment = new VideoCommentFragment();
        dialogFragment.setArguments(bundle);
        dialogFragment.show(getSupportFragmentManager(), "VideoCommentFragment");
        // The dialog reports new comment counts, which are applied only while the same page is
        // still current.
        dialogFragment.setCommentCountListener((likeCount, position) -> {
            if (position == mCurrentItem) {
                data.setCommentNum(likeCount);
                refreshCounters(mCurrentItem);
            }
        });
    }

    private void showCommentDialog(ShortVideoDTOEntity data, View view) {
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        bundle.putString("commentNum", TextUtils.isEmpty(data.getCommentNum()) ? "0" : data.getCommentNum());
        bundle.putSerializable("bean", data); //传对象给视频评论列表
        VideoCommentFragment dialogFragment = new VideoCommentFragment();
        dialogFragment.setArguments(bundle);
        dialogFragment.show(getSupportFragmentManager(), "VideoCommentFragment");
    }

    /**
     * 点击头像处理
     */
    private static void onAvatarClick(ShortVideoDTOEntity data, View view) {
        // A missing user id is sent as an empty string.
        String userId = data.getUserId();
        if (TextUtils.isEmpty(userId)) {
            userId = "";
        }
        ARouter.getInstance().build("/video/personal/VideoPersonCenterActivity").withString("userId", userId).greenChannel().navigation();
    }

    /**
     * 作品处理 是否该跳转美食视频详情
     */
    private void onGoodsClick(ShortVideoDTOEntity dto, View view) {
        // A FOODVIDEO opens its recipe detail. A DETAIL jump loads the goods first and opens a
        // dialog only for sellable states.
        if (!TextUtils.isEmpty(dto.getType()) && dto.getType().equals("FOODVIDEO")) {
            // 跳转到食谱详情
            ARouter.getInstance().build("/core/SingleFragmentActivity")
                    .withString("FRAGMENT_NAME", "/main/food/detail/RecipeDetailFragment")
                    .withString("videoId", dto.getId()) // 食谱视频id
                    .greenChannel()
                    .navigation();
        } else if (!TextUtils.isEmpty(dto.getJumpType()) && dto.getJumpType().equals("DETAIL")) {
            // 跳转到商品详情
            loadGoodsDetail(dto.getBusId());// 商品供应id
        }
    }

    /**
     * 加载商品详情
     */
    private void loadGoodsDetail(String busId) {
        if (videoApi == null) {
            videoApi = new VideoMusicLoader();
        }
        // A missing id is sent as an empty string.
        String commodityId = TextUtils.isEmpty(busId) ? "" : busId;
        RxHelper.toSubscribe(videoApi.getCommodityById(commodityId), new LoadingSubscriber(getActivity()) {

            @Override
            protected void _onNext(Object result) {
                if (result instanceof FarmerGoodDetail) {
                    FarmerGoodDetail data = (FarmerGoodDetail) result;
                    if (data == null) {
                        return;
                    }
                    String status = data.getStatus();
                    if (StringUtils.isEmpty(status)) {
                        toast(data.getStatusHint());
                        return;
                    }
                    // PRESELL, UNDER_WAY and ON open the recommendation dialog. Any other status,
                    // or an empty one, shows the server's hint instead.
                    switch (status) {
                        case "PRESELL":
                        case "UNDER_WAY":
                        case "ON":
                            showRecommendGoods(data);
                            break;
                        default:
                            toast(data.getStatusHint());
                            break;

                    }
                }
            }
        }, true);
    }

    /**
     * 显示购买的dialog
     */
    private void showBuyDialog(FarmerGoodDetail data) {
        VideoBuyFragment videoBuyFragment = new VideoBuyFragment();
        Bundle mBundle = new Bundle();
        mBundle.putSerializable("farmerGoodDetail", data);
        videoBuyFragment.setArguments(mBundle);
        videoBuyFragment.show(getSupportFragmentManager(), "buy");
    }

    /**
     * 添加关注
     */
    private void followAuthor(ShortVideoDTOEntity data) {
        if (videoApi == null) {
            videoApi = new VideoMusicLoader();
        }
        // Follows the video's author. Success posts an event that depends on the list type, so the
        // source list can update that position.
        RxHelper.toSubscribe(videoApi.updateAttention(data.getUserId(), "attention"), new LoadingSubscriber(this) {
            @Override
            protected void _onNext(Object object) {
                ToastUtils.showNormalShort(ShortVideoPlayActivity.this, "关注成功!");
                if (!TextUtils.isEmpty(listType) && (listType.equals("点频") || listType.equals("附近"))) {
                    EventBus2.post(new EventMessages.FollowEvent(mCurrentItem));
                } else if (!TextUtils.isEmpty(listType) && listType.equals("美食视频")) {
                    EventBus2.post(new EventMessages.AttentionEvent(mCurrentItem));
                } else if (!TextUtils.isEmpty(listType) && (listType.equals("作品") || listType.equals("喜欢"))) {
                    EventBus2.post(new EventMessages.AttentionEvent2(mCurrentItem));
                }
                // Hides the follow button on the page that is currently playing.
                followIcon.setVisibility(View.GONE);
            }

            @Override
            protected void _onError(String message, String messageCode, boolean isShow) {
                // A "detail is null" error is handled as a successful follow. The "already
                // following" message or code "101" shows its own toast instead of the generic
                // error.
                if (message.equals("detail is null")) {
                    ToastUtils.showNormalShort(ShortVideoPlayActivity.this, "关注成功!");
                    if (!TextUtils.isEmpty(listType) && (listType.equals("点频") || listType.equals("附近"))) {
                        EventBus2.post(new EventMessages.FollowEvent(mCurrentItem));
                    } else if (!TextUtils.isEmpty(listType) && listType.equals("美食视频")) {
                        EventBus2.post(new EventMessages.AttentionEvent(mCurrentItem));
                    } else if (!TextUtils.isEmpty(listType) && (listType.equals("作品") || listType.equals("喜欢"))) {
                        EventBus2.post(new EventMessages.AttentionEvent2(mCurrentItem));
                    }
                    followIcon.setVisibility(View.GONE);
                } else if (message.equals("操作失败，已经关注了这个用户") || messageCode.equals("101")) {
                    toast("您已关注该用户");
                } else {
                    super._onError(message, messageCode, isShow);
                }

            }
        }, false);
    }

    /**
     * 分享菜单的点击事件
     */
    public class ShareMenuListener implements View.OnClickListener {
        public ShortVideoDTOEntity entity;

        public ShareMenuListener(ShortVideoDTOEntity entity) {
            this.entity = entity;
        }

        @Override
        public void onClick(View v) {
            // The popup is dismissed and the window dimming undone before any action runs.
            sharePopup.dismiss();
            sharePopup.setWindowAlpha(ShortVideoPlayActivity.this, 1f);
            switch (v.getId()) {
                case R.id.download:
                    //下载
                    downloadVideo(entity);
                    break;
                case R.id.report:
                    //举报
                    if (Hawk.get("com.calnelia.dcpro.utils.Constants_USerInfo_Key") == null) {
                        ARouter.getInstance().build("/login/LoginActivity").navigation();
                    } else {
                        ARouter.getInstance().build("/core/SingleFragmentActivity").withString("FRAGMENT_NAME", "/report/ReportFragment")
                                .withString("busId", entity.getId())
                                .greenChannel().navigation();
                    }
                    break;
                case R.id.link:
                    // Copies the video URL to the clipboard. Nothing happens when the URL is
                    // empty.
                    ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    // 将文本内容放到系统剪贴板里。
                    if (!TextUtils.isEmpty(entity.getAddressUrl())) {
                        cm.setText(entity.getAddressUrl());
                        Toast.makeText(DcjrApplication.getContext(), "链接已复制成功！", Toast.LENGTH_SHORT).show();
                    }
                    break;
                case R.id.pengyouquan://朋友圈
                    // Food videos share under a different key than other videos. On success the
                    // share is reported and counts toward the SHARE_VIDEO daily task.
                    ShareUtil.getInstance().Share(ShortVideoPlayActivity.this, !TextUtils.isEmpty(entity.getType()) && entity.getType().equals("FOODVIDEO") ? "cloud_food_video_share" : "cloud_short_video_share", TextUtils.isEmpty(entity.getId()) ? "" : entity.getId(), SHARE_MEDIA.WEIXIN_CIRCLE,
                            ComplianceHelper.getInstance().getSingleKey("PLATFORM_WEIXIN"), new ShareUtil.OnShareListener() {
                                @Override
                                public void onStart(SHARE_MEDIA share_media) {
                                }

                                @Override
                                public void onResult(SHARE_MEDIA share_media) { //分享成功

                                    ShareUtil.getInstance().ShareSccess(ShortVideoPlayActivity.this, TextUtils.isEmpty(entity.getId()) ? "" : entity.getId(), !TextUtils.isEmpty(entity.getType()) && entity.getType().equals("FOODVIDEO") ? "cloud_food_video_share" : "cloud_short_video_share");
                                    DailyTaskManager.onEvent(1, "SHARE_VIDEO");
                                }

                                @Override
                                public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                                }

                                @Override
                                public void onCancel(SHARE_MEDIA share_media) {
                                }
                            });
                    break;
                case R.id.weixinghaoyou:
                    ShareUtil.getInstance().Share(ShortVideoPlayActivity.this, !TextUtils.isEmpty(entity.getType()) && entity.getType().equals("FOODVIDEO") ? "cloud_food_video_share" : "cloud_short_video_share", TextUtils.isEmpty(entity.getId()) ? "" : entity.getId(), SHARE_MEDIA.WEIXIN,
                            ComplianceHelper.getInstance().getSingleKey("PLATFORM_WEIXIN"), new ShareUtil.OnShareListener() {
                                @Override
                                public void onStart(SHARE_MEDIA share_media) {
                                }

                                @Override
                                public void onResult(SHARE_MEDIA share_media) { //分享成功
                                    ShareUtil.getInstance().ShareSccess(ShortVideoPlayActivity.this, TextUtils.isEmpty(entity.getId()) ? "" : entity.getId(), !TextUtils.isEmpty(entity.getType()) && entity.getType().equals("FOODVIDEO") ? "cloud_food_video_share" : "cloud_short_video_share");
                                    DailyTaskManager.onEvent(1, "SHARE_VIDEO");
                                }

                                @Override
                                public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                                }

                                @Override
                                public void onCancel(SHARE_MEDIA share_media) {
                                }
                            });
                    break;
            }
        }
    }

    /**
     * 下载文件
     */
    private void downloadFile(String fileUrl, String localPath, ProgressDialog dialog) {
        try {
            // Runs on the worker thread started by downloadVideo.
            URL url = new URL(fileUrl);
            URLConnection urlConnection = url.openConnection();
            InputStream inputStream = urlConnection.getInputStream();
            // Copies the response body to localPath in 1024-byte chunks.
            byte[] cache = new byte[1024];
            OutputStream outputStream = new FileOutputStream(localPath);
            int res = 0;
            while ((res = inputStream.read(cache)) != -1) {
                outputStream.write(cache, 0, res);
            }
            outputStream.close();
            inputStream.close();
            // The media scanner broadcast makes the saved file appear in the gallery.
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            Uri uri = Uri.fromFile(new File(localPath));
            intent.setData(uri);
            ShortVideoPlayActivity.this.sendBroadcast(intent);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    dialog.dismiss();
                    ToastUtils.showNormalShort(ShortVideoPlayActivity.this, "下载成功");
                }
            });
        } catch (Exception e) {
            // Any failure is only printed.
            e.printStackTrace();
        }
    }

    /**
     * 增加播放次数
     */
    private void increaseBrowseCount() {
        if (videoList == null || videoList.size() == 0) {
            return;
        }
        ShortVideoDTOEntity data = videoList.get(mCurrentItem);
        if (data == null) {
            return;
        }
        try {
            // For example, browse "41" becomes "42". A null or non-numeric value throws and is
            // replaced with "1".
            int playCount = Integer.parseInt(data.browse) + 1; // 更新播放次数
            videoList.get(mCurrentItem).setBrowse("" + playCount);
        } catch (Exception ex) {
            videoList.get(mCurrentItem).setBrowse(1 + "");
        }
        refreshCounters(mCurrentItem);
    }

    /**
     * 上传播放记录
     */
    private void reportPlayRecord() {
        // Needs a private or regular token, and the private one is preferred.
        if (!Hawk.contains("com.calnelia.dcpro.utils.Constants_Pri_TokenId_Key") && !Hawk.contains("com.calnelia.dcpro.utils.Constants_TokenId_Key")) {
            return;
        }
        String sessionId = (String) Hawk.get("com.calnelia.dcpro.utils.Constants_Pri_TokenId_Key");
        if (StringUtils.isEmpty(sessionId)) {
            sessionId = (String) Hawk.get("com.calnelia.dcpro.utils.Constants_TokenId_Key");
            if (StringUtils.isEmpty(sessionId)) {
                return;
            }
        }
        if (Hawk.contains("com.calnelia.dcpro.utils.Constants_USerInfo_Key")) {
            UserBean userInfoBean = (UserBean) Hawk.get("com.calnelia.dcpro.utils.Constants_USerInfo_Key");
        }
        // The push registration id identifies the device, with the session token used when it is
        // empty.
        String registrationID = JPushInterface.getRegistrationID(getApplicationContext());
        if (StringUtils.isEmpty(registrationID)) {
            registrationID = sessionId;
        }
        // mCurrentItem must be a valid index into videoList.
        if (videoList == null || videoList.size() < mCurrentItem + 1) {
            return;
        }
        ShortVideoDTOEntity data = videoList.get(mCurrentItem);
        if (data == null) {
            return;
        }
        String name = data.userDesc;
        String id = data.getId();
        String type = data.getType();
        String videoLabel = data.getVideoLabel();
        String remark = data.getRemark();
        String addressUrl = data.getAddressUrl();
        String totalDuration = String.valueOf(player.getDuration());
        // Seconds watched come from the record's milliseconds when a record exists, or else from
        // the player position. They are divided by 1000 to one decimal and truncated, so 7600
        // gives 7.6 and then 7.
        watchSeconds = (int) DFUtils.div(recordInfo == null ? player.getCurrentPosition() : recordInfo.getDuration(), 1000.0, 1);//时长
        // Less than one second watched is not reported.
        if (watchSeconds == 0) {
            return;
        }
        String currentDuration = String.valueOf(watchSeconds);
        // Sent with channel "app", the video's source and an empty phone.
        uploadPlayRecord(registrationID, name, id, type, videoLabel, remark, addressUrl, totalDuration, currentDuration, "app", data.getSouce(), "");
    }

    private void uploadPlayRecord(String registrationID, String name, String id, String type, String videoLabel, String remark, String addressUrl, String totalDuration,
                                  String currentDuration, String sourceChannel, String sourceMaterial, String userPhone) {
        if (videoApi == null) {
            videoApi = new VideoMusicLoader();
        }
        saveSubscription = RxHelper.toSubscribe(videoApi.recordVideoPlay(registrationID, name, id,
                type, videoLabel, remark, addressUrl, totalDuration, currentDuration, sourceChannel,
                sourceMaterial, userPhone), new LoadingSubscriber(this) {
            @Override
            protected void _onNext(Object object) {
                if (saveSubscription != null && saveSubscription.isUnsubscribed()) {
                    saveSubscription.unsubscribe();
                }
            }

            @Override
            protected void _onError(String message, String messageCode, boolean isShow) {
                if (saveSubscription != null && saveSubscription.isUnsubscribed()) {
                    saveSubscription.unsubscribe();
                }
            }
        }, false);
    }

    @Override
    public Activity getActivity() {
        return ShortVideoPlayActivity.this;
    }

    @Override
    protected boolean isToolBarEnabled() {
        return false;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fm_short_video_play;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Saves before pausing, while the player still reports its duration and position.
        saveRecord2();
        if (player != null) {
            player.pause();
        }
        if (controller != null && controller.getPlayContainer() != null) {
            // Empties the controller's play container, which also removes playIcon if it is shown.
            controller.getPlayContainer().removeAllViews();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (player != null) {
            player.resume();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the shared player and stops the music animations.
        player.release();
        stopMusic();
        isIdle = false;
        if (thumbImage != null) {
            thumbImage = null;
        }
        // Glide memory is cleared only when the activity is destroyed without finishing.
        if (getActivity() != null && !getActivity().isFinishing()) {
            Glide.with(DcjrApplication.getContext()).pauseRequests();
            Glide.get(DcjrApplication.getContext()).clearMemory();
        }
        if (videoList != null) {
            videoList.clear();
            videoList = null;
        }
        if (pageViews != null) {
            pageViews.clear();
            pageViews = null;
        }

        if (pagerAdapter != null) {
            pagerAdapter = null;
        }
        if (mVerticalViewpager != null) {
            // pagerAdapter was set to null just above, so this detaches the adapter from the
            // pager.
            mVerticalViewpager.setAdapter(pagerAdapter);
            mVerticalViewpager.removeAllViews();

            mVerticalViewpager = null;
        }
        // Because the handler is static, this also stops any pending PlayTimeTask.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }

        // Stops the upload service and removes the receiver registered in initView.
        stopService(new Intent(this, UploadVideoManager.class));
        unregisterReceiver(msgReceiver);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventMessages.PlayStateChanged event) {
        // Music animations follow play-state events delivered on the main thread. A finishing
        // activity always stops them.
        if (!isFinishing() && event.isPlaying) {
            startMusic();
        } else {
            stopMusic();
        }
    }
}
