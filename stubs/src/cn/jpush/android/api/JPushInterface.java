// Stand-in for the JPush Android SDK's JPushInterface (cn.jpush.android, not served): no push service runs here.
package cn.jpush.android.api;

import android.content.Context;

/**
 * The broadcast actions and extras the app's receiver reads, and the two calls it makes. Nothing is
 * delivered by itself: a test builds an Intent with these actions and extras and sends it to the
 * app's receiver.
 */
public class JPushInterface {

    public static final String ACTION_REGISTRATION_ID = "cn.jpush.android.intent.REGISTRATION";
    public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
    public static final String ACTION_NOTIFICATION_RECEIVED = "cn.jpush.android.intent.NOTIFICATION_RECEIVED";
    public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";

    public static final String EXTRA_REGISTRATION_ID = "cn.jpush.android.REGISTRATION_ID";
    public static final String EXTRA_MESSAGE = "cn.jpush.android.MESSAGE";
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";
    public static final String EXTRA_NOTIFICATION_TITLE = "cn.jpush.android.NOTIFICATION_CONTENT_TITLE";

    /** The id the push server gives a device; with no push server the device is never registered. */
    public static String getRegistrationID(Context context) {
        return "";
    }

    /** Tells the push server a notification was opened; there is no server to tell. */
    public static void reportNotificationOpened(Context context, String msgId, byte romType) {
    }
}
