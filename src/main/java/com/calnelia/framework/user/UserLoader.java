/*
 * Builds a Retrofit service against AppConfig's server URL, with its own OkHttpClient, 30-second
 * timeouts and a Gson converter. Both methods return unstarted Calls, so the caller chooses
 * between execute and enqueue. One posts the login credentials as a form; the other posts with no
 * body fields.
 */
package com.calnelia.framework.user;

import com.calnelia.framework.http.AppConfig;
import com.calnelia.framework.http.RxResponse;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 描述:取 token 的同步请求, 由 HttpCommonInterceptor 在拦截中调用,
 * 所以用不带该拦截器的客户端, 以免取 token 的请求再被拦截
 */
public class UserLoader {

    interface UserService {
        @FormUrlEncoded
        @POST("app/user/getTokenIdAndPrivateKey")
        Call<RxResponse<UserBean>> getTokenIdAndPrivateKey(@Field("source") String source,
                                                         @Field("userName") String userName,
                                                         @Field("password") String password,
                                                         @Field("unionId") String unionId,
                                                         @Field("singure") String singure);

        /**
         * Returns a raw RxResponse, leaving the body's data type open.
         */
        @POST("app/user/getTokenId")
        Call<RxResponse> getNormalTokenId();
    }

    private final UserService service;

    public UserLoader() {
        // Each UserLoader builds a new client with its own connection pool.
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .build();
        service = new Retrofit.Builder()
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .baseUrl(AppConfig.HttpUrlConfig.server_url)
                .build()
                .create(UserService.class);
    }

    /**
     * 用登录方式对应的凭据(手机号+密码 / 短信签名 / 微信 unionId)换取私有 token 和 privateKey
     */
    public Call<RxResponse<UserBean>> getTokenIdAndPrivateKey(String source, String userName, String password,
                                                            String unionId, String singure) {
        return service.getTokenIdAndPrivateKey(source, userName, password, unionId, singure);
    }

    /**
     * 未登录时用的普通 token
     */
    public Call<RxResponse> getNormalTokenId() {
        return service.getNormalTokenId();
    }
}
