/*
 * Copies the launching intent's "address" string extra into the activity's address field when
 * ARouter injection runs on it, which the activity's onCreate does right after super.onCreate.
 */
package com.calnelia.dcw.fresh.mine.address;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class FreshChooseCommunityFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    FreshChooseCommunityFragment substitute = (FreshChooseCommunityFragment)target;
    // A missing extra leaves address null, and initViews then skips geocoding.
    substitute.address = substitute.getIntent().getStringExtra("address");
  }
}
