/*
 * Binds the guide screen's pager and enter button into StartPageActivity's fields by id and type,
 * so a missing view fails at bind time. unbind nulls both fields and the target, and a second call
 * throws because the target is already gone.
 */
package com.valvatra.lib_main.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valvatra.lib_main.R;

public class StartPageActivity_ViewBinding implements Unbinder {
  private StartPageActivity target;

  @UiThread
  public StartPageActivity_ViewBinding(StartPageActivity target, View source) {
    this.target = target;

    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    target.tvGotoIn = Utils.findRequiredViewAsType(source, R.id.tv_goto_in, "field 'tvGotoIn'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StartPageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.tvGotoIn = null;
  }
}
