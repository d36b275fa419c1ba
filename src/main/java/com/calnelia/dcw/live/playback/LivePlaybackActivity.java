/*
 * Plays back a recorded live stream with a Tencent TXVodPlayer and shows the anchor's info,
 * counters and follow state around the video. initView reads the record from one of two intent
 * extras, builds the player, starts it with startPlay and asks LivePlayBackPresenter for room
 * details, which come back through getLivePlayBackInfoSuccess. Player events in onPlayEvent drive
 * the loading ring, seek bar and time labels, while mStartSeek and mTrackingTouchTS stop them from
 * fighting a user's drag. mPlaying and mVideoPause together decide whether the play button pauses,
 * resumes or restarts. A phone-state listener mutes the player during calls, and teardown happens
 * in onPause when finishing or else in onDestroy.
 */
package com.calnelia.dcw.live.playback;

import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.minovik.module_compliance.ComplianceHelper;
import com.minovik.module_compliance.ConfirmCallback;
import com.calnelia.dcw.R;
import com.calnelia.dcw.base.BaseActivity;
import com.calnelia.dcw.bean.live.AudienceEnterLiveInfo;
import com.calnelia.dcw.bean.live.GiftPoin;
import com.calnelia.dcw.bean.live.livemain.LiveMainBean;
import com.calnelia.dcw.bean.live.livemain.LiveRecordDTOBean;
import com.calnelia.dcw.live.animator.GiftRelativeLayout;
import com.calnelia.dcw.live.dialog.AnchorSaleGoodsdialog;
import com.calnelia.dcw.live.dialog.LiveAnchorPersonalInfoDialogFragment;
import com.calnelia.dcw.live.dialog.LiveSharePicDialog;
import com.calnelia.dcw.live.mvp.constract.LivePlayBackConstract;
import com.calnelia.dcw.live.mvp.presenter.LivePlayBackPresenter;
import com.calnelia.dcw.live.utils.LivePlayBackSmallWindowUtils;
import com.calnelia.dcw.widget.loading.LVCircularRing;
import com.calnelia.framework.event.EventBus2;
import com.calnelia.framework.event.EventMessages;
import com.calnelia.framework.GlideHelper2;
import com.calnelia.framework.utils.BitmapUtils;
import com.calnelia.framework.utils.GlideHelper;
import com.calnelia.framework.utils.SysUtils;
import com.orhanobut.hawk.Hawk;
import com.tencent.rtmp.ITXVodPlayListener;
import com.tencent.rtmp.TXLiveConstants;
import com.tencent.rtmp.TXVodPlayConfig;
import com.tencent.rtmp.TXVodPlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.lang.ref.WeakReference;
import java.util.Locale;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Playback screen that also acts as the presenter's view (room info and follow results) and as the
 * player's listener (play and network events), so all three callback paths update the same fields
 * and views on this activity.
 */
@Route(path = "/live/playback/LivePlaybackActivity")
public class LivePlaybackActivity extends BaseActivity implements SeekBar.OnSeekBarChangeListener, LivePlayBackConstract.ILivePlayBackView, ITXVodPlayListener {

    /**
     * Mutes the player while a call is ringing or active and unmutes it when the line goes idle.
     * The player is held through a WeakReference so the listener does not by itself keep it
     * reachable once the activity drops it.
     */
    private static class TXPhoneStateListener extends PhoneStateListener {
        WeakReference<TXVodPlayer> mPlayer;

        public TXPhoneStateListener(TXVodPlayer player) {
            mPlayer = new WeakReference<>(player);
        }

        @Override
        public void onCallStateChanged(int state, String phoneNumber) {
            super.onCallStateChanged(state, phoneNumber);
            // Can be null after the activity has released the player, which is why every branch
            // below checks it before use.
            TXVodPlayer player = mPlayer.get();
            switch (state) {
                case TelephonyManager.CALL_STATE_IDLE:
                    if (player != null) {
                        player.setMute(false);
                    }
                    break;
                case TelephonyManager.CALL_STATE_RINGING:
                    if (player != null) {
                        player.setMute(true);
                    }
                    break;
                case TelephonyManager.CALL_STATE_OFFHOOK:
                    if (player != null) {
                        player.setMute(true);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Log tag used by the playback failure messages and the seek-bar traces.
     */
    private static final String TAG = "LivePlaybackActivity";
    @BindView(R.id.background)
    ImageView mBackGround;
    @BindView(R.id.iv_play_btn)
    ImageView mIvPlayBtn;
    @BindView(R.id.seekbar)
    SeekBar mSeekbar;
    @BindView(R.id.tv_current_time)
    TextView mTvCurrentTime;
    @BindView(R.id.tv_total_time)
    TextView mTvTotalTime;
    @BindView(R.id.menu_layout)
    LinearLayout mMenuLayout;
    @BindView(R.id.tv_bottom)
    TextView mTvBottom;
    @BindView(R.id.layout_bottom)
    LinearLayout mLayoutBottom;
    @BindView(R.id.ll_share)
    LinearLayout mLlShare;
    @BindView(R.id.im_close)
    ImageView mImClose;
    @BindView(R.id.live_share)
    ImageView mLiveShare;
    @BindView(R.id.live_goods_numb)
    TextView mLiveGoodsNumb;
    @BindView(R.id.live_audience_numb)
    TextView mLiveAudienceNumb;
    @BindView(R.id.live_zan_numb)
    TextView mLiveZanNumb;
    @BindView(R.id.live_zan)
    ImageView mLiveZan;
    @BindView(R.id.live_zan_layout)
    FrameLayout mLiveZanLayout;
    @BindView(R.id.constraint_share)
    ConstraintLayout mConstraintShare;
    @BindView(R.id.live_reward)
    ImageView mLiveReward;
    @BindView(R.id.anchor_video_view)
    TXCloudVideoView mTXCloudVideoView;
    @BindView(R.id.live_gift_im)
    public GiftRelativeLayout mLiveGiftIm;
    @BindView(R.id.live_share_france)
    public TextView mLiveShareFrance;
    @BindView(R.id.live_user_icon)
    ImageView mLiveUserIcon;
    @BindView(R.id.layout_name)
    LinearLayout mLayoutName;
    @BindView(R.id.live_name)
    TextView mLiveName;
    @BindView(R.id.live_follow)
    TextView mLiveFollow;
    @BindView(R.id.layout_user)
    RelativeLayout mLayoutUser;
    @BindView(R.id.live_more)
    ImageView mLiveMore;
    @BindView(R.id.tv_send_text)
    TextView mTvSendText;
    @BindView(R.id.lv_circularring)
    LVCircularRing mLVCircularRing;
    public static final String ATTENTION = "attention";
    public static final String CANCEL = "cancel";
    LivePlayBackPresenter mLivePlayBackPresenter;
    /**
     * Starts empty and stays empty if neither intent extra supplies a record; it is still passed
     * to the presenter and stored in Hawk.
     */
    String mLiveRecordId = "";
    LiveMainBean.NoticeLiveListBean mMainPlayBackBean;
    LiveRecordDTOBean mAnchorCenterPlayBackBean;
    public String recordId;
    public String streamId;
    public String userId;
    boolean isFocus = false;//是否关注
    boolean isAnchorSelf = false;//是否是主播自己
    private TXVodPlayer mTXVodPlayer;//视频
    /**
     * True only while the user has paused an active playback; onResume reads it to avoid resuming
     * a video the user paused.
     */
    private boolean mVideoPause;//暂停播放
    /**
     * Set when startPlay succeeds and cleared by stopPlay, including at the end of the video, so
     * the play button knows whether to toggle pause or restart.
     */
    private boolean mPlaying;//播放中
    /**
     * Set by onStartTrackingTouch and cleared by onStopTrackingTouch; while true, progress events
     * leave the seek bar and labels untouched.
     */
    private boolean mStartSeek;//跳转
    /**
     * Time of the last accepted progress update or seek release; progress events within 500 ms of
     * it are dropped.
     */
    private long mTrackingTouchTS;//touch
    private AudienceEnterLiveInfo mAudienceEnterLiveInfo;//用户的LiveInfo
    private int mViewedCount;//观看人数
    private int mPraisedCount;//点赞数
    private String mPusherId;
    private String mPusherNickname;
    /**
     * One config object reused by every startPlay call.
     */
    private TXVodPlayConfig mTXConfig = new TXVodPlayConfig();
    @Override
    public Activity getActivity() {
        return this;
    }

    private String mPlayUrl = "";
    private String mHotPushGoodsImg = "";
    private String mLiveCoverImg = "";
    private String mCoverUrl = "";
    private String mTitle = "";
    private String anchorId = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // requestWindowFeature must run before any content is added, so all window flags are set
        // here ahead of super.onCreate.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected boolean isToolBarEnabled() {
        return false;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_live_playback;
    }

    @Override
    public void initView() {
        // Share, share-button and praise areas are hidden for playback; the null checks cover
        // views that are missing from the layout.
        if (mConstraintShare != null) {
            mConstraintShare.setVisibility(View.GONE);
        }
        if (mLlShare != null) {
            mLlShare.setVisibility(View.GONE);
        }
        if (mLiveZanLayout != null) {
            mLiveZanLayout.setVisibility(View.GONE);
        }
        // Builds the blurred backdrop from a bundled image with a blur radius of 18; a failed
        // decode or blur leaves the background as the layout defines it.
        Bitmap bitmapRes = BitmapFactory.decodeResource(getResources(), R.mipmap.bg_video);
        if (bitmapRes != null) {
            Bitmap afterBlur = BitmapUtils.blurBitmap(this, bitmapRes, 18);
            if (afterBlur != null) {
                mBackGround.setImageBitmap(afterBlur);
            }
        }
        // The home-list extra wins when both are present; only its nested liveRecordDTO carries
        // the id, stream and URL, so a bean without it leaves them unset. If neither extra is
        // present, mPlayUrl stays empty and startPlay closes the screen.
        if (getIntent() != null) {
            if (getIntent().hasExtra("lookPlayBackInfo") && getIntent().getSerializableExtra("lookPlayBackInfo") != null) {
                mMainPlayBackBean = (LiveMainBean.NoticeLiveListBean) getIntent().getSerializableExtra("lookPlayBackInfo");
                if (null != mMainPlayBackBean.liveRecordDTO) {
                    mLiveRecordId = mMainPlayBackBean.liveRecordDTO.recordId;
                    streamId = mMainPlayBackBean.liveRecordDTO.streamId;
                    mPlayUrl = mMainPlayBackBean.liveRecordDTO.videoUrl;
                }
            } else {
                if (getIntent().hasExtra("AnchorCenterlookPlayBackInfo") && getIntent().getSerializableExtra("AnchorCenterlookPlayBackInfo") != null) {
                    mAnchorCenterPlayBackBean = (LiveRecordDTOBean) getIntent().getSerializableExtra("AnchorCenterlookPlayBackInfo");
                    mLiveRecordId = mAnchorCenterPlayBackBean.recordId;
                    streamId = mAnchorCenterPlayBackBean.streamId;
                    mPlayUrl = mAnchorCenterPlayBackBean.videoUrl;
                }
            }
        }
        if (mLivePlayBackPresenter == null) {
            mLivePlayBackPresenter = new LivePlayBackPresenter(this);
        }
        mTvSendText.setVisibility(View.INVISIBLE);
        mLiveMore.setVisibility(View.GONE);
        //Init Video Player:
        if (mTXVodPlayer == null) {
            mTXVodPlayer = new TXVodPlayer(this);
        }
        startPlay();
        initPhoneListener();
        mTXCloudVideoView.setLogMargin(10, 10, 45, 55);
        mSeekbar.setOnSeekBarChangeListener(this);
        mLivePlayBackPresenter.getLivePlayBackInfo(mLiveRecordId);
        // The current record id is cached under this key for reward screens and deleted again in
        // onPause when finishing.
        Hawk.put("liveAnchorRewardByLiveRecord", mLiveRecordId);//reward use
        GlideHelper2.withActivity(this).asGif().load(R.drawable.live_reward).into(mLiveReward);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only the anchor-center extra is handled on reuse; any other new intent leaves the
        // current playback running.
        if (intent.hasExtra("AnchorCenterlookPlayBackInfo") && intent.getSerializableExtra("AnchorCenterlookPlayBackInfo") != null) {
            // The old stream is stopped and its listener detached first; startPlay then registers
            // the listener again for the new URL.
            stopPlay(true);
            // Cleared so onResume will resume the new video even if the previous one had been
            // paused.
            mVideoPause = false;
            mAnchorCenterPlayBackBean = (LiveRecordDTOBean) intent.getSerializableExtra("AnchorCenterlookPlayBackInfo");
            mLiveRecordId = mAnchorCenterPlayBackBean.recordId;
            streamId = mAnchorCenterPlayBackBean.streamId;
            mPlayUrl = mAnchorCenterPlayBackBean.videoUrl;
            mLivePlayBackPresenter.getLivePlayBackInfo(mLiveRecordId);
            Hawk.put("liveAnchorRewardByLiveRecord", mLiveRecordId);//reward use
            startPlay();
        }
    }

    @Override
    public void getLivePlayBackInfoSuccess(AudienceEnterLiveInfo audienceEnterLiveInfo) {
        mAudienceEnterLiveInfo = audienceEnterLiveInfo;
        //1.save sale goods
        sellGoodsNum = audienceEnterLiveInfo.commodityCounts;
        if (null != mLiveGoodsNumb) {
            mLiveGoodsNumb.setText(TextUtils.isEmpty(sellGoodsNum) ? ("0") : sellGoodsNum);
        }
        //2.save anchor dto
        if (null != audienceEnterLiveInfo.anchorDTO) {
            anchorId = audienceEnterLiveInfo.anchorDTO.anchorId;
            mPusherId = audienceEnterLiveInfo.anchorDTO.userId;
            if (mLiveUserIcon == null) {
                mLiveUserIcon = (ImageView) findViewById(R.id.live_user_icon);
            }
            GlideHelper.getInstance().loadImageCircleNew(this, audienceEnterLiveInfo.anchorDTO.headImg, mLiveUserIcon, R.drawable.live_user_im);
            mLiveName.setText(audienceEnterLiveInfo.anchorDTO.userName);
        }
        //3.save anchor room info
        if (null != audienceEnterLiveInfo.anchorRoomDTO) {
            mLiveCoverImg = audienceEnterLiveInfo.anchorRoomDTO.headImg;
            if (null != audienceEnterLiveInfo.anchorRoomDTO.totalViewers) {
                mViewedCount = audienceEnterLiveInfo.anchorRoomDTO.totalViewers;
            }
            if (null != audienceEnterLiveInfo.anchorRoomDTO.totalLikePeople) {
                mPraisedCount = audienceEnterLiveInfo.anchorRoomDTO.totalLikePeople;
            }
            mLiveAudienceNumb.setText(String.format(Locale.CHINA, "%s观看", SysUtils.getCensusOnePoint(mViewedCount)));
            mLiveZanNumb.setText(String.format(Locale.CHINA, "%d", mPraisedCount));
        }
        //4.save sale goods
        if (null != audienceEnterLiveInfo.sellGoodsDTO) {
            mHotPushGoodsImg = audienceEnterLiveInfo.sellGoodsDTO.commodityImg;
        }
        //5.check if is anchor self
        if (audienceEnterLiveInfo.mySelf) {
            mLiveFollow.setVisibility(View.GONE);
            isAnchorSelf = true;
        } else {
            mLiveFollow.setVisibility(View.VISIBLE);
            isAnchorSelf = false;
        }
        //6.check if is focused
        isFocus = audienceEnterLiveInfo.follow;
        setIsFocus(isFocus);
    }


    @OnClick({R.id.live_goods_numb, R.id.live_share, R.id.live_zan_layout, R.id.layout_user, R.id.live_follow, R.id.im_close, R.id.iv_play_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.live_goods_numb:
                // The goods dialog is created once and reused; each click resets its arguments,
                // and a second click while it is showing dismisses it instead of opening another.
                if (mAnchorSaleGoodsdialog == null)
                    mAnchorSaleGoodsdialog = new AnchorSaleGoodsdialog();
                Bundle args = new Bundle();
                args.putString("liveRecordId", mLiveRecordId);
                args.putString("livePullUrl", mPlayUrl);
                args.putString("jumpGoodsWindowFrom", "jumpGoodsWindowFromPlayBack");
                mAnchorSaleGoodsdialog.setArguments(args);
                if (mAnchorSaleGoodsdialog.isAdded()) {
                    mAnchorSaleGoodsdialog.dismiss();
                } else {
                    mAnchorSaleGoodsdialog.show(getSupportFragmentManager(), "audience");
                }
                break;
            case R.id.live_share:
                handleShare();
                break;
            case R.id.live_zan_layout:
                handlePraise();
                break;
            case R.id.layout_user:
                clickAnchorCenterEvent();
                break;
            case R.id.live_follow:
                handleFocusEvent();
                break;
            case R.id.im_close:
                finish();
                break;
            case R.id.iv_play_btn:
                clickPlayBtnEvent();
                break;
            default:
                break;
        }
    }

    LiveSharePicDialog mLiveSharePicDialog;

    /**
     * Sharing goes through the compliance helper first; only onConfirm opens the share-picture
     * dialog, which gets the viewer count and record id, and a cancel does nothing.
     */
    private void handleShare() {
        ComplianceHelper.getInstance().requestShareMediaBatch(getActivity(), new SHARE_MEDIA[]{SHARE_MEDIA.WEIXIN_CIRCLE}, ComplianceHelper.getInstance().getSingleKey("PLATFORM_WEIXIN"), new ConfirmCallback() {
            @Override
            public void onConfirm() {
                if (mLiveSharePicDialog == null)
                    mLiveSharePicDialog = new LiveSharePicDialog();
                Bundle sharePicArgs = new Bundle();
                sharePicArgs.putString("liveLookNum", mViewedCount + "");
                sharePicArgs.putString("liveRecordId", mLiveRecordId);
                mLiveSharePicDialog.setArguments(sharePicArgs);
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

    public GiftPoin startPoint, endPoint;

    /**
     * The counter only changes locally here. Start and end points need laid-out sizes, so the
     * first tap computes them in a posted Runnable. For example, with the praise layout at x=600,
     * an 80-pixel icon, a 1200-pixel gift area and a 100-pixel praise layout, the start is (640,
     * 1100) and the end is (640, 300); later taps reuse these points.
     */
    private void handlePraise() {
        mPraisedCount++;
        if (null == startPoint || null == endPoint) {
            mLiveZanLayout.post(new Runnable() {
                @Override
                public void run() {
                    startPoint = new GiftPoin(((int) mLiveZanLayout.getX() + mLiveZan.getWidth() / 2), mLiveGiftIm.getHeight() - mLiveZanLayout.getHeight());
                    endPoint = new GiftPoin(startPoint.x, startPoint.y - 800);
                    mLiveGiftIm.addImageView(startPoint, endPoint);
                }
            });
        } else {
            mLiveGiftIm.addImageView(startPoint, endPoint);
        }
        mLiveZanNumb.setText(mPraisedCount + "");
    }


    /**
     * An empty URL shows a toast and finishes the activity. Otherwise the player is bound to the
     * video view, set to portrait fill, given this listener and the shared config, and auto-plays.
     */
    private void startPlay() {
        if (TextUtils.isEmpty(mPlayUrl)) {
            toast("播放链接不能为空!");
            finish();
            return;
        }
        mTXVodPlayer.setPlayerView(mTXCloudVideoView);
        mTXVodPlayer.setRenderRotation(TXLiveConstants.RENDER_ROTATION_PORTRAIT);
        mTXVodPlayer.setRenderMode(TXLiveConstants.RENDER_MODE_FULL_FILL_SCREEN);

        mTXVodPlayer.setVodListener(this);

        mTXVodPlayer.setConfig(mTXConfig);
        mTXVodPlayer.setAutoPlay(true);

        int result = mTXVodPlayer.startPlay(mPlayUrl);
        // Any non-zero start result is logged, with -1 getting its own message, and then the
        // player is stopped and the screen closed; only zero marks the video as playing.
        if (result != 0) {
            if (-1 == result) {
                Log.e(TAG, "非腾讯云链接，若要放开限制请联系腾讯云商务团队");
            } else {
                Log.e(TAG, "视频流播放失败，Error:");
            }
            stopPlay(true);
            finish();
        } else {
            mPlaying = true;
        }

    }


    /**
     * The listener is detached before stopping, so no further events reach this activity until
     * startPlay sets it again. clearLastFrame decides whether the video view keeps showing the
     * final frame.
     */
    private void stopPlay(boolean clearLastFrame) {
        if (mTXVodPlayer != null) {
            mTXVodPlayer.setVodListener(null);
            mTXVodPlayer.stopPlay(clearLastFrame);
            mPlaying = false;
        }
    }

    @Override
    public void onPlayEvent(TXVodPlayer txVodPlayer, int event, Bundle bundle) {
        if (event == TXLiveConstants.PLAY_ERR_NET_DISCONNECT) {
            toast("网络异常，请检查网络");
        } else if (event == TXLiveConstants.PLAY_EVT_PLAY_BEGIN) {
            //停止加载动画
            mLVCircularRing.reset();
            mLVCircularRing.setVisibility(View.GONE);
        } else if (event == TXLiveConstants.PLAY_EVT_PLAY_LOADING) {
            //开始加载动画
            mLVCircularRing.setVisibility(View.VISIBLE);
            mLVCircularRing.setViewColor(Color.argb(100, 255, 255, 255));
            mLVCircularRing.setBarColor(getResources().getColor(R.color.color_purple));
            mLVCircularRing.start();
        } else if (event == TXLiveConstants.PLAY_EVT_PLAY_PROGRESS) {
            if (mStartSeek) {
                return;
            }
            int progress = bundle.getInt(TXLiveConstants.EVT_PLAY_PROGRESS);
            int duration = bundle.getInt(TXLiveConstants.EVT_PLAY_DURATION); // 视频总长度

            long curTS = System.currentTimeMillis();
            // 避免滑动进度条松开的瞬间可能出现滑动条瞬间跳到上一个位置
            if (Math.abs(curTS - mTrackingTouchTS) < 500) {
                return;
            }
            mTrackingTouchTS = curTS;
            if (mIvPlayBtn != null) {
                mIvPlayBtn.setBackgroundResource(R.drawable.ic_live_play);
            }
            if (mSeekbar != null) {
                mSeekbar.setProgress(progress);
            }
            if (mTvCurrentTime != null) {
                mTvCurrentTime.setText(String.format(Locale.CHINA, "%02d:%02d:%02d", (progress / 3600), ((progress % 3600) / 60), (progress % 60)));
            }
            if (mTvTotalTime != null) {
                mTvTotalTime.setText(String.format(Locale.CHINA, "%02d:%02d:%02d", (duration / 3600), ((duration % 3600) / 60), (duration % 60)));
            }
            if (mSeekbar != null) {
                // The maximum is set after the progress, and each setProgress also fires
                // onProgressChanged, which redraws both labels from the bar.
                mSeekbar.setMax(duration);
            }
        } else if (event == TXLiveConstants.PLAY_EVT_PLAY_END) {
            stopPlay(false);
            mVideoPause = false;
            if (mTvCurrentTime != null) {
                mTvCurrentTime.setText(String.format(Locale.CHINA, "%s", "00:00:00"));
            }
            if (mTvTotalTime != null) {
                mTvTotalTime.setText(String.format(Locale.CHINA, "%s", "00:00:00"));
            }
            if (mSeekbar != null) {
                mSeekbar.setProgress(0);
            }
            if (mIvPlayBtn != null) {
                mIvPlayBtn.setBackgroundResource(R.drawable.ic_live_pause);
            }
        }
    }

    /**
     * playBack 播放
     */
    private void clickPlayBtnEvent() {
        // While a stream is loaded the button toggles between pause and resume, flipping
        // mVideoPause after each call. After the end or a failed start it calls startPlay again,
        // which resets the listener and plays from the start.
        if (mPlaying) {
            if (mVideoPause) {
                mTXVodPlayer.resume();
                if (mIvPlayBtn != null) {
                    mIvPlayBtn.setBackgroundResource(R.drawable.ic_live_play);
                }
            } else {
                mTXVodPlayer.pause();
                if (mIvPlayBtn != null) {
                    mIvPlayBtn.setBackgroundResource(R.drawable.ic_live_pause);
                }
            }
            mVideoPause = !mVideoPause;
        } else {
            if (mIvPlayBtn != null) {
                mIvPlayBtn.setBackgroundResource(R.drawable.ic_live_play);
            }
            startPlay();
        }
    }


    private LiveAnchorPersonalInfoDialogFragment mLiveAnchorPersonalInfoDialogFragment;

    /**
     * playBack AnchorCenter
     */
    private void clickAnchorCenterEvent() {
        // Does nothing for the anchor viewing their own record or before room info has loaded. The
        // dialog is built once with the info from that moment, so later refreshes do not reach an
        // existing instance.
        if (!isAnchorSelf && mAudienceEnterLiveInfo != null) {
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

    private void handleFocusEvent() {
        // The absence of stored user info under this Hawk key is treated as logged out and sends
        // the user to the login route. Otherwise the presenter gets "cancel" when already
        // following and "attention" when not, and that same flag comes back in clickFocusSuccess.
        if (Hawk.get("com.calnelia.dcpro.utils.Constants_USerInfo_Key") == null) {
            ARouter.getInstance().build("/login/LoginActivity").navigation();
        } else if (mLivePlayBackPresenter != null) {
            mLivePlayBackPresenter.clickFocus(mPusherId, (isFocus) ? ("cancel") : ("attention"));
        }
    }

    @Override
    public void clickFocusSuccess(String flag) {
        // Any flag other than "attention" counts as an unfollow. The posted FocusChangedEvent is
        // the type LiveFocus subscribes to, which is what refreshes the button through setIsFocus.
        if (flag.equals("attention")) {
            toast("关注成功!");
            isFocus = true;
        } else {
            toast("取消关注成功!");
            isFocus = false;
        }
        EventBus2.post(new EventMessages.FocusChangedEvent(isFocus));
    }

    /**
     * Keeps the field and the cached room info in step, so a personal-info dialog created later
     * starts from the current state. When followed, the button is restyled but hidden; when not
     * followed, it is shown unless the viewer is the anchor.
     */
    public void setIsFocus(boolean isFocused) {
        isFocus = isFocused;
        if (null != mAudienceEnterLiveInfo) {
            mAudienceEnterLiveInfo.follow = isFocus;
        }
        if (null == mLiveFollow) {

        } else if (isFocused) {
            mLiveFollow.setVisibility(View.GONE);
            mLiveFollow.setText("已关注");
            mLiveFollow.setBackgroundResource(R.drawable.shape_live_focused_bg);
            mLiveFollow.setTextColor(getResources().getColor(R.color.color_purple));
        } else {
            mLiveFollow.setVisibility(isAnchorSelf ? View.GONE : View.VISIBLE);
            mLiveFollow.setText("关注");
            mLiveFollow.setBackgroundResource(R.drawable.selector_live_follow);
            mLiveFollow.setTextColor(getResources().getColor(R.color.white));
        }
    }

    @Override
    public void onNetStatus(TXVodPlayer txVodPlayer, Bundle bundle) {
        int width = bundle.getInt(TXLiveConstants.NET_STATUS_VIDEO_WIDTH);
        int height = bundle.getInt(TXLiveConstants.NET_STATUS_VIDEO_HEIGHT);
        // A frame wider than tall, such as 1280x720, switches to landscape rotation; square or
        // taller frames stay portrait. This runs on every network status report, so the choice
        // tracks the current stream.
        if (width > height) {
            // 横屏推流视频，播放时需要顺转90度
            mTXVodPlayer.setRenderRotation(TXLiveConstants.RENDER_ROTATION_LANDSCAPE);
        } else {
            mTXVodPlayer.setRenderRotation(TXLiveConstants.RENDER_ROTATION_PORTRAIT);
        }
    }



    @Override
    protected void onResume() {
        super.onResume();
        // A video the user paused stays paused when the screen comes back.
        if (!mVideoPause) {
            mTXVodPlayer.resume();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Removes the floating small-window playback, if one is open, when this full screen
        // becomes visible.
        if (LivePlayBackSmallWindowUtils.mInstance != null) {
            LivePlayBackSmallWindowUtils.mInstance.remove();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Paused unconditionally; mTXVodPlayer is always non-null here because the finishing
        // branch below is the only place in onPause that clears it.
        mTXVodPlayer.pause();
        // Release happens here when finishing; onDestroy covers any other teardown. The player is stopped and dropped, the
        // call listener is removed and the cached record id is deleted, but only when the activity
        // is really finishing.
        if (isFinishing()) {
            stopPlay(true);
            mTXVodPlayer = null;
            unInitPhoneListener();
            if (Hawk.contains("liveAnchorRewardByLiveRecord")) {
                Hawk.delete("liveAnchorRewardByLiveRecord");
            }
            if (mLVCircularRing != null) {
                mLVCircularRing.reset();
                mLVCircularRing.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Skipped when onPause has already released the player while finishing, so stopPlay and
        // the listener removal run only once. ClosePlaybackEvent is posted in either case.
        if (mTXVodPlayer != null) {
            stopPlay(true);
            mTXVodPlayer = null;
            unInitPhoneListener();
        }
        EventBus2.post(new EventMessages.ClosePlaybackEvent());
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Fires both for user drags and for setProgress calls from onPlayEvent, so the labels
        // follow whichever moved the bar. The bar's maximum is the duration in seconds; for
        // example, a max of 5400 shows 01:30:00.
        Log.e(TAG, "progress=" + progress + ",seekbar.getmax=" + seekBar.getMax());
        if (mTvCurrentTime != null) {
            mTvCurrentTime.setText(String.format(Locale.CHINA, "%02d:%02d:%02d", (progress / 3600), ((progress % 3600) / 60), (progress % 3600) % 60));
        }
        if (mTvTotalTime != null) {
            mTvTotalTime.setText(String.format(Locale.CHINA, "%02d:%02d:%02d", (seekBar.getMax() / 3600), ((seekBar.getMax() % 3600) / 60), (seekBar.getMax() % 3600) % 60));
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        mStartSeek = true;
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Seeks to the bar position in seconds. Stamping mTrackingTouchTS starts the 500 ms window
        // in which stale progress events cannot pull the bar back to where it was.
        Log.e(TAG, "seekbar.to=" + seekBar.getProgress());
        if (mTXVodPlayer != null) {
            mTXVodPlayer.seek(seekBar.getProgress());
        }
        mTrackingTouchTS = System.currentTimeMillis();
        mStartSeek = false;
    }

    private PhoneStateListener mPhoneListener = null;

    /**
     * Registers through the application context with LISTEN_CALL_STATE, so onCallStateChanged
     * fires on each call-state change. It must run after the player is created, because the
     * listener captures that instance.
     */
    private void initPhoneListener() {
        mPhoneListener = new TXPhoneStateListener(mTXVodPlayer);
        TelephonyManager tm = (TelephonyManager) getApplicationContext().getSystemService(Service.TELEPHONY_SERVICE);
        tm.listen(mPhoneListener, PhoneStateListener.LISTEN_CALL_STATE);
    }

    /**
     * LISTEN_NONE unregisters the same listener object that initPhoneListener registered; after
     * that the field is dropped.
     */
    private void unInitPhoneListener() {
        TelephonyManager tm = (TelephonyManager) getApplicationContext().getSystemService(Service.TELEPHONY_SERVICE);
        tm.listen(mPhoneListener, PhoneStateListener.LISTEN_NONE);
        mPhoneListener = null;
    }

    /**
     * Request code shared with the goods dialog; results for it are handed back to that dialog
     * instance.
     */
    public final static int REQUESTCODE_PLAYBACK_QUICKBUY = 6666;
    AnchorSaleGoodsdialog mAnchorSaleGoodsdialog;
    public String sellGoodsNum;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUESTCODE_PLAYBACK_QUICKBUY:
                // Results are forwarded only if the goods dialog has been opened at least once on
                // this screen.
                if (mAnchorSaleGoodsdialog != null) {
                    mAnchorSaleGoodsdialog.onActivityResult(requestCode, resultCode, data);
                }
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void LiveFocus(EventMessages.FocusChangedEvent event) {
        if (event != null) {
            setIsFocus(event.isFocus);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void subInvoke(EventMessages.LoginSuccessEvent event) {//refresh page
        if (mLivePlayBackPresenter != null) {
            mLivePlayBackPresenter.getLivePlayBackInfo(mLiveRecordId);
        }
    }
}
