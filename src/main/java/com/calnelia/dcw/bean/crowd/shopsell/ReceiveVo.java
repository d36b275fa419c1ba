package com.calnelia.dcw.bean.crowd.shopsell;

public class ReceiveVo {


    /**
     * projectId : a754465d6e816f4ed71b96bf3162fd6b
     * source : ANDROID/IOS/WEB/H5
     * receiveNum : 2注意  当InvestEntity的minReceiveNum 不为0的时候
     */
    public String projectId;
    public  int addressId;
    /**
     * Defaults to ANDROID. The sample lists ANDROID, IOS, WEB and H5 as values.
     */
    public String source = "ANDROID";
    public int receiveNum;
}
