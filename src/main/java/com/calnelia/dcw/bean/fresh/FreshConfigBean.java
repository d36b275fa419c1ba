/*
 * Holds the same three delivery settings as DeliveryInfoBean, but as public fields, with
 * deliveryRange kept as text.
 */
package com.calnelia.dcw.bean.fresh;

public class FreshConfigBean {

    /**
     * startingPrice : 39
     * deliveryTime : 2-3
     * deliveryRange : 300
     */

    public double startingPrice;
    public String deliveryTime;
    public String deliveryRange;
}
