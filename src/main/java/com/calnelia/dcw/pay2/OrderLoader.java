/*
 * Exposes each order and payment endpoint of the Retrofit-built OrderApi as an Observable passed
 * through BaseLoader's observe, behind a lazily created singleton. Both the instance and the api
 * are static and are only created inside getInstance, so callers should obtain the loader there
 * before using any method. requestTradeNo and preOrderConfirm first rewrite their JSON payload to
 * add a liveRecordId taken from Hawk storage; every other method forwards its arguments to the api
 * unchanged.
 */
package com.calnelia.dcw.pay2;

import com.calnelia.dcw.bean.crowd.CrowdPreInvestBean;
import com.calnelia.dcw.bean.order.PayTradeNo;
import com.calnelia.dcw.bean.strict.StrictConfirmOrderBean;
import com.calnelia.framework.http.RetrofitServiceManager;
import com.calnelia.framework.http.RxResponse;
import com.calnelia.dcw.base.BaseLoader;

import rx.Observable;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderLoader extends BaseLoader {
    private static OrderLoader instance;
    /**
     * Shared by every instance; it is assigned only in getInstance, so a loader built directly
     * with new before any getInstance call would reach a null api.
     */
    private static OrderApi api;

    /**
     * Synchronized so that concurrent first calls cannot create two loaders or two api proxies;
     * each field is checked on its own, so whichever is still null gets created.
     */
    public synchronized static OrderLoader getInstance() {
        if (instance == null)
            instance = new OrderLoader();

        if (api == null)
            api = RetrofitServiceManager.getInstance().create(OrderApi.class);

        return instance;
    }

    public Observable<RxResponse<Object>> checkUserPerson() {
        return observe(api.loadStatus());
    }

    public Observable<RxResponse<Integer>> isPwdTypeCheckable(String pwdType) {
        return observe(api.fetchCount(pwdType));
    }

    public Observable<RxResponse<PayTradeNo>> requestTradeNo(String createOrderVo, String calneliaUU) {
        // Falls back to an empty string when the Hawk key is absent, so the payload always gains a
        // liveRecordId field.
        String value = com.orhanobut.hawk.Hawk.contains("liveAnchorRewardByLiveRecord")
                ? (String) com.orhanobut.hawk.Hawk.get("liveAnchorRewardByLiveRecord") : "";
        // The payload is parsed, extended and serialized again; if createOrderVo is not a valid
        // JSON object, the exception is only printed and the original string is sent as is. For
        // example, {"a":1} with no stored key is sent with "a":1 plus "liveRecordId":"".
        try {
            JSONObject jsonObject = new JSONObject(createOrderVo);
            jsonObject.put("liveRecordId", value);
            createOrderVo = jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return observe(api.requestTradeNo(createOrderVo, calneliaUU));
    }

    public Observable<RxResponse<String>> requestPayment(String payType, String tradeNo, String systemType) {
        return observe(api.requestPayment(payType, tradeNo, systemType));
    }

    public Observable<RxResponse<Object>> submitRecord(String busType, String busId, String payType) {
        return observe(api.submitRecord(busType, busId, payType));
    }

    public Observable<RxResponse<Object>> confirmPayment(String mainOrderId, String privateKey, String sign) {
        return observe(api.confirmPayment(mainOrderId, privateKey, sign));
    }

    public Observable<RxResponse<Object>> memberPay(String mainOrderId, String privateKey, String sign, String tradePwd) {
        return observe(api.memberPay(mainOrderId, privateKey, sign, tradePwd));
    }

    public Observable<RxResponse<Object>> updateOrder(String payType, String mainOrderId) {
        return observe(api.updateOrder(payType, mainOrderId));
    }

    /**
     * Applies the same liveRecordId injection as requestTradeNo, with the same fallback to the
     * unmodified payload on a parse error.
     */
    public Observable<RxResponse<StrictConfirmOrderBean>> preOrderConfirm(String calneliaUU, String preOrderVo) {
        String value = com.orhanobut.hawk.Hawk.contains("liveAnchorRewardByLiveRecord")
                ? (String) com.orhanobut.hawk.Hawk.get("liveAnchorRewardByLiveRecord") : "";
        try {
            JSONObject jsonObject = new JSONObject(preOrderVo);
            jsonObject.put("liveRecordId", value);
            preOrderVo = jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return observe(api.preOrderConfirm(calneliaUU, preOrderVo));
    }

    /**
     * Unlike the other calls, this one is typed as a plain Observable<Object> rather than one
     * wrapped in RxResponse.
     */
    Observable<Object> deleteOrder(String detailOrderId) {
        return observe(api.removeItem(detailOrderId));
    }

    Observable<RxResponse<CrowdPreInvestBean>> invest(String projectId, int investNum, int selfSaleNum, String tradeSign, String privateKey) {
        return observe(api.invest(projectId, investNum, selfSaleNum, tradeSign, privateKey));
    }

    Observable<RxResponse<CrowdPreInvestBean>> preInvestDefault(String projectId, int investNum, int selfSaleNum, String payTypeCode) {
        // Platform and version are fixed here, so callers supply only the project, the quantities
        // and the pay type code.
        return observe(api.preInvest(projectId, investNum, selfSaleNum, payTypeCode, "ANDROID", "1.0"));
    }
}
