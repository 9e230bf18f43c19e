/*
 * Connects the views of a RealTimeActivity, including a Baidu MapView, to its fields and releases
 * them again. The constructor searches the given source view for each id, checks the type and
 * assigns the result to the target; unbind nulls the same fields in the same order. Construction
 * must come after the layout exists. unbind may be called only once, because a second call throws
 * IllegalStateException.
 */
package com.valvatra.lib_monitor.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.valvatra.lib_monitor.R;

public class RealTimeActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind; it is null afterwards, which marks the bindings as
   * cleared.
   */
  private RealTimeActivity target;

  /**
   * UI-thread only. Any absent id or wrong view type throws IllegalStateException with the quoted
   * field description, so the layout must contain all of these views.
   */
  @UiThread
  public RealTimeActivity_ViewBinding(RealTimeActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.common_toolbar, "field 'mToolbar'", Toolbar.class);
    // The map view is bound like any other view; the cast requires the view under mv_real_time to
    // be a Baidu MapView.
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.mv_real_time, "field 'mMapView'", MapView.class);
    target.imgAllCars = Utils.findRequiredViewAsType(source, R.id.img_all_cars, "field 'imgAllCars'", ImageView.class);
    target.imgMapTeam = Utils.findRequiredViewAsType(source, R.id.img_map_team, "field 'imgMapTeam'", ImageView.class);
    target.imgMapClear = Utils.findRequiredViewAsType(source, R.id.img_map_clear, "field 'imgMapClear'", ImageView.class);
    target.imgGone = Utils.findRequiredViewAsType(source, R.id.img_gone, "field 'imgGone'", ImageView.class);
    target.llWeather = Utils.findRequiredViewAsType(source, R.id.ll_weather, "field 'llWeather'", LinearLayout.class);
    target.llCarInfo = Utils.findRequiredViewAsType(source, R.id.ll_car_info, "field 'llCarInfo'", LinearLayout.class);
    target.imgWeather = Utils.findRequiredViewAsType(source, R.id.img_weather, "field 'imgWeather'", ImageView.class);
    target.tvDay = Utils.findRequiredViewAsType(source, R.id.tv_day, "field 'tvDay'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvDegree = Utils.findRequiredViewAsType(source, R.id.tv_degree, "field 'tvDegree'", TextView.class);
    target.tvAp = Utils.findRequiredViewAsType(source, R.id.tv_ap, "field 'tvAp'", TextView.class);
    target.tvDegrees = Utils.findRequiredViewAsType(source, R.id.tv_degrees, "field 'tvDegrees'", TextView.class);
    target.tvAddressWeather = Utils.findRequiredViewAsType(source, R.id.tv_address_weather, "field 'tvAddressWeather'", TextView.class);
    target.tvCarNumber = Utils.findRequiredViewAsType(source, R.id.tv_car_number, "field 'tvCarNumber'", TextView.class);
    target.tvCarType = Utils.findRequiredViewAsType(source, R.id.tv_car_type, "field 'tvCarType'", TextView.class);
    target.imgCarPic = Utils.findRequiredViewAsType(source, R.id.img_car_pic, "field 'imgCarPic'", ImageView.class);
    target.imgMapAll = Utils.findRequiredViewAsType(source, R.id.img_map_all, "field 'imgMapAll'", ImageView.class);
    target.tvDriver = Utils.findRequiredViewAsType(source, R.id.tv_driver, "field 'tvDriver'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvCarInfo = Utils.findRequiredViewAsType(source, R.id.tv_car_info, "field 'tvCarInfo'", TextView.class);
    target.tvHistoryLine = Utils.findRequiredViewAsType(source, R.id.tv_history_line, "field 'tvHistoryLine'", TextView.class);
    target.tvQueryPhoto = Utils.findRequiredViewAsType(source, R.id.tv_query_photo, "field 'tvQueryPhoto'", TextView.class);
    target.tvMore = Utils.findRequiredViewAsType(source, R.id.tv_more, "field 'tvMore'", TextView.class);
    // The only untyped lookup here: the view is found by id but not cast, so any view type under
    // tv_real_line is accepted despite the tv prefix.
    target.tvRealLine = Utils.findRequiredView(source, R.id.tv_real_line, "field 'tvRealLine'");
    target.llMapChoose = Utils.findRequiredViewAsType(source, R.id.ll_map_choose, "field 'llMapChoose'", LinearLayout.class);
    target.tvKnow = Utils.findRequiredViewAsType(source, R.id.tv_know, "field 'tvKnow'", TextView.class);
    // The ll prefix notwithstanding, this id must resolve to a RelativeLayout.
    target.llIntroduce = Utils.findRequiredViewAsType(source, R.id.ll_introduce, "field 'llIntroduce'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying to a local and clearing the field before nulling views means a repeated call hits
    // the null check and throws instead of running twice.
    RealTimeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping each reference, the map view included, stops the activity from keeping the views
    // alive; any later access to these fields sees null.
    target.mToolbar = null;
    target.mMapView = null;
    target.imgAllCars = null;
    target.imgMapTeam = null;
    target.imgMapClear = null;
    target.imgGone = null;
    target.llWeather = null;
    target.llCarInfo = null;
    target.imgWeather = null;
    target.tvDay = null;
    target.tvTime = null;
    target.tvDegree = null;
    target.tvAp = null;
    target.tvDegrees = null;
    target.tvAddressWeather = null;
    target.tvCarNumber = null;
    target.tvCarType = null;
    target.imgCarPic = null;
    target.imgMapAll = null;
    target.tvDriver = null;
    target.tvPhone = null;
    target.tvCarInfo = null;
    target.tvHistoryLine = null;
    target.tvQueryPhoto = null;
    target.tvMore = null;
    target.tvRealLine = null;
    target.llMapChoose = null;
    target.tvKnow = null;
    target.llIntroduce = null;
  }
}
