/*
 * Looks up the five views that AllDateActivity marks with @BindView, assigns them to its fields by
 * id, and sets them back to null on unbind.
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

public class AllDateActivity_ViewBinding implements Unbinder {
  private AllDateActivity target;

  @UiThread
  public AllDateActivity_ViewBinding(AllDateActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.common_toolbar, "field 'mToolbar'", Toolbar.class);
    target.tvSingerPlate = Utils.findRequiredViewAsType(source, R.id.tv_singer_plate, "field 'tvSingerPlate'", TextView.class);
    target.llPlateSinger = Utils.findRequiredViewAsType(source, R.id.ll_plate_singer, "field 'llPlateSinger'", LinearLayout.class);
    target.tvGetAllDate = Utils.findRequiredViewAsType(source, R.id.tv_get_all_date, "field 'tvGetAllDate'", TextView.class);
    target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'mRecycleView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AllDateActivity target = this.target;
    // target is cleared before the fields are, so a second call to unbind fails here instead of
    // clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.tvSingerPlate = null;
    target.llPlateSinger = null;
    target.tvGetAllDate = null;
    target.mRecycleView = null;
  }
}
