/*
 * Sits between the sign-in view and LoginModelImpl. It forwards view actions to the model, passing
 * the view's activity as the Context, and relays each model callback to the matching view method.
 * The constructor registers the presenter as the model's observer, so the model exists before any
 * action runs.
 */
package com.calnelia.dcw.login.revised.signin;

import com.calnelia.framework.user.UserBean;

public class LoginPresenter implements LoginContract.LoginModel.LoginObserver, LoginContract.LoginAction {

    private LoginContract.LoginView view;
    private LoginContract.LoginModel model;
    public LoginPresenter(LoginContract.LoginView view) {
        this.view = view;
        model = new LoginModelImpl(this);
    }
    @Override
    public void login(String phoneNum, String msgCode) {
        if(model != null) {
          model.login(view.getActivity(), phoneNum, msgCode);
        }
    }

    @Override
    public void bindThirdParty(String number) {
        if(model != null) {
            model.bindThirdParty(view.getActivity(),number);
        }
    }

    @Override
    public void onLoginSuccess(UserBean userBean) {
        if(view != null) {
            view.onLoginSuccess(userBean);
        }
    }
    @Override
    public void onUserNotFound() {
        if(view != null) {
            view.onUserNotFound();
        }
    }
    @Override
    public void onBindSuccess() {
        if(view != null) {
            view.onBindSuccess();
        }
    }
    @Override
    public void onError(String errorId,String errorMessage) {
        if(view != null) {
            view.onError2(errorId,errorMessage);
        }
    }

}
