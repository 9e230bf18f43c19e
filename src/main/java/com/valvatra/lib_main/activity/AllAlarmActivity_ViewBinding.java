/*
 * Assigns the activity's list and toolbar fields from its inflated view and clears them on unbind.
 * Each lookup throws if the id is missing or if the view is not the expected type.
 */
package com.valvatra.lib_main.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valvatra.lib_main.R;

public class AllAlarmActivity_ViewBinding implements Unbinder {
  private AllAlarmActivity target;

  @UiThread
  public AllAlarmActivity_ViewBinding(AllAlarmActivity target, View source) {
    this.target = target;

    target.allAlarmRecyclerView = Utils.findRequiredViewAsType(source, R.id.all_alarm_recycle_view, "field 'allAlarmRecyclerView'", RecyclerView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.common_toolbar, "field 'mToolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AllAlarmActivity target = this.target;
    // Unbinding twice throws, because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.allAlarmRecyclerView = null;
    target.mToolbar = null;
  }
}
