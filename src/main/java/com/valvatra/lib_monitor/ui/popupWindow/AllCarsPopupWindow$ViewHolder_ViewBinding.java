/*
 * Wires an AllCarsPopupWindow.ViewHolder to its views: the constructor looks up the car list and
 * the count label in the given root and stores them in the holder's fields, and unbind clears
 * those fields again. Each lookup is required, so a root without one of the ids fails at
 * construction.
 */
package com.valvatra.lib_monitor.ui.popupWindow;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valvatra.lib_monitor.R;

public class AllCarsPopupWindow$ViewHolder_ViewBinding implements Unbinder {
  private AllCarsPopupWindow.ViewHolder target;

  @UiThread
  public AllCarsPopupWindow$ViewHolder_ViewBinding(AllCarsPopupWindow.ViewHolder target,
      View source) {
    this.target = target;

    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view_all_car, "field 'recycleView'", RecyclerView.class);
    target.tvAllNum = Utils.findRequiredViewAsType(source, R.id.tv_all_num, "field 'tvAllNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AllCarsPopupWindow.ViewHolder target = this.target;
    // Only one unbind is allowed per binding, because the first call nulls the stored target and a
    // second call then throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycleView = null;
    target.tvAllNum = null;
  }
}
