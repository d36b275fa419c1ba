/*
 * Serializable short video record: ids, type, title, description, address and head image URLs,
 * label and jump data, author profile and follow state, the isDianZan flag, counters, location,
 * distance, source, status, links, timing fields and a list of music relations. Every field is
 * public, and many also have getters, so code may read either way. Fields such as userPhone,
 * status, shopUrl, farmerId, indexNo, cookingTime and videoScore have no getter and must be read
 * as fields. Only the follow status, the isDianZan flag and four counters have setters.
 */
package com.calnelia.dcw.bean.video;

import java.io.Serializable;
import java.util.List;

public class ShortVideoDTOEntity implements Serializable {
    public String id;
    public String type;
    public String title;
    public String descriptionStr;
    public String addressUrl;
    public String headImgUrl;
    public String videoLabel;
    public String jumpType;
    public String busId;
    public String userId;
    public String userName;
    public String userPhone;
    public String userHeadImg;
    public String userDesc;
    /**
     * authorAttentionStatus and isDianZan have setters, so a caller can change them on the held
     * entry without building a new one.
     */
    public String authorAttentionStatus;
    public String isDianZan;
    /**
     * Counters are strings, not numbers. Changing one means parsing the text, adjusting it and
     * writing it back through its setter. A null or non-numeric value makes Integer.parseInt
     * throw.
     */
    public String likeNum;
    public String commentNum;
    public String shareNum;
    public String browse;
    public String location;
    public String distance;
    public String souce;
    public String status;
    public String shopUrl;
    public String farmerId;
    public String indexNo;
    public String cookingTime;
    public String videoScore;
    public String remark;
    public String createTime;
    /**
     * MusicRelation must be Serializable: serializing this entity with a non-empty list writes
     * each element, and a non-serializable one would throw NotSerializableException.
     */
    public List<MusicRelation> musicRelationList;

    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getDescriptionStr() {
        return descriptionStr;
    }

    public String getAddressUrl() {
        return addressUrl;
    }

    public String getHeadImgUrl() {
        return headImgUrl;
    }

    public String getVideoLabel() {
        return videoLabel;
    }

    public String getJumpType() {
        return jumpType;
    }

    public String getBusId() {
        return busId;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserHeadImg() {
        return userHeadImg;
    }

    public String getUserDesc() {
        return userDesc;
    }

    public String getAuthorAttentionStatus() {
        return authorAttentionStatus;
    }

    public void setAuthorAttentionStatus(String authorAttentionStatus) {
        this.authorAttentionStatus = authorAttentionStatus;
    }

    public String getIsDianZan() {
        return isDianZan;
    }

    public void setIsDianZan(String isDianZan) {
        this.isDianZan = isDianZan;
    }

    public String getLikeNum() {
        return likeNum;
    }

    /**
     * Stores the text as given. No parsing or range check happens here, so the caller keeps it
     * numeric.
     */
    public void setLikeNum(String likeNum) {
        this.likeNum = likeNum;
    }

    public String getCommentNum() {
        return commentNum;
    }

    public void setCommentNum(String commentNum) {
        this.commentNum = commentNum;
    }

    public String getShareNum() {
        return shareNum;
    }

    public void setShareNum(String shareNum) {
        this.shareNum = shareNum;
    }

    public String getBrowse() {
        return browse;
    }

    public void setBrowse(String browse) {
        this.browse = browse;
    }

    public String getLocation() {
        return location;
    }

    public String getDistance() {
        return distance;
    }

    public String getSouce() {
        return souce;
    }

    public String getRemark() {
        return remark;
    }

    public String getCreateTime() {
        return createTime;
    }

    public List<MusicRelation> getMusicRelationList() {
        return musicRelationList;
    }

    /**
     * musicId is a public field, while musicName is private with only a getter. Code can therefore
     * assign musicId but not musicName.
     */
    public static class MusicRelation implements Serializable {
        public String musicId;
        private String musicName;

        public String getMusicName() {
            return musicName;
        }
    }
}
