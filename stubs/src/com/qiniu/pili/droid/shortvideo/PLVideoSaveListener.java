// Stand-in for the PLDroid ShortVideo SDK's PLVideoSaveListener (com.qiniu.pili.droid.shortvideo, not served).
package com.qiniu.pili.droid.shortvideo;

/** Hears how writing a video file goes. */
public interface PLVideoSaveListener {

    void onSaveVideoSuccess(String filePath);

    void onSaveVideoFailed(int errorCode);

    void onSaveVideoCanceled();

    /** @param percentage 0 to 1 */
    void onProgressUpdate(float percentage);
}
