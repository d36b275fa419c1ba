/*
 * On injection, copies the "id" string from the fragment's argument bundle into orderId. If no
 * bundle was set, getArguments() returns null and the read throws.
 */
package com.calnelia.dcw.view.me.order.detail;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

public class OrderDetailShipAddressFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    OrderDetailShipAddressFragment substitute = (OrderDetailShipAddressFragment)target;
    substitute.orderId = substitute.getArguments().getString("id");
  }
}
