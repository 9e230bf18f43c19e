/*
 * Connects QueryPhotoActivity's annotated view fields to the views of its inflated layout, and
 * disconnects them again. The constructor looks each field up by id in source and casts it to the
 * declared type. unbind drops the held target and then nulls every field, so it can run only once.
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

public class QueryPhotoActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind; null marks the bindings as cleared.
   */
  private QueryPhotoActivity target;

  @UiThread
  public QueryPhotoActivity_ViewBinding(QueryPhotoActivity target, View source) {
    this.target = target;

    // Each lookup is required, so a layout that lacks one of these ids or holds a view of another
    // type fails here rather than later.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.common_toolbar, "field 'mToolbar'", Toolbar.class);
    target.tvCarNumber = Utils.findRequiredViewAsType(source, R.id.tv_car_number, "field 'tvCarNumber'", TextView.class);
    target.imgCarChoose = Utils.findRequiredViewAsType(source, R.id.ll_plate, "field 'imgCarChoose'", LinearLayout.class);
    target.imgChooseStart = Utils.findRequiredViewAsType(source, R.id.ll_start_time, "field 'imgChooseStart'", LinearLayout.class);
    target.imgChooseEnd = Utils.findRequiredViewAsType(source, R.id.ll_over_time, "field 'imgChooseEnd'", LinearLayout.class);
    target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
    target.tvOverTime = Utils.findRequiredViewAsType(source, R.id.tv_over_time, "field 'tvOverTime'", TextView.class);
    target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tvSearch'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QueryPhotoActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views.
    target.mToolbar = null;
    target.tvCarNumber = null;
    target.imgCarChoose = null;
    target.imgChooseStart = null;
    target.imgChooseEnd = null;
    target.tvStartTime = null;
    target.tvOverTime = null;
    target.tvSearch = null;
    target.mRecyclerView = null;
  }
}
