/*
 * Implements ModifyPwdModel with a single AccountLoader resetPassword request. It reads the stored
 * token ID from Hawk and reports success to the ModifyPwdObserver; errors are left to
 * LoadingSubscriber.
 */
package com.calnelia.dcw.account;

import android.content.Context;

import com.calnelia.dcw.api4.AccountLoader;
import com.calnelia.dcw.base.BaseObserver;
import com.calnelia.dcw.utils.MD5Util;
import com.calnelia.framework.http.LoadingSubscriber;
import com.calnelia.framework.http.RxHelper;
import com.orhanobut.hawk.Hawk;

/**
 * 修改密码的模式接口实现类
 */

public class ModifyPwdModelImpl implements ModifyPwdModel {
    private ModifyPwdObserver observer;
    private AccountLoader api;

    public ModifyPwdModelImpl() {
        if (api == null) {
            api = new AccountLoader();
        }
    }

    /**
     * The three strings are taken as userId, old password and new password, in that order. The
     * token ID falls back to an empty string when none is stored.
     */
    @Override
    public void modifyPassword(Context context, String userId, String oldPwd, String newPwd) {
        String tokenId;
        if (Hawk.contains("com.calnelia.dcpro.utils.Constants_TokenId_Key")) {
            tokenId = (String) Hawk.get("com.calnelia.dcpro.utils.Constants_TokenId_Key");
        } else {
            tokenId = "";
        }
        // The new password is MD5-hashed and sent twice, as both value and confirmation, while
        // oldPwd is sent as given.
        RxHelper.toSubscribe(api.resetPassword(userId, MD5Util.toMD5(newPwd), MD5Util.toMD5(newPwd), oldPwd, tokenId), new LoadingSubscriber(context) {
            @Override
            protected void _onNext(Object o) {
                if (observer != null) {
                    observer.onModifySuccess();
                }
            }
        }, true);
    }

    @Override
    public void setDataObserver(BaseObserver observer) {
        this.observer = (ModifyPwdObserver) observer;
    }
}
