/*
 * Binds a MonitorListPopupWindow.ViewHolder to the views of a given root. The constructor finds
 * the plate title, the close icon and eight action labels by id and stores them in the holder, and
 * unbind nulls the same ten fields. Each lookup is required, so a layout missing any of these ids
 * fails at construction with the quoted field name in the error message.
 */
package com.valvatra.lib_monitor.ui.popupWindow;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valvatra.lib_monitor.R;

public class MonitorListPopupWindow$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled. unbind sets this to null so that a repeated call can be detected.
   */
  private MonitorListPopupWindow.ViewHolder target;

  @UiThread
  public MonitorListPopupWindow$ViewHolder_ViewBinding(MonitorListPopupWindow.ViewHolder target,
      View source) {
    this.target = target;

    target.tvMonitorPlate = Utils.findRequiredViewAsType(source, R.id.tv_monitor_plate, "field 'tvMonitorPlate'", TextView.class);
    target.imgMonitorClose = Utils.findRequiredViewAsType(source, R.id.img_monitor_close, "field 'imgMonitorClose'", ImageView.class);
    target.tvPopupInfo = Utils.findRequiredViewAsType(source, R.id.tv_popup_info, "field 'tvPopupInfo'", TextView.class);
    target.tvPopupHistory = Utils.findRequiredViewAsType(source, R.id.tv_popup_history, "field 'tvPopupHistory'", TextView.class);
    target.tvPopupMap = Utils.findRequiredViewAsType(source, R.id.tv_popup_map, "field 'tvPopupMap'", TextView.class);
    target.tvPopupSinger = Utils.findRequiredViewAsType(source, R.id.tv_popup_singer, "field 'tvPopupSinger'", TextView.class);
    target.tvPopupPhoto = Utils.findRequiredViewAsType(source, R.id.tv_popup_photo, "field 'tvPopupPhoto'", TextView.class);
    target.tvPopupAlarm = Utils.findRequiredViewAsType(source, R.id.tv_popup_alarm, "field 'tvPopupAlarm'", TextView.class);
    target.tvPopupMile = Utils.findRequiredViewAsType(source, R.id.tv_popup_mile, "field 'tvPopupMile'", TextView.class);
    target.tvPopupStop = Utils.findRequiredViewAsType(source, R.id.tv_popup_stop, "field 'tvPopupStop'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MonitorListPopupWindow.ViewHolder target = this.target;
    // Only one unbind is allowed: after the first call, target is null and this line throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMonitorPlate = null;
    target.imgMonitorClose = null;
    target.tvPopupInfo = null;
    target.tvPopupHistory = null;
    target.tvPopupMap = null;
    target.tvPopupSinger = null;
    target.tvPopupPhoto = null;
    target.tvPopupAlarm = null;
    target.tvPopupMile = null;
    target.tvPopupStop = null;
  }
}
