/*
 * Fills the view fields of a SearchCarFragment from its inflated view, and clears them again on
 * unbind. The constructor looks up six views by id and casts each one to its field's type. unbind
 * nulls the same six fields and drops the target, so it can run only once per binding.
 */
package com.valvatra.lib_log.fragment;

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
import com.valvatra.lib_log.R;

public class SearchCarFragment_ViewBinding implements Unbinder {
  private SearchCarFragment target;

  /**
   * Each lookup throws if the id is missing from source or if the view has a different type, and
   * the message names the field.
   */
  @UiThread
  public SearchCarFragment_ViewBinding(SearchCarFragment target, View source) {
    this.target = target;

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
    SearchCarFragment target = this.target;
    // A second unbind throws here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etInput = null;
    target.tvSearch = null;
    target.mRecyclerView = null;
    target.tvSure = null;
    target.flowLayout = null;
    target.llContainer = null;
  }
}
