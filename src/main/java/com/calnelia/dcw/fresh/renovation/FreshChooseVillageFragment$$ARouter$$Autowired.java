/*
 * Copies five string arguments from a FreshChooseVillageFragment's argument Bundle into its fields
 * when ARouter injection runs, using argument keys that partly differ from the field names.
 */
package com.calnelia.dcw.fresh.renovation;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class FreshChooseVillageFragment$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        FreshChooseVillageFragment substitute = (FreshChooseVillageFragment)target;
        // The "area" key fills areaCode and "freshAreaBindingType" fills bindingType; any key
        // absent from the Bundle leaves its field null.
        substitute.areaCode = substitute.getArguments().getString("area");
        substitute.areaName = substitute.getArguments().getString("areaName");
        substitute.cityName = substitute.getArguments().getString("cityName");
        substitute.address = substitute.getArguments().getString("address");
        substitute.bindingType = substitute.getArguments().getString("freshAreaBindingType");
    }
}
