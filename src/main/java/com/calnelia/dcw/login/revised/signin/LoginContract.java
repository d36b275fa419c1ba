/*
 * Defines the sign-in screen's three roles. The view shows results, the actions are what the
 * screen can request, and the model does the work and reports back through its nested observer.
 * Each observer callback has a matching view callback, so a presenter can act on both sides and
 * relay results.
 */
package com.calnelia.dcw.login.revised.signin;

import android.content.Context;

import com.calnelia.dcw.base.BaseModel;
import com.calnelia.dcw.base.BaseObserver;
import com.calnelia.dcw.base.BaseView;
import com.calnelia.framework.user.UserBean;

public interface LoginContract {
    interface LoginView extends BaseView {
        void onLoginSuccess(UserBean userBean);
        void onUserNotFound();
        void onBindSuccess();
        void onError2(String errorId, String errorMessage);
    }
    interface LoginAction {
        public void login(String phoneNum, String msgCode);
        public void bindThirdParty(String number);
    }
    interface LoginModel extends BaseModel {
        interface LoginObserver extends BaseObserver{
            void onLoginSuccess(UserBean userBean);
            void onUserNotFound();
            void onBindSuccess();
            void onError(String errorId, String errorMessage);
        }
        /**
         * Unlike the action methods, the model methods take a Context, which the caller must
         * supply.
         */
        public void login(Context context, String phoneNum, String msgCode);
        public void bindThirdParty(Context context, String number);
    }
}
