// Stand-in for PLDroidPlayer's PLVideoTextureView (com.pili.pldroid.player, not served): a player that decodes nothing.
package com.pili.pldroid.player.widget;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.pili.pldroid.player.AVOptions;
import com.pili.pldroid.player.PLOnCompletionListener;
import com.pili.pldroid.player.PLOnErrorListener;
import com.pili.pldroid.player.PLOnInfoListener;

import java.util.HashMap;

/**
 * A video view that shows no picture but keeps a player's clock and states: start() reports the
 * first frame rendered (PLOnInfoListener.MEDIA_INFO_VIDEO_RENDERING_START), the position runs
 * while playing, and at the media's length (read from its metadata; 0 when it has none) the
 * player completes, or starts over when looping. A live stream never completes. Media that can't
 * be opened at all is reported to the error listener when playback starts.
 */
public class PLVideoTextureView extends FrameLayout {

    private final Handler handler = new Handler(Looper.getMainLooper());

    private String path;
    private AVOptions options = new AVOptions();
    private boolean looping;
    private boolean playing;
    private boolean rendered;
    private long duration;
    private boolean openFailed;
    private long position;
    private long startedAt;
    private int displayAspectRatio;
    private int displayOrientation;
    private View bufferingIndicator;
    private PLOnInfoListener onInfoListener;
    private PLOnCompletionListener onCompletionListener;
    private PLOnErrorListener onErrorListener;

    private final Runnable renderingStart = new Runnable() {
        @Override
        public void run() {
            rendered = true;
            if (bufferingIndicator != null) {
                bufferingIndicator.setVisibility(GONE);
            }
            if (onInfoListener != null) {
                onInfoListener.onInfo(PLOnInfoListener.MEDIA_INFO_VIDEO_RENDERING_START, 0);
            }
        }
    };

    private final Runnable completion = new Runnable() {
        @Override
        public void run() {
            if (looping) {
                position = 0;
                startedAt = SystemClock.uptimeMillis();
                scheduleCompletion();
                return;
            }
            playing = false;
            position = duration;
            if (onCompletionListener != null) {
                onCompletionListener.onCompletion();
            }
        }
    };

    public PLVideoTextureView(Context context) {
        super(context);
    }

    public PLVideoTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PLVideoTextureView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setAVOptions(AVOptions options) {
        this.options = options == null ? new AVOptions() : options;
    }

    public void setVideoPath(String path) {
        stop();
        this.path = path;
        this.duration = readDuration(path);
        this.openFailed = duration < 0;
        if (openFailed) {
            duration = 0;
        }
    }

    public void start() {
        if (path == null || playing) {
            return;
        }
        if (openFailed) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (onErrorListener != null) {
                        onErrorListener.onError(PLOnErrorListener.ERROR_CODE_OPEN_FAILED);
                    }
                }
            });
            return;
        }
        if (position >= duration && !isLiveStreaming()) {
            position = 0;
        }
        playing = true;
        startedAt = SystemClock.uptimeMillis();
        if (!rendered) {
            if (bufferingIndicator != null) {
                bufferingIndicator.setVisibility(VISIBLE);
            }
            handler.post(renderingStart);
        }
        scheduleCompletion();
    }

    public void pause() {
        if (!playing) {
            return;
        }
        position = getCurrentPosition();
        playing = false;
        handler.removeCallbacks(completion);
    }

    /** Ends playback and lets the media go; a new path is needed to play again. */
    public void stopPlayback() {
        stop();
        path = null;
        duration = 0;
    }

    public boolean isPlaying() {
        return playing;
    }

    public long getDuration() {
        return duration;
    }

    public long getCurrentPosition() {
        if (!playing) {
            return position;
        }
        long now = position + SystemClock.uptimeMillis() - startedAt;
        return isLiveStreaming() ? now : Math.min(now, duration);
    }

    public void setLooping(boolean looping) {
        this.looping = looping;
    }

    /** The view shown while the player waits for its first frame. */
    public void setBufferingIndicator(View bufferingIndicator) {
        this.bufferingIndicator = bufferingIndicator;
    }

    public void setDisplayAspectRatio(int displayAspectRatio) {
        // Only stored here: nothing reads it, since this view draws no picture. In PLDroidPlayer
        // the aspect-ratio mode changes how the video is fitted to the view.
        this.displayAspectRatio = displayAspectRatio;
    }

    public void setDisplayOrientation(int degree) {
        // Only stored and handed back by getDisplayOrientation; unlike PLDroidPlayer, which
        // rotates the shown video by these degrees, nothing here is turned.
        this.displayOrientation = degree;
    }

    public int getDisplayOrientation() {
        return displayOrientation;
    }

    public void setOnInfoListener(PLOnInfoListener listener) {
        this.onInfoListener = listener;
    }

    public void setOnCompletionListener(PLOnCompletionListener listener) {
        this.onCompletionListener = listener;
    }

    public void setOnErrorListener(PLOnErrorListener listener) {
        this.onErrorListener = listener;
    }

    private void stop() {
        handler.removeCallbacks(renderingStart);
        handler.removeCallbacks(completion);
        playing = false;
        rendered = false;
        position = 0;
        if (bufferingIndicator != null) {
            bufferingIndicator.setVisibility(GONE);
        }
    }

    private boolean isLiveStreaming() {
        // This is the only AVOptions key the stub reads. Others, such as "timeout" and
        // "mediacodec", are stored but ignored, whereas PLDroidPlayer applies them.
        return options.getInteger("live-streaming", 0) == 1;
    }

    private void scheduleCompletion() {
        if (isLiveStreaming() || (looping && duration <= 0)) {
            return;
        }
        handler.postDelayed(completion, Math.max(0, duration - position));
    }

    /** The media's length in ms from its metadata: 0 when it has none, -1 when it can't be opened. */
    private static long readDuration(String path) {
        if (path == null) {
            return 0;
        }
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            if (path.startsWith("http://") || path.startsWith("https://")) {
                retriever.setDataSource(path, new HashMap<String, String>());
            } else {
                retriever.setDataSource(path);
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
