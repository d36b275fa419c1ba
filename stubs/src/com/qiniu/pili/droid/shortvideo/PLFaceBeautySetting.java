// Stand-in for the PLDroid ShortVideo SDK's PLFaceBeautySetting (com.qiniu.pili.droid.shortvideo, not served).
package com.qiniu.pili.droid.shortvideo;

/** Beauty levels, 0 to 1. */
public class PLFaceBeautySetting {

    final float beautyLevel;
    final float whiten;
    final float redden;

    public PLFaceBeautySetting(float beautyLevel, float whiten, float redden) {
        this.beautyLevel = beautyLevel;
        this.whiten = whiten;
        this.redden = redden;
    }
}
