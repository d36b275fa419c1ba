/*
 * Wraps a ShopService created from RetrofitServiceManager in methods returning Observables of
 * RxResponse, covering shop home tabs, sorts, search and the confirm and pay steps of an order.
 * The public api field is the only state. confirmOrder and createPayTradeNo both read the live
 * record id cached in Hawk under liveAnchorRewardByLiveRecord and add it to the caller's JSON
 * before sending it, and they send the raw text when it does not parse. The other methods forward
 * their arguments as they stand.
 */
package com.calnelia.dcw.api.shop;

import com.calnelia.dcw.base.BaseLoader;
import com.calnelia.dcw.bean.fresh.search.FreshHotSearch;
import com.calnelia.dcw.bean.order.PayTradeNo;
import com.calnelia.dcw.bean.strict.StrictConfirmOrderBean;
import com.calnelia.dcw.bean.strict.StrictFeatureBean;
import com.calnelia.dcw.bean.strict.StrictSearchBean;
import com.calnelia.dcw.bean.strict.StrictSortBean;
import com.calnelia.dcw.bean.strict.StrictTabBean;
import com.calnelia.framework.http.RetrofitServiceManager;
import com.calnelia.framework.http.RxResponse;

import rx.Observable;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class StrictApiLoader extends BaseLoader {

    /**
     * Public and not final, so code outside this class can read or replace it; each method reads
     * it at call time, so a replacement takes effect on the next call.
     */
    public ShopService api = RetrofitServiceManager.getInstance().create(ShopService.class);

    public Observable<RxResponse<List<StrictTabBean>>> loadStrictTabs() {
        return observe(this.api.getShopHomeTabs());
    }

    public Observable<RxResponse<StrictFeatureBean>> loadStrictFeatures() {
        return observe(this.api.getShopHome());
    }

    /**
     * Calls getShopHomeTabsUntyped and returns a raw RxResponse, so subscribers get an untyped
     * body, unlike the List<StrictTabBean> from loadStrictTabs.
     */
    public Observable<RxResponse> loadStrictTabsUntyped() {
        return observe(this.api.getShopHomeTabsUntyped());
    }

    public Observable<RxResponse<List<StrictSortBean>>> loadStrictSorts(String id, String saleType) {
        return observe(this.api.getCommodityTypeDetail(id, saleType));
    }

    public Observable<RxResponse<List<StrictSearchBean>>> searchStrict(String commodityName, String type) {
        return observe(this.api.searchCommodities(commodityName, type));
    }

    /**
     * Returns List<StrictTabBean>, the same element type as the tabs.
     */
    public Observable<RxResponse<List<StrictTabBean>>> getHotSearch(String type) {
        return observe(this.api.getHotSearch(type));
    }

    /**
     * Takes type before commodityName, the reverse of the order in searchStrict.
     */
    public Observable<RxResponse<List<FreshHotSearch>>> getSearchAssociation(String type, String commodityName) {
        return observe(this.api.getSearchAssociation(type, commodityName));
    }

    /**
     * 确认订单, 在下单 JSON 中附加缓存的 liveRecordId
     *
     * @param preOrderVo JSON字符串
     */
    public Observable<RxResponse<StrictConfirmOrderBean>> confirmOrder(String calneliaUU, String preOrderVo) {

        String liveRecordId = "";
        // Same handling as ShopApiLoader.confirmOrder: the value stays empty unless Hawk.contains
        // returns true for the key.
        if (com.orhanobut.hawk.Hawk.contains("liveAnchorRewardByLiveRecord")) {
            liveRecordId = (String) com.orhanobut.hawk.Hawk.get("liveAnchorRewardByLiveRecord");//直播记录ID
        }

        JSONObject jsonObj = null;
        try {
            jsonObj = new JSONObject(preOrderVo);
            jsonObj.put("liveRecordId", liveRecordId);
            preOrderVo = jsonObj.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Goes to ShopService.preOrderConfirm rather than ShopApi.confirmPreOrder, though the JSON
        // handling before it matches ShopApiLoader.
        return observe(this.api.preOrderConfirm(calneliaUU, preOrderVo));
    }

    /**
     * 生成支付参数, 在 JSON 中附加缓存的 liveRecordId
     *
     * @param createOrderVo JSON字符串
     * @param calneliaUU
     */
    public Observable<RxResponse<PayTradeNo>> createPayTradeNo(String createOrderVo, String calneliaUU) {
        // Same lookup as confirmOrder; if Hawk holds a non-String under this key, the cast throws
        // before the JSON is touched.
        String liveRecordId = "";
        if (com.orhanobut.hawk.Hawk.contains("liveAnchorRewardByLiveRecord")) {
            liveRecordId = (String) com.orhanobut.hawk.Hawk.get("liveAnchorRewardByLiveRecord");//直播记录ID
        }

        JSONObject jsonObj = null;
        try {
            // Here the JSON travels in createOrderVo; calneliaUU is passed through unchanged.
            jsonObj = new JSONObject(createOrderVo);
            jsonObj.put("liveRecordId", liveRecordId);
            createOrderVo = jsonObj.toString();
        } catch (JSONException e) {
            // On a parse failure the original createOrderVo is sent without liveRecordId.
            e.printStackTrace();
        }
        // The order flips here, with createOrderVo first and calneliaUU second, while confirmOrder
        // takes calneliaUU first.
        return observe(this.api.payOrder(createOrderVo, calneliaUU));
    }

    public Observable<RxResponse<StrictConfirmOrderBean>> loadConfirmOrder(String mainOrderId) {

        // Only mainOrderId varies; the other three arguments are always "app", "APP" and "1". Unlike
        // confirmOrder, no liveRecordId is added here.
        return observe(this.api.getWaitOrderDetail(mainOrderId, "app", "APP", "1"));
    }

    public Observable<RxResponse<Object>> confirmReceivedPay(String mainOrderId) {
        return observe(this.api.confirmReceivedPay(mainOrderId));
    }

    /**
     * Returns a Boolean body, whereas confirmReceivedPay takes the same mainOrderId and returns
     * Object.
     */
    public Observable<RxResponse<Boolean>> confirmMainOrderReceipt(String mainOrderId) {
        return observe(this.api.confirmMainOrderReceipt(mainOrderId));
    }

    public Observable<RxResponse<Object>> payEnterpriseGroup(String mainOrderId, String privateKey, String signature, String tradePwd) {
        // privateKey, signature and tradePwd come from the caller as they are; this class builds
        // no signature.
        return observe(this.api.payEnterpriseGroup(mainOrderId, privateKey, signature, tradePwd));

    }
}
