/*
 * Declares the view, presenter and model roles of a login screen. The presenter forwards actions
 * to the model, and the model reports back through LoginModelObserver, whose methods mirror the
 * view's success methods.
 */
package com.calnelia.dcw.login;

import android.app.Activity;
import android.content.Context;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.calnelia.dcw.base.BaseModel;
import com.calnelia.dcw.base.BaseObserver;
import com.calnelia.dcw.base.BaseView;
import com.calnelia.dcw.bean.user.UserRegisterDto;
import com.calnelia.framework.user.UserBean;

public interface LoginContract2 {
    interface LoginView extends BaseView {
        void onSuccess(UserRegisterDto object);
        void onSmsSuccess();
        void onLoginSuccess(UserBean userBean);
    }

    interface LoginPresenter {
        void showToast(Context context,int resId);
        void showToast(Context context,String message);
        void navigateToLogin(Context  context);
        void sendSmsCode(Activity activity, String userPhone);
        void login(Activity  activity,String userPhone, String psw, String smsCode,String type);
        void togglePasswordVisibility(EditText pswEdit,ImageView pswToggle);
        void setAgreementText(Context context,TextView agreement);
        void verifyAccount(String userName, String password);
    }

    interface LoginModel extends BaseModel {
        void sendSmsCode(Context context, String phoneNum);
        /**
         * Takes the same arguments, in the same order, as the presenter's login, which
         * LoginPresenterImpl forwards unchanged.
         */
        void login(Activity act,String userPhone, String psw, String smsCode,String type);
        void verifyAccount(Context activity ,String account,String code);

        /**
         * Observer nested in the model. Each method ending in 2 matches the view method of the
         * same name without the suffix, for example onSmsSuccess2 to onSmsSuccess.
         */
        interface LoginModelObserver extends BaseObserver{
            void onSuccess2(UserRegisterDto object);
            void onSmsSuccess2();
            void onLoginSuccess2(UserBean userBean);
        }
    }

}
