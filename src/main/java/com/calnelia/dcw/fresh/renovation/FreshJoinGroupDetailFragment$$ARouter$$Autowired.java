/*
 * Copies the three route arguments openGroupId, isShowShare and orderDetailId from the fragment's
 * argument Bundle into its fields when ARouter's inject is called. getArguments() must be non-null
 * here, or the first read throws a NullPointerException.
 */
package com.calnelia.dcw.fresh.renovation;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class FreshJoinGroupDetailFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    FreshJoinGroupDetailFragment substitute = (FreshJoinGroupDetailFragment)target;
    substitute.openGroupId = substitute.getArguments().getString("openGroupId");
    substitute.showShare = substitute.getArguments().getBoolean("isShowShare");
    substitute.orderDetailId = substitute.getArguments().getString("orderDetailId");
  }
}
