/*
 * Holds two string fields, checkKey and checkImage, with no behaviour.
 */
package com.calnelia.dcw.bean;

/**
 * 获取验证码图片响应
 */

public class GraphicVerificationCodeBean {

    public String checkKey;
    public String checkImage;

}
