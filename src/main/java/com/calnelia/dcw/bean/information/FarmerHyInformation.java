package com.calnelia.dcw.bean.information;

/**
 * Fields mirror the keys listed above. createTime and updateTime need long because samples like
 * 1560404849485 exceed the int maximum of 2147483647.
 */
public class FarmerHyInformation {

    /**
     * createTime : 1560404849485
     * headImg :
     * id : 402881e86b46e72e016b46e823540001
     * isAutoProduct :
     * nickName :
     * password :
     * updateTime : 1560405200794
     * userId :
     * userName :
     * userType :
     * version : 3
     */

    public long createTime;
    public String headImg;
    public String id;
    public String isAutoProduct;
    public String nickName;
    public String password;
    public long updateTime;
    public String userId;
    public String userName;
    public String userType;
    public int version;
}
