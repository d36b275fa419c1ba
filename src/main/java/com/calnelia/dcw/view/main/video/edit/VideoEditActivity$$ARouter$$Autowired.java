/*
 * Fills VideoEditActivity's where field from the launching intent's "where" string extra, after
 * looking up ARouter's SerializationService; ARouter runs this injector when the activity calls
 * ARouter.getInstance().inject(this).
 */
package com.calnelia.dcw.view.main.video.edit;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class VideoEditActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    VideoEditActivity substitute = (VideoEditActivity)target;
    substitute.where = substitute.getIntent().getStringExtra("where");
  }
}
