package com.calnelia.dcw.host;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.tencent.rtmp.ITXLivePlayListener;
import com.tencent.rtmp.TXLiveConstants;
import com.tencent.rtmp.TXLivePlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The host's part for LiteAV's live player (TXLivePlayer, whose decoder is native): on a device
 * it pulls and shows the stream; here it shows nothing but answers as the SDK does: a pull
 * address of the play type's scheme (rtmp:// for RTMP, http(s)://...flv for FLV) starts (0) and
 * reports PLAY_EVT_PLAY_BEGIN; any other address is refused (-1). A live stream never ends by
 * itself. {@link #playing()} tells which address the device plays now.
 */
@Implements(TXLivePlayer.class)
public class ShadowTXLivePlayer {
    private static String playingUrl;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private ITXLivePlayListener listener;
    private String url;
    private boolean playing;

    /** The pull address the device plays now, or null. */
    public static String playing() {
        return playingUrl;
    }

    @Implementation
    protected void __constructor__(Context context) {
        playingUrl = null;
    }

    @Implementation
    protected void setPlayListener(ITXLivePlayListener listener) {
        this.listener = listener;
    }

    @Implementation
    protected void setPlayerView(TXCloudVideoView view) {
    }

    @Implementation
    protected int startPlay(String url, int type) {
        boolean valid = url != null && (type == TXLivePlayer.PLAY_TYPE_LIVE_RTMP || type == TXLivePlayer.PLAY_TYPE_LIVE_RTMP_ACC
                ? url.startsWith("rtmp://")
                : (url.startsWith("http://") || url.startsWith("https://")) && url.contains(".flv"));
        if (!valid) {
            return -1;
        }
        this.url = url;
        playing = true;
        playingUrl = url;
        handler.post(() -> event(TXLiveConstants.PLAY_EVT_PLAY_BEGIN, "视频播放开始"));
        return 0;
    }

    @Implementation
    protected int stopPlay(boolean clearLastFrame) {
        handler.removeCallbacksAndMessages(null);
        if (url != null && url.equals(playingUrl)) {
            playingUrl = null;
        }
        playing = false;
        url = null;
        return 0;
    }

    @Implementation
    protected boolean isPlaying() {
        return playing;
    }

    @Implementation
    protected void pause() {
        playing = false;
    }

    @Implementation
    protected void resume() {
        playing = url != null;
    }

    private void event(int event, String description) {
        if (listener != null && playing) {
            Bundle bundle = new Bundle();
            bundle.putString(TXLiveConstants.EVT_DESCRIPTION, description);
            listener.onPlayEvent(event, bundle);
        }
    }
}
