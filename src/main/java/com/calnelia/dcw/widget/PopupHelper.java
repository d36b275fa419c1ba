/*
 * Builds and shows a PopupWindow from options collected by PopupBuilder. Builder setters write
 * straight into a private PopupHelper, and build() turns them into a PopupWindow, after which the
 * show methods, dismiss and isShowing act on that window. Before build no window exists, so show
 * methods and dismiss do nothing and isShowing returns false.
 */
package com.calnelia.dcw.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

public class PopupHelper {
    private Context context;
    private PopupWindow popupWindow;
    private View contentView;
    /**
     * 0 in width or height means wrap_content; after build both hold the measured content size,
     * which getWidth and getHeight report.
     */
    private int width;
    private int height;
    private boolean focusable = true;
    private boolean outsideTouchable = true;
    private int layoutRes = -1;
    /**
     * -1 in animationStyle, inputMethodMode and softInputMode means unset, and the PopupWindow
     * default is kept.
     */
    private int animationStyle = -1;
    private boolean clippingEnabled = true;
    private boolean ignoreCheekPress = false;
    private int inputMethodMode = -1;
    private int softInputMode = -1;
    private PopupWindow.OnDismissListener dismissListener;
    private View.OnTouchListener touchListener;
    private boolean touchable = true;

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    /**
     * Private so instances come only from PopupBuilder, whose setters write directly into these
     * fields.
     */
    private PopupHelper(Context context) {
        this.context = context;
    }

    /**
     * ignoreCheekPress can only turn the behaviour on; false leaves the window default.
     */
    private void applyOptions(PopupWindow popupWindow) {
        popupWindow.setClippingEnabled(clippingEnabled);
        if (ignoreCheekPress) {
            popupWindow.setIgnoreCheekPress();
        }
        if (inputMethodMode != -1) {
            popupWindow.setInputMethodMode(inputMethodMode);
        }
        if (softInputMode != -1) {
            popupWindow.setSoftInputMode(softInputMode);
        }
        if (dismissListener != null) {
            popupWindow.setOnDismissListener(dismissListener);
        }
        if (touchListener != null) {
            popupWindow.setTouchInterceptor(touchListener);
        }
        popupWindow.setTouchable(touchable);
    }

    private PopupWindow createPopupWindow() {
        // A content view given directly takes precedence; otherwise the layoutRes layout is
        // inflated with no parent.
        if (contentView == null) {
            contentView = LayoutInflater.from(context).inflate(layoutRes, null);
        }
        // Both sizes must be non-zero for a fixed size: setSize(300, 0) gives a wrap_content
        // window in both directions and later replaces width 300 with the measured width.
        if (width != 0 && height != 0) {
            popupWindow = new PopupWindow(contentView, width, height);
        } else {
            popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        if (animationStyle != -1) {
            popupWindow.setAnimationStyle(animationStyle);
        }

        applyOptions(popupWindow);

        popupWindow.setFocusable(focusable);

        // A fully transparent background drawable is set; older PopupWindow releases handle
        // outside touches and back presses only when a background is present.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        popupWindow.setOutsideTouchable(outsideTouchable);

        if (width == 0 || height == 0) {
            // measure(0, 0) passes unspecified specs, so the content reports its natural size
            // unconstrained by a parent.
            popupWindow.getContentView().measure(0, 0);
            width = popupWindow.getContentView().getMeasuredWidth();
            height = popupWindow.getContentView().getMeasuredHeight();
        }
        popupWindow.update();
        return popupWindow;
    }

    public PopupHelper showAsDropDown(View anchor, int xoff, int yoff) {
        if (popupWindow != null) {
            popupWindow.showAsDropDown(anchor, xoff, yoff);
        }
        return this;
    }

    public PopupHelper showAsDropDown(View anchor) {
        if (popupWindow != null) {
            popupWindow.showAsDropDown(anchor);
        }
        return this;
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public PopupHelper showAsDropDown(View anchor, int xoff, int yoff, int gravity) {
        if (popupWindow != null) {
            popupWindow.showAsDropDown(anchor, xoff, yoff, gravity);
        }
        return this;
    }

    /**
     * Any exception from showing is caught and dropped, so this returns the helper whether or not
     * the popup appeared.
     */
    public PopupHelper showAtLocation(View parent, int gravity, int x, int y) {
        try {
            if (popupWindow != null) {
                popupWindow.showAtLocation(parent, gravity, x, y);
            }
        } catch (Exception e) {
        }
        return this;
    }

    public void dismiss() {
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }

    public boolean isShowing() {
        if (popupWindow != null) {
            return popupWindow.isShowing();
        }
        return false;
    }

    public PopupWindow getPopupWindow() {
        if (popupWindow != null) {
            return popupWindow;
        }
        return null;
    }

    public static class PopupBuilder {

        private PopupHelper popup;

        public PopupBuilder(Context context) {
            popup = new PopupHelper(context);
        }

        public PopupBuilder setSize(int mWidth, int mHeight) {
            popup.width = mWidth;
            popup.height = mHeight;
            return this;
        }

        public PopupBuilder setFocusable(boolean focusable) {
            popup.focusable = focusable;
            return this;
        }

        /**
         * setLayoutRes and setContentView clear each other, so the later call decides the content.
         */
        public PopupBuilder setLayoutRes(int layoutResID) {
            popup.layoutRes = layoutResID;
            popup.contentView = null;
            return this;
        }

        public PopupBuilder setContentView(View contentView) {
            popup.contentView = contentView;
            popup.layoutRes = -1;
            return this;
        }

        public PopupBuilder setOutsideTouchable(boolean outsideTouchable) {
            popup.outsideTouchable = outsideTouchable;
            return this;
        }

        public PopupBuilder setAnimationStyle(int animationStyle) {
            popup.animationStyle = animationStyle;
            return this;
        }

        public PopupBuilder setClippingEnabled(boolean enabled) {
            popup.clippingEnabled = enabled;
            return this;
        }

        public PopupBuilder setInputMethodMode(int mode) {
            popup.inputMethodMode = mode;
            return this;
        }

        public PopupBuilder setIgnoreCheekPress(boolean ignoreCheekPress) {
            popup.ignoreCheekPress = ignoreCheekPress;
            return this;
        }

        public PopupBuilder setSoftInputMode(int softInputMode) {
            popup.softInputMode = softInputMode;
            return this;
        }

        public PopupBuilder setTouchable(boolean touchable) {
            popup.touchable = touchable;
            return this;
        }

        public PopupBuilder setOnDismissListener(PopupWindow.OnDismissListener onDismissListener) {
            popup.dismissListener = onDismissListener;
            return this;
        }

        public PopupBuilder setTouchInterceptor(View.OnTouchListener touchInterceptor) {
            popup.touchListener = touchInterceptor;
            return this;
        }

        /**
         * Each build creates a new PopupWindow and replaces the helper's reference; sizes measured
         * on a first build count as fixed on a second one.
         */
        public PopupHelper build() {
            popup.createPopupWindow();
            return popup;
        }
    }

}
