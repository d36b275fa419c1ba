/*
 * String constants for the rewardType values of reward records.
 */
package com.calnelia.dcw.view.me.sign;

public interface RewardTypes {
    String RED_PACKAGE = "RED_PACKAGE";
    String COMMODITY = "COMMODITY";
    String CALNELIA_ACCOUNT = "CALNELIA_ACCOUNT";
    String COUPON = "COUPON";
}
