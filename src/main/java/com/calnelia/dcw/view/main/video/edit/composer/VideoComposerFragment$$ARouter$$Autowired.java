package com.calnelia.dcw.view.main.video.edit.composer;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

/**
 * Sets VideoComposerFragment.audio from the fragment's arguments bundle.
 */
public class VideoComposerFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    VideoComposerFragment substitute = (VideoComposerFragment)target;
    // The fragment must have been created with arguments, or getArguments() returns null and this
    // throws. A missing "audio" key leaves audio null.
    substitute.audio = substitute.getArguments().getString("audio");
  }
}
