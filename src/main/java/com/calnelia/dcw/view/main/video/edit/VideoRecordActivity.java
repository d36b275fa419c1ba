/*
 * Runs a short-video recording screen that records in sections. initView reads the routed extras,
 * decodes the optional music and prepares the recorder with camera, microphone, encoding and
 * record settings; it then wires tap-to-focus, speed choice, the countdown and a frame capture.
 * The record button, or the end of a countdown, alternates beginSection and endSection. Each
 * section that ends pushes its cumulative wall-clock time and its speed-scaled video time onto two
 * parallel stacks, which feed the progress bar and the delete and finish checks. Background music
 * is toggled together with recording, its position is stacked per section so an undone section
 * rewinds it, and finishing concatenates the sections and routes the saved file to the edit
 * screen.
 */
package com.calnelia.dcw.view.main.video.edit;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.AudioFormat;
import android.media.MediaPlayer;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.calnelia.dcw.R;
import com.calnelia.dcw.base.BaseActivity;
import com.calnelia.dcw.bean.main.VideoBgMusicBean;
import com.calnelia.dcw.fresh.mine.order.OrderDialogFactory;
import com.calnelia.dcw.utils.ActivityManager;
import com.calnelia.dcw.utils.Config;
import com.calnelia.dcw.utils.RecordSettings;
import com.calnelia.dcw.widget.FocusIndicator;
import com.calnelia.dcw.widget.LoadingDialog2;
import com.calnelia.dcw.widget.SectionProgressBar;
import com.calnelia.dcw.widget.TipDialog2;
import com.calnelia.dcw.widget.a.ScaleInterpolator;
import com.calnelia.dcw.widget.gif.GifView;
import com.calnelia.framework.utils.GlideHelper;
import com.calnelia.framework.utils.StringUtils;
import com.calnelia.framework.utils.ToastUtils;
import com.google.gson.Gson;
import com.qiniu.pili.droid.shortvideo.PLAudioEncodeSetting;
import com.qiniu.pili.droid.shortvideo.PLCameraSetting;
import com.qiniu.pili.droid.shortvideo.PLFaceBeautySetting;
import com.qiniu.pili.droid.shortvideo.PLFocusListener;
import com.qiniu.pili.droid.shortvideo.PLMicrophoneSetting;
import com.qiniu.pili.droid.shortvideo.PLRecordSetting;
import com.qiniu.pili.droid.shortvideo.PLRecordStateListener;
import com.qiniu.pili.droid.shortvideo.PLShortVideoRecorder;
import com.qiniu.pili.droid.shortvideo.PLVideoEncodeSetting;
import com.qiniu.pili.droid.shortvideo.PLVideoFrame;
import com.qiniu.pili.droid.shortvideo.PLVideoSaveListener;

import rx.Observer;
import rx.Subscription;

import java.util.Stack;
import java.util.concurrent.TimeUnit;

/*
* 录像页面
* */

@Route(path = "/video/edit/VideoRecordActivity")
public class VideoRecordActivity extends BaseActivity implements PLRecordStateListener, PLFocusListener, PLVideoSaveListener {

    /**
     * Filled by the generated injector from the "where" extra and passed on unchanged to the edit
     * screen after a successful save.
     */
    @Autowired(name = "where")
    String entrySource;//入口
    /**
     * JSON form of a MusicBean, decoded by parseMusicArg; when it is null or empty, no music is
     * preselected.
     */
    @Autowired(name = "audio")
    String musicJson;//可选择的音乐参数

    /**
     * Created once in initRecorder with this activity as record-state and focus listener;
     * concatSections also reports its save progress and result back here.
     */
    private PLShortVideoRecorder recorder;// 定义录制 SDK 的核心类
    /**
     * Multiplier taken from RecordSettings.RECORD_SPEED_ARRAY, starting at index 2, the index that
     * the standard-speed button also picks. The wall-clock time of a section is divided by it to
     * get that section's video time.
     */
    private double recordSpeed;
    /**
     * The countdown emits this many ticks; with 4 the screen shows 3, 2, 1, 0 and then starts
     * recording.
     */
    private int countdownSeconds = 4;// 倒计时的秒数
    /**
     * Cumulative wall-clock milliseconds, pushed once per ended section, so the top holds the
     * running total. For example, sections of 3000 and 2500 ms leave 3000 and then 5500 on the
     * stack.
     */
    private Stack<Long> sectionDurations = new Stack<Long>();
    /**
     * Runs parallel to sectionDurations but holds cumulative video time, meaning wall time divided
     * by recordSpeed; both stacks are pushed and popped together.
     */
    private Stack<Double> sectionVideoDurations = new Stack<Double>();

    /**
     * Indexes into the RecordSettings arrays that initRecorder reads; a hardwareCodecMode of 0
     * turns on hardware codecs for both video and audio encoding.
     */
    private int hardwareCodecMode, previewSizeRatioIndex = 0, previewSizeLevelIndex = 4, audioChannelIndex = 1, defaultLevel = 14, bitrateLevelIndex = 7;
    /**
     * recording is true only between a successful beginSection and the matching endSection; it
     * blocks music removal and finishing, and it decides whether onResume restarts the music.
     */
    private boolean cameraFlipped, flashOn, recording, tempFlag = false;
    /**
     * Top-left margins for the focus indicator: the tap point minus half the indicator's size, so
     * the indicator is centred on the tap. They are applied in onManualFocusStart.
     */
    private int focusX, focusY;// 记录点击屏幕时的对焦位置

    @BindView(R.id.gl_surface_view)
    GLSurfaceView glSurfaceView;

    @BindView(R.id.focus_indicator)
    FocusIndicator mFocusIndicator;

    @BindView(R.id.rg_speed)
    RadioGroup rgSpeed;

    @BindView(R.id.rb_fast_speed)
    RadioButton rbFastSpeed;
    @BindView(R.id.rb_faster_speed)
    RadioButton rbFasterSpeed;
    @BindView(R.id.rb_low_speed)
    RadioButton rbLowSpeed;
    @BindView(R.id.rb_lower_speed)
    RadioButton rbLowerSpeed;
    @BindView(R.id.rb_standard_speed)
    RadioButton rbStandardSpeed;

    @BindView(R.id.sec_progress_bar)
    SectionProgressBar secProgressBar;

    @BindView(R.id.tv_action)
    TextView tvAction;

    @BindView(R.id.iv_flash)
    ImageView ivFlash;
    @BindView(R.id.iv_flip)
    ImageView ivFlip;
    @BindView(R.id.iv_tools)
    ImageView ivTools;
    @BindView(R.id.iv_delay)
    ImageView ivDelay;
    @BindView(R.id.tv_delay)
    TextView tvDelay;
    @BindView(R.id.iv_filter)
    ImageView ivFilter;
    @BindView(R.id.tv_filter)
    TextView tvFilter;
    @BindView(R.id.iv_beauty)
    ImageView ivBeauty;
    @BindView(R.id.tv_beauty)
    TextView tvBeauty;
    @BindView(R.id.iv_music)
    ImageView ivMusic;

    @BindView(R.id.iv_upload)
    ImageView ivUpload;
    @BindView(R.id.iv_fork)
    ImageView ivFork;
    @BindView(R.id.iv_record)
    ImageView ivRecord;
    @BindView(R.id.iv_delete)
    ImageView ivDelete;
    @BindView(R.id.iv_finish)
    ImageView ivFinish;

    @BindView(R.id.tv_tools)
    TextView tvTools;
    @BindView(R.id.tv_music_name)
    TextView tvMusicName;
    @BindView(R.id.iv_music_cover)
    ImageView ivMusicCover;
    @BindView(R.id.ll_upload)
    LinearLayout llUpload;
    @BindView(R.id.ll_music)
    LinearLayout llMusic;
    @BindView(R.id.ll_select_music)
    LinearLayout llSelectMusic;
    @BindView(R.id.ll_stage)
    LinearLayout llStage;
    @BindView(R.id.ll_top_fuc)
    LinearLayout llTopFuc;
    @BindView(R.id.ll_right_func)
    LinearLayout llRightFunc;
    @BindView(R.id.ll_deep_bottom)
    RelativeLayout llDeepBottom;
    @BindView(R.id.constraint_container)
    ConstraintLayout constraintLayout;
    private PLCameraSetting cameraSetting;
    private PLFaceBeautySetting faceBeautySetting;
    private PLMicrophoneSetting microphoneSetting;
    private PLVideoEncodeSetting videoEncodeSetting;
    private PLAudioEncodeSetting audioEncodeSetting;
    private PLRecordSetting recordSetting;
    private AnimatorSet scaleAnimator;
    /**
     * Wall-clock time taken when a section begins; it is subtracted when the section ends to get
     * that section's length.
     */
    private long sectionStartTime;
    private GestureDetector gestureDetector;
    private final String logTag = VideoRecordActivity.class.getSimpleName();
    private LoadingDialog2 progressDialog;
    /**
     * Holds the running countdown so that onStop can unsubscribe it.
     */
    private Subscription subscription;
    private int musicPosition;// 记录当前的音乐的播放位置
    private GifView loadingGif;
    /**
     * Set from the routed argument or from the music picker's result; null means no music. It is
     * serialized as JSON into the "audio" extra for the composer and edit screens.
     */
    private VideoBgMusicBean.MusicBean selectedMusic;// 可选择的音乐
    /**
     * Looping player that refreshMusicSelection rebuilds; it is null when no music is chosen or
     * when preparing the player failed, and every use checks for null first.
     */
    private MediaPlayer bgMusicPlayer;
    /**
     * Built on the first delete click and reused on later clicks.
     */
    private Dialog deleteDialog;
    //存放拍摄期间音乐的时间
    private Stack<Integer> musicPositions = new Stack<Integer>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //隐藏状态栏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Override
    protected boolean isToolBarEnabled() {
        return false;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.ac_video_record;
    }

    @Override
    protected void initView() {
        super.initView();
        // Must run before parseMusicArg, because this call fills musicJson and entrySource from
        // the Intent extras.
        ARouter.getInstance().inject(this);//自动注入
        parseMusicArg();
        showGuideIfFirstTime();
        // Must come before initFrameCapture, which calls the recorder at once; the gesture, speed
        // and cancel listeners use the recorder later, when they fire.
        initRecorder();
        initGestureDetection();
        initSpeedRadio();
        initDelayDialog();
        initFrameCapture();
        initLoadingGif();
    }

    /**
     * Decodes musicJson only when it is non-empty; any exception from decoding or from refreshing
     * the chip is swallowed, so the screen still opens.
     */
    private void parseMusicArg() {
        //解析音乐参数
        if (!StringUtils.isEmpty(musicJson)) {
            try {
                selectedMusic = new Gson().fromJson(musicJson, VideoBgMusicBean.MusicBean.class);
                refreshMusicSelection();
            } catch (Exception e) {
                // 音乐参数解析失败时忽略
            }
        }
    }

    /*
     *  刷新添加音乐状态
     * */
    private void refreshMusicSelection() {
        // The chip is shown only when music is selected, and the visibility check below reuses
        // this to decide whether to build a player.
        llSelectMusic.setVisibility(selectedMusic == null ? View.GONE : View.VISIBLE);
        if (selectedMusic != null) {
            llSelectMusic.setAlpha(0.4f);
            GlideHelper.getInstance().loadImageCircle(this, selectedMusic.musicImg, ivMusicCover, R.mipmap.ic_music_default);
            tvMusicName.setText("已选:" + selectedMusic.musicName);
        }
        if (llSelectMusic.getVisibility() == View.VISIBLE) {
            // The old player is released before a new one is made, so only one player holds an
            // audio source; prepare is synchronous, so toggleRecording can call start right away.
            try {
                if (bgMusicPlayer != null) {
                    bgMusicPlayer.release();
                }
                bgMusicPlayer = new MediaPlayer();
                bgMusicPlayer.setDataSource(selectedMusic.path);
                bgMusicPlayer.prepare();
                // Looping keeps music playing through a section that runs longer than the track.
                bgMusicPlayer.setLooping(true);
            } catch (Exception e) {
                e.printStackTrace();
                // If preparing fails, the player is released and nulled, so every later music step
                // is skipped by its null check.
                if (bgMusicPlayer != null) {
                    bgMusicPlayer.release();
                    bgMusicPlayer = null;
                }
            }
        } else if (bgMusicPlayer != null) {
            bgMusicPlayer.release();
            bgMusicPlayer = null;
        }
    }

    private void showGuideIfFirstTime() {
        //第一次进入显示引导
        if (!com.orhanobut.hawk.Hawk.contains("dc.framework.utils.Constants_VIDEO_GUIDE_FLAG")) {
            com.orhanobut.hawk.Hawk.put("dc.framework.utils.Constants_VIDEO_GUIDE_FLAG", true);
            showGuideDialog();
        }
    }

    private void showGuideDialog() {
        OrderDialogFactory orderDialogFactory = new OrderDialogFactory(this);
        Dialog dialog = orderDialogFactory.showShortVideoGuideDialog();
        // A click inside the guide dialog opens the web guide page.
        orderDialogFactory.setClickListener(VideoRecordActivity::openWebGuide);
        // The dialog is shown here only if the factory call has not already shown it.
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    /**
     * Ignores the clicked view; it opens the web page screen with its bar hidden.
     */
    private static void openWebGuide(View v) {
        ARouter.getInstance().build("/core/WebActivity")
                .withBoolean("isShowBar", false)
                .withString("url", "http://cdn.example/app_guaid_page.html?model=1").navigation();
    }

    private void initRecorder() {
        // 前台逻辑可由 SDK 的回调函数来驱动
        if (recorder == null) {
            recorder = new PLShortVideoRecorder();
            recorder.setRecordStateListener(this);
            recorder.setFocusListener(this);
        }
        cameraSetting = new PLCameraSetting();
        // Uses the camera id saved in Hawk storage when one is present and non-null, otherwise the
        // back camera; the stored value is cast to CAMERA_FACING_ID.
        if (com.orhanobut.hawk.Hawk.contains("dc.framework.utils.Constants_VIDEO_CAMERA_ID")
                && com.orhanobut.hawk.Hawk.get("dc.framework.utils.Constants_VIDEO_CAMERA_ID") != null) {
            cameraSetting.setCameraId((PLCameraSetting.CAMERA_FACING_ID) com.orhanobut.hawk.Hawk.get("dc.framework.utils.Constants_VIDEO_CAMERA_ID"));
        } else {
            cameraSetting.setCameraId(PLCameraSetting.CAMERA_FACING_ID.CAMERA_FACING_BACK);
        }
        cameraSetting.setCameraPreviewSizeRatio(RecordSettings.PREVIEW_SIZE_RATIO_ARRAY[previewSizeRatioIndex]);
        cameraSetting.setCameraPreviewSizeLevel(RecordSettings.PREVIEW_SIZE_LEVEL_ARRAY[previewSizeLevelIndex]);

        microphoneSetting = new PLMicrophoneSetting();
        // Captures in mono when the channel count at audioChannelIndex is 1 and in stereo
        // otherwise; the same count goes to the audio encoder below, so capture and encoding
        // agree.
        microphoneSetting.setChannelConfig(RecordSettings.AUDIO_CHANNEL_NUM_ARRAY[audioChannelIndex] == 1
                ? AudioFormat.CHANNEL_IN_MONO : AudioFormat.CHANNEL_IN_STEREO);


        videoEncodeSetting = new PLVideoEncodeSetting(this);
        videoEncodeSetting.setEncodingSizeLevel(PLVideoEncodeSetting.VIDEO_ENCODING_SIZE_LEVEL.VIDEO_ENCODING_SIZE_LEVEL_720P_3);
        videoEncodeSetting.setEncodingBitrate(RecordSettings.ENCODING_BITRATE_LEVEL_ARRAY[bitrateLevelIndex]);
        videoEncodeSetting.setHWCodecEnabled(hardwareCodecMode == 0);
        // A constant 25 fps combined with the variable speed set below makes both flags true,
        // which chooses the first branch in onSpeedChanged.
        videoEncodeSetting.setEncodingFps(25);
        videoEncodeSetting.setConstFrameRateEnabled(true);

        audioEncodeSetting = new PLAudioEncodeSetting();
        audioEncodeSetting.setHWCodecEnabled(hardwareCodecMode == 0);
        audioEncodeSetting.setChannels(RecordSettings.AUDIO_CHANNEL_NUM_ARRAY[audioChannelIndex]);

        recordSetting = new PLRecordSetting();
        recordSpeed = RecordSettings.RECORD_SPEED_ARRAY[2];
        // Caps the total recording at 30000 ms.
        recordSetting.setMaxRecordDuration(30 * 1000);
        recordSetting.setVideoCacheDir(Config.VIDEO_STORAGE_DIR);
        recordSetting.setVideoFilepath(Config.RECORD_FILE_PATH);

        recordSetting.setRecordSpeedVariable(true);

        faceBeautySetting = new PLFaceBeautySetting(0.0f, 0.0f, 0.0f);

        // Binds the camera preview to glSurfaceView; the record button is enabled only later, in
        // onReady.
        recorder.prepare(glSurfaceView, cameraSetting, microphoneSetting, videoEncodeSetting, audioEncodeSetting, faceBeautySetting, recordSetting);

        recorder.setRecordSpeed(recordSpeed);

        recordSetting.setMaxRecordDuration(30 * 1000);
        // The bar spans the 30000 ms maximum; its first mark sits at 5000 ms times the speed,
        // which at a speed of 1.0 is the 5000 ms minimum that onFinishClicked checks.
        secProgressBar.setTotalTime(this, recordSetting.getMaxRecordDuration());
        secProgressBar.setFirstPointTime((long) (recordSpeed * 5000));

        // A zero duration puts the controls into the state with nothing recorded yet.
        updateSectionTime(0, 0);

        llTopFuc.setAlpha(0.5f);
        // The progress bar stays invisible until a section starts or exists.
        secProgressBar.setAlpha(0);
    }

    /**
     * Prefers a third camera facing, then the front camera, and falls back to the back camera.
     */
    private PLCameraSetting.CAMERA_FACING_ID chooseCameraFacing() {
        if (PLCameraSetting.hasCameraFacing(PLCameraSetting.CAMERA_FACING_ID.CAMERA_FACING_3RD)) {
            return PLCameraSetting.CAMERA_FACING_ID.CAMERA_FACING_3RD;
        }
        if (PLCameraSetting.hasCameraFacing(PLCameraSetting.CAMERA_FACING_ID.CAMERA_FACING_FRONT)) {
            return PLCameraSetting.CAMERA_FACING_ID.CAMERA_FACING_FRONT;
        }
        return PLCameraSetting.CAMERA_FACING_ID.CAMERA_FACING_BACK;
    }

    /**
     * Logs the values and posts the UI change to the main thread, because it is called from
     * recorder callbacks.
     */
    private void updateSectionTime(final int sectionCount, final long sectionDurationMs) {
        Log.e("section: ", "count:" + sectionCount + ",totalTime:" + sectionDurationMs);
        runOnUiThread(() -> updateRecordUi(sectionDurationMs));
    }

    /**
     * A duration of zero shows the pre-record controls (top functions, upload, music) and hides
     * the stage and progress bar; any positive duration reverses this and enables delete.
     * Exceptions are swallowed.
     */
    private void updateRecordUi(final long sectionDurationMs) {
        try {
            llStage.setVisibility(sectionDurationMs > 0 ? View.VISIBLE : View.GONE);
            ivDelete.setEnabled(sectionDurationMs > 0);
            llTopFuc.setVisibility(sectionDurationMs == 0 ? View.VISIBLE : View.GONE);

            llUpload.setVisibility(sectionDurationMs == 0 ? View.VISIBLE : View.GONE);
            llMusic.setVisibility(sectionDurationMs == 0 ? View.VISIBLE : View.GONE);

            secProgressBar.setAlpha(sectionDurationMs > 0 ? 1 : 0);
            tvAction.setAlpha(sectionDurationMs > 0 ? 1 : 0);
            ivRecord.setImageResource(sectionDurationMs > 0 ? R.drawable.icon_video_pause_record : R.drawable.icon_video_record);
        } catch (Exception e) {

        }

    }

    private void initGestureDetection() {
        gestureDetector = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // Stores the indicator's margins for onManualFocusStart, while manualFocus
                // receives the indicator's size and the raw tap point.
                focusX = (int) e.getX() - mFocusIndicator.getWidth() / 2;
                focusY = (int) e.getY() - mFocusIndicator.getHeight() / 2;
                recorder.manualFocus(mFocusIndicator.getWidth(), mFocusIndicator.getHeight(), (int) e.getX(), (int) e.getY());
                return false;
            }
        });

        glSurfaceView.setOnTouchListener(this::onPreviewTouch);
    }

    private boolean onPreviewTouch(View v, MotionEvent event) {
        gestureDetector.onTouchEvent(event);
        // Returns true so the preview consumes the whole touch sequence; the detector needs the
        // down event as well as the up event to recognise a tap.
        return true;
    }

    private void setRecordingUi(boolean isRecording) {
        ivRecord.setActivated(isRecording);
        // The speed group is hidden while recording, and undoLastSection treats that hidden state
        // as a sign that recording is busy.
        rgSpeed.setVisibility(isRecording ? View.GONE : View.VISIBLE);
    }


    private void initSpeedRadio() {
        rgSpeed.setOnCheckedChangeListener(this::onSpeedChanged);
    }

    private void onSpeedChanged(RadioGroup group, int checkedId) {
        // Maps each button to an array index: slowest 0, slow 1, standard 2, fast 3, fastest 4. An
        // unknown id keeps the current speed but still runs the updates below.
        switch (checkedId) {
            case R.id.rb_fast_speed:  //较快
                recordSpeed = RecordSettings.RECORD_SPEED_ARRAY[3];
                break;
            case R.id.rb_faster_speed:  //极快
                recordSpeed = RecordSettings.RECORD_SPEED_ARRAY[4];
                break;
            case R.id.rb_low_speed:  //较慢
                recordSpeed = RecordSettings.RECORD_SPEED_ARRAY[1];
                break;
            case R.id.rb_lower_speed:  //极慢
                recordSpeed = RecordSettings.RECORD_SPEED_ARRAY[0];
                break;
            case R.id.rb_standard_speed:  //标准
                recordSpeed = RecordSettings.RECORD_SPEED_ARRAY[2];
                break;
            default:
                break;
        }

        recorder.setRecordSpeed(recordSpeed);

        // Both flags are true after initRecorder, so normally the bar advances at the chosen speed
        // while the maximum stays at 30000 ms. Otherwise the maximum scales with speed: at 2.0 it
        // becomes 60000 ms, with the first mark at 10000 ms.
        if (recordSetting.IsRecordSpeedVariable() && videoEncodeSetting.IsConstFrameRateEnabled()) {
            secProgressBar.setProceedingSpeed(recordSpeed);
            recordSetting.setMaxRecordDuration(30 * 1000);
            secProgressBar.setFirstPointTime(5000L);
        } else {
            recordSetting.setMaxRecordDuration(((long) (30 * 1000 * recordSpeed)));
            secProgressBar.setFirstPointTime((long) (5000 * recordSpeed));
        }
        // Refreshes the bar's total after either branch, so it matches the maximum now in force.
        secProgressBar.setTotalTime(this, recordSetting.getMaxRecordDuration());
    }

    private void initDelayDialog() {
        progressDialog = new LoadingDialog2(this);
        // Cancelling the progress dialog cancels the concatenation in progress.
        progressDialog.setOnCancelListener(this::onProgressCancel);
    }

    private void onProgressCancel(DialogInterface dialog) {
        recorder.cancelConcat();
    }

    private void initFrameCapture() {
        // Requests a single frame at startup; a non-null frame becomes the thumbnail on the upload
        // button, set on the main thread.
        recorder.captureFrame(this::onFrameCaptured);
    }

    private void onFrameCaptured(PLVideoFrame capturedFrame) {
        if (capturedFrame == null) {
            return;
        }
        runOnUiThread(() -> showFrameThumbnail(capturedFrame));
    }

    private void showFrameThumbnail(PLVideoFrame capturedFrame) {
        ivUpload.setImageBitmap(capturedFrame.toBitmap());
    }

    private void initLoadingGif() {
        // Built once here; it is attached to the layout only while concatenating, by
        // showLoadingOverlay.
        loadingGif = new GifView(this);
        loadingGif.setGifResource(R.mipmap.ic_video_play_loading);
    }

    //---------------------各种回调事件
    @Override
    public void onManualFocusStart(boolean success) {
        if (mFocusIndicator == null) {
            return;
        }

        if (success) {
            // The cast requires the indicator to sit in a FrameLayout; the margins come from the
            // last tap.
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mFocusIndicator.getLayoutParams();
            params.leftMargin = focusX;
            params.topMargin = focusY;
            mFocusIndicator.setLayoutParams(params);
            mFocusIndicator.showStart();
        } else {
            mFocusIndicator.clear();
        }
    }

    @Override
    public void onManualFocusStop(boolean success) {
        if (mFocusIndicator == null) {
            return;
        }

        if (success) {
            mFocusIndicator.showSuccess();
        } else {
            mFocusIndicator.showFail();
        }
    }

    @Override
    public void onManualFocusCancel() {
        if (mFocusIndicator == null) {
            return;
        }

        mFocusIndicator.clear();
    }

    @Override
    public void onAutoFocusStart() {

    }

    @Override
    public void onAutoFocusStop() {

    }

    /*
     * 准备完成初始化
     * */
    @Override
    public void onReady() {
        // The flash button is shown only if the camera supports flash; flash is reset to off and
        // the record button enabled. A Hawk flag limits the ready toast to the first time.
        ivFlash.setVisibility(recorder.isFlashSupport() ? View.VISIBLE : View.GONE);
        flashOn = false;
        ivFlash.setActivated(flashOn);
        ivRecord.setEnabled(true);
        if (!com.orhanobut.hawk.Hawk.contains("dc.framework.utils.Constants_IS_START_RECORD_FLAG")) {
            ToastUtils.showNormalShort(this, "可以开始拍摄");
            com.orhanobut.hawk.Hawk.put("dc.framework.utils.Constants_IS_START_RECORD_FLAG", true);
        }
    }

    @Override
    public void onError(final int errorCode) {
        // The raw error code is shown as a toast on the main thread.
        runOnUiThread(() -> showErrorToast(errorCode));
    }

    private void showErrorToast(int errorCode) {
        ToastUtils.showNormalShort(this, errorCode + "");
    }

    /*
   * 录制时长太短的时候调用
   * */
    @Override
    public void onDurationTooShort() {
        runOnUiThread(this::showTooShortToast);
    }

    private void showTooShortToast() {
        ToastUtils.showNormalShort(this, "该视频段太短了");
    }

    private void setRecordingStopped() {
        setRecordingUi(false);
    }

    /**
     * 拍摄结束流程
     */
    @Override
    public void onRecordStopped() {
        // Only restores the idle record UI; the section stacks are updated in toggleRecording and
        // finishSection.
        runOnUiThread(this::setRecordingStopped);
    }

    @Override
    public void onRecordStarted() {
        runOnUiThread(this::showRecordingUi);
    }

    private void showRecordingUi() {
        // Hides the pre-record and right-side controls and shows the progress bar as soon as
        // recording begins.
        secProgressBar.setAlpha(1);
        llTopFuc.setVisibility(View.GONE);
        llUpload.setVisibility(View.GONE);
        llMusic.setVisibility(View.GONE);
        llRightFunc.setVisibility(View.GONE);
        tvAction.setText("录制中");
        ivRecord.setImageResource(R.drawable.icon_video_theme_pause);
    }

    @Override
    public void onSectionIncreased(long incDuration, long totalDuration, int sectionCount) {
        // Shows the top of the video stack, or the maximum once incDuration / recordSpeed would
        // reach it. For example, with a top of 28000, a maximum of 30000 and speed 1.0, an
        // increase of 4000 gives 32000, so 30000 is shown; an increase of 1000 gives 29000, so
        // 28000 is shown.
        double maxDuration = sectionVideoDurations.isEmpty() ? 0 : sectionVideoDurations.peek();
        double sectionDuration = incDuration / recordSpeed + maxDuration >= recordSetting.getMaxRecordDuration() ? recordSetting.getMaxRecordDuration() : maxDuration;
        updateSectionTime(sectionCount, (long) sectionDuration);
        if (bgMusicPlayer != null) {
            // Saves the music position once per added section, so musicPositions lines up with the
            // recorded sections.
            musicPositions.push(bgMusicPlayer.getCurrentPosition());
        }
    }

    @Override
    public void onSectionDecreased(long decDuration, long totalDuration, int sectionCount) {
        // Drops the last progress mark and pops both duration stacks, so they stay aligned with
        // the remaining sections.
        secProgressBar.removeLastBreakPoint();
        if (!sectionVideoDurations.isEmpty()) {
            sectionVideoDurations.pop();
        }
        if (!sectionDurations.isEmpty()) {
            sectionDurations.pop();
        }
        double sectionDuration = sectionVideoDurations.isEmpty() ? 0 : sectionVideoDurations.peek();
        updateSectionTime(sectionCount, (long) sectionDuration);
        //回删音乐进度
        if (bgMusicPlayer != null) {
            // Discards the removed section's music position and seeks to the end of the previous
            // section, or to 0 when none remain, so the music resumes where the kept footage
            // stops.
            musicPositions.pop();// 删除最后一个元素
            bgMusicPlayer.seekTo(musicPositions.size() != 0 ? musicPositions.get(musicPositions.size() - 1) : 0);//重新获取最后一个元素
        }
    }

    @Override
    public void onSectionRecording(long sectionDurationMs, long totalDurationMs, int sectionCount) {
    }

    @Override
    public void onRecordCompleted() {
        runOnUiThread(this::finishSection);
    }


    /**
     * Runs when the total length is reached: it pauses the music and closes the section with the
     * same bookkeeping as a manual stop in toggleRecording, then resets the record UI. Exceptions
     * are swallowed.
     */
    private void finishSection() {
        ToastUtils.showNormalShort(this, "已达到拍摄总时长");
        if (bgMusicPlayer != null && bgMusicPlayer.isPlaying()) {
            bgMusicPlayer.pause();
        }
        try {
            long curSectionDuration = System.currentTimeMillis() - sectionStartTime;
            long duration = sectionDurations.isEmpty() ? 0 : sectionDurations.peek();
            duration += curSectionDuration;
            // Video time is wall time divided by speed; for example, 6000 ms of wall time at speed
            // 2.0 adds 3000 ms.
            double durationMs = (double) curSectionDuration / this.recordSpeed;
            double maxDurationMs = sectionVideoDurations.isEmpty() ? 0 : sectionVideoDurations.peek();
            maxDurationMs += durationMs;
            sectionDurations.push(new Long(duration));
            sectionVideoDurations.push(new Double(maxDurationMs));

            if (recordSetting.IsRecordSpeedVariable()) {
                Log.d(logTag, "SectionRecordDuration: " + curSectionDuration + "; sectionVideoDuration: " + durationMs + "; totalVideoDurationMs: " + maxDurationMs + "Section count: " + sectionVideoDurations.size());
                // With variable speed the mark is placed at cumulative video time, otherwise at
                // cumulative wall time.
                secProgressBar.addBreakPointTime((long) maxDurationMs);
            } else {
                secProgressBar.addBreakPointTime(duration);
            }

            secProgressBar.setCurrentState(SectionProgressBar.SectionState.PAUSE);
            recorder.endSection();
            recording = false;
            tvAction.setText("");
            ivRecord.setImageResource(R.drawable.icon_video_pause_record);
            // The stage controls and delete button are enabled once any video time exists.
            llStage.setVisibility(maxDurationMs > 0 ? View.VISIBLE : View.GONE);
            ivDelete.setEnabled(maxDurationMs > 0);
        } catch (Exception e) {

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (recorder != null) {
            recorder.resume();
            // Music restarts only if a section was being recorded when onPause paused it.
            if (recording && bgMusicPlayer != null && !bgMusicPlayer.isPlaying()) {
                bgMusicPlayer.start();
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (recorder != null) {
            recorder.pause();
        }
        if (bgMusicPlayer != null && bgMusicPlayer.isPlaying()) {
            bgMusicPlayer.pause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (recorder != null) {
            // Frees the recorder, cancels the last countdown animation and releases the player.
            recorder.destroy();
        }

        if (scaleAnimator != null) {
            scaleAnimator.cancel();
        }

        if (bgMusicPlayer != null) {
            bgMusicPlayer.release();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stops a running countdown so that its completion, which calls toggleRecording, does not
        // fire while the screen is stopped.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }

    @OnClick({2131362831, 2131362828, 2131362802, 2131362829, 2131362764, 2131364520, 2131362990, 2131365327,
            2131362824, 2131364737, 2131362881, 2131363291, 2131363431, 2131362924, 2131362804, 2131362826, 2131363209,
            2131363372})
    public void onViewClicked(View view) {
        // A listed id with no case below does nothing.
        switch (view.getId()) {
            case R.id.iv_flash:
                toggleFlash();
                break;
            case R.id.ll_music:
            case R.id.iv_music:
                openMusicSelect();
                break;
            case R.id.ll_upload:
                openComposer();
                break;
            case R.id.iv_delete:
                onDeleteClicked();
                break;
            case R.id.iv_finish:
                onFinishClicked();
                break;
            case R.id.iv_delay:
                startCountdown();
                break;
            case R.id.iv_flip:
                toggleCamera();
                break;
            case R.id.iv_record:
                toggleRecording();
                break;
            case R.id.iv_fork:
                onBackPressed();
                break;
            case R.id.ll_select_music:
                confirmDeleteMusic();
                break;
        }
    }

    /**
     * Refused while recording; confirming with the right button clears selectedMusic, which hides
     * the chip and releases the player.
     */
    private void confirmDeleteMusic() {
        if (recording) {
            ToastUtils.showNormalShort(this, "拍摄期间，不可删除音乐");
            return;
        }
        TipDialog2 tipDialog2 = new TipDialog2(getActivity(),
                "是否取消选中的音乐?");
        tipDialog2.show();
        tipDialog2.setListener(new TipDialog2.TipDialogListener() {
            @Override
            public void clickLeft() {

            }

            @Override
            public void clickRight() {
                selectedMusic = null;
                refreshMusicSelection();
            }
        });
    }

    private void toggleFlash() {
        // Flips the local flag, then keeps the icon, the recorder's flash and the activated state
        // in step with it.
        flashOn = !flashOn;
        ivFlash.setImageResource(flashOn ? R.drawable.icon_video_flash : R.drawable.icon_video_no_flash);
        recorder.setFlashEnabled(flashOn);
        ivFlash.setActivated(flashOn);
    }

    private void openMusicSelect() {
        // Request code 1024 is matched in onActivityResult; greenChannel makes ARouter skip its
        // interceptors for this route.
        ARouter.getInstance().build("/view/main/music/MusicSelectActivity")
                .greenChannel().navigation(this, 1024);
    }

    private void openComposer() {
        // The music is passed as JSON; with no selection, Gson writes the text "null".
        ARouter.getInstance().build("/video/edit/ComposerDialogActivity")
                .withBoolean("IS_DESTORY", true)
                .withString("audio", new Gson().toJson(selectedMusic))
                .navigation();
    }

    private void onDeleteClicked() {
        // The first click builds the dialog through the factory; later clicks show the same
        // instance again.
        if (deleteDialog == null) {
            OrderDialogFactory orderDialogFactory = new OrderDialogFactory(this);
            deleteDialog = orderDialogFactory.showVideoDelDialog();
            orderDialogFactory.setClickListener(this::undoLastSection);
        } else {
            deleteDialog.show();
        }
    }


    private void undoLastSection(View v) {
        // A hidden speed group means a section is being recorded, so the undo is refused.
        if (rgSpeed.getVisibility() == View.GONE) {
            ToastUtils.showNormalShort(this, "视频正在处理中，请稍后");
            return;
        }
        // Only reports failure here; the stacks and music position are updated in
        // onSectionDecreased.
        if (!recorder.deleteLastSection()) {
            ToastUtils.showNormalShort(this, "回删视频段失败");
        }
    }

    /**
     * Refuses to finish while recording, when no sections exist, or when the total wall time is
     * under 5000 ms; for example, sections of 3000 and 1500 ms total 4500 and are refused.
     */
    private void onFinishClicked() {
        if (recording) {
            ToastUtils.showNormalShort(this, "拍摄中");
            return;
        }
        if (sectionDurations == null || sectionDurations.size() == 0) {
            ToastUtils.showNormalShort(this, "拍摄达不到最小时长");
            return;
        }
        // 栈顶记录的是累计拍摄时长
        long mTotalDuration = sectionDurations.peek();
        if (mTotalDuration < 5000) {
            ToastUtils.showNormalShort(this, "拍摄达不到最小时长");
            return;
        }
        musicPosition = recorder.getMusicPosition();
        if (bgMusicPlayer != null) {
            recorder.setMusicPosition(bgMusicPlayer.getDuration());
        }
        // Starts concatenation; its progress, success, failure and cancel come back through the
        // PLVideoSaveListener methods below.
        recorder.concatSections(this);
        // Detaching first keeps addView from failing, since a view that already has a parent
        // cannot be added again.
        releaseLoadingGif();
        showLoadingOverlay();
    }

    private void showLoadingOverlay() {
        // Constraining all four sides to the parent centres the GIF on screen.
        ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
        params.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
        params.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
        params.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID;
        params.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID;
        loadingGif.play();
        constraintLayout.addView(loadingGif, params);
    }

    private void startCountdown() {
        // Emits every second starting at once, limited to countdownSeconds ticks and mapped to the
        // seconds left; the delay text appears on subscribe, and completion hides it and calls
        // toggleRecording.
        subscription = rx.Observable.interval(0L, 1000L, TimeUnit.MILLISECONDS)
                .take(countdownSeconds)
                .map(this::formatCountdown)
                .doOnSubscribe(this::showDelayText)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onNext(Long aLong) {
                        tvDelay.setText(String.valueOf(aLong));
                        animateTextScale(tvDelay);
                    }

                    @Override
                    public void onCompleted() {
                        ivDelay.setActivated(true);
                        tvDelay.setVisibility(View.GONE);
                        toggleRecording();
                    }

                    @Override
                    public void onError(Throwable e) {
                        ivDelay.setActivated(true);
                    }
                });
    }

    private Long formatCountdown(Long atLong) {
        // With countdownSeconds 4, the interval values 0, 1, 2 and 3 map to 3, 2, 1 and 0.
        return countdownSeconds - atLong - 1;
    }

    private void showDelayText() {
        tvDelay.setVisibility(View.VISIBLE);
        ivDelay.setActivated(false);
    }

    private void animateTextScale(TextView textView) {
        ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(textView, "scaleX", 1.0f, 3f);
        ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(textView, "scaleY", 1.0f, 3f);
        // Every tick starts a new 1-second scale from 1x to 3x and keeps it in scaleAnimator,
        // which onDestroy cancels.
        scaleAnimator = new AnimatorSet();
        scaleAnimator.setDuration(1000);
        scaleAnimator.playTogether(scaleXAnimator, scaleYAnimator);
        scaleAnimator.setInterpolator(new ScaleInterpolator(1.0f));
        scaleAnimator.start();
    }

    private void toggleCamera() {
        // cameraFlipped only selects the icon; the focus indicator is cleared because its point
        // belonged to the previous camera.
        cameraFlipped = !cameraFlipped;
        ivFlip.setImageResource(cameraFlipped ? R.drawable.icon_video_flip_click : R.drawable.icon_video_flip);
        recorder.switchCamera();
        mFocusIndicator.clear();
    }

    private void toggleRecording() {
        // The music toggles before the recording state is checked, so it plays during a section
        // and pauses when the section stops.
        if (bgMusicPlayer != null) {
            if (bgMusicPlayer.isPlaying()) {
                bgMusicPlayer.pause();
            } else {
                bgMusicPlayer.start();
            }
        }
        // 开始或停止录制
        if (!recording) {
            // On failure, recording stays false and the music started above is paused again.
            boolean res = recorder.beginSection();
            if (res) {// 如果开始成功
                recording = true;
                tvAction.setText("");
                sectionStartTime = System.currentTimeMillis();
                secProgressBar.setCurrentState(SectionProgressBar.SectionState.START);
                setRecordingUi(true);
            } else {
                if (bgMusicPlayer != null && bgMusicPlayer.isPlaying()) {
                    bgMusicPlayer.pause();
                }
                ToastUtils.showNormalShort(this, "无法开始视频段录制");
            }
        } else {// 正在拍摄停止拍摄
            // For example, with both stacks at 5000, a section of 4000 ms at speed 2.0 pushes 9000
            // wall-time ms and 7000 video-time ms.
            long curSectionDuration = System.currentTimeMillis() - sectionStartTime;
            long duration = sectionDurations.isEmpty() ? 0 : sectionDurations.peek();
            duration += curSectionDuration;
            double maxDurationMs = curSectionDuration / this.recordSpeed + (sectionVideoDurations.isEmpty() ? 0 : sectionVideoDurations.peek());
            sectionDurations.push(new Long(duration));
            sectionVideoDurations.push(new Double(maxDurationMs));
            if (recordSetting.IsRecordSpeedVariable()) {
                secProgressBar.addBreakPointTime((long) maxDurationMs);
            } else {
                secProgressBar.addBreakPointTime(duration);
            }
            secProgressBar.setCurrentState(SectionProgressBar.SectionState.PAUSE);
            // Called after the stacks are pushed, so the totals already include this section when
            // the recorder reports it.
            recorder.endSection();
            recording = false;
        }
    }

    /**
     * 后台处理合在的结果回调监听
     *
     * @param filePath
     */
    @Override
    public void onSaveVideoSuccess(String filePath) {
        runOnUiThread(() -> onSaveSuccessNavigate(filePath));
    }

    /**
     * Clears the progress UI, then opens the edit screen with the saved path, the entry source and
     * the music as JSON.
     */
    private void onSaveSuccessNavigate(String filePath) {
        progressDialog.dismiss();
        releaseLoadingGif();
        ARouter.getInstance().build("/video/edit/VideoEditActivity")
                .withString("filePath", filePath)
                .withString("where", entrySource)
                .withString("audio", new Gson().toJson(selectedMusic))
                .navigation();
    }

    @Override
    public void onSaveVideoFailed(final int errorCode) {
        runOnUiThread(() -> showSaveFailedToast(errorCode));
    }

    private void showSaveFailedToast(int errorCode) {
        ToastUtils.showNormalShort(this, "录制视频失败: " + errorCode);
    }

    @Override
    public void onSaveVideoCanceled() {
        progressDialog.dismiss();
        releaseLoadingGif();
    }

    @Override
    public void onProgressUpdate(final float percentage) {
        runOnUiThread(() -> updateSaveProgress(percentage));
    }

    private void updateSaveProgress(float percentage) {
        // Scales the fraction by 100 and truncates it, so 0.425 becomes 42.
        progressDialog.setProgress((int) (percentage * 100));
    }

    /**
     * Stops the GIF and detaches it only if it has a parent, so it also works when the overlay was
     * never shown.
     */
    private void releaseLoadingGif() {
        if (loadingGif != null) {
            loadingGif.stop();
            ViewGroup parent = (ViewGroup) this.loadingGif.getParent();
            if (parent != null) {
                parent.removeView(loadingGif);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only an OK result from the music picker request (1024) that carries a
        // Serializable "audio" extra; otherwise the selection stays as it was.
        if (resultCode == RESULT_OK && requestCode == 1024) {
            if (data == null)
                return;
            if (!data.hasExtra("audio"))
                return;
            selectedMusic = (VideoBgMusicBean.MusicBean) data.getSerializableExtra("audio");
            refreshMusicSelection();
        }
    }

    @Override
    protected void addActivity() {
        ActivityManager.getInstance().addActivity(this, true);
    }

    @Override
    public Activity getActivity() {
        return this;
    }

}
