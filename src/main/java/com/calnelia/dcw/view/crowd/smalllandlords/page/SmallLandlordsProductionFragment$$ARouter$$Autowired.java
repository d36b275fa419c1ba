/*
 * Fills the route parameters of a SmallLandlordsProductionFragment from its arguments Bundle,
 * copying six strings by key into the matching fields. Keys are case-sensitive and some differ
 * from the field names, such as StatusOfSale and PROJECT_NAME. A missing key yields null, which
 * replaces any field default such as the empty string.
 */
package com.calnelia.dcw.view.crowd.smalllandlords.page;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class SmallLandlordsProductionFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    SmallLandlordsProductionFragment substitute = (SmallLandlordsProductionFragment)target;
    substitute.projectId = substitute.getArguments().getString("projectId");
    substitute.businessType = substitute.getArguments().getString("businessType");
    substitute.buyMainId = substitute.getArguments().getString("buyMainId");
    substitute.statusOfSale = substitute.getArguments().getString("StatusOfSale");
    substitute.projectName = substitute.getArguments().getString("PROJECT_NAME");
    substitute.investId = substitute.getArguments().getString("investId");
  }
}
