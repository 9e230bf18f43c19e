/*
 * Binds five views of the platform screen's layout into PlatFormActivity's fields: the toolbar,
 * the add, delete and modify buttons, and the list. Each one is looked up by id in the source view
 * and cast to the field's type, so a missing view fails at bind time rather than later in the
 * activity. unbind clears all five fields and the target, and it throws if called a second time.
 */
package com.valvatra.lib_main.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valvatra.lib_main.R;

public class PlatFormActivity_ViewBinding implements Unbinder {
  private PlatFormActivity target;

  @UiThread
  public PlatFormActivity_ViewBinding(PlatFormActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.common_toolbar, "field 'mToolbar'", Toolbar.class);
    target.tvAdd = Utils.findRequiredViewAsType(source, R.id.tv_add, "field 'tvAdd'", TextView.class);
    target.tvDelete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'tvDelete'", TextView.class);
    target.tvModify = Utils.findRequiredViewAsType(source, R.id.tv_modify, "field 'tvModify'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlatFormActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.tvAdd = null;
    target.tvDelete = null;
    target.tvModify = null;
    target.mRecyclerView = null;
  }
}
