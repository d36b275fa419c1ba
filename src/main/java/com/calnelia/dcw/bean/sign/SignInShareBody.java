package com.calnelia.dcw.bean.sign;

/**
 * All four fields are Strings, so the sign-in businessId is the text "0".
 */
public class SignInShareBody {

    public String businessId;
    public String tokenId;
    public String registrationId;
    public String type;

    /*
    businessId (String, optional): 业务id 签到传:0,随拍传:~ 店铺传:shop活动传:actId ,营销活动传:~,
    tokenId (string): 生成的tokenId ,
    registrationId: Id
     */

}
