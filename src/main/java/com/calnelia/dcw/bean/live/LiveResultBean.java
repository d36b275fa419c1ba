/*
 * Holds the list of past live records returned for review.
 */
package com.calnelia.dcw.bean.live;

import com.calnelia.dcw.bean.live.livemain.LiveRecordDTOBean;

import java.util.List;

/**
 * 回顾直播返回bean
 */
public class LiveResultBean {
    public List<LiveRecordDTOBean> recordList;
}
