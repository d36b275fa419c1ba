/*
 * Copies ShopSellOrderSubFragment's arguments into its fields. The ShopSellStatus string goes into
 * both sellStatus and sellStatusAlias, and projectId goes into projectId. It also fetches the
 * serialization service and keeps it in a field.
 */
package com.calnelia.dcw.view.crowd.shopsell.page;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ShopSellOrderSubFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ShopSellOrderSubFragment substitute = (ShopSellOrderSubFragment)target;
    substitute.sellStatus = substitute.getArguments().getString("ShopSellStatus");
    substitute.sellStatusAlias = substitute.getArguments().getString("ShopSellStatus");
    substitute.projectId = substitute.getArguments().getString("projectId");
  }
}
