/*
 * Copies the route arguments into a SmallLandlordsSettledFragment: inject casts its target to that
 * fragment and reads PROJECT_NAME, projectId and investId from the fragment's arguments Bundle
 * into the matching fields. The fragment must carry an arguments Bundle, and a missing key stores
 * null.
 */
package com.calnelia.dcw.view.crowd.smalllandlords.page;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class SmallLandlordsSettledFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    SmallLandlordsSettledFragment substitute = (SmallLandlordsSettledFragment)target;
    substitute.projectName = substitute.getArguments().getString("PROJECT_NAME");
    substitute.projectId = substitute.getArguments().getString("projectId");
    substitute.investId = substitute.getArguments().getString("investId");
  }
}
