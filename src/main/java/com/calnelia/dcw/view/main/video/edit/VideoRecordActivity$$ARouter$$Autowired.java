/*
 * Fills the fields of the recording screen from the Intent that launched it: the "audio" string
 * extra goes into musicJson and the "where" string extra goes into entrySource.
 */
package com.calnelia.dcw.view.main.video.edit;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class VideoRecordActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    // The serialization service is fetched from ARouter on every inject call, while the two string
    // extras below are read straight from the Intent.
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    VideoRecordActivity substitute = (VideoRecordActivity)target;
    substitute.musicJson = substitute.getIntent().getStringExtra("audio");
    substitute.entrySource = substitute.getIntent().getStringExtra("where");
  }
}
