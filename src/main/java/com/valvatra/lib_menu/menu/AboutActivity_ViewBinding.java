/*
 * Binds AboutActivity's annotated view fields: the constructor looks up each id in the given root
 * view and casts it to the field's type, and unbind clears those fields again. unbind can run only
 * once, because it drops the target reference and a second call throws IllegalStateException.
 */
package com.valvatra.lib_menu.menu;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valvatra.lib_menu.R;

public class AboutActivity_ViewBinding implements Unbinder {

  /**
   * Activity whose fields are filled; unbind sets it to null, which is how a repeat call is
   * detected.
   */
  private AboutActivity target;

  @UiThread
  public AboutActivity_ViewBinding(AboutActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type; the quoted field name is used in that error message.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.common_toolbar, "field 'mToolbar'", Toolbar.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
    target.tvIssueTime = Utils.findRequiredViewAsType(source, R.id.tv_issue_time, "field 'tvIssueTime'", TextView.class);
    target.tvCompanyName = Utils.findRequiredViewAsType(source, R.id.tv_company_name, "field 'tvCompanyName'", TextView.class);
    target.tvCompanyPeople = Utils.findRequiredViewAsType(source, R.id.tv_company_people, "field 'tvCompanyPeople'", TextView.class);
    target.tvCompanyPhone = Utils.findRequiredViewAsType(source, R.id.tv_company_phone, "field 'tvCompanyPhone'", TextView.class);
    target.tvCompanyEmile = Utils.findRequiredViewAsType(source, R.id.tv_company_emile, "field 'tvCompanyEmile'", TextView.class);
    target.tvCompanyAddress = Utils.findRequiredViewAsType(source, R.id.tv_company_address, "field 'tvCompanyAddress'", TextView.class);
    target.tvOfficialWebsite = Utils.findRequiredViewAsType(source, R.id.tv_official_website, "field 'tvOfficialWebsite'", TextView.class);
    target.tvPlatformWebsite = Utils.findRequiredViewAsType(source, R.id.tv_platform_website, "field 'tvPlatformWebsite'", TextView.class);
    target.recycleAbout = Utils.findRequiredViewAsType(source, R.id.recycle_about, "field 'recycleAbout'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AboutActivity target = this.target;
    // target was nulled by the first unbind, so reaching null here means the bindings were already
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing each field lets the activity drop its references to the views of the layout.
    target.mToolbar = null;
    target.mTabLayout = null;
    target.mViewPager = null;
    target.tvVersion = null;
    target.tvIssueTime = null;
    target.tvCompanyName = null;
    target.tvCompanyPeople = null;
    target.tvCompanyPhone = null;
    target.tvCompanyEmile = null;
    target.tvCompanyAddress = null;
    target.tvOfficialWebsite = null;
    target.tvPlatformWebsite = null;
    target.recycleAbout = null;
  }
}
