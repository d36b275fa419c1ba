package com.calnelia.dcw.bean.live;

/**
 * 观众段获取直播间商品的券
 */

public class AudienceBringGoodsCouponBean {
    /**
     * actBaseId : 0d194f19a99f4785be01cda32c0bd99b
     * actTemplateCouponDTOId : 0
     * areaType :
     * baseCount : 2
     * couponId :
     * couponType : 0
     * dailyBaseCount : 2
     * dailyCouponStockId : 471dbd501bdd4d7697c12e05df53d32c
     * dailyMaxCount : 10
     * denomination : 100000
     * haveReceived : true
     * maxCount : 0
     * name : 促销券
     * receiveEndTime : 1606753200000
     * receiveStartTime : 1606672800000
     * remark : 测试
     * useCondition : 0
     */

    public String actBaseId;
    public String actTemplateCouponDTOId;
    public String areaType;
    public String baseCount;
    public String couponId;
    public String couponType;
    public String dailyBaseCount;
    public String dailyCouponStockId;
    public String dailyMaxCount;
    /**
     * Long fields here are null when the key is absent, so check before unboxing.
     */
    public Long denomination;
    /**
     * The sample key is haveReceived, but this field is named isHaveReceived.
     */
    public boolean isHaveReceived;
    public Long maxCount;
    public String name;
    /**
     * Receive window in milliseconds. The sample end 1606753200000 minus start 1606672800000 is
     * 80400000 ms, or 22 h 20 min.
     */
    public Long receiveEndTime;
    public Long receiveStartTime;
    public String remark;
    public Long useCondition;
}
