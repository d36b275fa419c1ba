/*
 * Copies a SelfSalePaySuccessFragment's argument bundle into its four ARouter-injected fields when
 * ARouter.getInstance().inject is called on it.
 */
package com.calnelia.dcw.view.crowd.selfsale;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class SelfSalePaySuccessFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    SelfSalePaySuccessFragment substitute = (SelfSalePaySuccessFragment)target;
    // The fragment must already have arguments, or getArguments() returns null and this throws. A
    // missing boolean key reads as false and missing string keys read as null.
    substitute.clickMessageJump = substitute.getArguments().getBoolean("CLICK_MESSAGE_JUMP");
    substitute.investId = substitute.getArguments().getString("investId");
    substitute.giftNum = substitute.getArguments().getString("giftNum");
    substitute.entityNum = substitute.getArguments().getString("entityNum");
  }
}
