package com.calnelia.dcw.bean.live;

import com.calnelia.dcw.bean.live.livemain.LiveRecordDTOBean;

import java.util.List;

/**
 * 主播首页返回数据 往期重播
 */
public class LiveAnchorPageHomePlaybackBean {
    //是否跳过count查询
    public boolean skipCount =false;
    //往期重播
    public List<LiveRecordDTOBean> recordList;
}
