package com.calnelia.dcw.login;

import android.content.Context;

import com.calnelia.dcw.base.BaseView;

/**
 * Reset-password screen and its presenter. Model results reach the screen through ResetPwdView.
 */
public interface ResetPwdContract {
    interface ResetPwdView extends BaseView{
        void onCheckSmsSuccess();
        void onCheckSmsDefeat(String msg);
        /**
         * The error code is passed back with the message when sending the reset code fails.
         */
        void onResetPwdSmsError(String code,String msg);
        void onSuccess();
    }

    interface ResetPwdPresenter {
        void sendSmsCode(Context context, String phone);
        void showToast(Context context,int resId);
        void showToast(Context context,String message);
        void resetPassword(Context context, String phone,String sms);
        void checkSmsCode(String phone,  String sms,String pwd);
    }
}
