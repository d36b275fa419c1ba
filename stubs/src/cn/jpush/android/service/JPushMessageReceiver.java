// Stand-in for the JPush Android SDK's JPushMessageReceiver (cn.jpush.android, not served).
package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * The SDK's receiver base class. The app's subclass keeps every default callback, so a broadcast
 * reaching it is taken in and nothing follows.
 */
public abstract class JPushMessageReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
