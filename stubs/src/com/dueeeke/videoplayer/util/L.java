// Stand-in for DKVideoPlayer 2.x's log util L (com.dueeeke.videoplayer, not served).
package com.dueeeke.videoplayer.util;

import android.util.Log;

public class L {

    private static final String TAG = "DKPlayer";

    public static void d(String msg) {
        Log.d(TAG, msg);
    }
}
