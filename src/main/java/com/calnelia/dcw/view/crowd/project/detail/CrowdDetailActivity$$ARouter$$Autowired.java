/*
 * Copies the launching intent's "id" int extra into CrowdDetailActivity.projectId when ARouter
 * injection runs. If the extra is absent, the field keeps its current value. It also looks up a
 * SerializationService through ARouter.
 */
package com.calnelia.dcw.view.crowd.project.detail;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class CrowdDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    CrowdDetailActivity substitute = (CrowdDetailActivity)target;
    substitute.projectId = substitute.getIntent().getIntExtra("id", substitute.projectId);
  }
}
