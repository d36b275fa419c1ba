/*
 * Fills a CrowdHomePrebuy2ListFragment's projectTypeId field from the string stored under the same
 * key in its arguments Bundle when ARouter injection runs.
 */
package com.calnelia.dcw.view.crowd.prebuy2;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class CrowdHomePrebuy2ListFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    CrowdHomePrebuy2ListFragment substitute = (CrowdHomePrebuy2ListFragment)target;
    // getArguments() must be non-null here, otherwise this throws; a missing key leaves
    // projectTypeId null.
    substitute.projectTypeId = substitute.getArguments().getString("projectTypeId");
  }
}
