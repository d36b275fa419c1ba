/*
 * Mirrors PreOrderVo with every value carried as a String, including counts and coordinates, and
 * without proxyOrder, proxyDenomination, ableAppWeixinMini and reserveId. Only platform is preset;
 * every other field starts null.
 */
package com.calnelia.dcw.bean.strict;

import java.io.Serializable;
import java.util.List;

public class PreOrderVo2 implements Serializable {

    /**
     * Static nested type, so it can be built without a PreOrderVo2 instance; counts is a String
     * here, unlike the int PreOrderGoodVo.counts.
     */
    public static class PreOrderGoodVo2 implements Serializable {
        public String joinId;
        public String counts;
        public String shoppingCarId;
        public String buySpecId;
    }

    public String userId;
    public String couponId;
    public String storeId;
    public String addressId;
    public String userName;
    public String userPhone;
    public String orderNo;
    public String orderId;
    public String receiveType;
    public String tokenId;
    public String busSource;
    public String source;
    public String sharerId;
    public String shareUserId;
    public String shareKeyType;
    public String remark;
    public String platform = "app";
    public String redPacketLogId;//nullable
    public String calneliaUU;//nullable
    public String longitude;
    public String latitude;
    public List<PreOrderGoodVo2> goods;
}
