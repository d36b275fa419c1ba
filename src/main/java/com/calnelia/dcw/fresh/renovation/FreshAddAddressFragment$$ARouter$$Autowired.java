/*
 * Copies the "jumpByFreshAddAddress" string from the target fragment's arguments into its
 * jumpSource field when ARouter injection runs on it.
 */
package com.calnelia.dcw.fresh.renovation;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class FreshAddAddressFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    FreshAddAddressFragment substitute = (FreshAddAddressFragment)target;
    // A missing key yields null here, replacing the field's "" default, and a fragment with no
    // arguments bundle fails at getArguments().
    substitute.jumpSource = substitute.getArguments().getString("jumpByFreshAddAddress");
  }
}
