/*
 * Fills the prebuying fragment's projectId, projectName and investId fields from its arguments
 * Bundle, using the keys projectId, PROJECT_NAME and investId, when ARouter injects that fragment.
 */
package com.calnelia.dcw.view.crowd.smalllandlords.page;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class SmallLandlordsPreBuyingFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;
  
  @Override
  public void inject(Object instance) {
    this.serializationService = ARouter.getInstance().navigation(SerializationService.class);
    SmallLandlordsPreBuyingFragment smallLandlordsPreBuyingFragment = (SmallLandlordsPreBuyingFragment)instance;
    // getArguments() must be non-null; an absent key yields null, which replaces the field's
    // default empty projectId.
    smallLandlordsPreBuyingFragment.projectId = smallLandlordsPreBuyingFragment.getArguments().getString("projectId");
    smallLandlordsPreBuyingFragment.projectName = smallLandlordsPreBuyingFragment.getArguments().getString("PROJECT_NAME");
    smallLandlordsPreBuyingFragment.investId = smallLandlordsPreBuyingFragment.getArguments().getString("investId");
  }
}
