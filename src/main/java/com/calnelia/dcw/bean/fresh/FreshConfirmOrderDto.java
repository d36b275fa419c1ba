/*
 * Carries an order confirmation: totals, the delivery address, goods grouped per shop, the pay
 * types on offer, and public fields for the store, coupons, sale type, pickup and group details.
 * The class and each of its nested classes are Serializable, so the whole object graph can be
 * serialized. For that to succeed, every non-null field value must also be serializable.
 */
package com.calnelia.dcw.bean.fresh;

import java.io.Serializable;
import java.util.List;

public class FreshConfirmOrderDto implements Serializable {
    private String mainOrderId;
    /**
     * total, freight and realAmount are kept as given; nothing here derives one from the others.
     */
    private double total;
    private double freight;
    private double realAmount;
    private FreshOrderAddressDTOBean freshOrderAddressDTO;
    private List<FreshOrderShopDTOListBean> freshOrderShopDTOList;
    private List<PayTypeListBean> payTypeList;
    /**
     * This type comes from FreshDeliveryGateBean; serializing this object throws if a non-null
     * store is not Serializable.
     */
    public FreshDeliveryGateBean.FreshOrderConfirmDTOBean.FreshStoreBean freshStore;
    /**
     * Elements are typed as Object, so readers must cast them; each element must also be
     * serializable for the object to serialize.
     */
    public List<Object> freshCoupon4UserDTOList;
    public String saleType;
    public String mentionTimeDesc;
    public String mentionPrice;
    public String startingPrice;
    public String groupEndTime;
    /**
     * Integer rather than int, so the value is null when absent; the same holds for
     * enableAddressNum.
     */
    public Integer openGroup;
    public boolean hintStore;
    public Integer enableAddressNum;

    public String getMainOrderId() {
        return mainOrderId;
    }

    public double getTotal() {
        return total;
    }

    public double getFreight() {
        return freight;
    }

    public double getRealAmount() {
        return realAmount;
    }

    public FreshOrderAddressDTOBean getFreshOrderAddressDTO() {
        return freshOrderAddressDTO;
    }

    public List<FreshOrderShopDTOListBean> getFreshOrderShopDTOList() {
        return freshOrderShopDTOList;
    }

    public List<PayTypeListBean> getPayTypeList() {
        return payTypeList;
    }

    public static class FreshOrderAddressDTOBean implements Serializable {
        private String addressId;
        private String receiveName;
        private String receivePhone;
        private String address;

        public String getAddressId() {
            return addressId;
        }

        public String getReceiveName() {
            return receiveName;
        }

        public String getReceivePhone() {
            return receivePhone;
        }

        public String getAddress() {
            return address;
        }
    }

    /**
     * Goods are grouped by shop, so listing every item means walking both list levels.
     */
    public static class FreshOrderShopDTOListBean implements Serializable {
        private List<FreshOrderGoodsDTOListBean> freshOrderGoodsDTOList;

        public List<FreshOrderGoodsDTOListBean> getFreshOrderGoodsDTOList() {
            return freshOrderGoodsDTOList;
        }

        public static class FreshOrderGoodsDTOListBean implements Serializable {
            private String goodsName;
            private String goodsImg;
            private String specName;
            private double price;
            private int counts;
            /**
             * isShow is held as text, not as a boolean.
             */
            public List<String> tagList;
            public String isShow;

            public String getGoodsName() {
                return goodsName;
            }

            public String getGoodsImg() {
                return goodsImg;
            }

            public String getSpecName() {
                return specName;
            }

            public double getPrice() {
                return price;
            }

            public int getCounts() {
                return counts;
            }
        }
    }

    public static class PayTypeListBean implements Serializable {
        private String payType;
        private String payName;
        private String payImg;
        /**
         * Public with no getter; it marks the pay type the user has chosen and starts false.
         */
        public boolean isCheck;

        public String getPayType() {
            return payType;
        }

        public String getPayName() {
            return payName;
        }

        public String getPayImg() {
            return payImg;
        }
    }
}
