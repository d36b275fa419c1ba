/*
 * Drives a full-screen video editing screen. A PLShortVideoEditor previews the video on a
 * GLSurfaceView created inside flContainer, and bottom panels let the user pick built-in filters
 * or speed effects, trim with two handles over a thumbnail strip, place background music played
 * through a MediaPlayer, and set volumes. initView runs its setup in a fixed order, loading the
 * intent extras and building the editor first, because later steps read the editor and the source
 * path. Saving and the reverse transcode both report back to this activity as its
 * PLVideoSaveListener, and saveMode decides whether a success opens VideoPublishActivity or
 * rebuilds the editor on the transcoded file. playState, panelMode, saveAllowed and operationReady
 * are shared by the click handlers, the lifecycle methods and those callbacks.
 */
package com.calnelia.dcw.view.main.video.edit;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.opengl.GLSurfaceView;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.ConstraintSet;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.calnelia.dcw.R;
import com.calnelia.dcw.base.BaseActivity;
import com.calnelia.dcw.bean.main.ChooseMusicBean;
import com.calnelia.dcw.bean.main.VideoBgMusicBean;
import com.calnelia.dcw.utils.ActivityManager;
import com.calnelia.dcw.utils.Config;
import com.calnelia.dcw.utils.DFUtils;
import com.calnelia.dcw.utils.RecordSettings;
import com.calnelia.dcw.view.main.video.edit.crop.BeatSequenceUtils;
import com.calnelia.dcw.view.main.video.edit.crop.CropMusicItemAdapter;
import com.calnelia.dcw.widget.gif.GifView;
import com.calnelia.dcw.widget.LoadingDialog2;
import com.calnelia.framework.utils.DateHelper;
import com.calnelia.framework.utils.GlideHelper;
import com.calnelia.framework.utils.StringUtils;
import com.calnelia.framework.utils.SysUtils;
import com.calnelia.framework.utils.ToastUtils;
import com.google.gson.Gson;
import com.qiniu.pili.droid.shortvideo.PLBuiltinFilter;
import com.qiniu.pili.droid.shortvideo.PLMediaFile;
import com.qiniu.pili.droid.shortvideo.PLShortVideoEditor;
import com.qiniu.pili.droid.shortvideo.PLShortVideoTranscoder;
import com.qiniu.pili.droid.shortvideo.PLShortVideoTrimmer;
import com.qiniu.pili.droid.shortvideo.PLVideoEditSetting;
import com.qiniu.pili.droid.shortvideo.PLVideoFrame;
import com.qiniu.pili.droid.shortvideo.PLVideoSaveListener;
import com.qiniu.pili.droid.shortvideo.PLWatermarkSetting;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Registered with ARouter at /video/edit/VideoEditActivity. The class is its own
 * PLVideoSaveListener, so editor saves and transcodes both arrive through the same four callbacks,
 * and saveMode tells them apart.
 */
@SuppressWarnings("unused")
@Route(path = "/video/edit/VideoEditActivity")
public class VideoEditActivity extends BaseActivity implements PLVideoSaveListener {

    Dialog dialog;

    /**
     * Source video path, read from the "filePath" extra. When it is empty, loadIntentExtras
     * returns before setupPlayer, so no editor is built and the transcoder and trimmer receive the
     * empty value.
     */
    public String mMp4path;

    @BindView(R.id.iv_back)
    ImageView ivBack;

    @BindView(R.id.tv_next)
    TextView tvNext;

    @BindView(R.id.fl_container)
    FrameLayout flContainer;

    @BindView(R.id.tv_info)
    TextView tvInfo;

    @BindView(R.id.iv_icon)
    ImageView ivIcon;

    @BindView(R.id.tv_duration)
    TextView tvDuration;

    @BindView(R.id.iv_play)
    ImageView ivPlay;

    /**
     * The editor previews into GLSurfaceViews that setupPlayer and setupTranscodePlayer create at
     * runtime inside flContainer, not into this bound view.
     */
    @BindView(R.id.gl_surface_view)
    GLSurfaceView glSurfaceView;

    @BindView(R.id.rl_music_container)
    RelativeLayout rlMusicContainer;

    @BindView(R.id.sb_music_src)
    SeekBar sbMusicSrc;

    @BindView(R.id.sb_music_bg)
    SeekBar sbMusicBg;

    @BindView(R.id.seek_bar)
    SeekBar seekBar;

    @BindView(R.id.tv_current_time)
    TextView tvCurrentTime;

    @BindView(R.id.ll_bg_music)
    LinearLayout llBgMusic;

    @BindView(R.id.ll_music_sound)
    LinearLayout llMusicSound;

    @BindView(R.id.ll_crop_music)
    LinearLayout llCropMusic;

    @BindView(R.id.tv_author)
    TextView tvAuthor;

    @BindView(R.id.tv_save_music)
    TextView tvSaveMusic;

    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;

    @BindView(R.id.ll_bottom_crop)
    LinearLayout llBottomCrop;

    /**
     * Parent that showLoadingView centres the loading GIF in.
     */
    @BindView(R.id.constraint_container)
    ConstraintLayout constraintLayout;

    /**
     * Left trim handle. Its centre, measured from the strip's x, gives the start fraction in
     * applyTrimRange.
     */
    @BindView(R.id.handler_left)
    View handlerLeft;

    /**
     * Right trim handle. moveRightHandle switches it from right alignment to a left margin, and
     * its centre gives the end fraction in applyTrimRange.
     */
    @BindView(R.id.handler_right)
    View handlerRight;

    /**
     * Thumbnail strip. Its x and frameStripWidth are the reference both handles are measured
     * against.
     */
    @BindView(R.id.ll_frame_container)
    LinearLayout llFrameContainer;

    @BindView(R.id.tv_cancel)
    TextView tvCancel;

    @BindView(R.id.tv_save)
    TextView tvSave;

    @BindView(R.id.back_flow_glv)
    GLSurfaceView backFlowGlv;

    @BindView(R.id.ll_crop)
    LinearLayout llCrop;

    @BindView(R.id.tv_confirm_crop_music)
    TextView tvConfirmCropMusic;

    @BindView(R.id.ll_filter)
    LinearLayout llFilter;

    @BindView(R.id.ll_duang)
    LinearLayout llDuang;

    @BindView(R.id.radio_group)
    RadioGroup radioGroup;

    @BindView(R.id.ll_right_func)
    LinearLayout llRightFunc;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    @BindView(R.id.ll_editor)
    LinearLayout llBottomEditor;

    @BindView(R.id.rb_duang)
    RadioButton rbDuang;

    @BindView(R.id.rb_filter)
    RadioButton rbFilter;

    @BindView(R.id.ll_music)
    LinearLayout llMusic;

    @BindView(R.id.rl_duang_action)
    RelativeLayout rlDuangAction;

    @BindView(R.id.iv_crop_no)
    ImageView ivCropNo;

    @BindView(R.id.iv_crop_yes)
    ImageView ivCropYes;

    /**
     * Set by the generated ARouter injector and passed unchanged to VideoPublishActivity in
     * openVideoPublish.
     */
    @Autowired(name = "where")
    String where;

    @BindView(R.id.crop_music_rv)
    RecyclerView rvCropMusic;

    /**
     * Music window. Its width stands for the video length on the music track, and its left edge
     * sets musicStartMs in moveMusicScroll.
     */
    @BindView(R.id.iv_music_scroll)
    ImageView ivMusicScroll;

    /**
     * Shows the chosen music start; moveMusicScroll writes it only when the start is non-zero.
     */
    @BindView(R.id.tv_music_begin)
    TextView tvMusicBegin;

    /**
     * Last position chosen on the music seek bar, in milliseconds; resumeBgMusic seeks back to it.
     */
    private int musicSeekPos;

    private PLWatermarkSetting watermark; // 水印

    /**
     * Total length of the background music in milliseconds, copied from bgMusic.duration when the
     * music panel opens. When it is zero, the window width and the ms values computed in
     * moveMusicScroll come out as 0.
     */
    private int musicDuration; // 音频总时长

    /**
     * End of the background-music range in milliseconds. The editor's mix range uses it, and so
     * does the preview loop in enforceMusicRange. setupPlayer sets it to the video length,
     * onActivityResult to rangeEndMs, and moveMusicScroll to musicStartMs plus the window length.
     */
    private long audioEndMs; // 音频结束时刻

    /**
     * Length of the file the editor currently plays. Trim fractions and thumbnail times are
     * multiplied by it.
     */
    private long videoDurationMs; // 原视频时长

    /**
     * Start of the trim range in milliseconds, pushed to the editor by applyTrimRange and
     * cancelCrop, and the seek target when the trim loop reaches rangeEndMs.
     */
    private long rangeStartMs; // 裁剪开始时间

    /**
     * End of the trim range in milliseconds. setupPlayer and setupTranscodePlayer first seek the
     * new editor to its old value, then reset it to the full duration.
     */
    private long rangeEndMs; // 裁剪结束时间

    private PLShortVideoEditor editor;

    private long totalDurationMs;

    /**
     * Strip width rounded down to a multiple of FRAME_COUNT, set on the first layout after
     * initFrameStrip. Handle positions are divided by it.
     */
    private int frameStripWidth;

    /**
     * Name passed to setBuiltinFilter. Null selects no filter, which is what list position 0 maps
     * to.
     */
    private String filterName; // 滤镜名称

    /**
     * MV effect path and name are passed together to setMVEffect wherever effects are reapplied.
     */
    private String mvEffectPath; // MV效果文件路径

    private String mvEffectName; // MV效果名称

    /**
     * Output path reported by a successful reverse transcode. applyTranscodedFile stores it before
     * setupTranscodePlayer opens it.
     */
    private String transcodedPath; // 变速的文件路径

    private VideoFilterAdapter filterAdapter;

    private VideoFilterAdapter duangAdapter;

    /**
     * Chooses between the watermark and null in applyEditSettings and onResume.
     */
    private boolean watermarkEnabled = true;

    /**
     * Mirrors the editor's playback. togglePlayback, startOrResume, stopEditor and pauseEditor
     * move it, and resetToSource and applyTranscodedFile force Idle so the next toggle starts
     * playback.
     */
    private PlaybackState playState = PlaybackState.Idle;

    /**
     * Which bottom panel is open. Duang also shrinks the preview to a centred half-size view in
     * updateFrameLayout.
     */
    private EditMode panelMode = EditMode.Idle;

    /**
     * Tells onSaveVideoSuccess and onSaveFailedUi whether a callback belongs to a save or a
     * transcode. It also picks the source file or the transcoded file for thumbnails, the first
     * frame and the music panel.
     */
    private ExportStage saveMode = ExportStage.Save;

    private AsyncTask<Void, Void, Boolean> frameTask;

    private GifView loadingView;

    private GestureDetector gestureDetector;

    /**
     * Length in milliseconds of the media file the music panel measures the window against.
     */
    private long mediaDurationMs; // 预览文件总时长

    /**
     * Editor setting for the transcoded file, created on first use and then kept.
     */
    private PLVideoEditSetting transcodeSetting; // 变速后的文件 setting

    private PLShortVideoTranscoder transcoder;

    private PLVideoEditSetting editSetting; // setting without transcode

    /**
     * Cleared by saveVideo and set back by the save callbacks, so further taps on tv_next do
     * nothing while a save runs.
     */
    private boolean saveAllowed = true;

    /**
     * False while a reverse transcode runs. The duang list and tv_save show a toast and refuse
     * taps until a callback sets it true again.
     */
    private boolean operationReady = true;

    private LoadingDialog2 progressDialog;

    /**
     * Media file for the source path, created once. Like transcodedMediaFile, it is released in
     * onDestroy.
     */
    private PLMediaFile srcMediaFile;

    /**
     * Media file for the first transcoded path; it is created once and then reused.
     */
    private PLMediaFile transcodedMediaFile;

    /**
     * Points at srcMediaFile or transcodedMediaFile, reassigned from saveMode wherever frames or
     * durations are read.
     */
    private PLMediaFile currentMediaFile;

    private PLShortVideoTrimmer trimmer; // 裁剪

    private CropMusicItemAdapter cropMusicAdapter;

    /**
     * Injection here and again in initView reads the same "where" extra, so the second run only
     * repeats the assignment.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        ARouter.getInstance().inject(this);
    }

    @Override
    protected void initView() {
        super.initView();
        ARouter.getInstance().inject(this);
        // Must come first. It sets mMp4path and builds the editor, which loadBuiltinFilters reads
        // synchronously and which initTranscoder and initTrimmer pass on as a path.
        loadIntentExtras();
        expandTouchTargets();
        setupWatermark();
        // With playState still Idle and no music panel showing, this starts playback and applies
        // the watermark and effects.
        togglePlayback();
        loadBuiltinFilters();
        initDuangAdapter();
        initModeRadio();
        initGestureDetector();
        // saveMode is still Save at this point, so the transcoder reads the source path.
        initTranscoder();
        initProgressDialog(); // 右下方保存视频弹出的dialog
        initTrimmer();
        initLoadingView();
        // Also attaches the two volume seek-bar listeners and the music-window touch handler.
        initCropMusicList(); // 音频裁剪
    }

    private void loadIntentExtras() {
        Intent intent = getIntent();
        // A missing extra leaves mMp4path null, which the isEmpty check below treats like an empty
        // path.
        if (intent.hasExtra("filePath")) {
            mMp4path = intent.getStringExtra("filePath");
        }

        if (TextUtils.isEmpty(mMp4path)) {
            return;
        }

        if (intent.hasExtra("audio")) {
            // Music arrives here as a Gson JSON string, whereas onActivityResult receives it as a
            // Serializable extra.
            bgMusic = new Gson().fromJson(intent.getStringExtra("audio"), VideoBgMusicBean.MusicBean.class);
        }

        // Builds the editor and, when music was parsed above, adds it to the mix.
        setupPlayer();
    }

    private void expandTouchTargets() {
        // Enlarges the tap area by 5 dp on each side, and by 10 dp for the seek bar.
        int offset = SysUtils.dip2px(this, 5);
        SysUtils.expandViewTouchDelegate(ivBack, offset, offset, offset, offset);
        SysUtils.expandViewTouchDelegate(seekBar, offset * 2, offset * 2, offset * 2, offset * 2);
        SysUtils.expandViewTouchDelegate(tvSaveMusic, offset, offset, offset, offset);
    }

    /**
     * Builds a new GLSurfaceView and a new editor on the source file on each call, so a reset
     * also replaces the editor setupTranscodePlayer built on the reversed file.
     */
    private void setupPlayer() {
        // Created only once, because mMp4path does not change after loadIntentExtras.
        if (srcMediaFile == null) {
            srcMediaFile = new PLMediaFile(mMp4path);
        }

        // Pauses the outgoing editor before it is replaced, leaving playState Paused until a
        // caller such as resetToSource overrides it.
        pauseEditor();

        PLVideoEditSetting setting = new PLVideoEditSetting();
        setting.setSourceFilepath(mMp4path);
        setting.setDestFilepath(Config.EDITED_FILE_PATH);

        // Removing the old view keeps the current preview as child 0, which updateFrameLayout
        // resizes.
        flContainer.removeAllViews();
        GLSurfaceView glSurfaceView = new GLSurfaceView(this);
        glSurfaceView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        flContainer.addView(glSurfaceView);
        // Every touch on the preview goes to the gesture detector, so a single tap toggles
        // playback.
        glSurfaceView.setOnTouchListener((v, event) -> onEditorTouch(v, event));

        // The new editor has no trim range, speed change or music yet; the lines below reset the
        // matching fields.
        editor = new PLShortVideoEditor(glSurfaceView, setting);
        editor.setVideoSaveListener(this);

        // 寻找关键帧
        editor.seekTo((int) rangeEndMs);

        // 目的:更新关键值
        audioEndMs = editor.getDurationMs();
        // The full length becomes the video duration and the trim end, so any previous trim is
        // dropped from the fields as well.
        videoDurationMs = audioEndMs;
        rangeEndMs = audioEndMs;

        // 恢复原速
        editor.setSpeed(1);
        // saveMode returns to Save, so the next callback is treated as a save and frames are read
        // from the source file.
        totalDurationMs = editor.getDurationMs();
        saveMode = ExportStage.Save;

        // 添加背景音乐
        if (bgMusic != null) {
            // Adds the music again because the new editor starts without a mix. The range runs
            // from musicStartMs to audioEndMs, which now equals the full video length.
            applyBgMusicMix();
        }
    }

    /**
     * Returning true keeps the preview receiving the rest of each gesture, which GestureDetector
     * needs in order to report the single tap.
     */
    private boolean onEditorTouch(View v, MotionEvent event) {
        gestureDetector.onTouchEvent(event);
        return true;
    }

    /**
     * Rebuilds the preview on the transcoded file. Unlike setupPlayer, it pauses after swapping
     * the view, keeps saveMode Transcoder, leaves audioEndMs alone, and ends with
     * applyEditSettings.
     */
    private void setupTranscodePlayer() {
        if (transcodedMediaFile == null) {
            transcodedMediaFile = new PLMediaFile(transcodedPath);
        }

        if (transcodeSetting == null) {
            transcodeSetting = new PLVideoEditSetting();
            transcodeSetting.setSourceFilepath(transcodedPath);
            transcodeSetting.setDestFilepath(Config.EDITED_FILE_PATH);
        }

        // Removing the old view keeps the new preview as child 0 for updateFrameLayout.
        flContainer.removeAllViews();
        GLSurfaceView glSurfaceView = new GLSurfaceView(this);
        glSurfaceView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
        flContainer.addView(glSurfaceView);

        pauseEditor();
        glSurfaceView.setOnTouchListener((v, event) -> onTranscodeTouch(v, event));

        editor = new PLShortVideoEditor(glSurfaceView, transcodeSetting);
        editor.setVideoSaveListener(this);
        editor.seekTo((int) rangeEndMs);

        // Duration and trim end now describe the transcoded file.
        videoDurationMs = editor.getDurationMs();
        rangeEndMs = videoDurationMs;

        totalDurationMs = editor.getDurationMs();
        // Keeps later callbacks and frame reads pointed at the transcoded file until setupPlayer
        // or saveVideo switches back to Save.
        saveMode = ExportStage.Transcoder;

        // Re-adds music, filter, MV effect and watermark, and restarts playback, but only when
        // music is set.
        applyEditSettings();
    }

    private boolean onTranscodeTouch(View v, MotionEvent event) {
        gestureDetector.onTouchEvent(event);
        return true;
    }

    private void setupWatermark() {
        // Created once; later calls reuse it.
        if (watermark == null) {
            watermark = new PLWatermarkSetting();
        }
        watermark.setResourceId(R.drawable.icon_video_watermark); // 水印图片

        // 屏幕宽
        int screenWidth = SysUtils.getScreenSize(this)[0];
        // 屏幕高
        int screenHeight = SysUtils.getScreenSize(this)[1];

        double scaleFactor = DFUtils.divide(720.0, screenWidth);

        double watermarkW = DFUtils.multiply(scaleFactor, 250.0);

        double leftMargin = DFUtils.reduce(720.0, watermarkW);

        double ratioW = DFUtils.divide(leftMargin, screenWidth);

        int statusBarHeight = SysUtils.getStatusBarHeight(this);

        double topMargin = DFUtils.multiply(93.0, scaleFactor);

        double topTotal = DFUtils.add(statusBarHeight, topMargin);

        double ratioH = DFUtils.divide(topTotal, screenHeight);

        // x is the fixed ratio 0.68; y is ratioH, computed above from the status bar height, the
        // screen height and the screen width.
        watermark.setPosition(0.68F, (float) ratioH);

        float wPx = SysUtils.px2dip(this, 150);

        float hPx = SysUtils.px2dip(this, 45);

        watermark.setAlpha(188);
    }

    /**
     * Pushes filter, MV effect and watermark to the editor's output and preview; without an editor
     * it does nothing.
     */
    private void applyEffects() {
        if (editor != null) {
            editor.setBuiltinFilter(filterName);
            editor.setMVEffect(mvEffectPath, mvEffectName);
            editor.setWatermark(watermark);
            editor.updatePreviewWatermark(watermark);
        }
    }

    private void loadBuiltinFilters() {
        if (filterAdapter == null) {
            filterAdapter = new VideoFilterAdapter();
        }
        // Observable.create without subscribeOn runs emitBuiltinFilters on the calling thread, so
        // the list is set before subscribe returns. An exception there, such as a null editor,
        // goes to the empty onError and leaves the adapter without data.
        Observable.create((Observable.OnSubscribe<Object>) subscriber -> emitBuiltinFilters(subscriber)).subscribe(new Subscriber() {
            @Override
            public void onNext(Object o) {
                applyFilterList((List<PLBuiltinFilter>) o);
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            public void applyFilterList(List<PLBuiltinFilter> list) {
                // Index 0 is the no-filter placeholder, so index 20 is the twentieth SDK filter. A
                // list with 21 or more entries loses exactly that one.
                if (list != null && list.size() > 20) {
                    list.remove(20); // 移除第21个滤镜
                }

                filterAdapter.setNewData(list);
                // The listener captures this list, so adapter positions index the same entries,
                // placeholder included.
                filterAdapter.setOnItemChildClickListener((adapter, view, position) -> onFilterItemClick(list, adapter, view, position));
            }

            private void onFilterItemClick(List list, BaseQuickAdapter adapter, View view, int position) {
                filterAdapter.setSelectedPosition(position);
                // Position 0 maps to null, which means no filter; every other position uses the
                // SDK filter's name.
                filterName = position == 0 ? null : ((PLBuiltinFilter) list.get(position)).getName();
                editor.setBuiltinFilter(filterName);
            }
        });
    }

    /**
     * A blank PLBuiltinFilter is put first so that list positions line up with the adapter and
     * position 0 means no filter.
     */
    private void emitBuiltinFilters(Subscriber subscriber) {
        PLBuiltinFilter[] filters = editor.getBuiltinFilterList();
        List<PLBuiltinFilter> filterList = new LinkedList<>();
        filterList.add(new PLBuiltinFilter());//空实例默认就是无滤镜效果
        filterList.addAll(Arrays.asList(filters));
        subscriber.onNext(filterList);
    }

    /**
     * Four fixed entries whose positions are the cases in onDuangItemClick: 0 resets to the
     * source, 1 reverses via transcode, 2 plays at half speed and 3 at four times speed.
     */
    private void initDuangAdapter() {
        if (duangAdapter == null) {
            duangAdapter = new VideoFilterAdapter();
        }
        ArrayList<PLBuiltinFilter> list = new ArrayList<>();
        PLBuiltinFilter filter = new PLBuiltinFilter();
        filter.setAssetFilePath("filters/none.png");
        filter.setName("无");
        list.add(filter);

        filter = new PLBuiltinFilter();
        filter.setAssetFilePath("filters/none.png");
        filter.setName("时光倒流");
        list.add(filter);

        filter = new PLBuiltinFilter();
        filter.setAssetFilePath("filters/none.png");
        filter.setName("慢动作");
        list.add(filter);

        filter = new PLBuiltinFilter();
        filter.setAssetFilePath("filters/none.png");
        filter.setName("快动作");
        list.add(filter);

        duangAdapter.setNewData(list);

        duangAdapter.setOnItemChildClickListener((adapter, view, position) -> onDuangItemClick(adapter, view, position));
    }

    private void onDuangItemClick(BaseQuickAdapter adapter, View view, int position) {
        // While a reverse transcode runs, every choice is refused with a toast.
        if (!operationReady) {
            ToastUtils.showNormalShort(VideoEditActivity.this, "正在处理操作，请稍后!");
            return;
        }
        switch (position) {
            case 0:
                resetToSource();
                duangAdapter.setSelectedPosition(position);
                break;
            case 1:
                // Reversing is asynchronous, so the entry is marked selected before the transcoded
                // file exists.
                adaptSpeed_cancel_rb2();
                duangAdapter.setSelectedPosition(position);
                break;
            case 2:
                // Changes only the current editor's speed; setupPlayer sets it back to 1 on the
                // next reset.
                editor.setSpeed(0.5);
                duangAdapter.setSelectedPosition(position);
                break;
            case 3:
                editor.setSpeed(4.0);
                duangAdapter.setSelectedPosition(position);
                break;
        }
    }

    /**
     * Returns to an editor on the original file with playback started and both lists reset to
     * position 0.
     */
    private void resetToSource() {
        setupPlayer();
        updateFrameLayout();
        // Forcing Idle makes togglePlayback call startPlayback on the new editor.
        playState = PlaybackState.Idle;
        togglePlayback();
        filterAdapter.setSelectedPosition(0);
        duangAdapter.setSelectedPosition(0);
    }

    /**
     * Starts a reverse transcode of the original file; the result comes back through
     * onSaveVideoSuccess.
     */
    private void adaptSpeed_cancel_rb2() {
        if (transcoder == null) {
            // Normally already built by initTranscoder; this covers the case where it was not.
            transcoder = new PLShortVideoTranscoder(this, mMp4path, Config.TRANSCODE_FILE_PATH);
        }
        if (srcMediaFile == null) {
            srcMediaFile = new PLMediaFile(mMp4path);
        }
        // Always starts from the original file, so reversing again does not work on the reversed
        // output.
        currentMediaFile = srcMediaFile;
        int bitrate = currentMediaFile.getVideoBitrate();
        int originalWidth = currentMediaFile.getVideoWidth();
        int originalHeight = currentMediaFile.getVideoHeight();

        int rotation = currentMediaFile.getVideoRotation();
        int clipLeft = 0;
        int clipTop = 0;
        // For rotation 90 or 270, width and height swap, so the clip covers the displayed frame. A
        // 1920x1080 file with rotation 90 clips 1080x1920.
        int clipRight = (rotation == 0 || rotation == 180) ?
                currentMediaFile.getVideoWidth() : currentMediaFile.getVideoHeight();
        int clipBottom = (rotation == 0 || rotation == 180) ?
                currentMediaFile.getVideoHeight() : currentMediaFile.getVideoWidth();

        int frameRate = currentMediaFile.getVideoFrameRate();
        // The frame-rate cap is set only when the file reports a positive rate, and the clip area
        // only when both sides are positive.
        if (frameRate > 0) {
            transcoder.setMaxFrameRate(frameRate);
        }
        if (clipRight > 0 && clipBottom > 0) {
            transcoder.setClipArea(clipLeft, clipTop, clipRight, clipBottom);
        }

        showLoadingView();
        // Blocks other operations and marks the upcoming callback as a transcode, so
        // onSaveVideoSuccess routes it to onTranscodeSuccess.
        operationReady = false;
        saveMode = ExportStage.Transcoder;

        // 倒放转码
        transcoder.transcode(originalWidth, originalHeight, bitrate, RecordSettings.ROTATION_LEVEL_ARRAY[0], true, this);
    }

    /**
     * Stops the GIF and detaches it. When it is not attached, only the stop happens.
     */
    private void hideLoadingView() {
        if (loadingView != null) {
            loadingView.stop();// 停止播放
            ViewGroup parent = (ViewGroup) loadingView.getParent();
            if (parent != null) {
                parent.removeView(loadingView);
            }
        }
    }

    private void initModeRadio() {
        radioGroup.setOnCheckedChangeListener((group, checkedId) -> onModeChecked(group, checkedId));
    }

    /**
     * A radio tap sets the mode directly instead of toggling. updatePanelState then checks the
     * same button again, which fires no second change because the checked id stays the same.
     */
    private void onModeChecked(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.rb_filter:
                panelMode = EditMode.Filter;
                break;
            case R.id.rb_duang:
                panelMode = EditMode.Duang;
                break;
        }
        updateFrameLayout();
        updatePanelState();
    }

    private void initGestureDetector() {
        // A single tap anywhere on the preview goes through togglePlayback.
        gestureDetector = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                togglePlayback();
                return false;
            }
        });
    }

    private void initTranscoder() {
        // Runs during initView, while saveMode is still Save, so the source path is used.
        transcoder = new PLShortVideoTranscoder(this, saveMode == ExportStage.Save ? mMp4path : transcodedPath, Config.TRANSCODE_FILE_PATH);
    }

    /**
     * 点击播放/暂停
     */
    private void togglePlayback() {
        // Checked first: an open music panel is closed and its player released instead of toggling
        // playback.
        if (llBgMusic.getVisibility() == View.VISIBLE) {
            releasePlayers();
            llBgMusic.setVisibility(View.GONE);
            llBottomEditor.setEnabled(true);
            llMusicSound.setEnabled(true);
            return;
        }

        // Next, an open crop-music panel is hidden through the crop-panel branch, which also hides
        // llCropMusic, and the music is released.
        if (llCropMusic.getVisibility() == View.VISIBLE) {
            setBottomPanelVisible(llBottomCrop, false);
            releasePlayers();
            return;
        }

        // With a panel open and the filter radio checked, a tap closes the filter panel and leaves
        // playback alone.
        if (panelMode != EditMode.Idle) {
            if (rbFilter.isChecked()) {
                togglePanel(EditMode.Filter);
                return;
            }
        }
        switch (playState) {
            case Idle:
                ivPlay.setVisibility(View.GONE);
                if (editor != null) {
                    editor.startPlayback();
                }
                playState = PlaybackState.Playing;
                break;
            // A pause stores Idle, not Paused, so the next tap goes through startPlayback again.
            case Playing:
                ivPlay.setVisibility(View.VISIBLE);
                if (editor != null) {
                    editor.pausePlayback();//暂停
                }
                playState = PlaybackState.Idle;
                break;
            case Paused:
                if (editor != null) {
                    editor.resumePlayback();//恢复
                }
                playState = PlaybackState.Playing;
                break;
        }
        // Reached only when playback was toggled; it reapplies effects and the watermark to the
        // editor.
        applyEffects(); // 应用视频特效、水印等
    }


    /**
     * One handler serves every listed id, dispatched by view id.
     */
    @OnClick({R.id.iv_back, R.id.ll_crop, R.id.tv_next, R.id.tv_save, R.id.ll_filter, R.id.ll_duang, R.id.iv_crop_no,
            R.id.iv_crop_yes, R.id.ll_music_sound, R.id.tv_save_music, R.id.tv_cancel, R.id.tv_confirm_crop_music, R.id.ll_music})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_music:
                // 跳转到选音乐页
                ARouter.getInstance().build("/view/main/music/MusicSelectActivity").greenChannel().navigation(this, 520);
                break;
            case R.id.ll_crop: // 视频裁剪
                showCropPanel();
                break;
            case R.id.iv_back: // 返回
                onBackPressed();
                break;
            case R.id.tv_next: // 保存
                saveVideo();
                break;
            // Toggles the Duang panel, which closes it when it is open, unless a transcode is
            // still running.
            case R.id.tv_save:
                if (!operationReady) {
                    ToastUtils.showNormalShort(VideoEditActivity.this, "正在处理操作，请稍后!");
                    return;
                }
                togglePanel(EditMode.Duang);
                break;
            case R.id.ll_filter:
                togglePanel(EditMode.Filter);
                break;
            case R.id.ll_duang:
                togglePanel(EditMode.Duang);
                break;
            case R.id.iv_crop_no:
                cancelCrop();
                break;
            case R.id.iv_crop_yes:
                confirmCrop();
                break;
            case R.id.ll_music_sound:
                showMusicSoundPanel();
                break;
            case R.id.tv_save_music:
                chooseCurrentMusic();
                break;
            // Restores normal speed, stops any running transcode, rebuilds the editor on the
            // source file, then toggles the Duang panel closed.
            case R.id.tv_cancel: // 取消变速
                if (editor != null) {
                    editor.setSpeed(1);
                }
                if (transcoder != null) {
                    transcoder.cancelTranscode();
                }
                resetToSource();
                togglePanel(EditMode.Duang);
                break;
            case R.id.tv_confirm_crop_music:
                confirmMusicCrop();
                break;
        }
    }

    /**
     * Choosing the open mode again returns to Idle. For example, Filter then Filter gives Idle,
     * and Filter then Duang gives Duang.
     */
    private void togglePanel(EditMode mode) {
        switch (mode) {
            case Filter:
                panelMode = panelMode != EditMode.Filter ? EditMode.Filter : EditMode.Idle;
                break;
            case Duang:
                panelMode = panelMode != EditMode.Duang ? EditMode.Duang : EditMode.Idle;
                break;
        }
        updateFrameLayout(); // 变速时画中画,其余全屏
        updatePanelState();
    }

    /**
     * Shows the bottom editor with the matching list for Filter or Duang, and hides it for Idle.
     */
    private void updatePanelState() {
        switch (panelMode) {
            case Filter:
                setBottomPanelVisible(llBottomEditor, true);
                rbFilter.setChecked(true);
                showFilterList();
                break;
            case Duang:
                setBottomPanelVisible(llBottomEditor, true);
                rbDuang.setChecked(true);
                showDuangList();
                break;
            case Idle:
                setBottomPanelVisible(llBottomEditor, false);
                break;
        }

        // The speed action row appears only in Duang; back and the right column appear only when
        // no panel is open.
        rlDuangAction.setVisibility(panelMode == EditMode.Duang ? View.VISIBLE : View.GONE);
        ivBack.setVisibility(panelMode == EditMode.Idle ? View.VISIBLE : View.GONE);
        llRightFunc.setVisibility(panelMode == EditMode.Idle ? View.VISIBLE : View.GONE);
    }

    private void showFilterList() {
        // Each call sets a new layout manager because this one RecyclerView switches between the
        // filter and duang adapters.
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setAdapter(filterAdapter);
        llBottomEditor.setBackground(getResources().getDrawable(R.drawable.top_left_right_rough_bg));
    }

    private void showDuangList() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setAdapter(duangAdapter);
        llBottomEditor.setBackgroundColor(getResources().getColor(R.color.black));
    }

    /**
     * 滤镜 全屏
     * 极速 画中画
     */
    private void updateFrameLayout() {
        int[] widthHeight = SysUtils.getScreenSize(this); // 全屏宽高
        FrameLayout.LayoutParams layoutParams;

        if (panelMode == EditMode.Duang) {// 极速变速 画中画
            layoutParams = new FrameLayout.LayoutParams(widthHeight[0] / 2, widthHeight[1] / 2);
            layoutParams.gravity = Gravity.CENTER;
        } else {
            layoutParams = new FrameLayout.LayoutParams(widthHeight[0], widthHeight[1]);
        }

        // Child 0 is the preview added by setupPlayer or setupTranscodePlayer; before any editor
        // exists there is nothing to resize.
        View glView = flContainer.getChildAt(0); // glView
        if (glView == null) {
            return;
        }
        glView.setLayoutParams(layoutParams);
    }

    private void showCropPanel() {
        // 底部裁剪显示
        setBottomPanelVisible(llBottomCrop, true);

        // 帧缩略图条
        initFrameStrip();

        // 更新开始时间结束时间
        if (editor != null) {
            // Sets the trim end to the full length and the start to the current playback position;
            // the editor gets them only on confirm or handle release.
            rangeEndMs = editor.getDurationMs();
            rangeStartMs = editor.getCurrentPosition();
        }
    }

    VideoBgMusicBean.MusicBean selectedMusic; // 添加的音频

    /**
     * Preview player for the background music, created in playBgMusic and set to null after
     * release. Callers check for null before using it.
     */
    private MediaPlayer bgMusicPlayer; // 背景音频播放器

    /**
     * Music to mix in, set from the "audio" intent extra or the music picker result. Both the
     * editor mix and the preview player read it.
     */
    private VideoBgMusicBean.MusicBean bgMusic; // 要添加的音频

    /**
     * Source volume on a 0 to 100 scale, divided by 100 before it reaches the editor.
     */
    private int srcVolume;

    /**
     * Background volume on a 0 to 100 scale; the music panel resets it to 0 when it opens.
     */
    private int bgVolume;

    /**
     * Start of the background-music range in milliseconds, set by moveMusicScroll and reset to 0
     * when new music is chosen.
     */
    private int musicStartMs = 0; // 音频功能中音频划出去的开始时间

    private void showMusicSoundPanel() {
        // 音频添加时音频裁剪开关
        setBottomPanelVisible(llCropMusic, true);

        if (bgMusic != null) {
            // Without music, the previous musicDuration stays in use.
            musicDuration = bgMusic.duration; // bgMusic.duration需要赋值
        }

        // The duration is read from the source file after a save or reset, and from the transcoded
        // file after a reverse.
        currentMediaFile = saveMode == ExportStage.Save ? srcMediaFile : transcodedMediaFile;

        if (currentMediaFile != null) {
            // 需要播放媒体的时长
            mediaDurationMs = currentMediaFile.getDurationMs();
        }

        // Track width is the screen width minus 15 dp on each side; moveMusicScroll and
        // initCropMusicList use the same width.
        int screenWidth = SysUtils.getScreenSize(this)[0] - 2 * SysUtils.dip2px(this, 15);
        // 视频时长在音频总时长中对应的像素值
        int width = musicDuration == 0 ? 0 : (int) DFUtils.multiply(DFUtils.divide(mediaDurationMs, musicDuration), screenWidth);
        // The window width is the video duration divided by the music duration, scaled to the
        // track width. Zero music duration gives a zero width.
        ivMusicScroll.setLayoutParams(new RelativeLayout.LayoutParams(width, SysUtils.dip2px(this, 100)));

        // 播放添加的音频文件
        playBgMusic(bgMusic); // 当前要添加的音频

        // The source slider shows the last committed source volume.
        sbMusicSrc.setProgress(srcVolume); // 视频原声功能中视频原声音量

        bgVolume = 0; // 音频功能中视频音量,开始为0
        if (bgMusicPlayer != null) {
            bgMusicPlayer.setVolume(sbMusicBg.getProgress() / 100f, sbMusicBg.getProgress() / 100f);
        }
        // The editor mix is set to the source volume and silent background, while the preview
        // MediaPlayer plays the music at the background slider's level.
        editor.setAudioMixVolume(srcVolume / 100f, bgVolume / 100f);
    }

    private void confirmCrop() {
        // Commits the current handle positions as the trim range before the panel closes.
        applyTrimRange();
        setBottomPanelVisible(llBottomCrop, false);
    }

    private void saveVideo() {
        if (saveAllowed) {
            // The first-frame JPEG is written before the save starts.
            captureFirstFrame(); // 截取第一帧
            // Forcing Save makes the success callback open the publish screen, even when the
            // editor is playing a transcoded file.
            saveMode = ExportStage.Save; // 保存模式
            showLoadingView(); // 加载中...
            if (editor != null) {
                editor.setWatermark(watermark);
                // The save is asynchronous; its result arrives through the PLVideoSaveListener
                // callbacks.
                editor.save();
            }
            // Flips from true to false; the success, failure and cancel callbacks set it true
            // again.
            saveAllowed = !saveAllowed;
        }
    }

    private void captureFirstFrame() {
        // A reverse that failed leaves saveMode Transcoder with no reversed file yet.
        currentMediaFile = saveMode == ExportStage.Save || transcodedMediaFile == null ? srcMediaFile : transcodedMediaFile;

        // A null frame skips the JPEG and the save still goes ahead.
        PLVideoFrame frame = currentMediaFile.getVideoFrameByIndex(0, true);
        if (frame == null) {
            return;
        }
        try {
            // Writes a quality-100 JPEG to CAPTURED_FRAME_FILE_PATH. Any failure is only printed.
            FileOutputStream fos = new FileOutputStream(Config.CAPTURED_FRAME_FILE_PATH);
            Bitmap fixedBitmap = frame.toBitmap();
            fixedBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showDialog() {
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    /**
     * 取消裁剪
     */
    private void cancelCrop() {
        setBottomPanelVisible(llBottomCrop, false); // 底部视频裁剪
        if (editor != null) {
            // Restores the full length of the current media file, starting at 0.
            rangeEndMs = currentMediaFile.getDurationMs(); // 原视频结束时间
            rangeStartMs = 0; // 原视频开始时间
            if (editor != null) {
                editor.setVideoRange(rangeStartMs, rangeEndMs); // 把裁剪后设置到编辑器
                editor.seekTo((int) rangeStartMs);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the music picker's result, request code 520, is handled.
        if (resultCode == RESULT_OK && requestCode == 520) {
            if (data.hasExtra("audio")) {
                bgMusic = (VideoBgMusicBean.MusicBean) data.getSerializableExtra("audio");
                if (bgMusic != null) {
                    // New music starts at 0 and ends at the current trim end, so it covers the
                    // video up to that point.
                    musicStartMs = 0;
                    audioEndMs = rangeEndMs;
                    applyBgMusicMix(); // 设置选择的背景音乐
                }
            }
        }
    }

    /**
     * Posts the music polling ticks. releasePlayers clears and nulls it, and playBgMusic creates a
     * new one.
     */
    private Handler handler = new Handler();

    /**
     * 播放背景音乐
     */
    private void playBgMusic(VideoBgMusicBean.MusicBean bgMusic) {
        if (bgMusic == null) {
            return;
        }
        try {
            // Releases any previous player so that only one plays.
            if (bgMusicPlayer != null) {
                bgMusicPlayer.release();
            }
            bgMusicPlayer = new MediaPlayer();
            // setDataSource
            bgMusicPlayer.setDataSource(bgMusic.path);
            // prepare
            bgMusicPlayer.prepare();
            // Looping keeps the player running, and enforceMusicRange holds it inside the chosen
            // range.
            bgMusicPlayer.setLooping(true);
            bgMusicPlayer.start();
            bgMusicPlayer.setVolume(1, 1);
            // Playback starts at full volume, then jumps to musicStartMs.
            bgMusicPlayer.seekTo(musicStartMs); // 从开始时间播放
            // Needed because releasePlayers sets the handler to null.
            if (handler == null) {
                handler = new Handler();
            }
            // Starts the 200 ms polling at once. If setup throws, the exception is printed and no
            // polling starts.
            handler.postDelayed(progressRunnable, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private boolean progressPolling = true; // 进度轮询

    private Runnable progressRunnable = () -> tickProgress();

    /**
     * Removing pending ticks before posting keeps at most one tick queued. Because releasePlayers
     * removes all callbacks before nulling the handler, no tick runs afterwards.
     */
    private void scheduleProgressTick() {
        if (progressPolling) {
            handler.removeCallbacks(progressRunnable);
            int delayMs = 200;
            handler.postDelayed(progressRunnable, delayMs);
        }
    }

    private void tickProgress() { // 200毫秒走一个轮询
        enforceMusicRange();  // 音频播放后播到一定时间处理都是从指定位置播放
        scheduleProgressTick();
    }

    /**
     * 背景音乐只在选定的起止范围内循环播放
     */
    private void enforceMusicRange() {
        // Keeps playback inside [musicStartMs, audioEndMs]. With 10000 and 25000, position 25100
        // jumps to 10000, and any position at or below 10000 is sought back to 10000.
        if (bgMusicPlayer.isPlaying()) {
            if (bgMusicPlayer.getCurrentPosition() >= audioEndMs) {
                bgMusicPlayer.seekTo(musicStartMs);//从开始时间播放
            }
            if (bgMusicPlayer.getCurrentPosition() <= musicStartMs) {
                bgMusicPlayer.seekTo(musicStartMs);
            }
        }
    }

    /**
     * Sets the bar's range from the player's duration and current position in milliseconds.
     * Releasing the thumb seeks there and stores the value for resumeBgMusic.
     */
    private void initMusicSeekBar() {
        seekBar.setMax(bgMusicPlayer.getDuration());//播放器获取mp3 资源的时长（单位：毫秒）
        seekBar.setProgress(bgMusicPlayer.getCurrentPosition());//获取当前音乐播放的位置
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (bgMusicPlayer != null) {
                    musicSeekPos = seekBar.getProgress();
                    bgMusicPlayer.seekTo(musicSeekPos);//改变滑动条时进度改变
                    updateTimeLabel(musicSeekPos);//更新时间刻度值
                }
            }
        });
    }

    /**
     * 更新剩余时间动态
     */
    private void updateTimeLabel(int musicPosition) {

        int timeW = tvCurrentTime.getWidth(); // 测量控件的宽
        int timeT = tvCurrentTime.getTop();
        int timeB = tvCurrentTime.getBottom();

        final int screenW = SysUtils.getScreenSize(this)[0];
        RelativeLayout.LayoutParams rlp = (RelativeLayout.LayoutParams) tvCurrentTime.getLayoutParams();

        // Fraction of the music already passed, computed with divide2.
        double leftMarginF = DFUtils.divide2(musicPosition, bgMusicPlayer.getDuration());

        // Margin is fraction × screen width minus fraction × 1.5 × label width. For example, 0.5,
        // 1080 and 100 give 540 − 75 = 465, so the label shifts left as playback advances.
        int leftMargin = (int) (DFUtils.multiply(leftMarginF, screenW) + 0d - DFUtils.multiply(leftMarginF * 1.5, timeW));
        rlp.leftMargin = leftMargin;
        // layout() moves the label at once; later layout passes use rlp.leftMargin.
        tvCurrentTime.layout(rlp.leftMargin, timeT, rlp.leftMargin + timeW, timeB);

        if (bgMusicPlayer != null) {
            // Shows the remaining time, duration minus current position.
            tvCurrentTime.setText(DateHelper.timeParse(bgMusicPlayer.getDuration() - bgMusicPlayer.getCurrentPosition()));
        }
    }

    private void showMusicInfo(VideoBgMusicBean.MusicBean bgMusic) {
        try {
            GlideHelper.getInstance().loadRoundImage(this, bgMusic.musicImg, ivIcon, 0, R.drawable.ic_unlogin);
            tvAuthor.setText(bgMusic.singer);// 演唱者
            tvInfo.setText(String.format("%s", bgMusic.musicName));
            MediaMetadataRetriever retr = new MediaMetadataRetriever();
            retr.setDataSource(bgMusic.path);
            // Duration in milliseconds as a string; the label is set only when it is non-empty.
            String time = retr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            retr.release();

            if (!TextUtils.isEmpty(time)) {
                tvDuration.setText(String.format("%s-%s", "0:00", DateHelper.timeParse(Long.parseLong(time))));
            }
        } catch (Throwable t) {
            // Rethrows anything from Glide or the retriever unchanged, checked exceptions
            // included.
            throw sneakyThrow(t);
        }
    }

    @Override
    public void onBackPressed() {
        // The activity finishes first, then the music player is released and editor playback
        // stopped.
        super.onBackPressed();
        releasePlayers();
        stopEditor();
    }

    /**
     * 释放播放器
     */
    private void releasePlayers() {
        // The current volumes reach the editor before the music player goes away.
        applyVolumes(); // 设置原声/背景音量大小
        if (bgMusicPlayer != null) {
            if (bgMusicPlayer.isPlaying()) {
                bgMusicPlayer.stop();
            }
            bgMusicPlayer.release();
            bgMusicPlayer = null;
        }
        if (subscription != null) {
            subscription.unsubscribe();
        }

        // 移除进度轮询回调
        if (handler != null) {
            // Clears the polling ticks; handler stays null until playBgMusic creates another.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    /**
     * 添加背景音乐
     */
    private void applyBgMusicMix() {
        try {
            MediaMetadataRetriever retr = new MediaMetadataRetriever();
            // Reads the real duration from the file rather than trusting bgMusic.duration.
            retr.setDataSource(bgMusic.path);
            String time = retr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            retr.release();

            try {
                // A null or unparsable duration throws here and is swallowed, so the previous
                // duration stays.
                bgMusic.duration = Integer.parseInt(time);
            } catch (Exception e) {
            }

            if (bgMusic != null && editor != null) {
                editor.setAudioMixFile(bgMusic.path); // 设置音频路径
                // Mix range in milliseconds, from musicStartMs to audioEndMs.
                editor.setAudioMixFileRange(musicStartMs, audioEndMs); // 设置音频裁剪开始结束时间
            }
        } catch (Throwable t) {
            // Rethrows retriever failures, checked ones included.
            throw sneakyThrow(t);
        }
    }

    /**
     * 设置原声/背景音量大小
     */
    private void applyVolumes() {
        if (editor != null) {
            // Maps the 0 to 100 slider values to 0.0 to 1.0; for example, 80 becomes 0.8.
            editor.setAudioMixVolume(srcVolume / 100f, bgVolume / 100f);
        }
    }

    private Subscription subscription;

    /**
     * Timer that loops playback inside the trim range. Each applyTrimRange replaces it, and
     * onDestroy unsubscribes it.
     */
    private Subscription trimLoopSubscription;


    /**
     * 选择当前音乐
     */
    private void chooseCurrentMusic() {
        // 截取选中的音频
        if (bgMusicPlayer == null) {
            return;
        }

        ChooseMusicBean vBean = new ChooseMusicBean();
        // The mix range runs from the player's current position to the end of the file, both in
        // milliseconds.
        vBean.position = bgMusicPlayer.getCurrentPosition();
        vBean.duration = bgMusicPlayer.getDuration();
        vBean.path = bgMusic.path;

        if (editor != null) {
            editor.setAudioMixFile(vBean.path);//设置音频路径
            editor.setAudioMixFileRange(vBean.position, vBean.duration); //设置音频裁剪开始结束时间
        }
        // Releases the preview and stops the editor, which sets Idle, so startOrResume starts
        // playback again with the new mix.
        releasePlayers(); // 释放掉播放器
        stopEditor();
        startOrResume();
    }


    /**
     * 音频功能中裁剪确定按钮
     */
    private void confirmMusicCrop() {
        // The crop branch also hides llCropMusic, so the music panel closes even when no music is
        // set.
        setBottomPanelVisible(llBottomCrop, false);

        if (bgMusic == null) {
            return;
        }

        bgMusic.outPath = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "dcAudioCrop" + bgMusic.id).getAbsolutePath();
        // Stops when the music path is empty or audioEndMs is still 0.
        if (StringUtils.isEmpty(bgMusic.path)
                || StringUtils.isEmpty(bgMusic.outPath)
                || audioEndMs == 0L) { // 音频结束的时间戳没赋值
            return;
        }
        if (sbMusicSrc != null) {
            // Commits both slider values as the volumes used from now on.
            srcVolume = sbMusicSrc.getProgress();
        }

        if (sbMusicBg != null) {
            bgVolume = sbMusicBg.getProgress();
        }
        applyVolumes(); // 设置原声/背景音量大小
        // Re-adds the mix with the new range and restarts playback; releasePlayers then stops the
        // preview music.
        applyEditSettings(); // 应用编辑设置
        releasePlayers(); // 释放播放器
    }


    private void applyEditSettings() {
        // Does nothing, restart included, unless music and an editor both exist.
        if (bgMusic != null && editor != null) {
            editor.setAudioMixFile(bgMusic.path); // 重新设置路径
            editor.setAudioMixFileRange(musicStartMs, audioEndMs); // 重新设置裁剪的时间
            // Playback is stopped before the settings change, and startOrResume restarts it from
            // Idle.
            stopEditor();
            editor.setBuiltinFilter(filterName);
            editor.setMVEffect(mvEffectPath, mvEffectName);
            editor.setWatermark(watermarkEnabled ? watermark : null);
            startOrResume();
        }
    }

    /**
     * 保存视频
     * 取消弹出
     */
    private void initProgressDialog() {
        progressDialog = new LoadingDialog2(this);
        // Cancelling the dialog asks the editor to cancel the save, which ends in
        // onSaveVideoCanceled.
        progressDialog.setOnCancelListener(dialog -> onProgressCancel(dialog));
    }

    private void onProgressCancel(DialogInterface dialog) {
        if (editor != null) {
            editor.cancelSave();
        }
    }

    /**
     * 视频裁剪
     */
    private void initTrimmer() {
        if (trimmer == null) {
            // Trims from the source path into TRIM_FILE_PATH; it is created once.
            trimmer = new PLShortVideoTrimmer(this, mMp4path, Config.TRIM_FILE_PATH);
        }
    }

    /**
     * 显示loading
     */
    private void initLoadingView() {
        // Created once. showLoadingView attaches it and hideLoadingView detaches it.
        loadingView = new GifView(this);
        loadingView.setGifResource(R.mipmap.ic_video_play_loading);
    }

    /**
     * 音频裁剪
     */
    private void initCropMusicList() {
        if (cropMusicAdapter == null) {
            cropMusicAdapter = new CropMusicItemAdapter();
        }
        // Each beat item is the track width divided by beatCount; for example, a 1000 px track
        // with 50 beats gives 20 px items.
        int screenW = SysUtils.getScreenSize(this)[0] - SysUtils.dip2px(this, 15) * 2;
        cropMusicAdapter.setItemWidth((float) (screenW * 1.0 / BeatSequenceUtils.beatCount));

        rvCropMusic.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rvCropMusic.setAdapter(cropMusicAdapter);

        cropMusicAdapter.setNewData(BeatSequenceUtils.generateBeats());

        // 控制滚动
        rvCropMusic.setOnTouchListener((v, event) -> onMusicScrollTouch(v, event));

        // 原声音量
        sbMusicSrc.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onStopTrackingTouch(SeekBar s) {
                srcVolume = sbMusicSrc.getProgress();
                if (editor != null) {
                    // The editor receives the new source volume with the background at 0;
                    // applyVolumes sends the real bgVolume later.
                    editor.setAudioMixVolume(srcVolume / 100f, 0 / 100f);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar s) {

            }

            @Override
            public void onProgressChanged(SeekBar s, int progress, boolean fromUser) {

            }
        });

        sbMusicBg.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onStopTrackingTouch(SeekBar s) {
                // The background slider changes only the preview player at once; the editor
                // receives bgVolume through applyVolumes.
                bgVolume = sbMusicBg.getProgress();
                if (bgMusicPlayer != null) {
                    bgMusicPlayer.setVolume(bgVolume / 100f, bgVolume / 100f);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar s) {

            }

            @Override
            public void onProgressChanged(SeekBar s, int progress, boolean fromUser) {

            }
        });
    }

    /**
     * Every touch event moves the music window to the touch x. Returning true consumes the event
     * so the beat list does not scroll.
     */
    private boolean onMusicScrollTouch(View v, MotionEvent event) {
        int action = event.getAction();
        float x = event.getX();
        moveMusicScroll(x);
        return true;
    }

    /**
     * x坐标 决定滚动条的活动结束时间
     */
    private void moveMusicScroll(float x) {
        RelativeLayout.LayoutParams rlp = (RelativeLayout.LayoutParams) ivMusicScroll.getLayoutParams();
        int screenW = SysUtils.getScreenSize(this)[0] - 2 * SysUtils.dip2px(this, 15);
        // When the window's right edge would pass the track end, it stays where it is; a negative
        // x pins it to 0.
        if (ivMusicScroll.getWidth() + x > screenW) {
            rlp.leftMargin = (int) ivMusicScroll.getX();
        } else if (x < 0) {
            rlp.leftMargin = 0;
        } else {
            rlp.leftMargin = (int) x; // 使用滚动条的边缘
        }

        double scrollLeft = rlp.leftMargin;// 滚动条左边缘
        double trackWidth = screenW;
        double movePosition = DFUtils.divide(scrollLeft, trackWidth); // 滚动条移动百分比

        // Start = left edge / track width × music length. For example, 250 / 1000 × 60000 gives
        // 15000 ms.
        musicStartMs = (int) DFUtils.multiply(movePosition, musicDuration); // 移动百分比 乘以 音频文件的总时长 - 起始刻度

        double scrollWidth = ivMusicScroll.getWidth();
        double calculateEndPosition = DFUtils.divide(scrollWidth, trackWidth); // 滚动条的长度
        // End = start + window width / track width × music length. A 250 px window on a 1000 px
        // track over 60000 ms adds 15000, so the end is 30000.
        audioEndMs = musicStartMs + (int) DFUtils.multiply(calculateEndPosition, musicDuration);

        if (musicStartMs != 0) {
            tvMusicBegin.setText(String.format("当前从%s开始", DateHelper.timeParse(musicStartMs)));
        }
        ivMusicScroll.setLayoutParams(rlp); // 滚动条移动
    }

    private void showLoadingView() {
        ConstraintLayout.LayoutParams requestLayout = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT,
                ConstraintLayout.LayoutParams.WRAP_CONTENT);
        // Constraining all four sides to the parent centres the GIF.
        requestLayout.topToTop = ConstraintSet.PARENT_ID;
        requestLayout.bottomToBottom = ConstraintSet.PARENT_ID;
        requestLayout.leftToLeft = ConstraintSet.PARENT_ID;
        requestLayout.rightToRight = ConstraintSet.PARENT_ID;

        loadingView.play();//开始播放
        // Detaches the view first, because adding a view that already has a parent throws.
        if (loadingView.getParent() != null) {
            ((ViewGroup) loadingView.getParent()).removeView(loadingView);
        }
        constraintLayout.addView(loadingView, requestLayout);
    }

    private void setBottomPanelVisible(View bottomPanel, boolean show) {
        if (show) {
            // Setting a null click listener makes the panel clickable, so taps on it do not fall
            // through to the preview below.
            bottomPanel.setOnClickListener(null);
        }

        // Showing the crop or editor panel hides the other panels, and hiding one brings back
        // llBottom.
        if (bottomPanel == llBottomCrop) {
            llBottomCrop.setVisibility(show ? View.VISIBLE : View.GONE);
            llBottom.setVisibility(show ? View.GONE : View.VISIBLE);
            llBottomEditor.setVisibility(View.GONE);
            llCropMusic.setVisibility(View.GONE);

        } else if (bottomPanel == llBottomEditor) { // 滤镜/变速
            llBottomEditor.setVisibility(show ? View.VISIBLE : View.GONE);

            llBottom.setVisibility(show ? View.GONE : View.VISIBLE);

            llBottomCrop.setVisibility(View.GONE);
            llCropMusic.setVisibility(View.GONE);
        } else if (bottomPanel == llBottom) {
            llBottom.setVisibility(show ? View.VISIBLE : View.GONE);
            llBottomCrop.setVisibility(show ? View.GONE : View.VISIBLE);
            llBottomEditor.setVisibility(show ? View.GONE : View.VISIBLE);
            llCropMusic.setVisibility(show ? View.GONE : View.VISIBLE);

        } else if (bottomPanel == llCropMusic) {  // 视频直接添加音频
            llCropMusic.setVisibility(show ? View.VISIBLE : View.GONE);
            llBottom.setVisibility(show ? View.GONE : View.VISIBLE);
            llBottomCrop.setVisibility(show ? View.GONE : View.VISIBLE);
            llBottomEditor.setVisibility(show ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Number of thumbnails in the trim strip; frame cells and frameStripWidth are based on it.
     */
    private final static int FRAME_COUNT = 8;

    private void initFrameStrip() {
        handlerLeft.setOnTouchListener((v, event) -> onLeftHandleTouch(v, event));
        handlerRight.setOnTouchListener((v, event) -> onRightHandleTouch(v, event));

        // 绑定裁剪条
        llFrameContainer.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // One-shot: the listener removes itself so the strip width is measured and
                // thumbnails are decoded once per call.
                llFrameContainer.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                final int stripWidth = llFrameContainer.getWidth();
                // Example: a 1003 px strip gives 125 px frames and a frameStripWidth of 1000.
                final int frameWidth = stripWidth / FRAME_COUNT;
                VideoEditActivity.this.frameStripWidth = frameWidth * FRAME_COUNT;

                // 单位: 像素
                final float borderWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, // 边
                        getResources().getDisplayMetrics());

                // Decodes frames off the UI thread and publishes them one at a time, so
                // onProgressUpdate adds views on the UI thread.
                new AsyncTask<Void, PLVideoFrame, Void>() {

                    @Override
                    protected Void doInBackground(Void... voids) {
                        // 按时间均分截取缩略图
                        for (int i = 0; i < FRAME_COUNT; i++) {
                            currentMediaFile = saveMode == ExportStage.Save ? srcMediaFile : transcodedMediaFile;

                            // Evenly spaced times. For a 16000 ms video they are 0, 2000, ...,
                            // 14000.
                            long position = (long) (i * 1f / FRAME_COUNT * videoDurationMs);
                            // 获取指定时间的帧
                            PLVideoFrame frame = currentMediaFile.getVideoFrameByTime(position, true,
                                    frameWidth, frameWidth);
                            // Null frames are published as well; onProgressUpdate skips them.
                            publishProgress(frame);
                        }
                        return null;
                    }

                    @Override
                    protected void onProgressUpdate(PLVideoFrame... values) {
                        super.onProgressUpdate(values);
                        if (values == null || values.length == 0) {
                            return;
                        }

                        PLVideoFrame frame = values[0];
                        if (frame == null) {
                            return;
                        }
                        int rotation = frame.getRotation();
                        View frameContainer = LayoutInflater.from(VideoEditActivity.this).inflate(R.layout.item_video_frame, null);
                        ImageView frameView = (ImageView) frameContainer.findViewById(R.id.thumbnail);
                        frameView.setImageBitmap(frame.toBitmap());
                        frameView.setRotation(rotation);
                        FrameLayout.LayoutParams leftFrameLayout = (FrameLayout.LayoutParams) frameView.getLayoutParams();
                        // Rotated frames get the 2 dp border on the left and right, the others on
                        // the top and bottom.
                        if (rotation == 90 || rotation == 270) {
                            leftFrameLayout.leftMargin = leftFrameLayout.rightMargin = (int) borderWidth;
                        } else {
                            leftFrameLayout.topMargin = leftFrameLayout.bottomMargin = (int) borderWidth;
                        }
                        frameView.setLayoutParams(leftFrameLayout);
                        // Each thumbnail sits in a square frameWidth × frameWidth cell.
                        LinearLayout.LayoutParams frameLayParam = new LinearLayout.LayoutParams(frameWidth, frameWidth);
                        llFrameContainer.addView(frameContainer, frameLayParam);
                    }
                }.execute();
            }
        });
    }

    // true 消费  false 不消费
    private boolean onLeftHandleTouch(View v, MotionEvent event) {
        int action = event.getAction();
        float x = v.getX();
        // Handle x plus the touch x inside it gives the finger's position in the parent; lifting
        // the finger commits the range.
        moveLeftHandle(x + event.getX());
        if (action == MotionEvent.ACTION_UP) {
            applyTrimRange();
        }
        return true;
    }

    // true 消费  false 不消费
    private boolean onRightHandleTouch(View v, MotionEvent event) {
        int action = event.getAction();
        float x = v.getX();
        // Same as the left handle: position in the parent, with the range committed on ACTION_UP.
        moveRightHandle(x + event.getX());
        if (action == MotionEvent.ACTION_UP) {
            applyTrimRange();//确认截取范围
        }
        return true;
    }

    /**
     * 控制左边的起始点,相对于长方形左边
     * 左边框x + width 不超过右边框x
     */
    private void moveLeftHandle(float x) {
        RelativeLayout.LayoutParams rlp = (RelativeLayout.LayoutParams) handlerLeft.getLayoutParams();
        // The left handle's right edge cannot pass the right handle's x, and a negative x pins it
        // to 0.
        if (handlerLeft.getWidth() + x > handlerRight.getX()) {
            rlp.leftMargin = (int) (handlerRight.getX() - handlerLeft.getWidth()); // 左边框 = 右边框 -width
        } else if (x < 0) {
            rlp.leftMargin = 0;
        } else {
            rlp.leftMargin = (int) x;
        }
        handlerLeft.setLayoutParams(rlp); // 更新信息
    }

    private void moveRightHandle(float x) {
        RelativeLayout.LayoutParams rlp = (RelativeLayout.LayoutParams) handlerRight.getLayoutParams();
        // Right alignment is dropped so the left margin decides the position.
        rlp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0); // 取消右对齐
        rlp.addRule(RelativeLayout.ALIGN_PARENT_LEFT); // 左对齐
        // The right handle cannot go left of the left handle's right edge.
        if (x < handlerLeft.getX() + handlerLeft.getWidth()) {
            rlp.leftMargin = (int) (handlerLeft.getX() + handlerLeft.getWidth());
        } else if (x + handlerRight.getWidth() / 2 > llFrameContainer.getX() + frameStripWidth) {
            rlp.leftMargin = (int) (llFrameContainer.getX() + frameStripWidth - handlerRight.getWidth() / 2);
        } else {
            rlp.leftMargin = (int) x;
        }
        handlerRight.setLayoutParams(rlp);
    }

    /**
     * 裁剪范围 相对进度条的中点
     */
    private void applyTrimRange() {
        // Handle centres relative to the strip start. A centre at 300 with the strip at 40 and
        // width 1000 gives 0.26.
        float startProgress = (handlerLeft.getX() + handlerLeft.getWidth() / 2 - llFrameContainer.getX()) * 1.0f / frameStripWidth;
        float endProgress = (handlerRight.getX() + handlerRight.getWidth() / 2 - llFrameContainer.getX()) * 1.0f / frameStripWidth;

        // 百分比换算
        startProgress = clampProgress(startProgress);
        endProgress = clampProgress(endProgress);

        // With a 20000 ms video, 0.26 becomes a 5200 ms start.
        rangeStartMs = (long) (startProgress * videoDurationMs);
        rangeEndMs = (long) (endProgress * videoDurationMs);
        if (editor != null) {
            editor.setVideoRange(rangeStartMs, rangeEndMs);
            // 寻找到关键帧
            editor.seekTo((int) rangeStartMs);
        }
        // 每100毫秒检查是否播放到裁剪结束点
        if (trimLoopSubscription != null) {
            trimLoopSubscription.unsubscribe();
        }
        // Each call restarts the 100 ms loop. Observable.interval ticks off the UI thread, so the
        // check is posted with runOnUiThread.
        trimLoopSubscription = Observable.interval(0L, 100L, TimeUnit.MILLISECONDS).subscribe(new Subscriber() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(Object o) {
                runOnUiThread(() -> checkLoopEnd((Long) o));
            }

            public void checkLoopEnd(Long ms) {
                // When playback reaches the trim end, it jumps back to the start, so the trimmed
                // part loops.
                if (editor != null && editor.getCurrentPosition() >= rangeEndMs) {
                    editor.seekTo((int) rangeStartMs);
                }
            }
        });
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Stopping sets Idle, so onResume starts playback again from the beginning.
        stopEditor();
        stopBgMusic();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (editor != null) {
            // Effects and the watermark are reapplied before playback resumes.
            editor.setBuiltinFilter(filterName);
            editor.setMVEffect(mvEffectPath, mvEffectName);
            editor.setWatermark(watermarkEnabled ? watermark : null);
        }
        startOrResume();
        // Music resumes only when the music panel is showing.
        resumeBgMusic();
    }

    private void startOrResume() {
        // A Playing state is left as it is, apart from hiding the play icon.
        if (playState == PlaybackState.Idle) { //空闲状态
            if (editor != null) {
                editor.startPlayback(); //开始播放
            }
            playState = PlaybackState.Playing;
        } else if (playState == PlaybackState.Paused) { //暂停状态
            if (editor != null) {
                editor.resumePlayback();
            }
            playState = PlaybackState.Playing; //播放状态
        }
        ivPlay.setVisibility(View.GONE);
    }

    private void resumeBgMusic() {
        if (llBgMusic.getVisibility() == View.GONE) {
            return;
        }
        if (bgMusicPlayer != null && !bgMusicPlayer.isPlaying()) {
            bgMusicPlayer.seekTo(musicSeekPos);
            bgMusicPlayer.start();
        }
    }

    private void stopEditor() {
        // State changes only when an editor exists.
        if (editor != null) {
            editor.stopPlayback();
            playState = PlaybackState.Idle;
        }
    }

    private void stopBgMusic() {
        if (bgMusicPlayer != null && bgMusicPlayer.isPlaying()) {
            bgMusicPlayer.stop();
        }
    }

    private void pauseEditor() {
        // State changes only when an editor exists; Paused makes startOrResume call
        // resumePlayback.
        if (editor != null) {
            editor.pausePlayback();
            playState = PlaybackState.Paused;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases both media files that exist.
        if (srcMediaFile != null) {
            srcMediaFile.release();
        }
        if (transcodedMediaFile != null) {
            transcodedMediaFile.release();
        }
        if (bgMusicPlayer != null) {
            if (bgMusicPlayer != null && bgMusicPlayer.isPlaying()) {
                bgMusicPlayer.stop();
            }
            bgMusicPlayer.release();
            bgMusicPlayer = null;
        }
        if (trimLoopSubscription != null) {
            trimLoopSubscription.unsubscribe();
        }
        // Also pushes the volumes to the editor and clears the polling handler.
        releasePlayers();
        stopEditor();
    }

    @Override
    public void onSaveVideoSuccess(final String videoPath) {
        // The dialog is dismissed directly; the rest of the UI work is posted with runOnUiThread.
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        // Posted before the route below, so the flags and loading view reset first on the UI
        // thread.
        runOnUiThread(() -> resetAfterSave());
        // saveMode decides whether this result is a finished save or a reversed file.
        switch (saveMode) {
            case Save:
                openVideoSaved(videoPath);
                break;
            case Transcoder:
                onTranscodeSuccess(videoPath);
                break;
        }
    }

    private void resetAfterSave() {
        hideLoadingView();
        saveAllowed = true;
        operationReady = true;
        releasePlayers();
    }

    private void onTranscodeSuccess(final String videoPath) {
        runOnUiThread(() -> applyTranscodedFile(videoPath));
    }

    private void applyTranscodedFile(String videoPath) {
        // Stored before setupTranscodePlayer opens it.
        transcodedPath = videoPath;
        setupTranscodePlayer();
        updateFrameLayout();
        // Idle makes togglePlayback start playback on the new editor.
        playState = PlaybackState.Idle;
        togglePlayback();
        // The filter list returns to position 0; the duang list keeps the reverse entry selected.
        filterAdapter.setSelectedPosition(0);
        hideLoadingView();
    }

    private void openVideoSaved(final String videoPath) {
        runOnUiThread(() -> openVideoPublish(videoPath));
    }

    private void openVideoPublish(String videoPath) {
        ARouter.getInstance()
                .build("/video/edit/VideoPublishActivity")
                .withString("videoUrl", videoPath)
                .withString("where", where)
                .withString("bgMusicId", bgMusic == null ? "" : bgMusic.id)
                .withString("bgMusicName", bgMusic == null ? "" : bgMusic.musicName)
                .greenChannel()
                .navigation();
    }

    @Override
    public void onSaveVideoFailed(int errorCode) {
        runOnUiThread(() -> onSaveFailedUi());

    }

    private void onSaveFailedUi() {
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        hideLoadingView();
        // Only a failed save shows a toast; a failed reverse just clears the loading view and
        // unblocks the UI.
        if (saveMode == ExportStage.Save) {
            ToastUtils.showNormalShort(this, "视频保存失败");
        }
        saveAllowed = true; // 是否允许保存
        operationReady = true;
    }

    @Override
    public void onSaveVideoCanceled() {
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        // Both flags return to true so saving and speed changes work again.
        saveAllowed = true;
        operationReady = true;
    }

    @Override
    public void onProgressUpdate(float percentage) {
        runOnUiThread(() -> updateProgressDialog(percentage));
    }

    private void updateProgressDialog(float percentage) {
        // Fraction to percent, truncated; for example, 0.425 becomes 42.
        progressDialog.setProgress((int) (percentage * 100));
    }


    @Override
    protected boolean isToolBarEnabled() {
        return false;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.ac_video_edit;
    }


    @Override
    protected void addActivity() {
        ActivityManager.getInstance().addActivity(this, true);
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    /**
     * Limits a fraction to [0, 1]; for example, -0.05 becomes 0 and 1.2 becomes 1.
     */
    private float clampProgress(float progress) {
        if (progress < 0) {
            return 0f;
        }
        if (progress > 1) {
            return 1f;
        }
        return progress;
    }

    // 不声明地重新抛出受检异常
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at call sites, so checked exceptions pass without a
        // throws clause. The return type lets callers write throw sneakyThrow(t).
        throw (T) thrown;
    }

}
