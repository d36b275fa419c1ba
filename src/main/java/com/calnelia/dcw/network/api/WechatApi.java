/*
 * Retrofit interface for two WeChat endpoints: sending a subscribe message template and obtaining
 * an access token. Both responses are parsed into AccessTokenBean.
 */
package com.calnelia.dcw.network.api;

import com.calnelia.dcw.bean.user.AccessTokenBean;
import com.calnelia.dcw.bean.user.WechatTemplateBean;

import rx.Observable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface WechatApi {
    /**
     * The template is sent as a JSON body, and the access token travels as a query parameter.
     */
    @Headers("Content-Type:application/json;charset=utf-8")
    @POST("cgi-bin/message/template/subscribe")
    Observable<AccessTokenBean> subscribeTemplate(
            @Query("access_token") String accessToken,
            @Body WechatTemplateBean wechatTemplateBean);

    /**
     * Exchanges the grant type, app id and secret for a token, passing all three as query
     * parameters.
     */
    @GET("cgi-bin/token")
    Observable<AccessTokenBean> getAccessToken(
            @Query("grant_type") String grand_type,
            @Query("appid") String appid,
            @Query("secret") String secret);
}
