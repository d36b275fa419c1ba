/*
 * Static checks on Android connectivity that return false whenever the state cannot be read.
 */
package com.calnelia.framework.http;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.calnelia.framework.log.ErrorLogger;

/**
 * 作用描述:
 * <p>
 * 网络是否存在
 */

public class NetworkUtils {
    /**
     * True only when an active network exists and reports itself connected. A null context, a
     * missing active network or any exception gives false.
     */
    public static boolean isNetworkConnected(Context context) {
        if (null != context) {
            try {
                ConnectivityManager mConnectivityManager = (ConnectivityManager) context
                        .getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo mNetworkInfo = mConnectivityManager
                        .getActiveNetworkInfo();
                if (mNetworkInfo != null) {
                    return mNetworkInfo.isConnected();
                }
            } catch (Exception e) {
                return false;
            }
        }
        return false;
    }

    /**
     * True only when the active network's type is WIFI. A null context throws inside the try, the
     * error is logged, the manager stays null, and false is returned.
     */
    public static boolean isWifiActive(Context context) {
        ConnectivityManager connectivityManager = null;
        try {
            connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        } catch (Exception e) {
            ErrorLogger.logError("NetworkUtils", e);
        }
        if (connectivityManager == null) return false;
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.getType() == ConnectivityManager.TYPE_WIFI;
    }

}
