/*
 * When ARouter injects into a GroupGoodsActivity, reads the int extra under POS_KEY from its
 * intent into position. If the extra is absent, the field keeps its current value, 0 by default.
 */
package com.calnelia.dcw.view.strict.group.goods;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class GroupGoodsActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    GroupGoodsActivity substitute = (GroupGoodsActivity)target;
    substitute.position = substitute.getIntent().getIntExtra(GroupGoodsActivity.POS_KEY, substitute.position);
  }
}
