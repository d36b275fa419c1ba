/*
 * Implements ResetPwdModel. sendResetCode requests an SMS code of type RESET_USER_PWD,
 * goToSetPassword hands the phone and code to ForgetPwdActivity in a Bundle, and resetPassword
 * sends the phone, code and new password to checkSmsCode. Both network calls report success and
 * error to the ResetPwdObserver set through setDataObserver, and skip the callback while it is
 * null.
 */
package com.calnelia.dcw.account;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.calnelia.dcw.api4.AccountLoader;
import com.calnelia.dcw.base.BaseObserver;
import com.calnelia.dcw.login.ForgetPwdActivity;
import com.calnelia.framework.http.LoadingSubscriber;
import com.calnelia.framework.http.RxHelper;
import com.orhanobut.hawk.Hawk;

/**
 * 重置密码的模式接口实现类
 */

public class ResetPwdModelImpl implements ResetPwdModel {
    private ResetPwdObserver observer;
    private AccountLoader api;

    public ResetPwdModelImpl() {
        if (api == null) {
            api = new AccountLoader();
        }
    }

    @Override
    public void setDataObserver(BaseObserver observer) {
        this.observer = (ResetPwdObserver) observer;
    }


    @Override
    public void sendResetCode(Context context, String phoneNumber) {
        // A null or empty number stops here, with no request and no callback.
        if (TextUtils.isEmpty(phoneNumber)) {
            return;
        }
        String tokenId;
        if (Hawk.contains("com.calnelia.dcpro.utils.Constants_TokenId_Key")) {
            tokenId = (String) Hawk.get("com.calnelia.dcpro.utils.Constants_TokenId_Key");
        } else {
            tokenId = "";
        }
        // Uses the same SMS request as registration; only this account type tells them apart.
        String accountType = "RESET_USER_PWD";
        RxHelper.toSubscribe(api.requestSmsCode(phoneNumber, tokenId, accountType), new LoadingSubscriber(context) {
            @Override
            protected void _onNext(Object o) {
                if (observer != null) {
                    observer.onSendCodeSuccess();
                }
            }

            @Override
            protected void _onError(String message, String code, boolean isShow) {
                if (observer != null) {
                    observer.onSendCodeError(code, message);
                }
            }
        }, true);
    }

    @Override
    public void goToSetPassword(Context context, String phoneNumber, String code) {
        // The context must be a ForgetPwdActivity or the cast throws ClassCastException. No
        // network call is made here; the Bundle keys phone and smsCode carry the values to
        // switchFragment.
        ForgetPwdActivity activity = (ForgetPwdActivity) context;
        Bundle bundle = new Bundle();
        bundle.putString("phone", phoneNumber);
        bundle.putString("smsCode", code);
        activity.switchFragment(bundle);
    }

    @Override
    public void resetPassword(Context context, String phoneNumber, String code, String password) {
        // The password is sent as given, not hashed. Errors pass only the message on to
        // onResetError.
        RxHelper.toSubscribe(api.checkSmsCode(phoneNumber, code, password), new LoadingSubscriber(context) {
            @Override
            protected void _onNext(Object o) {
                if (observer != null) {
                    observer.onResetSuccess();
                }
            }

            @Override
            protected void _onError(String message, String code, boolean isShow) {
                if (observer != null) {
                    observer.onResetError(message);
                }
            }
        }, true);

    }
}
