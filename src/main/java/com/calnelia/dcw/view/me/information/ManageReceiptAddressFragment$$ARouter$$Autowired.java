/*
 * Copies the routing arguments of a ManageReceiptAddressFragment from its argument Bundle into its
 * public fields when ARouter injects it. Booleans with no matching key read as false and missing
 * strings as null, but the fragment must have an arguments Bundle, since getArguments() returning
 * null would throw here.
 */
package com.calnelia.dcw.view.me.information;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

public class ManageReceiptAddressFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ManageReceiptAddressFragment substitute = (ManageReceiptAddressFragment)target;
    substitute.isStrict = substitute.getArguments().getBoolean("isStrict");
    substitute.isSelectAddress = substitute.getArguments().getBoolean("isSelectAddress");
    substitute.addressType = substitute.getArguments().getString("addressType");
    substitute.isClaim = substitute.getArguments().getBoolean("isClaim");
    substitute.projectId = substitute.getArguments().getString("projectId");
    substitute.isGifts = substitute.getArguments().getBoolean("isGifts");
  }
}
