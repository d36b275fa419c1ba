/*
 * Copies the busType, phone and forget string extras from a GraphicVerificationCodeAct's launch
 * intent into its matching fields when ARouter injection runs on that activity.
 */
package com.calnelia.dcw.login.newlogin;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

public class GraphicVerificationCodeAct$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    GraphicVerificationCodeAct substitute = (GraphicVerificationCodeAct)target;
    // getStringExtra yields null for an absent extra, so a launch without busType overwrites the
    // field's "1" default with null.
    substitute.mBusType = substitute.getIntent().getStringExtra("busType");
    substitute.mPhone = substitute.getIntent().getStringExtra("phone");
    substitute.mForget = substitute.getIntent().getStringExtra("forget");
  }
}
