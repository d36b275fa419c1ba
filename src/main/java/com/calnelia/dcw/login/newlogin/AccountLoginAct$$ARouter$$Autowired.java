/*
 * When ARouter injects an AccountLoginAct, copies the "isJpushJump" boolean intent extra into its
 * jpushJump field, keeping the field's current value when the extra is missing, and also looks up
 * ARouter's SerializationService.
 */
package com.calnelia.dcw.login.newlogin;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class AccountLoginAct$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    AccountLoginAct substitute = (AccountLoginAct)target;
    substitute.jpushJump = substitute.getIntent().getBooleanExtra("isJpushJump", substitute.jpushJump);
  }
}
