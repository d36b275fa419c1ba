package com.calnelia.dcw.bean.fresh;

public class FreshUserInfoBean {

    /**
     * status : CLOSE
     * message : 自由生鲜券: 正在获取卡的相关权限

     * tips : 花188888开通“超级用户”，你的年度生鲜支出，可能缩小至3W!点击开通
     * result : true
     * cardType : FOREVER
     * endTime : null
     * bought : true
     */

    public String status;
    public String message;


    public String tips;
    public boolean result;
    public String cardType;
    /**
     * endTime and bought are Object; the sample gives null and true, so check types before
     * casting.
     */
    public Object endTime;
    public Object bought;
}
