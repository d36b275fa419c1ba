/*
 * Converts dp to whole pixels with the display density, rounding positive results to the nearest
 * pixel, e.g. 10dp at density 1.5 gives 15.
 */
package com.calnelia.dcw.widget.verticalSort.utils;

import android.content.Context;

public class DensityUtil {

    /**
     * dp转px
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
