/*
 * ARouter injector that copies the "person" argument into MusicSelectScanFragment.
 */
package com.calnelia.dcw.view.main.point.music;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

public class MusicSelectScanFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    MusicSelectScanFragment substitute = (MusicSelectScanFragment)target;
    // Needs the fragment's arguments to be set; a missing key gives false.
    substitute.person = substitute.getArguments().getBoolean("person");
  }
}
