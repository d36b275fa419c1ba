/*
 * Reads the context's current display metrics: width and height in pixels, and the density factor.
 * Each call reads them fresh and nothing is cached.
 */
package com.calnelia.framework.utils;

import android.content.Context;

/**
 * 描述:屏幕尺寸
 */
public class ScreenUtils {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static float getScreenScale(Context context) {
        return context.getResources().getDisplayMetrics().density;
    }
}
