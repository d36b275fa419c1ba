/*
 * Injects routing arguments into LiveAnchorActivity. When ARouter calls inject, it casts the
 * target and copies the "ableSellGoods" boolean intent extra into mAbleSellGoods. If the extra is
 * absent, the field keeps its current value.
 */
package com.calnelia.dcw.live.zhibo.anchor;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class LiveAnchorActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    LiveAnchorActivity substitute = (LiveAnchorActivity)target;
    substitute.mAbleSellGoods = substitute.getIntent().getBooleanExtra("ableSellGoods", substitute.mAbleSellGoods);
  }
}
