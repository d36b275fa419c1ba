/*
 * Sets the fragment's `fragmentType` from the string argument "type" when
 * `ARouter.getInstance().inject` is called. The fragment must already have its arguments set
 * before the call.
 */
package com.calnelia.dcw.view.crowd.project;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

public class CrowdStarPreHotFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    CrowdStarPreHotFragment substitute = (CrowdStarPreHotFragment)target;
    substitute.fragmentType = substitute.getArguments().getString("type");
  }
}
