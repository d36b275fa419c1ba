package com.calnelia.dcw.bean.sign;

/**
 * Both fields are Strings, so the sign-in busType is the text "0", not a number.
 */
public class SignInDataBuried {


    /**
     * 签到传“sign”  其他传“active”
     */
    public String actType;

    /**
     * 签到任务用 0
     * 日常任务用actionType 字段
     */
    public String busType;


}
