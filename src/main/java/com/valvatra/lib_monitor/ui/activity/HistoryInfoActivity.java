/*
 * Shows one vehicle's history results as five swipeable pages under a tab strip: map, all data,
 * alarm locations, stops and speeding. HistoryLineActivity starts it only after storing the route
 * and the alarm list in CarListCache, which the pages read. onCreate builds the page list, hands
 * it to TitledFragmentPagerAdapter, and links the TabLayout so that the tab labels follow the
 * pager.
 */
package com.valvatra.lib_monitor.ui.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;

import butterknife.BindView;

import com.valvatra.baselibrary.base.FinalBaseActivity;
import com.valvatra.lib_monitor.R;
import com.valvatra.lib_monitor.R2;
import com.valvatra.lib_monitor.adapter.TitledFragmentPagerAdapter;
import com.valvatra.lib_monitor.ui.fragment.AllDatesFragment;
import com.valvatra.lib_monitor.ui.fragment.AlarmLocationListFragment;
import com.valvatra.lib_monitor.ui.fragment.MapFragment;
import com.valvatra.lib_monitor.ui.fragment.StopCarFragment;
import com.valvatra.lib_monitor.ui.fragment.UpSpeedWayFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 历史数据详情
 *
 * @see StopCarFragment 停车
 * @see AlarmLocationListFragment 报警
 * @see AllDatesFragment 数据
 * @see MapFragment 地图
 * @see UpSpeedWayFragment 超速
 */
public class HistoryInfoActivity extends FinalBaseActivity {
    @BindView(R2.id.common_toolbar)
    Toolbar mToolbar;
    @BindView(R2.id.tab_layout)
    TabLayout mTabLayout;
    @BindView(R2.id.viewPager)
    ViewPager viewPager;
    /**
     * The order of this list fixes both the tab order and the pager index of each page.
     */
    List<Fragment> pageFragments;

    @Override
    public int getLayoutId() {
        return R.layout.activity_history_info;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // viewPager and mTabLayout are used right below, so super.onCreate must already have set
        // the layout and bound the views.
        super.onCreate(savedInstanceState);
        pageFragments = new ArrayList<>();
        pageFragments.add(new MapFragment());
        pageFragments.add(new AllDatesFragment());
        pageFragments.add(new AlarmLocationListFragment());
        pageFragments.add(new StopCarFragment());
        pageFragments.add(new UpSpeedWayFragment());
        TitledFragmentPagerAdapter adapter = new TitledFragmentPagerAdapter(this, getSupportFragmentManager(), pageFragments);
        viewPager.setAdapter(adapter);
        // A limit of 6 is more than the four neighbours any of the five pages can have, so all
        // pages are created and kept while swiping.
        viewPager.setOffscreenPageLimit(6);
        mTabLayout.setupWithViewPager(viewPager);
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.history_info);
    }

    @Override
    protected Toolbar getToolbar() {
        return mToolbar;
    }
}
