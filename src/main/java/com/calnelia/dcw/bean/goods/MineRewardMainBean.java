/*
 * Holds reward summary figures: three int values, two exact BigDecimal amounts and a rule text.
 */
package com.calnelia.dcw.bean.goods;

import java.math.BigDecimal;

public class MineRewardMainBean {

    /**
     * register : 1
     * shop : 1
     * invest : 1
     * usable : 1000.10
     * freeze : 2000.10
     * commissionRule : dddd
     */

    public int register;
    public int shop;
    public int invest;
    /**
     * usable and freeze stay null until set, unlike the int fields, which default to 0.
     */
    public BigDecimal usable;
    public BigDecimal freeze;
    public String commissionRule;
}
