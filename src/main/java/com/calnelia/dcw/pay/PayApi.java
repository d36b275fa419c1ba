/*
 * Declares the Retrofit endpoint that posts the payment form, with each method argument sent as a
 * form field of the same name.
 */
package com.calnelia.dcw.pay;

import com.calnelia.framework.http.RxResponse;

import rx.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface PayApi {

    /**
     * The POST path is relative to the base URL configured in RetrofitServiceManager, and the body
     * is form-url-encoded in UTF-8.
     */
    @POST("app/pay/commonPay")
    @Headers({"Content-Type:application/x-www-form-urlencoded; charset=utf-8"})
    @FormUrlEncoded
    Observable<RxResponse<Object>> commonPay(@Field("busId") String busId
            ,@Field("busType") String busType,@Field("osType") String osType
            ,@Field("payType") String payType,@Field("version") String version
            ,@Field("privateKey") String privateKey,@Field("singure") String singure
            ,@Field("smsCode") String smsCode);
}
