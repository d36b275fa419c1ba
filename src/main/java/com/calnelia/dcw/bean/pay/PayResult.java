/*
 * Payment reply carrying a message code and a nested content holding tradeNo and unique_code.
 */
package com.calnelia.dcw.bean.pay;

public class PayResult {

    public String msgCode;
    public MsgContent msgContent;

    public static class MsgContent {

        public String tradeNo;
        public String unique_code;
    }
}
