/*
 * Builds one shared Retrofit client and hands out ApiService proxies from it. getInstance and
 * getInstanceWithUrl lazily create the single RetrofitClient under a class lock. The first uses
 * the base URL from ServerConfig and the second a caller-given one, and whichever runs first fixes
 * the base URL until reset clears the instance. Responses are parsed with Gson, and checkResponse
 * is a helper for judging a parsed BaseBean.
 */
package com.valvatra.baselibrary.api;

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

public class RetrofitClient {
    private static RetrofitClient instance;
    private Retrofit retrofit;

    public RetrofitClient() {
        if (retrofit == null) {
            HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
            // Full request and response bodies are logged only when LogUtil.showDebugLogs is set;
            // otherwise the interceptor logs nothing.
            if (LogUtil.showDebugLogs) {
                logging.setLevel(HttpLoggingInterceptor.Level.BODY);
            } else {
                logging.setLevel(HttpLoggingInterceptor.Level.NONE);
            }
            retrofit = new Retrofit.Builder()
                    .baseUrl(ServerConfig.getInstance().getApiUrl())
                    .client(new OkHttpClient.Builder()
                            .connectTimeout(30, TimeUnit.SECONDS)
                            .readTimeout(30, TimeUnit.SECONDS)
                            .writeTimeout(30, TimeUnit.SECONDS)
                            .retryOnConnectionFailure(true)
                            .addInterceptor(logging).build())
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))
                    .build();
        }
    }

    public RetrofitClient(String url) {
        if (retrofit == null) {
            HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
            if (LogUtil.showDebugLogs) {
                logging.setLevel(HttpLoggingInterceptor.Level.BODY);
            } else {
                logging.setLevel(HttpLoggingInterceptor.Level.NONE);
            }
            retrofit = new Retrofit.Builder()
                    .baseUrl(url)
                    .client(new OkHttpClient.Builder().connectTimeout(10, TimeUnit.SECONDS)
                            .addInterceptor(logging).build())
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))
                    .build();
        }
    }

    public static ApiService getInstance() {
        if (instance == null) {
            synchronized (RetrofitClient.class) {
                if (instance == null) {
                    instance = new RetrofitClient();
                }
            }
        }
        LogUtil.error(instance.createService());
        return instance.createService();
    }

    public static ApiService getInstanceWithUrl(String url) {
        // Once an instance exists the url argument is not used, so switching to a different base
        // URL needs reset first.
        if (instance == null) {
            synchronized (RetrofitClient.class) {
                if (instance == null) {
                    instance = new RetrofitClient(url);
                }
            }
        }
        LogUtil.error(instance.createService());
        return instance.createService();
    }

    /**
     * The next getInstance or getInstanceWithUrl builds a new client, picking up the current
     * ServerConfig URL or the given url.
     */
    public static void reset() {
        instance = null;
    }

    public ApiService createService() {
        return retrofit.create(ApiService.class);
    }

    /**
     * Returns true when the response is null, or when its rspCode is "0", in which case rspDesc is
     * shown as a toast. Any other code returns false.
     */
    public static boolean checkResponse(BaseBean response) {
        if (response == null) {
            return true;
        }
        if (response.getRspCode().equals("0")) {
            ToastUtil.showToast(response.getRspDesc());
            return true;
        }
        return false;

    }

}
