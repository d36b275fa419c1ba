/*
 * Profile summary of one user: user id, idCode, nick name, head image, description, attention
 * status and five int counters. Everything is private with getters. attentionStatus alone has a
 * setter, so code can change it on the held object, while the counters stay as loaded.
 */
package com.calnelia.dcw.bean.video;

public class VideoPersonDetail {
    private String userId;
    private String idCode;
    private String nickName;
    private String headImg;
    private String desc;
    private String attentionStatus;
    /**
     * Counters are int, so an absent value reads as 0 and cannot be told apart from a real zero.
     */
    private int attentionCount;
    private int fansCount;
    private int likeCount;
    private int beLikeCount;
    private int videoCount;

    public String getUserId() {
        return userId;
    }

    public String getIdCode() {
        return idCode;
    }

    public String getNickName() {
        return nickName;
    }

    public String getHeadImg() {
        return headImg;
    }

    public String getDesc() {
        return desc;
    }

    public String getAttentionStatus() {
        return attentionStatus;
    }

    public void setAttentionStatus(String attentionStatus) {
        this.attentionStatus = attentionStatus;
    }

    public int getAttentionCount() {
        return attentionCount;
    }

    public int getFansCount() {
        return fansCount;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public int getBeLikeCount() {
        return beLikeCount;
    }

    public int getVideoCount() {
        return videoCount;
    }
}
