/*
 * Lets the user choose a time range of a video with two drag handles over a strip of thumbnails
 * while the video loops in a preview. It then trims that range, transcodes the result using the
 * preview's rotation, and opens the video editor with the new file and the audio path. initView
 * runs the setup steps in a fixed order, and the touch handlers turn handle positions into
 * trimStart and trimEnd only when a handle is released. The trimmer and the transcoder both report
 * to this fragment through one save listener. The stage field tells onComposeSaved which of the
 * two jobs has just finished.
 */
package com.calnelia.dcw.view.main.video.edit.composer;

import android.content.DialogInterface;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.calnelia.dcw.R;
import com.calnelia.dcw.base.BaseNoLazyFragment;
import com.calnelia.dcw.utils.Config;
import com.calnelia.dcw.utils.RecordSettings;
import com.calnelia.dcw.widget.LoadingDialog2;
import com.calnelia.dcw.widget.gif.GifView;
import com.calnelia.framework.utils.ToastUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.pili.pldroid.player.AVOptions;
import com.pili.pldroid.player.widget.PLVideoTextureView;
import com.qiniu.pili.droid.shortvideo.PLMediaFile;
import com.qiniu.pili.droid.shortvideo.PLShortVideoTranscoder;
import com.qiniu.pili.droid.shortvideo.PLShortVideoTrimmer;
import com.qiniu.pili.droid.shortvideo.PLVideoFrame;
import com.qiniu.pili.droid.shortvideo.PLVideoSaveListener;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

@Route(path = "/main/video/edit/composer/ComposeAudioFragment")
public class ComposeAudioFragment extends BaseNoLazyFragment
        implements PLVideoSaveListener {

    /**
     * Number of thumbnails requested for the strip. Each thumbnail is a square whose side is the
     * container width divided by this count.
     */
    private static final int FRAME_COUNT = 8;
    /**
     * Video length in milliseconds, read in initMedia. Handle fractions are scaled by it, and
     * thumbnail times are spaced by it.
     */
    private long duration;
    /**
     * The selected range in milliseconds. trimEnd starts at the full duration, so the initial
     * selection is the whole video.
     */
    private long trimStart = 0;
    private long trimEnd;
    private PLShortVideoTrimmer trimmer;
    private PLShortVideoTranscoder transcoder;
    private PLMediaFile mediaFile;
    /**
     * Set to false when the transcode starts. It goes back to true when the transcode finishes,
     * fails or is cancelled.
     */
    private boolean isIdle = true;
    private LoadingDialog2 cropDialog;
    private LoadingDialog2 transcodeDialog;
    @Autowired(name = "filePath")
    String filePath;
    @Autowired(name = "audio")
    String audioPath;
    @BindView(R.id.fl_container)
    FrameLayout flContainer;
    @BindView(R.id.video_player)
    PLVideoTextureView mVideoView;
    @BindView(R.id.tv_rotate)
    TextView tvRotate;
    @BindView(R.id.ll_frame_container)
    LinearLayout llFrameContainer;
    @BindView(R.id.handler_left)
    View mHandlerLeft;
    @BindView(R.id.handler_right)
    View mHandlerRight;
    @BindView(R.id.duration)
    TextView tvDuration;
    @BindView(R.id.range)
    TextView tvRange;
    private int frameCount;
    /**
     * Tells which job the next success callback belongs to: compose means the trim, and transcode
     * means the transcode. It must be set before each job starts.
     */
    private ComposeStage stage = ComposeStage.compose;
    private AsyncTask<Void, PLVideoFrame, Void> frameLoadTask;
    /**
     * Container width rounded down to a multiple of FRAME_COUNT. For example, a 1003 px container
     * gives 125 px frames and a 1000 px area. Handle positions are measured against this width,
     * not the full container.
     */
    private int thumbnailAreaWidth;

    public enum ComposeStage {
        compose,
        transcode,
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(mToolbar).statusBarDarkFont(true, 0.2f).init();
    }

    @Override
    protected void initToolBar() {
        super.initToolBar();
        mToolbarTitle.setText("视频处理");
        mToolbar.setNavigationIcon(R.drawable.ic_back_white);
        mToolbar.setBackgroundColor(getResources().getColor(R.color.color_1a1824));
        mToolbarTitle.setTextColor(getResources().getColor(R.color.white));
        mToolbar.setNavigationOnClickListener(this::onBackClicked);
        mToolbarMenu.setVisibility(View.VISIBLE);
        mToolbarMenu.setText("下一步");
        mToolbarMenu.setOnClickListener(this::onNextClicked);
    }

    private void onBackClicked(View v) {
        onBackPressed();
    }

    private void onNextClicked(View v) {
        startTrim();
    }

    /**
     * Injection must come first, because every later step reads filePath. initMedia sets duration,
     * which the thumbnail task uses to space its frame times.
     */
    @Override
    protected void initView() {
        super.initView();
        ARouter.getInstance().inject(this);
        setupVideoView();
        initMedia();
        setupFrameStrip();
        initDialogs();
        initTranscoder();
    }

    private void setupVideoView() {
        if (TextUtils.isEmpty(filePath))
            return;

        View loadingView = new GifView(mActivity);

        mVideoView.setLooping(true);
        mVideoView.setAVOptions(new AVOptions());
        mVideoView.setDisplayAspectRatio(2);
        mVideoView.setVideoPath(filePath);
        mVideoView.setBufferingIndicator(loadingView);
        mVideoView.start();
    }

    private void setupFrameStrip() {
        if (TextUtils.isEmpty(filePath))
            return;

        if (mediaFile == null) {
            mediaFile = new PLMediaFile(filePath);
        }
        // the two drag handles select the trim range
        mHandlerLeft.setOnTouchListener(this::onLeftHandleTouch);
        mHandlerRight.setOnTouchListener(this::onRightHandleTouch);
        // The container has no width until layout. The listener waits for the first layout pass
        // and removes itself, so the strip is built once.
        llFrameContainer.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                llFrameContainer.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                int frameWidth = llFrameContainer.getWidth() / FRAME_COUNT;
                thumbnailAreaWidth = frameWidth * FRAME_COUNT;
                float margin = 2; //dp
                final float frameMargin = TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP, margin, getResources().getDisplayMetrics());

                // Frames are extracted off the UI thread. Each one is passed through
                // publishProgress so it can be inflated and added on the UI thread, in time order.
                frameLoadTask = new AsyncTask<Void, PLVideoFrame, Void>() {
                    @Override
                    protected Void doInBackground(Void... params) {
                        for (int i = 0; i < FRAME_COUNT; i++) {
                            // Frame i is taken at i/FRAME_COUNT of the duration. For a 16000 ms
                            // video that gives 0, 2000, …, 14000 ms, so the last thumbnail is at
                            // 7/8 of the video rather than its end.
                            publishProgress(mediaFile.getVideoFrameByTime((long) (1.0f * i / FRAME_COUNT * duration), true,
                                    frameWidth, frameWidth));
                        }
                        return null;
                    }

                    @Override
                    protected void onProgressUpdate(PLVideoFrame... frames) {
                        super.onProgressUpdate(frames);

                        PLVideoFrame frame = frames[0];
                        // A null frame is skipped, so the strip can hold fewer than FRAME_COUNT
                        // thumbnails.
                        if (frame != null) {
                            View frameView = LayoutInflater.from(mActivity).inflate(R.layout.item_video_frame, null);
                            int rotation = frame.getRotation();
                            ImageView thumbnail = (ImageView) frameView.findViewById(R.id.thumbnail);
                            thumbnail.setImageBitmap(frame.toBitmap());
                            thumbnail.setRotation(rotation);
                            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) thumbnail.getLayoutParams();
                            // For 90 or 270 degree frames, the 2 dp margins go on the left and
                            // right. For other frames they go on the top and bottom.
                            if (rotation == 90 || rotation == 270) {
                                layoutParams.leftMargin = layoutParams.rightMargin = (int) frameMargin;
                            } else {
                                layoutParams.topMargin = layoutParams.bottomMargin = (int) frameMargin;
                            }
                            thumbnail.setLayoutParams(layoutParams);
                            LinearLayout.LayoutParams llParams = new LinearLayout.LayoutParams(frameWidth, frameWidth);
                            // The container may already be unbound if progress arrives after the
                            // view is gone.
                            if (llFrameContainer != null) {
                                llFrameContainer.addView(frameView, llParams);
                            }
                        }
                    }
                };
                frameLoadTask.execute();
            }
        });
    }

    /**
     * The handle's x plus the touch x gives the touch point in the parent's coordinates. The
     * handle follows every event, but the range is recomputed only on ACTION_UP. Returning true
     * keeps the rest of the gesture coming to this view.
     */
    private boolean onLeftHandleTouch(View v, MotionEvent event) {
        int touch = event.getAction();
        moveLeftHandle(v.getX() + event.getX());
        if (touch == MotionEvent.ACTION_UP) {
            onHandleReleased();
        }
        return true;
    }

    private boolean onRightHandleTouch(View v, MotionEvent event) {
        int touch = event.getAction();
        moveRightHandle(v.getX() + event.getX());
        if (touch == MotionEvent.ACTION_UP) {
            onHandleReleased();
        }
        return true;
    }

    /**
     * Converts each handle's centre to a fraction of the thumbnail area, measured from the
     * container's left edge, and scales it by the duration. For example, with the container at x 0
     * and an 800 px area, a left centre at 200 gives 0.25. With a 20000 ms video, trimStart is
     * then 5000.
     */
    private void onHandleReleased() {
        float leftCenterX = mHandlerLeft.getX() + mHandlerLeft.getWidth() / 2;
        float rightCenterX = mHandlerRight.getX() + mHandlerRight.getWidth() / 2;
        float progressLeft = (leftCenterX - llFrameContainer.getX()) * 1.0f / thumbnailAreaWidth;
        float progressRight = (rightCenterX - llFrameContainer.getX()) * 1.0f / thumbnailAreaWidth;
        // A handle centre can sit outside the thumbnail area, for example a left handle at margin
        // 0. Clamping keeps both times within 0 to duration.
        progressLeft = clampFraction(progressLeft);
        progressRight = clampFraction(progressRight);
        trimStart = (long) (progressLeft * duration);
        trimEnd = (long) (progressRight * duration);
        updateRangeText();
    }

    private float clampFraction(float frac) {
        if (frac < 0) return 0;
        if (frac > 1) return 1;
        return frac;
    }

    /**
     * Keeps the left handle's right edge from passing the right handle's x, and keeps its left
     * margin from going below 0.
     */
    private void moveLeftHandle(float x) {
        RelativeLayout.LayoutParams mLeftParams =
                (RelativeLayout.LayoutParams) mHandlerLeft.getLayoutParams();
        if (mHandlerLeft.getWidth() + x > mHandlerRight.getX()) {
            mLeftParams.leftMargin =
                    (int) (mHandlerRight.getX() - mHandlerLeft.getWidth());
        } else if (x < 0) {
            mLeftParams.leftMargin = 0;
        } else {
            mLeftParams.leftMargin = (int) x;
        }
        mHandlerLeft.setLayoutParams(mLeftParams);
    }

    private void moveRightHandle(float x) {
        RelativeLayout.LayoutParams mRightParams =
                (RelativeLayout.LayoutParams) mHandlerRight.getLayoutParams();
        // The right handle is switched from right alignment to left alignment, so that leftMargin
        // positions it.
        mRightParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
        mRightParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        // The right handle can't start before the left handle's right edge. Its centre can't pass
        // the end of the thumbnail area.
        if (x < mHandlerLeft.getX() + mHandlerLeft.getWidth()) {
            mRightParams.leftMargin =
                    (int) (mHandlerLeft.getX() + mHandlerLeft.getWidth());

        } else if (x + mHandlerRight.getWidth() / 2 > llFrameContainer.getX() + thumbnailAreaWidth) {
            mRightParams.leftMargin =
                    (int) (llFrameContainer.getX() + thumbnailAreaWidth - mHandlerRight.getWidth() / 2);
        } else {
            mRightParams.leftMargin = (int) x;
        }
        mHandlerRight.setLayoutParams(mRightParams);
    }

    /**
     * The trimmer writes its output to Config.TRIM_FILE_PATH. mediaFile is created here if needed,
     * before setupFrameStrip reuses it.
     */
    private void initMedia() {
        trimmer = new PLShortVideoTrimmer(mActivity, filePath, Config.TRIM_FILE_PATH);
        if (mediaFile == null) {
            mediaFile = new PLMediaFile(filePath);
        }
        duration = mediaFile.getDurationMs();
        trimEnd = duration;
        tvDuration.setText("时长: " + formatDuration(duration));
        Log.i(ImageLoader.TAG, "video duration: " + duration);
        frameCount = mediaFile.getVideoFrameCount(false);
    }

    /**
     * Cancelling either dialog cancels the job that dialog belongs to.
     */
    private void initDialogs() {
        cropDialog = new LoadingDialog2(mActivity, "裁剪中...");
        transcodeDialog = new LoadingDialog2(mActivity, "转码中...");

        cropDialog.setOnCancelListener(this::onTrimCancel);
        transcodeDialog.setOnCancelListener(this::onTranscodeCancel);
    }

    private void onTrimCancel(DialogInterface dialogInterface) {
        if (trimmer != null) {
            trimmer.cancelTrim();
        }
    }

    private void onTranscodeCancel(DialogInterface dialogInterface) {
        if (transcoder != null) {
            transcoder.cancelTranscode();
        }
    }

    /**
     * The transcoder made here is for the source file. onComposeSaved replaces it with one for the
     * trimmed file.
     */
    private void initTranscoder() {
        if (transcoder == null) {
            transcoder = new PLShortVideoTranscoder(mActivity, filePath, Config.TRANSCODE_FILE_PATH);
        }
    }

    /**
     * Checks are made in order: a missing path shows a toast, and a zero trimEnd (for example a
     * zero-length video) does nothing. A range longer than 31000 ms is rejected, so 0 to 31000
     * passes but 0 to 31001 does not.
     */
    private void startTrim() {
        if (TextUtils.isEmpty(filePath)) {
            ToastUtils.showNormalShort(mActivity, "无视频信息");
            return;
        }
        if (trimEnd == 0) {
            return;
        }
        if ((trimEnd - trimStart) > 31 * 1000) {
            ToastUtils.showNormalShort(mActivity, "视频时长限定30s,请选择裁剪范围");
            return;
        }
        // the whole video is selected: no trimming needed
        if (trimEnd == mediaFile.getDurationMs()
                && trimStart == 0) {
            // When the full video is selected, both trimming and transcoding are skipped, and the
            // editor gets the original file.
            ARouter.getInstance().build("/video/edit/VideoEditActivity")
                    .withString("filePath", filePath)
                    .withString("audio", audioPath)
                    .withBoolean("IS_DESTORY", true)
                    .greenChannel()
                    .navigation();
            return;
        }
        PLShortVideoTrimmer.TRIM_MODE modelAccurate = PLShortVideoTrimmer.TRIM_MODE.ACCURATE;
        // The stage is reset so that the trim's success callback starts the transcode.
        stage = ComposeStage.compose;
        trimmer.trim(trimStart, trimEnd, modelAccurate, this);
        if (!cropDialog.isShowing())
            cropDialog.show();
    }

    /**
     * Starts at 1 and is increased before use. The first tap therefore gives 2, which is 180
     * degrees, then 270, 0 and 90.
     */
    int rotateCount = 1;

    @OnClick(R.id.tv_rotate)
    public void onViewClicked() {
        rotatePreview();
    }

    private void rotatePreview() {
        if (mVideoView != null) {
            rotateCount++;
            switch (rotateCount % 4) {
                case 0:
                    mVideoView.setDisplayOrientation(0);
                    break;
                case 1:
                    mVideoView.setDisplayOrientation(90);
                    break;
                case 2:
                    mVideoView.setDisplayOrientation(180);
                    break;
                case 3:
                    mVideoView.setDisplayOrientation(270);
                    break;
            }
        }
    }

    @Override
    public void onSaveVideoSuccess(final String path) {
        // SDK callbacks are moved onto the UI thread, because the handler touches views and
        // dialogs.
        mActivity.runOnUiThread(() -> onComposeSaved(path));
    }

    // after trimming, the clip is transcoded with the preview's rotation; after transcoding, the editor opens
    private void onComposeSaved(final String path) {
        if (stage == ComposeStage.compose) {
            // The preview's current orientation decides the rotation applied by the transcode.
            int rotation = 0;
            if (mVideoView != null)
                rotation = mVideoView.getDisplayOrientation();
            isIdle = false;
            transcoder = new PLShortVideoTranscoder(mActivity, path, Config.TRANSCODE_FILE_PATH);
            if (mediaFile != null) {
                mediaFile.release();
            }
            mediaFile = new PLMediaFile(path);
            int bitrate = mediaFile.getVideoBitrate();
            int width = mediaFile.getVideoWidth();
            int height = mediaFile.getVideoHeight();

            int transcodingRotation = 0;
            int videoRotate = mediaFile.getVideoRotation();
            int videoWidth;
            int videoHeight;
            // For a stored rotation of 90 or 270, width and height are swapped, so the clip area
            // matches the frame as displayed.
            if (videoRotate == 0 || videoRotate == 180) {
                videoWidth = mediaFile.getVideoWidth();
                videoHeight = mediaFile.getVideoHeight();
            } else {
                videoWidth = mediaFile.getVideoHeight();
                videoHeight = mediaFile.getVideoWidth();
            }
            transcoder.setClipArea(0, 0, videoWidth, videoHeight);
            int encodingFramerate = mediaFile.getVideoFrameRate();
            if (encodingFramerate > 0) {
                transcoder.setMaxFrameRate(encodingFramerate);
            }

            // The bitrate is capped at level 7 of RecordSettings.ENCODING_BITRATE_LEVEL_ARRAY.
            if (bitrate > RecordSettings.ENCODING_BITRATE_LEVEL_ARRAY[7])
                bitrate = RecordSettings.ENCODING_BITRATE_LEVEL_ARRAY[7];
            // A rotation of 0 or 180 passes through unchanged. A rotation of 90 becomes -90, and
            // 270 becomes 90.
            if (rotation == 0 || rotation == 180) {
                transcodingRotation = rotation;
            } else {
                transcodingRotation = rotation - 180;
            }
            transcoder.transcode(width, height, bitrate, transcodingRotation, false, this);
            // The stage is switched after the transcode starts, so the next success callback is
            // treated as the transcode's.
            stage = ComposeStage.transcode;
            if (!transcodeDialog.isShowing()) {
                transcodeDialog.show();
            }
        } else {
            // The transcode has finished: the state is reset, and the editor opens with the
            // transcoded file.
            isIdle = true;
            if (cropDialog.isShowing()) {
                cropDialog.dismiss();
            }
            if (transcodeDialog.isShowing()) {
                transcodeDialog.dismiss();
            }
            stage = ComposeStage.compose;
            ARouter.getInstance().build("/video/edit/VideoEditActivity")
                    .withString("filePath", path)
                    .withString("audio", audioPath)
                    .withBoolean("IS_DESTORY", true)
                    .greenChannel()
                    .navigation();
        }
    }

    @Override
    public void onSaveVideoFailed(final int errorCode) {
        mActivity.runOnUiThread(() -> showSaveError(errorCode));
    }

    /**
     * Both dialogs are closed whichever job failed, and the toast shows only the numeric error
     * code.
     */
    private void showSaveError(int errorCode) {
        if (cropDialog != null) {
            cropDialog.dismiss();
        }
        if (transcodeDialog != null) {
            transcodeDialog.dismiss();
        }
        isIdle = true;
        ToastUtils.showNormalShort(mActivity, String.valueOf(errorCode));
    }


    @Override
    public void onSaveVideoCanceled() {
        if (cropDialog.isShowing()) {
            cropDialog.dismiss();
        }
        if (transcodeDialog.isShowing()) {
            transcodeDialog.dismiss();
        }
        isIdle = true;
    }

    @Override
    public void onProgressUpdate(final float percentage) {
        mActivity.runOnUiThread(() -> updateProgress(percentage));
    }

    /**
     * The fraction 0–1 becomes a whole percent, for example 0.456 gives 45. Only the dialog that
     * is showing is updated.
     */
    private void updateProgress(float percentage) {
        if (cropDialog.isShowing()) {
            cropDialog.setProgress((int) (100 * percentage));
        }
        if (transcodeDialog.isShowing()) {
            transcodeDialog.setProgress((int) (100 * percentage));
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mVideoView != null) {
            mVideoView.pause();
        }
    }

    /**
     * Each resume sets the player up again from filePath with the same settings as setupVideoView,
     * and restarts playback.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (mVideoView != null) {
            mVideoView.setLooping(true);
            mVideoView.setAVOptions(new AVOptions());
            mVideoView.setDisplayAspectRatio(2);
            mVideoView.setVideoPath(filePath);
            View loadingView = new GifView(mActivity);
            mVideoView.setBufferingIndicator(loadingView);
            mVideoView.start();
        }
    }

    /**
     * Stops playback, cancels the thumbnail task if it is still extracting, and frees the trimmer
     * and the media file.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mVideoView != null) {
            mVideoView.stopPlayback();
        }
        if (frameLoadTask != null) {
            frameLoadTask.cancel(true);
        }
        if (trimmer != null) {
            trimmer.destroy();
            trimmer = null;
        }
        if (mediaFile != null) {
            mediaFile.release();
            mediaFile = null;
        }
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fm_video_compose_audio;
    }

    /**
     * Formats as minutes and remaining seconds. For example, 125000 ms gives 2 min and 125 − 120 =
     * 5 s, so "02:05". Minutes don't wrap at an hour: 3700000 ms gives "61:40".
     */
    private String formatDuration(long duration) {
        return String.format(Locale.CHINA, "%02d:%02d",
                TimeUnit.MILLISECONDS.toMinutes(duration),
                TimeUnit.MILLISECONDS.toSeconds(duration) -
                        TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(duration))
        );
    }

    private void updateRangeText() {
        tvRange.setText("剪裁范围: " + formatDuration(trimStart) + " - " + formatDuration(trimEnd));
    }

    /**
     * Both dialogs are closed when the fragment stops.
     */
    @Override
    public void onStop() {
        super.onStop();
        if (cropDialog != null)
            cropDialog.dismiss();
        if (transcodeDialog != null)
            transcodeDialog.dismiss();
    }
}
