/*
 * One page of sell orders: Integer paging fields, an empty count-map type, and records that each
 * pair a detail order with a main order. Every value in the nested classes is a String, including
 * amounts like "1.00" and counts, so nothing is computed here. In the sample, both parts of a
 * record carry the same orderNo, which lets a reader match them.
 */
package com.calnelia.dcw.bean.crowd.shopsell;

import java.util.List;

public class SmallLandSellOrderBean {


    /**
     * endPageIndex : 1
     * numPerPage : 20
     * countResultMap : {}
     * pageCount : 1
     * totalCount : 40
     * beginPageIndex : 1
     * skipCount : false
     * currentPage : 1
     */

    public Integer endPageIndex;
    public Integer numPerPage;
    public CountResultMapEntity countResultMap;
    public Integer pageCount;
    public Integer totalCount;
    public Integer beginPageIndex;
    public Boolean skipCount;
    public Integer currentPage;
    public List<RecordListEntity> recordList;

    /**
     * No fields, so nothing from the sample's empty {} is kept.
     */
    public static class CountResultMapEntity {
    }

    public static class RecordListEntity {
        /**
         * mainOrderDTO : {"totalNum":1,"total":"1.00","denomination":"1.00","payment":"0.00","payType":"WX","freight":"0.00","createTime":"2015-12-18 02:46:51","orderNo":"1007001205201512180245090","mainStatus":"01","mainOrderId":"3070a6fed98111e7a46d008cfa197f7b","orderMode":"NORMAL","realAmount":"1.00","receiveType":"SHOP"}
         */

        public DetailOrderEntity detailOrder;
        public MainOrderDTOEntity mainOrderDTO;

        public static class DetailOrderEntity {
            /**
             * waitPickUpCounts : 0
             * price : 1.00
             * detailOrderId : 3713148dd98111e7a46d008cfa197f7b
             * orderNo : 1007001205201512180245090
             * status : SHEET_GOODS
             * orderMode : NORMAL
             * goodsName : 测试
             * sellerId : 3712fe33d98111e7a46d008cfa197f7b
             * specName : 测试规格1
             * showStatus : 待接单
             * cloudOrderId : 35b0bcd2d98e11e792bf008cfa197f7b
             * realAmount : """1.00
             * counts : 1
             */

            public String waitPickUpCounts;
            public String price;
            public String detailOrderId;
            public String orderNo;
            public String goodsImg;
            public String status;
            public String orderMode;
            public String goodsName;
            public String userPhone;
            public String sellerId;
            public String specName;
            public String showStatus;
            public String returnOrderId;
            public String realAmount;
            public String counts;
        }

        /**
         * total, denomination, payment, freight and realAmount are two-decimal Strings such as
         * "1.00" and "0.00"; parse them before adding.
         */
        public static class MainOrderDTOEntity {
            /**
             * totalNum : 1
             * total : 1.00
             * denomination : 1.00
             * payment : 0.00
             * payType : WX
             * freight : 0.00
             * createTime : 2015-12-18 02:46:51
             * orderNo : 1007001205201512180245090
             * mainStatus : 01
             * mainOrderId : 3070a6fed98111e7a46d008cfa197f7b
             * orderMode : NORMAL
             * realAmount : 1.00
             * receiveType : SHOP
             */
            public String totalNum;
            public String total;
            public String denomination;
            public String payment;
            public String payType;
            public String freight;
            /**
             * createTime is a formatted date-time String here, not a number as in other beans.
             */
            public String createTime;
            public String orderNo;
            /**
             * A code string such as "01"; converting it to a number would drop the leading zero.
             */
            public String mainStatus;
            public String mainOrderId;
            public String orderMode;
            public String realAmount;
            public String receiveType;
        }
    }
}
