/*
 * Constants for login system names and for the inner map keys used by ThirdUserLoginConfig;
 * DEFAULT_SYSTEM equals WEI_XIN.
 */
package com.calnelia.dcw.utils.thirdlogin;

public class ThirdUserLoginConts {
    /**
     * 微信
     */
    public static final String WEI_XIN = "wei_xin";
    /**
     * 默认系统
     */
    public static final String DEFAULT_SYSTEM = WEI_XIN;
    /**
     * 公钥
     */
    public static final String PUBLIC_KEY = "publicKey";
    /**
     * 私钥
     */
    public static final String PRIVATE_KEY = "privateKey";
}
