/*
 * Thin static wrappers over android.util.Log. Most methods write at error level, under the fixed
 * TAG or a given tag; logEvent and both logInfo overloads write at info level. Messages pass
 * through String.valueOf, so a null message is logged as the text "null".
 */
package com.calnelia.framework.log;

import android.util.Log;

/**
 * 描述:统一的日志输出
 */
public class ErrorLogger {

    private static final String TAG = "ErrorLogger";

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void e(String tag, Throwable t) {
        Log.e(tag, String.valueOf(t), t);
    }

    public static void error(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void log(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void logMessage(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    /**
     * 记录来源(对象或名称)上的异常
     */
    public static void logError(Object source, Throwable t) {
        // The Throwable form of Log.e appends the stack trace; the tag comes from tagOf.
        Log.e(tagOf(source), String.valueOf(t), t);
    }

    public static void logException(Object source, Throwable t) {
        logError(source, t);
    }

    public static void error(Object source, Throwable t) {
        logError(source, t);
    }

    public static void log(Object source, Throwable t) {
        logError(source, t);
    }

    public static void logEvent(String event, Object value) {
        Log.i(TAG, event + ": " + value);
    }

    public static void logInfo(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void logInfo(String tag, String format, Object... args) {
        // String.format uses the default locale, and a format that doesn't match args throws
        // IllegalFormatException.
        Log.i(tag, String.format(format, args));
    }

    /**
     * A String source is used as the tag itself, null gives TAG, and any other object gives its
     * class's simple name.
     */
    private static String tagOf(Object source) {
        if (source == null) {
            return TAG;
        }
        return source instanceof String ? (String) source : source.getClass().getSimpleName();
    }
}
