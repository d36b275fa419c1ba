/*
 * Declares the account login model: phone-and-password login, registration with an SMS code,
 * sending the registration code, and third-party login. Each call takes a Context, and results
 * come back through a LoginObserver registered with setDataObserver.
 */
package com.calnelia.dcw.account;

import android.content.Context;

import com.calnelia.dcw.base.BaseModel;
import com.calnelia.dcw.base.BaseObserver;
import com.calnelia.framework.user.UserBean;

/**
 * 登录的模式接口类
 */
public interface LoginModel extends BaseModel {
    /**
     * 密码登录
     */
    void loginByPassword(Context context, String phone, String password);

    /**
     * 注册
     */
    void register(Context context, String phone, String verifyCode);

    /**
     * 发送注册验证码
     */
    void sendRegisterCode(Context context, String phone);

    /**
     * 第三方登录
     */
    void loginByThirdParty(Context context, String openId, String accessToken,
                           String nickName, String userImg, String loginType, String city, String province);

    /**
     * Callbacks a caller implements to receive results; onPhoneRequired receives a third-party
     * login whose user has no phone number.
     */
    interface LoginObserver extends BaseObserver {
        void onLoginSuccess(UserBean bean);

        void onPhoneRequired(UserBean bean);

        void onSendCodeSuccess();

        void onRegisterError(String message);

        void onSendCodeError(String code, String message);
    }
}
