/*
 * Holds string constants: three camel-case names, a version code, main order statuses and pay type
 * values. Interface fields are implicitly public static final, so callers inline these values at
 * compile time and must be recompiled when one changes.
 */
package com.calnelia.dcw.bean.strict;

public interface FairConstant {
    String MARKET_VERSION = "marketVersion";
    String mainOrderId = "mainOrderId";
    String LOGISTICS_URL = "logisticsUrl";
    String MARKET_VERSION_CODE = "4.0";


    interface MainStatus {
        String WAIT_PICKUP = "WAIT_PICKUP";//WAIT_PICKUP-待自提
        String WAIT_EXPRESS = "WAIT_EXPRESS";//WAIT_EXPRESS-待发货
        String WAIT_RECEIPT = "WAIT_RECEIPT";//WAIT_RECEIPT-待收货
        String RECEIPTD = "RECEIPTD";//RECEIPTD-已收货
        String SUCCESS = "SUCCESS";//SUCCESS-交易成功
        String CLOSE = "CLOSE";//CLOSE-已关闭
        String WAIT_PAYMENT = "WAIT_PAYMENT";//WAIT_PAYMENT-待支付
        String WAIT_MATCHING = "WAIT_MATCHING";//WAIT_MATCHING-待匹配
    }

    interface PayType {
        String received_pay = "receivedPay";//到付
        String allin_pay = "allinPay";//通联支付
        String calnelia_pay = "calneliaPay";//掌上微店支付
        /**
         * Same string as StrictConstant.JumpSource.SUCCESS, and cancel_pay matches
         * JumpSource.CANCEL, so a string comparison cannot tell which constant was meant.
         */
        String alli_Pay = "success";//支付宝支付成功
        String cancel_pay = "cancel";//支付宝支付失败
    }
}
