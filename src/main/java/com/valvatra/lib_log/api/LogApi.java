/*
 * Declares the server calls this module uses as Retrofit methods that return RxJava Observables.
 * Every call is a POST whose arguments go into the URL query string under the named keys, with no
 * request body, and each reply is converted into the matching bean type. Retrofit leaves out a
 * query key whose value is null.
 */
package com.valvatra.lib_log.api;

import io.reactivex.Observable;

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
    Observable<FleetCarsBean> searchCars(@Query("plate") String plate);

    /**
     * Both dates are sent exactly as the caller formats them, under startDate and endDate.
     */
    @POST("get_gps_mile_day.jsp")
    Observable<DayMileageBean> queryDayMileage(@Query("carId") String carId,
                                           @Query("startDate") String startDate,
                                           @Query("endDate") String endDate);


    /**
     * typeIds, speed and duration are sent as strings, so an empty string still adds its key with
     * an empty value.
     */
    @POST("get_alarm_h.jsp")
    Observable<HistoryAlarmBean> queryHistoryAlarm(@Query("carId") String carId,
                                                @Query("startTime") String startTime,
                                                @Query("endTime") String endTime,
                                                @Query("typeIds") String typeIds,
                                                @Query("speed") String speed,
                                                @Query("duration") String duration);



    /**
     * acc is a primitive boolean, so it is always sent, as true or false.
     */
    @POST("get_stop_h.jsp")
    Observable<StopBean> queryStops(@Query("carId") String carId,
                                       @Query("startTime") String startTime,
                                       @Query("endTime") String endTime,
                                       @Query("duration") String duration,
                                       @Query("acc") boolean acc);

    @POST("get_team_car_list.jsp")
    Observable<TeamCarListBean> getTeamCarList(@Query("teamId") String teamId);


    @POST("get_photo_h.jsp")
    Observable<QueryPhotoBean> queryPhotos(@Query("carId") String carId,
                                             @Query("startTime") String startTime,
                                             @Query("endTime") String endTime);

    /**
     * The single argument is sent under the key android.
     */
    @POST("get_alarm_type.jsp")
    Observable<AlarmTypeListBean> queryAlarmTypes(@Query("android") String androidFlag);


    /**
     * This is the call AllDateActivity makes when fetching all data for the chosen car.
     */
    @POST("get_can_r.jsp")
    Observable<CarAllDataBean> getCanData(@Query("carId") String carId);
}
