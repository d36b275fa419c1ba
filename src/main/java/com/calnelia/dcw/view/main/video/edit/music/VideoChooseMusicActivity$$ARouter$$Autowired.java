/*
 * Fills the activity's edit field from the "edit" string extra of its launching Intent. ARouter
 * runs this inject method when the activity calls ARouter.getInstance().inject(this) in initView.
 */
package com.calnelia.dcw.view.main.video.edit.music;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class VideoChooseMusicActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    VideoChooseMusicActivity substitute = (VideoChooseMusicActivity)target;
    substitute.edit = substitute.getIntent().getStringExtra("edit");
  }
}
