/*
 * Holds one crowd investment entry with its rate, deadline and repayment figures, as plain fields.
 */
package com.calnelia.dcw.bean.crowd;

public class CalenderCrowd {

    public float annualRate;
    public String borrowStatus;
    public int deadline;
    public String investId;
    public String projectId;
    public String userName;
    public String projectAbstract;
    public double repayMoney;
    public long repayDate;
    /**
     * predictRepayTime is a boxed Long, unlike repayDate, so it can be null and unboxing it
     * unchecked throws NullPointerException.
     */
    public Long predictRepayTime;
    public float totalMoney;
    public String projectName;



}
