/*
 * Reads a server-issued GrayscaleState cached in Hawk under one key. It answers whether every
 * screen, the home page or the other pages should be drawn in black and white. A missing,
 * null-ended or expired state counts as all off, and allGrayscale also makes the home and other
 * checks true. applyGrayscale desaturates a window's decor view, or else a single view, through a
 * hardware layer.
 */
package com.calnelia.framework.widget;

import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.view.View;
import android.view.Window;

import com.orhanobut.hawk.Hawk;

/**
 * 描述:按 GrayscaleState 把界面显示成黑白
 */
public class GrayscaleHelper {

    private static final String KEY = "ModualShowSwitch";

    /**
     * 已缓存开关状态
     */
    public static boolean isGrayscaleSaved() {
        // True as soon as any state is stored, even an expired one or one with every flag false.
        return Hawk.contains(KEY);
    }

    /**
     * 所有界面都灰
     */
    public static boolean isGrayscaleOn() {
        GrayscaleState state = activeState();
        return state != null && state.allGrayscale;
    }

    /**
     * 首页灰
     */
    public static boolean isGrayMode() {
        GrayscaleState state = activeState();
        return state != null && (state.allGrayscale || state.homeGrayscale);
    }

    /**
     * 首页以外的界面灰
     */
    public static boolean isEnabled() {
        GrayscaleState state = activeState();
        return state != null && (state.allGrayscale || state.otherGrayscale);
    }

    /**
     * 把窗口(有窗口时)或控件显示成黑白
     */
    public static void applyGrayscale(Window window, View view) {
        // A non-null window wins, so the whole decor view is greyed and the view argument is
        // ignored.
        View target = window != null ? window.getDecorView() : view;
        if (target == null) {
            return;
        }
        ColorMatrix matrix = new ColorMatrix();
        // Saturation 0 maps every colour to its grey value; the paint's filter takes effect when
        // the hardware layer is composited.
        matrix.setSaturation(0);
        Paint paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(matrix));
        target.setLayerType(View.LAYER_TYPE_HARDWARE, paint);
    }

    /**
     * 未过期的开关状态
     */
    private static GrayscaleState activeState() {
        if (!Hawk.contains(KEY)) {
            return null;
        }
        GrayscaleState state = Hawk.get(KEY);
        if (state == null || state.endTime == null || state.endTime < System.currentTimeMillis()) {
            return null;
        }
        return state;
    }
}
