/*
 * Butter Knife binder for AllAlarmActivity: the constructor assigns allAlarmRecyclerView and
 * mToolbar from views found by id under source, and unbind sets both back to null.
 */
package com.valvatra.lib_monitor.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valvatra.lib_monitor.R;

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
    // Reading target into a local first lets the method null the binder's reference before
    // clearing the fields. A repeat call finds that reference null and throws.
    AllAlarmActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.allAlarmRecyclerView = null;
    target.mToolbar = null;
  }
}
