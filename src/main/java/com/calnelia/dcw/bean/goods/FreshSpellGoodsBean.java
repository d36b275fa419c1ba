/*
 * Holds one page of group records, each carrying its user, order ids, prices and the open group it
 * belongs to. The paging counters are plain ints that read 0 when absent, and countResultMap is
 * typed Object.
 */
package com.calnelia.dcw.bean.goods;

import java.util.List;

public class FreshSpellGoodsBean {


    public int totalCount;
    public int pageCount;
    public int currentPage;
    public int numPerPage;
    public int beginPageIndex;
    public int endPageIndex;
    public Object countResultMap;
    public List<RecordListBean> recordList;

    /**
     * One group record; its nested freshOpenGroup also has groupPrice and specPrice, and nothing
     * here keeps those copies equal to the record's own values.
     */
    public static class RecordListBean {

        public String id;
        public long createTime;
        public long updateTime;
        public int version;
        public String detailOrderId;
        public String mainOrderId;
        public String userId;
        public String userName;
        public String userPhone;
        public String openGroupId;
        public String openGroupStatus;
        public String flag;
        public int discountStatus;
        public Object refundTraceNo;
        public int groupOpen;
        public double specPrice;
        public int count;
        public long countTime;
        public double groupPrice;
        public double discountAmount;
        /**
         * freshOpenGroup stays null when absent, and its status is an int while this record's
         * openGroupStatus is a String.
         */
        public FreshOpenGroupBean freshOpenGroup;


        /**
         * The open group behind a record; freshBuyMain and successTime are typed Object, and the
         * id fields are Strings.
         */
        public static class FreshOpenGroupBean {
            public String id;
            public String freshBuySpecId;
            public String freshBuyGroupId;
            public double groupPrice;
            public int peopleNo;
            public int status;
            public String userId;
            public String userName;
            public String isGroupSuccess;
            public long createTime;
            public long updateTime;
            public int version;
            public Object successTime;
            public String groupName;
            public String commodityId;
            public String commodityImg;
            public double specPrice;
            public String storeId;
            public int counts;
            public long groupEndTime;
            public String headImg;
            public String freshBuyMainId;
            public Object freshBuyMain;
            public String userPhone;
        }
    }
}
