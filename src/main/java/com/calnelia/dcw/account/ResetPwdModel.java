/*
 * Declares a three-step password reset: send a reset SMS code, move to the set-password screen
 * carrying the phone and code, then submit the new password. ResetPwdObserver receives success or
 * error both for sending the code and for the reset.
 */
package com.calnelia.dcw.account;

import android.content.Context;

import com.calnelia.dcw.base.BaseModel;
import com.calnelia.dcw.base.BaseObserver;

/**
 * 重置密码的模式接口类
 */

public interface ResetPwdModel extends BaseModel {
    /**
     * 发送重置密码验证码
     */
    void sendResetCode(Context context, String phoneNumber);

    /**
     * 进入设置密码的页面
     */
    void goToSetPassword(Context context, String phoneNumber, String code);

    /**
     * 重置密码
     */
    void resetPassword(Context context, String phoneNumber, String code, String password);

    interface ResetPwdObserver extends BaseObserver {

        void onSendCodeSuccess();

        void onResetError(String message);

        void onSendCodeError(String code, String message);

        void onResetSuccess();
    }
}
