/*
 * Looks up the view pager, toolbar and tvIndex label in a HelpInfoActivity layout and assigns them
 * to the activity's fields. unbind nulls them so the activity no longer holds the views.
 */
package com.valvatra.lib_menu.menu;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valvatra.lib_menu.R;

public class HelpInfoActivity_ViewBinding implements Unbinder {
  private HelpInfoActivity target;

  @UiThread
  public HelpInfoActivity_ViewBinding(HelpInfoActivity target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the quoted field if the id is absent or the view has
    // another type.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.common_toolbar, "field 'mToolbar'", Toolbar.class);
    target.tvIndex = Utils.findRequiredViewAsType(source, R.id.tv_index, "field 'tvIndex'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HelpInfoActivity target = this.target;
    // Only one unbind is allowed, because target is set to null right after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mToolbar = null;
    target.tvIndex = null;
  }
}
