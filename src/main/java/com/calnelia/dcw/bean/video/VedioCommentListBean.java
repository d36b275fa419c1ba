/*
 * A page of comments: a total count and a list of top-level comments. Each comment has an id,
 * author, avatar, text, time, like count, like flag and its replies. Replies use a
 * self-referencing type, so a reply can hold its own replies to any depth. The like count, like
 * flag and reply list of a top-level comment have setters, so a caller can update a comment in
 * place. isExpand is a public flag that starts false.
 */
package com.calnelia.dcw.bean.video;

import java.util.List;

public class VedioCommentListBean {
    /**
     * total is private with a getter only, while list is public. Nothing here ties total to
     * list.size(), so the two can differ.
     */
    private int total;
    public List<ListEntity> list;

    public int getTotal() {
        return total;
    }

    public static class ListEntity {
        private String commentId;
        private String userName;
        private String headImg;
        private String commentContent;
        private String createTime;
        private String likeCount;
        private String isLike;
        /**
         * Stays null unless filled or set, so code must check it before iterating.
         */
        private List<UserCommentLogSecondLevelDTOListEntity> userCommentLogSecondLevelDTOList;
        public boolean isExpand;

        public String getCommentId() {
            return commentId;
        }

        public String getUserName() {
            return userName;
        }

        public String getHeadImg() {
            return headImg;
        }

        public String getCommentContent() {
            return commentContent;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getLikeCount() {
            return likeCount;
        }

        /**
         * Stores the given string as is. The count is text, so adjusting it needs parsing by the
         * caller.
         */
        public void setLikeCount(String likeCount) {
            this.likeCount = likeCount;
        }

        public String getIsLike() {
            return isLike;
        }

        public void setIsLike(String isLike) {
            this.isLike = isLike;
        }

        public List<UserCommentLogSecondLevelDTOListEntity> getUserCommentLogSecondLevelDTOList() {
            return userCommentLogSecondLevelDTOList;
        }

        /**
         * Stores the passed list reference itself, not a copy. Later changes to that list show up
         * here.
         */
        public void setUserCommentLogSecondLevelDTOList(List<UserCommentLogSecondLevelDTOListEntity> userCommentLogSecondLevelDTOList) {
            this.userCommentLogSecondLevelDTOList = userCommentLogSecondLevelDTOList;
        }

        public static class UserCommentLogSecondLevelDTOListEntity {
            private String commentId;
            private String userName;
            private String commentContent;
            /**
             * Same type as its parent, so replies nest recursively. Code walking the tree must
             * stop on a null or empty list.
             */
            private List<UserCommentLogSecondLevelDTOListEntity> userCommentLogSecondLevelDTOList;

            public String getCommentId() {
                return commentId;
            }

            public String getUserName() {
                return userName;
            }

            public String getCommentContent() {
                return commentContent;
            }

            public List<UserCommentLogSecondLevelDTOListEntity> getUserCommentLogSecondLevelDTOList() {
                return userCommentLogSecondLevelDTOList;
            }
        }
    }
}
