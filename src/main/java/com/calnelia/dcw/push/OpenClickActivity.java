/*
 * Handles a tap on a push notification. It reads the notification payload from the launching
 * Intent, parses it, opens the home screen with the decoded message, reports the open to JPush and
 * then finishes. The activity shows nothing itself, and every path through handleNotificationClick
 * ends in finish().
 */
package com.calnelia.dcw.push;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnelia.dcw.bean.push.JpushMessage;
import com.google.gson.Gson;

import org.json.JSONObject;

public class OpenClickActivity extends Activity {
    private static final String TAG = "OpenClickActivity";

    private static final String KEY_MSG_ID = "msg_id";
    private static final String KEY_ROM_TYPE = "rom_type";
    private static final String KEY_N_TITLE = "n_title";
    private static final String KEY_N_CONTENT = "n_content";
    private static final String KEY_N_EXTRAS = "n_extras";

    private TextView messageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        handleNotificationClick();
    }

    /**
     * 处理Push通知点击
     */
    private void handleNotificationClick() {
        Log.d(TAG, "用户点击打开了通知");

        String data = null;
        // The payload comes from the Intent's data URI first. The "JMessageExtra" extra is read
        // only when the URI is absent or empty.
        if (getIntent().getData() != null) {
            data = getIntent().getData().toString();
        }
        if (TextUtils.isEmpty(data)) {
            if (getIntent().getExtras() != null) {
                data = getIntent().getExtras().getString("JMessageExtra");
            }
        }

        Log.w(TAG, "msg content is " + data);
        // With no payload there is nothing to route or report, so the activity closes at once.
        if (TextUtils.isEmpty(data)) {
            finish();
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(data);
            String msgId = jsonObject.optString(KEY_MSG_ID);
            // For missing keys, optInt yields 0 and optString yields an empty string. The rom type
            // is narrowed to a byte because the report call takes a byte.
            byte romType = (byte) jsonObject.optInt(KEY_ROM_TYPE);
            String title = jsonObject.optString(KEY_N_TITLE);
            String content = jsonObject.optString(KEY_N_CONTENT);
            String nExtras = jsonObject.optString(KEY_N_EXTRAS);
            Log.e("openclick", "extras=" + nExtras);
            //透传消息 根据业务需要发给指定界面
            JpushMessage jpushMessage = new Gson().fromJson(nExtras, JpushMessage.class);
            Log.e("openclick", jpushMessage == null ? "jpushMessage=null"
                    : "busType="+jpushMessage.getBusType()+",jpushMessage="+jpushMessage.toString());

            // greenChannel makes ARouter skip its interceptors for this navigation.
            ARouter.getInstance()
                    .build("/core/HomeActivity").withSerializable("jpushMessage", jpushMessage)
                    .greenChannel()
                    .navigation();

            // The open is reported only after the navigation call. Any exception earlier in the
            // try block skips the report and just closes the activity.
            JPushInterface.reportNotificationOpened(this, msgId, romType);
            finish();
        } catch (Exception e) {
            Log.w(TAG, "parse notification error");
            finish();
        }
    }

    private String getPlatformName(byte romType) {
        String platform;
        // Maps the rom type to a platform name. Values without a case, such as 7, fall back to
        // "jpush" just like 0 does.
        switch (romType) {
            case 0:
                platform = "jpush";
                break;
            case 1:
                platform = "xiaomi";
                break;
            case 2:
                platform = "huawei";
                break;
            case 3:
                platform = "meizu";
                break;
            case 4:
                platform = "oppo";
                break;
            case 5:
                platform = "vivo";
                break;
            case 6:
                platform = "asus";
                break;
            case 8:
                platform = "fcm";
                break;
            default:
                platform = "jpush";
                break;
        }
        return platform;
    }
}
