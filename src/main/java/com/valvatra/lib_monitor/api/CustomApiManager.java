/*
 * Holds one lazily created Retrofit for a base URL given by the caller and hands out MonitorApi
 * proxies built from it. The first call to getInstance fixes the URL, and later calls get proxies
 * for that same URL whatever they pass. Calls made through these proxies run on the RxJava io
 * scheduler and have their responses parsed with Gson.
 */
package com.valvatra.lib_monitor.api;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import io.reactivex.schedulers.Schedulers;
import com.valvatra.baselibrary.util.LogUtil;

import java.util.concurrent.TimeUnit;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Same shape as MonitorApiManager, but the base URL comes from the caller and the logger is an
 * HttpLoggingInterceptor.
 */
public class CustomApiManager {

    private Retrofit retrofit;

    public CustomApiManager(String url) {
        if (retrofit == null) {
            final HttpLoggingInterceptor logger = new HttpLoggingInterceptor();
            // Full request and response bodies are logged only when debug logs are on; otherwise
            // the interceptor logs nothing.
            if (LogUtil.showDebugLogs) {
                logger.setLevel(HttpLoggingInterceptor.Level.BODY);
            } else {
                logger.setLevel(HttpLoggingInterceptor.Level.NONE);
            }

            retrofit = new Retrofit.Builder()
                    .baseUrl(url)
                    .client(new OkHttpClient.Builder().connectTimeout(10L, TimeUnit.SECONDS)
                            .addInterceptor(logger)
                            .build())
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io())).build();
        }
    }

    private static CustomApiManager instance;

    /**
     * Double-checked creation keeps concurrent first calls from building two instances. Each call
     * then creates new proxies from the shared Retrofit: one for the log line and one to return.
     */
    public static MonitorApi getInstance(String url) {
        if (instance == null) {
            synchronized (CustomApiManager.class) {
                if (instance == null) {
                    instance = new CustomApiManager(url);
                }
            }
        }
        LogUtil.error(instance.createApi());
        return instance.createApi();
    }

    public MonitorApi createApi() {
        return retrofit.create(MonitorApi.class);
    }
}
