/*
 * String codes for payment types, matched against a response's payTypeCodeEnum in the
 * ClaimPayPresenterImpl switch. An incoming code must match a value here exactly, including case,
 * because the switch compares Strings by equality.
 */
package com.calnelia.dcw.view.strict.claimpay;

public class PayTypeConstants {
    public static final String MEMBER_PAY = "memberPay";

    public static final String FOOD_STAMPS = "foodStamps";

    public static final String WEIXIN = "weixin";

    public static final String WEIXIN_H5 = "weixinH5";

    public static final String WEIXIN_WAP = "weixinWap";

    public static final String BAOFU = "baofu";

    public static final String CALNELIA_PAY = "calneLiaPay";

    public static final String QF_PC = "qfPc";

    public static final String ALIPAY = "alipay";
}
