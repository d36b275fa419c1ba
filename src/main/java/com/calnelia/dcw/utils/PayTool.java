/*
 * Starts payments in one of two ways: through the BaofooPayUtil SDK with a trade number, or by
 * routing via ARouter to an in-app pay screen that gets the trade number and business type as
 * string extras.
 */
package com.calnelia.dcw.utils;

import android.app.Activity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.baofoo.verifypaysdk.BaofooPayUtil;

public class PayTool {
    private static final boolean DEBUG = false;

    public static void toPayTest(Activity activity, String tradeNo) {
        BaofooPayUtil baofooPayUtil = new BaofooPayUtil(activity);//创建宝付SDK对象
        baofooPayUtil.toPay(tradeNo, "orange", "2");
    }

    public static void toPay(Activity activity, String tradeNo) {
        BaofooPayUtil baofooPayUtil = new BaofooPayUtil(activity);//创建宝付SDK对象
        baofooPayUtil.setIsSkipResult(true);//是否跳过宝付结果页
        // DEBUG is false, so this passes "1"; toPayTest always passes "2" and does not set the
        // skip-result flag.
        baofooPayUtil.toPay(tradeNo, "orange",DEBUG?"2":"1");
    }


    public static void toSelfPay(Activity activity, String tradeNo, String busType) {

        ARouter.getInstance().build("/me/safe/PayBaoActivity")
                .withString("tradeNo",tradeNo)
                .withString("busType",busType)
                .navigation();
    }
}
