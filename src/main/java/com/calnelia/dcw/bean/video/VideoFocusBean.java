/*
 * A list of follow entries. Each pairs one user's id, nick name, head image and introduce text
 * with a second set of the same four fields prefixed attention. The eight profile strings are
 * private with getters only, so they stay as loaded. isAttention is public, so a caller can change
 * it on the held entry.
 */
package com.calnelia.dcw.bean.video;

import java.util.List;

public class VideoFocusBean {
    public List<ListEntity> list;

    public static class ListEntity {
        private String userId;
        private String nickName;
        private String headImg;
        private String introduce;
        private String attentionUserId;
        private String attentionNickName;
        private String attentionHeadImg;
        private String attentionIntroduce;
        /**
         * The only field code can assign directly. It is null when not supplied.
         */
        public String isAttention;

        public String getUserId() {
            return userId;
        }

        public String getNickName() {
            return nickName;
        }

        public String getHeadImg() {
            return headImg;
        }

        public String getIntroduce() {
            return introduce;
        }

        public String getAttentionUserId() {
            return attentionUserId;
        }

        public String getAttentionNickName() {
            return attentionNickName;
        }

        public String getAttentionHeadImg() {
            return attentionHeadImg;
        }

        public String getAttentionIntroduce() {
            return attentionIntroduce;
        }
    }
}
