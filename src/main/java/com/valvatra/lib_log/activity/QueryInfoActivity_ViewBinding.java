/*
 * Connects QueryInfoActivity's annotated view fields to the views of an inflated layout. The
 * constructor looks up each id in the source view and writes the result straight into the
 * activity's package-visible fields. unbind reverses this by nulling those fields and dropping the
 * target. It can run only once per binding.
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

public class QueryInfoActivity_ViewBinding implements Unbinder {
  /**
   * A null value means the bindings have been cleared; unbind checks this.
   */
  private QueryInfoActivity target;

  /**
   * Each lookup fails with an exception that names the field if the id is absent from the layout
   * or the view is of another type, so the layout and the fields must stay in step.
   */
  @UiThread
  public QueryInfoActivity_ViewBinding(QueryInfoActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.common_toolbar, "field 'mToolbar'", Toolbar.class);
    target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
    target.tvLongTime = Utils.findRequiredViewAsType(source, R.id.tv_long_time, "field 'tvLongTime'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvTypeNumber = Utils.findRequiredViewAsType(source, R.id.tv_type_number, "field 'tvTypeNumber'", TextView.class);
    target.tvQueryTime = Utils.findRequiredViewAsType(source, R.id.tv_query_time, "field 'tvQueryTime'", TextView.class);
    target.tvDateType = Utils.findRequiredViewAsType(source, R.id.tv_date_type, "field 'tvDateType'", TextView.class);
    target.tvTypeName = Utils.findRequiredViewAsType(source, R.id.tv_type_name, "field 'tvTypeName'", TextView.class);
    // The layout id here is recycle_view, which differs from the recycler_view id used by the
    // mileage query screen.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'mRecyclerView'", RecyclerView.class);
    target.tvPlate = Utils.findRequiredViewAsType(source, R.id.tv_plate, "field 'tvPlate'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QueryInfoActivity target = this.target;
    // A second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a repeated call stops at the check above.
    this.target = null;

    target.mToolbar = null;
    target.tvStartTime = null;
    target.tvEndTime = null;
    target.tvLongTime = null;
    target.tvType = null;
    target.tvTypeNumber = null;
    target.tvQueryTime = null;
    target.tvDateType = null;
    target.tvTypeName = null;
    target.mRecyclerView = null;
    target.tvPlate = null;
  }
}
