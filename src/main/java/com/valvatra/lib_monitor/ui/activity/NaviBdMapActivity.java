/*
 * Activity that supplies only its layout resource, returning null for both its title text and its
 * custom toolbar to the base activity.
 */
package com.valvatra.lib_monitor.ui.activity;

import android.support.v7.widget.Toolbar;

import com.valvatra.baselibrary.base.FinalBaseActivity;
import com.valvatra.lib_monitor.R;

public class NaviBdMapActivity extends FinalBaseActivity {
  @Override public int getLayoutId() {
    return R.layout.activity_navibd;
  }

  @Override protected String getTitleText() {
    return null;
  }

  @Override protected Toolbar getCustomToolbar() {
    return null;
  }
}
