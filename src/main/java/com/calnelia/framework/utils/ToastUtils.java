/*
 * Shows toasts through one shared Toast, created from the application context on first use and
 * then reused. Later calls change its text and duration and show it again, so a new message
 * replaces the current one instead of queuing. Because the object is shared, a centered gravity
 * set by showToast(Context, …) or showToastCenter stays in effect for later calls that do not set
 * gravity themselves.
 */
package com.calnelia.framework.utils;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

public class ToastUtils {

    public static Context mContext;
    private static Toast mToast;
    /**
     * @param duration  持续时间
     */
    public static void showToast(Context context, String text, int duration) {
        if (mToast == null) {
            mToast = Toast.makeText(context.getApplicationContext(), text, duration);
        } else {
            mToast.setText(text);
            mToast.setDuration(duration);
        }
        mToast.setGravity(Gravity.CENTER, 0, 0);
        mToast.show();
    }

    /**
     * Passing an Activity selects this overload over the Context one; it sets no gravity and
     * silently drops any exception from building or showing the toast.
     */
    public static void showToast(Activity context, String text, int duration) {
        try {
            if (mToast == null) {
                mToast = Toast.makeText(context.getApplicationContext(), text, duration);
            } else {
                mToast.setText(text);
                mToast.setDuration(duration);
            }
            mToast.show();
        } catch (Exception e) {

        }
    }

    public static void showToastCenter(Activity context, String text, int duration) {
        if (mToast == null) {
            mToast = Toast.makeText(context.getApplicationContext(), text, duration);
        } else {
            mToast.setText(text);
            mToast.setDuration(duration);
        }
        mToast.setGravity(Gravity.CENTER, 0, 0);
        mToast.show();
    }

    public static void showNormalShort(Context context, String toast) {
        if (mToast == null) {
            mToast = Toast.makeText(context.getApplicationContext(), toast,
                    Toast.LENGTH_SHORT);
        } else {
            mToast.setText(toast);
            mToast.setDuration(Toast.LENGTH_SHORT);
        }
        mToast.show();
    }

    public static void showNormalShort(Context context, int resId) {
        if (mToast == null) {
            mToast = Toast.makeText(context.getApplicationContext(), resId,
                    Toast.LENGTH_SHORT);
        } else {
            // The resource id is resolved to text by the toast itself.
            mToast.setText(resId);
            mToast.setDuration(Toast.LENGTH_SHORT);
        }
        mToast.show();
    }
}
