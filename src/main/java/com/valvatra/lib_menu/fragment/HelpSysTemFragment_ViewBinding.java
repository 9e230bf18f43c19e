/*
 * Connects HelpSysTemFragment's mRecyclerView to the recycle_view view in the inflated layout and
 * clears it again on unbind. A second unbind throws IllegalStateException.
 */
package com.valvatra.lib_menu.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valvatra.lib_menu.R;

public class HelpSysTemFragment_ViewBinding implements Unbinder {
  private HelpSysTemFragment target;

  @UiThread
  public HelpSysTemFragment_ViewBinding(HelpSysTemFragment target, View source) {
    this.target = target;

    // Looks the view up by id and casts it. It fails with a message naming the field if the view
    // is missing or of another type.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HelpSysTemFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
