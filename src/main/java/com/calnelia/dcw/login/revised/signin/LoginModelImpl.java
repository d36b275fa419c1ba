/*
 * Runs the sign-in network calls through AccountLoader and reports each outcome to one
 * LoginObserver. Both requests are subscribed through RxHelper with a LoadingSubscriber bound to
 * the given Context, and results arrive in _onNext or _onError. The observer is set in the
 * constructor and can be replaced later by setDataObserver. Every callback checks it for null
 * first, so results are dropped while no observer is set.
 */
package com.calnelia.dcw.login.revised.signin;

import android.content.Context;
import android.os.Build;

import cn.jpush.android.api.JPushInterface;

import com.calnelia.dcw.base.BaseObserver;
import com.calnelia.dcw.api4.AccountLoader;
import com.calnelia.framework.http.LoadingSubscriber;
import com.calnelia.framework.http.RxHelper;
import com.calnelia.framework.user.UserBean;
import com.calnelia.framework.utils.SysUtils;
import com.orhanobut.hawk.Hawk;

public class LoginModelImpl implements LoginContract.LoginModel {
    private LoginContract.LoginModel.LoginObserver observer;
    private AccountLoader userApi;
    public LoginModelImpl(LoginContract.LoginModel.LoginObserver observer) {
        this.observer = observer;
        userApi = new AccountLoader();
    }
    @Override
    public void login(final Context context, String phoneNum, String msgCode) {
        // Besides the phone number and code, the request carries the push registration id, a fixed
        // "android" tag, the device model and the SDK level converted to a string.
        String jPushAppKey = JPushInterface.getRegistrationID(context);
        String fromType = "android";
        String deviceModel = SysUtils.getSystemModel();
        String sysVersion = SysUtils.goToString(Build.VERSION.SDK_INT);
        RxHelper.toSubscribe(userApi.bindThirdParty(phoneNum, msgCode, jPushAppKey, fromType, deviceModel, sysVersion), new LoadingSubscriber<UserBean>(context) {
            @Override
            protected void _onNext(UserBean userBean) {
                if (observer != null) {
                    observer.onLoginSuccess(userBean);
                }
            }

            @Override
            protected void _onError(String message, String code, boolean isShow) {
                // Error code "1001" is reported as onUserNotFound rather than as an error. Any
                // other code falls back to LoadingSubscriber's default handling, so login never
                // reaches the observer's onError.
                if(code.equals("1001")) {
                    if (observer != null) {
                        observer.onUserNotFound();
                    }
                }else {
                    super._onError(message, code, isShow);
                }
            }
        }, true);
    }
    @Override
    public void bindThirdParty(Context context, String number) {
        String registerId = "";
        // The stored token id is sent as the register id when the key exists; otherwise the
        // register id stays an empty string.
        if (Hawk.contains("com.calnelia.dcpro.utils.Constants_TokenId_Key")) {
            registerId = (String) Hawk.get("com.calnelia.dcpro.utils.Constants_TokenId_Key");
        }
        // Requests an SMS code for the "THIRD_PARTY_BINDING" purpose. Any response counts as
        // success and its content is ignored. Every failure goes to the observer's onError with
        // the code first and the message second.
        RxHelper.toSubscribe(userApi.requestSmsCode(number,registerId,"THIRD_PARTY_BINDING"), new LoadingSubscriber(context) {
            @Override
            protected void _onNext(Object result) {
                if (observer != null) {
                    observer.onBindSuccess();
                }
            }

             @Override
            protected void _onError(String message, String code, boolean isShow) {
                if (observer != null) {
                    observer.onError(code,message);
                }
            }
        }, true);
    }
    @Override
    public void setDataObserver(BaseObserver observer) {
        // The cast throws ClassCastException if the argument is not a LoginObserver.
        this.observer = (LoginContract.LoginModel.LoginObserver)observer;
    }
}
