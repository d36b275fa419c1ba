/*
 * Copies the integer "pos" intent extra into the activity's position field during ARouter
 * injection, and keeps the field's current value (0 by default) when the extra is missing.
 */
package com.calnelia.dcw.fresh.group;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

public class UserGroupRecordAct$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    UserGroupRecordAct substitute = (UserGroupRecordAct)target;
    substitute.position = substitute.getIntent().getIntExtra("pos", substitute.position);
  }
}
