/*
 * Holds an amount, a member flag and a starting price behind plain accessors.
 */
package com.calnelia.dcw.bean.fresh;

public class FreshTotalPriceBean {


    /**
     * amount : 0
     * isMember : false
     * startingPrice : 5000
     */

    private double amount;
    private boolean isMember;
    /**
     * startingPrice is text here but a double in FreshConfigBean and DeliveryInfoBean; the sample
     * holds 5000.
     */
    private String startingPrice;

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    /**
     * The getter name isIsMember follows from the isMember field name.
     */
    public boolean isIsMember() {
        return isMember;
    }

    public void setIsMember(boolean isMember) {
        this.isMember = isMember;
    }

    public String getStartingPrice() {
        return startingPrice;
    }

    public void setStartingPrice(String startingPrice) {
        this.startingPrice = startingPrice;
    }
}
