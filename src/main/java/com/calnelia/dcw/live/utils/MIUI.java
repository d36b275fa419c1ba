/*
 * Detects MIUI through a system property read by reflection, and opens that system's permission
 * editor for this app, falling back to the app's details settings page.
 */
package com.calnelia.dcw.live.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.text.TextUtils;

/**
 * 小米 MIUI 系统判断及悬浮窗权限设置页跳转
 */
public class MIUI {

    /**
     * 是否为 MIUI 系统
     */
    public static boolean rom() {
        // A failed reflective read returns null, which counts as empty, so any error reports
        // false.
        return !TextUtils.isEmpty(getSystemProperty("ro.miui.ui.version.name"));
    }

    /**
     * 打开 MIUI 的应用权限编辑页, 不支持时打开应用详情页
     */
    public static void req(Activity activity, int requestCode) {
        Intent intent = new Intent("miui.intent.action.APP_PERM_EDITOR");
        intent.putExtra("extra_pkgname", activity.getPackageName());
        // resolveActivity returns null when no installed activity handles the MIUI action, and in
        // that case the standard app details page is used instead.
        if (intent.resolveActivity(activity.getPackageManager()) == null) {
            intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + activity.getPackageName()));
        }
        activity.startActivityForResult(intent, requestCode);
    }

    static String getSystemProperty(String key) {
        try {
            Class<?> clazz = Class.forName("android.os.SystemProperties");
            return (String) clazz.getMethod("get", String.class).invoke(null, key);
        } catch (Exception e) {
            return null;
        }
    }
}
