/*
 * Copies the navigation arguments into FreshReplaceAddressFragment when ARouter injects it. inject
 * reads three keys from the fragment's arguments Bundle. A missing key yields false for
 * isSelectAddress and null for either string, replacing the field defaults.
 */
package com.calnelia.dcw.fresh.renovation;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class FreshReplaceAddressFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    FreshReplaceAddressFragment substitute = (FreshReplaceAddressFragment)target;
    substitute.selectAddress = substitute.getArguments().getBoolean("isSelectAddress");
    substitute.joinId = substitute.getArguments().getString("freshJoinId");
    substitute.storeId = substitute.getArguments().getString("storeId");
  }
}
