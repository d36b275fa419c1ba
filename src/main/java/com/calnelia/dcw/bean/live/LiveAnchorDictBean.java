/*
 * Groups live records under a title and sort key, reusing LiveMainBean's NoticeLiveListBean type.
 */
package com.calnelia.dcw.bean.live;

import com.calnelia.dcw.bean.live.livemain.LiveMainBean;

import java.util.List;

public class LiveAnchorDictBean {
    public String sort;
    public String title;
    public List<LiveMainBean.NoticeLiveListBean> liveRecordBOList;
}
