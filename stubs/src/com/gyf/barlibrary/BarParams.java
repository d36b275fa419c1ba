// Stand-in for ImmersionBar 2.x (com.gyf.barlibrary): BarParams, written from the project's callers.
package com.gyf.barlibrary;

import android.graphics.Color;
import android.view.View;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * What one ImmersionBar was asked for; init() applies it to the window.
 */
public class BarParams {
    public int statusBarColor = Color.TRANSPARENT;
    public int navigationBarColor = Color.BLACK;
    /** 0: the bar shows statusBarColor, 1: it shows statusBarColorTransform. */
    public float statusBarAlpha = 0f;
    public float navigationBarAlpha = 0f;
    public int statusBarColorTransform = Color.BLACK;
    public boolean fullScreen = false;
    public boolean darkFont = false;
    public boolean navigationBarEnable = true;
    /** Only KitKat (API 19) used it; the windows this runs on ignore it. */
    public boolean navigationBarWithKitkatEnable = true;
    public boolean keyboardEnable = false;
    public int keyboardMode;
    public View titleBarView;
    public View statusBarView;
    /** Views whose background follows the status bar: view to its own transform colour (or null). */
    public Map<View, Integer> viewMap = new LinkedHashMap<>();
}
