/*
 * Holds an order confirmation: totals, freight, an address, goods grouped by shop, coupon entries,
 * discount lines and payment options. All fields are public and every nested class implements
 * Serializable; serializing an instance also serializes the referenced Coupon and IntegralOrder
 * objects, so those types must be serializable too whenever the fields hold values.
 */
package com.calnelia.dcw.bean.order;

import com.calnelia.dcw.bean.coupon.Coupon;
import com.calnelia.dcw.bean.integral.IntegralOrder;

import java.io.Serializable;
import java.util.List;

public class ConfirmOrder implements Serializable {
    public String businessType;
    public String receiveTypeList;
    public long orderTime;
    public int minute;
    public double total;
    public double freight;
    public double realAmount;
    public AppOrderAddressDTOBean appOrderAddressDTO;
    public List<AppOrderShopDTOListBean> appOrderShopDTOList;
    public List<CouponReturnModelListBean> couponReturnModelList;
    public List<DiscountLogsBean> discountLogs;
    public List<IntegralOrder.PayTypeListBean> payTypeList;

    public static class AppOrderAddressDTOBean implements Serializable {
        public int addressId;
        public String receiveName;
        public String receivePhone;
        public String receiveAddress;
    }

    public static class AppOrderShopDTOListBean implements Serializable {
        public String farmerName;
        public List<AppOrderGoodsDTOListBean> appOrderGoodsDTOList;

        public static class AppOrderGoodsDTOListBean implements Serializable {
            public int buySpecId;
            public String goodsImg;
            public String goodsName;
            public String specName;
            /**
             * A float while the totals are doubles; widening keeps the float error, e.g. 0.1f
             * becomes 0.10000000149011612 as a double.
             */
            public float price;
            public int counts;
        }
    }

    public static class CouponReturnModelListBean implements Serializable {
        public double denomination;
        public Coupon.RecordListBean coupon;
        public UseRecordEntityBean useRecordEntity;
        public RuleBean rule;

        public static class UseRecordEntityBean implements Serializable {
            public int id;
            public String status;
        }

        public static class RuleBean implements Serializable {
            /**
             * Primitive int, 0 when absent.
             */
            public int useCondition;
        }
    }

    public static class DiscountLogsBean implements Serializable {
        public String discountInfo;
        /**
         * A String, so adding it to the double totals needs Double.parseDouble first.
         */
        public String discountAmount;
    }
}
