/*
 * Carries a set of account balance and running-total figures as public fields, with no logic.
 */
package com.calnelia.dcw.bean.captial;

public class AccountDetail {

    /**
     * All amount fields typed Double are boxed and start null, so unboxing an unset one into a
     * double throws NullPointerException.
     */
    public Double proAmount;
    public Double proUsableAmount;
    public Double proFrozenAmount;
    public Double shopAmount;
    public Double shopUsableAmount;
    public Double shopFrozenAmount;
    public Double farmerMoney;
    public Double eshopMoney;
    public Double rechargeSum;
    public Double withdrawSum;
    public Double incomeSum;
    public Double paySum;
    public Double shoppingSum;
    public Double withdrawFeeSum;
    public Double fbcFarmerFreeze;
    public Double fbcFarmerSaleBack;
    public Double accountSum;
    public Double proSum;
    public Double proWaitPrincipal;
    /**
     * These three totals are Strings rather than Double, so any arithmetic on them needs parsing
     * first.
     */
    public String proWaitInterest;
    public String interestSum;
    public String inviteSum;


}
