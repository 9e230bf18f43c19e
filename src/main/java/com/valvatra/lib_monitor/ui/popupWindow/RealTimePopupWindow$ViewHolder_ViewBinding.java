/*
 * Binds a RealTimePopupWindow.ViewHolder to a given root. The constructor finds eight radio
 * buttons for map type, label choice, weather and points, plus the points row, and stores them in
 * the holder; unbind nulls the same nine fields. Each lookup is required, so a layout missing any
 * of these ids fails at construction.
 */
package com.valvatra.lib_monitor.ui.popupWindow;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valvatra.lib_monitor.R;

public class RealTimePopupWindow$ViewHolder_ViewBinding implements Unbinder {
  private RealTimePopupWindow.ViewHolder target;

  @UiThread
  public RealTimePopupWindow$ViewHolder_ViewBinding(RealTimePopupWindow.ViewHolder target,
      View source) {
    this.target = target;

    target.rdbStandard = Utils.findRequiredViewAsType(source, R.id.rdb_standard, "field 'rdbStandard'", RadioButton.class);
    target.rdbSatellite = Utils.findRequiredViewAsType(source, R.id.rdb_satellite, "field 'rdbSatellite'", RadioButton.class);
    target.rdbCarNumber = Utils.findRequiredViewAsType(source, R.id.rdb_car_number, "field 'rdbCarNumber'", RadioButton.class);
    target.rdbCarName = Utils.findRequiredViewAsType(source, R.id.rdb_car_name, "field 'rdbCarName'", RadioButton.class);
    // The weather buttons are bound from the ids rdb_show and rdb_close, whose names differ from
    // the field names.
    target.rdbWeatherShow = Utils.findRequiredViewAsType(source, R.id.rdb_show, "field 'rdbWeatherShow'", RadioButton.class);
    target.rdbWeatherClose = Utils.findRequiredViewAsType(source, R.id.rdb_close, "field 'rdbWeatherClose'", RadioButton.class);
    target.rdbPointOpen = Utils.findRequiredViewAsType(source, R.id.rdb_point_open, "field 'rdbPointOpen'", RadioButton.class);
    target.rdbPointClose = Utils.findRequiredViewAsType(source, R.id.rdb_point_close, "field 'rdbPointClose'", RadioButton.class);
    target.rlPoint = Utils.findRequiredViewAsType(source, R.id.rl_point, "field 'rlPoint'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RealTimePopupWindow.ViewHolder target = this.target;
    // unbind may run only once; the cleared target makes a second call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rdbStandard = null;
    target.rdbSatellite = null;
    target.rdbCarNumber = null;
    target.rdbCarName = null;
    target.rdbWeatherShow = null;
    target.rdbWeatherClose = null;
    target.rdbPointOpen = null;
    target.rdbPointClose = null;
    target.rlPoint = null;
  }
}
