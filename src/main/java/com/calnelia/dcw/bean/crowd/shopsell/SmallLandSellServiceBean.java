/*
 * One page of after-sale records: Integer paging fields, an empty count-map type, and records that
 * each pair a return order with a shop detail order. In the sample, both parts carry the same
 * returnOrderId, which links them. All nested values are Strings except the image list.
 */
package com.calnelia.dcw.bean.crowd.shopsell;

import java.util.List;

public class SmallLandSellServiceBean {


    /**
     * endPageIndex : 1
     * numPerPage : 20
     * countResultMap : {}
     * pageCount : 1
     * totalCount : 10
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
     * No fields; the sample's {} leaves nothing to hold.
     */
    public static class CountResultMapEntity {
    }

    public static class RecordListEntity {

        public ReturnOrderDTOEntity returnOrderDTO;
        public ShopDetailOrderDTOEntity shopDetailOrderDTO;

        /**
         * Amounts are Strings in different forms, systemReturnAmount "22.00" beside returnAmount
         * "22.0" in the sample, so compare them after parsing, not as text.
         */
        public static class ReturnOrderDTOEntity {
            /**
             * systemReturnAmount : 22.00
             * refundDescription :
             * returnType : MONEY
             * returnAmount : 22.0
             * returnOrderId : a1c14c302aa9400081a809071941f66c
             * returnReason : 售后原因
             * applyTime : 2016-01-11 09:21:49
             * returnOrderNo : 23501006201601111034457
             * returnOrderStatus : 01
             * auditTime : 2016-01-11 09:34:45
             * returnNum : 1
             */

            public String systemReturnAmount;
            public String refundDescription;
            public String returnType;
            public String returnAmount;
            public String returnOrderId;
            public String returnReason;
            /**
             * applyTime and auditTime are formatted date-time Strings, not numbers.
             */
            public String applyTime;
            public String returnOrderNo;
            public String returnOrderStatus;
            public String auditTime;
            public String returnNum;
            /**
             * Image list; null when absent, so check before iterating.
             */
            public List<String> returnOrderImgList;
        }

        /**
         * Same fields as the sell-order detail order; its returnOrderId matches the return order's
         * returnOrderId in the sample.
         */
        public static class ShopDetailOrderDTOEntity {
            /**
             * waitPickUpCounts : 0
             * price : 22.00
             * detailOrderId : ba623540b7ba11e5963f008cfa197f7b
             * orderNo : 1007001107201601110830009
             * status : SHEET_GOODS
             * orderMode : NORMAL
             * goodsName : 测试2
             * sellerId : b9dd0ddfb7b911e5d5b0008cfa197f7b
             * specName : 规格4
             * showStatus : 待接单
             * cloudOrderId : 9a8976f197a01034e82ab631383c77b5
             * returnOrderId : a1c14c302aa9400081a809071941f66c
             * realAmount : """22.00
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
            /**
             * counts is not in the sample and stays null unless set.
             */
            public String counts;
        }
    }


}
