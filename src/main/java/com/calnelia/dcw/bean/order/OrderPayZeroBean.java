/*
 * Holds a main order id, a business type and an SMS code as strings.
 */
package com.calnelia.dcw.bean.order;

public class OrderPayZeroBean {
    public String mainOrderId;
    public String busType;
    public String smsCode;
}
