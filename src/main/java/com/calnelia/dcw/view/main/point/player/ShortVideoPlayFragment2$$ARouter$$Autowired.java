/*
 * Fills the six argument-backed fields of ShortVideoPlayFragment2 from its arguments bundle when
 * ARouter injects it, so the fragment must have arguments set.
 */
package com.calnelia.dcw.view.main.point.player;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ShortVideoPlayFragment2$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ShortVideoPlayFragment2 substitute = (ShortVideoPlayFragment2)target;
    // getInt returns 0 for a missing key, which replaces field defaults such as pageNum's 1, and
    // getString returns null.
    substitute.position = substitute.getArguments().getInt("position");
    substitute.pageNum = substitute.getArguments().getInt("pageNum");
    substitute.type = substitute.getArguments().getString("type");
    substitute.userId = substitute.getArguments().getString("userId");
    substitute.content = substitute.getArguments().getString("content");
    substitute.data = substitute.getArguments().getString("data");
  }
}
