/*
 * Holds preview details of an upcoming live session; follow is a boxed Boolean that may be null,
 * so check it before unboxing.
 */
package com.calnelia.dcw.bean.live;

import java.io.Serializable;

/**
 * 直播预告
 */

public class LivePublishDetail implements Serializable {

    /**
     * 预览详情数据
     */
    public String anchorUserId;
    public String userName;
    public String title;
    public String description;
    public String headImg;
    public String userHeadImg;
    public String totalLiveTime;//开播时长
    public String fansNum;
    public Boolean follow;
    public String anchorId;
    public String startTime;
}
