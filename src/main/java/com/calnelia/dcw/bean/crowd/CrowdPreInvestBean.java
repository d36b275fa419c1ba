/*
 * Result of a pre-order payment. Ids for the trade, investment and payment records, plus gift
 * details, are all held as strings, and whetherShopBuyMain is the only boolean.
 */
package com.calnelia.dcw.bean.crowd;

/**
 * 预订单支付
 */

public class CrowdPreInvestBean {
    public String tradeNo;
    public String investPayNoId;
    public String investId;
    public String payTypeCodeEnum;
    public String status;     //""无状态     "9"失败    "1"成功
    public String entityNum;
    public String entityPayNoId;
    public String giftNum;
    public String giftRecordId;
    public boolean whetherShopBuyMain;
}
