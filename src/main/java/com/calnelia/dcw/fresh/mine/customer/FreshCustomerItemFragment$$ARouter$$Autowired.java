/*
 * Copies the "status" string from a FreshCustomerItemFragment's argument bundle into its status
 * field when ARouter injects that fragment, and also fetches ARouter's SerializationService.
 */
package com.calnelia.dcw.fresh.mine.customer;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class FreshCustomerItemFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;
  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    FreshCustomerItemFragment substitute = (FreshCustomerItemFragment)target;
    // getArguments() must be non-null here, so the fragment needs an argument bundle set before
    // injection.
    substitute.status = substitute.getArguments().getString("status");
  }
}
