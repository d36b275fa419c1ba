/*
 * Carries a live notice's user, id, image, title and start time, all as strings.
 */
package com.calnelia.dcw.bean.live;

public class LiveNoticeVo {
    public String userId;
    public String liveNoticeId;
    public String headImg;
    public String title;
    public String startTime;

    public LiveNoticeVo() {
    }

    /**
     * Parameters put startTime before headImg and title, not in field order.
     */
    public LiveNoticeVo(String userId, String liveNoticeId, String startTime, String headImg, String title) {
        this.userId = userId;
        this.liveNoticeId = liveNoticeId;
        this.startTime = startTime;
        this.headImg = headImg;
        this.title = title;
    }
}
