/*
 * Fills CrowdHistoryActivity's position field from the "pos" int extra when ARouter.inject is
 * called on the activity. The field's current value is the default, so a launch without "pos"
 * leaves it unchanged, which is 0 for a new activity.
 */
package com.calnelia.dcw.view.me.crowd;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class CrowdHistoryActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        CrowdHistoryActivity substitute = (CrowdHistoryActivity) target;
        substitute.position = substitute.getIntent().getIntExtra("pos", substitute.position);
    }
}
