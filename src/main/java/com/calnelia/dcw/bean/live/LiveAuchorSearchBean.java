package com.calnelia.dcw.bean.live;

import java.util.List;

public class LiveAuchorSearchBean {

    public List<RecordListBean> recordList;

    /**
     * One search hit. Counts and times are boxed Long and are null when absent.
     */
    public static class RecordListBean {
        /**
         * anchorId : 6bb1ef53145a1514f3f902b9d18d8c93
         * currentViewersNum : 2500
         * description : 调制音响效果，实现最佳的听觉体验；控制灯光以突显音乐效果
         * docId : 17302ca87e3f40958bb5c4478eb7245d
         * fansNum : 4700
         * firstLiveTime : 1578292751955
         * headImg : https://pic.jj20.com/up/allimg/tp07/18031P63291-14f3320.jpg
         * lastLiveTime : 1581983128000
         * liveRecordDescription : 常年出没于各大竞技比赛APEX 国服  楚楚  萌新简单合集  想看更多战斗？想听更多配音？想了解更多音响？快来关注我，全都给你
         * liveRecordImg : https://pic1.win4000.com/mobile/2019-06-01/5cf1c98b76628.jpg
         * liveRecordTitle : 用的吐？用不吐学不好文化~
         * roomHeadImg : https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1582098214215&di=6d3fce67ca386154580c295e097f6ae8&imgtype=0&src=http%3A%2F%2Fpic.ntimg.cn%2F20190117%2F7097562_155133086635_2.jpg
         * roomNumber : 42d8ea996d832b654c2af8cb4d66bcb1
         * sort : 1581983111785
         * status : OnLive
         * streamId : 3550527
         * title : 荧游上线啦~欢迎关注💖MY CUTE GIRL
         * totalLikePeople : 22500
         * totalLiveTime : 2256000
         * totalViewers : 70002
         * userId : 6bb1ef53145a1514f3f902b9d18d8c93
         * userName : anchor-5
         */

        public String anchorId;
        public Long currentViewersNum;
        public String description;
        public String docId;
        public Long fansNum;
        public Long firstLiveTime;
        public String headImg;
        public Long lastLiveTime;
        public String liveRecordDescription;
        public String liveRecordImg;
        public String liveRecordTitle;
        public String roomHeadImg;
        public String roomNumber;
        /**
         * sort carries a 13-digit value in the sample (1581983111785), so it needs Long, not
         * Integer.
         */
        public Long sort;
        /**
         * status is text such as "OnLive", so compare it with equals.
         */
        public String status;
        /**
         * streamId is a String even though the sample holds only digits.
         */
        public String streamId;
        public String title;
        public Long totalLikePeople;
        public Long totalLiveTime;
        public Long totalViewers;
        public String userId;
        public String userName;
    }
}
