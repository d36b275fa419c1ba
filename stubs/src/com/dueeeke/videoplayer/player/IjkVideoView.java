// Stand-in for DKVideoPlayer 2.x's IjkVideoView (com.dueeeke.videoplayer, not served): a player that decodes nothing.
package com.dueeeke.videoplayer.player;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.dueeeke.videoplayer.controller.BaseVideoController;
import com.dueeeke.videoplayer.controller.MediaPlayerControl;

import java.util.HashMap;

/**
 * A video view that shows no picture but keeps a player's clock and tells its controller each
 * state: start() goes preparing, prepared, playing; the position runs while playing; at the
 * media's length (read from its metadata; 0 when it has none) it completes, or starts over when
 * the config loops. Media that can't be opened ends in the error state.
 */
public class IjkVideoView extends FrameLayout implements MediaPlayerControl {

    public static final int STATE_ERROR = -1;
    public static final int STATE_IDLE = 0;
    public static final int STATE_PREPARING = 1;
    public static final int STATE_PREPARED = 2;
    public static final int STATE_PLAYING = 3;
    public static final int STATE_PAUSED = 4;
    public static final int STATE_PLAYBACK_COMPLETED = 5;

    private final Handler handler = new Handler(Looper.getMainLooper());

    private PlayerConfig playerConfig = new PlayerConfig.Builder().build();
    private BaseVideoController controller;
    private String url;
    private int screenScale;
    private int state = STATE_IDLE;
    private long duration;
    private long position;
    private long startedAt;

    private final Runnable prepared = new Runnable() {
        @Override
        public void run() {
            long length = readDuration(url);
            if (length < 0) {
                setState(STATE_ERROR);
                return;
            }
            duration = length;
            setState(STATE_PREPARED);
            play();
        }
    };

    private final Runnable completion = new Runnable() {
        @Override
        public void run() {
            if (playerConfig.isLooping) {
                position = 0;
                startedAt = SystemClock.uptimeMillis();
                scheduleCompletion();
                return;
            }
            position = duration;
            setState(STATE_PLAYBACK_COMPLETED);
        }
    };

    public IjkVideoView(Context context) {
        super(context);
    }

    public void setPlayerConfig(PlayerConfig playerConfig) {
        this.playerConfig = playerConfig;
    }

    /** Puts the controller over the video, in place of any earlier one. */
    public void setVideoController(BaseVideoController controller) {
        if (this.controller != null) {
            removeView(this.controller);
        }
        this.controller = controller;
        if (controller != null) {
            controller.setMediaPlayer(this);
            if (controller.getParent() != null) {
                ((ViewGroup) controller.getParent()).removeView(controller);
            }
            addView(controller, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            controller.setPlayState(state);
        }
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setScreenScale(int screenScale) {
        this.screenScale = screenScale;
    }

    /** Starts from the beginning, or goes on when paused. */
    @Override
    public void start() {
        if (state == STATE_PAUSED) {
            resume();
            return;
        }
        if (url == null || state == STATE_PREPARING || state == STATE_PREPARED || state == STATE_PLAYING) {
            return;
        }
        position = 0;
        setState(STATE_PREPARING);
        handler.post(prepared);
    }

    @Override
    public void pause() {
        if (state != STATE_PLAYING) {
            return;
        }
        position = getCurrentPosition();
        handler.removeCallbacks(completion);
        setState(STATE_PAUSED);
    }

    public void resume() {
        if (state != STATE_PAUSED) {
            return;
        }
        play();
    }

    /** Ends playback and lets the media go; start() prepares it again. */
    public void release() {
        handler.removeCallbacks(prepared);
        handler.removeCallbacks(completion);
        position = 0;
        duration = 0;
        setState(STATE_IDLE);
    }

    @Override
    public boolean isPlaying() {
        return state == STATE_PLAYING;
    }

    public int getDuration() {
        return (int) duration;
    }

    @Override
    public long getCurrentPosition() {
        if (state != STATE_PLAYING) {
            return position;
        }
        return Math.min(duration, position + SystemClock.uptimeMillis() - startedAt);
    }

    private void play() {
        startedAt = SystemClock.uptimeMillis();
        setState(STATE_PLAYING);
        scheduleCompletion();
    }

    private void scheduleCompletion() {
        if (playerConfig.isLooping && duration <= 0) {
            return;
        }
        handler.postDelayed(completion, Math.max(0, duration - position));
    }

    private void setState(int state) {
        this.state = state;
        if (controller != null) {
            controller.setPlayState(state);
        }
    }

    /** The media's length in ms from its metadata: 0 when it has none, -1 when it can't be opened. */
    private static long readDuration(String url) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            if (url.startsWith("http://") || url.startsWith("https://")) {
                retriever.setDataSource(url, new HashMap<String, String>());
            } else {
                retriever.setDataSource(url);
            }
            String value = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return value == null ? 0 : Long.parseLong(value);
        } catch (RuntimeException e) {
            return -1;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }
}
