/*
 * Fills CrowdHotFragment's type field from its fragment arguments under the key type;
 * CrowdHotFragment calls ARouter's inject on itself in initView, which runs this.
 */
package com.calnelia.dcw.view.crowd.project;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class CrowdHotFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    CrowdHotFragment substitute = (CrowdHotFragment)target;
    // getArguments must be non-null here; a missing key leaves type null.
    substitute.type = substitute.getArguments().getString("type");
  }
}
