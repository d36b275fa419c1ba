/*
 * Contract for a registration screen: the presenter takes a phone, SMS code and token, and the
 * view hears only success.
 */
package com.calnelia.dcw.login;

import android.content.Context;

public interface RegisterContract {
    interface RegisterView {
        void onRegisterSuccess();
    }

    interface RegisterPresenter {
        void showToast(Context context, int resId);
        void showToast(Context context,String message);
        void register(Context  context,String phone,String sms,String token);
    }
}
