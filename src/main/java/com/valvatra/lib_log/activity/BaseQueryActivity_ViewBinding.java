/*
 * Looks up the nine views that BaseQueryActivity marks with @BindView and assigns them to its
 * fields by id, including the protected tvStartTime and tvOverTime that subclasses read; unbind
 * sets them all back to null.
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

public class BaseQueryActivity_ViewBinding implements Unbinder {
  private BaseQueryActivity target;

  @UiThread
  public BaseQueryActivity_ViewBinding(BaseQueryActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.common_toolbar, "field 'mToolbar'", Toolbar.class);
    target.tvCarNumber = Utils.findRequiredViewAsType(source, R.id.tv_car_number, "field 'tvCarNumber'", TextView.class);
    target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
    target.imgCarChoose = Utils.findRequiredViewAsType(source, R.id.ll_plate, "field 'imgCarChoose'", LinearLayout.class);
    target.imgChooseStart = Utils.findRequiredViewAsType(source, R.id.ll_start_time, "field 'imgChooseStart'", LinearLayout.class);
    target.imgChooseEnd = Utils.findRequiredViewAsType(source, R.id.ll_over_time, "field 'imgChooseEnd'", LinearLayout.class);
    target.tvOverTime = Utils.findRequiredViewAsType(source, R.id.tv_over_time, "field 'tvOverTime'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tvSearch'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseQueryActivity target = this.target;
    // Because target is cleared before the fields, any later call to unbind fails at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // From here on the activity's view fields are null, so listeners or callbacks that touch them
    // must not run after unbind.
    target.mToolbar = null;
    target.tvCarNumber = null;
    target.tvStartTime = null;
    target.imgCarChoose = null;
    target.imgChooseStart = null;
    target.imgChooseEnd = null;
    target.tvOverTime = null;
    target.mRecyclerView = null;
    target.tvSearch = null;
  }
}
