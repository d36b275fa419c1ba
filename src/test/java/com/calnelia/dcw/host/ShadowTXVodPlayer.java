/*
 * A Robolectric shadow that imitates a VOD player with a clock built from
 * SystemClock.uptimeMillis. startPlay checks the address, resets any earlier play and reads the
 * media length. It then posts the prepared event and, with auto play, resume and the begin event.
 * resume posts the tick Runnable, which reports progress on the main looper until the position
 * reaches the length. pause, seek and stopPlay change the same clock fields that position() reads.
 */
package com.calnelia.dcw.host;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.tencent.rtmp.ITXVodPlayListener;
import com.tencent.rtmp.TXLiveConstants;
import com.tencent.rtmp.TXVodPlayConfig;
import com.tencent.rtmp.TXVodPlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

import java.util.HashMap;

/**
 * The host's part for LiteAV's VOD player (TXVodPlayer, whose decoder is native): on a device it
 * plays the file; here it shows nothing but keeps a player's clock and reports as the SDK does:
 * PLAY_EVT_VOD_PLAY_PREPARED and PLAY_EVT_PLAY_BEGIN when started (auto play), then
 * PLAY_EVT_PLAY_PROGRESS every second (progress and duration in seconds), PLAY_EVT_PLAY_END at
 * the media's length (read as the device reads the file's header; 0 when unknown). Addresses
 * that are not http(s) or file are refused (-1).
 */
@Implements(TXVodPlayer.class)
public class ShadowTXVodPlayer {
    /**
     * Events run on the main looper, so listeners receive them only when the test lets that looper
     * run.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * The real player object, passed to the listener as the event's source.
     */
    @RealObject
    private TXVodPlayer self;
    private ITXVodPlayListener listener;
    private boolean autoPlay = true;
    private String url;
    private boolean playing;
    /**
     * While playing, the position is positionMs plus the uptime elapsed since startedAt. While
     * paused, positionMs alone is the position.
     */
    private long durationMs;
    private long positionMs;
    private long startedAt;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (!playing) {
                return;
            }
            long now = position();
            // A length of 0, for unknown media, ends play on the very first tick.
            if (now >= durationMs) {
                positionMs = durationMs;
                playing = false;
                event(TXLiveConstants.PLAY_EVT_PLAY_END, null);
                return;
            }
            Bundle progress = new Bundle();
            // Seconds are truncated. For example, 2500 ms reports 2 s progress and 2500 in the ms
            // key.
            progress.putInt(TXLiveConstants.EVT_PLAY_PROGRESS, (int) (now / 1000));
            progress.putInt(TXLiveConstants.EVT_PLAY_DURATION, (int) (durationMs / 1000));
            progress.putInt(TXLiveConstants.EVT_PLAY_PROGRESS_MS, (int) now);
            progress.putInt(TXLiveConstants.EVT_PLAY_DURATION_MS, (int) durationMs);
            event(TXLiveConstants.PLAY_EVT_PLAY_PROGRESS, progress);
            // The delay shrinks to land on the end. For example, with a length of 2500 and a
            // position of 2000, the next tick comes after 500 ms and reports PLAY_EVT_PLAY_END.
            handler.postDelayed(this, Math.min(1000, durationMs - now));
        }
    };

    @Implementation
    protected void __constructor__(Context context) {
    }

    @Implementation
    protected void setConfig(TXVodPlayConfig config) {
    }

    @Implementation
    protected void setPlayerView(TXCloudVideoView view) {
    }

    @Implementation
    protected void setVodListener(ITXVodPlayListener listener) {
        this.listener = listener;
    }

    @Implementation
    protected void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    @Implementation
    protected void setRenderMode(int mode) {
    }

    @Implementation
    protected void setRenderRotation(int rotation) {
    }

    @Implementation
    protected int startPlay(String url) {
        if (url == null || !(url.startsWith("http://") || url.startsWith("https://") || url.startsWith("/") || url.startsWith("file://"))) {
            return -1;
        }
        // Clears the pending events, the tick and the previous address before the new play begins.
        stopPlay(true);
        this.url = url;
        durationMs = readDuration(url);
        positionMs = 0;
        // Posted, so the events arrive after startPlay has returned 0.
        handler.post(() -> {
            event(TXLiveConstants.PLAY_EVT_VOD_PLAY_PREPARED, null);
            if (autoPlay) {
                // resume runs before the begin event, so isPlaying is already true when the
                // listener hears it.
                resume();
                event(TXLiveConstants.PLAY_EVT_PLAY_BEGIN, null);
            }
        });
        return 0;
    }

    @Implementation
    protected int stopPlay(boolean clearLastFrame) {
        handler.removeCallbacksAndMessages(null);
        playing = false;
        url = null;
        positionMs = 0;
        return 0;
    }

    @Implementation
    protected boolean isPlaying() {
        return playing;
    }

    @Implementation
    protected void pause() {
        if (playing) {
            // The position is frozen before playing is cleared, because position() reads playing.
            positionMs = position();
            playing = false;
            handler.removeCallbacks(tick);
        }
    }

    @Implementation
    protected void resume() {
        if (url != null && !playing) {
            playing = true;
            startedAt = SystemClock.uptimeMillis();
            // Removing the tick first keeps a single tick chain running.
            handler.removeCallbacks(tick);
            handler.post(tick);
        }
    }

    @Implementation
    protected void seek(int seconds) {
        // Clamped to the length. For example, seek(90) on a 60000 ms file gives 60000. The pending
        // tick is not rescheduled; it reads the new position when it next runs.
        positionMs = Math.max(0, Math.min(durationMs, seconds * 1000L));
        startedAt = SystemClock.uptimeMillis();
    }

    @Implementation
    protected float getCurrentPlaybackTime() {
        return position() / 1000f;
    }

    @Implementation
    protected float getDuration() {
        return durationMs / 1000f;
    }

    private long position() {
        return playing ? Math.min(durationMs, positionMs + SystemClock.uptimeMillis() - startedAt) : positionMs;
    }

    private void event(int event, Bundle bundle) {
        if (listener != null) {
            // A null bundle becomes an empty one, so listeners never get null.
            listener.onPlayEvent(self, event, bundle == null ? new Bundle() : bundle);
        }
    }

    /** The media's length in ms from its metadata: 0 when it has none. */
    private static long readDuration(String url) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            // The "http" prefix also covers https, which use the overload that takes request
            // headers.
            if (url.startsWith("http")) {
                retriever.setDataSource(url, new HashMap<String, String>());
            } else {
                retriever.setDataSource(url);
            }
            String value = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            // A value that fails to parse throws NumberFormatException, which the catch below
            // turns into 0.
            return value == null ? 0 : Long.parseLong(value);
        } catch (RuntimeException e) {
            return 0;
        } finally {
            try {
                // A failure while releasing is ignored, so it cannot replace the length already
                // returned.
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }
}
