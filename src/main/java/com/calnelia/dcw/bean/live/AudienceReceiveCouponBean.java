/*
 * Holds buyMainId and liveRecordId returned after a viewer receives a goods coupon.
 */
package com.calnelia.dcw.bean.live;

/**
 * 观众领取商品券返回数据
 */

public class AudienceReceiveCouponBean {
    public String buyMainId;
    public String liveRecordId;
}
