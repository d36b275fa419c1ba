/*
 * Two stateless helpers for the live pages: one reports whether an active network is connected,
 * the other formats a count of seconds as a zero-padded clock string.
 */
package com.calnelia.dcw.live.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.Locale;

/**
 * 直播页工具: 网络判断与时长格式化
 */
public class TCUtils {

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager and a missing active network both count as offline.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * 秒数格式化为 时:分:秒, 如 3725 为 "01:02:05"
     */
    public static String formattedTime(long second) {
        // Hours are not wrapped at 24 and can exceed two digits, so 360000 seconds gives
        // "100:00:00".
        return String.format(Locale.CHINA, "%02d:%02d:%02d", second / 3600, second % 3600 / 60, second % 60);
    }
}
