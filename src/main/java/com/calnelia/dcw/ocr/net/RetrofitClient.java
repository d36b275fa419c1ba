/*
 * Builds a single Retrofit instance for the image-recognition host and hands out service proxies
 * from it. The instance is created lazily through a holder class. Its OkHttp client uses 10-second
 * timeouts and a small connection pool. It adds a header interceptor for the User-Agent and form
 * content type, then a logging interceptor. Gson converts the responses, and the RxJava adapter
 * turns calls into Observables.
 */
package com.calnelia.dcw.ocr.net;

import com.calnelia.framework.http.HttpCommonInterceptor;
import com.google.gson.Gson;

import java.util.concurrent.TimeUnit;

import okhttp3.ConnectionPool;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit封装
 */
public class RetrofitClient {
    /**
     * 超时时间 10s
     */
    public static final int TIMEOUT_SECONDS = 10;
    /**
     * 基础url
     */
    String baseUrl = "https://aip.baidubce.com/";
    /**
     * Used for both the connect and write timeouts; reads use READ_TIMEOUT.
     */
    private static final int CONNECT_TIMEOUT = 10;
    private static final int READ_TIMEOUT = 10;


    /**
     * Assigned once in the constructor and afterwards only read by create.
     */
    private Retrofit retrofit;
    /**
     * 是否开启Log日志
     */
    private Boolean loggingEnabled = false;


    /**
     * 静态内部类单例模式，也称Holder模式
     * 静态内部类不会随着外部类的初始化而初始化，它是要单独去加载和初始化的
     * 只有当getInstance()方法第一次被调用时，才会去初始化 instance
     */
    private static class InstanceHolder {
        /**
         * The JVM serializes class initialization, so concurrent first calls to getInstance still
         * build a single client.
         */
        private final static RetrofitClient instance = new RetrofitClient();
    }

    public static RetrofitClient getInstance() {
        return InstanceHolder.instance;
    }

    public <T> T create(final Class<T> service) {
        // Each call returns a new proxy, but every proxy shares this Retrofit's OkHttp client and
        // connection pool.
        return retrofit.create(service);
    }

    /**
     * 私有构造
     *
     */
    private RetrofitClient() {

        // baseUrl and loggingEnabled are field initializers, so they already hold their values
        // when this constructor body reads them.
        OkHttpClient.Builder builder = new OkHttpClient.Builder();

        builder.connectTimeout(CONNECT_TIMEOUT, TimeUnit.SECONDS);
        builder.writeTimeout(CONNECT_TIMEOUT, TimeUnit.SECONDS);
        builder.readTimeout(READ_TIMEOUT, TimeUnit.SECONDS);
        // Keeps at most 5 idle connections and evicts each one after 1 second idle, so connections
        // are reused only within quick bursts of calls.
        builder.connectionPool(new ConnectionPool(5, 1, TimeUnit.SECONDS));
        //设置头拦截器
        builder.addInterceptor(new HttpCommonInterceptor.Builder()
                .addHeaderParams("User-Agent", System.getProperty("http.agent"))
                .addHeaderParams("Content-Type","application/x-www-form-urlencoded; charset=utf-8")
                .build());
        //日志拦截器
        builder.addInterceptor(buildLoggingInterceptor());

        //构造Retrofit对象
        retrofit = new Retrofit.Builder()
                .client(builder.build())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(new Gson()))
                .baseUrl(baseUrl)
                .build();
    }

    /**
     * 初始化日志拦截器
     *
     * @return 日志拦截器
     */
    private HttpLoggingInterceptor buildLoggingInterceptor() {
        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
        // loggingEnabled is set to false at its declaration and not reassigned in this class, so
        // the level is NONE and neither headers nor bodies are logged.
        if (loggingEnabled) {
            httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        } else {
            httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.NONE);
        }
        return httpLoggingInterceptor;
    }
}
