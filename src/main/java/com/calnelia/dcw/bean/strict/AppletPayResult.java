package com.calnelia.dcw.bean.strict;

/**
 * 微信小程序返回信息
 */
public class AppletPayResult {
    /**
     * Plain public fields with no checks; each stays null until something assigns it.
     */
    public String status;//状态码
    public String detail;//成功或者错误信息
    public String action;//执行动作：pay 需要执行微信支付
}
