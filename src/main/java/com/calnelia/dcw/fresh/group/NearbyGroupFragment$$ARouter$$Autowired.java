/*
 * When ARouter injects a NearbyGroupFragment, this copies the int argument "storeId" from the
 * fragment's arguments bundle into its public storeId field. Bundle.getInt returns 0 when the key
 * is absent, and the cast throws ClassCastException for any other target type.
 */
package com.calnelia.dcw.fresh.group;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

public class NearbyGroupFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    NearbyGroupFragment substitute = (NearbyGroupFragment)target;
    substitute.storeId = substitute.getArguments().getInt("storeId");
  }
}
