/*
 * Returns the absolute path of the app's camera directory under the external storage root, first
 * creating any missing part of the path.
 */
package com.calnelia.framework.utils.camera;

import android.os.Environment;

import java.io.File;

/**
 * 描述:拍照文件的目录
 */
public class FileUtil {

    private static final String CAMERA_DIR = "/dcjr/camera/";

    /**
     * 拍照目录, 不存在时创建; 返回绝对路径
     */
    public static String initPath() {
        // File(parent, child) joins the leading-slash child under the root, so the result is the
        // root followed by /dcjr/camera.
        File dir = new File(Environment.getExternalStorageDirectory(), CAMERA_DIR);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }
}
