/*
 * Copies the three route arguments keyed entityPayNoId, GIFTSTOCKRECORDID and GIFTRECORDID from
 * the fragment's arguments Bundle into its fields when ARouter injects it.
 */
package com.calnelia.dcw.view.crowd.selfsale;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class SelfSaleCommodityDistributionFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    SelfSaleCommodityDistributionFragment substitute = (SelfSaleCommodityDistributionFragment)target;
    // getArguments() is read once for each key, so the fragment needs an arguments Bundle before
    // inject runs, and a missing key leaves its field null.
    substitute.entityPayNoId = substitute.getArguments().getString("entityPayNoId");
    substitute.giftStockRecordId = substitute.getArguments().getString("GIFTSTOCKRECORDID");
    substitute.routeGiftRecordId = substitute.getArguments().getString("GIFTRECORDID");
  }
}
