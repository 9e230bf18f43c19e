/*
 * Binds the views of HomeActivity: the constructor looks up each view by id in the given root view
 * and stores it in the matching activity field, and unbind clears those fields again. Lookups go
 * through ButterKnife's Utils.findRequiredViewAsType, which fails when an id is missing or the
 * view has the wrong type, with the quoted field name in the message. A binding can be cleared
 * only once, because unbind throws on a second call.
 */
package com.valvatra.lib_main.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.valvatra.lib_main.R;

public class HomeActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled; it is set to null by unbind, which also marks this
   * binding as already cleared.
   */
  private HomeActivity target;

  /**
   * Must run on the UI thread, and needs a root view that holds every id listed, because each
   * lookup is required. For example, a layout without R.id.tv_num would fail here instead of
   * leaving tvNum null.
   */
  @UiThread
  public HomeActivity_ViewBinding(HomeActivity target, View source) {
    this.target = target;

    // Each line pairs an id with a field of the activity; the string names the field in the error
    // message when the lookup fails.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.common_toolbar, "field 'mToolbar'", Toolbar.class);
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.convenientBanner, "field 'mBanner'", ConvenientBanner.class);
    target.tvRealTimeLocation = Utils.findRequiredViewAsType(source, R.id.tv_real_time_location, "field 'tvRealTimeLocation'", TextView.class);
    target.tvSingleCar = Utils.findRequiredViewAsType(source, R.id.tv_single_car, "field 'tvSingleCar'", TextView.class);
    target.tvHistoryLine = Utils.findRequiredViewAsType(source, R.id.tv_history_line, "field 'tvHistoryLine'", TextView.class);
    target.tvAllAlarm = Utils.findRequiredViewAsType(source, R.id.tv_all_alarm, "field 'tvAllAlarm'", TextView.class);
    target.tvQueryMileage = Utils.findRequiredViewAsType(source, R.id.tv_query_mileage, "field 'tvQueryMileage'", TextView.class);
    target.tvQueryAlarm = Utils.findRequiredViewAsType(source, R.id.tv_query_alarm, "field 'tvQueryAlarm'", TextView.class);
    target.tvQueryPhoto = Utils.findRequiredViewAsType(source, R.id.tv_query_photo, "field 'tvQueryPhoto'", TextView.class);
    target.mDrawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'mDrawerLayout'", DrawerLayout.class);
    target.tvStopCar = Utils.findRequiredViewAsType(source, R.id.tv_stop_car, "field 'tvStopCar'", TextView.class);
    target.tvMenuOffline = Utils.findRequiredViewAsType(source, R.id.tv_menu_offline, "field 'tvMenuOffline'", TextView.class);
    target.tvMenuHelp = Utils.findRequiredViewAsType(source, R.id.tv_menu_help, "field 'tvMenuHelp'", TextView.class);
    target.tvMenuHistory = Utils.findRequiredViewAsType(source, R.id.tv_menu_history, "field 'tvMenuHistory'", TextView.class);
    target.tvMenuAboutUs = Utils.findRequiredViewAsType(source, R.id.tv_menu_about_us, "field 'tvMenuAboutUs'", TextView.class);
    target.tvMenuSetting = Utils.findRequiredViewAsType(source, R.id.tv_menu_setting, "field 'tvMenuSetting'", TextView.class);
    target.tvMenuFeedBack = Utils.findRequiredViewAsType(source, R.id.tv_menu_feedback, "field 'tvMenuFeedBack'", TextView.class);
    target.tvExit = Utils.findRequiredViewAsType(source, R.id.tv_exit, "field 'tvExit'", TextView.class);
    target.tvListLocation = Utils.findRequiredViewAsType(source, R.id.tv_list_location, "field 'tvListLocation'", TextView.class);
    target.tvInputOwnerInfo = Utils.findRequiredViewAsType(source, R.id.tv_input_owner_info, "field 'tvInputOwnerInfo'", TextView.class);
    target.tvInputInfoQuery = Utils.findRequiredViewAsType(source, R.id.tv_input_info_query, "field 'tvInputInfoQuery'", TextView.class);
    target.tvEnforceLawQuery = Utils.findRequiredViewAsType(source, R.id.tv_enforce_law_query, "field 'tvEnforceLawQuery'", TextView.class);
    target.tvInputScene = Utils.findRequiredViewAsType(source, R.id.tv_input_scene, "field 'tvInputScene'", TextView.class);
    target.imgLogo = Utils.findRequiredViewAsType(source, R.id.img_logo, "field 'imgLogo'", ImageView.class);
    target.llLaw = Utils.findRequiredViewAsType(source, R.id.ll_law, "field 'llLaw'", LinearLayout.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.rlNew = Utils.findRequiredViewAsType(source, R.id.rl_new, "field 'rlNew'", RelativeLayout.class);
    target.tvAllData = Utils.findRequiredViewAsType(source, R.id.tv_all_data, "field 'tvAllData'", TextView.class);
    target.tvRealtimeVideo = Utils.findRequiredViewAsType(source, R.id.tv_realtime_video, "field 'tvRealtimeVideo'", TextView.class);
    target.tvHistoryVideo = Utils.findRequiredViewAsType(source, R.id.tv_history_video, "field 'tvHistoryVideo'", TextView.class);
    target.tvMoreFunction = Utils.findRequiredViewAsType(source, R.id.tv_more_function, "field 'tvMoreFunction'", TextView.class);
  }

  /**
   * Drops every view reference so the activity no longer holds its views; subclasses that override
   * it must call this method.
   */
  @Override
  @CallSuper
  public void unbind() {
    HomeActivity target = this.target;
    // A second unbind finds target already null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so unbind counts as done even if a later step
    // fails.
    this.target = null;

    // Every field set in the constructor is set back to null here; a new field must be added to
    // both lists.
    target.mToolbar = null;
    target.mBanner = null;
    target.tvRealTimeLocation = null;
    target.tvSingleCar = null;
    target.tvHistoryLine = null;
    target.tvAllAlarm = null;
    target.tvQueryMileage = null;
    target.tvQueryAlarm = null;
    target.tvQueryPhoto = null;
    target.mDrawerLayout = null;
    target.tvStopCar = null;
    target.tvMenuOffline = null;
    target.tvMenuHelp = null;
    target.tvMenuHistory = null;
    target.tvMenuAboutUs = null;
    target.tvMenuSetting = null;
    target.tvMenuFeedBack = null;
    target.tvExit = null;
    target.tvListLocation = null;
    target.tvInputOwnerInfo = null;
    target.tvInputInfoQuery = null;
    target.tvEnforceLawQuery = null;
    target.tvInputScene = null;
    target.imgLogo = null;
    target.llLaw = null;
    target.tvNum = null;
    target.rlNew = null;
    target.tvAllData = null;
    target.tvRealtimeVideo = null;
    target.tvHistoryVideo = null;
    target.tvMoreFunction = null;
  }
}
