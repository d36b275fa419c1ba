/*
 * Injects the routed order id into an ObligationActivity: inject fetches ARouter's
 * SerializationService, casts the target, then copies the launching intent's "mainOrderId" string
 * extra into mMainOrderId.
 */
package com.calnelia.dcw.view.strict.order.obligation;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

// 该类是编译时自动生成的，不要改动
public class ObligationActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ObligationActivity substitute = (ObligationActivity)target;
    substitute.mMainOrderId = substitute.getIntent().getStringExtra("mainOrderId");
  }
}
