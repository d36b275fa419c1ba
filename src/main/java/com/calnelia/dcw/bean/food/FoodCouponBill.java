/*
 * Holds one bill's status, amounts and dates; because it is Serializable, Java serialization can
 * write it and read it back whole.
 */
package com.calnelia.dcw.bean.food;

import java.io.Serializable;

public class FoodCouponBill implements Serializable {
    /**
     * status : NOT_PAY
     * prepayAmount : 0
     * refundAmount : 0
     * billEndDate : 1514649600000
     * needPayAmount : 0
     * lastPayDate : 1517328000000
     * billId : 181712
     * consumeTimes : 0
     * tardy : false
     * lateAmount : 0
     * consumeAmount : 78
     * billingDate : 1520064000000
     * billStartDate : 1512096000000
     */

    public String status;
    public double prepayAmount;
    public double refundAmount;
    /**
     * The dates are long because values such as 1514649600000 exceed the int maximum of
     * 2147483647.
     */
    public long billEndDate;
    public double needPayAmount;
    public long lastPayDate;
    /**
     * billId is text even though the sample id 181712 is all digits.
     */
    public String billId;
    public int consumeTimes;
    public boolean tardy;
    public double lateAmount;
    public double consumeAmount;
    public long billingDate;
    public long billStartDate;
}
