/*
 * Copies the launching intent's extras into a WithdrawActivity's routed fields when inject is
 * called. The two string extras are always overwritten, becoming null when absent, while the
 * amount passes its current value as the default and so keeps it.
 */
package com.calnelia.dcw.view.me.captial;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

public class WithdrawActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    WithdrawActivity substitute = (WithdrawActivity)target;
    substitute.sourceFrom = substitute.getIntent().getStringExtra("source_from");
    substitute.actionType = substitute.getIntent().getStringExtra("action_type");
    substitute.usableAmount = substitute.getIntent().getDoubleExtra("shop_sell_usableAmount", substitute.usableAmount);
  }
}
