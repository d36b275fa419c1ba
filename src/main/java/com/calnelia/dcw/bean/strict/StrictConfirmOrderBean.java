/*
 * Holds order data as public fields with no methods: address, farmer entries with their goods, pay
 * options, amounts, three discount log lists, reward gifts, coupon rules, coupons and store
 * details.
 */
package com.calnelia.dcw.bean.strict;

import com.calnelia.dcw.bean.coupon.Coupon;
import com.calnelia.dcw.bean.order.ConfirmOrder;
import com.calnelia.dcw.bean.order.OrderStoreBean;

import java.io.Serializable;
import java.util.List;

public class StrictConfirmOrderBean implements Serializable {

    public AddressEntity address;//地址
    public List<FarmersEntity> farmers;//农户列表
    public boolean hintStore;
    public List<String> receiveTyps;
    public List<PaysEntity> pays;//支付类型
    public String orderTime;//订单时间
    public String mainOrderId;//订单id
    public String orderNo;//订单编号
    public String couponId;
    public String addressId;//地址id
    public String mainStatus;//订单状态
    public String minute;//分钟
    /**
     * Primitive doubles default to 0.0 when unset, so an absent amount reads as zero.
     */
    public double total;//总金额
    public double real;//实付款
    public double freight;//运费
    public double discount;//优惠金额
    public double dention;//抵扣
    public double activity;// 活动优惠
    public double denomination;//平台优惠
    /**
     * Primitive boolean, unlike the boxed proxyOrder further down, which stays null when unset.
     */
    public boolean receivedPay;
    public String businessType;
    public String receiveType;
    /**
     * Three separate lists sharing the ShopMainOrderDiscountLog type; each may be null on its own,
     * and discountAmount inside is a String.
     */
    public List<ShopMainOrderDiscountLog> activityDiscountLogs;
    public List<ShopMainOrderDiscountLog> discountLogs;
    public List<ShopMainOrderDiscountLog> platformDiscountLogs;

    public List<RewardGiftVoList> rewardGiftVoList;
    public List<CouponReceiveRuleDTOList> couponReceiveRuleDTOList;
    public StoreAddressDTO storeAddressDTO;
    public OrderStoreBean freshStore;
    /**
     * A single coupon, separate from the coupons list below, which uses another type.
     */
    public Coupon.RecordListBean coupon;
    public double platformDiscount;
    public List<ConfirmOrder.CouponReturnModelListBean>coupons;
    /**
     * These boxed fields, like proxyOrder and proxyDenomination, stay null when not assigned;
     * unboxing a null one, for example in arithmetic with total, throws NullPointerException.
     */
    public Integer receivedPayUasbleNum;
    public Double usableAmount;
    public Boolean proxyOrder;
    public Double proxyDenomination;
    public String orderType;
    public String openGroupId;

    public static class StoreAddressDTO {

        public String storeName;
        public String storeAddress;
        public String mentionDistance;
        public String storeLongitude;
        public String storeLatitude;
        public String storePhone;
    }

    /**
     * Groups a coupon list under a type and typeName; couponDTOList stays null when not assigned.
     */
    public static class CouponReceiveRuleDTOList {

        public String type;
        public String typeName;
        public List<CouponDTOList> couponDTOList;


    }

    /**
     * All six values, including the amounts, are Strings, so numeric checks must parse them first.
     */
    public static class CouponDTOList {

        public String name;
        public String discount;
        public String denomination;
        public String useAmount;
        public String requireAmount;
        public String discountType;
    }

    /**
     * taskGroupId and requireNum are boxed and may be null, while rewardValue and rewardNum are
     * Strings.
     */
    public static class RewardGiftVoList {

        public String rewardRelationId;
        public Long taskGroupId;
        public String dailyActId;
        public String taskActonId;
        public String commodityName;
        public String commodityImg;
        public String specName;
        public Integer requireNum;
        public String rewardId;
        public String rewardValue;
        public String type;
        public String rewardNum;
        public String unit;
    }


    public static class FarmersEntity implements Serializable {
        public String farmerName;
        public boolean isShow;
        public List<GoodsEntity> goods;
        public String farmerShopName;

        public static class GoodsEntity implements Serializable {
            public String goodImg;
            public String goodName;
            public String specName;
            public double price;
            public double originPrice;
            public double freight;
            public double weight;
            /**
             * minCounts and maxCounts are Strings while counts is an int, so a bounds check parses
             * them first; buySpecId is an int here but a String in PreOrderGoodVo.
             */
            public String minCounts;
            public String maxCounts;
            public int buySpecId;
            public int counts;
            public String joinId;
        }
    }

    public static class PaysEntity implements Serializable {
        public String payName;
        public String payType;
        /**
         * minAmount and maxAmount are Strings, so comparing them with the double real or total
         * means parsing first.
         */
        public String minAmount;
        public String maxAmount;
        public boolean isCheck;
        public String payImg;
    }

    public static class AddressEntity implements Serializable {
        /**
         * addressId is an int here but a String on the outer class and in PreOrderVo, so matching
         * them needs a conversion.
         */
        public int addressId;
        public String receiveName;
        public String province;
        public String provinceName;
        public String city;
        public String cityName;
        public String area;
        public String areaName;
        public String address;
        public String receiveAddress;
        public String addressType;
        public String receivePhone;
    }


    public class ShopMainOrderDiscountLog implements Serializable{

        public String id;
        public String mainOrderId;
        public String buyMainId;
        public String buySpecId;
        public String discountType;
        public String discountId;
        public String discountAmount;
        public String discountInfo;
        public String version;
    }
}
