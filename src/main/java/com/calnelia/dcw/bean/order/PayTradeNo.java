/*
 * Serializable set of order and payment strings: order ids and numbers, time, amount, trade
 * number, payJson, pay type, group id, pwd and SMS code.
 */
package com.calnelia.dcw.bean.order;

import java.io.Serializable;

public class PayTradeNo implements Serializable {
    public String mainOrderId;
    public String topOrderNo;
    public String orderNo;
    public String orderTime;
    public String realAmount;
    public String tradeNo;
    public String busId;
    public String payJson;
    public String payType;
    public String openGroupId;
    public String pwd;
    public String smsCode;
}
