/*
 * Copies the string arguments "BUSID", "BUSTYPE" and "PickUpRecrodStatus" from the fragment's
 * arguments bundle into busId, busType and pickUpRecordStatus when ARouter injects the fragment.
 * The target must be a SmallLandlordsPickUpDetailFragment whose arguments are not null. A missing
 * key leaves its field null.
 */
package com.calnelia.dcw.view.crowd.smalllandlords.page;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class SmallLandlordsPickUpDetailFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    SmallLandlordsPickUpDetailFragment substitute = (SmallLandlordsPickUpDetailFragment)target;
    substitute.busId = substitute.getArguments().getString("BUSID");
    substitute.busType = substitute.getArguments().getString("BUSTYPE");
    // The key must match the @Autowired name on the fragment letter for letter, or the field stays
    // null.
    substitute.pickUpRecordStatus = substitute.getArguments().getString("PickUpRecrodStatus");
  }
}
