/*
 * Holds the privacy consent flag under one Hawk key: save writes true or false, and clear deletes
 * the entry so Hawk no longer contains it.
 */
package com.minovik.module_compliance.store;

import com.orhanobut.hawk.Hawk;

/**
 * 描述:隐私协议的同意状态, 存在 Hawk 中, 重启后仍在
 */
public class ComplianceStore {

    protected static final String KEY_PRIVACY = "COMPLIANCE_PRIVACY";

    protected static void savePrivacyAgreement(boolean agreed) {
        Hawk.put(KEY_PRIVACY, agreed);
    }

    protected static void clearPrivacyAgreement() {
        Hawk.delete(KEY_PRIVACY);
    }
}
