// Stand-in for PLDroidPlayer's PLOnInfoListener (com.pili.pldroid.player, not served).
package com.pili.pldroid.player;

public interface PLOnInfoListener {

    /** The first frame of the video is on the screen. */
    int MEDIA_INFO_VIDEO_RENDERING_START = 3;

    void onInfo(int what, int extra);
}
