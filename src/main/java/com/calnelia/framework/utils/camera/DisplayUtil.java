/*
 * Screen size helpers for the camera screen. getScreenMetrics reads the display size in pixels,
 * and getScreenRate builds on it to give height divided by width.
 */
package com.calnelia.framework.utils.camera;

import android.content.Context;
import android.graphics.Point;
import android.util.DisplayMetrics;

/**
 * 描述:拍照界面用到的屏幕尺寸
 */
public class DisplayUtil {

    /**
     * 屏幕宽高(像素)
     */
    public static Point getScreenMetrics(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return new Point(dm.widthPixels, dm.heightPixels);
    }

    /**
     * 屏幕高宽比
     */
    public static float getScreenRate(Context context) {
        Point p = getScreenMetrics(context);
        // Float division: 1080x2160 gives 2.0. A width of zero yields infinity or NaN rather than
        // an exception.
        return (float) p.y / (float) p.x;
    }
}
