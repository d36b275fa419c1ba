/*
 * Fills ShopSellOrderFragment.projectId from the string argument of the same key, and fetches the
 * serialization service into a field. The target's arguments must be set before inject runs.
 */
package com.calnelia.dcw.view.crowd.shopsell.page;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ShopSellOrderFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ShopSellOrderFragment substitute = (ShopSellOrderFragment)target;
    substitute.projectId = substitute.getArguments().getString("projectId");
  }
}
