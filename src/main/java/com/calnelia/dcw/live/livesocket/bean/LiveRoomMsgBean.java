package com.calnelia.dcw.live.livesocket.bean;

/**
 * Read and written with Gson, so each field name must match its JSON key.
 */
public class LiveRoomMsgBean {

    /**
     * webSocketType : LIVE_REAL_TIME_DATA  开播实时数据推送
     * 当前在线人数 currentViewersNum
     * 点赞人数 likePeopleNum
     * 当前在线虚拟用户人数 virtualViewersNum
     */

    public String webSocketType;
    public Integer currentViewersNum;
    public Integer likePeopleNum;
    public Integer viewersNum;
    public Integer virtualViewersNum;
}
