/*
 * Serializable record of one order line: ids, order and return numbers, status, the bought goods
 * with spec, unit price, count and amounts, the receiver and address, logistics data, and two
 * nested groups for receive type and store info. Money fields mix float, double and long, so each
 * must be read with its own type.
 */
package com.calnelia.dcw.bean.order;

import java.io.Serializable;

public class OrderDetail implements Serializable {
    public String id;
    public String orderNo;
    public ShopMainOrderBean shopMainOrder;
    public String returnOrderNo;
    public String status;
    public String commentStatus;
    public String payType;
    public long createTime;
    public long payment;
    public int buyMainId;
    public int buySpecId;
    public String goodsImg;
    public String goodsName;
    public String specName;
    public float price;
    public int counts;
    public double mutiplyPrice;
    public double freight;
    public float realAmount;
    public String receiveName;
    public String receivePhone;
    public String address;
    public String awb;
    public String logCompany;
    public int logCount;
    public StoreInfoDTOBean storeInfoDTO;

    /**
     * Nested types are Serializable too, because serializing an OrderDetail writes them, and a
     * non-serializable one would throw NotSerializableException.
     */
    public static class ShopMainOrderBean implements Serializable {
        public String receiveType;
    }

    public static class StoreInfoDTOBean implements Serializable {
        public String storeName;
        public String storePhone;
        public String storeAddress;
        /**
         * Store coordinates are boxed and can be null when absent, unlike the primitive price and
         * count fields, which default to zero.
         */
        public Double storeLatitude;
        public Double storeLongitude;
        public String mentionDistance;
    }
}
