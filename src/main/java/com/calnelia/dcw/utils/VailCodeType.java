/*
 * Holds the string keys naming each kind of verification code request, one constant per flow
 * across the H5, app and PC clients. Each value equals its constant's name, so a key can be sent
 * or logged as-is and compared with String.equals.
 */
package com.calnelia.dcw.utils;

/**
 * 验证码类型
 */

public class VailCodeType {
    /**
     * REGISTER has no platform prefix, unlike H5_REGISTER; the two values differ, so a caller must
     * use the key its own flow expects.
     */
    public static final String REGISTER = "REGISTER";//注册
    public static final String H5_REGISTER = "H5_REGISTER";//h5获取注册验证码
    public static final String H5_FIND_LOGON_PASSWORD = "H5_FIND_LOGON_PASSWORD";//h5获取找回登录密码验证码
    public static final String H5_FIND_TRADE_PASSWORD = "H5_FIND_TRADE_PASSWORD";//h5获取找回交易密码验证码
    public static final String H5_ADD_BANK_PASSWORD = "H5_ADD_BANK_PASSWORD";//h5获取添加银行卡验证码
    public static final String H5_UPDATE_BANK_PASSWORD = "H5_UPDATE_BANK_PASSWORD";//h5获取更换银行卡验证码
    public static final String H5_UPDATE_LOGON_PASSWORD = "H5_UPDATE_LOGON_PASSWORD";//h5获取登录密码验证码
    public static final String H5_UPDATE_TRADE_PASSWORD = "H5_UPDATE_TRADE_PASSWORD";//h5获取交易密码验证码
    public static final String H5_WITH_DRAW_PASSWORD = "H5_WITH_DRAW_PASSWORD";//h5获取提现验证码
    public static final String APPLY_FOR_FOOD_STAMPS_SERVICE = "APPLY_FOR_FOOD_STAMPS_SERVICE";//h5获取 饭票申请制服的验证码
    /**
     * The H5_, APP_ and PC_ prefixes keep keys for the same action on different clients apart:
     * H5_UPDATE_TRADE_PASSWORD, APP_UPDATE_TRADE_PASSWORD and UPDATE_TRADE_PASSWORD are three
     * separate values.
     */
    public static final String APP_UPDATE_TRADE_PASSWORD = "APP_UPDATE_TRADE_PASSWORD";//APP修改交易密码
    public static final String USER_PWD = "USER_PWD"; // 登录密码
    public static final String TRADE_PWD = "TRADE_PWD"; // 交易密码
    public static final String BANK_CARD_BIND = "BANK_CARD_BIND"; // 绑定银行卡
    public static final String BANK_CARD_UNBIND = "BANK_CARD_UNBIND"; // 解绑银行卡
    public static final String PROOF_USER = "PROOF_USER"; // 验证用户
    public static final String RESET_USER_PWD = "RESET_USER_PWD"; // 重置密码
    public static final String RESET_TRADE_PWD = "RESET_TRADE_PWD"; //重置交易密码
    public static final String RESET_HAND_PWD = "RESET_HAND_PWD"; // 重拾手势密码
    public static final String ZIJINJIEDONG = "ZIJINJIEDONG"; // 资金解冻
    public static final String UPDATE_LOGON_PASSWORD = "UPDATE_LOGON_PASSWORD"; // 修改密码
    public static final String UPDATE_TRADE_PASSWORD = "UPDATE_TRADE_PASSWORD";//修改交易密码
    public static final String FAQIHUIBAO = "FAQIHUIBAO";//发起汇报
    /**
     * PC keys with a STEP suffix belong to multi-step flows, so each step can request and check
     * its own code.
     */
    public static final String PC_ADD_BANK_STEP1 = "PC_ADD_BANK_STEP1";//pc获取添加银行卡验证码
    public static final String PC_UPDATE_BANK_STEP1 = "PC_UPDATE_BANK_STEP1";//pc获取修改银行卡验证码
    public static final String PC_SET_SECURITY_QUESTION_STEP1 = "PC_SET_SECURITY_QUESTION_STEP1";//获取修改密保问题验证码
    public static final String PC_NEW_PHONE = "PC_NEW_PHONE";//获取手机验证码
    /**
     * STEP1 and STEP2 split the phone-change flow into two codes, one per step.
     */
    public static final String PC_UPDATE_PHONE_STEP2 = "PC_UPDATE_PHONE_STEP2";//获取第二步修改手机号验证码
    public static final String PC_UPDATE_PHONE_STEP1 = "PC_UPDATE_PHONE_STEP1";//修改手机号验证码
}
