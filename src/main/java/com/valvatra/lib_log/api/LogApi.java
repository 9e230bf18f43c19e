package com.valvatra.lib_log.api;

import a.a.f_2;

import com.valvatra.baselibrary.bean.AlarmTypeListBean;
import com.valvatra.lib_log.bean.CarAllDataBean;
import com.valvatra.lib_log.bean.DayMileageBean;
import com.valvatra.lib_log.bean.FleetCarsBean;
import com.valvatra.lib_log.bean.HistoryAlarmBean;
import com.valvatra.lib_log.bean.QueryPhotoBean;
import com.valvatra.lib_log.bean.StopBean;
import com.valvatra.lib_log.bean.TeamCarListBean;

import retrofit2.http.POST;
import retrofit2.http.Query;

public interface LogApi {

    @POST("search_car.jsp")
    f_2<FleetCarsBean> searchCar(@Query("plate") String plate);

    @POST("get_gps_mile_day.jsp")
    f_2<DayMileageBean> getDayMileage(@Query("carId") String carId,
                                           @Query("startDate") String startDate,
                                           @Query("endDate") String endDate);


    @POST("get_alarm_h.jsp")
    f_2<HistoryAlarmBean> getHistoryAlarms(@Query("carId") String carId,
                                                @Query("startTime") String startTime,
                                                @Query("endTime") String endTime,
                                                @Query("typeIds") String typeIds,
                                                @Query("speed") String speed,
                                                @Query("duration") String duration);



    /**
     * acc is a boolean, so Retrofit writes it into the query as "true" or "false".
     */
    @POST("get_stop_h.jsp")
    f_2<StopBean> getHistoryStops(@Query("carId") String carId,
                                       @Query("startTime") String startTime,
                                       @Query("endTime") String endTime,
                                       @Query("duration") String duration,
                                       @Query("acc") boolean acc);

    @POST("get_team_car_list.jsp")
    f_2<TeamCarListBean> getTeamCarList(@Query("teamId") String teamId);


    @POST("get_photo_h.jsp")
    f_2<QueryPhotoBean> getPhotoHistory(@Query("carId") String carId,
                                             @Query("startTime") String startTime,
                                             @Query("endTime") String endTime);

    /**
     * The flag is sent as given, under the query name "android".
     */
    @POST("get_alarm_type.jsp")
    f_2<AlarmTypeListBean> getAlarmTypes(@Query("android") String androidFlag);


    @POST("get_can_r.jsp")
    f_2<CarAllDataBean> getCanData(@Query("carId") String carId);
}
