/*
 * Holds one page of orders: paging counters plus records, each carrying totals, status, store,
 * receive type and a list of item units.
 */
package com.calnelia.dcw.bean.fresh;

import java.util.List;

public class FreshOrderBean {

    public int totalCount;
    public int numPerPage;
    public int currentPage;
    public int pageCount;
    public int beginPageIndex;
    public int endPageIndex;
    public Object countResultMap;
    public List<RecordListBean> recordList;

    public static class RecordListBean {
        /**
         * sumCount : 1
         * mainOrderId : 6157
         * mainOrderNo : FS181101072401522022
         * createTime : 1541457836000
         * expectDeliveryTime : 1542337800000
         * status : PAYMENT
         * storeId : 1
         * receiveType : LINE_EXTEND
         * realPayMoney : 16.9
         */

        public int sumCount;
        public String mainOrderId;
        public String mainOrderNo;
        /**
         * Times are long because the sample value 1541457836000 is past the int maximum of
         * 2147483647.
         */
        public long createTime;
        public long expectDeliveryTime;
        public String status;
        /**
         * storeId is a boxed Integer, so it can be null when absent, unlike the int sumCount.
         */
        public Integer storeId;
        public String storeName;
        public String receiveType;
        /**
         * realPayMoney is a double while each unit's realAmount is text, so summing the units
         * needs a parse.
         */
        public double realPayMoney;
        public List<CommodityUnitDTOListBean> commodityUnitDTOList;

        public static class CommodityUnitDTOListBean {
            /**
             * freshBuyId : 45
             * isOpenGroup : 1
             * commodityName : 益丰皮蛋鸭蛋
             * slogan : 益丰
             * specName : 盒
             * saleType : NORMAL
             * counts : 1
             * detailOrderId : 6070
             * salePrice : 10.1
             * originalPrice : 10.1
             * barcode : South-065-2
             * realAmount : 10.10
             */

            public int freshBuyId;
            public int counts;
            public String detailOrderId;
            public double salePrice;
            public double originalPrice;
            /**
             * isOpenGroup is a boxed Integer and can be null; the sample holds 1.
             */
            public Integer isOpenGroup;
            public String commodityName;
            public String slogan;
            public String specName;
            public String saleType;
            public String headImg;
            public String barcode;
            /**
             * As text, the value can keep the form "10.10" from the sample, where a double would
             * hold 10.1.
             */
            public String realAmount;


        }
    }
}
