/*
 * Butter Knife binder for HistoryLineActivity. The constructor resolves the 17 views the search
 * form needs and stores them in the activity's fields; unbind() later clears them. These views run
 * from the toolbar and car row through the time rows, filter buttons, number inputs and
 * collapsible panel to the quick-range grid. The activity must not use these fields after
 * unbind().
 */
package com.valvatra.lib_monitor.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valvatra.lib_monitor.R;

public class HistoryLineActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind(), which uses it to refuse a second call.
   */
  private HistoryLineActivity target;

  @UiThread
  public HistoryLineActivity_ViewBinding(HistoryLineActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.common_toolbar, "field 'mToolbar'", Toolbar.class);
    target.tvCarNumber = Utils.findRequiredViewAsType(source, R.id.tv_car_number, "field 'tvCarNumber'", TextView.class);
    target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
    target.tvOverTime = Utils.findRequiredViewAsType(source, R.id.tv_over_time, "field 'tvOverTime'", TextView.class);
    target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tvSearch'", TextView.class);
    target.tvChoose = Utils.findRequiredViewAsType(source, R.id.tv_choose, "field 'tvChoose'", TextView.class);
    target.llChoose = Utils.findRequiredViewAsType(source, R.id.ll_choose, "field 'llChoose'", LinearLayout.class);
    // The three tappable rows are LinearLayouts bound to fields with img prefixes; the declared
    // class, not the name, decides the cast.
    target.imgCarChoose = Utils.findRequiredViewAsType(source, R.id.ll_plate, "field 'imgCarChoose'", LinearLayout.class);
    target.imgChooseStart = Utils.findRequiredViewAsType(source, R.id.ll_start_time, "field 'imgChooseStart'", LinearLayout.class);
    target.imgChooseEnd = Utils.findRequiredViewAsType(source, R.id.ll_over_time, "field 'imgChooseEnd'", LinearLayout.class);
    target.rdbFilter = Utils.findRequiredViewAsType(source, R.id.rdb_filter, "field 'rdbFilter'", RadioButton.class);
    target.rdbShow = Utils.findRequiredViewAsType(source, R.id.rdb_show, "field 'rdbShow'", RadioButton.class);
    target.etSpeed = Utils.findRequiredViewAsType(source, R.id.et_speed, "field 'etSpeed'", EditText.class);
    target.etStopCar = Utils.findRequiredViewAsType(source, R.id.et_stop_car, "field 'etStopCar'", EditText.class);
    target.imgChooseOpenClose = Utils.findRequiredViewAsType(source, R.id.img_choose_open_close, "field 'imgChooseOpenClose'", ImageView.class);
    target.rlChoose = Utils.findRequiredViewAsType(source, R.id.rl_choose, "field 'rlChoose'", RelativeLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HistoryLineActivity target = this.target;
    // A second call throws because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls all 17 fields; keep this list in step with the constructor.
    target.mToolbar = null;
    target.tvCarNumber = null;
    target.tvStartTime = null;
    target.tvOverTime = null;
    target.tvSearch = null;
    target.tvChoose = null;
    target.llChoose = null;
    target.imgCarChoose = null;
    target.imgChooseStart = null;
    target.imgChooseEnd = null;
    target.rdbFilter = null;
    target.rdbShow = null;
    target.etSpeed = null;
    target.etStopCar = null;
    target.imgChooseOpenClose = null;
    target.rlChoose = null;
    target.mRecyclerView = null;
  }
}
