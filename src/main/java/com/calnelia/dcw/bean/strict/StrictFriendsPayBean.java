/*
 * Serializable payment-order record of identifiers, times, a pay link, status and type, with
 * amounts and times all kept as strings.
 */
package com.calnelia.dcw.bean.strict;

import java.io.Serializable;

public class StrictFriendsPayBean implements Serializable {

    public String invalidTime;
    public String mainOrderId;
    public String orderNo;
    public String orderTime;
    public String payForUrl;
    public String payStatus;
    public String payType;
    public String payment;
    public String realAmount;
}
