/*
 * Copies the "tradeNo" and "busType" string extras from a PayBaoActivity's launching intent into
 * its fields when ARouter.inject runs on that activity.
 */
package com.calnelia.dcw.view.me.pay;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

public class PayBaoActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    PayBaoActivity substitute = (PayBaoActivity)target;
    // A missing extra leaves the field null, since getStringExtra returns null for an absent key.
    substitute.tradeNo = substitute.getIntent().getStringExtra("tradeNo");
    substitute.busType = substitute.getIntent().getStringExtra("busType");
  }
}
