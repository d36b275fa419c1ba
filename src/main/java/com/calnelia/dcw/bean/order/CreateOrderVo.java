/*
 * Serializable holder of the values that describe a new order: address, store, receive type,
 * coupon, red packet, payment type and amount, remark and the pre-order goods list. The boxed
 * proxyOrder and proxyDenomination can stay null. The primitive reserveId and payLater cannot, and
 * default to 0 and false when not set.
 */
package com.calnelia.dcw.bean.order;

import com.calnelia.dcw.bean.strict.PreOrderGoodVo;

import java.io.Serializable;
import java.util.List;

public class CreateOrderVo implements Serializable {
    public String orderId;
    public String addressId;
    public String storeId;
    public String receiveType;
    public String couponId;
    public String redPacketLogId;
    public String calneliaUU;
    public String payType;
    public double calneliaPayAmount;
    public String platform;
    public String remark;
    public String freshVersion;
    public int reserveId;
    public boolean payLater;
    public Boolean proxyOrder;
    public Double proxyDenomination;
    public List<PreOrderGoodVo> goods;
}
