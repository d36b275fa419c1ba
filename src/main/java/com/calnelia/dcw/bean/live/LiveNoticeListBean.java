/*
 * Holds one rolling live notice: image, record id, title, and a boxed Long start time that may be
 * null.
 */
package com.calnelia.dcw.bean.live;

/**
 * 直播图片滚播
 */

public class LiveNoticeListBean {

    /**
     * headImg :
     * recordId : ff8080817841af570178434f8507003c
     * startTime : 1601280000000
     * title : 2222222222222222222222222222
     */

    public String headImg;
    public String recordId;
    public Long startTime;
    public String title;
}
