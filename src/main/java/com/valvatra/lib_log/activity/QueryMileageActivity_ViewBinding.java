/*
 * Connects QueryMileageActivity's annotated view fields to the views of an inflated layout. The
 * constructor finds each id in the source view and assigns it directly into the activity's fields.
 * unbind nulls those fields and drops the target, so it works only once. The three selector fields
 * are bound to LinearLayout rows, so the click listeners set on them cover whole rows.
 */
package com.valvatra.lib_log.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valvatra.lib_log.R;

public class QueryMileageActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind; unbind uses it to detect a repeat call.
   */
  private QueryMileageActivity target;

  /**
   * The layout must provide all nine ids with matching view types; a missing or mismatched view
   * fails with an exception that names the field.
   */
  @UiThread
  public QueryMileageActivity_ViewBinding(QueryMileageActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.common_toolbar, "field 'mToolbar'", Toolbar.class);
    target.tvCarNumber = Utils.findRequiredViewAsType(source, R.id.tv_car_number, "field 'tvCarNumber'", TextView.class);
    target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
    target.tvOverTime = Utils.findRequiredViewAsType(source, R.id.tv_over_time, "field 'tvOverTime'", TextView.class);
    target.imgCarChoose = Utils.findRequiredViewAsType(source, R.id.ll_plate, "field 'imgCarChoose'", LinearLayout.class);
    target.imgChooseStart = Utils.findRequiredViewAsType(source, R.id.ll_start_time, "field 'imgChooseStart'", LinearLayout.class);
    target.imgChooseEnd = Utils.findRequiredViewAsType(source, R.id.ll_over_time, "field 'imgChooseEnd'", LinearLayout.class);
    target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tvSearch'", TextView.class);
    // This layout uses the id recycler_view, unlike the result screen's recycle_view.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QueryMileageActivity target = this.target;
    // Calling unbind twice throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so any later call stops at the check above.
    this.target = null;

    target.mToolbar = null;
    target.tvCarNumber = null;
    target.tvStartTime = null;
    target.tvOverTime = null;
    target.imgCarChoose = null;
    target.imgChooseStart = null;
    target.imgChooseEnd = null;
    target.tvSearch = null;
    target.mRecyclerView = null;
  }
}
