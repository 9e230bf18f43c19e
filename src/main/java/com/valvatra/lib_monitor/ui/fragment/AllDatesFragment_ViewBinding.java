/*
 * Connects AllDatesFragment's five summary text views to the layout by looking up each view id,
 * and later clears them. ButterKnife.bind in initView runs the constructor, and the fragment calls
 * unbind() in onDestroyView.
 */
package com.valvatra.lib_monitor.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valvatra.lib_monitor.R;

public class AllDatesFragment_ViewBinding implements Unbinder {
  private AllDatesFragment target;

  @UiThread
  public AllDatesFragment_ViewBinding(AllDatesFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType stops with an error naming the field if the id is missing from the
    // layout or the view is not a TextView.
    target.tvRunTime = Utils.findRequiredViewAsType(source, R.id.tv_run_time, "field 'tvRunTime'", TextView.class);
    target.tvSpeedMax = Utils.findRequiredViewAsType(source, R.id.tv_speed_max, "field 'tvSpeedMax'", TextView.class);
    target.tvStopTime = Utils.findRequiredViewAsType(source, R.id.tv_stop_time, "field 'tvStopTime'", TextView.class);
    target.tvAverageSpeed = Utils.findRequiredViewAsType(source, R.id.tv_average_speed, "field 'tvAverageSpeed'", TextView.class);
    target.tvMileage = Utils.findRequiredViewAsType(source, R.id.tv_mileage, "field 'tvMileage'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AllDatesFragment target = this.target;
    // target is cleared on the first unbind(), so a repeat call throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRunTime = null;
    target.tvSpeedMax = null;
    target.tvStopTime = null;
    target.tvAverageSpeed = null;
    target.tvMileage = null;
  }
}
