/*
 * Runs when ARouter injection is called on a LiveRecordDataFragment, copying the "liveRecordId"
 * string from the fragment's argument Bundle into its mLiveRecordId field.
 */
package com.calnelia.dcw.live.auchorcenter;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class LiveRecordDataFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    LiveRecordDataFragment substitute = (LiveRecordDataFragment)target;
    // Bundle.getString gives null when the key is absent, so this replaces the field's
    // empty-string default with null in that case.
    substitute.mLiveRecordId = substitute.getArguments().getString("liveRecordId");
  }
}
