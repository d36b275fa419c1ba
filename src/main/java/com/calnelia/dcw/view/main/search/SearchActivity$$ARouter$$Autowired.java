/*
 * Fills SearchActivity's searchVideo field from the launching intent's searchVideo string extra;
 * initView calls this through ARouter.inject, so the value is set before initView checks it.
 */
package com.calnelia.dcw.view.main.search;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class SearchActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    SearchActivity substitute = (SearchActivity)target;
    substitute.searchVideo = substitute.getIntent().getStringExtra("searchVideo");
  }
}
