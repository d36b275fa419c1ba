// Stand-in for Umeng U-Share's UMShareAPI (com.umeng.socialize, not served): no platform app is on this phone unless a test puts one there.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

/**
 * Signs in with a platform through its own app. None is installed here, so a sign-in ends as on a
 * phone without that app: the listener hears onStart, then onError; unless a test has put the
 * platform's app on the phone, signed in to an account ({@link #setSignedIn}): then the listener
 * hears onStart, then onComplete with that account's profile.
 */
public class UMShareAPI {

    private static UMShareAPI instance;

    /** Marks U-Share 7.1.0 and later, which Umeng's common SDK (9.3.x and later) looks for as it starts. */
    private static boolean isZyb;

    /** The platforms whose app a test has put on the phone, with the profile of the account signed in. */
    private static final Map<SHARE_MEDIA, Map<String, String>> signedIn = new HashMap<>();

    private UMShareConfig config = new UMShareConfig();

    private UMShareAPI() {
    }

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }

    /**
     * Only a test calls this: the platform's app is on the phone, signed in to the account whose
     * profile (keys as the SDK gives them: uid, unionid, name, iconurl, gender, country, province,
     * city...) is given; null takes the app off again.
     */
    public static synchronized void setSignedIn(SHARE_MEDIA platform, Map<String, String> profile) {
        if (profile == null) {
            signedIn.remove(platform);
        } else {
            signedIn.put(platform, new HashMap<>(profile));
        }
    }

    public void setShareConfig(UMShareConfig config) {
        this.config = config;
    }

    /** Fetches the user's profile from the platform, for signing in; the answer comes on the main thread. */
    public void getPlatformInfo(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        if (listener == null) {
            return;
        }
        final Map<String, String> profile;
        synchronized (UMShareAPI.class) {
            profile = signedIn.containsKey(platform) ? new HashMap<>(signedIn.get(platform)) : null;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onStart(platform);
                if (profile != null) {
                    listener.onComplete(platform, UMAuthListener.ACTION_GET_PROFILE, profile);
                    return;
                }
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
