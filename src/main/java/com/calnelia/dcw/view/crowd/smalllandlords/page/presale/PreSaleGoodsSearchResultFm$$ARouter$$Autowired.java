/*
 * Generated by ARouter. When ARouter injects into PreSaleGoodsSearchResultFm, this copies the
 * "searchKey" string from the fragment's argument Bundle into its searchKey field. It reads the
 * Bundle without a null check, so the fragment must have been given arguments.
 */
package com.calnelia.dcw.view.crowd.smalllandlords.page.presale;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class PreSaleGoodsSearchResultFm$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    PreSaleGoodsSearchResultFm substitute = (PreSaleGoodsSearchResultFm)target;
    substitute.searchKey = substitute.getArguments().getString("searchKey");
  }
}
