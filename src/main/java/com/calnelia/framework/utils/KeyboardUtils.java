/*
 * Shows and hides the soft keyboard through the system InputMethodManager, with each method
 * looking it up from the Activity passed in. Hiding needs a window token, which comes from
 * whichever view currently has focus in that activity.
 */
package com.calnelia.framework.utils;

import android.app.Activity;
import android.content.Context;
import android.os.IBinder;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class KeyboardUtils {

    public static void closeInputMethod(Activity activity) {
        InputMethodManager inputMethodManager = (InputMethodManager) activity
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // isActive() with no argument reports whether any view is active in the input method; when
        // it is false there is nothing to hide, and the null checks below skip windows with no
        // focus or no token.
        boolean isOpen = inputMethodManager.isActive();
        if (isOpen) {
            View currentFocus = activity.getCurrentFocus();
            if (currentFocus != null) {
                IBinder windowToken = currentFocus.getWindowToken();
                if (windowToken != null) {
                    inputMethodManager.hideSoftInputFromWindow(windowToken,
                            InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }
        }
    }

    public static void openInputMethod(Activity activity, EditText editText) {
        InputMethodManager inputMethodManager = (InputMethodManager) activity
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // Two requests in order: showSoftInput for editText, then toggleSoftInput, which inverts
        // whatever keyboard state the first call left.
        inputMethodManager.showSoftInput(editText,
                InputMethodManager.HIDE_NOT_ALWAYS);
        inputMethodManager.toggleSoftInput(InputMethodManager.HIDE_NOT_ALWAYS,
                InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * 隐藏键盘
     */
    public static void hideKeyboard(Activity activity) {
        View view = activity.getCurrentFocus();
        if (view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Flag 0 hides the keyboard however it was shown; with no focused view, the method returns
        // early and leaves the keyboard as is.
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * 显示键盘
     */
    public static void showSoftInputFromWindow(Activity activity, EditText editText) {
        InputMethodManager inputMethodManager = (InputMethodManager) activity
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // Focus is requested first so the keyboard has a view to attach to. showSoftInput leaves
        // the keyboard shown even when it is already visible.
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        inputMethodManager.showSoftInput(editText, 0);
    }

}
