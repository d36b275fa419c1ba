/*
 * Reply to a card-binding request; unique_code is its only public field.
 */
package com.calnelia.dcw.bean.safe;

/**
 * 绑定银行卡返回的一个code值
 */

public class BindBankCode {

    private String msgCode;
    private String msgContent;

    public String unique_code;
    private String tradeNo;
}
