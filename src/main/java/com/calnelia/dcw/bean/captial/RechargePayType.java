/*
 * Describes one recharge payment option; the minimum and maximum amounts are Strings, so comparing
 * them to a typed amount needs parsing.
 */
package com.calnelia.dcw.bean.captial;

public class RechargePayType {

    public String payCode;
    public String remark;
    public String imgUrl;
    public String payName;
    public String minAmout;
    public String maxAmout;
    public String status;
    public int sort;
    public long createTime;
    public long updateTime;
    public int version;
    public int id;
    /**
     * isChecked is the only field given an explicit start value and is false on every new
     * instance.
     */
    public boolean isChecked=false;

}
