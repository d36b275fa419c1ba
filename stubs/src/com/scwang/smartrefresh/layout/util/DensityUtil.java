// Stand-in for SmartRefreshLayout 1.1 (com.scwang.smartrefresh.layout): DensityUtil, written from the project's callers.
package com.scwang.smartrefresh.layout.util;

import android.content.res.Resources;

public class DensityUtil {

    /** dp to pixels on the device's display. */
    public static int dp2px(float dpValue) {
        return (int) (0.5f + dpValue * Resources.getSystem().getDisplayMetrics().density);
    }
}
