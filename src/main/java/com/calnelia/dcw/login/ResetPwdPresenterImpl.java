/*
 * Presenter for password reset. It sends requests to a ResetPwdModelImpl that it creates and
 * observes, then maps each model callback to a view method: code sent to onSuccess, reset done to
 * onCheckSmsSuccess, reset failure to onCheckSmsDefeat, and code-sending failure to
 * onResetPwdSmsError with its code.
 */
package com.calnelia.dcw.login;

import android.content.Context;

import com.calnelia.dcw.account.ResetPwdModel;
import com.calnelia.dcw.account.ResetPwdModelImpl;
import com.calnelia.framework.utils.ToastUtils;

public class ResetPwdPresenterImpl implements ResetPwdModel.ResetPwdObserver, ResetPwdContract.ResetPwdPresenter {

    private ResetPwdContract.ResetPwdView view;
    private ResetPwdModel model;

    public ResetPwdPresenterImpl(ResetPwdContract.ResetPwdView view){
        this.view = view;
        model = new ResetPwdModelImpl();
        model.setDataObserver(this);
    }

    @Override
    public void sendSmsCode(Context context, String phone) {
        model.sendResetCode(context, phone);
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
    public void resetPassword(Context context, String phone, String sms) {
        // Delegates to the model's goToSetPassword; the model's resetPassword call is made from
        // checkSmsCode.
        model.goToSetPassword(context,phone,sms);
    }

    @Override
    public void checkSmsCode(String account, String code, String password) {
        if(model != null){
            // Calls the model's resetPassword with the view's activity, and is skipped when the
            // model is null.
            model.resetPassword(view.getActivity(),account,code,password);
        }
    }


    @Override
    public void onSendCodeSuccess() {
        view.onSuccess();
    }

    @Override
    public void onResetSuccess() {
        if(view !=null){
            view.onCheckSmsSuccess();
        }

    }

    @Override
    public void onResetError(String error) {
        if(view !=null){
            view.onCheckSmsDefeat(error);
        }
    }

    @Override
    public void onSendCodeError(String code,String message) {
        view.onResetPwdSmsError(code,message);
    }
}
