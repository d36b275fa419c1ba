/*
 * Connects a VerifyCodeView2 to VerifyCodeModelImpl, registering itself as the model's callback.
 * verify passes the view's activity as context, and onVerifySuccess forwards to view.suc.
 */
package com.calnelia.dcw.login.newlogin;

public class VerifyCodePresenterImpl implements VerifyCodeContract.VerifyCodeModel.VerifyCodeCallback, VerifyCodeContract.VerifyCodePresenter {

    private VerifyCodeContract.VerifyCodeView2 view;
    private VerifyCodeContract.VerifyCodeModel model;

    public VerifyCodePresenterImpl(VerifyCodeContract.VerifyCodeView2 view) {
        this.view = view;
        this.model = new VerifyCodeModelImpl(this);
    }

    @Override
    public void verify(String code) {
        if (model != null) {
            model.verifyCode(view.getActivity(), code);
        }
    }

    @Override
    public void onVerifySuccess() {
        if (view != null) {
            view.suc();
        }
    }

}
