/*
 * Fills a VideoPublishActivity's fields from the intent that opened it. Each intent key maps to
 * the field whose @Autowired name matches it. The activity runs this through ARouter.inject at the
 * start of initView.
 */
package com.calnelia.dcw.view.main.video.edit.publish;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class VideoPublishActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    VideoPublishActivity substitute = (VideoPublishActivity)target;
    // A missing extra leaves null here, and validateVideoPath treats that as empty and backs out.
    substitute.mVideoPath = substitute.getIntent().getStringExtra("videoUrl");
    substitute.bgMusicId = substitute.getIntent().getStringExtra("bgMusicId");
    substitute.bgMusicName = substitute.getIntent().getStringExtra("bgMusicName");
    substitute.mainMusicId = substitute.getIntent().getStringExtra("mainMusicId");
    substitute.mainMusicName = substitute.getIntent().getStringExtra("mainMusicName");
    substitute.where = substitute.getIntent().getStringExtra("where");
  }
}
