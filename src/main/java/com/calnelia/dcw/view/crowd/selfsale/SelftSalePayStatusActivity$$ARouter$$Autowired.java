/*
 * Copies the launch intent's extras into the matching fields of a SelftSalePayStatusActivity,
 * using the same key names as that activity's @Autowired annotations. ARouter calls inject with
 * the activity as target, and each string field ends up holding the extra's value, or null when
 * the extra is absent.
 */
package com.calnelia.dcw.view.crowd.selfsale;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class SelftSalePayStatusActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        // The cast throws ClassCastException if inject is handed any object other than this
        // activity.
        SelftSalePayStatusActivity substitute = (SelftSalePayStatusActivity)target;
        substitute.projectId = substitute.getIntent().getStringExtra("projectId");
        substitute.investPayNoId = substitute.getIntent().getStringExtra("investPayNoId");
        substitute.mainOrderId = substitute.getIntent().getStringExtra("mainOrderId");
        substitute.payType = substitute.getIntent().getStringExtra("payType");
        substitute.openGroupId = substitute.getIntent().getStringExtra("openGroupId");
        substitute.orderDetailId = substitute.getIntent().getStringExtra("orderDetailId");
        // Boolean reads pass the field's current value as the default, so a missing isNewUser or
        // isGroup leaves the field at false; the string reads have no such fallback.
        substitute.newUser = substitute.getIntent().getBooleanExtra("isNewUser", substitute.newUser);

        substitute.group = substitute.getIntent().getBooleanExtra("isGroup", substitute.group);

        substitute.newFlag = substitute.getIntent().getStringExtra("isNew");

        // A missing projectType extra stores null here and replaces the field's initial crow
        // value.
        substitute.projectType = substitute.getIntent().getStringExtra("projectType");
        substitute.investId = substitute.getIntent().getStringExtra("investId");
        substitute.giftNum = substitute.getIntent().getStringExtra("giftNum");
        substitute.entityNum = substitute.getIntent().getStringExtra("entityNum");
    }
}
