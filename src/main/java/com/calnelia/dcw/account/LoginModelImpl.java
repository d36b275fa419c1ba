/*
 * Implements LoginModel by turning each call into an AccountLoader request, subscribed through
 * RxHelper with a LoadingSubscriber. Each response is forwarded to the LoginObserver set by
 * setDataObserver. Password login and registration first gather the push registration ID, the
 * device model and the SDK level and send them with the request. setDataObserver should be called
 * before any request, because every callback is skipped while the observer is null. Third-party
 * login also records the login type and open ID in Hawk storage. It then picks between success and
 * phone-required by whether the returned user has a phone number.
 */
package com.calnelia.dcw.account;

import android.content.Context;
import android.os.Build;

import cn.jpush.android.api.JPushInterface;

import com.calnelia.dcw.api4.AccountLoader;
import com.calnelia.dcw.base.BaseActivity;
import com.calnelia.dcw.base.BaseObserver;
import com.calnelia.dcw.utils.MD5Util;
import com.calnelia.framework.http.LoadingSubscriber;
import com.calnelia.framework.http.RxHelper;
import com.calnelia.framework.user.UserBean;
import com.calnelia.framework.utils.StringUtils;
import com.calnelia.framework.utils.SysUtils;
import com.orhanobut.hawk.Hawk;

/**
 * 登录的模式接口实现类
 */
public class LoginModelImpl implements LoginModel {
    /**
     * Set only through setDataObserver and null until then; any response that arrives while it is
     * null is dropped.
     */
    private LoginObserver observer;
    private AccountLoader api;

    /**
     * 注册信息
     */
    String nickName, avatarUrl, openId, unionId;

    /**
     * api is always null at this point, so each instance creates its own AccountLoader.
     */
    public LoginModelImpl() {
        if (api == null) {
            api = new AccountLoader();
        }
    }

    @Override
    public void setDataObserver(BaseObserver observer) {
        this.observer = (LoginObserver) observer;
    }

    @Override
    public void loginByPassword(Context context, final String phone, String password) {
        // Device details sent with the request: the JPush registration ID, the model name, and the
        // SDK level converted to a string.
        String rm = JPushInterface.getRegistrationID(context);
        String sourceModel = SysUtils.getSystemModel();
        String sourceVersion = SysUtils.goToString(Build.VERSION.SDK_INT);
        String devicesType = "android";
        String loginType = "app";
        // Only the MD5 of the password is sent; the phone number is passed as given.
        String secPwd = MD5Util.toMD5(password);
        // On success the result is cast to UserBean, so the loader must emit a UserBean or the
        // cast throws; errors are left to LoadingSubscriber.
        RxHelper.toSubscribe(api.login(phone, secPwd, loginType, rm, devicesType, sourceModel, sourceVersion), new LoadingSubscriber(context) {
            @Override
            protected void _onNext(Object o) {
                if (observer != null) {
                    observer.onLoginSuccess((UserBean) o);
                }
            }
        }, true);
    }

    @Override
    public void register(Context context, String phone, String verifyCode) {
        String rm = JPushInterface.getRegistrationID(context);
        String sourceModel = SysUtils.getSystemModel();
        String sourceVersion = SysUtils.goToString(Build.VERSION.SDK_INT);
        String devicesType = "android";
        String loginType = "app";
        // Registration goes through quickLogin with the SMS code and no password. It sends the
        // instance fields nickName, avatarUrl, openId and unionId with whatever values they hold
        // at call time.
        RxHelper.toSubscribe(api.quickLogin(phone, verifyCode, nickName, loginType, rm, devicesType, sourceModel, sourceVersion, avatarUrl, openId, unionId), new LoadingSubscriber(context) {
            @Override
            protected void _onNext(Object o) {
                if (observer != null) {
                    observer.onLoginSuccess((UserBean) o);
                }
            }

            // Failures reach onRegisterError with only the message; the code and the isShow flag
            // are not forwarded.
            @Override
            protected void _onError(String message, String code, boolean isShow) {
                if (observer != null) {
                    observer.onRegisterError(message);
                }
            }
        }, true);
    }

    @Override
    public void sendRegisterCode(Context context, String phone) {
        String accountType = "REGISTER";
        String tokenId;
        // The token ID is read from Hawk when one is stored and is otherwise sent as an empty
        // string, so the SMS request is made in both cases.
        if (Hawk.contains("com.calnelia.dcpro.utils.Constants_TokenId_Key")) {
            tokenId = (String) Hawk.get("com.calnelia.dcpro.utils.Constants_TokenId_Key");
        } else {
            tokenId = "";
        }
        RxHelper.toSubscribe(api.requestSmsCode(phone, tokenId, accountType), new LoadingSubscriber(context) {
            @Override
            protected void _onNext(Object o) {
                if (observer != null) {
                    observer.onSendCodeSuccess();
                }
            }

            // Unlike registration errors, both values are passed on, with the code first and the
            // message second.
            @Override
            protected void _onError(String message, String code, boolean isShow) {
                if (observer != null) {
                    observer.onSendCodeError(code, message);
                }
            }

        }, true);
    }

    @Override
    public void loginByThirdParty(Context context, String openId, String accessToken, String nickName, String userImg, String loginType, String city, String province) {
        // Only a BaseActivity context is handled, and its subscription is registered with
        // addHttpVisit under the key thirdLogin. Any other context makes no request and gets no
        // callback.
        if (context instanceof BaseActivity) {
            ((BaseActivity) context).addHttpVisit("thirdLogin", RxHelper.toSubscribe(api.loginByOther(openId, accessToken, nickName, userImg, loginType, city, province
            ), new LoadingSubscriber(context) {
                @Override
                protected void _onNext(Object o) {
                    // Login type 3 and the open ID parameter are stored before the null check, so
                    // they are saved even when the response is null.
                    Hawk.put("dc.framework.utils.Constants_LOGIN_TYPE", Integer.valueOf(3));
                    Hawk.put("dc.framework.utils.Constants_WX_OPENID", openId);
                    // A null response ends here without calling the observer.
                    if (o == null) {
                        return;
                    }
                    UserBean bean = (UserBean) o;
                    // The user counts as logged in only when userInfoDTO exists and its phoneNo is
                    // non-empty. If phoneNo is null or "", the bean goes to onPhoneRequired
                    // instead.
                    if (bean.userInfoDTO != null && !StringUtils.isEmpty(bean.userInfoDTO.phoneNo)) {
                        if (observer != null) {
                            observer.onLoginSuccess(bean);
                        }
                    } else {
                        if (observer != null) {
                            observer.onPhoneRequired(bean);
                        }
                    }
                }
            }, true));
        }
    }
}
