/*
 * Presenter for the register screen. It carries out register through a ModifyPwdModelImpl that it
 * creates and observes, and when the model reports onModifySuccess, the view's onRegisterSuccess
 * runs.
 */
package com.calnelia.dcw.login;

import android.content.Context;

import com.calnelia.dcw.account.ModifyPwdModel;
import com.calnelia.dcw.account.ModifyPwdModelImpl;
import com.calnelia.framework.utils.ToastUtils;

public class RegisterPresenterImpl implements ModifyPwdModel.ModifyPwdObserver, RegisterContract.RegisterPresenter {

    private  RegisterContract.RegisterView view;
    private ModifyPwdModel model;


    public RegisterPresenterImpl(RegisterContract.RegisterView view){
        this.view = view;
        model = new ModifyPwdModelImpl();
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
    public void register(Context context, String name, String newPsw, String oldPsw) {
        // Arguments map by position: phone becomes name, sms becomes newPsw and token becomes
        // oldPsw.
        model.modifyPassword(context,name,newPsw,oldPsw);
    }


    @Override
    public void onModifySuccess() {
        view.onRegisterSuccess();
    }

}
