/*
 * Sits between the sign-in view and SignInModelImpl, passing requests down and model callbacks up.
 * It creates the model with itself as observer, so results arrive at the callback methods here.
 * Every request wraps view.getActivity() in a new SoftReference before handing it to the model.
 * Every method checks view for null and does nothing when it is absent.
 */
package com.calnelia.dcw.view.me.sign.params;

import android.content.Context;

import com.calnelia.dcw.bean.sign.SignInRewardRecordBean;

import java.lang.ref.SoftReference;

public class SignInPresenterImpl implements SignInContract.SignInModel.SignInModelObserver,
        SignInContract.SignInPresenter {

    private SignInContract.SignInView view;
    private SignInContract.SignInModel model;

    public SignInPresenterImpl(SignInContract.SignInView view) {
        this.view = view;
        model = new SignInModelImpl(this);
    }

    @Override
    public void loadRewardRecord(int page, int size) {
        if (view != null) {
            // A new reference is built for each call, so the model always sees the activity the
            // view returns at request time.
            SoftReference<Context> contextSoftReference = new SoftReference<>(view.getActivity());
            model.loadRewardRecord(contextSoftReference, page, size);
        }
    }

    @Override
    public void submitWxBinding(String bindingName, String bindingPhone, String bindingCode
            , String bindingOpenId, String bindingToken) {
        if (view != null) {
            SoftReference<Context> contextSoftReference = new SoftReference<>(view.getActivity());
            model.submitWxBinding(contextSoftReference, bindingName, bindingPhone, bindingCode, bindingOpenId, bindingToken);
        }
    }

    @Override
    public void loadWxBindingConfig() {
        if (view != null) {
            SoftReference<Context> contextSoftReference = new SoftReference<>(view.getActivity());
            model.loadWxBindingConfig(contextSoftReference);
        }
    }

    @Override
    public void onLoadStart() {
        if (view != null) {
            view.showLoading();
        }
    }

    @Override
    public void onRewardRecordLoaded(SignInRewardRecordBean bean) {
        if (view != null) {
            view.showRewardRecord(bean);
        }
    }

    /**
     * An error only hides the loading indicator; nothing else is passed to the view.
     */
    @Override
    public void onLoadError() {
        if (view != null) {
            view.hideLoading();
        }
    }
}
