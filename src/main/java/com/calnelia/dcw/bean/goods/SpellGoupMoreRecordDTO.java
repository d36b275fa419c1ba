package com.calnelia.dcw.bean.goods;

import java.util.List;

public class SpellGoupMoreRecordDTO {


    /**
     * countResultMap : null
     * pageCount : 0
     * currentPage : 1
     * totalCount : 0
     * beginPageIndex : 0
     * endPageIndex : 0
     * numPerPage : 0
     */

    public String countResultMap;
    /**
     * The sample shows an empty result reporting currentPage 1 with totalCount 0. recordList stays
     * null unless it is set.
     */
    public int pageCount;
    public int currentPage;
    public int totalCount;
    public int beginPageIndex;
    public int endPageIndex;
    public int numPerPage;
    public List<RecordListEntity> recordList;

    public static class RecordListEntity {
        /**
         * buyMainId : 12
         * userImg : null
         * discount : 8.0
         * groupPrice : 0.0
         * openStatus : 2
         * isGroupSuccess : 1
         * nowPeople : 10
         * peopleNo : 10
         * status : 1
         */

        public String openGroupId;
        public int buyMainId;
        public String userImg;
        public String userName;
        public double discount;
        public double groupPrice;
        /**
         * The codes are Strings, so compare "0", "1" and "2" as text.
         */
        public String openStatus;//开团状态 0：正在拼团 1：失败 2：拼团成功
        public String successTime;
        public String isGroupSuccess;//是否是拼团成功 1:是 0：否
        public int nowPeople; //当前拼团的人数
        /**
         * The number of people still needed is peopleNo - nowPeople, e.g. 10 - 7 = 3. The sample
         * with 10 of 10 has isGroupSuccess 1.
         */
        public int peopleNo;//拼团成功最低的人数
        public String status;
        public String userId;
    }
}
