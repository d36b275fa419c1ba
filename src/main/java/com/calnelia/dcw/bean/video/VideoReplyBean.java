/*
 * One comment with its author, creation time as a long and like state, holding its second-level
 * replies in a nested list whose entries each carry a parentId.
 */
package com.calnelia.dcw.bean.video;

import java.util.List;

public class VideoReplyBean {

    public String busType;
    public String commentContent;
    public String commentId;
    public String userId;

    public long createTime;
    public String userName;
    public List<UserCommentLogSecondLevelDTOListEntity> userCommentLogSecondLevelDTOList;

    public String  headImg;
    public String likeCount;
    /**
     * Primitive boolean, false until set, while likeCount beside it is a string.
     */
    public boolean like;
    public static class UserCommentLogSecondLevelDTOListEntity {

        public String commentContent;
        public String commentId;
        public String parentId;
        public String userId;
        public String userName;
    }
}
