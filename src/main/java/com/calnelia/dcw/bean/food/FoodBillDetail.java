package com.calnelia.dcw.bean.food;

public class FoodBillDetail {

    /**
     * id : 181713
     * amount : 1
     * recordTime : 1513041600000
     * busId : 67AC7AC63332492EBC6B53D2ED80D1A9_01
     * payType : PROFIT_BILL
     * title : 用户领取返利
     * description : 还款金额
     * remark : 福禄果园月饼
     */

    public String id;
    /**
     * amount is a double, so decimal money values are approximate; round before comparing or
     * displaying.
     */
    public double amount;
    public long recordTime;
    public String busId;
    public String payType;
    public String title;
    public String description;
    public String remark;
}
