/*
 * Presenter for binding a phone number to an account. It forwards screen actions to a
 * LoginModelImpl that it creates itself, and the model reports back through the LoginObserver
 * callbacks, which this class relays to the view. The phone and password are kept as fields
 * between calls, so setPhoneAndPassword must run before showLoading or the model receives nulls.
 * Helper methods also fill the phone field, toggle password visibility, show toasts and open the
 * register route.
 */
package com.calnelia.dcw.login;

import android.content.Context;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.widget.EditText;
import android.widget.ImageView;

import com.calnelia.dcw.R;
import com.calnelia.dcw.account.LoginModel;
import com.calnelia.dcw.account.LoginModelImpl;
import com.calnelia.framework.user.UserBean;
import com.calnelia.framework.utils.ToastUtils;
import com.alibaba.android.arouter.launcher.ARouter;

public class BindPhonePresenterImpl implements LoginModel.LoginObserver, LoginContract.LoginPresenter {
    private LoginContract.LoginView view;
    private LoginModel model;
    private String phone;
    private String password;

    public BindPhonePresenterImpl(LoginContract.LoginView view) {
        this.view = view;
        this.model = new LoginModelImpl();
        // Registers this presenter with the model so results can come back through the observer
        // methods below.
        this.model.setDataObserver(this);
    }

    /**
     * 设置手机号和密码
     * @param phone 电话号码
     * @param password 密码
     */
    public void setPhoneAndPassword(String phone, String password) {
        this.phone = phone;
        this.password = password;
    }

    @Override
    public void showLoading() {
        // Starts a password login with the values stored by setPhoneAndPassword, since this method
        // takes no arguments.
        model.loginByPassword(view.getActivity(), phone, password);
    }

    @Override
    public void showMessage(String string) {
        // Casts the view itself to Context, so the view object must be a Context for this cast to
        // succeed; the resource variant below uses getActivity() instead.
        ToastUtils.showNormalShort((Context) view, string);
    }

    @Override
    public void showMessageRes(int resId) {
        ToastUtils.showNormalShort(view.getActivity(), resId);
    }

    @Override
    public void showPhonePassword(String phone, String password) {
        if (model != null) {
            // Passes the phone and password straight to the model's register call, and does
            // nothing when the model is null.
            model.register(view.getActivity(), phone, password);
        }
    }

    @Override
    public void fillPhone(EditText phoneEdit, String phone) {
        // Does nothing when the field is null or the phone is empty. Otherwise it sets the text
        // and places the cursor after it, so "12345" gives selection 5.
        if (null != phoneEdit) {
            if (!TextUtils.isEmpty(phone)) {
                phoneEdit.setText(phone);
                phoneEdit.setSelection(phone.length());
            }
        }
    }

    @Override
    public void openRegister() {
        ARouter.getInstance().build("/login/RegisterActivity").greenChannel().navigation();
    }

    @Override
    public void togglePasswordVisibility(EditText pswEdit, ImageView pswToggle) {
        // Compares simple class names to find the current mode. A HideReturns method means the
        // text is shown, so it switches to password masking; any other method switches to shown.
        String transMethod = pswEdit.getTransformationMethod().getClass().getSimpleName();
        String hideReturnsTransMethod = HideReturnsTransformationMethod.getInstance().getClass().getSimpleName();
        pswEdit.setTransformationMethod(transMethod.equals(hideReturnsTransMethod) ?
                PasswordTransformationMethod.getInstance() : HideReturnsTransformationMethod.getInstance());
        // The icon follows the new mode: pass_open when the text is now shown, pass_close when it
        // is masked. Example: a masked "abc" becomes shown, gets pass_open, and its cursor moves
        // to 3.
        pswToggle.setImageResource(pswEdit.getTransformationMethod().getClass().getSimpleName().equals(hideReturnsTransMethod)
                ? R.mipmap.pass_open : R.mipmap.pass_close);
        // Empty text skips the cursor move.
        if (TextUtils.isEmpty(pswEdit.getText())){
            return;
        }
        pswEdit.setSelection(pswEdit.getText().toString().length());
    }

    @Override
    public void requestSmsCode(String phone) {
        if (model != null) {
            model.sendRegisterCode(view.getActivity(), phone);
        }
    }

    @Override
    public void register(String openId, String unionId, String nickName, String avatar, String logoImage, String userPhone, String psw) {
        if (model != null) {
            // The register action is carried out as a third-party login, with all seven values
            // passed in this order.
            model.loginByThirdParty(view.getActivity(), openId, unionId, nickName, avatar, logoImage, userPhone, psw);
        }
    }

    @Override
    public void onLoginSuccess(UserBean userBean) {
        // Unlike the send-code and phone-required callbacks, this one calls the view without
        // checking it for null.
        view.onResponseSuccess(userBean);
    }

    @Override
    public void onSendCodeSuccess() {
        if (view != null) {
            view.sendSmsCodeSuc();
        }
    }

    @Override
    public void onSendCodeError(String code, String message) {
        if (view != null) {
            view.onSmsError(code, message);
        }
    }
    @Override
    public void onPhoneRequired(UserBean userBean) {
        if (view != null) {
            // The model reports that this user needs a phone number, and the view receives the
            // user so binding can start.
            view.bindPhoneNo(userBean);
        }
    }

    @Override
    public void onRegisterError(String error) {
        view.onError(error);
    }

}
