/*
 * Copies the "mainOrderId" and "logisticsUrl" string extras of the launching Intent into the
 * activity's two routed fields when ARouter injection runs, and fetches the SerializationService
 * first.
 */
package com.calnelia.dcw.view.main.fair;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

public class FairWaitPayOrderActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    FairWaitPayOrderActivity substitute = (FairWaitPayOrderActivity)target;
    // A missing extra leaves the field null, and fetchOrder then closes the activity when the
    // order id is empty.
    substitute.mMainOrderId = substitute.getIntent().getStringExtra("mainOrderId");
    substitute.logisticsUrl = substitute.getIntent().getStringExtra("logisticsUrl");
  }
}
