/*
 * Reads the int under "shop_sell_type" from the target fragment's argument bundle into its
 * shopSellType field; the fragment must already have arguments, and a missing key yields 0, as
 * Bundle.getInt does.
 */
package com.calnelia.dcw.view.crowd.shopsell.page;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ShopSellExchangeCash$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        ShopSellExchangeCash substitute = (ShopSellExchangeCash)target;
        substitute.shopSellType = substitute.getArguments().getInt("shop_sell_type");
    }
}
