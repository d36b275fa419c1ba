/*
 * Copies the isWebJump boolean from a ShoppingCartFragment2's argument bundle into that fragment's
 * field when ARouter injection runs.
 */
package com.calnelia.dcw.view.strict.cart.update;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

public class ShoppingCartFragment2$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ShoppingCartFragment2 substitute = (ShoppingCartFragment2)target;
    // Bundle.getBoolean gives false when the key is absent; getArguments must not be null here.
    substitute.isWebJump = substitute.getArguments().getBoolean("isWebJump");
  }
}
