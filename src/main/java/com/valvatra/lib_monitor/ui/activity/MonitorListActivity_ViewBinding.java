/*
 * Wires the views of a MonitorListActivity to its fields and later releases them. The constructor
 * looks up each view by id inside the given source view and stores it on the target, and unbind
 * reverses that by nulling the same fields. The two must be used in order: construct once after
 * the layout is in place, then call unbind at most once, since a second call throws. Every lookup
 * is required, so a layout missing any of these ids fails in the constructor rather than leaving a
 * null field.
 */
package com.valvatra.lib_monitor.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valvatra.lib_monitor.R;

public class MonitorListActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled. unbind sets it to null, and that null is how a repeated
   * unbind is detected.
   */
  private MonitorListActivity target;

  /**
   * Must run on the UI thread. source is the root that is searched, so it has to be the inflated
   * layout of target. Each call finds a view by id and casts it to the given class, throwing
   * IllegalStateException naming the quoted field when the id is absent or the view has another
   * type.
   */
  @UiThread
  public MonitorListActivity_ViewBinding(MonitorListActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.common_toolbar, "field 'mToolbar'", Toolbar.class);
    target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'mRecycleView'", RecyclerView.class);
    target.tvAddMonitor = Utils.findRequiredViewAsType(source, R.id.tv_add_monitor, "field 'tvAddMonitor'", TextView.class);
    target.tvClearMonitor = Utils.findRequiredViewAsType(source, R.id.tv_clear_monitor, "field 'tvClearMonitor'", TextView.class);
    // The ids with an rdb prefix are read here through the TextView type, so any view that is a
    // TextView, a RadioButton included, satisfies the cast.
    target.tvOnlineMonitor = Utils.findRequiredViewAsType(source, R.id.rdb_online_monitor, "field 'tvOnlineMonitor'", TextView.class);
    target.tvAlarmMonitor = Utils.findRequiredViewAsType(source, R.id.rdb_alarm_monitor, "field 'tvAlarmMonitor'", TextView.class);
    target.tvListMonitor = Utils.findRequiredViewAsType(source, R.id.rdb_list_monitor, "field 'tvListMonitor'", TextView.class);
    target.tvServiceMonitor = Utils.findRequiredViewAsType(source, R.id.rdb_service_monitor, "field 'tvServiceMonitor'", TextView.class);
    target.mDrawerLayout = Utils.findRequiredViewAsType(source, R.id.drawerLayout, "field 'mDrawerLayout'", DrawerLayout.class);
    // Despite the ll prefix, this id must resolve to a ScrollView, not a LinearLayout, or the type
    // check fails.
    target.llMonitor = Utils.findRequiredViewAsType(source, R.id.ll_monitor, "field 'llMonitor'", ScrollView.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    target.mViewPagerAlarm = Utils.findRequiredViewAsType(source, R.id.view_pager_alarm, "field 'mViewPagerAlarm'", ViewPager.class);
    target.mViewPagerService = Utils.findRequiredViewAsType(source, R.id.view_pager_service, "field 'mViewPagerService'", ViewPager.class);
    target.llMonitorType = Utils.findRequiredViewAsType(source, R.id.ll_monitor_type, "field 'llMonitorType'", LinearLayout.class);
    target.tabLayoutAlarm = Utils.findRequiredViewAsType(source, R.id.tab_layout_alarm, "field 'tabLayoutAlarm'", TabLayout.class);
    target.llMonitorAlarm = Utils.findRequiredViewAsType(source, R.id.ll_monitor_alarm, "field 'llMonitorAlarm'", LinearLayout.class);
    target.tabLayoutService = Utils.findRequiredViewAsType(source, R.id.tab_layout_service, "field 'tabLayoutService'", TabLayout.class);
    target.llMonitorService = Utils.findRequiredViewAsType(source, R.id.ll_monitor_service, "field 'llMonitorService'", LinearLayout.class);
    target.tvAllMonitor = Utils.findRequiredViewAsType(source, R.id.tv_all_monitor, "field 'tvAllMonitor'", TextView.class);
    target.tvCarPlate = Utils.findRequiredViewAsType(source, R.id.rdb_carPlate, "field 'tvCarPlate'", TextView.class);
    // Unlike the rdb lookups above, this one demands a RadioButton, so the layout must hold that
    // type or a subclass under rdb_carName.
    target.tvCarName = Utils.findRequiredViewAsType(source, R.id.rdb_carName, "field 'tvCarName'", RadioButton.class);
    target.rdgOder = Utils.findRequiredViewAsType(source, R.id.rdg_oder, "field 'rdgOder'", RadioGroup.class);
    target.rdbType = Utils.findRequiredViewAsType(source, R.id.rdb_type, "field 'rdbType'", RadioGroup.class);
    target.cbSpeedMonitor = Utils.findRequiredViewAsType(source, R.id.cb_speed_monitor, "field 'cbSpeedMonitor'", CheckBox.class);
    target.cbTodayMileMonitor = Utils.findRequiredViewAsType(source, R.id.cb_today_mile_monitor, "field 'cbTodayMileMonitor'", CheckBox.class);
    target.cbAllMileMonitor = Utils.findRequiredViewAsType(source, R.id.cb_all_mile_monitor, "field 'cbAllMileMonitor'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reading into a local first lets the field be cleared before the views are, so a second call
    // finds null and stops at the check below.
    MonitorListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every view field lets the activity drop its references to the view tree; fields read
    // after this point will be null.
    target.mToolbar = null;
    target.mRecycleView = null;
    target.tvAddMonitor = null;
    target.tvClearMonitor = null;
    target.tvOnlineMonitor = null;
    target.tvAlarmMonitor = null;
    target.tvListMonitor = null;
    target.tvServiceMonitor = null;
    target.mDrawerLayout = null;
    target.llMonitor = null;
    target.mTabLayout = null;
    target.mViewPager = null;
    target.mViewPagerAlarm = null;
    target.mViewPagerService = null;
    target.llMonitorType = null;
    target.tabLayoutAlarm = null;
    target.llMonitorAlarm = null;
    target.tabLayoutService = null;
    target.llMonitorService = null;
    target.tvAllMonitor = null;
    target.tvCarPlate = null;
    target.tvCarName = null;
    target.rdgOder = null;
    target.rdbType = null;
    target.cbSpeedMonitor = null;
    target.cbTodayMileMonitor = null;
    target.cbAllMileMonitor = null;
  }
}
