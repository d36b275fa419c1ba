/*
 * Fills ComposerDialogActivity.audio from the launching Intent's "audio" string extra when
 * ARouter.inject is called. A missing extra leaves audio null.
 */
package com.calnelia.dcw.view.main.video.edit.composer;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

public class ComposerDialogActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ComposerDialogActivity substitute = (ComposerDialogActivity)target;
    substitute.audio = substitute.getIntent().getStringExtra("audio");
  }
}
