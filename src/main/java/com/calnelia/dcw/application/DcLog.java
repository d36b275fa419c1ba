package com.calnelia.dcw.application;

import android.util.Log;

/**
 * The app's log: one line per call in logcat, under the caller's tag.
 */
public class DcLog {

    public static void logInfo(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void log(String tag, String msg) {
        Log.d(tag, msg);
    }
}
