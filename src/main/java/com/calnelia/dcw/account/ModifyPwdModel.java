/*
 * Declares the password-change model: modifyPassword sends the change request, and
 * ModifyPwdObserver receives onModifySuccess once it succeeds.
 */
package com.calnelia.dcw.account;

import android.content.Context;

import com.calnelia.dcw.base.BaseModel;
import com.calnelia.dcw.base.BaseObserver;

/**
 * 修改密码的模式接口类
 */

public interface ModifyPwdModel extends BaseModel {
    /**
     * 修改密码
     */
    void modifyPassword(Context context, String oldPassword, String newPassword, String confirmPaasword);

    interface ModifyPwdObserver extends BaseObserver {

        void onModifySuccess();

    }
}
