/*
 * When ARouter injects a ShortVideoPlayFragment, copies its position, pageNum, type, userId and
 * content from the arguments bundle into the matching fields. A missing int key gives 0, which
 * replaces pageNum's initial 1, and a missing string key gives null.
 */
package com.calnelia.dcw.view.main.point.player;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ShortVideoPlayFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ShortVideoPlayFragment substitute = (ShortVideoPlayFragment)target;
    substitute.position = substitute.getArguments().getInt("position");
    substitute.pageNum = substitute.getArguments().getInt("pageNum");
    substitute.type = substitute.getArguments().getString("type");
    substitute.userId = substitute.getArguments().getString("userId");
    substitute.content = substitute.getArguments().getString("content");
  }
}
