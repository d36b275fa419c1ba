/*
 * Fills the fragment's sourceFrom from its arguments under the key "source_from" when ARouter
 * injection runs.
 */
package com.calnelia.dcw.view.me.captial;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class WithdrawHistoryFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    WithdrawHistoryFragment substitute = (WithdrawHistoryFragment)target;
    // getArguments must be non-null here, and a missing key leaves sourceFrom null instead of its
    // "" default.
    substitute.sourceFrom = substitute.getArguments().getString("source_from");
  }
}
