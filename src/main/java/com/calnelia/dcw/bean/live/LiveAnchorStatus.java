/*
 * Pairs a live record id with that room's status string.
 */
package com.calnelia.dcw.bean.live;

/**
 * 判断直播间状态信息
 */

public class LiveAnchorStatus {
    public String liveRecordId;
    public String status;
}
