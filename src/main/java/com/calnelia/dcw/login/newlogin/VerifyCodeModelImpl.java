/*
 * Submits a code to AccountLoader.updateInvite together with the token stored in Hawk, behind a
 * loading subscriber. It reports success to the callback.
 */
package com.calnelia.dcw.login.newlogin;

import android.content.Context;

import com.calnelia.dcw.api4.AccountLoader;
import com.calnelia.dcw.base.BaseObserver;
import com.calnelia.framework.http.LoadingSubscriber;
import com.calnelia.framework.http.RxHelper;
import com.orhanobut.hawk.Hawk;

public class VerifyCodeModelImpl implements VerifyCodeContract.VerifyCodeModel {

    private AccountLoader api;
    private VerifyCodeContract.VerifyCodeModel.VerifyCodeCallback callback;

    public VerifyCodeModelImpl(VerifyCodeCallback callback) {
        this.api = new AccountLoader();
        this.callback = callback;
    }

    @Override
    public void verifyCode(Context context, String code) {
        String tokenId = (String) Hawk.get("com.calnelia.dcpro.utils.Constants_Pri_TokenId_Key");
        RxHelper.toSubscribe(api.updateInvite(tokenId, code), new LoadingSubscriber(context) {
            @Override
            protected void _onNext(Object user) {
                if (callback != null) {
                    callback.onVerifySuccess();
                }
            }

            @Override
            protected void _onError(String message, String code, boolean isShow) {
                // An error whose message is exactly "detail is null" counts as success. Every
                // other error goes to the default LoadingSubscriber handling, and the callback
                // does not hear about it.
                if (message.equals("detail is null")) {
                    if (callback != null) {
                        callback.onVerifySuccess();
                    }
                } else {
                    super._onError(message, code, isShow);
                }
            }

        }, true);
    }

    @Override
    public void setDataObserver(BaseObserver baseObserver) {
        // Swaps the callback. Passing an observer that is not a VerifyCodeCallback throws
        // ClassCastException.
        callback = (VerifyCodeCallback) baseObserver;
    }

}
