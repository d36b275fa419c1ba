/*
 * Shows a live stream in a small draggable overlay window near the bottom-right of the screen, and
 * asks for the overlay permission before showing it. A caller sets the stream address with
 * setPlayPullUrl, then calls isHaveSystemWindowPermission. When permission is present, that call
 * builds the window through initLive and opens the detail page; when it is missing, it shows a
 * dialog that leads to system settings. initLive posts the window construction to the main looper,
 * and every view and player is held in the one instance returned by sharedInstance. A tap on the
 * window opens the audience activity, and a drag moves it. The close icon, a network-disconnect
 * play event, or a LandlordEvent from the event bus all end in remove, which stops the player,
 * detaches the window and unregisters from the bus.
 */
package com.calnelia.dcw.live.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import com.calnelia.dcw.R;
import com.calnelia.dcw.application.DcjrApplication;
import com.calnelia.dcw.live.zhibo.audience.LiveAudienceActivity;
import com.calnelia.dcw.utils.JumpUtils;
import com.calnelia.dcw.widget.dialog.ConfirmDialogHelper;
import com.calnelia.framework.event.EventBus2;
import com.calnelia.framework.event.EventMessages;
import com.calnelia.framework.utils.SysUtils;
import com.tencent.rtmp.ITXLivePlayListener;
import com.tencent.rtmp.TXLiveConstants;
import com.tencent.rtmp.TXLivePlayConfig;
import com.tencent.rtmp.TXLivePlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;

import java.security.InvalidParameterException;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Description: 小窗播放唯一工具类
 */

public class LiveSmallWindowUtils {
    /**
     * Created lazily by sharedInstance and shared by every caller, so all overlay state below
     * belongs to one window at a time.
     */
    public static LiveSmallWindowUtils mInstance;

    /**
     * Static, so it keeps its value across instances; it is read when the posted build task in
     * initLive runs, so it must be set before then.
     */
    private static String mPullUrl = ""; // 播放地址
    private FrameLayout toucherLayout; //定义浮动窗口布局
    private WindowManager windowManager;  //窗口管理器
    private WindowManager.LayoutParams params; // 窗口参数

    private ImageView imageViewClose;  //关闭按钮
    private TXCloudVideoView mPlayerView;//播放器视图

    private int statusBarHeight=-1;
    private int count=0;
    private TXLivePlayer mTXLivePlayer;
    private TXLivePlayConfig mTXLivePlayConfig;
    /**
     * Tap tolerance in pixels, set to 2dp in initLive; a touch that ends within this distance of
     * its start on both axes counts as a tap.
     */
    private int offset; // 移动偏移量
    private long firstClick=0;  // 第一次点
    private long secondClick=0; // 第二次点
    /**
     * Raw screen coordinates at ACTION_DOWN, compared with the ACTION_UP point to tell a tap from
     * a drag.
     */
    private float start_X = 0;
    private float start_Y = 0;
    private float lastX = 0;  //按住拖动的时候获取之前的X点
    private float lastY = 0;  //按住拖动的时候获取之前的Y点
    private boolean isMoved = false;// 是否移动
    private final int totalTime = 1000;
    /**
     * Main-looper handler created on first use in initLive; the window is built through it so
     * WindowManager calls run on the UI thread.
     */
    Handler mListenerHandler;
    private boolean  isInit=true;
    /**
     * Set true only at the end of the posted build and false in remove; it is checked before and
     * inside the post, so two quick initLive calls still add only one window.
     */
    boolean isLoaded = false;

    /**
     * 获取悬浮窗的小单例类
     * @return
     */
    public static LiveSmallWindowUtils sharedInstance() {

        // Class lock keeps two threads from both creating an instance.
        synchronized (LiveSmallWindowUtils.class) {
            if (mInstance == null) {
                mInstance = new LiveSmallWindowUtils();
            }
        }
        return mInstance;
    }


    /**
     * The play config is built once and reused for every player created in initLive; equal min and
     * max values pin the auto-adjusted cache time to 1.0 second.
     */
    public LiveSmallWindowUtils(){
        mTXLivePlayConfig = new TXLivePlayConfig();
        mTXLivePlayConfig.setAutoAdjustCacheTime(true);
        mTXLivePlayConfig.setMaxAutoAdjustCacheTime(1.0f);
        mTXLivePlayConfig.setMinAutoAdjustCacheTime(1.0f);
    }


    /**
     * 显示直播小窗吧
     *
     */

    public void initLive(final Context context){
        // Registers even when the window is already showing, so a LandlordEvent can still close
        // it; remove unregisters.
        EventBus2.register(this);

        if (isLoaded) {
            return;
        }
        try {

            if (mListenerHandler == null) {
                mListenerHandler = new Handler(context.getMainLooper());
            }
            // The window and its views are built from the application context rather than the
            // passed Activity, so they do not depend on that Activity staying alive.
            final Context appContext = context.getApplicationContext();
            mListenerHandler.post(new Runnable() {
                @Override
                public void run() {
                    // Checked again here because an earlier queued post may already have built the
                    // window.
                    if (isLoaded) {
                        return;
                    }
                    windowManager = (WindowManager) appContext.getSystemService(Context.WINDOW_SERVICE);
                    params = new WindowManager.LayoutParams();
                    //系统提示类型,重要
                    if (Build.VERSION.SDK_INT >= 26) {//8.0新特性
                        // API 26 and later require TYPE_APPLICATION_OVERLAY for app overlay
                        // windows; older versions use TYPE_SYSTEM_ALERT.
                        params.type =WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;;
                    } else {
                        params.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
                    }

                    params.format = PixelFormat.RGBA_8888;
                    // Not focusable, so key input keeps going to the app underneath while the
                    // overlay still gets touches.
                    params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
                    params.gravity = Gravity.LEFT | Gravity.TOP; // 窗口位置
                    // With LEFT|TOP gravity, x and y are the top-left corner. For example, on a
                    // 1080x1920 screen where 170dp is 510px and 172dp is 516px: x = 570, y = 1404,
                    // width = (int)291.6 = 291, height = (int)436.5 = 436.
                    int width = SysUtils.getScreenSize(appContext)[0];
                    int height = SysUtils.getScreenSize(appContext)[1];
                    offset = com.scwang.smartrefresh.layout.util.DensityUtil.dp2px(2);
                    params.x = width - com.scwang.smartrefresh.layout.util.DensityUtil.dp2px(170);
                    params.y = height - com.scwang.smartrefresh.layout.util.DensityUtil.dp2px(172);
                    params.width = (int) (width * 0.27);
                    params.height = (int) (params.width * 1.5);
                    toucherLayout = new FrameLayout(appContext);
                    toucherLayout.setBackgroundResource(R.drawable.shape_live_smallwindow);
                    // Reused if still present; leaveCast and remove null both, so the next show
                    // creates a fresh view and player.
                    if (mPlayerView == null) {
                        mPlayerView = new TXCloudVideoView(DcjrApplication.getContext());
                    }
                    if (mTXLivePlayer == null) {
                        mTXLivePlayer = new TXLivePlayer(DcjrApplication.getContext());
                    }
                    mTXLivePlayer.setPlayListener(new ITXLivePlayListener() {
                        @Override
                        public void onPlayEvent(int event, Bundle bundle) {
                            // On a network disconnect, a toast shows the player's event
                            // description and the whole window is torn down.
                            if (event == TXLiveConstants.PLAY_ERR_NET_DISCONNECT) {
                                String msg = "拉流失败[" + bundle.getString(TXLiveConstants.EVT_DESCRIPTION) + "]";
                                Toast.makeText(DcjrApplication.getContext(), msg, Toast.LENGTH_SHORT).show();
                                remove();
                            }
                        }

                        @Override
                        public void onNetStatus(Bundle bundle) {
                        }
                    });
                    mTXLivePlayer.setConfig(mTXLivePlayConfig);
                    mTXLivePlayer.setRenderMode(TXLiveConstants.RENDER_MODE_FULL_FILL_SCREEN);
                    // The protocol is chosen from the URL prefix and suffix; see getPlayType.
                    int res = getPlayType(mPullUrl);
                    mTXLivePlayer.setPlayerView(mPlayerView);
                    mTXLivePlayer.startPlay(mPullUrl, res);

                    FrameLayout.LayoutParams frameLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
                    // The 1dp margins leave the rounded background shape visible as a thin border
                    // around the video.
                    frameLayoutParams.leftMargin = com.scwang.smartrefresh.layout.util.DensityUtil.dp2px(1);
                    frameLayoutParams.rightMargin = com.scwang.smartrefresh.layout.util.DensityUtil.dp2px(1);
                    frameLayoutParams.topMargin = com.scwang.smartrefresh.layout.util.DensityUtil.dp2px(1);
                    frameLayoutParams.bottomMargin = com.scwang.smartrefresh.layout.util.DensityUtil.dp2px(1);
                    toucherLayout.addView(mPlayerView, frameLayoutParams);

                    //添加关闭按钮
                    imageViewClose = new ImageView(appContext);
                    imageViewClose.setImageResource(R.mipmap.ic_close);
                    // A 16dp close icon, pinned top-right with a 3dp inset.
                    FrameLayout.LayoutParams listContentFL = new FrameLayout.LayoutParams(com.scwang.smartrefresh.layout.util.DensityUtil.dp2px(16), com.scwang.smartrefresh.layout.util.DensityUtil.dp2px(16));
                    listContentFL.gravity = Gravity.RIGHT | Gravity.TOP;
                    listContentFL.rightMargin = com.scwang.smartrefresh.layout.util.DensityUtil.dp2px(3);
                    listContentFL.topMargin = com.scwang.smartrefresh.layout.util.DensityUtil.dp2px(3);
                    imageViewClose.setLayoutParams(listContentFL);

                    //直播中
                    ImageView floatExplain = new ImageView(appContext);
                    floatExplain.setImageResource(R.mipmap.ic_live_explain);
                    // A 33x12dp live badge at the bottom-left; the params passed to addView are
                    // the ones the layout applies.
                    FrameLayout.LayoutParams frameLayoutPar = new FrameLayout.LayoutParams(com.scwang.smartrefresh.layout.util.DensityUtil.dp2px(33), com.scwang.smartrefresh.layout.util.DensityUtil.dp2px(12));
                    frameLayoutPar.gravity = Gravity.LEFT | Gravity.BOTTOM;
                    floatExplain.setLayoutParams(listContentFL);
                    toucherLayout.addView(floatExplain, frameLayoutPar);


                    // Added last so it draws above the video and gets touches first.
                    toucherLayout.addView(imageViewClose, listContentFL);
                    //显示悬浮窗
                    windowManager.addView(toucherLayout, params);
                    toucherLayout.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);

                    toucherLayout.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            // Raw coordinates are used throughout because the window itself moves,
                            // so view-relative coordinates would shift under the finger.
                            switch (event.getAction()) {
                                case MotionEvent.ACTION_DOWN:
                                    //获取相对屏幕的坐标，即以屏幕左上角为原点
                                    isMoved = false;
                                    lastX = event.getRawX();
                                    lastY = event.getRawY();
                                    start_X = event.getRawX();
                                    start_Y = event.getRawY();
                                    break;
                                case MotionEvent.ACTION_UP:
                                    float end_X = event.getRawX();
                                    float end_Y = event.getRawY();
                                    // Tap test. For example, with offset = 6px, a touch down at
                                    // (600,1500) and up at (603,1498) moves 3 and 2, both under 6.
                                    // That is a tap, so the overlay is removed and the full
                                    // audience screen opens.
                                    if (Math.abs(end_X - start_X) < offset && Math.abs(end_Y - start_Y) < offset) {

                                        isMoved = false;
                                        //释放资源
                                        remove();
                                        Intent intent = new Intent(appContext, LiveAudienceActivity.class);
                                        // NEW_TASK is required when starting an activity from a
                                        // non-Activity context such as the application context.
                                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        appContext.startActivity(intent);

                                    } else {

                                        isMoved = true;
                                    }
                                    break;
                                case MotionEvent.ACTION_MOVE:

                                    isMoved = true;
                                    //getRawX是触摸位置相对于屏幕的坐标，getX是相对于按钮的坐标
                                    float dx = event.getRawX() - lastX;
                                    float dy = event.getRawY() - lastY;
                                    //更新浮动窗口位置参数
                                    params.x += (int) dx;
                                    params.y += (int) dy;
                                    //手指移动的时候更新小悬浮窗的位置
                                    if (Build.VERSION.SDK_INT >= 19 && toucherLayout != null && toucherLayout.isAttachedToWindow()) {
                                        windowManager.updateViewLayout(toucherLayout, params);
                                    }
                                    lastX = event.getRawX();
                                    lastY = event.getRawY();
                                    break;
                                case MotionEvent.ACTION_CANCEL:
                                    break;
                            }
                            // Tells the view whether the event was consumed: false on down and on
                            // a tap, true once the finger has moved.
                            return isMoved;
                        }
                    });
                    //设置关闭按钮监听
                    imageViewClose.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            remove();
                        }
                    });
                    // Marked loaded only after addView returned, so a failed build leaves initLive
                    // able to retry.
                    isLoaded = true;
                }
            });

        } catch (Exception e) {
            // Catches only failures before the post; exceptions thrown later inside the posted
            // Runnable are not caught here.
            e.printStackTrace();
        }
        // This flag is set even when the method returned early because the window was already
        // loaded.
        isInit=false;
    }




    /**
     * Clears isLoaded first so a later initLive can rebuild, then stops playback, detaches the
     * window, drops view references and unregisters. Each step checks for null, so repeated calls
     * do little beyond unregistering again.
     */
    public void remove() {
        isLoaded = false;
        leaveCast();
        //移除悬浮窗口
        if (Build.VERSION.SDK_INT >= 19 && windowManager != null && toucherLayout != null && toucherLayout.isAttachedToWindow()) {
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
        EventBus2.unregister(this);

    }
    /**
     * 获取屏幕宽度
     * @param context
     * @return
     */
    private int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * 获取屏幕高度
     * @param context
     * @return
     */
    private int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
    protected int getPlayType(String videoURL) {
        // 简单的判断一下视频格式
        int playType;
        if (videoURL.startsWith("rtmp://")) {
            // "rtmp://"开头的用 PLAY_TYPE_LIVE_RTMP
            playType = TXLivePlayer.PLAY_TYPE_LIVE_RTMP;
        } else if ((videoURL.startsWith("http://") || videoURL.startsWith("https://")) && videoURL.contains(".flv")) {
            playType = TXLivePlayer.PLAY_TYPE_LIVE_FLV;
        } else {
            playType = TXLivePlayer.PLAY_TYPE_LIVE_RTMP;
        }
        return playType;
    }


    /**
     * Returns this so it can be chained, as in
     * sharedInstance().setPlayPullUrl(url).isHaveSystemWindowPermission(...); the value is static
     * and shared.
     */
    public LiveSmallWindowUtils setPlayPullUrl(String pullUrl) {
        LiveSmallWindowUtils.mPullUrl = pullUrl;
        return this;
    }


    /**
     * Unbinds the view and listener, stops playback and drops the player, so the next initLive
     * creates a new player. The video view is destroyed and dropped as well.
     */
    public void leaveCast() {

        if (mTXLivePlayer != null) {
            mTXLivePlayer.stopRecord();
            mTXLivePlayer.setPlayerView(null);
            mTXLivePlayer.setPlayListener(null);
            mTXLivePlayer.stopPlay(true);
            mTXLivePlayer = null;
            isInit=true;
        }

        if (mPlayerView != null) {
            mPlayerView.onDestroy();
            mPlayerView = null;
        }
    }

    /**
     * On API 23+ the decision rests on canDrawOverlays; below that, MIUI devices are checked
     * through PermissionUtils, and other devices count as granted. Granted means the overlay is
     * shown and the detail page opened; missing means the prompt dialog, with the MIUI flag
     * choosing the settings route.
     */
    public void isHaveSystemWindowPermission(Activity activity, final String buyMainId,int requestCode){
        if(activity == null){
            throw new InvalidParameterException("context不能为空！");
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {//6.0+
            if (!Settings.canDrawOverlays(activity)) {
                showPermissionDialog(activity, false, buyMainId,requestCode);
            }else {
                havePermissionJumptoDetail(activity,buyMainId);
            }
        } else if (MIUI.rom()) {//小米
            if (PermissionUtils.hasPermission(activity)){
                havePermissionJumptoDetail(activity,buyMainId);
            } else {
                showPermissionDialog(activity, true, buyMainId,requestCode);
            }
        } else {
            //6.0 至5.0 权限默认开启
            havePermissionJumptoDetail(activity,buyMainId);
        }

    }

    /**
     * The same decision as isHaveSystemWindowPermission, but it only reports it, with no dialog,
     * window or navigation.
     */
    public boolean isHavePermission(Activity activity){
        if(activity == null){
            throw new InvalidParameterException("context不能为空！");
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {//6.0+
            if (!Settings.canDrawOverlays(activity)) {
                return false;
            }else {
                return true;
            }
        } else if (MIUI.rom()) {//小米

            if (PermissionUtils.hasPermission(activity)){
                return true;
            } else {
                return false;
            }
        } else {

            return true;
        }
    }

    /**
     * Shows the overlay from the passed Activity's context, then opens the detail page for
     * buyMainId.
     */
    private void havePermissionJumptoDetail(Activity activity, String buyMainId) {
        initLive(activity);
        JumpUtils.jumpDetailByLive(buyMainId);
    }

    /**
     * 打开设置页面
     */

    public void showPermissionDialog(final Activity context, final boolean isMIUI, final String buyMainId, final int requestCode) {

        ConfirmDialogHelper dialogHelper = new ConfirmDialogHelper(context);
        final ConfirmDialogHelper finalDialogHelper = dialogHelper;
        dialogHelper.show("直播小窗需要在应用设置中开启悬浮窗权限,是否前往开启权限？",null,"确认","取消");
        dialogHelper.setCancelableOnTouchOutside(false);
        dialogHelper.setListener(new ConfirmDialogHelper.ConfirmDialogListener(){


            @Override
            public void onCloseClick() {
                finalDialogHelper.dismiss();
                JumpUtils.jumpDetailByLive(buyMainId);
            }

            @Override
            public void onConfirmClick() {
                finalDialogHelper.dismiss();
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

    /**
     * Any LandlordEvent, delivered on the main thread, closes the small window.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void smallLandLord(EventMessages.LandlordEvent msg) {
        remove();
    }


}
