/*
 * Carries the virtual viewer count and name list that handleMsg fills from a LIVE_VIRTUAL_NUM
 * message.
 */
package com.calnelia.dcw.live.livesocket.bean;

import java.util.List;

public class LiveVirtualUserInfoBean {

    /**
     * webSocketType : LIVE_VIRTUAL_NUM
     * virtualViewersNum : 2
     */

    public Integer virtualViewersNum;
    public List<String> userNameList;
    public Double virtualMultiple;
}
