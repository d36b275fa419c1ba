/*
 * Holds a page of commodity evaluations: a total count and a list of records, each with the
 * reviewer, a score, text, up to three images, an appended comment with up to three more images, a
 * reply and two timestamps. Fields are private with getters only, so they are filled from outside
 * the class; String fields stay null when absent.
 */
package com.calnelia.dcw.bean.goods;

import java.util.List;

public class AppCommodityEvaluationDTO {
    private int totalCount;
    private List<RecordListBean> recordList;

    public int getTotalCount() {
        return totalCount;
    }

    public List<RecordListBean> getRecordList() {
        return recordList;
    }

    public static class RecordListBean {
        private String userName;
        private String headImg;
        private String isNiMing;
        /**
         * Kept as a String, so numeric comparison or averaging needs parsing first.
         */
        private String score;
        private String content;
        /**
         * Images are fixed slots rather than a list; a fourth image has nowhere to go.
         */
        private String img1;
        private String img2;
        private String img3;
        private String additionalComment;
        private String appendImg1;
        private String appendImg2;
        private String appendImg3;
        private String replyComment;
        /**
         * Primitive longs, so a missing time reads as 0.
         */
        private long createTime;
        private long updateTime;

        public String getUserName() {
            return userName;
        }

        public String getHeadImg() {
            return headImg;
        }

        public String getIsNiMing() {
            return isNiMing;
        }

        public String getScore() {
            return score;
        }

        public String getContent() {
            return content;
        }

        public String getImg1() {
            return img1;
        }

        public String getImg2() {
            return img2;
        }

        public String getImg3() {
            return img3;
        }

        public String getAdditionalComment() {
            return additionalComment;
        }

        public String getAppendImg1() {
            return appendImg1;
        }

        public String getAppendImg2() {
            return appendImg2;
        }

        public String getAppendImg3() {
            return appendImg3;
        }

        public String getReplyComment() {
            return replyComment;
        }

        public long getCreateTime() {
            return createTime;
        }

        public long getUpdateTime() {
            return updateTime;
        }
    }
}
