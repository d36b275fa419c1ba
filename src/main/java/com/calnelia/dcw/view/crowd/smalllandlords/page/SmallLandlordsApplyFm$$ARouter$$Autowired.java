/*
 * Copies the route arguments "projectId" and "shop_sell_type" from the target fragment's argument
 * bundle into its fields when ARouter injects the fragment, which happens from the fragment's
 * initView.
 */
package com.calnelia.dcw.view.crowd.smalllandlords.page;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class SmallLandlordsApplyFm$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    SmallLandlordsApplyFm substitute = (SmallLandlordsApplyFm)target;
    substitute.projectId = substitute.getArguments().getString("projectId");
    // Bundle.getInt returns 0 when the key is absent, so a missing type reads as 0.
    substitute.shopSellType = substitute.getArguments().getInt("shop_sell_type");
  }
}
