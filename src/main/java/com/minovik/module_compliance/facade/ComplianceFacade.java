/*
 * Static privacy-agreement helpers over ComplianceStore: the flag overload saves the flag, and the
 * no-argument overload clears it.
 */
package com.minovik.module_compliance.facade;

import com.minovik.module_compliance.store.ComplianceStore;

public class ComplianceFacade extends ComplianceStore {

    public static void showCompliance(boolean show) {
        savePrivacyAgreement(show);
    }

    public static void showCompliance() {
        clearPrivacyAgreement();
    }

}
