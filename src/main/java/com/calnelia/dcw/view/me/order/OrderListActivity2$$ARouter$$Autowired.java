/*
 * Fills OrderListActivity2's position and fresh fields from the launching intent's "pos" and
 * "isFresh" extras. When an extra is absent, the field keeps its current value (0 and false by
 * default). The activity reaches this through ARouter's inject(this).
 */
package com.calnelia.dcw.view.me.order;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class OrderListActivity2$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    OrderListActivity2 substitute = (OrderListActivity2)target;
    substitute.position = substitute.getIntent().getIntExtra("pos", substitute.position);
    substitute.fresh = substitute.getIntent().getBooleanExtra("isFresh", substitute.fresh);
  }
}
