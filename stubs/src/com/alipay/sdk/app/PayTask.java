// Stand-in for the Alipay SDK's PayTask (com.alipay.sdk.app, not served): no Alipay app or service here.
package com.alipay.sdk.app;

import android.app.Activity;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

/**
 * Pays an order string signed by the app's server. With no Alipay to hand the order to, the
 * payer leaves unpaid, as a user who backs out (resultStatus 6001), unless a test has set paid.
 * Runs on the caller's thread, like the SDK's, which must not be the main one.
 */
public class PayTask {

    private static volatile boolean paid;

    private final Activity activity;

    public PayTask(Activity activity) {
        this.activity = activity;
    }

    /** Only a test calls this: true makes every later payment succeed, false leaves it unpaid. */
    public static void setPaid(boolean paid) {
        PayTask.paid = paid;
    }

    /** @return resultStatus, result and memo, as the SDK gives them */
    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        Map<String, String> result = new HashMap<>();
        if (!paid) {
            result.put("resultStatus", "6001");
            result.put("result", "");
            result.put("memo", "用户中途取消");
            return result;
        }
        Map<String, String> order = parse(orderInfo);
        try {
            JSONObject biz = new JSONObject(order.containsKey("biz_content") ? order.get("biz_content") : "{}");
            JSONObject response = new JSONObject()
                    .put("code", "10000")
                    .put("msg", "Success")
                    .put("app_id", order.get("app_id"))
                    .put("out_trade_no", biz.optString("out_trade_no"))
                    .put("total_amount", biz.optString("total_amount"))
                    .put("charset", order.get("charset"))
                    .put("timestamp", order.get("timestamp"));
            result.put("result", new JSONObject()
                    .put("alipay_trade_app_pay_response", response)
                    .put("sign_type", order.get("sign_type")).toString());
        } catch (JSONException e) {
            result.put("resultStatus", "4000");
            result.put("result", "");
            result.put("memo", "订单信息错误");
            return result;
        }
        result.put("resultStatus", "9000");
        result.put("memo", "");
        return result;
    }

    /** The order string's name=value pairs, URL-decoded. */
    private static Map<String, String> parse(String orderInfo) {
        Map<String, String> order = new HashMap<>();
        if (orderInfo == null) {
            return order;
        }
        for (String pair : orderInfo.split("&")) {
            int eq = pair.indexOf('=');
            if (eq <= 0) {
                continue;
            }
            try {
                order.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            } catch (UnsupportedEncodingException | IllegalArgumentException e) {
                order.put(pair.substring(0, eq), pair.substring(eq + 1));
            }
        }
        return order;
    }
}
