/*
 * ButterKnife-style binder for SingerCarActivity. The constructor finds each view by id in the
 * inflated source and stores it in the activity's bound fields. unbind clears those fields and its
 * own target; it may run only once, and a second call throws.
 */
package com.valvatra.lib_monitor.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.valvatra.lib_monitor.R;

public class SingerCarActivity_ViewBinding implements Unbinder {
  private SingerCarActivity target;

  @UiThread
  public SingerCarActivity_ViewBinding(SingerCarActivity target, View source) {
    this.target = target;

    // A missing view, or one of another type, fails here with a message naming the field instead
    // of surfacing later as a null.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.common_toolbar, "field 'mToolbar'", Toolbar.class);
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.mv_singer_car, "field 'mMapView'", MapView.class);
    target.tvCarNumber = Utils.findRequiredViewAsType(source, R.id.tv_car_number, "field 'tvCarNumber'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvSpeed = Utils.findRequiredViewAsType(source, R.id.tv_speed, "field 'tvSpeed'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SingerCarActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so the check above catches any repeated unbind.
    this.target = null;

    target.mToolbar = null;
    target.mMapView = null;
    target.tvCarNumber = null;
    target.tvTime = null;
    target.tvSpeed = null;
    target.tvAddress = null;
  }
}
