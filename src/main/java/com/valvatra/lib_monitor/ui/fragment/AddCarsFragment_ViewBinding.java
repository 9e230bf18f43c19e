/*
 * Connects AddCarsFragment's six view fields to the inflated layout by looking up each view id,
 * and later clears them. ButterKnife.bind runs the constructor and returns this object, and the
 * fragment keeps it as its Unbinder and calls unbind() in onDestroyView.
 */
package com.valvatra.lib_monitor.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valvatra.baselibrary.custom.CustomFlowLayout;
import com.valvatra.lib_monitor.R;

public class AddCarsFragment_ViewBinding implements Unbinder {
  private AddCarsFragment target;

  @UiThread
  public AddCarsFragment_ViewBinding(AddCarsFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType stops with an error naming the field when the id is missing from the
    // layout or the view has another type, so the layout must contain all six ids.
    target.etInput = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'etInput'", EditText.class);
    target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tvSearch'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'mRecyclerView'", RecyclerView.class);
    target.tvSure = Utils.findRequiredViewAsType(source, R.id.tv_sure, "field 'tvSure'", TextView.class);
    target.flowLayout = Utils.findRequiredViewAsType(source, R.id.flow_layout, "field 'flowLayout'", CustomFlowLayout.class);
    target.llContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'llContainer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddCarsFragment target = this.target;
    // A second unbind() throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped before the fields are nulled, so this binding holds no
    // reference to the fragment afterwards.
    this.target = null;

    target.etInput = null;
    target.tvSearch = null;
    target.mRecyclerView = null;
    target.tvSure = null;
    target.flowLayout = null;
    target.llContainer = null;
  }
}
