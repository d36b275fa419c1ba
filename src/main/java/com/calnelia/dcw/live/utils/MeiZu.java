/*
 * Detects the vendor system by reading the build display id system property, falling back to
 * Build.DISPLAY, and matching a marker case-insensitively.
 */
package com.calnelia.dcw.live.utils;

import android.os.Build;

/**
 * 魅族 Flyme 系统判断
 */
public class MeiZu {

    public static boolean isMeizuFlymeOS() {
        String display = MIUI.getSystemProperty("ro.build.display.id");
        if (display == null) {
            display = Build.DISPLAY;
        }
        return display != null && display.toLowerCase().contains("flyme");
    }
}
