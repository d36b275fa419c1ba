// Stand-in for the PLDroid ShortVideo SDK's PLWatermarkSetting (com.qiniu.pili.droid.shortvideo, not served).
package com.qiniu.pili.droid.shortvideo;

/** A picture laid over the video: which, where (fractions of the frame) and how opaque (0-255). */
public class PLWatermarkSetting {

    int resourceId;
    float x;
    float y;
    int alpha = 255;

    public void setResourceId(int resourceId) {
        this.resourceId = resourceId;
    }

    public void setPosition(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public void setAlpha(int alpha) {
        this.alpha = alpha;
    }
}
