/*
 * Fills the main fragment's isShop and quickClose fields from the "isShop" and "quick_close"
 * booleans in its argument bundle; Bundle.getBoolean gives false for a missing key, and the
 * fragment must already have arguments.
 */
package com.calnelia.dcw.view.crowd.shopsell.page;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ShopSellMainFragment$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        ShopSellMainFragment substitute = (ShopSellMainFragment)target;
        substitute.isShop = substitute.getArguments().getBoolean("isShop");
        substitute.quickClose = substitute.getArguments().getBoolean("quick_close");
    }
}
