/*
 * Copies the routed arguments shop_sell_type and isGrounding from the fragment's argument Bundle
 * into its fields; initView calls this through ARouter inject before it reads them.
 */
package com.calnelia.dcw.view.crowd.shopsell.page;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ShopSellChangePriceFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ShopSellChangePriceFragment substitute = (ShopSellChangePriceFragment)target;
    // getArguments() must be non-null here, and a missing key gives 0 or false.
    substitute.shopSellType = substitute.getArguments().getInt("shop_sell_type");
    substitute.isGrounding = substitute.getArguments().getBoolean("isGrounding");
  }
}
