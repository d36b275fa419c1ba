package com.calnelia.dcw.bean.newbornzone;

/**
 * All fields are String, so numeric values such as timestamp and nonce are sent as text.
 */
public class NbzDataBuryingPoint {

    /**
     * activityType : GROUP_BUY
     * eventType : JOIN_PAGE
     * nonce : 123456789
     * signature : <SIGNATURE>
     * terminalType : IOS
     * timestamp : 1564646488
     */

    public String activityType;
    public String eventType;
    public String nonce;
    public String signature;
    public String terminalType;
    public String timestamp;
}
