/*
 * Keeps one video view and its controller for the whole app so callers reuse a single player. The
 * nested holder builds the instance on the first call to any static getter, and every later call
 * returns the same objects.
 */
package com.calnelia.dcw.view.main.point.player;

import com.calnelia.dcw.application.DcjrApplication;
import com.calnelia.dcw.widget.short_video.DouYinController;
import com.dueeeke.videoplayer.player.IjkVideoView;
import com.dueeeke.videoplayer.player.PlayerConfig;

public class SharedPlayer {

    private final IjkVideoView videoView;
    private final DouYinController controller;

    public static DouYinController getController() {
        return SingletonHolder.instance.controller;
    }

    public static IjkVideoView getVideoView() {
        return SingletonHolder.instance.videoView;
    }

    public static SharedPlayer getInstance() {
        return SingletonHolder.instance;
    }

    private static class SingletonHolder {
        private static final SharedPlayer instance = new SharedPlayer();
    }

    private SharedPlayer() {
        // Uses the application context, so the view holds no reference to any one screen.
        videoView = new IjkVideoView(DcjrApplication.getContext());
        PlayerConfig mPlayerConfig = new PlayerConfig.Builder()
                .setLooping()
                .usingAndroidMediaPlayer()
                .build();
        videoView.setPlayerConfig(mPlayerConfig);
        controller = new DouYinController(DcjrApplication.getContext());
        videoView.setVideoController(controller);
    }
}
