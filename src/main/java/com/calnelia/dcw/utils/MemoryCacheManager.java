/*
 * Holds strings in one static, process-wide LruCache keyed by tag. The cache is limited to a
 * quarter of the heap limit, counted in KB; for example, a 262144 KB heap allows 65536 KB. Once
 * the limit is passed, least recently used entries are evicted.
 */
package com.calnelia.dcw.utils;

import android.util.LruCache;

/**
 * Descriptions：内存缓存管理类,采用LruCache
 */
public class MemoryCacheManager {

    /**
     * The heap limit in KB, computed once when the class loads.
     */
    static int maxMemory = (int) (Runtime.getRuntime().maxMemory() / 1024);
    static int cacheSize = maxMemory / 4;
    static LruCache<String, String> mCaches = new LruCache<String, String>(cacheSize) {
        @Override
        protected int sizeOf(String key, String value) {
            // Size in KB (two bytes per char), rounded up so every entry counts.
            return (int) (((long) key.length() + value.length()) * 2 / 1024) + 1;
        }
    };


    public static void put(String tag, String data) {
        mCaches.put(tag, data);
    }


    public static String getValue(String tag) {
        return mCaches.get(tag);
    }



}
