/*
 * Assigns the toolbar and the recycle_view RecyclerView of a LoginHistoryActivity layout to its
 * fields, and nulls them on unbind.
 */
package com.valvatra.lib_menu.menu;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valvatra.lib_menu.R;

public class LoginHistoryActivity_ViewBinding implements Unbinder {
  private LoginHistoryActivity target;

  @UiThread
  public LoginHistoryActivity_ViewBinding(LoginHistoryActivity target, View source) {
    this.target = target;

    // A missing or wrongly typed view makes the lookup fail, with the quoted field name in the
    // message.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.common_toolbar, "field 'mToolbar'", Toolbar.class);
    target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'mRecycleView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginHistoryActivity target = this.target;
    // Guards against a repeated unbind, since the first call clears target on the next line.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mRecycleView = null;
  }
}
