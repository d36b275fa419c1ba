/*
 * Holds a context and an app id, and in the constructor passes the url and id to downloadApk.
 */
package com.calnelia.dcw.utils;

import android.app.DownloadManager;
import android.content.Context;

public class DownloadUtils {
    private DownloadManager mDownloadManager;
    private long downloadId;
    private Context mContext;
    private String name;
    private String pathStr;

    public DownloadUtils(Context context, String url, String apkId) {
        mContext = context;
        name = apkId;
        downloadApk(url, apkId);
    }

    private void downloadApk(String url, String appName) {
    }
}
