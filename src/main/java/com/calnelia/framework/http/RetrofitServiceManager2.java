/*
 * Builds a Retrofit client for AppConfig.HttpUrlConfig.video_server_url on an OkHttp stack with
 * 30-second timeouts, a small connection pool, a header interceptor and a logging interceptor.
 * create turns service interfaces into proxies whose calls return RxJava Observables, subscribed
 * on a new thread and parsed with Gson. getInstance reuses one shared manager only when Hawk holds
 * a non-empty paramId; otherwise every call builds a fresh one.
 */
package com.calnelia.framework.http;

import com.calnelia.framework.utils.StringUtils;
import com.orhanobut.hawk.Hawk;
import com.google.gson.Gson;

import rx.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import okhttp3.ConnectionPool;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/*******************************************************************************
 * description: 网络请求管理
 *******************************************************************************/
public class RetrofitServiceManager2 {
    
    private static final int DEFAULT_TIME_OUT = 30;//超时时间
    private static final int DEFAULT_READ_TIME_OUT = 30;
    private static final int DEFAULT_WRITE_TIME_OUT = 30;
    private Retrofit mRetrofit;
    private Boolean debug = false;
    
    private RetrofitServiceManager2() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        //设置超时
        builder.connectTimeout(DEFAULT_TIME_OUT, TimeUnit.SECONDS);
        builder.writeTimeout(DEFAULT_WRITE_TIME_OUT, TimeUnit.SECONDS);
        builder.readTimeout(DEFAULT_READ_TIME_OUT, TimeUnit.SECONDS);
        //连接池
        builder.connectionPool(new ConnectionPool(5, 1, TimeUnit.SECONDS));
        String paramId = "";
        // paramId is read once here, so the header carries this value, or an empty one if the key
        // is absent, for the whole life of the manager.
        if(Hawk.contains("dc.framework.utils.Constants_PARAM_ID")){
        	paramId = (String) Hawk.get("dc.framework.utils.Constants_PARAM_ID");
        }
        HttpCommonInterceptor commonInterceptor = new HttpCommonInterceptor.Builder()
        		.addHeaderParams("User-Agent",System.getProperty("http.agent"))
        		.addHeaderParams("Content-Type","application/x-www-form-urlencoded; charset=utf-8")
        		.addHeaderParams("paramId", paramId)
                .build();
      //设置头
      builder.addInterceptor(commonInterceptor);
        //Log信息拦截器
        builder.addInterceptor(getLogInterceptor());
        //创建retrofit对象
        mRetrofit = new Retrofit.Builder()
                .client(builder.build())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.createWithScheduler(Schedulers.newThread()))
                .addConverterFactory(GsonConverterFactory.create(new Gson()))
                .baseUrl(AppConfig.HttpUrlConfig.video_server_url)
                .build();
    }
    
    private static class SingletonHolder {
        /**
         * Created on the first access of SingletonHolder, so the shared manager keeps the paramId
         * stored at that moment even if Hawk's value changes later.
         */
        private static final RetrofitServiceManager2 INSTANCE = new RetrofitServiceManager2();
    }
    
    //获取单例
    public static RetrofitServiceManager2 getInstance() {
        if(Hawk.contains("dc.framework.utils.Constants_PARAM_ID") && !StringUtils.isEmpty((String) Hawk.get("dc.framework.utils.Constants_PARAM_ID"))){
        	return SingletonHolder.INSTANCE;
        }else{
        	// Without a usable stored paramId, each call builds a new OkHttpClient and Retrofit
        	// rather than reusing one.
        	return new RetrofitServiceManager2();
        }
    }
    
    public <T> T create(Class<T> service) {
        return mRetrofit.create(service);
    }
    
    /**
     * 设置Log拦截器
     *
     * @return
     */
    private HttpLoggingInterceptor getLogInterceptor() {
        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
        // debug starts false and no code in this class changes it, so this manager logs nothing.
        if (debug) {
            httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        } else {
            httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.NONE);
        }
        return httpLoggingInterceptor;
    }
    
}
