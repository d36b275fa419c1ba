/*
 * Declares the Retrofit endpoints for daily sign-in: reading sign-in state, signing in, reading
 * daily activity progress, toggling the reminder, reporting an activity event and listing other
 * activities. Each call yields an RxJava Observable of an RxResponse wrapper.
 */
package com.calnelia.dcw.api3;

import com.calnelia.dcw.bean.sign.SignDailyTask;
import com.calnelia.dcw.bean.sign.SignInInfo;
import com.calnelia.dcw.bean.sign.SignInOtherActiveBean;
import com.calnelia.dcw.bean.sign.SignInResult;
import com.calnelia.framework.http.RxResponse;

import rx.Observable;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface SignApi {

    /**
     * No parameters are declared, so the request carries only the fixed JSON Content-Type header
     * and no caller data.
     */
    @POST("app/sign/infoNew")
    @Headers({"Content-Type:application/json; charset=utf-8"})
    Observable<RxResponse<SignInInfo>> getSignInInfo();

    @POST("app/sign/addNew")
    @Headers({"Content-Type:application/json; charset=utf-8"})
    Observable<RxResponse<SignInResult>> signIn();

    /**
     * actType is URL-encoded into the path segment, and Retrofit throws rather than build the
     * request if it is null.
     */
    @GET("app/activity/daily/queryActProcess/{actType}")
    Observable<RxResponse<SignDailyTask>> getDailyTask(@Path("actType")String actType);

    @POST("app/sign/changeIsNeedRemind")
    @Headers({"Content-Type:application/json; charset=utf-8"})
    Observable<RxResponse<Boolean>> toggleRemind();

    /**
     * Although this is a POST, both values travel as URL query parameters, and a null value drops
     * that parameter.
     */
    @POST("app/activity/daily/dataBuryingPoint")
    @Headers({"Content-Type:application/json; charset=utf-8"})
    Observable<RxResponse<String>> trackActivity(@Query("actType")String actType,@Query("busType")String busType);

    @GET("app/activity/daily/getOtherAct")
    Observable<RxResponse<List<SignInOtherActiveBean>>> getOtherActives(@Query("groupKey")String key);
}
