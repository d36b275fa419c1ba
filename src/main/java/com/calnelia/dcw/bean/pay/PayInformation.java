/*
 * Public-field holder for an order's user, card, identity and amount details; money and limitMoney
 * are doubles, orderTime a long.
 */
package com.calnelia.dcw.bean.pay;

/**
 * 支付之前返回的实体类
 */
public class PayInformation {

    public String orderNo;
    public String userPhone;
    public String bankCardName;
    public String bankCardNo;
    public String idNo;
    public double money;
    public double limitMoney;
    public long orderTime;
    public String bankImgUrl;
    public String realName;
}
