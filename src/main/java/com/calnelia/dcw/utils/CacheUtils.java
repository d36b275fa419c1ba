package com.calnelia.dcw.utils;

import com.storage.cache.CacheHelper;

/**
 * 缓存清理
 */
public class CacheUtils {

    //清理缓存
    public static void loginCleraCache() {
        //清理余额
        if (CacheHelper.contains("shop_sell_acount_total")) {
            // Only the balance key is cleared; other cached entries remain.
            CacheHelper.delete("shop_sell_acount_total");
        }
    }
}
