/*
 * Holds one coupon's amount, counts, receive window and type fields, with no methods.
 */
package com.calnelia.dcw.bean.goods;

import java.io.Serializable;

public class CouponBean implements Serializable {

    public String couponId;
    public String remark;
    public String denomination;
    /**
     * useCondition, baseCount and maxCount are boxed, so they stay null when absent, and unboxing
     * one throws NullPointerException.
     */
    public Double useCondition;
    public Integer baseCount;
    public long receiveStartTime;
    public long receiveEndTime;
    public boolean isHaveReceived;
    public String areaType;
    public String couponType;
    public String name;
    public String dailyMaxCount;
    public String dailyBaseCount;
    public String dailyCouponStockId;
    public String actBaseId;
    public Integer maxCount;
}
