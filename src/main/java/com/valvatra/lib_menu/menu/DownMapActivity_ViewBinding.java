/*
 * Binds DownMapActivity's toolbar and view pager fields from the layout and clears them on unbind.
 * Each lookup throws if its id is missing or the view has another type, and a second unbind throws
 * IllegalStateException because the target was already nulled.
 */
package com.valvatra.lib_menu.menu;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valvatra.lib_menu.R;

public class DownMapActivity_ViewBinding implements Unbinder {

  private DownMapActivity target;

  @UiThread
  public DownMapActivity_ViewBinding(DownMapActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.common_toolbar, "field 'mToolbar'", Toolbar.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DownMapActivity target = this.target;
    // target becomes null after the first unbind, so this catches a repeat call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mViewPager = null;
  }
}
