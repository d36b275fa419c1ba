/*
 * Two unrelated static helpers. One returns the external storage root path only while the storage
 * state is MEDIA_MOUNTED, and null otherwise, so callers must check for null. The other closes any
 * Closeable and swallows the failure.
 */
package com.calnelia.framework.utils;

import android.os.Environment;

import java.io.Closeable;

/**
 * 描述:存储目录
 */
public class FileUtils {

    /**
     * 外部存储根目录; 未挂载时为 null
     */
    public static String getSDDir() {
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            return Environment.getExternalStorageDirectory().getAbsolutePath();
        }
        return null;
    }

    /**
     * 关闭流, 忽略关闭时的异常; null 时不做任何事
     */
    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                // Exception is caught rather than only IOException, so runtime errors thrown by
                // close are swallowed as well.
                closeable.close();
            } catch (Exception ignored) {
            }
        }
    }
}
