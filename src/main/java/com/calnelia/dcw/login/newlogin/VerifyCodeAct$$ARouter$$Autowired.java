/*
 * Copies intent extras into VerifyCodeAct's fields when ARouter injects that activity. It reads
 * the flow type, phone, forget flag and set-password flag as strings, and the login type as an
 * int.
 */
package com.calnelia.dcw.login.newlogin;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class VerifyCodeAct$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    VerifyCodeAct substitute = (VerifyCodeAct)target;
    substitute.flowType = substitute.getIntent().getStringExtra("which");
    // The field's current value, which is -1 unless already set, is the default when the extra is
    // missing. The string extras become null when absent.
    substitute.loginType = substitute.getIntent().getIntExtra("dc.framework.utils.Constants_LOGIN_TYPE", substitute.loginType);
    substitute.phone = substitute.getIntent().getStringExtra("phone");
    substitute.forgetFlag = substitute.getIntent().getStringExtra("forget");
    substitute.hasLoginPwd = substitute.getIntent().getStringExtra("hasLoginPwd");
  }
}
