/*
 * Transcodes the video whose path arrives in the intent extra "filePath", then plays the result in
 * a freshly built GLSurfaceView. initView reads the path, opens a PLMediaFile for it, and starts a
 * transcode to Config.TRANSCODE_FILE_PATH using the file's own size, bitrate, frame rate and a
 * rotation-aware clip area. The activity is itself the save listener, so a successful transcode
 * calls back into startEditPlayback on the UI thread. There, a PLShortVideoEditor plays the
 * transcoded file with Config.EDITED_FILE_PATH as its destination. onDestroy stops that playback
 * and releases the media file.
 */
package com.calnelia.dcw.view.main.video.edit;

import android.app.Activity;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.calnelia.dcw.R;
import com.calnelia.dcw.base.BaseActivity;
import com.calnelia.dcw.utils.ActivityManager;
import com.calnelia.dcw.utils.Config;
import com.calnelia.framework.utils.StringUtils;
import com.qiniu.pili.droid.shortvideo.PLMediaFile;
import com.qiniu.pili.droid.shortvideo.PLShortVideoEditor;
import com.qiniu.pili.droid.shortvideo.PLShortVideoTranscoder;
import com.qiniu.pili.droid.shortvideo.PLVideoEditSetting;
import com.qiniu.pili.droid.shortvideo.PLVideoSaveListener;

@Route(path = "/video/edit/VideoEditActivity2")
public class VideoEditActivity2 extends BaseActivity implements PLVideoSaveListener {
    /**
     * Replaced on each startEditPlayback call and kept so that the previous editor, and later
     * onDestroy, can stop its playback.
     */
    private PLShortVideoEditor shortVideoEditor;
    private PLVideoEditSetting editSetting;
    public String mMp4path;
    private PLShortVideoTranscoder transcoder;
    /**
     * Opened from mMp4path to read video metadata; it stays null when the path is empty and is set
     * back to null after release in onDestroy.
     */
    public PLMediaFile mMediaFile;
    @BindView(R.id.fl_container)
    FrameLayout flContainer;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Override
    protected void onDestroy() {
        // Playback is stopped and the media file released before the base class tears down the
        // activity.
        if (shortVideoEditor != null) {
            shortVideoEditor.stopPlayback();
        }
        if (mMediaFile != null) {
            mMediaFile.release();
            mMediaFile = null;
        }
        super.onDestroy();
    }

    @Override
    protected void initView() {
        super.initView();
        // The path must be read first, because both following steps return early when it is empty.
        initFilePath();
        prepareMediaFile();
        transcodeVideo();
    }


    private void initFilePath() {
        mMp4path = getIntent().getStringExtra("filePath");
    }

    @Override
    protected int setLayoutId() {
        return R.layout.ac_video_edit2;
    }

    @Override
    protected boolean isToolBarEnabled() {
        return false;
    }

    private void startEditPlayback(String path) {
        if (shortVideoEditor != null) {
            shortVideoEditor.stopPlayback();
        }
        // Clearing the container first keeps exactly one GLSurfaceView in it when playback
        // restarts for a new file.
        flContainer.removeAllViews();
        GLSurfaceView glSurfaceView = new GLSurfaceView(this);
        glSurfaceView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        flContainer.addView(glSurfaceView);
        editSetting = new PLVideoEditSetting();
        editSetting.setSourceFilepath(path);
        editSetting.setDestFilepath(Config.EDITED_FILE_PATH);
        shortVideoEditor = new PLShortVideoEditor(glSurfaceView, editSetting);
        if (shortVideoEditor != null) {
            shortVideoEditor.startPlayback();
        }
    }

    private void prepareMediaFile() {
        if (StringUtils.isEmpty(mMp4path)) {
            return;
        }
        if (mMediaFile == null) {
            mMediaFile = new PLMediaFile(mMp4path);
        }
    }

    /***
     * 对视频进行转码
     */
    private void transcodeVideo() {
        if (StringUtils.isEmpty(mMp4path)) {
            return;
        }
        // The transcoder writes to a fixed output path, so each transcode targets the same file.
        transcoder = new PLShortVideoTranscoder(this, mMp4path, Config.TRANSCODE_FILE_PATH);

        if (mMediaFile != null) {
            mMediaFile.release();
        }
        mMediaFile = new PLMediaFile(mMp4path);
        int nBitrate = mMediaFile.getVideoBitrate();
        final int nDstWidth = mMediaFile.getVideoWidth();
        final int nDstHeight = mMediaFile.getVideoHeight();
        final int nRotate = mMediaFile.getVideoRotation();
        final int nDstFrameRate = mMediaFile.getVideoFrameRate();

        // Width and height swap for any rotation other than 0 or 180 so that the clip matches the
        // displayed orientation. For example, a 1920x1080 file rotated 90 gives a 1080x1920 clip,
        // while rotation 0 or 180 keeps 1920x1080.
        int nDstClipWidth = nRotate == 0 || nRotate == 180 ? mMediaFile.getVideoWidth() : mMediaFile.getVideoHeight();
        int nDstClipHeight = nRotate == 0 || nRotate == 180 ? mMediaFile.getVideoHeight() : mMediaFile.getVideoWidth();


        // A frame rate of zero or less is not passed on, so no frame-rate cap is set in that case.
        if (nDstFrameRate > 0) {
            transcoder.setMaxFrameRate(nDstFrameRate);
        }

        // The clip area is set only when both sides are positive.
        if (nDstClipWidth > 0 && nDstClipHeight > 0) {
            transcoder.setClipArea(0, 0, nDstClipWidth, nDstClipHeight);
        }

        // This activity is the save listener for both transcode calls; the second runs only when
        // the first does not start.
        if (!transcoder.transcode(
                nDstWidth,
                nDstHeight,
                nBitrate,
                true,
                this
        )) {
            // The retry uses the source width, height and bitrate as reported by the transcoder
            // instead of the values read from PLMediaFile.
            int nSrcWidth = transcoder.getSrcWidth();
            int nSrcHeight = transcoder.getSrcHeight();
            int nSrcBitrate = transcoder.getSrcBitrate();
            transcoder.transcode(nSrcWidth, nSrcHeight, nSrcBitrate, true, this);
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

    @Override
    public void onProgressUpdate(final float percentage) {

    }

    @Override
    public void onSaveVideoSuccess(final String filePath) {
        // The work is posted to the UI thread because startEditPlayback removes and adds views.
        VideoEditActivity2.this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                startEditPlayback(filePath);
            }
        });
    }

    @Override
    public void onSaveVideoFailed(final int errorCode) {
    }

    @Override
    public void onSaveVideoCanceled() {

    }
}
