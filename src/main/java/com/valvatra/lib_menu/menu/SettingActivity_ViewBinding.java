/*
 * Assigns the toolbar, first-page label, first-page row, push switch and push row of a
 * SettingActivity layout to the activity's fields, and nulls them on unbind. SettingActivity's
 * onCreate and initListener read these fields without null checks.
 */
package com.valvatra.lib_menu.menu;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valvatra.lib_menu.R;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target, View source) {
    this.target = target;

    // Each required lookup fails, naming the quoted field, if the id is absent or holds another
    // view type.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.common_toolbar, "field 'mToolbar'", Toolbar.class);
    target.tvPageName = Utils.findRequiredViewAsType(source, R.id.tv_page_name, "field 'tvPageName'", TextView.class);
    target.llFirstPage = Utils.findRequiredViewAsType(source, R.id.ll_first_page, "field 'llFirstPage'", LinearLayout.class);
    target.accSwitch = Utils.findRequiredViewAsType(source, R.id.acc_switch, "field 'accSwitch'", TextView.class);
    target.llPush = Utils.findRequiredViewAsType(source, R.id.ll_push, "field 'llPush'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingActivity target = this.target;
    // A second unbind throws here, since the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.tvPageName = null;
    target.llFirstPage = null;
    target.accSwitch = null;
    target.llPush = null;
  }
}
