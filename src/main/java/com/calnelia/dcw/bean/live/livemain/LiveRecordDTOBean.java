/*
 * Serializable record of one live broadcast: URLs, ids, status and two counts, plus a private
 * countTime reached only through its setter and getter.
 */
package com.calnelia.dcw.bean.live.livemain;

import java.io.Serializable;

public class LiveRecordDTOBean implements Serializable {

    public String title;
    public String startTime;
    public String description;
    public String videoUrl;
    public String headImg;
    public String liveUrl;
    public String recordId;
    public String streamId;
    public String status;
    /**
     * Boxed Integer, so the count is null rather than 0 when unset.
     */
    public Integer viewersNum;//观看数
    public Integer sellGoodsNum;//在售商品数量

    /**
     * Starts at -1, so -1 means setCountTime has not been called, unless a caller passes -1
     * itself.
     */
    private long countTime = -1;

    public void setCountTime(long countTime) {
        this.countTime = countTime;
    }

    public long getCountTime() {
        return countTime;
    }
}
