/*
 * RecipeDetailFragment.initView calls ARouter.inject, which runs inject here and copies the
 * fragment's "videoId" argument into its videoId field.
 */
package com.calnelia.dcw.view.main.food.detail;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class RecipeDetailFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    RecipeDetailFragment substitute = (RecipeDetailFragment)target;
    // Requires the fragment to have an arguments Bundle; a missing "videoId" key leaves videoId
    // null.
    substitute.videoId = substitute.getArguments().getString("videoId");
  }
}
