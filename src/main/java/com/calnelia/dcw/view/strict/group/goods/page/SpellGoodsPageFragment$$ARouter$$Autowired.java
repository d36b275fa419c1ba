/*
 * Fills SpellGoodsPageFragment.businessType from the "businessType" entry of the fragment's
 * arguments when ARouter injection runs on it.
 */
package com.calnelia.dcw.view.strict.group.goods.page;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class SpellGoodsPageFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    SpellGoodsPageFragment substitute = (SpellGoodsPageFragment)target;
    // Requires an arguments bundle to be set on the fragment; if getArguments() returns null this
    // line throws.
    substitute.businessType = substitute.getArguments().getString("businessType");
  }
}
