package com.calnelia.dcw.live;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

public class LiveMoreFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    LiveMoreFragment substitute = (LiveMoreFragment)target;
    // Both fields are always overwritten from the arguments. A missing select_position reads as 0
    // and a missing ACTION_TYPE as null, replacing the field defaults.
    substitute.mSelectPosition = substitute.getArguments().getInt("select_position");
    substitute.action_type = substitute.getArguments().getString("ACTION_TYPE");
  }
}
