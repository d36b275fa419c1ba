/*
 * Models a nested order-confirmation payload: the outer object holds one confirmation record,
 * which in turn holds the total, a delivery address, a store, per-shop goods lists and payment
 * options. No code here writes the private fields, so they stay null, 0 or false until something
 * outside the class fills them, such as Java deserialization or reflection. Every class in the
 * tree implements Serializable, so the whole graph can be written with Java serialization as long
 * as the list instances it holds are serializable too.
 */
package com.calnelia.dcw.bean.fresh;

import java.io.Serializable;
import java.util.List;

public class FreshDeliveryGateBean implements Serializable {
    /**
     * Null until populated; callers must check it before reaching any nested value.
     */
    private FreshOrderConfirmDTOBean freshOrderConfirmDTO;

    public FreshOrderConfirmDTOBean getFreshOrderConfirmDTO() {
        return freshOrderConfirmDTO;
    }

    /**
     * None of these types declares serialVersionUID, so the JVM derives one from the class shape;
     * adding or removing a field changes it and makes earlier serialized copies unreadable.
     */
    public static class FreshOrderConfirmDTOBean implements Serializable {
        /**
         * Primitive, so an absent value reads as 0.0 rather than null.
         */
        private double total;
        private FreshOrderAddressDTOBean freshOrderAddressDTO;
        /**
         * Inside this class, FreshStoreBean names the nested type declared below, which shadows
         * the package-level class of the same name; the two are not interchangeable.
         */
        private FreshStoreBean freshStore;
        private List<FreshOrderShopDTOListBean> freshOrderShopDTOList;
        private List<PayTypeListBean> payTypeList;

        public double getTotal() {
            return total;
        }

        public FreshOrderAddressDTOBean getFreshOrderAddressDTO() {
            return freshOrderAddressDTO;
        }

        public FreshStoreBean getFreshStore() {
            return freshStore;
        }

        /**
         * Returns the stored list itself, not a copy, so changes made through it change this
         * object.
         */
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
            private String sex;
            private String provinceName;
            private String cityName;
            private String areaName;
            private String villageName;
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

            public String getSex() {
                return sex;
            }

            public String getProvinceName() {
                return provinceName;
            }

            public String getCityName() {
                return cityName;
            }

            public String getAreaName() {
                return areaName;
            }

            public String getVillageName() {
                return villageName;
            }

            public String getAddress() {
                return address;
            }
        }

        public static class FreshStoreBean implements Serializable {
            private long id;
            private String name;
            private String telephone;
            private String address;
            /**
             * Boxed Double rather than double, so a missing coordinate stays null; unboxing it
             * into a double throws NullPointerException.
             */
            private Double longitude;
            private Double latitude;

            public long getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getTelephone() {
                return telephone;
            }

            public String getAddress() {
                return address;
            }

            public Double getLongitude() {
                return longitude;
            }

            public Double getLatitude() {
                return latitude;
            }
        }

        public static class FreshOrderShopDTOListBean implements Serializable {
            private List<FreshOrderGoodsDTOListBean> freshOrderGoodsDTOList;

            public List<FreshOrderGoodsDTOListBean> getFreshOrderGoodsDTOList() {
                return freshOrderGoodsDTOList;
            }

            public static class FreshOrderGoodsDTOListBean implements Serializable {
                private String goodsName;
                private String goodsImg;
                private double price;
                private int counts;
                private String isSpecialOffer;
                /**
                 * Public fields with no getters, unlike the private ones above; read them
                 * directly.
                 */
                public List<String> tagList;
                public String isCardGoods;

                public String getGoodsName() {
                    return goodsName;
                }

                public String getGoodsImg() {
                    return goodsImg;
                }

                public double getPrice() {
                    return price;
                }

                public int getCounts() {
                    return counts;
                }

                public String getIsSpecialOffer() {
                    return isSpecialOffer;
                }
            }
        }

        /**
         * Only public fields here; isCheck starts false for every new instance.
         */
        public static class PayTypeListBean implements Serializable {
            public String payType;
            public boolean isCheck;
        }
    }
}
