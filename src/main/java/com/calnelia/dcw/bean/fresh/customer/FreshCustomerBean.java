/*
 * Holds one page of return-order records as plain public fields with no logic or validation. The
 * outer object carries paging counters and a list of RecordListBean entries, and each entry nests
 * one DetailOrderBean. Nothing here computes or checks the paging numbers, so callers get them
 * exactly as they were set.
 */
package com.calnelia.dcw.bean.fresh.customer;

import java.util.List;

public class FreshCustomerBean {

    /**
     * These primitive int counters default to 0 when never assigned, so an unset count cannot be
     * told apart from a real zero.
     */
    public int totalCount;
    public int pageCount;
    public int beginPageIndex;
    public int endPageIndex;
    public int currentPage;
    public int numPerPage;
    /**
     * Typed as Object, so any value may be stored here and callers must check its type before
     * casting.
     */
    public Object countResultMap;
    /**
     * Null until assigned, so callers must handle both an unset list and an empty page.
     */
    public List<RecordListBean> recordList;

    public static class RecordListBean {
        public String id;
        public int version;
        /**
         * Primitive long timestamps default to 0 rather than null when unset.
         */
        public long createTime;
        public long updateTime;
        public String userId;
        public String freshDetailOrderId;
        public String returnOrderNo;
        /**
         * Money is held as a double, so a sum of several amounts can carry binary rounding error.
         */
        public double returnAmount;
        public int returnNum;
        public Object goodsDescription;
        public String returnType;
        public String returnOrderStatus;
        public Object userName;
        public Object remarks;
        public String returnReason;
        public String refundDescription;
        /**
         * Nested order details, null when not set.
         */
        public DetailOrderBean detailOrder;

        /**
         * Field types here differ from FreshCustomerDetail's DetailOrderBean (commision is a
         * String here, a double there), so values cannot be copied between the two without
         * conversion.
         */
        public static class DetailOrderBean {
            public String id;
            public Object mainOrderId;
            public String specName;
            public double originalPrice;
            public double price;
            public String slogan;
            public String sellerId;
            public String sellPhone;
            public String sellName;
            public String detailDention;
            public String source;
            public double realAmount;
            public String commision;
            public Object createTime;
            public Object updateTime;
            public int version;
            public String saleType;
            public String businessType;
            public String status;
            public long sendGoodsTime;
            public String freshBuyMain;
            public Object freshMainOrder;
            public String orderNo;
            public Object isSpecialOffer;
            public long applyRefundTime;
            public String barcode;
            public int buyMainId;
            public int buySpecId;
            public boolean canMention;
            public String cardRelationId;
            public int counts;
            public String farmerCouponId;
            public int goodsId;
            public String goodsImg;
            public String goodsName;
            public String score;
            public int shoppingCarId;
            public double specPrice;
            public String villageName;
            public double weight;
        }
    }
}
