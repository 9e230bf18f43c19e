/*
 * Attaches StopCarInfoActivity's four annotated view fields to views found by id in the given
 * layout, and detaches them in unbind. Each lookup is required and typed, so a missing or
 * mismatched view fails at bind time. unbind nulls its target first, so a second call throws.
 */
package com.valvatra.lib_log.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valvatra.lib_log.R;

public class StopCarInfoActivity_ViewBinding implements Unbinder {
  private StopCarInfoActivity target;

  @UiThread
  public StopCarInfoActivity_ViewBinding(StopCarInfoActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.common_toolbar, "field 'mToolbar'", Toolbar.class);
    target.tvStopPlate = Utils.findRequiredViewAsType(source, R.id.tv_stop_plate, "field 'tvStopPlate'", TextView.class);
    target.tvStopTime = Utils.findRequiredViewAsType(source, R.id.tv_stop_time, "field 'tvStopTime'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StopCarInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so a second call fails the check above.
    this.target = null;

    target.mToolbar = null;
    target.tvStopPlate = null;
    target.tvStopTime = null;
    target.mRecyclerView = null;
  }
}
