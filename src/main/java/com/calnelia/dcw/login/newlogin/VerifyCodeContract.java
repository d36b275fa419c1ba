/*
 * Declares the model, callback, presenter and view roles through which VerifyCodePresenterImpl and
 * VerifyCodeModelImpl submit a code and report success.
 */
package com.calnelia.dcw.login.newlogin;

import android.content.Context;

import com.calnelia.dcw.base.BaseModel;
import com.calnelia.dcw.base.BaseObserver;
import com.calnelia.dcw.base.BaseView;

public interface VerifyCodeContract {
    interface VerifyCodeModel extends BaseModel {

        void verifyCode(Context context, String code);

        interface VerifyCodeCallback extends BaseObserver {

            void onVerifySuccess();

        }
    }

    interface VerifyCodePresenter {
        void verify(String code);
    }

    interface VerifyCodeView2 extends BaseView {
        void suc();
    }
}
