/*
 * Listens on EventBus for notification-open events and hands each payload to MessageJumpHelper.
 * receiveMessageOpen runs on the main thread, parses the event's JSON content with Gson into a
 * JpushMessage and passes it to handleMessage. One shared instance comes from getInstance, and
 * events reach it only between register and unregister.
 */
package com.calnelia.dcw.push;

import android.content.Context;

import com.calnelia.dcw.bean.push.JpushMessage;
import com.calnelia.framework.event.BaseEventSubscriber;
import com.calnelia.framework.event.EventMessages;
import com.google.gson.Gson;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;

/**
 * 推送事件处理类
 */

public class PushService extends BaseEventSubscriber {

    private static final String TAG = "PushService";
    private static PushService instance = null;
    private Context context;
    private EventMessages.OpenMessageEvent pendingEvent;

    private PushService() {
    }

    public PushService(Context context) {
        this.context = context;
    }

    /**
     * The context from the first call is kept; contexts passed on later calls are ignored.
     */
    public static PushService getInstance(Context context) {
        if (instance == null) {
            synchronized (PushService.class) {
                if (instance == null) {
                    instance = new PushService(context);
                }
            }
        }
        return instance;
    }

    @Override
    public void register() {
        super.register();
    }

    @Override
    public void unregister() {
        super.unregister();
    }


    public void handlePushEvent(EventMessages.OpenMessageEvent pushEvent) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveMessage(EventMessages.ReceiveMessageEvent receiveMessageEvent) {

    }

    /**
     * 通知发送过来的数据处理
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveMessageOpen(EventMessages.OpenMessageEvent openMessageEvent) throws JSONException {

        // Gson returns null for null content, and handleMessage then does nothing.
        JpushMessage jpushMessage = new Gson().fromJson(openMessageEvent.content, JpushMessage.class);
        MessageJumpHelper.getInstance().handleMessage(jpushMessage);
    }
}
