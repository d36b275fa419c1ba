/*
 * Declares the shop and order HTTP endpoints as a Retrofit interface, so the Retrofit instance
 * that creates it supplies the base URL, client and body conversion. GET methods put their
 * arguments in the query string, and POST methods send them as form fields. Each call yields an
 * Observable whose RxResponse carries the typed body. The interface holds no state, and its
 * methods need no particular call order.
 */
package com.calnelia.dcw.api.shop;

import com.calnelia.dcw.bean.fresh.search.FreshHotSearch;
import com.calnelia.dcw.bean.order.PayTradeNo;
import com.calnelia.dcw.bean.strict.StrictConfirmOrderBean;
import com.calnelia.dcw.bean.strict.StrictFeatureBean;
import com.calnelia.dcw.bean.strict.StrictSearchBean;
import com.calnelia.dcw.bean.strict.StrictSortBean;
import com.calnelia.dcw.bean.strict.StrictTabBean;
import com.calnelia.framework.http.RxResponse;

import rx.Observable;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ShopService {

    /**
     * Uses the same path as getShopHomeTabsUntyped; this variant types the response body as a list
     * of tabs.
     */
    @GET("app/shopBuy/queryAppShopHomeTabBeta")
    Observable<RxResponse<List<StrictTabBean>>> getShopHomeTabs();

    @GET("app/shopBuy/getHotSearch")
    Observable<RxResponse<List<StrictTabBean>>> getHotSearch(@Query("type") String type);

    @GET("app/shopBuy/queryCommodityTypeDetailBeta")
    Observable<RxResponse<List<StrictSortBean>>> getCommodityTypeDetail(@Query("id") String id, @Query("saleType") String saleType);

    @GET("app/orderV2/getWaitOrderDetail")
    Observable<RxResponse<StrictConfirmOrderBean>> getWaitOrderDetail(
            @Query("mainOrderId") String mainOrderId, @Query("platform") String platform,
            @Query("platSource") String platSource, @Query("ableAppWeixinMini") String ableAppWeixinMini);

    @GET("app/shopBuy/queryAppShopHomeBeta")
    Observable<RxResponse<StrictFeatureBean>> getShopHome();

    /**
     * The Headers line names the form content type with a utf-8 charset alongside FormUrlEncoded,
     * and every POST method in this interface uses the same pair.
     */
    @FormUrlEncoded
    @Headers("Content-Type:application/x-www-form-urlencoded; charset=utf-8")
    @POST("app/order/receivedPay")
    Observable<RxResponse<Object>> confirmReceivedPay(@Field("mainOrderId") String mainOrderId);

    @GET("app/shopBuy/searchCommodityListBate")
    Observable<RxResponse<List<StrictSearchBean>>> searchCommodities(@Query("commodityName") String commodityName, @Query("type") String type);

    /**
     * The private key, signature and trade password go out as form fields in the request body. All
     * four parameters are Strings, so swapped arguments still compile.
     */
    @FormUrlEncoded
    @Headers("Content-Type:application/x-www-form-urlencoded; charset=utf-8")
    @POST("app/order/enterpriseGroupPay")
    Observable<RxResponse<Object>> payEnterpriseGroup(
            @Field("mainOrderId") String mainOrderId,
            @Field("privateKey") String privateKey,
            @Field("signature") String signature,
            @Field("tradePwd") String tradePwd);

    /**
     * Uses the same path as getShopHomeTabs, but the raw RxResponse leaves the body untyped for
     * callers that read it themselves.
     */
    @GET("app/shopBuy/queryAppShopHomeTabBeta")
    Observable<RxResponse> getShopHomeTabsUntyped();

    @FormUrlEncoded
    @Headers("Content-Type:application/x-www-form-urlencoded; charset=utf-8")
    @POST("app/myOrder/order/mainOrderConfirmReceive")
    Observable<RxResponse<Boolean>> confirmMainOrderReceipt(@Field("mainOrderId") String mainOrderId);

    @GET("app/shopBuy/getSearchAssociation")
    Observable<RxResponse<List<FreshHotSearch>>> getSearchAssociation(
            @Query("type") String type, @Query("commodityName") String commodityName);

    /**
     * preOrderVo here and createOrderVo in payOrder are single String fields, so the caller must
     * serialize the order object into one string before calling.
     */
    @FormUrlEncoded
    @Headers("Content-Type:application/x-www-form-urlencoded; charset=utf-8")
    @POST("app/orderV2/preOrderConfirm")
    Observable<RxResponse<StrictConfirmOrderBean>> preOrderConfirm(
            @Field("calneliaUU") String calneliaUU, @Field("preOrderVo") String preOrderVo);

    @FormUrlEncoded
    @Headers("Content-Type:application/x-www-form-urlencoded; charset=utf-8")
    @POST("app/orderV2/orderPay")
    Observable<RxResponse<PayTradeNo>> payOrder(
            @Field("createOrderVo") String createOrderVo,
            @Field("calneliaUU") String calneliaUU);
}
