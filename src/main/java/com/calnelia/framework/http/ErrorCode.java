/*
 * Holds string code values, mostly numeric text, under names for login, token and account-setup
 * states; as Strings they must be matched with equals, not ==.
 */
package com.calnelia.framework.http;

public class ErrorCode {

    public static final String Un_Login_Key = "1020";

    public static final String TOKENID_SUCCESS = "1000";

    public static final String TOKENID_INVAILTE = "1001";

    public static final String user_pwd_error = "token_001";

    /**
     * 未绑定手机号
     */
    public static final String un_bind_phone_key = "1033";
    /**
     * 未实名认证
     */
    public static final String NO_REAL_NAME = "1028";

    /**
     * 未绑卡
     */
    public static final String NO_BIND_BANK = "1031";

    /**
     * 未授权
     */
    public static final String NO_FIRM = "1032";
}
