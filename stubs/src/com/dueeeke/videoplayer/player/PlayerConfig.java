// Stand-in for DKVideoPlayer 2.x's PlayerConfig (com.dueeeke.videoplayer, not served).
package com.dueeeke.videoplayer.player;

/** How an IjkVideoView plays. */
public class PlayerConfig {

    /** Start over at the end instead of completing. */
    final boolean isLooping;
    /** Decode with Android's MediaPlayer rather than ijkplayer. */
    final boolean usingAndroidMediaPlayer;

    private PlayerConfig(Builder builder) {
        this.isLooping = builder.isLooping;
        this.usingAndroidMediaPlayer = builder.usingAndroidMediaPlayer;
    }

    public static class Builder {

        private boolean isLooping;
        private boolean usingAndroidMediaPlayer;

        public Builder setLooping() {
            isLooping = true;
            return this;
        }

        public Builder usingAndroidMediaPlayer() {
            usingAndroidMediaPlayer = true;
            return this;
        }

        public PlayerConfig build() {
            return new PlayerConfig(this);
        }
    }
}
