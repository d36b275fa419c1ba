// Stand-in for the PLDroid ShortVideo SDK's PLShortVideoTrimmer (com.qiniu.pili.droid.shortvideo, not served): encodes nothing.
package com.qiniu.pili.droid.shortvideo;

import android.content.Context;

/** Cuts a time range out of a video into another file (see SaveTask). */
public class PLShortVideoTrimmer {

    public enum TRIM_MODE {
        ACCURATE
    }

    private final String srcPath;
    private final String destPath;
    private final SaveTask task = new SaveTask();

    public PLShortVideoTrimmer(Context context, String srcPath, String destPath) {
        this.srcPath = srcPath;
        this.destPath = destPath;
    }

    public void trim(long beginMs, long endMs, TRIM_MODE mode, PLVideoSaveListener listener) {
        if (srcPath == null || endMs <= beginMs) {
            task.fail(listener);
            return;
        }
        task.start(destPath, SaveTask.copyOf(srcPath), listener);
    }

    public void cancelTrim() {
        task.cancel();
    }

    /** Frees the trimmer; a running trim is cancelled. */
    public void destroy() {
        task.cancel();
    }
}
