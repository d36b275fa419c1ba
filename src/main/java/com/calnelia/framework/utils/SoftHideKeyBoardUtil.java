/*
 * Keeps input fields visible when the soft keyboard opens over an activity drawn under a
 * transparent status bar, by resizing the first child of the activity's content frame.
 * Construction reads the status bar height once, then registers a global layout listener on that
 * child. On each layout pass the listener measures the window's visible display frame; only when
 * that height changes does it derive a keyboard height and write a new height into the child's
 * FrameLayout params through setHeight. The navigation-bar and width helpers are not reached from
 * the constructor or the listener.
 */
package com.calnelia.framework.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.FrameLayout;

/**
 * 主要解决在全屏式全透明（沉浸式）状态栏显示下，输入框被键盘遮挡问题
 */

public class SoftHideKeyBoardUtil {

    private static final String NAV_BAR_HEIGHT_RES_NAME = "navigation_bar_height";
    private static final String NAV_BAR_WIDTH_RES_NAME = "navigation_bar_width";
    private static final String STATUS_BAR_HEIGHT_RES_NAME = "status_bar_height";
    /**
     * Read once in the constructor and added back to the shrunken height on API 19 and above.
     */
    private int barStatusHeight = 0;//状态栏的高度

    /**
     * The activity must already have called setContentView, because the constructor reads child 0
     * of the content frame and its layout params. The instance is not returned; the listener it
     * registers is what keeps it reachable.
     */
    public static void assistActivity(Activity activity) {
        new SoftHideKeyBoardUtil(activity);
    }

    private View mContentView;

    private SoftHideKeyBoardUtil(Activity activity) {
        barStatusHeight = getStatusBarHeight(activity);
        final FrameLayout content = (FrameLayout) activity.findViewById(android.R.id.content);
        mContentView = content.getChildAt(0);
        mFrameLayoutParams = (FrameLayout.LayoutParams) mContentView.getLayoutParams();
        mContentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                View rootView = content.getRootView();
                int rootInvisibleHeight = rootView.getHeight();
                int contentHeight = content.getHeight();
                int usableHeight = computeUsableHeight();
                // lastUsableHeight starts at 0, so the first pass always acts; later passes with
                // an unchanged visible height do nothing, including the ones triggered by
                // setHeight's own requestLayout.
                if (usableHeight != lastUsableHeight) {
                    lastUsableHeight = usableHeight;

                    // Whatever the visible frame lacks compared with the content frame counts as
                    // keyboard, e.g. 1920 - 1100 = 820.
                    int keyboardHeight = contentHeight - usableHeight;
                    // In multi-window mode any positive difference shrinks the view, with no size
                    // threshold and no status bar added back.
                    if (Build.VERSION.SDK_INT >= 24 && activity.isInMultiWindowMode()) {
                        if (keyboardHeight > 0) {
                            setHeight(contentHeight - keyboardHeight);
                        } else {
                            setHeight(-1);
                        }
                    } else if (keyboardHeight > contentHeight / 4) {
                        if (Build.VERSION.SDK_INT >= 19) {
                            // Example: 1920 - 820 + 72 = 1172 pixels when the status bar is 72
                            // pixels.
                            setHeight(contentHeight - keyboardHeight + barStatusHeight);
                        } else {
                            setHeight(contentHeight - keyboardHeight);
                        }
                    } else {
                        // -1 is MATCH_PARENT, so the child fills the content frame again once the
                        // keyboard is gone.
                        setHeight(-1);
                    }
                }
            }


        });

    }

    private void setHeight(int height) {
        // Skipping an unchanged height avoids a needless layout request.
        if (mFrameLayoutParams.height != height) {
            mFrameLayoutParams.height = height;
            mContentView.requestLayout();
        }
    }

    private FrameLayout.LayoutParams mFrameLayoutParams;

    private int lastUsableHeight = 0;
    private int lastUsableWidth = 0;

    private int computeUsableHeight() {
        Rect r = new Rect();
        mContentView.getWindowVisibleDisplayFrame(r);
        // The visible frame is the window area not covered by system decorations or the keyboard,
        // in screen coordinates.
        return (r.bottom - r.top);
    }

    private int computeUsableWidth() {
        Rect r = new Rect();
        mContentView.getWindowVisibleDisplayFrame(r);
        return (r.right - r.left);
    }


    /**
     * 获取状态栏的高度
     */
    private static int getStatusBarHeight(Activity activity) {
        return getBarHeight(activity, STATUS_BAR_HEIGHT_RES_NAME);
    }

    /**
     * 获取导航栏的高度
     *
     * @return 导航栏高度，如果为0则说明没有导航栏
     */
    private static int getNavigationBarHeight(Activity activity) {
        // Stays 0 when hasNavBar finds no gap between the real and usable display sizes.
        int navHeight = 0;
        if (hasNavBar(activity)) {
            navHeight = getBarHeight(activity, NAV_BAR_HEIGHT_RES_NAME);
        }

        return navHeight;
    }

    /**
     * 获取导航栏的宽度
     *
     * @return 导航栏宽度，如果为0则说明没有导航栏
     */
    private static int getNavigationBarWidth(Activity activity) {
        int navWidth = 0;
        if (hasNavBar(activity)) {
            navWidth = getBarHeight(activity, NAV_BAR_WIDTH_RES_NAME);
        }
        return navWidth;
    }

    private static int getBarHeight(Context context, String resName) {
        // Looks the dimension up by name among the framework's own resources; if the name is
        // absent the id is 0 and getDimensionPixelSize throws Resources.NotFoundException.
        int resourceId = context.getResources().getIdentifier(resName, "dimen", "android");
        return context.getResources().getDimensionPixelSize(resourceId);
    }

    private static boolean hasNavBar(Activity activity) {
        WindowManager wm = activity.getWindowManager();
        Display d = wm.getDefaultDisplay();

        DisplayMetrics realDisplayMetrics = new DisplayMetrics();
        // Below KitKat the real metrics are never filled, so both real sizes stay 0, the
        // differences are negative and the method returns false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            d.getRealMetrics(realDisplayMetrics);
        }

        int realHeight = realDisplayMetrics.heightPixels;
        int realWidth = realDisplayMetrics.widthPixels;

        DisplayMetrics displayMetrics = new DisplayMetrics();
        d.getMetrics(displayMetrics);

        int displayHeight = displayMetrics.heightPixels;
        int displayWidth = displayMetrics.widthPixels;

        // A navigation bar is inferred when the full display is wider or taller than the area the
        // app is given.
        return (realWidth - displayWidth) > 0 || (realHeight - displayHeight) > 0;
    }

}
