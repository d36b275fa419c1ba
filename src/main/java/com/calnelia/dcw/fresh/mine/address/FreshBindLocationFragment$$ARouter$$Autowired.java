/*
 * Fills FreshBindLocationFragment's cardId from the "freshCardId" string in its arguments. It runs
 * when that fragment calls ARouter's inject, so the arguments must be set before then.
 */
package com.calnelia.dcw.fresh.mine.address;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class FreshBindLocationFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    FreshBindLocationFragment substitute = (FreshBindLocationFragment)target;
    substitute.cardId = substitute.getArguments().getString("freshCardId");
  }
}
