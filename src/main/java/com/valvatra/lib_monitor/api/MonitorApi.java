/*
 * Declares the monitoring endpoints as a Retrofit interface. Each method returns an RxJava
 * Observable that makes the request when subscribed and yields the response parsed into the named
 * bean. Paths are relative, so they resolve against the base URL of whichever Retrofit created the
 * proxy. Every argument is sent as a URL query parameter, even on POST, and booleans go out as
 * "true" or "false".
 */
package com.valvatra.lib_monitor.api;

import io.reactivex.Observable;

import com.valvatra.baselibrary.bean.AlarmAllBean;
import com.valvatra.baselibrary.bean.AlarmTypeListBean;
import com.valvatra.baselibrary.bean.BaseBean;
import com.valvatra.lib_monitor.bean.AlarmInfoBean;
import com.valvatra.lib_monitor.bean.AlarmLocationBean;
import com.valvatra.lib_monitor.bean.FleetCarsBean;
import com.valvatra.lib_monitor.bean.FleetListsBean;
import com.valvatra.lib_monitor.bean.HistoryLineBean;
import com.valvatra.lib_monitor.bean.RealTimeLocationBean;
import com.valvatra.lib_monitor.bean.WeatherBean;

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * getHistoryLine and getAlarmLocation send identical requests to get_gps_h.jsp and differ only in
 * the bean the response is parsed into. getCarList sends its argument under the teamId key. The
 * alarm count and type list calls take their android query value from the caller.
 */
public interface MonitorApi {

    /**
     * This is the only GET endpoint and the only one that sends a header: auth goes in the
     * Authorization header and location as a query parameter.
     */
    @GET("query")
    Observable<WeatherBean> getWeather(@Header("Authorization") String auth, @Query("location") String location);

    /**
     * 查询车组列表
     */
    @POST("get_team_list.jsp")
    Observable<FleetListsBean> getTeamList(@Query("teamId") String teamId);

    /**
     * 获取实时位置
     */
    @POST("get_gps_r.jsp")
    Observable<RealTimeLocationBean> getRealTimeLocation(@Query("teamId") String teamId, @Query("carIds") String carIds, @Query("simple") boolean simple);


    /**
     * 获取车辆列表
     *
     * @param entId 企业Id
     */
    @POST("get_car_list.jsp")
    Observable<FleetCarsBean> getCarList(@Query("teamId") String entId);

    /**
     * 获取历史位置
     *
     * @param carId     车辆Id
     * @param startTime 开始时间
     * @param endTime   结束时间
     * @param filter    是否过滤
     * @param speed     最大速度
     * @param time      停车时长
     * @param queryAlarm 是否查询报警信息
     */
    @POST("get_gps_h.jsp")
    Observable<HistoryLineBean> getHistoryLine(@Query("carId") String carId, @Query("startTime") String startTime, @Query("endTime") String endTime, @Query("filter0") boolean filter, @Query("maxSpeed") String speed, @Query("stopLong") String time, @Query("queryAlarm") boolean queryAlarm);

    /**
     * 获取报警历史地址
     *
     * @param carId     车辆Id
     * @param startTime 开始时间
     * @param endTime   结束时间
     * @param filter    是否过滤
     * @param speed     最大速度
     * @param time      停车时长
     * @param queryAlarm 是否查询报警信息
     */
    @POST("get_gps_h.jsp")
    Observable<AlarmLocationBean> getAlarmLocation(@Query("carId") String carId, @Query("startTime") String startTime, @Query("endTime") String endTime, @Query("filter0") boolean filter, @Query("maxSpeed") String speed, @Query("stopLong") String time, @Query("queryAlarm") boolean queryAlarm);


    /**
     * 按车牌号查询车辆
     *
     * @param plate 车牌号
     */
    @POST("search_car.jsp")
    Observable<FleetCarsBean> searchCar(@Query("plate") String plate);

    /**
     * 报警总数（所有）
     */
    @POST("get_alarm_count.jsp")
    Observable<AlarmAllBean> getAlarmCount(@Query("android") String android);


    /**
     * 获取报警类型列表
     */
    @POST("get_alarm_type.jsp")
    Observable<AlarmTypeListBean> getAlarmTypeList(@Query("android") String android);

    /**
     * 设置报警类型
     */
    @POST("set_alarm_type.jsp")
    Observable<BaseBean> setAlarmType(@Query("typeIds") String typeIds);

    /**
     * 获取报警详情
     */
    @POST("get_alarm_detail.jsp")
    Observable<AlarmInfoBean> getAlarmDetail(@Query("alarmType") String alarmType);
}
