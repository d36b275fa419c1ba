/*
 * Receives JPush broadcasts and branches on the Intent action. Every broadcast is first logged
 * with the current registration id. Notification opens are parsed and handed to MessageJumpHelper
 * for routing, custom messages are logged, and received notifications and new registration ids are
 * logged as events. Any action other than the four checked stops after the first log.
 */
package com.calnelia.dcw.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.jpush.android.api.JPushInterface;

import com.calnelia.dcw.bean.push.JpushMessage;
import com.calnelia.framework.log.ErrorLogger;
import com.google.gson.Gson;

public class PushReceiver extends BroadcastReceiver {
    private static final String TAG = "PushReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        Bundle extras = intent.getExtras();
        ErrorLogger.logInfo(TAG, "PUSH ON RECEIVE " + "： " + JPushInterface.getRegistrationID(context));
        if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(action)) {
            //通知
            ErrorLogger.logEvent("ACTION_NOTIFICATION_RECEIVED", action);
        } else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(action)) {
            //通知被点击
            ErrorLogger.logEvent("ACTION_NOTIFICATION_OPENED", action);
            handleNotificationOpened(extras);
        } else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(action)) {
            //消息到达
            ErrorLogger.logEvent("ACTION_MESSAGE_RECEIVED", action);
            handleMessage(intent, extras);
        } else if (JPushInterface.ACTION_REGISTRATION_ID.equals(action)) {
            //注册RegistrationID
            ErrorLogger.logEvent("ACTION_REGISTRATION_ID", extras.getString(JPushInterface.EXTRA_REGISTRATION_ID));
        }
    }

    private void handleNotificationOpened(Bundle extras) {
        try {
            //打开以后去哪儿页面
            String pushMessageString = extras.getString(JPushInterface.EXTRA_EXTRA);
            String title = extras.getString(JPushInterface.EXTRA_NOTIFICATION_TITLE);
            ErrorLogger.logInfo(TAG, "receive open:" + "%s", pushMessageString);
            // EXTRA_EXTRA holds the notification's JSON extras, which are decoded into
            // JpushMessage so that MessageJumpHelper can decide where to go. Any exception,
            // including one from a malformed payload, is printed and dropped, so it never escapes
            // onReceive.
            JpushMessage jpushMessage = new Gson().fromJson(pushMessageString, JpushMessage.class);
            MessageJumpHelper.getInstance().handleMessage(jpushMessage);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void handleMessage(Intent intent, Bundle extras) {
        try {
            // Custom messages are only logged; nothing is shown or routed.
            ErrorLogger.logInfo(TAG, "receive message:" + "%s", extras.getString(JPushInterface.EXTRA_MESSAGE));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
