/*
 * Builds one shared Retrofit client and hands out ApiService proxies from it. getService creates
 * the instance lazily under a lock. The client uses 30-second connect, read and write timeouts,
 * retries failed connections, parses replies with Gson, and by default subscribes calls on the io
 * scheduler. The base URL is read from ServerConfig only when the instance is built, so a changed
 * URL takes effect only after resetInstance and the next getService.
 */
package com.valvatra.lib_main.api;

import okhttp3.OkHttpClient;

import com.valvatra.baselibrary.bean.BaseBean;
import com.valvatra.baselibrary.common.ServerConfig;
import okhttp3.logging.HttpLoggingInterceptor;
import com.valvatra.baselibrary.util.LogUtil;
import com.valvatra.baselibrary.util.ToastUtil;

import java.util.concurrent.TimeUnit;

import io.reactivex.schedulers.Schedulers;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitManager {
    private static RetrofitManager instance = null;
    private Retrofit retrofit;

    public RetrofitManager() {
        if (retrofit == null) {
            HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
            // Full request and response bodies are logged only while debug logs are on.
            if (LogUtil.showDebugLogs) {
                loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
            } else {
                loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.NONE);
            }

            retrofit = new Retrofit.Builder()
                    .baseUrl(ServerConfig.getInstance().getApiUrl())
                    .client(new OkHttpClient.Builder()
                            .connectTimeout(30L, TimeUnit.SECONDS)
                            .readTimeout(30L, TimeUnit.SECONDS)
                            .writeTimeout(30L, TimeUnit.SECONDS)
                            .retryOnConnectionFailure(true)
                            .addInterceptor(loggingInterceptor)
                            .build())
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))
                    .build();
        }
    }

    /**
     * Each call returns a new proxy from the cached Retrofit instance.
     */
    public static ApiService getService() {
        if (instance == null) {
            synchronized (RetrofitManager.class) {
                if (instance == null) {
                    instance = new RetrofitManager();
                }
            }
        }
        LogUtil.error(instance.createService());
        return instance.createService();
    }

    public static void resetInstance() {
        // Proxies already created keep using the old client. The next getService builds a new one
        // from the current settings.
        instance = null;
    }

    public ApiService createService() {
        return retrofit.create(ApiService.class);
    }

    /**
     * Returns true when the response is missing or reports failure (code "0");
     * in the latter case its description is shown as a toast.
     */
    public static boolean checkResponse(BaseBean response) {
        if (response == null) {
            return true;
        }
        // Any code other than "0", for example "2", counts as success here, while AllAlarmActivity
        // accepts only "1". A null code throws.
        if (response.getRspCode().equals("0")) {
            ToastUtil.showToast(response.getRspDesc());
        } else {
            return false;
        }
        return true;
    }
}
