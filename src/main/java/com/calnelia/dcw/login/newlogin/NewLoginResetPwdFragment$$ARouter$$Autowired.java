/*
 * Fills NewLoginResetPwdFragment's route fields from the fragment's arguments bundle when
 * ARouter.inject is called on it. Each field reads the string stored under its route key, and a
 * missing key leaves that field null.
 */
package com.calnelia.dcw.login.newlogin;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class NewLoginResetPwdFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // `target` must be a NewLoginResetPwdFragment with a non-null arguments bundle, otherwise the
    // cast or the getString calls throw.
    NewLoginResetPwdFragment substitute = (NewLoginResetPwdFragment)target;
    substitute.phoneNumber = substitute.getArguments().getString("phone");
    substitute.smsCodeValue = substitute.getArguments().getString("smsCode");
    substitute.loginPassword = substitute.getArguments().getString("password");
    substitute.hasLoginPassword = substitute.getArguments().getString("hasLoginPwd");
    substitute.forgetFlag = substitute.getArguments().getString("forget");
  }
}
