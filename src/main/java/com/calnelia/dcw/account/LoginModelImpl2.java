/*
 * Implements LoginContract2.LoginModel with three AccountLoader requests: registration with an SMS
 * code and invite code, sending the registration SMS code, and login with a mobile number and SMS
 * code. Each request subscribes through RxHelper with a LoadingSubscriber. Success goes to the
 * LoginModelObserver set by setDataObserver, with results cast to UserRegisterDto or UserBean.
 * None of these subscribers override error handling, so failures are left to LoadingSubscriber.
 */
package com.calnelia.dcw.account;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.calnelia.dcw.api4.AccountLoader;
import com.calnelia.dcw.base.BaseObserver;
import com.calnelia.dcw.bean.user.UserRegisterDto;
import com.calnelia.dcw.login.LoginContract2;
import com.calnelia.framework.http.LoadingSubscriber;
import com.calnelia.framework.http.RxHelper;
import com.calnelia.framework.user.UserBean;
import com.calnelia.framework.utils.SysUtils;
import com.orhanobut.hawk.Hawk;

/**
 * @Describe 登录的模式接口实现类
 */
public class LoginModelImpl2 implements LoginContract2.LoginModel {
    /**
     * Null until setDataObserver is called; each success callback checks it and is skipped while
     * it is null.
     */
    private LoginContract2.LoginModel.LoginModelObserver observer;
    private AccountLoader api;

    public LoginModelImpl2() {
        if (api == null) {
            api = new AccountLoader();
        }
    }

    @Override
    public void setDataObserver(BaseObserver observer) {
        this.observer = (LoginContract2.LoginModel.LoginModelObserver) observer;
    }

    /**
     * Sends a register request. The single password4 value fills both password arguments, the
     * channel is fixed to AB_Test, and the image is an empty string.
     */
    @Override
    public void login(Activity activity, String mobile, String password4, String code, String inviteCode) {
        // The push registration ID is read through the application context, while the activity
        // itself drives the LoadingSubscriber.
        String rm = JPushInterface.getRegistrationID(activity.getApplicationContext());
        String sourceModel = SysUtils.getSystemModel();
        String sourceVersion = SysUtils.goToString(android.os.Build.VERSION.SDK_INT);
        String devicesType = "android";
        String registeChannel = "AB_Test";
        String image = "";
        RxHelper.toSubscribe(api.register(mobile, registeChannel, password4, password4, code, inviteCode, rm, devicesType, sourceModel, sourceVersion, image), new LoadingSubscriber(activity) {
            @Override
            protected void _onNext(Object o) {
                if (observer != null) {
                    observer.onSuccess2((UserRegisterDto) o);
                }
            }
        }, true);
    }

    @Override
    public void sendSmsCode(Context context, String phoneNumber) {
        // A null or empty number returns at once, with no request and no callback.
        if (TextUtils.isEmpty(phoneNumber)) {
            return;
        }
        String tokenId;
        if (Hawk.contains("com.calnelia.dcpro.utils.Constants_TokenId_Key")) {
            tokenId = (String) Hawk.get("com.calnelia.dcpro.utils.Constants_TokenId_Key");
        } else {
            tokenId = "";
        }
        String accountType = "REGISTER";
        RxHelper.toSubscribe(api.requestSmsCode(phoneNumber, tokenId, accountType), new LoadingSubscriber(context) {
            @Override
            protected void _onNext(Object o) {
                if (observer != null) {
                    observer.onSmsSuccess2();
                }
            }
        }, true);
    }

    @Override
    public void verifyAccount(Context context, String mobile, String smsCode) {
        String rm = JPushInterface.getRegistrationID(context);
        String sourceModel = SysUtils.getSystemModel();
        String sourceVersion = SysUtils.goToString(android.os.Build.VERSION.SDK_INT);
        String devicesType = "android";
        String loginType = "app";
        // The SMS code is passed, unhashed, in the argument position that loginByPassword uses for
        // the hashed password, with login type app.
        RxHelper.toSubscribe(api.login(mobile, smsCode, loginType, rm, devicesType, sourceModel, sourceVersion), new LoadingSubscriber(context) {
            @Override
            protected void _onNext(Object o) {
                if (observer != null) {
                    observer.onLoginSuccess2((UserBean) o);
                }
            }
        }, true);
    }
}
