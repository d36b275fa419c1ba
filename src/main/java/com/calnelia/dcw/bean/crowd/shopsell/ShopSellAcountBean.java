/*
 * Account amounts as nullable Double values next to a rule text; no logic.
 */
package com.calnelia.dcw.bean.crowd.shopsell;

public class ShopSellAcountBean {


    /**
     * accountRule : 当期收益 * 20%
     * frozenAmount : 20505.70
     * totalAmount : 1211.00
     * usableAmount : 894834.18
     */
    public String accountRule;
    public Double frozenAmount;
    public Double totalAmount;
    public Double usableAmount;

}
