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
    // Both fields are read from the arguments when present. A missing select_position keeps the
    // current field value, and a missing ACTION_TYPE reads as null, replacing the field default.
    if (substitute.getArguments() != null) {
      substitute.mSelectPosition = substitute.getArguments().getInt("select_position", substitute.mSelectPosition);
      substitute.action_type = substitute.getArguments().getString("ACTION_TYPE");
    }
  }
}
