package com.calnelia.dcw.pay2;

import com.calnelia.dcw.bean.crowd.CrowdPreInvestBean;
import com.calnelia.dcw.bean.order.PayTradeNo;
import com.calnelia.dcw.bean.order.ShengFuTongPay;
import com.calnelia.dcw.bean.strict.StrictConfirmOrderBean;
import com.calnelia.framework.http.RetrofitServiceManager;
import com.calnelia.framework.http.RxResponse;
import com.calnelia.dcw.base.BaseLoader;

import rx.Observable;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderLoader extends BaseLoader {
    private static OrderLoader instance;
    private static OrderApi api;

    public synchronized static OrderLoader getInstance() {
        if (instance == null)
            instance = new OrderLoader();

        if (api == null)
            api = RetrofitServiceManager.getInstance().create(OrderApi.class);

        return instance;
    }

    public Observable<RxResponse<Object>> loadStatus() {
        return observe(api.loadStatus());
    }

    public Observable<RxResponse<Integer>> fetchCount(String type) {
        return observe(api.fetchCount(type));
    }

    public Observable<RxResponse<PayTradeNo>> requestTradeNo(String args, String pay) {
        String value = com.orhanobut.hawk.Hawk.contains("liveAnchorRewardByLiveRecord")
                ? (String) com.orhanobut.hawk.Hawk.get("liveAnchorRewardByLiveRecord") : "";
        try {
            JSONObject jsonObject = new JSONObject(args);
            jsonObject.put("liveRecordId", value);
            args = jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return observe(api.requestTradeNo(args, pay));
    }

    public Observable<RxResponse<ShengFuTongPay>> requestPayment(String payType, String tradeNo, String clientType) {
        return observe(api.requestPayment(payType, tradeNo, clientType));
    }

    public Observable<RxResponse<Object>> submitRecord(String serverType, String dcwId, String paymentType) {
        return observe(api.submitRecord(serverType, dcwId, paymentType));
    }

    public Observable<RxResponse<Object>> confirmPayment(String serverType, String tradeNo, String sign) {
        return observe(api.confirmPayment(serverType, tradeNo, sign));
    }

    public Observable<RxResponse<Object>> createOrder(String serverType, String orderNo, String setMeal, String sign) {
        return observe(api.createOrder(serverType, orderNo, setMeal, sign));
    }

    public Observable<RxResponse<Object>> updateOrder(String pay, String mainOrderId) {
        return observe(api.updateOrder(pay, mainOrderId));
    }

    public Observable<RxResponse<StrictConfirmOrderBean>> postReward(String itemId, String args) {
        String value = com.orhanobut.hawk.Hawk.contains("liveAnchorRewardByLiveRecord")
                ? (String) com.orhanobut.hawk.Hawk.get("liveAnchorRewardByLiveRecord") : "";
        try {
            JSONObject jsonObject = new JSONObject(args);
            jsonObject.put("liveRecordId", value);
            args = jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return observe(api.postReward(itemId, args));
    }

    Observable<Object> removeItem(String s) {
        return observe(api.removeItem(s));
    }

    Observable<RxResponse<CrowdPreInvestBean>> preInvest(String projectId, int countUnit, int payType, String remark, String organ) {
        return observe(api.preInvest(projectId, countUnit, payType, remark, organ));
    }

    Observable<RxResponse<CrowdPreInvestBean>> preInvestDefault(String projectId, int countUnit, int payType, String remark) {
        return observe(api.preInvest(projectId, countUnit, payType, remark, "ANDROID", "1.0"));
    }
}
