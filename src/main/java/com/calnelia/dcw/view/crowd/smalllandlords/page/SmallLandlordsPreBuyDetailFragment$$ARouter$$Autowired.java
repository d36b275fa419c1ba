/*
 * Fills the detail fragment's statusName and projectName fields from its arguments Bundle, read
 * under the keys STATUS_NAME and PROJECT_NAME, when ARouter injects that fragment.
 */
package com.calnelia.dcw.view.crowd.smalllandlords.page;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class SmallLandlordsPreBuyDetailFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;
  
  @Override
  public void inject(Object instance) {
    this.serializationService = ARouter.getInstance().navigation(SerializationService.class);
    SmallLandlordsPreBuyDetailFragment smallLandlordsPreBuyDetailFragment = (SmallLandlordsPreBuyDetailFragment)instance;
    // getArguments() must be non-null here, and a key that is absent leaves the field null.
    smallLandlordsPreBuyDetailFragment.statusName = smallLandlordsPreBuyDetailFragment.getArguments().getString("STATUS_NAME");
    smallLandlordsPreBuyDetailFragment.projectName = smallLandlordsPreBuyDetailFragment.getArguments().getString("PROJECT_NAME");
  }
}
