/*
 * Declares the menu module's server calls as Retrofit POST endpoints. Every argument travels as a
 * URL query parameter, and each call returns an Observable that RetrofitClient's call adapter
 * subscribes on the IO scheduler.
 */
package com.valvatra.lib_menu.api;

import io.reactivex.Observable;

import com.valvatra.baselibrary.bean.BaseBean;
import com.valvatra.lib_menu.bean.AboutBean;
import com.valvatra.lib_menu.bean.HelpBean;
import com.valvatra.lib_menu.bean.LoginHistoryBean;

import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Callers get an implementation through RetrofitClient.getInstance(). The help, about and
 * login-history calls send one android value, while feedback sends module, suggest and phone.
 */
public interface MenuApi {
    /**
     * 获取App引导步骤
     */
    @POST("get_app_steps.jsp")
    Observable<HelpBean> getHelpInfo(
            @Query("android") String android
    );

    /**
     * 关于软件
     */
    @POST("about.jsp")
    Observable<AboutBean> getAboutInfo(
            @Query("android") String android
    );

    /**
     * 查询登录列表
     */
    @POST("get_login_h.jsp")
    Observable<LoginHistoryBean> getLoginHistory(
            @Query("android") String android
    );

    /**
     * 意见反馈
     *
     * @param module  模块名
     * @param suggest 建议内容
     * @param phone   手机号码
     */
    @POST("add_suggest.jsp")
    Observable<BaseBean> submitFeedback(
            @Query("module") String module,
            @Query("suggest") String suggest,
            @Query("phone") String phone
    );

    /**
     * 设置App配置
     */
    @POST("set_app_cfg.jsp")
    Observable<BaseBean> saveSetting(
            @Query("appCfg") String appCfg
    );

}
