/*
 * Plays one live stream for a viewer and joins its chat room, with chat, likes, entry banners and
 * hot-goods views drawn by a LiveChatFragment over the video. initViewData takes the pull URL from
 * routed extras or a passed list bean: with no URL the presenter's live info is fetched first and
 * supplies it, otherwise playback starts and the info is fetched after the first successful play.
 * getLiveInfoSuccess fills the views and mLoginInfo, then enters the IM room, logging in first if
 * needed. Room messages are dispatched by numeric cmd, and entry and go-to-shop banners share one
 * animation slot fed by nickNameList, mHandler and a one-second timer.
 */
package com.calnelia.dcw.live.zhibo.audience;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.minovik.module_compliance.ComplianceHelper;
import com.minovik.module_compliance.ConfirmCallback;
import com.calnelia.dcw.R;
import com.calnelia.dcw.base.BaseActivity;
import com.calnelia.dcw.bean.live.AudienceEnterLiveInfo;
import com.calnelia.dcw.bean.live.AudienceInfo;
import com.calnelia.dcw.bean.live.GiftPoin;
import com.calnelia.dcw.bean.live.LiveGotoShopBean;
import com.calnelia.dcw.bean.live.LoginInfo;
import com.calnelia.dcw.bean.live.TCSimpleUserInfo;
import com.calnelia.dcw.bean.live.livemain.LiveMainBean;
import com.calnelia.dcw.live.LiveChatFragment;
import com.calnelia.dcw.live.dialog.AnchorSaleGoodsdialog;
import com.calnelia.dcw.live.dialog.LiveAnchorPersonalInfoDialogFragment;
import com.calnelia.dcw.live.dialog.LiveFocusAnchorDialogFragment;
import com.calnelia.dcw.live.dialog.LiveSharePicDialog;
import com.calnelia.dcw.live.liveroom.IMLVBLiveRoomListener;
import com.calnelia.dcw.live.liveroom.MLVBLiveRoom;
import com.calnelia.dcw.live.mvp.constract.LiveAudienceConstract;
import com.calnelia.dcw.live.mvp.presenter.LiveAudiencePresenter;
import com.calnelia.dcw.live.utils.LiveSmallWindowUtils;
import com.calnelia.dcw.live.utils.MIUI;
import com.calnelia.dcw.live.utils.MeiZu;
import com.calnelia.dcw.live.utils.PermissionUtils;
import com.calnelia.dcw.live.utils.TCUtils;
import com.calnelia.dcw.live.zhibo.ErrorDialogFragment;
import com.calnelia.dcw.live.zhibo.LiveGlobalConfig;
import com.calnelia.dcw.live.zhibo.listener.LiveChatFragmentClickListener;
import com.calnelia.dcw.live.zhibo.liveconstant.LiveConstants.LiveSocketConstant.LiveHandleMsg;
import com.calnelia.dcw.live.zhibo.widget.TCInputTextMsgDialog;
import com.calnelia.dcw.utils.JumpUtils;
import com.calnelia.dcw.widget.CircleImageView;
import com.calnelia.dcw.widget.dialog.ConfirmDialogHelper;
import com.calnelia.dcw.widget.loading.LVCircularRing;
import com.calnelia.framework.GlideHelper2;
import com.calnelia.framework.dialogfragment.CommonDialogFragment;
import com.calnelia.framework.event.EventBus2;
import com.calnelia.framework.event.EventMessages;
import com.calnelia.framework.user.UserBean;
import com.calnelia.framework.utils.BitmapUtils;
import com.calnelia.framework.utils.GlideHelper;
import com.calnelia.framework.utils.SysUtils;
import com.orhanobut.hawk.Hawk;
import com.tencent.imsdk.TIMManager;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 观看直播
 */
@Route(path = "/live/zhibo/audience/LiveAudienceActivity")
public class LiveAudienceActivity extends BaseActivity implements IMLVBLiveRoomListener, LiveAudienceConstract.ILiveAudienceView, LiveChatFragmentClickListener, TCInputTextMsgDialog.OnTextSendListener {
    private static final String TAG = "LiveAudienceActivity";
    public static final int REQUESTCODE_PLAYBACK_QUICKBUY = 6666;//回放加入购物车
    /**
     * Request codes passed to startActivityForResult and matched in onActivityResult: quick-buy
     * results are forwarded to the goods dialog, and hot-push results re-check the overlay
     * permission before opening the goods page.
     */
    public static final int REQUESTCODE_AUDIENCE_QUICKBUY = 9999;//直播中加入购物车
    public static final int REQUESTCODE_AUDIENCE_HOTPUSHGOODS = 8888;//直播中热推商品
    /**
     * Values of the way argument that clickFocus sends to the presenter and clickFocusSuccess
     * compares. Any way other than ATTENTION is treated as an unfollow.
     */
    public static final String ATTENTION = "attention";
    public static final String CANCEL = "cancel";
    //弹幕数据
    private ArrayList<TCSimpleUserInfo> mArrayListChatEntity = new ArrayList<>();
    /**
     * Start and end of the floating-heart path. addPraiseView computes both once, after the like
     * button has been laid out, and reuses them for every later like.
     */
    public GiftPoin startPoint, endPoint;
    @BindView(R.id.anchor_video_view)
    TXCloudVideoView mTXCloudVideoView;
    @BindView(R.id.im_close)
    ImageView mImClose;
    @BindView(R.id.background)
    ImageView mBackGround;
    @BindView(R.id.rl_error)
    RelativeLayout mRlError;
    /**
     * Built once by enterLive with wrap-content size and the banner margins, then reused for every
     * entry banner.
     */
    FrameLayout.LayoutParams mLayoutParams;
    @BindView(R.id.constraint_audience_end)
    ConstraintLayout mConstraintAudienceEnd;
    @BindView(R.id.tv_end_title)
    TextView mTvEndTitle;
    @BindView(R.id.audience_icon)
    CircleImageView mAudienceIcon;
    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.tv_exit_live)
    TextView mTvExitLive;
    CommonDialogFragment mShowLiveStatusTDialog;
    // The status text and error code of the latest showLiveStatus call, read by the reused dialog.
    private String mLiveStatus;
    private int mLiveStatusCode;
    @BindView(R.id.lv_circularring)
    LVCircularRing mLVCircularRing;
    @BindView(R.id.tv_error_refresh)
    TextView mTvErrorRefresh;
    @BindView(R.id.tv_error_backmain)
    TextView mTvErrorBackmain;
    @BindView(R.id.fragment_container)
    FrameLayout mFragmentContainer;
    @BindView(R.id.tv_error_title)
    TextView mTvErrorTitle;
    AnchorSaleGoodsdialog mAnchorSaleGoodsdialog;
    LiveFocusAnchorDialogFragment mLiveFocusAnchorDialogFragment;
    LiveAnchorPersonalInfoDialogFragment mLiveAnchorPersonalInfoDialogFragment;
    /**
     * Created only once by startTimer. Because it stays non-null, a later successful play never
     * schedules a second task, even after stopTimer has cancelled the first one.
     */
    private Timer mBroadcastTimer;
    private BroadcastTimerTask mBroadcastTimerTask;
    LoginInfo mLoginInfo;
    LiveChatFragment mLiveChatFragment;
    private MLVBLiveRoom mLiveRoom;
    TCInputTextMsgDialog mTCInputTextMsgDialog;
    /**
     * Joins minus quits as seen by this client. handleAudienceQuitMsg only decrements it while it
     * is above zero. The figure shown on screen comes from mWatchCount, not from this field.
     */
    private int mCurrentAudienceCount;
    /**
     * Viewer figure shown on screen: the server's totalViewers plus one for this viewer, plus one
     * for each join message. Sync messages can raise it but never lower it.
     */
    private int mWatchCount = 0;
    /**
     * Like figure shown on screen: it starts from totalLikePeople, gains one for each local or
     * remote like, and sync messages can raise it but never lower it.
     */
    private int mHeartCount;
    /**
     * Becomes true on the first successful play callback and false in stopPlay. It decides whether
     * startTimer runs and whether getLiveInfoSuccess has to start playback itself.
     */
    private boolean mPlaying = false;
    /**
     * Written only by the timer thread, once a second. jumpResult formats it as the watch time on
     * the end panel.
     */
    protected long mSecond = 0;
    private TCFrequeControl mLikeFrequeControl;
    /**
     * Single instance reused by showErrorAndQuit. The isAdded check there keeps it from being
     * added twice.
     */
    private ErrorDialogFragment mErrDlgFragment = new ErrorDialogFragment();
    LiveAudiencePresenter mLiveAudiencePresenter;
    AudienceEnterLiveInfo mAudienceEnterLiveInfo;
    boolean isFocus;
    /**
     * Read only by the error panel's refresh button to pick which step to retry. A value other
     * than the three keys it checks retries nothing and only hides the panel.
     */
    String currentLoadErrorReason = "";
    /**
     * mUserId is the IM user id from the live info. mUniqueId is empty for a logged-in user and a
     * random number for a guest, and it is passed to the presenter. mUserName is the nickname, the
     * account user name, or the guest label plus the number.
     */
    String mUserId = "";
    String mUniqueId = "";
    String mUserName = "";
    UserBean mUserBean;
    String mHotPushGoodsId = "";
    String mHotPushGoodsImg = "";
    LiveMainBean.NoticeLiveListBean mHotLiveListBean;
    LiveSharePicDialog mLiveSharePicDialog;
    String mLiveCoverImg = "";
    /**
     * ARouter fills these route extras only when initViewData calls inject, so they are unset
     * before that call. A lookLiveInfo bean whose liveRecordDTO is present then overrides all
     * three stream fields.
     */
    @Autowired(name = "liveRecordId")
    String mLiveRecordId;
    @Autowired(name = "livePullUrl")
    String mPullUrl;
    @Autowired(name = "liveRoodId")
    String mRoomId = "";
    @Autowired(name = "jumpLiveAudienceFrom")
    String mJumpLiveAudienceFrom = "";
    String mLevelName = "";
    String mLevel = "";
    private String mPusherId;
    FragmentManager mFragmentManager;
    FragmentTransaction mFragmentTransaction;
    /**
     * 入场相关
     */
    public List<String> nickNameList = new ArrayList<>();
    boolean isVisibleChat = true;
    /**
     * Set by the timer when go-to-shop names are waiting, and cleared by gotoShop or
     * removeNickName. While it is true, addNickName queues entry names instead of showing them.
     */
    private boolean isShowGotoShop = false;
    /**
     * Created on the first cmd 13 message and then fed the sender's name through saveData. The
     * timer checks its count, and gotoShop shows getData() and then calls resetData().
     */
    private LiveGotoShopBean mLiveGotoShopBean;
    /**
     * True from the start of a banner until removeNickName finds nothing left to show. While it is
     * true, new names are queued and the timer does not send GOTO_SHOP.
     */
    private boolean isAnimation = false;
    /**
     * Created while the activity is built on the main thread, so its messages and posts run there.
     * What 1 carries sync JSON, ENTRY_ROOM shows the next queued name and GOTO_SHOP shows the shop
     * banner. onPause sets it to null when finishing, so the timer, removeNickName and the cmd 12
     * path check it first.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            try {
                switch (msg.what) {
                    case 1:
                        if (msg.obj != null) {
                            updataRoomMsg((String) msg.obj);
                        }
                        break;
                    case LiveHandleMsg.ENTRY_ROOM:
                        startEntryAnima();
                        break;
                    case LiveHandleMsg.GOTO_SHOP:
                        gotoShop();
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
    /**
     * isEnterRoom blocks a second room entry. isLoadLiveInfoSuccess keeps later successful plays
     * from fetching the info again. isExitLiveRoom is set once exitRoom succeeds, and stopPlay
     * skips the exit while it is true.
     */
    boolean isEnterRoom = false;
    boolean isLogin = false;
    boolean isLoadLiveInfoSuccess = false;
    boolean isExitLiveRoom = false;
    private String mAnchorId = "";
    /**
     * Records that no URL was routed in, so getLiveInfoSuccess must start playback with the
     * liveUrl from the server.
     */
    private boolean isPullUrlIsEmpty = false;

    @Override
    protected int setLayoutId() {
        return R.layout.ac_phone_camera_audience;
    }

    @Override
    protected boolean isToolBarEnabled() {
        return false;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Android requires requestWindowFeature to be called before any content is added to the
        // window, so these window calls come ahead of super.onCreate.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Shared room instance. startPlay sets this activity as its listener, and stopPlay clears
        // it again.
        mLiveRoom = MLVBLiveRoom.sharedInstance(this);
        super.onCreate(savedInstanceState);
        mTCInputTextMsgDialog = new TCInputTextMsgDialog(this, R.style.InputDialog);
        mTCInputTextMsgDialog.messageTextView.setHint("和主播聊几句吧~");
        mTCInputTextMsgDialog.setmOnTextSendListener(this);
        mLoginInfo = new LoginInfo();
        mLiveAudiencePresenter = new LiveAudiencePresenter(this);
        // The chat fragment is added with commitAllowingStateLoss. Fragment transactions run
        // asynchronously, so the fragment's views may not exist yet when initViewData runs just
        // after.
        if (mFragmentManager == null) {
            mFragmentManager = getSupportFragmentManager();
            mFragmentTransaction = mFragmentManager.beginTransaction();
        }
        if (mLiveChatFragment == null) {
            mLiveChatFragment = new LiveChatFragment();
            mFragmentTransaction.add(mFragmentContainer.getId(), mLiveChatFragment).commitAllowingStateLoss();
        }
        //模糊
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.bg_video);
        // Decoding or blurring (radius 18) can return null. In that case the background keeps the
        // image from the layout.
        if (bitmap != null) {
            Bitmap bm = BitmapUtils.blurBitmap(this, bitmap, 18);
            if (bm != null) {
                mBackGround.setImageBitmap(bm);
            }
        }
        initViewData();
    }

    /**
     * Order matters: inject fills the routed fields, a passed list bean can override them, Hawk
     * decides between member and guest identity, and only then does playback or the info fetch
     * start, since both use those fields.
     */
    public void initViewData() {
        ARouter.getInstance().inject(this);
        // The bean's URL, record id and stream id replace the routed ones, but only when its
        // liveRecordDTO is present.
        if (getIntent() != null && getIntent().hasExtra("lookLiveInfo") && getIntent().getSerializableExtra("lookLiveInfo") != null) {
            mHotLiveListBean = (LiveMainBean.NoticeLiveListBean) getIntent().getSerializableExtra("lookLiveInfo");
            if (mHotLiveListBean.liveRecordDTO != null) {
                mPullUrl = mHotLiveListBean.liveRecordDTO.liveUrl;
                mLiveRecordId = mHotLiveListBean.liveRecordDTO.recordId;
                mRoomId = mHotLiveListBean.liveRecordDTO.streamId;
            }
        }
        Log.e("LiveAudience", "LiveAudienceActivity pullUrl=" + mPullUrl);
        // A stored user object under this Hawk key is what marks the viewer as logged in. The same
        // check gates reporting, following and the cmd 13 send.
        if (Hawk.contains("com.calnelia.dcpro.utils.Constants_USerInfo_Key") && Hawk.get("com.calnelia.dcpro.utils.Constants_USerInfo_Key") != null) {
            isLogin = true;
            mUserBean = (UserBean) Hawk.get("com.calnelia.dcpro.utils.Constants_USerInfo_Key");
            if (!TextUtils.isEmpty(mUserBean.nickName)) {
                mUserName = mUserBean.nickName;
            } else {
                if (mUserBean.userInfoDTO != null) {
                    mUserName = mUserBean.userInfoDTO.userName;
                }
            }
            // Members send an empty unique id. A guest gets a random number from LiveGlobalConfig,
            // which is reused both as the presenter argument and in the guest display name.
            mUniqueId = "";
        } else {
            isLogin = false;
            mUniqueId = LiveGlobalConfig.getRandomNum(this);
            mUserName = "游客" + mUniqueId;
        }
        // With no URL, getLiveInfoSuccess starts playback with the server's liveUrl. With a URL,
        // playback starts now and startPlay's success callback fetches the info.
        if (TextUtils.isEmpty(mPullUrl)) {
            isPullUrlIsEmpty = true;
            getLiveInfo();
        } else {
            isPullUrlIsEmpty = false;
            startPlay();
        }
        // Holds the current record id for the viewing session. jumpResult, selfQuitLive and
        // onPause when finishing each delete it.
        Hawk.put("liveAnchorRewardByLiveRecord", mLiveRecordId);
        //热卖直播下面部分隐藏
        mFragmentContainer.setVisibility(View.VISIBLE);
        // The fragment's views can still be null here because the add transaction has not run yet.
        // The hot-goods strip is shown later by live info or a cmd 11 message.
        if (mLiveChatFragment != null && mLiveChatFragment.mFlHotGoods != null) {
            mLiveChatFragment.mFlHotGoods.setVisibility(View.GONE);
        }
    }

    private void startPlay() {
        // The listener is registered before playback starts so that errors and room messages reach
        // this activity. The -2301 retry in the status dialog also comes back through here.
        mLiveRoom.setListener(this);
        Log.e("LiveAudience", "LiveAudienceActivity startPlay pullUrl=" + mPullUrl);
        mLiveRoom.startPlayLive(mPullUrl, mTXCloudVideoView, new IMLVBLiveRoomListener.startPlayLiveCallback() {
            @Override
            public void onError(int errorCode, String errorInfo) {
                // A failed play shows the SDK's message and leaves the activity through
                // selfQuitLive.
                toast(errorInfo);
                selfQuitLive();
            }

            @Override
            public void onSuccess() {
                Log.e(TAG, "拉流、播放成功");
                // Only the first success starts the timer. mPlaying stays true afterwards, so
                // repeated success callbacks do not restart it.
                if (!mPlaying) {
                    startTimer();
                }
                mPlaying = true;
                // When the URL was routed in, the live info is fetched only after playback works,
                // and only once.
                if (!isLoadLiveInfoSuccess) {
                    getLiveInfo();
                }
            }
        });
    }

    private void getLiveInfo() {
        if (mLiveAudiencePresenter != null) {
            mLiveAudiencePresenter.getLiveInfo(mUniqueId, mLiveRecordId);
        }
    }

    @Override
    public void getLiveInfoSuccess(AudienceEnterLiveInfo audienceEnterLiveInfo) {
        // Steps in order: mark the info loaded, start playback if no URL was routed, apply the
        // follow state and anchor ids, show the draw entry, stop at an ended live, fill levels and
        // views, then fill mLoginInfo and enter the room.
        isLoadLiveInfoSuccess = true;
        mAudienceEnterLiveInfo = audienceEnterLiveInfo;
        // Example: opened without a URL, so isPullUrlIsEmpty is true and mPlaying is false, and
        // liveUrl is played. A later call, such as the refetch after login, finds mPlaying true
        // and does not restart playback.
        if (isPullUrlIsEmpty && !mPlaying) {
            mPullUrl = audienceEnterLiveInfo.liveUrl;
            startPlay();
        }
        isFocus = audienceEnterLiveInfo.follow;
        setIsFocus(isFocus);
        if (audienceEnterLiveInfo != null && audienceEnterLiveInfo.anchorDTO != null) {
            mPusherId = audienceEnterLiveInfo.anchorDTO.userId;
            mAnchorId = audienceEnterLiveInfo.anchorDTO.anchorId;
        }
        //抽奖活动
        if (audienceEnterLiveInfo.liveDrawDTO != null) {
            // The lucky-draw entry appears only when the draw is open and has a page URL. Its
            // image comes from drawImgUrl, and clickLiveReward opens the page.
            if (audienceEnterLiveInfo.liveDrawDTO.isOpen) {
                if (!TextUtils.isEmpty(audienceEnterLiveInfo.liveDrawDTO.drawPageUrl)) {
                    if (mLiveChatFragment != null) {
                        mLiveChatFragment.mLiveLukeDraw.setVisibility(View.VISIBLE);
                        GlideHelper2.withActivity(LiveAudienceActivity.this).asDrawable().load(audienceEnterLiveInfo.liveDrawDTO.drawImgUrl).into(mLiveChatFragment.mLiveLukeDraw);
                    }
                }
            }
        }
        // For an ended live the result panel is shown instead, and the level, view and room-entry
        // steps below are skipped.
        if (!TextUtils.isEmpty(audienceEnterLiveInfo.statusEnum) && audienceEnterLiveInfo.statusEnum.equals("END")) {
            jumpResult();
            return;
        }
        // An empty level falls back to "0" and an empty level name to the guest label. These
        // defaulted values go into every later message this viewer sends.
        mLevel = "0";
        if (!TextUtils.isEmpty(audienceEnterLiveInfo.level)) {
            mLevel = audienceEnterLiveInfo.level;
        } else {
            mLevel = "0";
        }
        mLevelName = "游客";
        if (!TextUtils.isEmpty(audienceEnterLiveInfo.levelName)) {
            mLevelName = audienceEnterLiveInfo.levelName;
        } else {
            mLevelName = "游客";
        }
        if (audienceEnterLiveInfo != null && audienceEnterLiveInfo.anchorRoomDTO != null) {
            mLiveCoverImg = audienceEnterLiveInfo.anchorRoomDTO.headImg;
        }
        if (audienceEnterLiveInfo != null && audienceEnterLiveInfo.sellGoodsDTO != null) {
            mHotPushGoodsImg = audienceEnterLiveInfo.sellGoodsDTO.commodityImg;
        }
        if (mLiveChatFragment != null) {
            if (mLiveChatFragment.mLayoutUser != null) {
                mLiveChatFragment.mLayoutUser.setVisibility(View.VISIBLE);
            }
            if (mLiveChatFragment.mLiveUserIcon != null) {
                GlideHelper.getInstance().loadImageCircle(this, audienceEnterLiveInfo.anchorDTO.headImg, mLiveChatFragment.mLiveUserIcon);
            }
            if (mLiveChatFragment.mLiveName != null) {
                mLiveChatFragment.mLiveName.setText(audienceEnterLiveInfo.anchorDTO.userName);
            }
            if (mLiveChatFragment.mLiveGoodsNumb != null) {
                mLiveChatFragment.mLiveGoodsNumb.setText(TextUtils.isEmpty(audienceEnterLiveInfo.commodityCounts)?"0":audienceEnterLiveInfo.commodityCounts);
            }
            //设置在线观看人数与主播获得赞数量
            if (mLiveChatFragment.mLiveAudienceNumb != null && audienceEnterLiveInfo.anchorRoomDTO.totalViewers != null) {
                // Example: totalViewers 120 becomes mWatchCount 121, because this viewer is
                // counted. The like count is read only inside this branch, so it is left unchanged
                // when the viewer total is missing.
                mWatchCount = audienceEnterLiveInfo.anchorRoomDTO.totalViewers;
                mWatchCount++;// 当前用户算上
                mCurrentAudienceCount++;
                setAudienceNumb();
                if (mLiveChatFragment.mLiveZanNumb != null && audienceEnterLiveInfo.anchorRoomDTO.totalLikePeople != null) {
                    mHeartCount = audienceEnterLiveInfo.anchorRoomDTO.totalLikePeople;
                    setHeartCount();
                }
            }
            //热卖商品信息
            if (audienceEnterLiveInfo.sellGoodsDTO != null) {
                // mHotPushGoodsId is what clickHotPushGoods opens. A later cmd 11 message replaces
                // both the id and the image.
                mLiveChatFragment.mFlHotGoods.setVisibility(View.VISIBLE);
                GlideHelper.getInstance().loadImage(this, audienceEnterLiveInfo.sellGoodsDTO.commodityImg, mLiveChatFragment.mLiveGoodsIm, R.drawable.bg_crowd);
                mLiveChatFragment.mGoodsHotPrice.setText("¥" + audienceEnterLiveInfo.sellGoodsDTO.minPrice);
                mHotPushGoodsId = audienceEnterLiveInfo.sellGoodsDTO.buyMainId;
            } else {
                mLiveChatFragment.mFlHotGoods.setVisibility(View.GONE);
            }
        }
        // The room's stream id replaces the routed room id only when it is non-empty, and
        // enterRoom uses this value.
        if (audienceEnterLiveInfo != null && audienceEnterLiveInfo.anchorRoomDTO != null && !TextUtils.isEmpty(audienceEnterLiveInfo.anchorRoomDTO.streamId)) {
            mRoomId = audienceEnterLiveInfo.anchorRoomDTO.streamId;
        }
        // mLoginInfo is one mutable object reused for IM login and every room message. Each sender
        // sets cmd before sending, and later sends replace these raw level fields with the
        // defaulted mLevel and mLevelName.
        mUserId = audienceEnterLiveInfo.imUserId;
        mLoginInfo.sdkAppID = 1400359826;
        mLoginInfo.userID = mUserId;
        mLoginInfo.userName = mUserName;
        mLoginInfo.level = audienceEnterLiveInfo.level;
        mLoginInfo.levelName = audienceEnterLiveInfo.levelName;
        mLoginInfo.userSig = audienceEnterLiveInfo.imUserLoginSign;
        // The room is entered only once per activity. realEnterRoom checks the same flag again for
        // retries.
        if (!isEnterRoom) {
            enterRoom();
        }
    }

    @Override
    public void clickLiveReward() {
        // Opens the draw page in the web activity only after live info has loaded and the draw has
        // a page URL.
        if (mAudienceEnterLiveInfo != null && mAudienceEnterLiveInfo.liveDrawDTO != null) {
            if (!TextUtils.isEmpty(mAudienceEnterLiveInfo.liveDrawDTO.drawPageUrl)) {
                ARouter.getInstance().build("/core/WebActivity").withString("url", mAudienceEnterLiveInfo.liveDrawDTO.drawPageUrl).navigation();
            }
        }
    }

    private void enterRoom() {
        // An IM session that is already logged in as this same user id is reused. Any other state,
        // including a different logged-in user, goes through initIm first.
        if (!TextUtils.isEmpty(TIMManager.getInstance().getLoginUser()) && TextUtils.equals(TIMManager.getInstance().getLoginUser(), mUserId)) {
            Log.e(TAG, "登录用户id=" + TIMManager.getInstance().getLoginUser());
            realEnterRoom();
        } else {
            Log.e(TAG, "初始化IM");
            initIm();
        }
    }

    private void initIm() {
        // On failure the status dialog is shown with code -11, and its refresh button calls initIm
        // again. On success the flow continues into realEnterRoom.
        mLiveRoom.initIM(mLoginInfo, new IMLVBLiveRoomListener.CreateRoomCallback() {
            @Override
            public void onError(int errCode, String errInfo) {
                showLiveStatus(errInfo, -11);
            }

            @Override
            public void onSuccess(String roomInfo) {
                realEnterRoom();
            }
        });
    }

    private void realEnterRoom() {
        // This guard keeps retries and the login callback from entering the room twice once an
        // entry has succeeded.
        if (isEnterRoom) {
            return;
        }
        mLiveRoom.enterRoom(mRoomId, new IMLVBLiveRoomListener.EnterRoomCallback() {
            @Override
            public void onError(int errCode, String errInfo) {
                // A failed entry leaves the flag false, so the -12 retry from the status dialog
                // can try again.
                isEnterRoom = false;
                showLiveStatus(errInfo, -12);
            }

            @Override
            public void onSuccess() {
                Log.e(TAG, TAG + "进入房间了");
                isEnterRoom = true;
                //进入房间成功之后调接口 发送自定义消息
                mLoginInfo.cmd = String.valueOf(9);
                mLoginInfo.msg = mLoginInfo.userName + "进入房间了";
                mLoginInfo.levelName = mLevelName;
                mLoginInfo.level = mLevel;
                mLiveRoom.sendRoomCustomMsg(mLoginInfo, null);
            }
        });
    }

    private void stopPlay() {
        // The room is left only while no exit has succeeded yet. The playing flag and the listener
        // are cleared at once, without waiting for the exit callback, so no more room callbacks
        // reach this activity.
        if (mLiveRoom != null && !isExitLiveRoom) {
            Log.e("LiveAudience", "LiveAudienceActivity  stopPlay执行");
            mLiveRoom.exitRoom(new IMLVBLiveRoomListener.ExitRoomCallback() {
                @Override
                public void onError(int errCode, String errInfo) {
                    isExitLiveRoom = false;
                    Log.e(TAG, "exit room error : " + errInfo);
                }

                @Override
                public void onSuccess() {
                    // After a successful exit, command 10 with an empty message is sent. Other
                    // clients take it as a quit, through handleAudienceQuitMsg.
                    isExitLiveRoom = true;
                    if (mLoginInfo != null) {
                        mLoginInfo.cmd = String.valueOf(10);
                        mLoginInfo.msg = "";
                        mLoginInfo.levelName = mLevelName;
                        mLoginInfo.level = mLevel;
                    }
                    mLiveRoom.sendRoomCustomMsg(mLoginInfo, null);
                    Log.e(TAG, "exit room success ");
                }
            });
            mPlaying = false;
            mLiveRoom.setListener(null);
        }
    }

    private void setErrorInfo(String errorMsg) {
        // Shows the full-screen error panel with the given text. Its refresh and back buttons are
        // handled in onViewClicked.
        if (mRlError != null) {
            mRlError.setVisibility(View.VISIBLE);
        }
        if (mTvErrorTitle != null) {
            mTvErrorTitle.setText(errorMsg);
        }
    }

    /* MLVBLiveRoomListener begin */

    @Override
    public void onAudienceEnter(AudienceInfo audienceInfo) {
        //终端用户进入房间
    }

    @Override
    public void onAudienceExit(AudienceInfo audienceInfo) {
        //终端用户退出房间
    }

    @Override
    public void onRecvRoomCustomMsg(String roomID, String userId, String userName, String level, String levelName, String cmd, String message) {
        Log.e(TAG, "LiveAudienceActivity onRecvRoomCustomMsg進來了 ,cmd=" + cmd + ",userID=" + userId + ",userName=" + userName + ",level=" + level);
        TCSimpleUserInfo userInfo = new TCSimpleUserInfo(userId, userName, level, levelName, message, cmd);
        switch (Integer.valueOf(cmd)) {
            case 1:
                //处理文本消息
                handleTextMsg(userInfo);
                break;
            case 5:
                handlePraiseMsg(userInfo);
                break;
            case 7:
                handleTextMsg(userInfo);
                break;
            case 9:
                handleAudienceJoinMsg(userInfo);
                break;
            case 10:
                handleAudienceQuitMsg(userInfo);
                break;
            case 12:
                //同步直播间人数与点赞数
                if (mHandler != null) {
                    // Sync data goes through the handler, so updataRoomMsg runs on the main thread
                    // where it updates views.
                    mHandler.obtainMessage(1, message).sendToTarget();
                }
                break;
            case 13:
                if (mLiveGotoShopBean == null) {
                    mLiveGotoShopBean = new LiveGotoShopBean();
                }
                // The sender's userName is stored, not the message. The timer later shows the
                // collected names as a go-to-shop banner.
                mLiveGotoShopBean.saveData(userName);
                break;
            case 11:
                //处理热推商品消息
                setHotPushGoods(message);
                break;
            default:
                break;
        }
    }

    private void setHotPushGoods(String message) {
        // The strip is made visible before the JSON is parsed, so it stays visible even when a key
        // is missing and getString throws. Example: buyMainId "a1" and price "9.9" show ¥9.9, and
        // a click opens a1. An empty message hides the strip.
        if (!TextUtils.isEmpty(message)) {
            try {
                mLiveChatFragment.mFlHotGoods.setVisibility(View.VISIBLE);
                JSONObject jsonObject = new JSONObject(message);
                mHotPushGoodsId = jsonObject.getString("buyMainId");
                mHotPushGoodsImg = jsonObject.getString("commodityImg");
                GlideHelper.getInstance().loadImage(this, mHotPushGoodsImg, mLiveChatFragment.mLiveGoodsIm, R.drawable.bg_crowd);
                String price = jsonObject.getString("price");
                mLiveChatFragment.mGoodsHotPrice.setText("¥" + price);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            mLiveChatFragment.mFlHotGoods.setVisibility(View.GONE);
        }
    }

    @Override
    public void onError(int errorCode, String errorMsg, Bundle extraInfo) {
        // Code 2007 shows and starts the loading ring and 2004 resets and hides it. 2103 only
        // shows a toast. -7 and -2301 open the status dialog with their retry codes. Any other
        // code shows a toast, quits the activity, and clears pending handler work.
        if (errorCode == 2007) {
            mLVCircularRing.setVisibility(View.VISIBLE);
            mLVCircularRing.setViewColor(Color.argb(100, 255, 255, 255));
            mLVCircularRing.setBarColor(getResources().getColor(R.color.color_purple));
            mLVCircularRing.start();
        } else if (errorCode == 2004) {
            mLVCircularRing.reset();
            mLVCircularRing.setVisibility(View.GONE);
        } else if (errorCode == 2103) {
            toast(errorMsg);
        } else if (errorCode == -7) {
            //被顶下线了
            showLiveStatus("您的账号已在其他地方登录，您被迫下线。", -7);
            stopOrtherHandle();
        } else if (errorCode == -2301) {
            //网络断连
            showLiveStatus(!TCUtils.isNetworkAvailable(this) ? "网络似乎有些问题,请检查网络哦~" : "主播已掉线，请耐心等待主播重连!", errorCode);
        } else {
            toast(errorMsg);
            selfQuitLive();
            stopOrtherHandle();
        }
    }

    /**
     * The dialog is built only on the first call and then reused, showing the status and running
     * the retry of the latest call. Each call toggles it: if it is already added, it is dismissed
     * instead of shown.
     */
    public void showLiveStatus(final String status, final int erroCode) {
        mLiveStatus = status;
        mLiveStatusCode = erroCode;
        if (mShowLiveStatusTDialog == null) {
            mShowLiveStatusTDialog = new CommonDialogFragment.Builder(getSupportFragmentManager())
                    .setLayoutRes(R.layout.dialog_confirm_new)
                    .setScreenWidthAspect(this, 0.74f)
                    //dialog外是否可点击
                    .setCancelable(false)
                    //背景变暗数值 0~1 数值越大背景越暗
                    .setDimAmount(0.8f)
                    .setGravity(Gravity.CENTER)
                    .addOnClickListener(R.id.tv_close, R.id.tv_confirm)
                    .setOnViewClickListener((holder, view, dialog1) -> {
                        //可以得到点击的View和当前的dialog
                        if (view.getId() == R.id.tv_close) {
                            // The close button is labelled refresh. After dismissing, -7 and -11
                            // run initIm again, -12 reruns realEnterRoom and -2301 restarts play.
                            // Any other code only closes the dialog.
                            dialog1.dismissAllowingStateLoss();
                            //刷新
                            switch (mLiveStatusCode) {
                                case -7:
                                    initIm();
                                    break;
                                case -12:
                                    realEnterRoom();
                                    break;
                                case -11:
                                    initIm();
                                    break;
                                case -2301:
                                    startPlay();
                                    break;
                            }
                        } else if (view.getId() == R.id.tv_confirm) {
                            // The confirm button is labelled as a return to the home page. It
                            // leaves through selfQuitLive, which stops playback and the timer.
                            dialog1.dismissAllowingStateLoss();
                            //返回 退出
                            selfQuitLive();
                        }
                    })
                    .setOnBindViewListener(viewHolder -> {
                        // The title shows the latest status text, and the content view is hidden.
                        // The button labels are fixed, so every code gets the same two choices.
                        viewHolder.setText(R.id.tv_title, mLiveStatus);
                        viewHolder.setVisibility(R.id.tv_content, View.GONE);
                        viewHolder.setText(R.id.tv_content, "");
                        viewHolder.setText(R.id.tv_close, "刷新");
                        viewHolder.setText(R.id.tv_confirm, "回首页");
                    })
                    .create();
        }
        if (mShowLiveStatusTDialog.isAdded()) {
            mShowLiveStatusTDialog.dismissAllowingStateLoss();
        } else {
            mShowLiveStatusTDialog.show();
        }
    }

    @Override
    public void onWarning(int warningCode, String warningMsg, Bundle extraInfo) {
    }

    @Override
    public void onDebugLog(String log) {
        Log.d(TAG, log);
    }

    /* MLVBLiveRoomListener end */

    /**
     * 观众加入直播
     */
    public void handleAudienceJoinMsg(TCSimpleUserInfo userInfo) {
        // Both counters go up now, but the label is redrawn only in enterLive. The shown count
        // therefore catches up when this name's banner starts, or when a banner for an earlier
        // queued name starts.
        mCurrentAudienceCount++;
        mWatchCount++;
        // msg holds the sender's "<name>进入房间了" text, and that text becomes the banner.
        addNickName(userInfo.msg);
    }

    private void enterLive(TCSimpleUserInfo userInfo) {
        enterLive(userInfo.msg);
    }

    private void enterLive(String nickName) {
        try {
            // Marks the single banner slot as busy, so addNickName queues names and the timer does
            // not start a shop banner until removeNickName frees the slot.
            isAnimation = true;
            setAudienceNumb();
            mLiveChatFragment.mLiveEnterText.setVisibility(View.VISIBLE);
            mLiveChatFragment.mLiveEnterText.setText(nickName);
            if (mLayoutParams == null) {
                // -2 is the value of WRAP_CONTENT. Margins are 16dp at each side and 8dp at the
                // bottom.
                mLayoutParams = new FrameLayout.LayoutParams(-2, -2);
                mLayoutParams.setMargins(SysUtils.dip2px(LiveAudienceActivity.this, 16), 0, SysUtils.dip2px(LiveAudienceActivity.this, 16), SysUtils.dip2px(LiveAudienceActivity.this, 8));
            }
            // The previous banner ended faded to alpha 0, so alpha is reset before the next one
            // slides in.
            mLiveChatFragment.mLiveEnterText.setAlpha(1f);
            mLiveChatFragment.mLiveEnterText.setLayoutParams(mLayoutParams);

            // The slide starts one text width plus 40dp left of its place. Example: 200px wide at
            // 3x density starts at -320px. A view not yet laid out has width 0 and starts at just
            // -40dp.
            final ValueAnimator animator = ObjectAnimator.ofFloat(mLiveChatFragment.mLiveEnterText, "translationX", -(mLiveChatFragment.mLiveEnterText.getWidth()+SysUtils.dip2px(this,40)), 0);
            final ValueAnimator outAnim = ObjectAnimator.ofFloat(mLiveChatFragment.mLiveEnterText, "alpha", 1f, 0f);
            animator.setDuration(300);
            animator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    if (null != outAnim) {
                        // The text stays in place for 1000ms, then fades out over 300ms. The
                        // banner takes about 1.6s in total.
                        outAnim.setStartDelay(1000);
                        outAnim.start();
                    }
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });

            outAnim.setDuration(300);
            outAnim.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    if (mLiveChatFragment != null && mLiveChatFragment.mLiveEnterText != null) {
                        mLiveChatFragment.mLiveEnterText.setVisibility(View.GONE);
                    }
                    // Hiding the text and calling removeNickName starts the next banner or frees
                    // the slot.
                    removeNickName();
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
            animator.start();
        } catch (Exception e) {
            e.printStackTrace();
            // No end callback will arrive after a failure, so the busy flag is cleared here
            // instead.
            isAnimation = false;
        }
    }

    /**
     * 观众退出直播互动
     */
    public void handleAudienceQuitMsg(TCSimpleUserInfo userInfo) {
        // Duplicate quit messages cannot drive the count below zero.
        if (mCurrentAudienceCount > 0) {
            mCurrentAudienceCount--;
        } else {
            Log.d(TAG, "接受多次退出请求，目前人数为负数");
        }
    }

    /**
     * 处理点赞消息
     */
    public void handlePraiseMsg(TCSimpleUserInfo userInfo) {
        // A remote like is animated and counted here but not sent again, since getPoint(false)
        // skips the send.
        getPoint(false);
    }

    /**
     * 处理文本消息
     */
    public void handleTextMsg(TCSimpleUserInfo userInfo) {
        notifyMsg(userInfo);
    }

    /**
     * 粉丝端同步数据
     */
    public synchronized void updataRoomMsg(String data) {
        // The JSON carries likePeopleNum and viewersNum as strings, and an empty value reads as 0.
        // Counts only go up. Example: with mWatchCount 121, a viewersNum of "118" changes nothing
        // and "130" shows 130. Parse errors are printed and dropped.
        try {
            Log.e("webSocket_log", "粉丝端同步数据 = " + data);
            JSONObject jsonObject = new JSONObject(data);
            int likeNum = 0;
            int viewersNum = 0;
            String likeNumString = jsonObject.optString("likePeopleNum");
            String viewersString = jsonObject.optString("viewersNum");
            if (!TextUtils.isEmpty(viewersString)) {
                viewersNum = Integer.parseInt(viewersString);
            }
            if (!TextUtils.isEmpty(likeNumString)) {
                likeNum = Integer.parseInt(likeNumString);
            }
            if (viewersNum > mWatchCount) {
                mWatchCount = viewersNum;
                setAudienceNumb();
            }
            if (likeNum > mHeartCount) {
                mHeartCount = likeNum;
                setHeartCount();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showErrorAndQuit(String errorMsg) {
        // Playback stops first. The error dialog is added under the tag "loading" only if it is
        // not already shown and the activity is not finishing.
        stopPlay();
        if (!mErrDlgFragment.isAdded() && !isFinishing()) {
            Bundle args = new Bundle();
            args.putString("errorMsg", errorMsg);
            mErrDlgFragment.setArguments(args);
            mErrDlgFragment.setCancelable(false);
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.add(mErrDlgFragment, "loading");
            ft.commitAllowingStateLoss();
        }
    }

    //沉浸式状态栏
    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(mToolbar).statusBarDarkFont(true, 0.2f).init();
    }

    /**
     * 点赞
     */
    @Override
    public void clickPraise() {
        // A local like sends command 5 to the room and animates, and clickSingle routes a screen
        // tap here.
        getPoint(true);
    }

    /**
     * 点击举报直播
     */
    @Override
    public void clickMore() {
        // Guests are sent to login. Members open the report page for this live record.
        if (Hawk.get("com.calnelia.dcpro.utils.Constants_USerInfo_Key") == null) {
            //未登录
            ARouter.getInstance().build("/login/LoginActivity").navigation();
        } else {
            ARouter.getInstance().build("/core/SingleFragmentActivity")
                    .withString("FRAGMENT_NAME", "/report/ReportFragment")
                    .withString("busId", mLiveRecordId)
                    .withString("jumpType", "jumpTypeByLive").greenChannel().navigation();
        }
    }

    /**
     * 点击商品弹窗
     */
    @Override
    public void clickGoodsWindow() {
        // The goods panel opens when commodityCounts parses above 0 or the info grants sell
        // permission. Example: "0" with no permission shows the no-goods toast. The same dialog is
        // reused, and a second click while it is shown closes it.
        if (mAudienceEnterLiveInfo != null && ((mAudienceEnterLiveInfo.commodityCounts != null && Integer.valueOf(mAudienceEnterLiveInfo.commodityCounts) > 0) || mAudienceEnterLiveInfo.hasSellPermission)) {
            if (mAnchorSaleGoodsdialog == null) {
                mAnchorSaleGoodsdialog = new AnchorSaleGoodsdialog();
            }
            Bundle bundle = new Bundle();
            bundle.putString("liveRecordId", mLiveRecordId);
            bundle.putString("livePullUrl", mPullUrl);
            mAnchorSaleGoodsdialog.setArguments(bundle);
            if (mAnchorSaleGoodsdialog.isAdded()) {
                mAnchorSaleGoodsdialog.dismiss();
            } else {
                mAnchorSaleGoodsdialog.show(getSupportFragmentManager(), "audience");
            }
            // Logged-in viewers send command 13. Only cmd is changed here, so msg and level carry
            // over from the last send, and receivers use only the sender's userName.
            if (mLoginInfo != null && Hawk.contains("com.calnelia.dcpro.utils.Constants_USerInfo_Key") && Hawk.get("com.calnelia.dcpro.utils.Constants_USerInfo_Key") != null) {
                mLoginInfo.cmd = String.valueOf(13);
                mLiveRoom.sendRoomCustomMsg(mLoginInfo, null);
            }
        } else {
            toast("主播还未上传任何商品,敬请期待!");
        }
    }

    /**
     * 点击分享
     */
    @Override
    public void clickShare() {
        //分享直播
        ComplianceHelper.getInstance().requestShareMediaBatch(getActivity(), new SHARE_MEDIA[]{SHARE_MEDIA.WEIXIN_CIRCLE}, ComplianceHelper.getInstance().getSingleKey("PLATFORM_WEIXIN"), new ConfirmCallback() {
            @Override
            public void onConfirm() {
                if (mLiveSharePicDialog == null) {
                    mLiveSharePicDialog = new LiveSharePicDialog();
                    Bundle bundle = new Bundle();
                    bundle.putString("liveLookNum", mWatchCount+ "");
                    bundle.putString("liveRecordId", mLiveRecordId);
                    mLiveSharePicDialog.setArguments(bundle);
                }
                if (mLiveSharePicDialog.isAdded()) {
                    mLiveSharePicDialog.dismiss();
                } else {
                    mLiveSharePicDialog.show(getFragmentManager(), "liveshare");
                }
            }

            @Override
            public void onCancel() {

            }
        });
    }

    /**
     * 点击主播头像
     */
    @Override
    public void clickAnchorAvatar() {
        // Needs loaded live info. The profile dialog is built once with that info and then toggles
        // between shown and dismissed.
        if (mAudienceEnterLiveInfo != null) {
            if (mLiveAnchorPersonalInfoDialogFragment == null) {
                mLiveAnchorPersonalInfoDialogFragment = new LiveAnchorPersonalInfoDialogFragment();
                Bundle bundle = new Bundle();
                bundle.putSerializable("LiveRoomInfoBean", mAudienceEnterLiveInfo);
                mLiveAnchorPersonalInfoDialogFragment.setArguments(bundle);
            }
            if (mLiveAnchorPersonalInfoDialogFragment.isAdded()) {
                mLiveAnchorPersonalInfoDialogFragment.dismiss();
            } else {
                mLiveAnchorPersonalInfoDialogFragment.show(getFragmentManager(), "liveAnchorPersonal");
            }
        }
    }

    public void getPoint(boolean isSend) {
        // Sending resets cmd, msg and levels on the shared mLoginInfo before the room send. Both
        // paths then raise the like count and animate one heart.
        if (isSend) {
            mLoginInfo.cmd = String.valueOf(5);
            mLoginInfo.msg = "";
            mLoginInfo.levelName = mLevelName;
            mLoginInfo.level = mLevel;
            //发布消息到后台并且在本地展示
            mLiveRoom.sendRoomCustomMsg(mLoginInfo, null);
            addPraiseView();
        } else {
            addPraiseView();
        }
    }

    private void addPraiseView() {
        // The count is raised before drawing, so every like updates the label even before the
        // coordinates are known.
        mHeartCount++;
        setHeartCount();
        if (startPoint != null && endPoint != null) {
            mLiveChatFragment.mLiveGiftIm.addImageView(startPoint, endPoint);
        } else {
            // On the first like the positions are read inside post, after layout, when getX and
            // the sizes are real. Example: x 900, button width 100, gift view height 1600, zan
            // layout height 200 give a start of (950,1400) and an end of (950,600).
            mLiveChatFragment.mLiveZanLayout.post(new Runnable() {
                @Override
                public void run() {
                    //获取起点和终点坐标
                    startPoint = new GiftPoin((int) mLiveChatFragment.mLiveZanLayout.getX() + mLiveChatFragment.mLiveZan.getWidth() / 2, mLiveChatFragment.mLiveGiftIm.getHeight() - mLiveChatFragment.mLiveZanLayout.getHeight());
                    endPoint = new GiftPoin(startPoint.x, startPoint.y - (float) 800);
                    mLiveChatFragment.mLiveGiftIm.addImageView(startPoint, endPoint);
                }
            });
        }
    }

    /**
     * 发送消息
     */
    @Override
    public void clickSendText() {
        showInputMsgDialog();
    }

    @Override
    public void clickBack() {
        showExitInfoDialog();
    }

    private void showInputMsgDialog() {
        // The input dialog spans the full width at the bottom, and the soft keyboard is requested
        // open as it shows.
        WindowManager.LayoutParams lp = mTCInputTextMsgDialog.getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT; //设置宽度
        lp.gravity = Gravity.BOTTOM;
        mTCInputTextMsgDialog.getWindow().setAttributes(lp);
        mTCInputTextMsgDialog.setCancelable(true);
        mTCInputTextMsgDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        mTCInputTextMsgDialog.show();
    }

    private void notifyMsg(final TCSimpleUserInfo entity) {
        // Posting to the handler keeps every change to the chat list on the main thread. Remote
        // text and this viewer's own messages both pass through here.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // Trimming starts only when the list passes 600 and then cuts it to 500. Example:
                // 601 entries lose the oldest 101, and the new one makes 501.
                if (mArrayListChatEntity.size() > 600) {
                    while (mArrayListChatEntity.size() > 500) {
                        mArrayListChatEntity.remove(0);
                    }
                }
                mArrayListChatEntity.add(entity);
                // The whole list is handed to the adapter, and the view scrolls to the newest
                // entry.
                mLiveChatFragment.mLiveMsgAdapter.setNewData(mArrayListChatEntity);
                if (mLiveChatFragment.mLiveMsgAdapter.getData().size() > 0) {
                    mLiveChatFragment.myLayoutManager.scrollToPositionWithOffset(mLiveChatFragment.mLiveMsgAdapter.getData().size() - 1, 0);
                }
            }
        });
    }

    @OnClick({R.id.tv_error_refresh, R.id.tv_error_backmain, R.id.im_close, R.id.tv_exit_live})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Closing finishes the activity directly, without the confirm dialog. onPause then
            // runs the finishing cleanup.
            case R.id.im_close:
                finish();
                break;
            // Opens the anchor's home page using mAnchorId from the live info, then closes this
            // screen.
            case R.id.tv_exit_live:
                //进入主心页
                ARouter.getInstance().build("/core/SingleFragmentActivity")
                        .withBoolean("isMySelf",false)
                        .withString("FRAGMENT_NAME", "/dcw/live/LiveAuchorIndexFm")
                        .withString("anchorUserId",mAnchorId).greenChannel().navigation();
                finish();
                break;
            case R.id.tv_error_refresh:
                // The retry step depends on the stored reason: both IM-related keys run initIm
                // again, and the room key reruns realEnterRoom. The panel is hidden in every case.
                if (currentLoadErrorReason.equals("create_init_im")) {
                    //初始化IM
                    initIm();
                } else if (currentLoadErrorReason.equals("create_enter_room")) {
                    //进入房间
                    realEnterRoom();
                } else if (currentLoadErrorReason.equals("force_offline")) {
                    //初始化IM
                    initIm();
                }
                mRlError.setVisibility(View.GONE);
                break;
            case R.id.tv_error_backmain:
                mRlError.setVisibility(View.GONE);
                onBackPressed();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // super is never called, so Back only asks for confirmation, and leaving happens through
        // selfQuitLive.
        showExitInfoDialog();
    }

    public void showExitInfoDialog() {
        //关闭界面
        ConfirmDialogHelper dialogHelper = new ConfirmDialogHelper(this);
        dialogHelper.show("精彩直播正在进行，确定离开吗？", null, "确认", "取消");
        dialogHelper.setCancelableOnTouchOutside(false);
        dialogHelper.setListener(new ConfirmDialogHelper.ConfirmDialogListener() {
            @Override
            public void onCloseClick() {
                dialogHelper.dismiss();
            }

            @Override
            public void onConfirmClick() {
                dialogHelper.dismiss();
                selfQuitLive();
            }
        });
    }

    @Override
    public void onTextSend(String msg, boolean tanMuOpen) {
        // Empty text is ignored. Text longer than 160 UTF-8 bytes is refused with a toast.
        // Example: 53 Chinese characters are 159 bytes and go through, while 54 are 162 bytes and
        // are refused.
        if (msg.length() == 0) {
            return;
        }
        try {
            byte[] bytes = msg.getBytes("utf8");
            if (bytes.length > 160) {
                Toast.makeText(this, "请输入内容", Toast.LENGTH_SHORT).show();
                return;
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return;
        }
        mLoginInfo.cmd = String.valueOf(1);
        mLoginInfo.msg = msg;
        mLoginInfo.levelName = mLevelName;
        mLoginInfo.level = mLevel;

        // The message appears in the local chat list before the send, so it stays visible even if
        // the send fails, and the failure only shows a toast.
        TCSimpleUserInfo userInfo = new TCSimpleUserInfo(mUserId, mUserName, mLevel, mLevelName, msg, String.valueOf(1));
        notifyMsg(userInfo);
        mLiveRoom.sendRoomCustomMsg(mLoginInfo, new IMLVBLiveRoomListener.SendRoomCustomMsgCallback() {

            @Override
            public void onError(int errCode, String errInfo) {
                toast(errInfo);
            }

            @Override
            public void onSuccess() {
            }
        });
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    /**
     * 关注
     */
    @Override
    public void clickFocus() {
        // Guests are sent to login. Members ask the presenter to unfollow when already following
        // and to follow otherwise, and the result comes back in clickFocusSuccess.
        if (Hawk.get("com.calnelia.dcpro.utils.Constants_USerInfo_Key") == null) {
            //未登录
            ARouter.getInstance().build("/login/LoginActivity").navigation();
        } else {
            if (mLiveAudiencePresenter != null) {
                mLiveAudiencePresenter.clickFocus(mPusherId, isFocus ? "cancel" : "attention");
            }
        }
    }

    @Override
    public void clickFocusSuccess(String way) {
        // After the flag is set, FocusChangedEvent is posted. The follow button is restyled only
        // by setIsFocus, which LiveFocus calls for that event.
        if (way.equals(ATTENTION)) {
            toast("关注成功!");
            isFocus = true;
        } else {
            toast("取消关注成功!");
            isFocus = false;
        }

        EventBus2.post(new EventMessages.FocusChangedEvent(isFocus));
    }

    @Override
    public void getLiveInfoFailure() {
    }

    public void setIsFocus(boolean isFocus) {
        // Keeps the flag and the cached info bean in step. Following hides the button, and not
        // following shows the follow style.
        this.isFocus = isFocus;
        if (mAudienceEnterLiveInfo != null) {
            mAudienceEnterLiveInfo.follow = isFocus;
        }
        if (mLiveChatFragment != null && mLiveChatFragment.mLiveFollow != null) {
            if (isFocus) {
                mLiveChatFragment.mLiveFollow.setVisibility(View.GONE);
                mLiveChatFragment.mLiveFollow.setText("已关注");
                mLiveChatFragment.mLiveFollow.setBackgroundResource(R.drawable.shape_live_focused_bg);
                mLiveChatFragment.mLiveFollow.setTextColor(getResources().getColor(R.color.color_purple));
            } else {
                mLiveChatFragment.mLiveFollow.setVisibility(View.VISIBLE);
                mLiveChatFragment.mLiveFollow.setText("关注");
                mLiveChatFragment.mLiveFollow.setBackgroundResource(R.drawable.selector_live_follow);
                mLiveChatFragment.mLiveFollow.setTextColor(getResources().getColor(R.color.white));
            }
        } else {
            return;
        }
    }

    public void updateGoodsWindowNum(String goodsWindowNum) {
        // An empty count shows "0".
        if (mLiveChatFragment.mLiveGoodsNumb != null) {
            mLiveChatFragment.mLiveGoodsNumb.setText(TextUtils.isEmpty(goodsWindowNum)?"0":goodsWindowNum);
        }
    }

    private void showFocusAnchorDialog() {
        // The follow prompt appears only when the info has loaded and the viewer does not follow
        // yet. The timer posts this call at second 15.
        if (mAudienceEnterLiveInfo != null && !isFocus) {
            if (mLiveFocusAnchorDialogFragment == null) {
                mLiveFocusAnchorDialogFragment = new LiveFocusAnchorDialogFragment();
                Bundle bundle = new Bundle();
                bundle.putSerializable("LiveRoomInfoBean", mAudienceEnterLiveInfo);
                mLiveFocusAnchorDialogFragment.setArguments(bundle);
            }
            if (mLiveFocusAnchorDialogFragment.isAdded()) {
                mLiveFocusAnchorDialogFragment.dismiss();
            } else {
                mLiveFocusAnchorDialogFragment.show(getFragmentManager(), "liveFocusAnchor");
            }
        }
    }

    /**
     * Runs once a second on the Timer thread, not the main thread. mSecond is the watch time shown
     * on the result page. At second 15 the follow prompt is posted to the main thread. Every 5
     * seconds, pending go-to-shop events are shown through message 4.
     */
    private class BroadcastTimerTask extends TimerTask {
        @Override
        public void run() {
            mSecond++;
            if (mSecond == 15 && mHandler != null) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        showFocusAnchorDialog();
                    }
                });
            }
            // Example: at second 10 with two names collected and no banner running, GOTO_SHOP is
            // sent. If a banner is running, isShowGotoShop stays true and removeNickName sends
            // GOTO_SHOP when that banner ends.
            if (mSecond >= 5 && mSecond % 5 == 0) {
                if (mLiveGotoShopBean != null && mLiveGotoShopBean.count > 0) {
                    isShowGotoShop = true;
                    if (mHandler != null) {
                        if (!isAnimation) {
                            mHandler.sendEmptyMessage(LiveHandleMsg.GOTO_SHOP);
                        }
                    } else {
                        // Once the handler is gone after finishing, nothing can show the banner,
                        // so the flag is cleared.
                        isShowGotoShop = false;
                    }
                }
            }
        }
    }

    private void startTimer() {
        if (mBroadcastTimer == null) {
            // A daemon timer first runs after 1s and then every 1s. It is created at most once per
            // activity.
            mBroadcastTimer = new Timer(true);
            mBroadcastTimerTask = new BroadcastTimerTask();
            mBroadcastTimer.schedule(mBroadcastTimerTask, 1000, 1000);
        }
    }

    public void stopTimer() {
        if (mBroadcastTimer != null) {
            // Only the task is cancelled. The timer object stays set, so startTimer will not
            // schedule again.
            mBroadcastTimerTask.cancel();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Cleanup runs only when the activity is finishing, not on an ordinary pause.
        // isExitLiveRoom is reset so that stopPlay runs the room exit, and the handler is emptied
        // and set to null. Any exception here is dropped.
        if (isFinishing()) {
            try {
                isExitLiveRoom = false;
                mPullUrl = "";
                stopTimer();
                Log.e("LiveAudience", "LiveAudienceActivity  onPause isFinishing执行  stopPlay()");
                stopPlay();
                if (Hawk.contains("liveAnchorRewardByLiveRecord")) {
                    Hawk.delete("liveAnchorRewardByLiveRecord");
                }
                if (mRlError != null) {
                    mRlError.setVisibility(View.GONE);
                }
                if (mLVCircularRing != null) {
                    mLVCircularRing.reset();
                    mLVCircularRing.setVisibility(View.GONE);
                }
                cancleHandle();
                mHandler = null;
            } catch (Exception e) {

            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Posts LandlordEvent for other subscribers. jumpResult posts the same event when the live
        // ends.
        EventBus2.post(new EventMessages.LandlordEvent());
    }

    @Override
    public void onRoomDestroy(String roomID) {
        // When the room closes, the result panel is shown and pending handler work is cleared, but
        // the activity stays open.
        Log.e(TAG, "直播已结束");
        jumpResult();
        stopOrtherHandle();
    }

    /**
     * 跳转到直播结果页
     */
    private void jumpResult() {
        // Dismisses the follow prompt, stops playback and the timer, and hides the chat overlay.
        // It then shows the end panel at 0.8 alpha with the watch time built from mSecond and the
        // anchor's avatar.
        hideFocusDialog(true);
        stopPlay();
        if (mRlError != null) {
            mRlError.setVisibility(View.GONE);
        }
        if (Hawk.contains("liveAnchorRewardByLiveRecord")) {
            Hawk.delete("liveAnchorRewardByLiveRecord");
        }
        stopTimer();
        mFragmentContainer.setVisibility(View.GONE);
        mConstraintAudienceEnd.setVisibility(View.VISIBLE);
        mConstraintAudienceEnd.setAlpha(0.8f);
        mTvTime.setText("观看时长：" + TCUtils.formattedTime(mSecond));
        EventBus2.post(new EventMessages.LandlordEvent());
        if (mAudienceEnterLiveInfo != null && mAudienceEnterLiveInfo.anchorDTO != null) {
            GlideHelper.getInstance().loadImage(LiveAudienceActivity.this, mAudienceEnterLiveInfo.anchorDTO.headImg, mAudienceIcon, R.drawable.ic_defalt_avatar);
        }
        if (mLVCircularRing != null) {
            mLVCircularRing.reset();
            mLVCircularRing.setVisibility(View.GONE);
        }
    }

    public void selfQuitLive() {
        // Stops playback and the timer before finishing. onPause then runs its finishing cleanup
        // as well.
        stopPlay();
        stopTimer();
        if (mRlError != null) {
            mRlError.setVisibility(View.GONE);
        }
        if (Hawk.contains("liveAnchorRewardByLiveRecord")) {
            Hawk.delete("liveAnchorRewardByLiveRecord");
        }
        finish();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Forwards to the room player and removes any existing LiveSmallWindowUtils instance, such
        // as the one created before jumping to goods details.
        if (mLiveRoom != null) {
            Log.e("LiveAudience", "LiveAudienceActivity  onStart执行  mTXLivePlayer.resume()");
            mLiveRoom.onStart();
            if (LiveSmallWindowUtils.mInstance != null) {
                LiveSmallWindowUtils.mInstance.remove();
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (mLiveRoom != null) {
            // Forwards the stop to the room player.
            mLiveRoom.onStop();
        }
    }

    /**
     * 用于接收热推商品的购物车按钮图片点击事件
     */
    @Override
    public void clickHotPushGoods() {
        long currentTimeMillis = System.currentTimeMillis();

        // Clicks within 1000ms of the last accepted click are ignored. Example: accepted at 5000,
        // ignored at 5600, accepted at 6100. With overlay permission the small window starts with
        // this pull URL before the goods page opens. Without it, the permission dialog takes over.
        if (currentTimeMillis - LASTCLICKHOTTIME > MIN_CLICKHOT_DELAY_TIME) {
            if (!TextUtils.isEmpty(mHotPushGoodsId)) {
                if (isHaveSystemWindowPermission(this, mHotPushGoodsId, REQUESTCODE_AUDIENCE_HOTPUSHGOODS, true)) {
                    LiveSmallWindowUtils.sharedInstance().setPlayPullUrl(mPullUrl).initLive(this);
                    JumpUtils.jumpDetailByLive(mHotPushGoodsId);
                }

            } else {
                Toast.makeText(LiveAudienceActivity.this, "商品id不能为空", Toast.LENGTH_SHORT).show();
            }
            LASTCLICKHOTTIME = currentTimeMillis;
        }

    }

    /**
     * Time of the last accepted hot-goods click, and the minimum gap in milliseconds between
     * accepted clicks.
     */
    long LASTCLICKHOTTIME = 0;
    long MIN_CLICKHOT_DELAY_TIME = 1000;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Quick-buy results go to the goods dialog. After the settings screen, the permission is
        // checked again without prompting, and the goods page opens either way, with the small
        // window only if the permission is now granted.
        if (requestCode == REQUESTCODE_AUDIENCE_QUICKBUY) {
            if (mAnchorSaleGoodsdialog != null) {
                mAnchorSaleGoodsdialog.onActivityResult(requestCode, resultCode, data);
            }
        } else if (requestCode == REQUESTCODE_AUDIENCE_HOTPUSHGOODS) {
            if (isHaveSystemWindowPermission(this, "", 0, false)) {
                if (!TextUtils.isEmpty(mHotPushGoodsId)) {
                    LiveSmallWindowUtils.sharedInstance().setPlayPullUrl(mPullUrl).initLive(this);
                    JumpUtils.jumpDetailByLive(mHotPushGoodsId);
                } else {
                    Toast.makeText(LiveAudienceActivity.this, "商品id不能为空", Toast.LENGTH_SHORT).show();
                }
            } else {
                if (!TextUtils.isEmpty(mHotPushGoodsId)) {
                    JumpUtils.jumpDetailByLive(mHotPushGoodsId);
                } else {
                    Toast.makeText(LiveAudienceActivity.this, "商品id不能为空", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    public static boolean isHaveSystemWindowPermission(Activity context, String buyMainId, int requstCode, boolean isJump) {
        // On API 23 and above the answer is Settings.canDrawOverlays. Below that, only when
        // MIUI.rom() is true is PermissionUtils consulted, and otherwise the answer is true. With
        // isJump, a denial also opens the dialog, always with isMIUI false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!Settings.canDrawOverlays(context)) {//需要允许开启悬浮窗权限
                //跳转到设置里面，去开启权限
                if (isJump) {
                    showPermissionDialog(context, false, buyMainId, requstCode);
                }
                return false;
            } else {
                return true;
            }
        } else {
            if (MIUI.rom()) {
                if (PermissionUtils.hasPermission(context)) {
                    return true;
                } else {
                    if (isJump) {
                        showPermissionDialog(context, false, buyMainId, requstCode);
                    }
                    return false;
                }
            } else {
                return true;
            }
        }
    }

    /**
     * 显示打开系统设置窗口的dialog
     */
    public static void showPermissionDialog(final Activity context, final boolean isMIUI, final String buyMainId, final int requestCode) {
        // onCloseClick opens the goods page at once, without the small window. Confirm opens the
        // overlay settings, for this package or with no package when MeiZu.isMeizuFlymeOS() is
        // true, and requests a result so onActivityResult can resume.
        ConfirmDialogHelper dialogHelper = new ConfirmDialogHelper(context);
        dialogHelper.show("直播小窗需要在应用设置中开启悬浮窗权限,是否前往开启权限？", null, "确认", "取消");
        dialogHelper.setCancelableOnTouchOutside(false);
        dialogHelper.setListener(new ConfirmDialogHelper.ConfirmDialogListener() {
            @Override
            public void onCloseClick() {
                //跳转到指定页面
                dialogHelper.dismiss();
                JumpUtils.jumpDetailByLive(buyMainId);
            }

            @Override
            public void onConfirmClick() {
                dialogHelper.dismiss();
                if (isMIUI) {
                    MIUI.req(context, requestCode);
                } else {
                    if (!MeiZu.isMeizuFlymeOS()) {
                        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + context.getPackageName()));
                        context.startActivityForResult(intent, requestCode);
                    } else {
                        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
                        context.startActivityForResult(intent, requestCode);
                    }
                }
            }
        });
    }

    public synchronized void addNickName(String nameText) {
        try {
            if (nickNameList != null) {
                // A name is shown at once only when the slot is free and the queue is empty, so
                // the order is kept. Otherwise it is queued up to 30 names, and a 31st name is
                // dropped.
                if (isAnimation || isShowGotoShop || nickNameList.size() > 0) {
                    if (nickNameList.size() < 30) {
                        nickNameList.add(nameText);
                    }
                } else {
                    enterLive(nameText);
                }
            } else {
                if (!isAnimation && !isShowGotoShop) {
                    enterLive(nameText);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public synchronized void removeNickName() {
        try {
            // When a banner ends, a pending shop banner goes first, then the next queued name
            // after 100ms. Only when neither is waiting are both flags cleared. isAnimation stays
            // true while banners chain, so arriving names keep queueing.
            if (mLiveGotoShopBean != null && mLiveGotoShopBean.count > 0 && isShowGotoShop && mHandler != null) {
                mHandler.sendEmptyMessage(LiveHandleMsg.GOTO_SHOP);
            } else if (nickNameList != null && nickNameList.size() > 0 && mHandler != null) {
                mHandler.sendEmptyMessageDelayed(LiveHandleMsg.ENTRY_ROOM, 100);
            } else {
                isAnimation = false;
                isShowGotoShop = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            isAnimation = false;
        }
    }

    public synchronized void startEntryAnima() {
        try {
            // Takes the oldest queued name, so banners play in arrival order.
            if (nickNameList != null && nickNameList.size() > 0) {
                enterLive(nickNameList.remove(0));
            }
        } catch (Exception e) {

        }
    }

    public void cancleHandle() {
        // Removes every pending message and posted runnable, including queued ENTRY_ROOM and
        // GOTO_SHOP messages, chat updates and the 15-second follow prompt.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    private void stopOrtherHandle() {
        cancleHandle();
    }

    public void setHeartCount() {
        if (mLiveChatFragment != null && mLiveChatFragment.mLiveZanNumb != null) {
            // Redraws the like label from mHeartCount through SysUtils.getCensusOnePoint.
            mLiveChatFragment.mLiveZanNumb.setText(SysUtils.getCensusOnePoint(mHeartCount));
        }
    }

    public void setAudienceNumb() {
        if (mLiveChatFragment != null && mLiveChatFragment.mLiveAudienceNumb != null) {
            // Redraws the viewer label from mWatchCount followed by the watching suffix.
            mLiveChatFragment.mLiveAudienceNumb.setText(String.format(Locale.CHINA, "%s观看", SysUtils.getCensusOnePoint(mWatchCount)));
        }
    }

    @Override
    public void clickSingle() {
        //单击屏幕 点赞
        clickPraise();
    }

    @Override
    public void clickDouble() {
    }

    private void gotoShop() {
        // Shows the collected names as one banner through enterLive, which marks the slot busy. It
        // then clears the flag and resets the bean.
        enterLive(mLiveGotoShopBean.getData());
        isShowGotoShop = false;
        mLiveGotoShopBean.resetData();
    }

    //EventBus收到消息
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void LiveFocus(EventMessages.FocusChangedEvent event) {
        // Restyles the follow button and, when the viewer now follows, dismisses the follow
        // prompt.
        if (event != null) {
            setIsFocus(event.isFocus);
            hideFocusDialog(isFocus);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void subInvoke(EventMessages.LoginSuccessEvent event) {
        // After login the live info is fetched again to refresh the views. Since mPlaying and
        // isEnterRoom are usually set by then, playback and room entry are not repeated.
        getLiveInfo();
    }

    private void hideFocusDialog(boolean isFocus){
        // The prompt is dismissed only when following is true and the dialog is currently added.
        if (isFocus&&mLiveFocusAnchorDialogFragment!=null&&mLiveFocusAnchorDialogFragment.isAdded()){
            mLiveFocusAnchorDialogFragment.dismiss();
        }
    }
}
