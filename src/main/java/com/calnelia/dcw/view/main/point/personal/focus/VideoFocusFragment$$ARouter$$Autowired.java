/*
 * Copies the route arguments "type", "userId" and "mySelf" from the fragment's arguments Bundle
 * into its fields when ARouter.inject is called on it.
 */
package com.calnelia.dcw.view.main.point.personal.focus;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class VideoFocusFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    VideoFocusFragment substitute = (VideoFocusFragment)target;
    // A missing key gives null for the strings, replacing userId's "" default, and false for
    // mySelf.
    substitute.type = substitute.getArguments().getString("type");
    substitute.userId = substitute.getArguments().getString("userId");
    substitute.mySelf = substitute.getArguments().getBoolean("mySelf");
  }
}
