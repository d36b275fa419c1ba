package com.calnelia.dcw.view.me.order;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class OrderListActivity3$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    OrderListActivity3 substitute = (OrderListActivity3)target;
    // An absent extra leaves the field's current value, so the defaults are pos 0, isFresh false
    // and isCalneLiaPay false.
    substitute.position = substitute.getIntent().getIntExtra("pos", substitute.position);
    substitute.fresh = substitute.getIntent().getBooleanExtra("isFresh", substitute.fresh);
    substitute.payOrder = substitute.getIntent().getBooleanExtra("isCalneLiaPay", substitute.payOrder);
  }
}
