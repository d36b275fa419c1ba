/*
 * Lets an H5 page open a native screen. It turns the page key and parameter into a message record
 * and passes it to MessageJumpHelper on the UI thread.
 */
package com.calnelia.dcw.utils;

import android.app.Activity;

import com.calnelia.dcw.bean.message.SystemMsg;
import com.calnelia.dcw.push.MessageJumpHelper;

/**
 * H5页面请求打开原生页面：页面key与消息中心的跳转类型相同，由MessageJumpHelper按类型跳转
 */
public class JumpPageUtils {

    /**
     * @param pageKey 跳转类型，如 "MESSAGE_SHOP_DETAIL"
     * @param param   目标的id或地址
     */
    public static void jumpToPage(Activity activity, String pageKey, String param) {
        // A null key is ignored; an empty key is passed on.
        if (pageKey == null) {
            return;
        }
        SystemMsg.RecordListBean target = new SystemMsg.RecordListBean();
        target.judgeType = pageKey;
        target.busId = param;
        // The same param fills both busId and url, so one call serves types that take an id and
        // types that take an address.
        target.url = param;
        // runOnUiThread runs the action immediately when already on the UI thread; otherwise it
        // posts the action there.
        activity.runOnUiThread(() -> MessageJumpHelper.getInstance().handleMessage(target));
    }
}
