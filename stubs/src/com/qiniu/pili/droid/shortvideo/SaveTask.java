// Stand-in for the PLDroid ShortVideo SDK's video writers (com.qiniu.pili.droid.shortvideo, not served): the part they share.
package com.qiniu.pili.droid.shortvideo;

import android.os.Handler;
import android.os.Looper;

/**
 * The SDK's encoders run on the device's codecs and GL, which are not rebuilt here: a save writes
 * nothing and reports what the device would, progress to the end then success with the file it
 * was to write; or a failure when there is nothing to write; or, cancelled before it ends,
 * onSaveVideoCanceled. The reports come on the main thread.
 */
class SaveTask {

    /** There is nothing to write from. */
    static final int ERROR_NO_INPUT = -1;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private Runnable pending;
    private PLVideoSaveListener pendingListener;

    /** @return false when a save is already running */
    boolean start(final String destPath, final PLVideoSaveListener listener) {
        if (pending != null) {
            return false;
        }
        pendingListener = listener;
        pending = new Runnable() {
            @Override
            public void run() {
                pending = null;
                pendingListener = null;
                if (listener != null) {
                    listener.onProgressUpdate(1f);
                    listener.onSaveVideoSuccess(destPath);
                }
            }
        };
        handler.post(pending);
        return true;
    }

    void fail(final PLVideoSaveListener listener) {
        if (listener == null) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onSaveVideoFailed(ERROR_NO_INPUT);
            }
        });
    }

    void cancel() {
        if (pending == null) {
            return;
        }
        handler.removeCallbacks(pending);
        pending = null;
        PLVideoSaveListener listener = pendingListener;
        pendingListener = null;
        if (listener != null) {
            listener.onSaveVideoCanceled();
        }
    }
}
