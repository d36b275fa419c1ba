/*
 * Groups string constants naming shop types.
 */
package com.calnelia.dcw.pay;

public interface ShopTypes {

    interface ShopTypeNames{
        String SHOP_TOP = "shopTop";
        String SHOP = "shop";
        String MARKET = "market";
        String ENTERPRISE_GROUP = "enterpriseGroup";
    }
}
