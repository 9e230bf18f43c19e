/*
 * Keeps one lazily created Retrofit for the API address from ServerConfig and hands out MonitorApi
 * proxies built from it. The address is read once, when the instance is built. reset drops the
 * instance, so the next getInstance builds a new Retrofit and reads the address again.
 * checkResponse is a shared helper for inspecting BaseBean replies.
 */
package com.valvatra.lib_monitor.api;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import io.reactivex.schedulers.Schedulers;

import com.valvatra.baselibrary.bean.BaseBean;
import com.valvatra.baselibrary.common.ServerConfig;
import com.valvatra.baselibrary.util.LogUtil;
import com.valvatra.baselibrary.util.ToastUtil;

import java.util.concurrent.TimeUnit;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class MonitorApiManager {

    private Retrofit retrofit;

    public MonitorApiManager() {
        if (retrofit == null) {
            final HttpLoggingInterceptor logger = new HttpLoggingInterceptor();
            if (LogUtil.showDebugLogs) {
                logger.setLevel(HttpLoggingInterceptor.Level.BODY);
            } else {
                logger.setLevel(HttpLoggingInterceptor.Level.NONE);
            }

            // 连接、读、写超时均为30秒，失败重连，并加入日志拦截器
            retrofit = new Retrofit.Builder()
                    .baseUrl(ServerConfig.getInstance().getApiUrl())
                    .client(new OkHttpClient.Builder().connectTimeout(30L, TimeUnit.SECONDS)
                            .readTimeout(30L, TimeUnit.SECONDS)
                            .writeTimeout(30L, TimeUnit.SECONDS)
                            .retryOnConnectionFailure(true)
                            .addInterceptor(logger)
                            .build())
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io())).build();
        }
    }

    private static MonitorApiManager instance;

    /**
     * Double-checked creation keeps concurrent first calls from building two instances. Every call
     * returns a newly created proxy, and an extra one is made just for the log line.
     */
    public static MonitorApi getInstance() {
        if (instance == null) {
            synchronized (MonitorApiManager.class) {
                if (instance == null) {
                    instance = new MonitorApiManager();
                }
            }
        }
        LogUtil.error(instance.createApi());
        return instance.createApi();
    }

    /**
     * Proxies already handed out keep using the old Retrofit; only later getInstance calls see the
     * new one.
     */
    public static void reset() {
        instance = null;
    }

    public MonitorApi createApi() {
        return retrofit.create(MonitorApi.class);
    }

    /**
     * A null reply returns true with no message. An rspCode of "0" shows rspDesc as a toast and
     * returns true. Any other code returns false with no toast, e.g. code "1" gives false.
     */
    public static boolean checkResponse(BaseBean baseBean) {
        if (baseBean == null) {
            return true;
        }

        if (baseBean.getRspCode().equals("0")) {
            ToastUtil.showToast(baseBean.getRspDesc());
            return true;
        }
        return false;
    }

}
