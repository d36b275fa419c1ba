/*
 * One page of group records, each carrying its own fields and a nested ShopOpenGroupBean object,
 * plus paging counters kept as received. No class here holds any logic.
 */
package com.calnelia.dcw.bean.goods;

import java.util.List;

public class AppGroupRecordDTO {

    public Object countResultMap;
    public int totalCount;
    public int currentPage;
    public int numPerPage;
    public int pageCount;
    public int beginPageIndex;
    public int endPageIndex;
    public List<RecordListBean> recordList;

    public static class RecordListBean {

        public String id;
        public String openGroupId;
        public String flag;
        public ShopOpenGroupBean shopOpenGroup;
        /**
         * time is a String while createTime, updateTime and countTime are longs, so only the long
         * fields can be compared numerically without parsing.
         */
        public String time;
        public String groupType;
        public String businessType;
        public int version;
        public long createTime;
        public long countTime;
        public String groupOpen;
        public String peopleGroup;
        public String userPhone;
        public String userId;
        public double groupPrice;
        public String userName;
        public double specPrice;
        public long updateTime;
        public String detailOrderId;
        public int count;

        /**
         * Stays null unless it is set. successTime is typed Object while groupEndTime is a long.
         */
        public static class ShopOpenGroupBean {

            public long updateTime;
            public String commodityName;
            public Object successTime;
            public String commodityImg;
            public int shopBuyMainId;
            public double commodityPrice;
            public long createTime;
            public String shopBuyMain;
            public int counts;
            public String userId;
            public String status;
            public int version;
            public String groupName;
            public String id;
            /**
             * groupPrice and commodityPrice are doubles, so sums of money values may show binary
             * rounding.
             */
            public double groupPrice;
            public int commodityId;
            public long groupEndTime;
            public String isGroupSuccess;
            public String userName;
            public String userPhone;
        }
    }
}
