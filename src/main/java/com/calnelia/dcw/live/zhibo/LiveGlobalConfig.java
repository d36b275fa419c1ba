/*
 * Keeps one guest number per app install in private SharedPreferences, creating it on the first
 * request.
 */
package com.calnelia.dcw.live.zhibo;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Random;

/**
 * 直播全局配置: 游客编号
 */
public class LiveGlobalConfig {
    private static final String PREFS_NAME = "live_global_config";
    private static final String KEY_RANDOM_NUM = "random_num";

    /**
     * 游客编号: 首次生成 8 位随机数并保存, 之后都返回同一个
     */
    public static String getRandomNum(Context context) {
        SharedPreferences sp = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        String num = sp.getString(KEY_RANDOM_NUM, null);
        if (num == null) {
            // nextInt(90000000) yields 0..89999999, so the result lies in 10000000..99999999 and
            // always has eight digits.
            num = String.valueOf(10000000 + new Random().nextInt(90000000));
            // apply writes to disk asynchronously, but the in-memory preferences already hold the
            // value, so the next call returns the same number.
            sp.edit().putString(KEY_RANDOM_NUM, num).apply();
        }
        return num;
    }
}
