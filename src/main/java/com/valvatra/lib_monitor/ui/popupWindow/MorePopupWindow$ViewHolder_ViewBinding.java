/*
 * Binds a MorePopupWindow.ViewHolder to three labels found by id in a given root, and unbind
 * clears them again. Each lookup is required, so a missing id fails at construction.
 */
package com.valvatra.lib_monitor.ui.popupWindow;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valvatra.lib_monitor.R;

public class MorePopupWindow$ViewHolder_ViewBinding implements Unbinder {
  private MorePopupWindow.ViewHolder target;

  @UiThread
  public MorePopupWindow$ViewHolder_ViewBinding(MorePopupWindow.ViewHolder target, View source) {
    this.target = target;

    target.tvPopupMile = Utils.findRequiredViewAsType(source, R.id.tv_popup_mile, "field 'tvPopupMile'", TextView.class);
    target.tvPopupAlarm = Utils.findRequiredViewAsType(source, R.id.tv_popup_alarm, "field 'tvPopupAlarm'", TextView.class);
    target.tvPopupStop = Utils.findRequiredViewAsType(source, R.id.tv_popup_stop, "field 'tvPopupStop'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MorePopupWindow.ViewHolder target = this.target;
    // Prevents a second unbind: the first call nulls target, so a repeat throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPopupMile = null;
    target.tvPopupAlarm = null;
    target.tvPopupStop = null;
  }
}
