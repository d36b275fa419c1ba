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

/**
 * Same forwarding pattern as ShopApiLoader, but over ShopService. confirmOrder and
 * createPayTradeNo add liveRecordId to their JSON, and loadConfirmOrder fills in fixed values.
 */
public class StrictApiLoader extends BaseLoader {

    /**
     * Public and non-final, so callers can reach or replace the service directly.
     */
    public ShopService api = RetrofitServiceManager.getInstance().create(ShopService.class);

    public Observable<RxResponse<List<StrictTabBean>>> loadStrictTabs() {
        return observe(this.api.getShopHomeTabs());
    }

    public Observable<RxResponse<StrictFeatureBean>> loadStrictFeatures() {
        return observe(this.api.getShopHome());
    }

    public Observable<RxResponse> loadStrictSettings() {
        return observe(this.api.getShopHomeTabsUntyped());
    }

    public Observable<RxResponse<List<StrictSortBean>>> loadStrictSorts(String str, String str2) {
        return observe(this.api.getCommodityTypeDetail(str, str2));
    }

    public Observable<RxResponse<List<StrictSearchBean>>> searchStrict(String str, String str2) {
        return observe(this.api.searchCommodities(str, str2));
    }

    public Observable<RxResponse<List<StrictTabBean>>> loadStrictTabsByCategory(String str) {
        return observe(this.api.getHotSearch(str));
    }

    public Observable<RxResponse<List<FreshHotSearch>>> loadHotSearches(String str, String str2) {
        return observe(this.api.getSearchAssociation(str, str2));
    }

    /**
     * 确认订单, 在下单 JSON 中附加缓存的 liveRecordId
     *
     * @param str2 JSON字符串
     */
    public Observable<RxResponse<StrictConfirmOrderBean>> confirmOrder(String str, String str2) {

        String liveRecordId = "";
        // Same handling as ShopApiLoader.confirmOrder: the value stays empty unless Hawk.contains
        // returns true for the key.
        if (com.orhanobut.hawk.Hawk.contains("liveAnchorRewardByLiveRecord")) {
            liveRecordId = (String) com.orhanobut.hawk.Hawk.get("liveAnchorRewardByLiveRecord");//直播记录ID
        }

        JSONObject jsonObj = null;
        try {
            jsonObj = new JSONObject(str2);
            jsonObj.put("liveRecordId", liveRecordId);
            str2 = jsonObj.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return observe(this.api.preOrderConfirm(str, str2));
    }

    /**
     * 生成支付参数, 在 JSON 中附加缓存的 liveRecordId
     *
     * @param b2BSpellGroupParent JSON字符串
     * @param smsCode
     */
    public Observable<RxResponse<PayTradeNo>> createPayTradeNo(String b2BSpellGroupParent, String smsCode) {
        String liveRecordId = "";
        if (com.orhanobut.hawk.Hawk.contains("liveAnchorRewardByLiveRecord")) {
            liveRecordId = (String) com.orhanobut.hawk.Hawk.get("liveAnchorRewardByLiveRecord");//直播记录ID
        }

        JSONObject jsonObj = null;
        try {
            // Here the JSON travels in b2BSpellGroupParent; smsCode is passed through unchanged.
            jsonObj = new JSONObject(b2BSpellGroupParent);
            jsonObj.put("liveRecordId", liveRecordId);
            b2BSpellGroupParent = jsonObj.toString();
        } catch (JSONException e) {
            // On a parse failure the original b2BSpellGroupParent is sent without liveRecordId.
            e.printStackTrace();
        }
        return observe(this.api.payOrder(b2BSpellGroupParent, smsCode));
    }

    public Observable<RxResponse<StrictConfirmOrderBean>> loadConfirmOrder(String b2BSpellGroupParent) {

        // Only the JSON varies; the other three arguments are always "app", "APP" and "1". Unlike
        // confirmOrder, no liveRecordId is added here.
        return observe(this.api.getWaitOrderDetail(b2BSpellGroupParent, "app", "APP", "1"));
    }

    public Observable<RxResponse<Object>> submitOrder(String b2BSpellGroupParent) {
        return observe(this.api.confirmReceivedPay(b2BSpellGroupParent));
    }

    public Observable<RxResponse<Boolean>> checkOrder(String str) {
        return observe(this.api.confirmMainOrderReceipt(str));
    }

    public Observable<RxResponse<Object>> submitOrderInfo(String str, String str2, String str3, String str4) {
        return observe(this.api.payEnterpriseGroup(str, str2, str3, str4));

    }
}
