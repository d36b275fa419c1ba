package com.calnelia.dcw.bean.integral;

/**
 * Field names follow the camelCase keys. Snake_case sample keys such as store_count and
 * total_count have no field with that exact name.
 */
public class IntegralDetail {

    /**
     * version : 2
     * detail : 3
     * integral : 100
     * total_count : 10000
     * busId : 1
     * store_count : 241
     * personCount : 10
     * grade : 3
     * onSale : 1
     * createTime : 1585124743399
     * updateTime : 1585124743399
     * id : 3
     * giftName : 测试数据1
     * imgPath : 1
     * totalCount : 10000
     * virtualType : 02
     * price : 10
     * startTime : 1558106571922
     * nowPersonCount: 1 // 已抽取次数
     * endTime:1885094638000;
     */

    public int version;
    public String detail;
    public int integral;
    public String busId;
    public int storeCount;
    public int personCount;
    public int grade;
    public String onSale;
    public long createTime;
    public long updateTime;
    public int id;
    public String giftName;
    public String imgPath;
    public int totalCount;
    public String virtualType;
    public float price;
    public long startTime;
    /**
     * nowPersonCount is the number of draws already taken, which is not the same as personCount.
     */
    public int nowPersonCount;
    public long endTime;
    public String giftType;
    public Object introduction;


}
