/*
 * Gives one fixed file in the app cache directory, so each camera shot replaces the previous one.
 */
package com.calnelia.dcw.baidu.util;

import android.app.Application;

import java.io.File;

/**
 * 拍照识别的相机缓存文件
 */
public class CameraCacheUtils {

    public static File getCacheFile(Application application) {
        return new File(application.getCacheDir(), "pic.jpg");
    }
}
