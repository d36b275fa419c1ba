package com.calnelia.dcw.hy;

/**
 * 聊天消息到达的通知（见HyMessageReceiver），在主线程回调
 */
public interface MessageListener {

    /**
     * @param messageId 新到消息的id
     */
    void onMessageReceived(String messageId);

    /**
     * @param count 当前未读聊天消息总数
     */
    void onUnreadCountChanged(int count);
}
