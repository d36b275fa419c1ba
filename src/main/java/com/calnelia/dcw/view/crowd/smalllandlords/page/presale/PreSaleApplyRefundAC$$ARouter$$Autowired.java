/*
 * Copies the three routing parameters from the activity's launching intent into its fields, so the
 * refund screen knows which order to load.
 */
package com.calnelia.dcw.view.crowd.smalllandlords.page.presale;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class PreSaleApplyRefundAC$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    PreSaleApplyRefundAC substitute = (PreSaleApplyRefundAC)target;
    // Each value is read as a plain string extra; a missing key leaves the corresponding field
    // null.
    substitute.deliveryType = substitute.getIntent().getStringExtra("deliveryType");
    substitute.busType = substitute.getIntent().getStringExtra("busType");
    substitute.busId = substitute.getIntent().getStringExtra("busId");
  }
}
