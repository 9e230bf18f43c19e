package com.valvatra.baselibrary.api;

import a.a.f_2;

import com.valvatra.baselibrary.bean.AlarmTypeListBean;
import com.valvatra.baselibrary.bean.BaseBean;

import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Endpoint paths are relative to the base URL that RetrofitClient was built with.
 */
public interface ApiService {

    @POST("logout.jsp")
    f_2<BaseBean> logout(@Query("sessionId") String sessionId);

    @POST("get_alarm_type.jsp")
    f_2<AlarmTypeListBean> getAlarmType(@Query("android") String isAndroid);
}
