package com.valvatra.lib_monitor.api;

import b.x;

import okhttp3.logging.HttpLoggingInterceptor;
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
            if (LogUtil.showDebugLogs) {
                logger.setLevel(HttpLoggingInterceptor.Level.BODY);
            } else {
                logger.setLevel(HttpLoggingInterceptor.Level.NONE);
            }

            retrofit = new Retrofit.Builder()
                    .baseUrl(url)
                    .client(new x.a_2().a(10L, TimeUnit.SECONDS)
                            .a(logger)
                            .a())
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(a.a.i.a_2.b())).build();
        }
    }

    private static CustomApiManager instance;

    /**
     * url is used only on the first call; later calls get proxies bound to that first URL,
     * whatever they pass. Retrofit rejects a base URL that does not end in "/".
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
