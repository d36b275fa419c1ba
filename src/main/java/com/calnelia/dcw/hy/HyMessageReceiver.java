/*
 * Passes chat SDK message events on to the registered MessageListeners on the main thread. A
 * single SDK listener is attached when the first MessageListener is added and detached when the
 * last one is removed. Both methods are synchronized, so the list and the SDK registration change
 * together.
 */
package com.calnelia.dcw.hy;

import android.os.Handler;
import android.os.Looper;

import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 接收环信聊天消息并转告已登记的MessageListener：每条新消息一次onMessageReceived，
 * 随后一次onUnreadCountChanged（未读总数）。有登记者时才向SDK注册监听。
 */
public class HyMessageReceiver {
    /**
     * A copy-on-write list lets the posted loop iterate while add or remove run on other threads.
     */
    private static final List<MessageListener> listeners = new CopyOnWriteArrayList<>();
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    private static final EMMessageListener messageListener = new EMMessageListener() {
        @Override
        public void onMessageReceived(List<EMMessage> messages) {
            // The unread total is read on the SDK's callback thread before posting, so every
            // listener gets the same count. With two new messages and one listener, that listener
            // sees two onMessageReceived calls and then one onUnreadCountChanged.
            final int unreadCount = HyChatManager.getInstance().getUnreadCount();
            mainHandler.post(() -> {
                for (MessageListener listener : listeners) {
                    for (EMMessage message : messages) {
                        listener.onMessageReceived(message.getMsgId());
                    }
                    listener.onUnreadCountChanged(unreadCount);
                }
            });
        }
    };

    public static synchronized void addListener(MessageListener listener) {
        if (listener == null || listeners.contains(listener)) {
            return;
        }
        if (listeners.isEmpty()) {
            EMClient.getInstance().chatManager().addMessageListener(messageListener);
        }
        listeners.add(listener);
    }

    public static synchronized void removeListener(MessageListener listener) {
        if (listeners.remove(listener) && listeners.isEmpty()) {
            EMClient.getInstance().chatManager().removeMessageListener(messageListener);
        }
    }
}
