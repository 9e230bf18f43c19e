/*
 * Declares three Retrofit POST endpoints, each sending its one argument as a URL query parameter
 * and returning an RxJava Observable of the Gson-parsed response bean; RetrofitClient supplies the
 * implementation.
 */
package com.valvatra.baselibrary.api;

import io.reactivex.Observable;

import com.valvatra.baselibrary.bean.AlarmTypeListBean;
import com.valvatra.baselibrary.bean.BaseBean;

import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ApiService {

    @POST("logout.jsp")
    Observable<BaseBean> logout(@Query("sessionId") String sessionId);

    @POST("get_alarm_type.jsp")
    Observable<AlarmTypeListBean> getAlarmTypeList(@Query("android") String isAndroid);

    @POST("check_session.jsp")
    Observable<BaseBean> checkSession(@Query("sessionId") String sessionId);
}
