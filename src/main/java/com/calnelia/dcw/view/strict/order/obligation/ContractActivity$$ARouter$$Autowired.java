/*
 * When ARouter injection runs for a ContractActivity, this looks up the SerializationService
 * through ARouter and then copies the launching intent's "mainOrderId" string extra into the
 * activity's mMainOrderId field.
 */
package com.calnelia.dcw.view.strict.order.obligation;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ContractActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ContractActivity substitute = (ContractActivity)target;
    substitute.mMainOrderId = substitute.getIntent().getStringExtra("mainOrderId");
  }
}
