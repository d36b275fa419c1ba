/*
 * Injects the fragment's "filePath" and "audio" argument strings into the fields of the same names
 * when ARouter injects it. The fragment must have an arguments bundle, because the bundle is read
 * without a null check.
 */
package com.calnelia.dcw.view.main.video.edit.composer;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ComposeAudioFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ComposeAudioFragment substitute = (ComposeAudioFragment)target;
    substitute.filePath = substitute.getArguments().getString("filePath");
    substitute.audioPath = substitute.getArguments().getString("audio");
  }
}
