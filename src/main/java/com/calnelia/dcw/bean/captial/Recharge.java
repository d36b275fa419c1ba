/*
 * Holds an order number, a trade number and an amount, as plain fields.
 */
package com.calnelia.dcw.bean.captial;

public class Recharge {

    public String orderNo;
    public String tradeNo;
    public double amount;

}
