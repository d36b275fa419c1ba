/*
 * Declares the Retrofit endpoints for online-time reporting, sign-in, activity progress, other
 * activities, reward records, reward addresses, the binding config and banners. The paths are
 * relative, so the base URL comes from whichever Retrofit instance creates the proxy. The POSTs
 * that take arguments pass them as URL query parameters, except saveReceiveAddress, which sends a
 * form body. Return types wrap each payload in RxResponse, and some calls leave the payload type
 * undeclared.
 */
package com.calnelia.dcw.api.banner;

import com.calnelia.dcw.bean.banner.Banner;
import com.calnelia.dcw.bean.sign.ActInfoBean;
import com.calnelia.dcw.bean.sign.SignDailyTask;
import com.calnelia.dcw.bean.sign.SignInInfo;
import com.calnelia.dcw.bean.sign.SignInRewardRecordBean;
import com.calnelia.framework.http.RxResponse;

import rx.Observable;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * sign 服务接口
 * </p>
 */

public interface SignService {
    /**
     * The query values are appended to the URL even though this is a POST, which leaves the
     * request body empty. onlineTime is a boxed Long, so a null is dropped from the query string
     * instead of failing.
     */
    @POST("app/activity/daily/saveUserOnlineTime")
    Observable<RxResponse> saveOnlineTime(@Query("onlineTime") Long onlineTime,
                                          @Query("timestamp") String timestamp,
                                          @Query("nonce") String nonce,
                                          @Query("privateKey") String privateKey,
                                          @Query("signature") String signature);


    /**
     * Takes no arguments and declares no payload type for its response.
     */
    @POST("app/activity/daily/queryUserEffectiveOnlineTime")
    Observable<RxResponse> getEffectiveOnlineTime();



    /**
     * Uses the same five query parameters as saveOnlineTime; only the endpoint path differs.
     */
    @POST("app/activity/daily/saveUserEffectiveOnlineTime")
    Observable<RxResponse> saveEffectiveOnlineTime(@Query("onlineTime") Long onlineTime,
                                          @Query("timestamp") String timestamp,
                                          @Query("nonce") String nonce,
                                          @Query("privateKey") String privateKey,
                                          @Query("signature") String signature);

    /**
     * actType replaces the {actType} placeholder in the path. A null value makes Retrofit throw
     * while building the request.
     */
    @GET("app/activity/daily/queryActProcess/{actType}")
    Observable<RxResponse<SignDailyTask>> getActProgress(@Path("actType") String actType);

    @POST("app/sign/infoNew")
    Observable<RxResponse<SignInInfo>> getSignInInfo();

    @GET("app/activity/daily/getOtherAct")
    Observable<RxResponse<List<ActInfoBean>>> getOtherActs(@Query("groupKey") String groupKey);

    @POST("app/sign/addNew")
    Observable<RxResponse> signIn();

    /**
     * Both paging values are primitive ints, so they are always present in the query string, even
     * when zero.
     */
    @POST("app/activity/daily/queryActReward")
    Observable<RxResponse<SignInRewardRecordBean>> getRewardRecords(@Query("pageNum") int pageNum, @Query("numPerPage") int numPerPage);

    /**
     * Unlike the save call, the reward log id travels as a query parameter rather than a form
     * field.
     */
    @POST("app/activity/daily/queryUserReceiveAddress")
    Observable<RxResponse> getReceiveAddress(@Query("actRewardLogId") String actRewardLogId);

    @POST("app/activity/daily/queryOneSign")
    Observable<RxResponse> getOneSign();

    @FormUrlEncoded
    @Headers("Content-Type:application/x-www-form-urlencoded; charset=utf-8")
    @POST("app/activity/daily/saveUserReceiveAddress")
    Observable<RxResponse> saveReceiveAddress(@Field("actRewardLogId") String actRewardLogId, @Field("receiveName") String receiveName,
                                              @Field("receivePhone") String receivePhone, @Field("province") String province,
                                              @Field("provinceName") String provinceName, @Field("city") String city,
                                              @Field("cityName") String cityName, @Field("area") String area,
                                              @Field("areaName") String areaName, @Field("address") String address,
                                              @Field("remark") String remark);

    /**
     * This path has no app/ prefix, unlike every other endpoint in this interface.
     */
    @GET("about/share/wxBindingConfig")
    Observable<RxResponse> getWxBindingConfig();

    @GET("app/activity/daily/queryBannerList")
    Observable<RxResponse<List<Banner>>> getBanners();


}
