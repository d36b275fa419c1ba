/*
 * Holds invite reward totals as strings, a count such as 3 and money such as 0.46.
 */
package com.calnelia.dcw.bean.newbornzone;

public class NbZInviteRewardTotalBean {

    /**
     * totalCount : 3
     * totalMoney : 0.46
     */

    public String totalCount;
    public String totalMoney;
}
