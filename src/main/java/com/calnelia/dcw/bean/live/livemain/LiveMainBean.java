/*
 * Serializable payload for the live main screen: three lists of one shared entry type, each entry
 * bundling an anchor, a broadcast record, a pull stream URL and the goods on sale.
 */
package com.calnelia.dcw.bean.live.livemain;

import java.io.Serializable;
import java.util.List;

public class LiveMainBean implements Serializable {

    public List<NoticeLiveListBean> noticeLiveList;

    public List<NoticeLiveListBean> hotLiveList;

    public List<NoticeLiveListBean> replayLiveList;

    /**
     * Element type of all three lists above and of LiveMainMoreBean.recordList, so a change here
     * affects every one of them.
     */
    public static class NoticeLiveListBean implements Serializable {

        public LiveAnchorDTOBean liveAnchorDTO;

        public LiveRecordDTOBean liveRecordDTO;
        public String pullStreamUrl;

        public List<LiveSellGoodsBean> liveSellGoodsDTOList;

    }

    /**
     * Carries only the anchor and record, without the stream URL or goods list.
     */
    public static class VideoLiveListBean implements Serializable {

        public LiveAnchorDTOBean liveAnchorDTO;

        public LiveRecordDTOBean liveRecordDTO;

    }
}
