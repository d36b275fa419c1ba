/*
 * Fetches a WeChat access token. One private method builds an OkHttp client and a Retrofit
 * instance for the WeChat API host, calls WechatApi.getAccessToken, and receives the Gson-parsed
 * AccessTokenBean on the Android main thread.
 */
package com.calnelia.dcw.utils;

import com.calnelia.dcw.bean.user.AccessTokenBean;
import com.calnelia.dcw.network.api.WechatApi;
import com.calnelia.framework.utils.StringUtils;
import com.google.gson.Gson;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class WXMiNiUtils {


    private static void queryAccessToken() {

        OkHttpClient client = new OkHttpClient();

        // newBuilder copies the default client's settings and changes only the connect timeout, to
        // 30 seconds.
        client = client.newBuilder().connectTimeout(30, TimeUnit.SECONDS).build();

        // The Rx call adapter turns the API call into an Observable scheduled on a new thread, and
        // the Gson converter maps the JSON body into AccessTokenBean.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://api.weixin.qq.com/")
                .client(client)
                .addCallAdapterFactory(RxJavaCallAdapterFactory.createWithScheduler(
                        Schedulers.newThread()))
                .addConverterFactory(GsonConverterFactory.create(new Gson()))
                .build();
        // Sends grant type "client_credential" with the app id and secret as the three query
        // values; observeOn moves the callbacks to the main thread.
        retrofit.create(WechatApi.class)
                .getAccessToken("client_credential","YOUR_WX_APP_ID","YOUR_WX_APP_SECRET")
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<AccessTokenBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(AccessTokenBean accessTokenBean) {
                        // The bean and its token are both checked, so an empty or missing
                        // access_token in the response is ignored.
                        if (accessTokenBean != null && !StringUtils.isEmpty(accessTokenBean.access_token)) {
                            String access_token = accessTokenBean.access_token;
                        }
                    }
                });
    }
}
