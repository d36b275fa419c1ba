/*
 * Fills a FreshSearchResultFragment's searchContent from the "content" string in its arguments
 * bundle. The fragment runs this through ARouter's inject call, and a SerializationService is
 * looked up first.
 */
package com.calnelia.dcw.fresh.home.search;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class FreshSearchResultFragment$$ARouter$$Autowired implements ISyringe {

  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);



    FreshSearchResultFragment substitute = (FreshSearchResultFragment)target;



    substitute.searchContent = substitute.getArguments().getString("content");

  }
}
