/*
 * Holds an anchor's home page: follow status, anchor and room details, a pull stream URL, the
 * record now on air and upcoming ones.
 */
package com.calnelia.dcw.bean.live;

import com.calnelia.dcw.bean.live.livemain.LiveAnchorDTOBean;
import com.calnelia.dcw.bean.live.livemain.LiveRecordDTOBean;

import java.util.List;

/**
 * 主播首页返回数据
 */

public class LiveAnchorPageHomeBean {
    public boolean status;//是否已关注主播(true：已关注；false：未关注)
    //主播信息
    public LiveAnchorDTOBean liveAnchorDTO;
    public LiveAnchorRoomDTO liveAnchorRoomDTO;
    public String pullStreamUrl;
    //正在直播
    public LiveRecordDTOBean hotLiveRecord;
    //即将到来
    public List<LiveRecordDTOBean> noticeLiveRecord;

    public boolean attention;

}
