/*
 * A list of message entries. Each entry holds message and comment ids, type, business id, sender
 * id, nick name, two image strings, content, time and status. Each entry is Serializable so it can
 * be passed on alone, while the outer wrapper is not. All entry fields are private with getters,
 * and status alone has a setter, so it is the only value code can change on a held entry.
 */
package com.calnelia.dcw.bean.video;

import java.io.Serializable;
import java.util.List;

public class VideoMessageBean {
    public List<ListEntity> list;

    public static class ListEntity implements Serializable {
        private String messageId;
        private String commentId;
        private String type;
        private String busId;
        private String userId;
        private String nickName;
        private String userImg;
        private String headImgUrl;
        private String content;
        private String createTime;
        private String status;

        public String getMessageId() {
            return messageId;
        }

        public String getCommentId() {
            return commentId;
        }

        public String getType() {
            return type;
        }

        public String getBusId() {
            return busId;
        }

        public String getUserId() {
            return userId;
        }

        public String getNickName() {
            return nickName;
        }

        public String getUserImg() {
            return userImg;
        }

        public String getHeadImgUrl() {
            return headImgUrl;
        }

        public String getContent() {
            return content;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getStatus() {
            return status;
        }

        /**
         * Stores the given string as is. No check limits which status values are accepted.
         */
        public void setStatus(String status) {
            this.status = status;
        }
    }
}
