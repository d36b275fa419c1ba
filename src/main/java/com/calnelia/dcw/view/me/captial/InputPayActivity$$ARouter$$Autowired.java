/*
 * Fills InputPayActivity's routing fields from its launch intent: mPayType from the "payType"
 * extra and mJumpType from the "TYPE_STRICT" extra, each null when the extra is absent.
 */
package com.calnelia.dcw.view.me.captial;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class InputPayActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    InputPayActivity substitute = (InputPayActivity)target;
    substitute.mPayType = substitute.getIntent().getStringExtra("payType");
    substitute.mJumpType = substitute.getIntent().getStringExtra("TYPE_STRICT");
  }
}
