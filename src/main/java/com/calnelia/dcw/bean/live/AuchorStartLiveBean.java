/*
 * Holds what starting a live room returns: ids, push stream URL and IM login signature, all
 * strings.
 */
package com.calnelia.dcw.bean.live;

/**
 * 主播创建直播间
 */

public class AuchorStartLiveBean {
    public String anchorId;
    public String imUserLoginSign;
    public String livePushStreamUrl;
    public String recordId;
    public String roomNumber;
    public String streamId;
    public String userId;
}
