package com.calnelia.dcw.bean.food;

/**
 * Unset primitive fields read 0 or false, so an absent amount cannot be told apart from a real
 * zero.
 */
public class FoodInfo {
    /**
     * usableAmount : 857
     * tardyAmount : 0
     * usedAmount : 0
     * billingDate : 1522166400000
     * endMonth : 1522425600000
     * billAmount : 870.96
     * billMoney : false
     * lateAmount : 0
     * startMonth : 1509465600000
     * tardy : true
     * tardyMoney : false
     * billId : 18010600000000599999
     */

    public double usableAmount;
    public double tardyAmount;
    public double usedAmount;
    public long billingDate;
    public long endMonth;
    public double billAmount;
    public boolean billMoney;
    public double lateAmount;
    public long startMonth;
    public boolean tardy;
    /**
     * The overdue sum, or false (as in the sample) when none is due; text takes either.
     */
    public String tardyMoney;
    public String billId;
}
