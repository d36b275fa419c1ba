// Stand-in for Umeng U-Share's UMShareAPI (com.umeng.socialize, not served): no platform app is on this phone.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * Signs in with a platform through its own app. None is installed here, so a sign-in ends as on a
 * phone without that app: the listener hears onStart, then onError.
 */
public class UMShareAPI {

    private static UMShareAPI instance;

    private UMShareConfig config = new UMShareConfig();

    private UMShareAPI() {
    }

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }

    public void setShareConfig(UMShareConfig config) {
        this.config = config;
    }

    /** Fetches the user's profile from the platform, for signing in; the answer comes on the main thread. */
    public void getPlatformInfo(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onStart(platform);
                listener.onError(platform, UMAuthListener.ACTION_GET_PROFILE,
                        new Throwable(platform.getShowWord() + "客户端未安装"));
            }
        });
    }

    /** Takes the platform app's answer back to its request; none was handed out here. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    /** Drops what the activity being destroyed left pending. */
    public void release() {
    }
}
