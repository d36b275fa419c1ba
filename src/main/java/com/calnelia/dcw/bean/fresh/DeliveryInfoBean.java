/*
 * Holds delivery settings (time, range and starting price) behind plain getters and setters that
 * do no checks.
 */
package com.calnelia.dcw.bean.fresh;

/**
 * <p>描述：物流配送信息</p>
 */
public class DeliveryInfoBean {

    /**
     * deliveryTime : 2-3
     * deliveryRange : 300
     * startingPrice : 39
     */

    private String deliveryTime;
    /**
     * Range and starting price are doubles here, while FreshConfigBean keeps deliveryRange as
     * text; deliveryTime stays a String because the sample "2-3" is a span.
     */
    private double deliveryRange;
    private double startingPrice;

    public String getDeliveryTime() {
        return deliveryTime;
    }

    public void setDeliveryTime(String deliveryTime) {
        this.deliveryTime = deliveryTime;
    }

    public double getDeliveryRange() {
        return deliveryRange;
    }

    public void setDeliveryRange(double deliveryRange) {
        this.deliveryRange = deliveryRange;
    }

    public double getStartingPrice() {
        return startingPrice;
    }

    public void setStartingPrice(double startingPrice) {
        this.startingPrice = startingPrice;
    }
}
