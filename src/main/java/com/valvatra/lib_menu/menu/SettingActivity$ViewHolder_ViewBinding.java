/*
 * Fills a SettingActivity.ViewHolder with the three first-page radio buttons and the two dialog
 * buttons from the inflated dialog view, and clears them on unbind. SettingActivity keeps the
 * holder as the dialog view's tag and reads these fields every time the dialog opens. Unbinding
 * before then would leave them null.
 */
package com.valvatra.lib_menu.menu;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valvatra.lib_menu.R;

public class SettingActivity$ViewHolder_ViewBinding implements Unbinder {
  private SettingActivity.ViewHolder target;

  @UiThread
  public SettingActivity$ViewHolder_ViewBinding(SettingActivity.ViewHolder target, View source) {
    this.target = target;

    // All five lookups are required, so the dialog layout must contain each of these ids with the
    // matching widget type.
    target.rdbHome = Utils.findRequiredViewAsType(source, R.id.rdb_home, "field 'rdbHome'", RadioButton.class);
    target.rdbMap = Utils.findRequiredViewAsType(source, R.id.rdb_map, "field 'rdbMap'", RadioButton.class);
    target.rdbList = Utils.findRequiredViewAsType(source, R.id.rdb_list, "field 'rdbList'", RadioButton.class);
    target.positiveButton = Utils.findRequiredViewAsType(source, R.id.positiveButton, "field 'positiveButton'", Button.class);
    target.negativeButton = Utils.findRequiredViewAsType(source, R.id.negativeButton, "field 'negativeButton'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingActivity.ViewHolder target = this.target;
    // A repeated unbind is rejected because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rdbHome = null;
    target.rdbMap = null;
    target.rdbList = null;
    target.positiveButton = null;
    target.negativeButton = null;
  }
}
