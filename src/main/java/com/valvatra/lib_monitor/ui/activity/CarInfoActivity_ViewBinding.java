/*
 * Connects the views of a car-detail screen to the fields of CarInfoActivity and later detaches
 * them. The constructor looks up each view by its layout id in the source view, checks its type
 * and stores it in the matching activity field. unbind() then sets every one of those fields back
 * to null and forgets the activity. The order of calls must be one construction followed by at
 * most one unbind(), because a second unbind() throws.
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

import com.valvatra.baselibrary.custom.CustomGridView;
import com.valvatra.baselibrary.custom.CustomListView;
import com.valvatra.lib_monitor.R;

/**
 * The Unbinder interface lets the activity's owner hold this object and call unbind() when the
 * views are no longer wanted, without knowing the field list.
 */
public class CarInfoActivity_ViewBinding implements Unbinder {
  /**
   * This is non-null from construction until the first unbind(), and that null state is what marks
   * the bindings as already cleared.
   */
  private CarInfoActivity target;

  /**
   * Android views must only be touched on the main thread, so construction is marked for the UI
   * thread.
   */
  @UiThread
  public CarInfoActivity_ViewBinding(CarInfoActivity target, View source) {
    // The activity is stored before any lookup, so if a lookup below throws, this half-built
    // binder still points at the activity.
    this.target = target;

    // Each lookup fails with an exception if the id is absent from source or the view has a
    // different class. The quoted text names the field in that error, so the layout and the
    // activity fields must stay in step.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.common_toolbar, "field 'mToolbar'", Toolbar.class);
    target.imgCar = Utils.findRequiredViewAsType(source, R.id.img_car, "field 'imgCar'", ImageView.class);
    target.tvInfoPlate = Utils.findRequiredViewAsType(source, R.id.tv_info_plate, "field 'tvInfoPlate'", TextView.class);
    target.tvInfoPlateColor = Utils.findRequiredViewAsType(source, R.id.tv_info_plate_color, "field 'tvInfoPlateColor'", TextView.class);
    target.tvInfoServiceTime = Utils.findRequiredViewAsType(source, R.id.tv_info_service_time, "field 'tvInfoServiceTime'", TextView.class);
    target.tvInfoTeam = Utils.findRequiredViewAsType(source, R.id.tv_info_team, "field 'tvInfoTeam'", TextView.class);
    target.tvInfoDriver = Utils.findRequiredViewAsType(source, R.id.tv_info_driver, "field 'tvInfoDriver'", TextView.class);
    target.tvInfoSpeed = Utils.findRequiredViewAsType(source, R.id.tv_info_speed, "field 'tvInfoSpeed'", TextView.class);
    target.tvInfoRunningTime = Utils.findRequiredViewAsType(source, R.id.tv_info_running_time, "field 'tvInfoRunningTime'", TextView.class);
    target.tvInfoAddress = Utils.findRequiredViewAsType(source, R.id.tv_info_address, "field 'tvInfoAddress'", TextView.class);
    target.tvInfoTodayMile = Utils.findRequiredViewAsType(source, R.id.tv_info_today_mile, "field 'tvInfoTodayMile'", TextView.class);
    target.tvInfoAllMile = Utils.findRequiredViewAsType(source, R.id.tv_info_all_mile, "field 'tvInfoAllMile'", TextView.class);
    target.imgSignalOpenClose = Utils.findRequiredViewAsType(source, R.id.img_signal_open_close, "field 'imgSignalOpenClose'", ImageView.class);
    target.rlSignal = Utils.findRequiredViewAsType(source, R.id.rl_signal, "field 'rlSignal'", RelativeLayout.class);
    target.tvInfoAccState = Utils.findRequiredViewAsType(source, R.id.tv_info_acc_state, "field 'tvInfoAccState'", TextView.class);
    target.llSignalInfo = Utils.findRequiredViewAsType(source, R.id.ll_signal_info, "field 'llSignalInfo'", LinearLayout.class);
    target.imgRemindOpenClose = Utils.findRequiredViewAsType(source, R.id.img_remind_open_close, "field 'imgRemindOpenClose'", ImageView.class);
    target.rlRemind = Utils.findRequiredViewAsType(source, R.id.rl_remind, "field 'rlRemind'", RelativeLayout.class);
    target.infoRemind = Utils.findRequiredViewAsType(source, R.id.info_remind, "field 'infoRemind'", LinearLayout.class);
    target.tvInfoSim = Utils.findRequiredViewAsType(source, R.id.tv_info_sim, "field 'tvInfoSim'", TextView.class);
    target.tvInfoPort = Utils.findRequiredViewAsType(source, R.id.tv_info_port, "field 'tvInfoPort'", TextView.class);
    target.tvInfoSignalSocket = Utils.findRequiredViewAsType(source, R.id.tv_info_signal_socket, "field 'tvInfoSignalSocket'", TextView.class);
    target.tvInfoGps = Utils.findRequiredViewAsType(source, R.id.tv_info_gps, "field 'tvInfoGps'", TextView.class);
    target.tvCarTimeState = Utils.findRequiredViewAsType(source, R.id.tv_car_time_state, "field 'tvCarTimeState'", TextView.class);
    target.tvInfoUpdateTime = Utils.findRequiredViewAsType(source, R.id.tv_info_update_time, "field 'tvInfoUpdateTime'", TextView.class);
    // The grid and list use the base library's custom view classes, so the layout must declare
    // those exact classes or the type check here fails.
    target.accGridView = Utils.findRequiredViewAsType(source, R.id.acc_grid_view, "field 'accGridView'", CustomGridView.class);
    target.remindListView = Utils.findRequiredViewAsType(source, R.id.remind_list_view, "field 'remindListView'", CustomListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CarInfoActivity target = this.target;
    // This guard turns a double unbind into an immediate error instead of silently nulling fields
    // a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binder's reference is cleared before the fields, so the guard above catches any later
    // call.
    this.target = null;

    // Each view field is nulled so the activity no longer holds views from a layout that has been
    // torn down.
    target.mToolbar = null;
    target.imgCar = null;
    target.tvInfoPlate = null;
    target.tvInfoPlateColor = null;
    target.tvInfoServiceTime = null;
    target.tvInfoTeam = null;
    target.tvInfoDriver = null;
    target.tvInfoSpeed = null;
    target.tvInfoRunningTime = null;
    target.tvInfoAddress = null;
    target.tvInfoTodayMile = null;
    target.tvInfoAllMile = null;
    target.imgSignalOpenClose = null;
    target.rlSignal = null;
    target.tvInfoAccState = null;
    target.llSignalInfo = null;
    target.imgRemindOpenClose = null;
    target.rlRemind = null;
    target.infoRemind = null;
    target.tvInfoSim = null;
    target.tvInfoPort = null;
    target.tvInfoSignalSocket = null;
    target.tvInfoGps = null;
    target.tvCarTimeState = null;
    target.tvInfoUpdateTime = null;
    target.accGridView = null;
    target.remindListView = null;
  }
}
