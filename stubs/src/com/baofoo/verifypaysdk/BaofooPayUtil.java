// Stand-in for the Baofoo verify-pay SDK's BaofooPayUtil (com.baofoo.verifypaysdk, not served).
package com.baofoo.verifypaysdk;

import android.app.Activity;
import android.util.Log;

/**
 * Baofoo's payment page cannot be opened here, so a payment asked for is left unpaid: nothing is
 * paid and no result page is shown.
 */
public class BaofooPayUtil {

    private static final String TAG = "BaofooPayUtil";

    private final Activity activity;
    private boolean isSkipResult;

    public BaofooPayUtil(Activity activity) {
        this.activity = activity;
    }

    /** Whether Baofoo's own result page is skipped after paying. */
    public void setIsSkipResult(boolean isSkipResult) {
        this.isSkipResult = isSkipResult;
    }

    /**
     * @param tradeNo the trade to pay
     * @param env     the merchant environment
     * @param mode    "1" live, "2" test
     */
    public void toPay(String tradeNo, String env, String mode) {
        Log.i(TAG, "unpaid: trade " + tradeNo + " (" + env + ", mode " + mode + ", skipResult " + isSkipResult
                + ") from " + activity.getClass().getSimpleName());
    }
}
