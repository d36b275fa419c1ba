/*
 * Copies the string stored under the key "searchVideo" in SearchVideoFragment's arguments Bundle
 * into its searchVideo field.
 */
package com.calnelia.dcw.view.main.search;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

public class SearchVideoFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    SearchVideoFragment substitute = (SearchVideoFragment)target;
    // The fragment must have an arguments Bundle here, because getArguments() is dereferenced with
    // no null check.
    substitute.searchVideo = substitute.getArguments().getString("searchVideo");
  }
}
