/*
 * Plain holder of six public fields with no methods; isFreeOrder defaults to false.
 */
package com.calnelia.dcw.bean.strict;

public class GroupShareBean {
    public boolean isFreeOrder;
    public String redPacketLogId;
    public String couponAmountInfo;
    public String couponAmountType;
    public String couponAmount;
    public String inviterHeadImg;
}
