/*
 * Carries three money amounts as strings: total, freight and package money.
 */
package com.calnelia.dcw.bean.crowd.claim;

public class ClaiMamount {

    /**
     * totalMoney : 100.00
     * freight : 10.00
     * packageMoney : 10.00
     */

    public String totalMoney;
    public String freight;
    public String packageMoney;
}
