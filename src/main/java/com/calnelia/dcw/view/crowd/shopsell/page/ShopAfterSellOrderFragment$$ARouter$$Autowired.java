/*
 * Sets a ShopAfterSellOrderFragment's shopSellStatus field from the "ShopSellStatus" string in its
 * arguments bundle when inject is called with that fragment.
 */
package com.calnelia.dcw.view.crowd.shopsell.page;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ShopAfterSellOrderFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ShopAfterSellOrderFragment substitute = (ShopAfterSellOrderFragment)target;
    // getArguments() must be non-null here; a fragment created without arguments makes this line
    // throw.
    substitute.shopSellStatus = substitute.getArguments().getString("ShopSellStatus");
  }
}
