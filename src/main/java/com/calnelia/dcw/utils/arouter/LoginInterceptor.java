/*
 * ARouter interceptor that gates routes on login state stored in Hawk. process reads the stored
 * login type: types 1 and 2 pass when user info is stored, and type 3 (WeChat login) also needs a
 * phone number on the stored user. A missing login type or user info clears the stored login keys
 * and redirects to the login screen, and a missing phone number redirects to the bind-phone
 * fragment. Each redirect first interrupts the original route through the callback.
 */
package com.calnelia.dcw.utils.arouter;

import android.content.Context;
import android.content.Intent;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Interceptor;
import com.alibaba.android.arouter.facade.callback.InterceptorCallback;
import com.alibaba.android.arouter.facade.template.IInterceptor;
import com.calnelia.dcw.R;
import com.calnelia.dcw.application.DcjrApplication;
import com.calnelia.dcw.bean.user.PhoneNoBean;
import com.calnelia.dcw.api4.AccountLoader;
import com.calnelia.framework.http.LoadingSubscriber;
import com.calnelia.framework.http.RxHelper;
import com.calnelia.framework.user.UserBean;
import com.calnelia.framework.utils.StringUtils;
import com.orhanobut.hawk.Hawk;

/**
 * The annotation registers the interceptor with ARouter; priority orders it relative to other
 * interceptors.
 */
@Interceptor(name = "登录拦截器",priority = 100)
public class LoginInterceptor implements IInterceptor {
    /**
     * Set in init and used as the navigation context for both redirects.
     */
    private Context context;
    /**
     * Used only by queryPhoneNo to fetch the account's phone number.
     */
    private AccountLoader mLoader;
    /**
     * Cached in the type-3 branch so queryPhoneNo can write a fetched phone number back into it.
     */
    private UserBean userBean;
    /**
     * The operation of this interceptor.
     *  @param postcard   meta
     * @param callback cb
     */
    @Override
    public void process(Postcard postcard, InterceptorCallback callback) {
        if (Hawk.contains("dc.framework.utils.Constants_LOGIN_TYPE")) {
            // The cast unboxes the stored value, so the key must hold an Integer.
            int changeType = (int) Hawk.get("dc.framework.utils.Constants_LOGIN_TYPE");
            switch (changeType) {
                case 1 :
                case 2  :
                    // Types 1 and 2 pass as long as any user info is stored; the phone number is
                    // not checked here.
                    if (Hawk.get("com.calnelia.dcpro.utils.Constants_USerInfo_Key") != null) {
                        callback.onContinue(postcard);
                    } else {
                        login(callback);
                    }
                    break;
                case 3 :
                    //第三方微信登录
                    if (Hawk.get("com.calnelia.dcpro.utils.Constants_USerInfo_Key") != null) {
                        userBean = (UserBean) Hawk.get("com.calnelia.dcpro.utils.Constants_USerInfo_Key");
                        if (userBean != null && userBean.userInfoDTO != null) {
                            // A WeChat user with no phone number must bind one before the route
                            // continues.
                            if (StringUtils.isEmpty(userBean.userInfoDTO.phoneNo)){
                                checkBindPhone(postcard, callback);
                            } else {
                                callback.onContinue(postcard);
                            }
                        }
                    } else {
                        login(callback);
                    }
                    break;
            }
        } else {
            login(callback);
        }
    }

    private void login(InterceptorCallback callback) {
        // All three login keys are cleared, so a later check finds no login type and comes back
        // here until the user logs in again.
        Hawk.delete("dc.framework.utils.Constants_LOGIN_TYPE");
        Hawk.delete("com.calnelia.dcpro.utils.Constants_USerInfo_Key");
        Hawk.delete("dc.framework.utils.Constants_WX_OPENID");
        // Interrupting first stops the original route; greenChannel then skips interceptors, so
        // the login navigation does not pass through this one again.
        callback.onInterrupt(null);
        ARouter.getInstance().build("/login/LoginActivity")
                .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .withTransition(R.anim.login_enter, R.anim.login_exit)
                .greenChannel()
                .navigation(context);
    }

    private void checkBindPhone(Postcard postcard, final InterceptorCallback callback) {
        // Goes straight to binding; the postcard is not used here.
        bindPhone(callback);
    }

    private void bindPhone(InterceptorCallback callback) {
        callback.onInterrupt(null);
        // SingleFragmentActivity hosts the fragment named by FRAGMENT_NAME. FLAG_ACTIVITY_NEW_TASK
        // allows starting it from a context that is not an Activity.
        ARouter.getInstance().build("/core/SingleFragmentActivity")
                .withString("FRAGMENT_NAME", "/login/revised./ThirdLoginBindPhoneFragment")
                .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK).greenChannel()
                .navigation(context);
    }

    private void queryPhoneNo(final Postcard postcard, final InterceptorCallback callback) {
        // Fetches the phone number. A PhoneNoBean with a non-empty number is saved into the cached
        // user and continues the route; any other result or error sends the user to bind a phone.
        RxHelper.toSubscribe(mLoader.getPhoneNo(), new LoadingSubscriber(DcjrApplication.getContext()) {
            @Override
            protected void _onNext(Object object) {
                if (object instanceof PhoneNoBean){
                    PhoneNoBean phoneNoBean = (PhoneNoBean)object;
                    if (phoneNoBean == null || StringUtils.isEmpty(phoneNoBean.getPhoneNo())) {
                        bindPhone(callback);
                    } else {
                        if (userBean != null && userBean.userInfoDTO != null) {
                            userBean.userInfoDTO.phoneNo = phoneNoBean.getPhoneNo();
                            // Storing the updated bean means the next type-3 check finds the phone
                            // number and continues without asking the server.
                            Hawk.put("com.calnelia.dcpro.utils.Constants_USerInfo_Key", userBean);
                        }
                        callback.onContinue(postcard);
                    }
                }else {
                    bindPhone(callback);
                }
            }

            @Override
            protected void _onError(String message) {
                bindPhone(callback);
            }

            @Override
            protected void _onError(String message, String messageCode, boolean isShow) {
                bindPhone(callback);
            }
        },false);
    }

    /**
     * Do your init work in this method, it well be call when processor has been load.
     *
     */
    @Override
    public void init(Context context) {
        // ARouter calls init once when it loads the interceptor, before any process call, so
        // context and mLoader are ready then.
        this.context = context;
        this.mLoader = new AccountLoader();
    }
}
