// Stand-in for ImmersionBar 2.x (com.gyf.barlibrary): ImmersionBar, written from the project's callers.
package com.gyf.barlibrary;

import android.app.Activity;
import android.content.res.Resources;
import android.os.Build;
import android.support.annotation.ColorRes;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.ColorUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Lays the activity's content under a coloured (or transparent) status bar. The chained calls
 * collect what is wanted in {@link BarParams}; {@link #init()} sets the window's bar colours and
 * flags, pads the title bar by the status bar's height and sizes the status bar stand-in view.
 * One instance per activity, or per fragment, until destroy().
 */
public class ImmersionBar {

    private static final Map<String, ImmersionBar> sBars = new HashMap<>();
    /** Title bars already padded, so a second init() does not pad them again. */
    private static final Map<View, Boolean> sPaddedTitleBars = new WeakHashMap<>();

    private final Activity mActivity;
    private final Window mWindow;
    private final String mKey;
    private BarParams mBarParams = new BarParams();

    private ImmersionBar(Activity activity, String key) {
        mActivity = activity;
        mWindow = activity.getWindow();
        mKey = key;
    }

    public static ImmersionBar with(Activity activity) {
        return with(activity, activity.toString());
    }

    public static ImmersionBar with(Fragment fragment) {
        return with(fragment.getActivity(), fragment.getActivity().toString() + fragment.toString());
    }

    private static ImmersionBar with(Activity activity, String key) {
        ImmersionBar bar = sBars.get(key);
        if (bar == null) {
            bar = new ImmersionBar(activity, key);
            sBars.put(key, bar);
        }
        return bar;
    }

    private int color(@ColorRes int colorRes) {
        return ContextCompat.getColor(mActivity, colorRes);
    }

    public ImmersionBar transparentStatusBar() {
        mBarParams.statusBarColor = android.graphics.Color.TRANSPARENT;
        return this;
    }

    public ImmersionBar transparentNavigationBar() {
        mBarParams.navigationBarColor = android.graphics.Color.TRANSPARENT;
        mBarParams.fullScreen = true;
        return this;
    }

    public ImmersionBar transparentBar() {
        transparentStatusBar();
        return transparentNavigationBar();
    }

    public ImmersionBar statusBarColor(@ColorRes int statusBarColor) {
        mBarParams.statusBarColor = color(statusBarColor);
        return this;
    }

    public ImmersionBar statusBarColor(@ColorRes int statusBarColor, float alpha) {
        mBarParams.statusBarColor = color(statusBarColor);
        mBarParams.statusBarAlpha = alpha;
        return this;
    }

    public ImmersionBar statusBarColorTransform(@ColorRes int statusBarColorTransform) {
        mBarParams.statusBarColorTransform = color(statusBarColorTransform);
        return this;
    }

    public ImmersionBar statusBarAlpha(float statusAlpha) {
        mBarParams.statusBarAlpha = statusAlpha;
        return this;
    }

    public ImmersionBar barAlpha(float barAlpha) {
        mBarParams.statusBarAlpha = barAlpha;
        mBarParams.navigationBarAlpha = barAlpha;
        return this;
    }

    public ImmersionBar navigationBarColor(@ColorRes int navigationBarColor) {
        mBarParams.navigationBarColor = color(navigationBarColor);
        return this;
    }

    public ImmersionBar navigationBarEnable(boolean navigationBarEnable) {
        mBarParams.navigationBarEnable = navigationBarEnable;
        return this;
    }

    public ImmersionBar navigationBarWithKitkatEnable(boolean navigationBarWithKitkatEnable) {
        mBarParams.navigationBarWithKitkatEnable = navigationBarWithKitkatEnable;
        return this;
    }

    public ImmersionBar statusBarDarkFont(boolean isDarkFont) {
        return statusBarDarkFont(isDarkFont, 0f);
    }

    /**
     * Dark status bar icons; where the system cannot draw them, the bar is darkened by statusAlpha
     * instead so that light icons stay readable.
     */
    public ImmersionBar statusBarDarkFont(boolean isDarkFont, float statusAlpha) {
        mBarParams.darkFont = isDarkFont;
        if (isDarkFont && Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            mBarParams.statusBarAlpha = statusAlpha;
        } else {
            mBarParams.statusBarAlpha = 0f;
        }
        return this;
    }

    /** Content also runs under the navigation bar. */
    public ImmersionBar fullScreen(boolean isFullScreen) {
        mBarParams.fullScreen = isFullScreen;
        return this;
    }

    public ImmersionBar keyboardEnable(boolean enable) {
        return keyboardEnable(enable, WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
    }

    public ImmersionBar keyboardEnable(boolean enable, int keyboardMode) {
        mBarParams.keyboardEnable = enable;
        mBarParams.keyboardMode = keyboardMode;
        return this;
    }

    /** This view (the page's title bar) is pushed down by the status bar's height. */
    public ImmersionBar titleBar(View view) {
        mBarParams.titleBarView = view;
        return this;
    }

    /** This view stands where the status bar is: it gets its height and colour. */
    public ImmersionBar statusBarView(View view) {
        mBarParams.statusBarView = view;
        return this;
    }

    public ImmersionBar statusBarView(int viewId) {
        return statusBarView(mActivity.findViewById(viewId));
    }

    /** The view's background follows the status bar colour, towards statusBarColorTransform. */
    public ImmersionBar addViewSupportTransformColor(View view) {
        mBarParams.viewMap.put(view, null);
        return this;
    }

    /** The view's background follows the status bar colour, towards the given colour. */
    public ImmersionBar addViewSupportTransformColor(View view, @ColorRes int viewColorAfterTransform) {
        mBarParams.viewMap.put(view, color(viewColorAfterTransform));
        return this;
    }

    /** Back to the defaults; views given before are forgotten. */
    public ImmersionBar reset() {
        mBarParams = new BarParams();
        return this;
    }

    public BarParams getBarParams() {
        return mBarParams;
    }

    public void init() {
        BarParams p = mBarParams;
        int statusColor = ColorUtils.blendARGB(p.statusBarColor, p.statusBarColorTransform, p.statusBarAlpha);
        int uiFlags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        mWindow.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        mWindow.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        mWindow.setStatusBarColor(statusColor);
        if (p.navigationBarEnable) {
            if (p.fullScreen) {
                uiFlags |= View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;
            }
            mWindow.setNavigationBarColor(ColorUtils.blendARGB(p.navigationBarColor,
                    android.graphics.Color.BLACK, p.navigationBarAlpha));
        }
        if (p.darkFont && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            uiFlags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        mWindow.getDecorView().setSystemUiVisibility(uiFlags);

        int statusBarHeight = getStatusBarHeight();
        if (p.titleBarView != null && !sPaddedTitleBars.containsKey(p.titleBarView)) {
            sPaddedTitleBars.put(p.titleBarView, Boolean.TRUE);
            View title = p.titleBarView;
            ViewGroup.LayoutParams params = title.getLayoutParams();
            if (params != null && params.height >= 0) {
                params.height += statusBarHeight;
                title.setLayoutParams(params);
            }
            title.setPadding(title.getPaddingLeft(), title.getPaddingTop() + statusBarHeight,
                    title.getPaddingRight(), title.getPaddingBottom());
        }
        if (p.statusBarView != null) {
            ViewGroup.LayoutParams params = p.statusBarView.getLayoutParams();
            if (params != null) {
                params.height = statusBarHeight;
                p.statusBarView.setLayoutParams(params);
            }
            p.statusBarView.setBackgroundColor(statusColor);
        }
        for (Map.Entry<View, Integer> entry : p.viewMap.entrySet()) {
            int to = entry.getValue() != null ? entry.getValue() : p.statusBarColorTransform;
            entry.getKey().setBackgroundColor(ColorUtils.blendARGB(p.statusBarColor, to, p.statusBarAlpha));
        }
        if (p.keyboardEnable) {
            mWindow.setSoftInputMode(p.keyboardMode);
        }
    }

    private int getStatusBarHeight() {
        Resources resources = mActivity.getResources();
        int id = resources.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }

    /** Forgets this activity's (or fragment's) bar. */
    public void destroy() {
        sBars.remove(mKey);
    }
}
