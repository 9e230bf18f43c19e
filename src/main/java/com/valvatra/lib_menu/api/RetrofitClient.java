/*
 * Builds the Retrofit stack for MenuApi and hands out API proxies. One shared client is created
 * lazily, and its base URL is read from ServerConfig when that client is built. A changed API
 * address therefore takes effect only after reset() and the next getInstance(). Requests use
 * 30-second connect, read and write timeouts, Gson parsing and an RxJava 2 adapter that subscribes
 * on the IO scheduler. checkResponse gives callers one shared check of the server's reply code.
 */
package com.valvatra.lib_menu.api;

import okhttp3.OkHttpClient;

import com.valvatra.baselibrary.bean.BaseBean;
import okhttp3.logging.HttpLoggingInterceptor;
import com.valvatra.baselibrary.common.ServerConfig;
import com.valvatra.baselibrary.util.LogUtil;
import com.valvatra.baselibrary.util.ToastUtil;

import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitClient {
    private Retrofit retrofit;
    private static RetrofitClient instance;

    /**
     * 构造函数
     */
    public RetrofitClient() {
        if (retrofit == null) {

            HttpLoggingInterceptor httpLogger = new HttpLoggingInterceptor();
            // BODY logs full request and response bodies, including fields such as phone in
            // submitFeedback. Logging is off unless debug logs are enabled.
            if(LogUtil.showDebugLogs){
                httpLogger.setLevel(HttpLoggingInterceptor.Level.BODY); //日志级别
            }else{
                httpLogger.setLevel(HttpLoggingInterceptor.Level.NONE); //日志级别
            }

            retrofit = new Retrofit.Builder()
                    .baseUrl(ServerConfig.getInstance().getApiUrl())
                    .client(new OkHttpClient.Builder()
                            .connectTimeout(30, TimeUnit.SECONDS)
                            .readTimeout(30, TimeUnit.SECONDS)
                            .writeTimeout(30, TimeUnit.SECONDS)
                            .retryOnConnectionFailure(true)
                            .addInterceptor(httpLogger)
                            .build())
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))
                    .build();
        }
    }

    /**
     * 获取接口实例
     *
     * @return 接口实例
     */
    public static MenuApi getInstance() {
        // The double-checked lock lets concurrent first calls build only one client. Each call
        // still returns a new proxy from createApi.
        if (instance == null) {
            synchronized (RetrofitClient.class) {
                if (instance == null) {
                    instance = new RetrofitClient();
                }
            }
        }
        LogUtil.error(instance.createApi());
        return instance.createApi();
    }


    /**
     * Drops the shared client, so the next getInstance builds a fresh one with the API URL current
     * at that time.
     */
    public static void reset() {
        instance = null;
    }

    public MenuApi createApi() {
        return retrofit.create(MenuApi.class);
    }

    /**
     * Returns true for a null response or a reply code of "0", and in the "0" case also toasts the
     * reply description. Any other code returns false without a toast.
     */
    public static boolean checkResponse(BaseBean response){
        if(response==null) return true;
        if(response.getRspCode().equals("0")) {
            ToastUtil.showToast(response.getRspDesc());
            return true;
        }
        return false;
    }
}
