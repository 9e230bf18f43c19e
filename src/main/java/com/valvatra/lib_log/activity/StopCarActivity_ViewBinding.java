/*
 * Binds StopCarActivity's own views on top of the base-class bindings and releases them in reverse
 * order. The superclass constructor runs first and binds the fields BaseQueryActivity declares.
 * unbind nulls this class's fields and then calls super.unbind; a second call throws before
 * anything is cleared.
 */
package com.valvatra.lib_log.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.valvatra.lib_log.R;

public class StopCarActivity_ViewBinding extends BaseQueryActivity_ViewBinding {
  /**
   * Kept apart from the superclass's reference so this class can tell whether its own fields are
   * already cleared.
   */
  private StopCarActivity target;

  @UiThread
  public StopCarActivity_ViewBinding(StopCarActivity target, View source) {
    super(target, source);

    this.target = target;

    target.tvQueryTypeStop = Utils.findRequiredViewAsType(source, R.id.tv_query_type_stop, "field 'tvQueryTypeStop'", TextView.class);
    target.tvAccState = Utils.findRequiredViewAsType(source, R.id.tv_acc_state, "field 'tvAccState'", TextView.class);
    target.llStopTime = Utils.findRequiredViewAsType(source, R.id.ll_stop_time, "field 'llStopTime'", LinearLayout.class);
    target.llAcc = Utils.findRequiredViewAsType(source, R.id.ll_Acc, "field 'llAcc'", LinearLayout.class);
    target.etStop = Utils.findRequiredViewAsType(source, R.id.et_stop, "field 'etStop'", EditText.class);
    target.accSwitch = Utils.findRequiredViewAsType(source, R.id.acc_switch, "field 'accSwitch'", TextView.class);
  }

  @Override
  public void unbind() {
    StopCarActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvQueryTypeStop = null;
    target.tvAccState = null;
    target.llStopTime = null;
    target.llAcc = null;
    target.etStop = null;
    target.accSwitch = null;

    // Called last, so the base fields are cleared after this class's own.
    super.unbind();
  }
}
