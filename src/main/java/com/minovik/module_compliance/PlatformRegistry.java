/*
 * Keeps a set of platform keys in Hawk as a map from each key to itself. Every register or
 * unregister rewrites the whole map. Privacy consent is passed on to the inherited store.
 */
package com.minovik.module_compliance;

import com.minovik.module_compliance.store.ComplianceStore;
import com.orhanobut.hawk.Hawk;

import java.util.HashMap;
import java.util.Map;

/**
 * 描述:用户同意使用的第三方平台("COMPLIANCE_PLATFORM", 平台 key 的集合)和隐私协议的同意状态
 */
public class PlatformRegistry extends ComplianceStore {

    private static final String KEY_PLATFORM = "COMPLIANCE_PLATFORM";

    public static void registerPlatform(String platformKey) {
        Map<String, String> map = load();
        map.put(platformKey, platformKey);
        Hawk.put(KEY_PLATFORM, map);
    }

    public static void unregisterPlatform(String platformKey) {
        Map<String, String> map = load();
        map.remove(platformKey);
        Hawk.put(KEY_PLATFORM, map);
    }

    public static void setPrivacyAgreed(boolean agreed) {
        savePrivacyAgreement(agreed);
    }

    private static Map<String, String> load() {
        Map<String, String> map = Hawk.get(KEY_PLATFORM);
        // Works on a fresh HashMap so edits never touch the instance Hawk returned; a missing
        // entry starts empty, and registering a key twice leaves one entry.
        return map == null ? new HashMap<String, String>() : new HashMap<>(map);
    }
}
