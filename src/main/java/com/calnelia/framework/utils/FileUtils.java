package com.calnelia.framework.utils;

import android.os.Environment;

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
}
