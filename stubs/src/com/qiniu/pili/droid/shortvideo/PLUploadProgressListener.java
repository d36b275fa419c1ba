// Stand-in for the PLDroid ShortVideo SDK's PLUploadProgressListener (com.qiniu.pili.droid.shortvideo, not served).
package com.qiniu.pili.droid.shortvideo;

public interface PLUploadProgressListener {

    /** @param percent 0 to 1 */
    void onUploadProgress(String fileName, double percent);
}
