// Stand-in for DKVideoPlayer 2.x's MediaPlayerControl (com.dueeeke.videoplayer, not served).
package com.dueeeke.videoplayer.controller;

/** What a controller may do with the player it sits on. */
public interface MediaPlayerControl {

    void start();

    void pause();

    long getCurrentPosition();

    boolean isPlaying();
}
