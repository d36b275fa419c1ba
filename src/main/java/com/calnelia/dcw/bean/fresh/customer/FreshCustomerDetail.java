/*
 * Wraps a single return order in deeper nesting than the paged list. ReturnOrderDTOBean holds the
 * return fields plus a DetailOrderBean (which itself nests a FreshMainOrderBean), a
 * PmsFrontUserBean and a list of FreshReturnOrderImgList entries. Every class is a holder of
 * public fields with no behaviour, so each link in the chain may be null. Code that walks
 * returnOrderDTO.detailOrder.freshMainOrder must check every step.
 */
package com.calnelia.dcw.bean.fresh.customer;

import java.util.List;

public class FreshCustomerDetail {

    /**
     * This is the only top-level field, and when it is null every nested value is unreachable.
     */
    public ReturnOrderDTOBean returnOrderDTO;

    public static class ReturnOrderDTOBean {

        public String id;
        public int version;
        public long createTime;
        public long updateTime;
        public String userId;
        public String freshDetailOrderId;
        public String returnOrderNo;
        public double returnAmount;
        public int returnNum;
        public Object goodsDescription;
        public String returnType;
        public String returnOrderStatus;
        public Object userName;
        /**
         * remarks is a String here but an Object in FreshCustomerBean's RecordListBean.
         */
        public String remarks;
        public String returnReason;
        public String refundDescription;
        public DetailOrderBean detailOrder;
        public PmsFrontUserBean pmsFrontUser;
        /**
         * These Object-typed fields accept any value, so callers must check the type before
         * casting.
         */
        public Object phoneNo;
        public Object orderNo;
        public Object sellName;
        public Object realAmount;
        public Object goodsName;
        /**
         * Null until assigned, so iterate only after a null check.
         */
        public List<FreshReturnOrderImgList> freshReturnOrderImgList;

        /**
         * Several numeric fields here use different types from FreshCustomerBean's
         * DetailOrderBean: originalPrice is an Object, while detailDention and commision are
         * doubles. Moving values between the two classes needs conversion.
         */
        public static class DetailOrderBean {

            public String id;
            public String mainOrderId;
            public String specName;
            public Object originalPrice;
            public double price;
            public Object slogan;
            public Object sellerId;
            public Object sellPhone;
            public Object sellName;
            public double detailDention;
            public String source;
            public double realAmount;
            public double commision;
            public Object createTime;
            public Object updateTime;
            public int version;
            public int buySpecId;
            public int buyMainId;
            public int shoppingCarId;
            public int counts;
            public Object farmerCouponId;
            public String status;
            public Object sendGoodsTime;
            public Object saleType;
            public Object businessType;
            public double weight;
            public Object score;
            public Object specPrice;
            public Object freshBuyMain;
            public FreshMainOrderBean freshMainOrder;
            public String orderNo;
            public String isSpecialOffer;
            /**
             * canMention is an Object here but a primitive boolean in the list bean's
             * DetailOrderBean.
             */
            public Object canMention;
            public long applyRefundTime;
            public Object barcode;
            public Object cardRelationId;
            public int goodsId;
            public String goodsImg;
            public String goodsName;
            public Object villageName;

            public static class FreshMainOrderBean {
                public Object busSource;
                public Object canMention;
                public Object couponId;
                public long createTime;
                public double denomination;
                public double freight;
                /**
                 * This is a wildcard list, so its elements can only be read as Object.
                 */
                public List<?> freshDetailOrderList;
                public String id;
                public String orderNo;
                public String payType;
                /**
                 * payment is a long while the other amounts in this class are doubles, so it
                 * cannot hold a fractional part.
                 */
                public long payment;
                public double realAmount;
                public String receiveInfoId;
                public String receiveType;
                public String remark;
                public Object shareUserId;
                public Object shareUserName;
                public String status;
                public int storeId;
                public double thirdDenomination;
                public double total;
                public long updateTime;
                public String userId;
                public String userName;
                public String userPhone;
                public Object userReceiveAddress;
                public int version;
            }
        }

        public static class PmsFrontUserBean {

            public String id;
            public String userName;
            public String userPwd;
            public String nickName;
            public String phoneNo;
            public int memberId;
            public int memberScore;
            public int status;
            public String source;
            public String handPwd;
            public long createTime;
            public Object updateTime;
            /**
             * lastLoginTime and pwdErrorTime are primitive longs that default to 0, whereas
             * updateTime is an Object that defaults to null.
             */
            public long lastLoginTime;
            public Object device;
            public String headImg;
            public String haveHandPwd;
            public Object email;
            public Object invite;
            public int isAppear;
            /**
             * Primitive int, so 0 serves both as the default and as a valid count.
             */
            public int pwdErrorCount;
            public long pwdErrorTime;
            public Object isChangedPwd;
            public Object shopId;
            public Object userSex;
            public Object userBirthday;
            public Object userLocation;
            public Object tokenId;
            public Object actSource;
            public Object huanxinUsername;
            public Object huanxinPassword;
            public Object publicKey;
            public Object remark;
            public Object pmsFrontPerson;
            public Object pcId;
            public String tradePwd;
            public int version;
            /**
             * Wildcard list, so its elements are read only as Object.
             */
            public List<?> roles;

        }

        public static class FreshReturnOrderImgList {

            public String id;
            public int version;
            public long createTime;
            public long updateTime;
            /**
             * Each image entry carries its own returnOrderId String, and nothing here checks that
             * it matches the parent's id.
             */
            public String returnOrderId;
            public String imgUrl;
        }
    }
}
