/*
 * Carries sign-in status, streak and reward values; note that isSign is a String here.
 */
package com.calnelia.dcw.bean.sign;

public class QuerySign {


    public String isSign;
    public int continueDay;
    public int todayGrowthValue;
    public int todayIntegral;
    public int tomorrowGrowthValue;
    public int tomorrowIntegral;
    public int myIntegral;

}
