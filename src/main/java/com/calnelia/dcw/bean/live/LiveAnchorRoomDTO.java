package com.calnelia.dcw.bean.live;

/**
 * Integer and Long fields are null when absent, so unbox them only after a null check.
 * totalLiveTime alone is a String.
 */
public class LiveAnchorRoomDTO {
    public String description;//直播间简介
    public Integer fansNum;//直播间粉丝数量
    public Long firstLiveTime;//主播首次开播时间
    public String headImg;//直播间头像
    public Long lastLiveTime;//主播最近一次结束时间
    public String roomNumber;//直播间房间号
    public String streamId;//自己的流Id
    public String title;//直播间标题
    public Integer totalLikePeople;//点赞数
    public String totalLiveTime;//开播时长
    public Integer totalViewers;//总游览量

    public Integer currentViewersNum;//当前观众数量
}
