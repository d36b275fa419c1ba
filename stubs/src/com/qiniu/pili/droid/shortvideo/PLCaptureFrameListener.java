// Stand-in for the PLDroid ShortVideo SDK's PLCaptureFrameListener (com.qiniu.pili.droid.shortvideo, not served).
package com.qiniu.pili.droid.shortvideo;

/** Receives a frame of the camera preview, or null when none could be had. */
public interface PLCaptureFrameListener {

    void onFrameCaptured(PLVideoFrame frame);
}
