/*
 * Copies the string stored under "jumpByFreshAddAddress" in a FreshChooseAddressFragment's
 * arguments into its jumpFrom field, replacing the field's default; the fragment triggers this
 * from onCreate through ARouter's inject.
 */
package com.calnelia.dcw.fresh.mine.address;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class FreshChooseAddressFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    FreshChooseAddressFragment substitute = (FreshChooseAddressFragment)target;
    substitute.jumpFrom = substitute.getArguments().getString("jumpByFreshAddAddress");
  }
}
