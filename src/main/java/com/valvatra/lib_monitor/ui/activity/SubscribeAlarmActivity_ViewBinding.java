/*
 * Binds the toolbar, list and confirm text of SubscribeAlarmActivity by id when constructed.
 * unbind nulls those fields and drops the target; it may run once, and later calls throw.
 */
package com.valvatra.lib_monitor.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valvatra.lib_monitor.R;

public class SubscribeAlarmActivity_ViewBinding implements Unbinder {
  private SubscribeAlarmActivity target;

  @UiThread
  public SubscribeAlarmActivity_ViewBinding(SubscribeAlarmActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.common_toolbar, "field 'mToolbar'", Toolbar.class);
    // Fails immediately, naming the field, if the layout lacks this view or it has another type.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'mRecyclerView'", RecyclerView.class);
    target.tvSure = Utils.findRequiredViewAsType(source, R.id.tv_sure, "field 'tvSure'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SubscribeAlarmActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target before the fields makes any later unbind hit the check above.
    this.target = null;

    target.mToolbar = null;
    target.mRecyclerView = null;
    target.tvSure = null;
  }
}
