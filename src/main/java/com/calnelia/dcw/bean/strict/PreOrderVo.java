/*
 * Serializable request holder of public fields, with goods entries held as PreOrderGoodVo.
 * platform, ableAppWeixinMini and proxyOrder start with preset values, while every other field
 * starts as null or zero.
 */
package com.calnelia.dcw.bean.strict;

import java.io.Serializable;
import java.util.List;

public class PreOrderVo implements Serializable {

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

    /**
     * proxyOrder : false
     * proxyDenomination : nullable
     */

    public Boolean proxyOrder =false;
    /**
     * Boxed, so it stays null until set, unlike latitude, longitude and reserveId, which default
     * to 0.0 and 0.
     */
    public Double proxyDenomination;
    public double latitude;
    public double longitude;
    public List<PreOrderGoodVo> goods;

    public String ableAppWeixinMini = "1";// 微信小程序
    public int reserveId;
}
