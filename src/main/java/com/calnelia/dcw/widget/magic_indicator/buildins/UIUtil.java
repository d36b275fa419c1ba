/*
 * Converts dp to pixels and reads the screen width, both from the display metrics.
 */
package com.calnelia.dcw.widget.magic_indicator.buildins;

import android.content.Context;

public final class UIUtil {

    public static int dip2px(Context context, double dpValue) {
        float density = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds positive values, for example 3 dp at density 1.5
        // gives 5 px.
        return (int) (dpValue * density + 0.5);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
