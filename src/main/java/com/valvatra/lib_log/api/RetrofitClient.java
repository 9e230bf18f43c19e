/*
 * Builds a single Retrofit instance on first use and hands out LogApi proxies from it. The base
 * URL is read from ServerConfig when the client is built, so after the server changes, reset must
 * be called before the next getInstance will use the new URL. handleResponse is the shared RspCode
 * check that screens run on a reply before using its data.
 */
package com.valvatra.lib_log.api;

import io.reactivex.schedulers.Schedulers;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import com.valvatra.baselibrary.bean.BaseBean;
import com.valvatra.baselibrary.common.ServerConfig;
import com.valvatra.baselibrary.util.LogUtil;
import com.valvatra.baselibrary.util.ToastUtil;

import java.util.concurrent.TimeUnit;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitClient {

    private static RetrofitClient instance;

    private Retrofit retrofit;

    public RetrofitClient() {
        super();
        // Always true in a new object, since retrofit is not assigned before the constructor body
        // runs.
        if (retrofit == null) {
            HttpLoggingInterceptor httpLogger = new HttpLoggingInterceptor();
            // Full request and response bodies are logged only when debug logs are on.
            if (LogUtil.showDebugLogs) {
                httpLogger.setLevel(HttpLoggingInterceptor.Level.BODY);
            } else {
                httpLogger.setLevel(HttpLoggingInterceptor.Level.NONE);
            }
            retrofit = new Retrofit.Builder()
                    .baseUrl(ServerConfig.getInstance().getApiUrl())
                    .client(new OkHttpClient.Builder()
                            .connectTimeout(30, TimeUnit.SECONDS)
                            .readTimeout(30, TimeUnit.SECONDS)
                            .writeTimeout(30, TimeUnit.SECONDS)
                            .retryOnConnectionFailure(true)
                            .addInterceptor(httpLogger)
                            .build()
                    )
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))
                    .build();
        }
    }

    /**
     * Returns a fresh LogApi proxy on every call, not the RetrofitClient; the client itself is
     * created only once, under the class lock.
     */
    public static LogApi getInstance() {
        if (instance == null) {
            synchronized (RetrofitClient.class) {
                if (instance == null) {
                    instance = new RetrofitClient();
                }
            }
        }
        // Builds an extra proxy only so it can be written to the log.
        LogUtil.error(instance.createApi());
        return instance.createApi();
    }

    public static void reset() {
        instance = null;
    }

    public LogApi createApi() {
        return retrofit.create(LogApi.class);
    }

    /**
     * True means the reply must not be used. A null bean returns true with no toast, RspCode "0"
     * shows RspDesc as a toast and returns true, and any other code returns false.
     */
    public static boolean handleResponse(BaseBean baseBean) {
        if (baseBean == null)
            //RSPCODE的异常代表没解析到
            return true;
        if (baseBean.getRspCode().equals("0")) {
            //所有的异常都给默认的提示
            ToastUtil.showToast(baseBean.getRspDesc());
            return true;
        } else {
            return false;
        }
    }
}
