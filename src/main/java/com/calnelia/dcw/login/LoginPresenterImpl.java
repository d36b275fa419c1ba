/*
 * Presenter for the login screen. It forwards SMS-code, login and account-verification requests to
 * a LoginModelImpl2 that it creates and observes, then relays the model's success callbacks to the
 * view. It also carries view helpers: toasts, navigation to the login route, password visibility
 * toggling and the clickable service and privacy links in the agreement text.
 */
package com.calnelia.dcw.login;

import android.app.Activity;
import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.calnelia.dcw.R;
import com.calnelia.dcw.account.LoginModelImpl2;
import com.calnelia.dcw.bean.user.UserRegisterDto;
import com.calnelia.framework.http.AppConfig;
import com.calnelia.framework.user.UserBean;
import com.calnelia.framework.utils.ToastUtils;
import com.alibaba.android.arouter.launcher.ARouter;

public class LoginPresenterImpl implements LoginContract2.LoginModel.LoginModelObserver, LoginContract2.LoginPresenter {

    private LoginContract2.LoginView view;
    private LoginContract2.LoginModel model;

    public LoginPresenterImpl(LoginContract2.LoginView view){
        this.view = view;
        model  = new LoginModelImpl2();
        model.setDataObserver(this);
    }

    @Override
    public void showToast(Context context, int resId) {
        ToastUtils.showNormalShort(context,resId);
    }

    @Override
    public void showToast(Context context, String message) {
        ToastUtils.showNormalShort(context,message);
    }

    @Override
    public void navigateToLogin(Context context) {
        // Opens the login route, then presses back on the given context, which must be an Activity
        // for the cast to succeed; the default back handling finishes the current screen.
        ARouter.getInstance().build("/login/LoginActivity").navigation();
        ((Activity)context).onBackPressed();
    }

    @Override
    public void sendSmsCode(Activity activity,String userPhone) {
        model.sendSmsCode(activity,userPhone );
    }


    @Override
    public void login(Activity activity, String account, String password, String smsCode,String loginType) {
        model.login(activity,account, password, smsCode,loginType);
    }

    @Override
    public void togglePasswordVisibility(EditText pswEdit, ImageView pswToggle) {
        // Same toggle as in the bind-phone presenter: a shown field becomes masked and the
        // reverse, the icon reads pass_open only while the text is shown, and non-empty text gets
        // its cursor moved to the end.
        String transMethod = pswEdit.getTransformationMethod().getClass().getSimpleName();
        String hideReturnsTransMethod = HideReturnsTransformationMethod.getInstance().getClass().getSimpleName();
        pswEdit.setTransformationMethod(transMethod.equals(hideReturnsTransMethod) ?
                PasswordTransformationMethod.getInstance() : HideReturnsTransformationMethod.getInstance());
        pswToggle.setImageResource(pswEdit.getTransformationMethod().getClass().getSimpleName().equals(hideReturnsTransMethod)
                ? R.mipmap.pass_open : R.mipmap.pass_close);
        if (TextUtils.isEmpty(pswEdit.getText())){
            return;
        }
        pswEdit.setSelection(pswEdit.getText().toString().length());
    }

    @Override
    public void setAgreementText(Context context,TextView agreement) {
        // The span indexes are fixed character positions in the agreement string, so that string
        // must be at least 25 characters long or setSpan throws. Characters 9 to 17 link to
        // server_url joined with webProtocol, characters 19 to 24 link to server_url joined with
        // webrivacy, and character 18 stays plain.
        SpannableString ss = new SpannableString(context.getResources().getString(R.string.agreement));
        // 协议2点击事件
        ss.setSpan(new WebLinkSpan(context,
                String.format("%s%s", AppConfig.HttpUrlConfig.server_url,AppConfig.HttpUrlConfig.webProtocol),
                "服务协议"), 9, 18, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // 协议3点击事件
        ss.setSpan(new WebLinkSpan(context,
                String.format("%s%s", AppConfig.HttpUrlConfig.server_url,AppConfig.HttpUrlConfig.webrivacy),
                "隐私条款"), 19, 25, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        agreement.setText(ss);
        // LinkMovementMethod lets taps on the spans reach their click handlers; without it the
        // text is shown but does not react to taps.
        agreement.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public void verifyAccount(String userName, String password) {
        // Uses the view's activity as the context, and the password argument arrives at the
        // model's code parameter.
        model.verifyAccount(view.getActivity(),userName,password);
    }


    @Override
    public void onSuccess2(UserRegisterDto object) {
        view.onSuccess(object);
    }

    @Override
    public void onSmsSuccess2() {
        view.onSmsSuccess();
    }

    @Override
    public void onLoginSuccess2(UserBean userBean) {
        // Only this callback checks the view for null before using it.
        if(view!=null){
            view.onLoginSuccess(userBean);
        }

    }

}
