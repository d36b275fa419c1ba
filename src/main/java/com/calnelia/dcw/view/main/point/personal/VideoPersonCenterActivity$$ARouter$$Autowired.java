/*
 * Copies the launching Intent's "userId" extra into VideoPersonCenterActivity.userId during
 * ARouter injection; a missing extra sets the field to null, replacing its "" default.
 */
package com.calnelia.dcw.view.main.point.personal;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class VideoPersonCenterActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    VideoPersonCenterActivity substitute = (VideoPersonCenterActivity)target;
    substitute.userId = substitute.getIntent().getStringExtra("userId");
  }
}
