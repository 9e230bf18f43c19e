/*
 * Connects ChooseCarFragment's four view fields to the views with matching ids in an inflated
 * layout, and clears them again on unbind. The constructor fails through findRequiredViewAsType if
 * an id is missing or has the wrong type. unbind works only once: a second call finds target null
 * and throws IllegalStateException.
 */
package com.valvatra.lib_log.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valvatra.lib_log.R;

public class ChooseCarFragment_ViewBinding implements Unbinder {
  private ChooseCarFragment target;

  @UiThread
  public ChooseCarFragment_ViewBinding(ChooseCarFragment target, View source) {
    this.target = target;

    target.tvTeamName = Utils.findRequiredViewAsType(source, R.id.tv_team_name, "field 'tvTeamName'", TextView.class);
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'mRecyclerView'", RecyclerView.class);
    target.imgHome = Utils.findRequiredViewAsType(source, R.id.img_home, "field 'imgHome'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseCarFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is nulled before the fields are cleared, which is what lets a repeated unbind be
    // detected.
    this.target = null;

    target.tvTeamName = null;
    target.imgBack = null;
    target.mRecyclerView = null;
    target.imgHome = null;
  }
}
