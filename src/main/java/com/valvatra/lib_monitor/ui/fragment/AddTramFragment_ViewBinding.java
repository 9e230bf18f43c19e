/*
 * Connects AddTramFragment's title and its back, home and list views to the inflated layout by
 * view id; unbind() clears them again and refuses a second call.
 */
package com.valvatra.lib_monitor.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valvatra.lib_monitor.R;

public class AddTramFragment_ViewBinding implements Unbinder {
  private AddTramFragment target;

  @UiThread
  public AddTramFragment_ViewBinding(AddTramFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType stops with an error naming the field if the id is missing or the view
    // has another type.
    target.tvTeamName = Utils.findRequiredViewAsType(source, R.id.tv_team_name, "field 'tvTeamName'", TextView.class);
    target.imgTeamBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgTeamBack'", ImageView.class);
    target.imgTeamHome = Utils.findRequiredViewAsType(source, R.id.img_home, "field 'imgTeamHome'", ImageView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddTramFragment target = this.target;
    // target is cleared on the first unbind(), so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTeamName = null;
    target.imgTeamBack = null;
    target.imgTeamHome = null;
    target.mRecyclerView = null;
  }
}
