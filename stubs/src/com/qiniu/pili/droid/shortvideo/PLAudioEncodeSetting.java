// Stand-in for the PLDroid ShortVideo SDK's PLAudioEncodeSetting (com.qiniu.pili.droid.shortvideo, not served).
package com.qiniu.pili.droid.shortvideo;

public class PLAudioEncodeSetting {

    boolean hwCodecEnabled = true;
    int channels = 1;

    public void setHWCodecEnabled(boolean hwCodecEnabled) {
        this.hwCodecEnabled = hwCodecEnabled;
    }

    public void setChannels(int channels) {
        this.channels = channels;
    }
}
