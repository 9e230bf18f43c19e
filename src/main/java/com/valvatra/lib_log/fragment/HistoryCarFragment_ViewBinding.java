/*
 * Assigns HistoryCarFragment's list, search bar and confirm button fields from the inflated layout
 * by id. It fails at once if any required view is absent or has another type. unbind nulls those
 * fields and the stored target, and it throws IllegalStateException if called a second time.
 */
package com.valvatra.lib_log.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valvatra.lib_log.R;

public class HistoryCarFragment_ViewBinding implements Unbinder {
  private HistoryCarFragment target;

  @UiThread
  public HistoryCarFragment_ViewBinding(HistoryCarFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'mRecyclerView'", RecyclerView.class);
    target.llSearch = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
    target.tvSure = Utils.findRequiredViewAsType(source, R.id.tv_sure, "field 'tvSure'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HistoryCarFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before the fields, so any later unbind call hits the check above.
    this.target = null;

    target.mRecyclerView = null;
    target.llSearch = null;
    target.tvSure = null;
  }
}
