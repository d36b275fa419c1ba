package com.calnelia.dcw.bean.crowd.claim;

/**
 * 认领支付参数
 */

public class ClaimPayBean {


    /**
     * payTypeCodeEnum : ALIPAY
     * tradeNo : 7956956601af4ecf9db90b48c849f240
     */

    public String payTypeCodeEnum;
    /**
     * Both are plain strings; payTypeCodeEnum is not a Java enum type.
     */
    public String tradeNo;
}
