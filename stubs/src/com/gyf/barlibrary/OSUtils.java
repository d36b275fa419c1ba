// Stand-in for ImmersionBar 2.x (com.gyf.barlibrary): OSUtils, written from the project's callers.
package com.gyf.barlibrary;

import java.lang.reflect.Method;

/**
 * Tells which vendor system the device runs, from its build properties.
 */
public class OSUtils {

    private static final String KEY_EMUI_VERSION_NAME = "ro.build.version.emui";

    /** Huawei EMUI 3.1 (its navigation bar can be hidden by the user). */
    public static boolean isEMUI3_1() {
        String version = getSystemProperty(KEY_EMUI_VERSION_NAME, "");
        return "EmotionUI 3".equals(version) || version.contains("EmotionUI_3.1");
    }

    private static String getSystemProperty(String key, String defaultValue) {
        try {
            Class<?> clz = Class.forName("android.os.SystemProperties");
            Method get = clz.getMethod("get", String.class, String.class);
            return (String) get.invoke(clz, key, defaultValue);
        } catch (Exception e) {
            return defaultValue;
        }
    }
}
