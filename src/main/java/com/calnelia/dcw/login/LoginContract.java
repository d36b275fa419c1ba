/*
 * Declares the callbacks a login view receives, covering login success, SMS code sent or failed,
 * phone binding and errors, and the operations its presenter offers for the same flow.
 */
package com.calnelia.dcw.login;

import android.widget.EditText;
import android.widget.ImageView;

import com.calnelia.dcw.base.BaseView;
import com.calnelia.framework.user.UserBean;

/**
 * 登录/绑定手机契约: 视图与操作
 */
public interface LoginContract {
    /**
     * Extends BaseView, so implementers must also provide that interface's members.
     */
    interface LoginView extends BaseView {
        void onResponseSuccess(UserBean userBean);

        void sendSmsCodeSuc();

        void onSmsError(String errorCode, String msg);

        void bindPhoneNo(UserBean userBean);

        void onError(String msg);
    }

    interface LoginPresenter {
        void showLoading();

        void showMessage(String string);

        void showMessageRes(int resId);

        void showPhonePassword(String phone, String password);

        void fillPhone(EditText phoneEdit, String phone);

        void openRegister();

        void togglePasswordVisibility(EditText pswEdit, ImageView pswToggle);

        void requestSmsCode(String phone);

        void register(String openId, String unionId, String nickName, String avatar, String logoImage, String userPhone, String psw);
    }
}
