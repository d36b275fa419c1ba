// Stand-in for the PLDroid ShortVideo SDK's PLMicrophoneSetting (com.qiniu.pili.droid.shortvideo, not served).
package com.qiniu.pili.droid.shortvideo;

import android.media.AudioFormat;

public class PLMicrophoneSetting {

    int channelConfig = AudioFormat.CHANNEL_IN_MONO;

    /** AudioFormat.CHANNEL_IN_MONO or CHANNEL_IN_STEREO. */
    public void setChannelConfig(int channelConfig) {
        this.channelConfig = channelConfig;
    }
}
