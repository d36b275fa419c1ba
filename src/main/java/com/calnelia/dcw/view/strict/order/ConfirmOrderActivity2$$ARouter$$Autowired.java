/*
 * Copies the "mainOrderId" string extra from a ConfirmOrderActivity2's launch intent into its
 * mainOrderId field when ARouter injects that activity. The target passed in must be that activity
 * type, or the cast throws.
 */
package com.calnelia.dcw.view.strict.order;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ConfirmOrderActivity2$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ConfirmOrderActivity2 substitute = (ConfirmOrderActivity2)target;
    substitute.mainOrderId = substitute.getIntent().getStringExtra("mainOrderId");
  }
}
