/*
 * Overlays a short-video player with a cover image, a GIF loading animation, a praise GIF and a
 * praise layout, and updates them as the player reports state changes. setPlayState first lets the
 * base controller record the state. It then reports the state and the playback position to an
 * optional listener. Finally it shows or hides the cover and the loading animation and posts
 * play-state events on the event bus. The getters expose the inflated children to callers.
 */
package com.calnelia.dcw.widget.short_video;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.calnelia.dcw.R;
import com.calnelia.dcw.view.main.point.PraiseLayout;
import com.calnelia.dcw.widget.gif.GifView;
import com.calnelia.framework.event.EventBus2;
import com.calnelia.framework.event.EventMessages;
import com.dueeeke.videoplayer.controller.BaseVideoController;
import com.dueeeke.videoplayer.player.IjkVideoView;
import com.dueeeke.videoplayer.util.L;

/**
 * 仿抖音播放界面
 */
public class DouYinController extends BaseVideoController {

    private ImageView thumbView;//封面图片
    private GifView loadingView;//自定义gif样加载动画
    private GifView praiseGif;//点赞按钮

    private FrameLayout playContainer;

    public DouYinController(@NonNull Context context) {
        super(context);
    }

    public DouYinController(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public DouYinController(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_douyin_controller;
    }

    private PraiseLayout topView;

    @Override
    protected void initView() {
        // Inflates into this controller, so the lookups below search its own children; if an id is
        // missing from the layout, its field stays null.
        mControllerView = LayoutInflater.from(getContext()).inflate(getLayoutId(), this);
        thumbView = mControllerView.findViewById(R.id.iv_thumb);
        loadingView = mControllerView.findViewById(R.id.loading_view);
        praiseGif = mControllerView.findViewById(R.id.iv_praise_gif);
        playContainer = mControllerView.findViewById(R.id.fl_container);
        topView = mControllerView.findViewById(R.id.top_view);
    }


    private PlayStatusListener statusListener;

    @Override
    public void setPlayState(int playState) {
        super.setPlayState(playState);
        // The listener runs on every state, before the UI switch below; the position is 0 while no
        // player is attached.
        if (statusListener != null)
            statusListener.queryStatus(playState, mMediaPlayer == null ? 0L : mMediaPlayer.getCurrentPosition());
        // The praise layout is disabled by default and re-enabled only on playing and paused, so
        // idle, prepared, buffering and error leave it inert.
        topView.setEnabled(false);
        switch (playState) {
            case IjkVideoView.STATE_IDLE:
                L.d("STATE_IDLE");
                loadingView.setVisibility(VISIBLE);
                loadingView.play();
                thumbView.setVisibility(VISIBLE);
                break;
            case IjkVideoView.STATE_PREPARED:
                L.d("STATE_PREPARED");
                break;
            case IjkVideoView.STATE_PLAYING:
                // Only this case posts true; buffering and error post false, while buffered posts
                // nothing.
                EventBus2.post(new EventMessages.PlayStateChanged(true));
                L.d("STATE_PLAYING");
                // Example: idle shows the cover and the spinner, then playing hides both. A later
                // buffering shows only the spinner, because the cover is shown again only on idle
                // or error.
                thumbView.setVisibility(GONE);
                topView.setEnabled(true);
                loadingView.stop();
                loadingView.setVisibility(GONE);
                break;
            case IjkVideoView.STATE_PAUSED:
                topView.setEnabled(true);
                break;
            case 6: // buffering
                L.d("STATE_BUFFERING");
                EventBus2.post(new EventMessages.PlayStateChanged(false));
                loadingView.setVisibility(VISIBLE);
                loadingView.play();
                break;
            case 7: // buffered
                L.d("STATE_BUFFERED");
                loadingView.stop();
                loadingView.setVisibility(GONE);
                break;
            case IjkVideoView.STATE_ERROR:
                EventBus2.post(new EventMessages.PlayStateChanged(false));
                thumbView.setVisibility(VISIBLE);
                loadingView.stop();
                loadingView.setVisibility(GONE);
                break;
            default:
                break;
        }
    }

    public ImageView getThumb() {
        return thumbView;
    }

    public FrameLayout getPlayContainer() {
        return playContainer;
    }

    public GifView getPraiseGif() {
        return praiseGif;
    }

    public PraiseLayout getTopView() {
        return topView;
    }

    private boolean selected = false;
    public void setSelect(boolean selected) {
        this.selected = selected;
    }

    public boolean isPlaying() {
        return mMediaPlayer.isPlaying();
    }

    public int getPlayState() {
        // Returns the state last stored by the base controller, which setPlayState updates through
        // super.
        return mCurrentPlayState;
    }

    /**
     * Only one listener is held; passing null stops notifications.
     */
    public void setStatusListener(PlayStatusListener statusListener) {
        this.statusListener = statusListener;
    }

    public interface PlayStatusListener {
        /**
         * @param state       播放的状态
         * @param curPosition 当前进度
         */
        void queryStatus(int state, long curPosition);
    }
}
