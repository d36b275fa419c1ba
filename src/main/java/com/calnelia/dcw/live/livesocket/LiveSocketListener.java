package com.calnelia.dcw.live.livesocket;

/**
 * 直播间 websocket 消息回调
 */
public interface LiveSocketListener {
    /**
     * @param code 消息类型
     * @param data 消息内容 (LiveRoomMsgBean / LiveVirtualUserInfoBean)
     */
    void handleMsg(String code, Object data);
}
