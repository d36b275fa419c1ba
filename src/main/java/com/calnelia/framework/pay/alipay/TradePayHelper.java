/*
 * Runs an Alipay payV2 on a new thread because the call blocks until the pay flow ends. It then
 * posts two events on EventBus2 from the main thread: one carrying only resultStatus, and one with
 * the result rebuilt into the resultStatus={..};memo={..};result={..} text that PayResult2 parses.
 */
package com.calnelia.framework.pay.alipay;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.alipay.sdk.app.PayTask;
import com.calnelia.framework.event.EventBus2;
import com.calnelia.framework.event.EventMessages;

import java.util.Map;

/**
 * 描述:支付宝支付: 在子线程调起支付, 结果在主线程以 AliPayResultEvent 和 PayResultEvent 发出
 */
public class TradePayHelper {

    private final Activity activity;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private TradePayHelper(Activity activity) {
        this.activity = activity;
    }

    /**
     * Not a singleton: every call makes a new helper that holds the given Activity.
     */
    public static TradePayHelper getInstance(Activity activity) {
        return new TradePayHelper(activity);
    }

    /**
     * @param orderInfo 服务器签好的订单串
     */
    public void pay(View view, final String orderInfo) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                final Map<String, String> result = new PayTask(activity).payV2(orderInfo, true);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        String resultStatus = result.get("resultStatus");
                        EventBus2.post(new EventMessages.AliPayResultEvent(resultStatus));
                        // A key missing from the result map appears as the text null inside its
                        // braces.
                        EventBus2.post(new EventMessages.PayResultEvent("resultStatus={" + resultStatus
                                + "};memo={" + result.get("memo") + "};result={" + result.get("result") + "}"));
                    }
                });
            }
        }).start();
    }
}
