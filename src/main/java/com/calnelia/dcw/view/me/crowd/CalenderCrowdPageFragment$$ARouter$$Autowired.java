/*
 * Sets the page fragment's isFarm from the boolean "isFarm" in its arguments, false when the key
 * is absent; the fragment must already have arguments.
 */
package com.calnelia.dcw.view.me.crowd;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class CalenderCrowdPageFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    CalenderCrowdPageFragment substitute = (CalenderCrowdPageFragment)target;
    substitute.isFarm = substitute.getArguments().getBoolean("isFarm");
  }
}
