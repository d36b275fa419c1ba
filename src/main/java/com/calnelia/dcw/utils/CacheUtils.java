/*
 * Removes the Hawk entry shop_sell_acount_total when present; an absent key is left alone.
 */
package com.calnelia.dcw.utils;

import com.orhanobut.hawk.Hawk;

/**
 * 缓存清理
 */
public class CacheUtils {

    //清理缓存
    public static void loginCleraCache() {
        //清理余额
        if (Hawk.contains("shop_sell_acount_total")) {
            Hawk.delete("shop_sell_acount_total");
        }
    }
}
