/*
 * Declares the server calls this module makes. Each is a POST that returns an RxJava Observable of
 * the parsed reply, at a path relative to the base URL that RetrofitManager sets.
 */
package com.valvatra.lib_main.api;

import io.reactivex.Observable;

import com.valvatra.baselibrary.bean.AlarmAllBean;
import com.valvatra.lib_main.bean.LoginBean;
import com.valvatra.lib_main.bean.NoticeBean;
import com.valvatra.lib_main.bean.VersionBean;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * In login the password goes as a form field in the body and the other values go in the query
 * string; a form-encoded method needs at least one such field.
 */
public interface ApiService {
    /**
     * login
     * @param password  密码
     */
    @FormUrlEncoded
    @POST("login.jsp")
    Observable<LoginBean> login(@Query("account") String account, @Field("password") String password,
                                @Query("loginType") String loginType, @Query("loginWay") String loginWay,
                                @Query("loginLang") String loginLang);

    /**
     * 获取报警数量
     */
    @POST("get_alarm_count.jsp")
    Observable<AlarmAllBean> getAlarmCount(@Query("android") String alarmStr);

    /**
     * 获取消息列表
     */
    @POST("get_app_msg.jsp")
    Observable<NoticeBean> getNoticeList(@Query("synTime") String synTime);

    /**
     * 获取版本
     */
    @POST("get_app_ver.jsp")
    Observable<VersionBean> getLatestVersion();

}
