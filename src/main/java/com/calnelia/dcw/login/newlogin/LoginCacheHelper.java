/*
 * Removes the stored login keys from Hawk when the user logs out. The unread system-message count
 * is reset to 0 rather than deleted, so anything that reads it afterwards gets zero instead of a
 * missing value.
 */
package com.calnelia.dcw.login.newlogin;

import com.orhanobut.hawk.Hawk;

/**
 * 描述   :登录、退出登录缓存操作的帮助类
 */
public class LoginCacheHelper {

    public static void init() {

    }

    /**
     * 清除登录缓存
     */
    public static void clearLoginCache() {
        Hawk.delete("com.calnelia.dcpro.utils.Constants_USerInfo_Key");
        Hawk.delete("com.calnelia.dcpro.utils.Constants_Pri_TokenId_Key");
        Hawk.delete("TOKEN_REFRESH_CURRENTTIME");
        Hawk.put("dc.framework.utils.UnReadSysMessageCount", 0);
        Hawk.delete("dc.framework.utils.Constants_LOGIN_TYPE");//登录方式
        Hawk.delete("dc.framework.utils.Constants_WX_OPENID");//微信授权的opendId
        Hawk.delete("dc.framework.utils.Constants_SMS_CODE");//短信验证登录用的验证码
    }
}
