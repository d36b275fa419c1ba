/*
 * Shows a small floating window over other apps that plays the URL from setPlayPullUrl with the
 * Tencent VOD player, through one shared instance held in a static field.
 * isHaveSystemWindowPermission checks the overlay permission. With it, initLive builds the window
 * and the live detail page opens; without it, a dialog leads to the system settings screen.
 * initLive builds the window on the main thread and adds a touch listener: a drag moves the window
 * and a tap reopens LivePlaybackActivity. remove tears down the window and player; it runs from
 * the close button, a failed start, a tap, or a ClosePlaybackEvent from the event bus.
 */
package com.calnelia.dcw.live.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.provider.Settings;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.calnelia.dcw.R;
import com.calnelia.dcw.application.DcjrApplication;
import com.calnelia.dcw.live.playback.LivePlaybackActivity;
import com.calnelia.dcw.utils.JumpUtils;
import com.calnelia.dcw.widget.dialog.ConfirmDialogHelper;
import com.calnelia.framework.event.EventBus2;
import com.calnelia.framework.event.EventMessages;
import com.calnelia.framework.utils.SysUtils;
import com.tencent.rtmp.TXLiveConstants;
import com.tencent.rtmp.TXLivePlayer;
import com.tencent.rtmp.TXVodPlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;

import java.security.InvalidParameterException;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LivePlayBackSmallWindowUtils {
    /**
     * Static, so the URL outlives destroySharedInstance and a new instance reads the same value;
     * the only check on it is initLive's null test.
     */
    private static String mPullUrl = "";
    /**
     * Created on first use by sharedInstance and cleared by destroySharedInstance.
     */
    public static LivePlayBackSmallWindowUtils mInstance;
    private WindowManager.LayoutParams params;//小窗口的布局参数
    private WindowManager windowManager;//窗口管理类
    private FrameLayout toucherLayout;//需要显示的布局
    private Activity mContext;
    private Handler mListenerHandler;
    /**
     * Stays -1 when the platform has no status_bar_height dimension.
     */
    private int statusBarHeight = -1;//状态栏高度
    private int count = 0;
    private final int totalTime = 1000;
    private long firstClick = 0;
    private long secondClick = 0;
    /**
     * start_X/start_Y keep the ACTION_DOWN point so ACTION_UP can tell a tap from a drag;
     * lastX/lastY keep the previous event's point so each move adds only the change since then.
     */
    private float start_X = 0, start_Y = 0, lastX = 0, lastY = 0;
    /**
     * Becomes the touch listener's return value, so it decides whether the event counts as
     * consumed.
     */
    private boolean isMoved = false;


    /**
     * The class lock stops two threads from each creating an instance; every call takes the lock,
     * even after the instance exists.
     */
    public static LivePlayBackSmallWindowUtils sharedInstance() {

        synchronized (LivePlayBackSmallWindowUtils.class) {
            if (null == mInstance) {
                mInstance = new LivePlayBackSmallWindowUtils();

            }
        }
        return mInstance;
    }

    /**
     * The window is built later, in a Runnable posted to the main looper. The try only covers the
     * posting, not the Runnable's own work. isLoaded is set as soon as the post is queued, so a
     * second call returns early even before the window exists.
     */
    public void initLive(final Activity mContext) {
        EventBus2.register(this);
        // Registration comes before the early return, so it also happens on calls that build
        // nothing.
        if (isLoaded) return;
        if (mPullUrl == null) {
            throw new InvalidParameterException("播放链接不能为空!");
        }
        try {

            // The handler is bound to the main looper of the first activity passed in and is
            // reused after that.
            if (mListenerHandler == null)
                mListenerHandler = new Handler(mContext.getMainLooper());
            mListenerHandler.post(new Runnable() {
                @Override
                public void run() {
                    windowManager = (WindowManager) mContext.getSystemService(mContext.WINDOW_SERVICE);
                    params = new WindowManager.LayoutParams();
                    // From Android 8.0 a window over other apps must use TYPE_APPLICATION_OVERLAY;
                    // older versions use TYPE_SYSTEM_ALERT. Both need the overlay permission that
                    // the methods below check.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        params.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
                    } else {
                        params.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
                    }
                    params.format = PixelFormat.RGBA_8888;
                    //FLAG_NOT_FOCUSABLE  不可聚焦
                    params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
                    /*
                     * gravity属性修改为Gravity.LEFT | Gravity.TOP，这样悬浮窗的坐标系原点就在手机屏幕的左上角，x轴水平向右为正，y轴竖直向下为正
                     */
                    params.gravity = Gravity.LEFT | Gravity.TOP;
                    //获取status_bar_height资源的ID
                    int resourceId = mContext.getResources().getIdentifier("status_bar_height", "dimen", "android");
                    // getIdentifier returns 0 when no such resource exists.
                    if (resourceId > 0) {
                        statusBarHeight = mContext.getResources().getDimensionPixelSize(resourceId);
                    }

                    int width = SysUtils.getScreenSize(mContext)[0];
                    int height = SysUtils.getScreenSize(mContext)[1];
                    // Two dp in pixels; it is the slop that separates a tap from a drag in
                    // ACTION_UP.
                    offset = com.scwang.smartrefresh.layout.util.DensityUtil.dp2px(2);
                    // Puts the window's top-left corner 170dp from the right edge and 172dp from
                    // the bottom. At density 3 on a 1080 px wide screen, dp2px(170) is 510, so x
                    // is 570.
                    params.x = width - com.scwang.smartrefresh.layout.util.DensityUtil.dp2px(170);
                    params.y = height - com.scwang.smartrefresh.layout.util.DensityUtil.dp2px(172);
                    //指定长宽
                    params.width = (int) (width * 0.27);
                    params.height = (int) (params.width * 1.5);
                    toucherLayout = new FrameLayout(mContext);
                    toucherLayout.setBackgroundResource(R.drawable.shape_live_smallwindow);

                    // The video view uses the application context; the other views use the
                    // activity.
                    mPlayerView = new TXCloudVideoView(DcjrApplication.getContext());
                    // A player is made only when none exists; leaveCast nulls it, so the first
                    // initLive after a remove makes a fresh one.
                    if (mTXVodPlayer == null) {
                        mTXVodPlayer = new TXVodPlayer(mContext);
                        mTXVodPlayer.setRenderRotation(TXLiveConstants.RENDER_ROTATION_PORTRAIT);
                        mTXVodPlayer.setRenderMode(TXLiveConstants.RENDER_MODE_FULL_FILL_SCREEN);
                        mTXVodPlayer.setAutoPlay(true);
                    }

                    mTXVodPlayer.setPlayerView(mPlayerView);
                    // startPlay returns 0 on success. Any other value runs remove and returns
                    // before the window is added, so nothing is shown and isLoaded is cleared for
                    // a retry.
                    int result = mTXVodPlayer.startPlay(mPullUrl);

                    if (result != 0) {
                        remove();
                        return;
                    }
                    // The 1dp margins on every side leave the frame's background showing as a thin
                    // border around the video.
                    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
                    layoutParams.leftMargin = com.scwang.smartrefresh.layout.util.DensityUtil.dp2px(1);
                    layoutParams.rightMargin = com.scwang.smartrefresh.layout.util.DensityUtil.dp2px(1);
                    layoutParams.topMargin = com.scwang.smartrefresh.layout.util.DensityUtil.dp2px(1);
                    layoutParams.bottomMargin = com.scwang.smartrefresh.layout.util.DensityUtil.dp2px(1);
                    toucherLayout.addView(mPlayerView, layoutParams);

                    imageViewClose = new ImageView(mContext);
                    imageViewClose.setImageResource(R.mipmap.ic_close);
                    FrameLayout.LayoutParams imgLpClose = new FrameLayout.LayoutParams(com.scwang.smartrefresh.layout.util.DensityUtil.dp2px(16), com.scwang.smartrefresh.layout.util.DensityUtil.dp2px(16));
                    imgLpClose.gravity = Gravity.RIGHT | Gravity.TOP;
                    imgLpClose.rightMargin = com.scwang.smartrefresh.layout.util.DensityUtil.dp2px(3);
                    imgLpClose.topMargin = com.scwang.smartrefresh.layout.util.DensityUtil.dp2px(3);
                    imageViewClose.setLayoutParams(imgLpClose);
                    toucherLayout.addView(imageViewClose, imgLpClose);

                    ImageView imageViewLiveExplain = new ImageView(mContext);
                    imageViewLiveExplain.setImageResource(R.mipmap.ic_live_explain);
                    FrameLayout.LayoutParams imgLp = new FrameLayout.LayoutParams(com.scwang.smartrefresh.layout.util.DensityUtil.dp2px(33), com.scwang.smartrefresh.layout.util.DensityUtil.dp2px(12));
                    imgLp.gravity = Gravity.LEFT | Gravity.BOTTOM;
                    imageViewLiveExplain.setLayoutParams(imgLpClose);
                    toucherLayout.addView(imageViewLiveExplain, imgLp);

                    // Adding an overlay window needs the overlay permission, which
                    // isHaveSystemWindowPermission confirms before it calls initLive.
                    windowManager.addView(toucherLayout, params);
                    toucherLayout.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);

                    //主动计算出当前View的宽高信息。
                    //用于小窗口拖拽

                    toucherLayout.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            switch (event.getAction()) {
                                case MotionEvent.ACTION_DOWN: {
                                    isMoved = false;
                                    lastX = event.getRawX();
                                    lastY = event.getRawY();
                                    start_X = event.getRawX();
                                    start_Y = event.getRawY();
                                    break;
                                }
                                // Release at least offset pixels away from the press on either
                                // axis means a drag. Anything closer is a tap, which removes the
                                // overlay and opens the playback screen. At density 3, offset is
                                // 6: a release 4 px right and 3 px down is a tap, and 6 px right
                                // is a drag.
                                case MotionEvent.ACTION_UP: {
                                    float endX = event.getRawX();
                                    float endY = event.getRawY();
                                    if (Math.abs(endX - start_X) >= offset || Math.abs(endY - start_Y) >= offset) {
                                        isMoved = true;
                                    } else {
                                        isMoved = false;
                                        remove();
                                        Intent intent = new Intent(mContext, LivePlaybackActivity.class);
                                        mContext.startActivity(intent);
                                    }
                                    break;
                                }
                                // Each move adds the finger's change since the last event to the
                                // window position. Example: lastX 500 and x 530 move params.x
                                // right by 30.
                                case MotionEvent.ACTION_MOVE: {
                                    isMoved = true;
                                    float x = event.getRawX();
                                    float y = event.getRawY();
                                    params.x += (int) (x - lastX);
                                    params.y += (int) (y - lastY);

                                    // isAttachedToWindow needs API 19. The check skips the update
                                    // once the layout has been detached, for example after remove
                                    // during a gesture.
                                    if (android.os.Build.VERSION.SDK_INT >= 19 && toucherLayout != null
                                            && toucherLayout.isAttachedToWindow()) {
                                        windowManager.updateViewLayout(toucherLayout, params);
                                    }
                                    lastX = x;
                                    lastY = y;
                                    break;
                                }
                            }

                            // An event counts as consumed only once the gesture is treated as a
                            // drag.
                            return isMoved;
                        }
                    });


                    // The close button only removes the overlay; it does not open any screen.
                    imageViewClose.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            remove();
                        }
                    });
                }
            });
            // Runs right after posting, before the Runnable builds anything.
            isLoaded = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        isInit = false;
    }

    /**
     * Set inside the posted Runnable, so it holds 0 until the window is first built.
     */
    private int offset;
    boolean isLoaded;
    private TXCloudVideoView mPlayerView;//视频图像View
    private ImageView imageViewClose;


    /**
     * Stops the player, detaches the window if attached, drops the view references and unregisters
     * from the bus. Each step checks for null or attachment first, so a second call only repeats
     * the flag reset and the unregister.
     */
    public void remove() {
        isLoaded = false;
        // Runs first, so playback stops before the view that renders it is detached.
        leaveCast();
        if (android.os.Build.VERSION.SDK_INT >= 19 && windowManager != null && toucherLayout != null && toucherLayout.isAttachedToWindow()) {
            windowManager.removeView(toucherLayout);
            isInit = true;
        }
        if (mPlayerView != null) {
            mPlayerView = null;
        }
        if (toucherLayout != null) {
            toucherLayout = null;
        }
        if (imageViewClose != null) {
            imageViewClose = null;
        }
        EventBus2.unregister(this);//注册消息解注册

    }

    private boolean isInit = true;


    /**
     * Only drops the static reference. A window, player or bus registration held by the old
     * instance is left as it is.
     */
    public void destroySharedInstance() {
        synchronized (LivePlayBackSmallWindowUtils.class) {
            if (null != mInstance) {
                mInstance = null;
            }
        }
    }

    private TXVodPlayer mTXVodPlayer;

    /**
     * Pixel size from the resources' display metrics.
     */
    private int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    private int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    protected int getPlayType(String url) {
        int playType = TXLivePlayer.PLAY_TYPE_LIVE_RTMP;
        if (url.startsWith("rtmp://")) {
            playType = TXLivePlayer.PLAY_TYPE_LIVE_RTMP;
        } else if ((url.startsWith("http://") || url.startsWith("https://"))
                && url.contains(".flv")) {
            playType = TXLivePlayer.PLAY_TYPE_LIVE_FLV;
        }
        return playType;
    }

    /**
     * Writes the static field through the instance and returns this, so it can be chained, for
     * example sharedInstance().setPlayPullUrl(url).isHaveSystemWindowPermission(...).
     */
    public LivePlayBackSmallWindowUtils setPlayPullUrl(String mPullUrl) {
        this.mPullUrl = mPullUrl;
        return this;
    }

    /**
     * 停止播放并释放播放器。
     */
    public void leaveCast() {
        // Nulling the player makes the next initLive build a new one.
        if (null != mTXVodPlayer) {
            mTXVodPlayer.stopPlay(true);
            mTXVodPlayer = null;
        }
        if (null != mPlayerView) {
            // onDestroy frees the view's rendering resources. When called from remove, this clears
            // mPlayerView, so remove's own null check finds it already null.
            mPlayerView.onDestroy();
            mPlayerView = null;
        }
    }


    /**
     * 小窗权限------------------------------------------------------------------------------------------------------------
     */

    /***
     * 判断是否拥有悬浮窗权限
     */
    public void isHaveSystemWindowPermission(Activity activity, String buyMainId, int requestCode) {
        // On API 23 and up, the decision rests on Settings.canDrawOverlays. Below that, only MIUI
        // is checked, through PermissionUtils, and other systems are treated as granted. With
        // permission, the overlay starts and the detail page opens; without it, the dialog
        // appears, flagged as MIUI only in the pre-23 MIUI branch.
        if (activity == null) {
            throw new InvalidParameterException("context不能为空！");
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            boolean canDrawOverlays = Settings.canDrawOverlays(activity);
            if (!canDrawOverlays) {
                showPermissionDialog(activity, false, buyMainId, requestCode);
            } else {
                havePermissionJumptoDetail(activity, buyMainId);
            }
        } else {
            if (MIUI.rom()) {
                if (PermissionUtils.hasPermission(activity)) {
                    havePermissionJumptoDetail(activity, buyMainId);
                } else {
                    showPermissionDialog(activity, true, buyMainId, requestCode);
                }
            } else {
                havePermissionJumptoDetail(activity, buyMainId);
            }
        }
    }

    /**
     * Makes the same decision as isHaveSystemWindowPermission but only reports it, with no dialog,
     * window or navigation.
     */
    public boolean isHavePermission(Activity activity) {
        if (activity == null) {
            throw new InvalidParameterException("context不能为空！");
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            boolean canDrawOverlays = Settings.canDrawOverlays(activity);
            if (!canDrawOverlays) {
                return false;
            } else {
                return true;
            }
        } else {
            if (MIUI.rom()) {
                if (PermissionUtils.hasPermission(activity)) {
                    return true;
                } else {
                    return false;
                }
            } else {
                return true;
            }
        }

    }

    /**
     * 已有权限时开启小窗并跳转详情
     */
    private void havePermissionJumptoDetail(Activity activity, String buyMainId) {
        // initLive only posts the build, so the window appears after the jump to the detail page
        // has been requested.
        initLive(activity);
        JumpUtils.jumpDetailByLive(buyMainId);
    }

    /**
     * 显示悬浮窗开启dialog
     */
    public void showPermissionDialog(final Activity context, final boolean isMIUI, final String buyMainId, final int requestCode) {
        // Cancelling still opens the detail page, without the overlay. Confirming opens the
        // permission settings for a result under requestCode, so the activity can check again when
        // it returns. Touches outside the dialog are ignored, so one of the two buttons must be
        // chosen.
        final ConfirmDialogHelper confirmDialogHelper = new ConfirmDialogHelper(context);
        confirmDialogHelper.show("直播小窗需要在应用设置中开启悬浮窗权限,是否前往开启权限？", null, "确认", "取消");
        confirmDialogHelper.setCancelableOnTouchOutside(false);
        confirmDialogHelper.setListener(new ConfirmDialogHelper.ConfirmDialogListener() {
            @Override
            public void onCloseClick() {
                confirmDialogHelper.dismiss();
                JumpUtils.jumpDetailByLive(buyMainId);
            }

            @Override
            public void onConfirmClick() {
                confirmDialogHelper.dismiss();
                if (isMIUI) {
                    MIUI.req(context, requestCode);
                } else {
                    // On Flyme the settings intent has no package URI; on others it names this
                    // app, so that app's own permission entry opens.
                    if (!MeiZu.isMeizuFlymeOS()) {  //跳转到本应用的悬浮窗权限设置
                        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                                Uri.parse("package:" + context.getPackageName()));
                        context.startActivityForResult(intent, requestCode);
                    } else {
                        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
                        context.startActivityForResult(intent, requestCode);
                    }
                }
            }
        });


    }

    /**
     * Delivered on the main thread, because remove changes WindowManager views. A
     * ClosePlaybackEvent posted from elsewhere closes the overlay and, through remove, unregisters
     * this instance.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void smallLandLord(EventMessages.ClosePlaybackEvent closePlaybackEvent) {
        remove();
    }
}
