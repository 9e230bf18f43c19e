/*
 * Connects a CarRealTimeActivity to the views of its layout through Butter Knife's Unbinder
 * contract. The constructor finds each required view by id under the given root, casts it to the
 * field's type and stores it in the activity. unbind() later drops those references and the link
 * to the activity. The views cover a Baidu MapView, the toolbar, a weather panel and a car-details
 * panel with its action labels. Construction must come after the layout is inflated, and unbind()
 * may run only once per instance.
 */
package com.valvatra.lib_monitor.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.valvatra.lib_monitor.R;

public class CarRealTimeActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields this binder fills; unbind() sets it to null so that a second call can be
   * detected.
   */
  private CarRealTimeActivity target;

  /**
   * Runs on the UI thread. If the layout lacks an id, or holds a view of another class under it,
   * that lookup stops construction with an exception whose message contains the quoted field name.
   */
  @UiThread
  public CarRealTimeActivity_ViewBinding(CarRealTimeActivity target, View source) {
    this.target = target;

    // The constructor makes 22 lookups in a row, so the inflated layout must contain every one of
    // these ids.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.common_toolbar, "field 'mToolbar'", Toolbar.class);
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.mv_real_time, "field 'mMapView'", MapView.class);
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
    target.tvDriver = Utils.findRequiredViewAsType(source, R.id.tv_driver, "field 'tvDriver'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvCarInfo = Utils.findRequiredViewAsType(source, R.id.tv_car_info, "field 'tvCarInfo'", TextView.class);
    target.tvHistoryLine = Utils.findRequiredViewAsType(source, R.id.tv_history_line, "field 'tvHistoryLine'", TextView.class);
    target.tvQueryPhoto = Utils.findRequiredViewAsType(source, R.id.tv_query_photo, "field 'tvQueryPhoto'", TextView.class);
    target.tvMore = Utils.findRequiredViewAsType(source, R.id.tv_more, "field 'tvMore'", TextView.class);
    target.tvMapState = Utils.findRequiredViewAsType(source, R.id.tv_map_state, "field 'tvMapState'", TextView.class);
    target.llMore = Utils.findRequiredViewAsType(source, R.id.ll_more, "field 'llMore'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // A local copy lets the field be cleared first while the views are still reachable through it.
    CarRealTimeActivity target = this.target;
    // A second unbind() reaches this check, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every field set in the constructor so that the activity holds no views after
    // teardown. Any field added to the constructor needs a matching line here.
    target.mToolbar = null;
    target.mMapView = null;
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
    target.tvDriver = null;
    target.tvPhone = null;
    target.tvCarInfo = null;
    target.tvHistoryLine = null;
    target.tvQueryPhoto = null;
    target.tvMore = null;
    target.tvMapState = null;
    target.llMore = null;
  }
}
