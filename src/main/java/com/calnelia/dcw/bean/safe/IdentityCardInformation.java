/*
 * Result of reading an identity card. It carries the details printed on the card, plus resultCode
 * and resultMessage for the outcome. idCardImgOppo and personPhotoURL are untyped Objects.
 */
package com.calnelia.dcw.bean.safe;

/**
 * 这个是解析身份证风险的返回实体
 */

public class IdentityCardInformation {

    public Object idCardImgOppo;
    public String idCardImg;
    public String validPeriod;
    public String address;
    public String name;
    public String resultMessage;
    public String resultCode;
    public String issueAauthority;
    public String birthday;
    public String sex;
    public String nation;
    public String userId;
    public String idNo;
    public Object personPhotoURL;
}
