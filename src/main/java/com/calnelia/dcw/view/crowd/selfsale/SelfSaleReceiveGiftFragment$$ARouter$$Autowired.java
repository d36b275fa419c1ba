/*
 * Copies route arguments into a SelfSaleReceiveGiftFragment. inject first looks up the
 * serialization service, then casts the target and reads each value from the fragment's arguments
 * Bundle by its route key. Each value is assigned to the field that carries that key in its
 * annotation.
 */
package com.calnelia.dcw.view.crowd.selfsale;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

public class SelfSaleReceiveGiftFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    SelfSaleReceiveGiftFragment substitute = (SelfSaleReceiveGiftFragment)target;
    substitute.continueBack = substitute.getArguments().getBoolean("isContinueBack");
    // The Bundle key is giftRecodeId, as declared on the field's annotation, so callers must put
    // the id under that exact spelling.
    substitute.giftRecordId = substitute.getArguments().getString("giftRecodeId");
    substitute.addressId = substitute.getArguments().getString("addressId");
    substitute.userName = substitute.getArguments().getString("userName");
    substitute.phone = substitute.getArguments().getString("phone");
    substitute.address = substitute.getArguments().getString("address");
    substitute.outTip = substitute.getArguments().getBoolean("isOutTip");
  }
}
