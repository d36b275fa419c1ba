/*
 * Models a coupon together with one page of goods it applies to. The outer class pairs CouponBean
 * with PageBeanBean, and PageBeanBean wraps paging counters around a list of RecordListBean rows.
 * None of the classes has logic, so every rule about a value lies in its field type. Boxed fields
 * and objects are null when unset, while primitives fall back to 0 or false.
 */
package com.calnelia.dcw.bean.seckill;

import java.util.List;

public class CouponToGoods {

    /**
     * Holds both the paging counters and the rows of the current page.
     */
    public PageBeanBean pageBean;
    public CouponBean coupon;

    /**
     * Paging counters sit beside recordList, and the int fields read 0 when unset. skipCount is a
     * Boolean, so it can be null as well as true or false.
     */
    public static class PageBeanBean {

        public int beginPageIndex;
        public String countResultMap;
        public int currentPage;
        public int endPageIndex;
        public int numPerPage;
        public int pageCount;
        public Boolean skipCount;
        public int totalCount;
        /**
         * Null when unset, so check it before iterating; an empty page and a missing list are
         * different cases.
         */
        public List<RecordListBean> recordList;

        /**
         * One goods row for the page. Numeric-looking values such as price, stock, sales and
         * discountRate are Strings and must be parsed before any arithmetic. Fields typed Object
         * carry no fixed type, so check them with instanceof before casting.
         */
        public static class RecordListBean {

            public Object beGroupReward;
            public Object bottomPrice;
            public String commodityImg;
            public Integer commodityMainId;
            public String commodityName;
            public Object commodityType;
            public Object currentTime;
            public Object description;
            public Object directCommission;
            public Object discount;
            public String discountPrice;
            public String discountRate;
            /**
             * A boxed Long, so it may be null, and unboxing a null into a long throws
             * NullPointerException; the same holds for startTime.
             */
            public Long endTime;
            public Object goodsType;
            public String goodsVideo;
            public Object grandparentCommission;
            public String groupedNum;
            public Object inveteReward;
            public String isMainPush;
            public String isOpenVideo;
            public Object isRemind;
            public Object isShowReward;
            public String limitedAmount;
            public String limitedMinAmount;
            public Object mainCommodityImg;
            public Object parentCommission;
            public Object partnerBuySpecRelationId;
            public Object partnerId;
            public Object partnerPlatformImg;
            public Object partnerUserId;
            public Integer peopleNo;
            public String price;
            public Object priceSpread;
            public Object salePrice;
            public String saleType;
            public String sales;
            public Object saveMoney;
            public String sellerType;
            public Integer sencond;
            public String slogan;
            public String specId;
            public String specName;
            public String specPrice;
            public Object specStatus;
            public Double specWeight;
            public Long startTime;
            public String stock;
            public Object title;
            public Object topPrice;
            public Double weight;
            public String businessType;
            public String buyMainId;
            /**
             * A primitive, so a row that never sets it reads false, not null.
             */
            public boolean hasGroup;
            public List<Object> tagList;
        }
    }

    /**
     * Coupon settings. id, baseCount, maxCount, personMaxCount, governableCount and version are
     * boxed Integers, and createTime, startTime, endTime and updateTime are boxed Longs, so any of
     * them may be null.
     */
    public static class CouponBean {

        public String areaPlace;
        public String areaType;
        public String areaTypeId;
        public Integer baseCount;
        public Long createTime;
        /**
         * A String, unlike the Long time fields here, so it cannot be compared with them without
         * parsing.
         */
        public String deadLine;
        public String denomination;
        public String discount;
        public String discountModel;
        public String discountType;
        public String distributorId;
        public String distributorName;
        public Long endTime;
        public String farmerId;
        public Integer governableCount;
        public String grantRule;
        public Integer id;
        public String imgPath;
        public Integer maxCount;
        public String name;
        public Integer personMaxCount;
        public String receiveEndTime;
        public String receiveNum;
        public String receiveStartTime;
        public String remark;
        public Long startTime;
        public String status;
        public String subareaType;
        public String type;
        public Long updateTime;
        public String useCondition;
        public String useNum;
        public Integer version;
    }
}
