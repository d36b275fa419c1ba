/*
 * Fills the fragment's mIntorduce from its argument bundle under the key "intorduce" when
 * ARouter's inject is called on it.
 */
package com.calnelia.dcw.live.auchorcenter;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class LivePublishIntroduceFm$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    LivePublishIntroduceFm substitute = (LivePublishIntroduceFm)target;
    // The fragment must already have an arguments bundle, or getArguments() returns null here.
    substitute.mIntorduce = substitute.getArguments().getString("intorduce");
  }
}
