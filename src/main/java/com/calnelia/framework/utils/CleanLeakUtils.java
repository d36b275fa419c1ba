/*
 * Uses reflection to set InputMethodManager's view fields to null when they hold a view whose
 * context is the given activity.
 */
package com.calnelia.framework.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.lang.reflect.Field;

/**
 * 描述:页面销毁时清掉 InputMethodManager 对它的引用, 以免页面泄漏
 */
public class CleanLeakUtils {

    public static void fixInputMethodManagerLeak(Activity activity) {
        if (activity == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        }
        for (String name : new String[]{"mCurRootView", "mServedView", "mNextServedView"}) {
            // A missing or unreachable field is skipped, so one failure doesn't stop the remaining
            // fields from being checked.
            try {
                Field field = InputMethodManager.class.getDeclaredField(name);
                field.setAccessible(true);
                Object value = field.get(imm);
                // Only this activity's views are cleared; a field holding another page's view is
                // left alone.
                if (value instanceof View && ((View) value).getContext() == activity) {
                    field.set(imm, null);
                }
            } catch (Throwable ignored) {
                // 该系统版本没有这个字段
            }
        }
    }
}
