/*
 * Full-screen activity, reached by its ARouter path, that plays the video from the "url" intent
 * extra in a VideoView with a MediaController. It shows the "title" extra in a header that taps on
 * the video toggle. initView reads the extras first and starts playback only when the URL is
 * non-empty; onDestroy stops playback.
 */
package com.calnelia.dcw.view.strict.commodity.detail;

import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.calnelia.dcw.R;
import com.calnelia.dcw.base.BaseActivity;

@Route(path = "/strict/commodity/detail/VideoActivity")
public class VideoActivity extends BaseActivity {
    @BindView(R.id.iv_video_back)
    ImageView mBack;

    @BindView(R.id.title)
    TextView mTitle;

    @BindView(R.id.video)
    VideoView mVideo;

    @BindView(R.id.title_container)
    LinearLayout titleContainer;

    @BindView(R.id.activity_main)
    FrameLayout activityMain;

    /**
     * Playback position read on each configuration change.
     */
    private int savedPosition;

    Bitmap cover = null;

    /**
     * Whether the title container is shown; taps on the video flip it, and a configuration change
     * resets it to hidden.
     */
    private boolean controlsVisible;

    String videoUrl;
    String videoTitle;

    /**
     * Overridden with an empty body, replacing the base activity's behavior for this hook.
     */
    @Override
    protected void setPortrait() {

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Hides the status bar for the whole activity.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        ARouter.getInstance().inject(this);
    }

    @Override
    protected void initView() {
        // loadIntentExtras must run before startVideoIfReady, which needs videoUrl.
        super.initView();
        loadIntentExtras();
        startVideoIfReady();
    }


    @OnClick(R.id.back)
    public void onViewClicked() {
        onBackPressed();
    }

    private void loadIntentExtras() {
        Bundle extras = getIntent()
                .getExtras();
        // Each extra is read only when its key is present; a missing title leaves the header text
        // as laid out.
        if (extras != null && extras.containsKey("url")) {
            videoUrl = extras.getString("url");
        }
        if (extras != null && extras.containsKey("title")) {
            videoTitle = extras.getString("title");
            mTitle.setText(videoTitle);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The current position is read and sought to again, and the header is hidden with its flag
        // reset, so the next tap shows it.
        savedPosition = mVideo.getCurrentPosition();
        mVideo.seekTo(savedPosition);
        titleContainer.setVisibility(View.GONE);
        controlsVisible = false;
    }

    private void startVideoIfReady() {
        if (!TextUtils.isEmpty(videoUrl)) {
            initVideo(videoUrl);
        }
    }


    @OnClick({R.id.iv_video_back, R.id.video})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.iv_video_back:
                finish();
                break;
            case R.id.video:
                // Each tap on the video flips the header between shown and hidden.
                if (controlsVisible) {
                    titleContainer.setVisibility(View.GONE);
                    controlsVisible = false;
                } else {
                    titleContainer.setVisibility(View.VISIBLE);
                    controlsVisible = true;
                }
                break;
            default:
                break;
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers a view field that is not bound.
        if (mVideo != null) {
            mVideo.destroyDrawingCache();
            mVideo.stopPlayback();
        }
    }


    /**
     * 初始化视频
     */
    public void initVideo(String videoPath) {
        // Sizes the video surface to the full display in pixels, e.g. 1080 × 1920.
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        mVideo.getHolder().setFixedSize(dm.widthPixels, dm.heightPixels);
        // A new MediaController supplies the play, pause and seek controls attached to the
        // VideoView.
        MediaController mediaController = new MediaController(this);
        mediaController.setVisibility(View.VISIBLE);
        mVideo.setMediaController(mediaController);
        mVideo.setVisibility(View.VISIBLE);
        mVideo.setVideoURI(Uri.parse(videoPath));
        // Returning true marks the error as handled, so VideoView shows no error dialog and does
        // not call a completion listener. The player is stopped and released only when it is still
        // playing.
        mVideo.setOnErrorListener(new MediaPlayer.OnErrorListener() {

            @Override
            public boolean onError(MediaPlayer player, int what, int extra) {
                if (player.isPlaying()) {
                    player.stop();
                    player.release();
                }
                return true;
            }
        });
        mVideo.requestFocus();
        mVideo.start();
    }

    /**
     * Returns the activity itself for callers of the base class's getActivity.
     */
    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    protected boolean isToolBarEnabled() {
        return false;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.ac_video;
    }

}
