/*
 * Shows two fragment pages in a swipeable ViewPager under a toolbar that holds two radio buttons,
 * and keeps the checked button and the visible page in step both ways. onCreate fills the pager
 * and initToolbar builds the two-button title view. tabClickListener turns a tap into a page
 * change, and onPageSelected turns a swipe back into a checked button. Page 0 pairs with rdb_city
 * and page 1 with rdb_down, so the page order in onCreate and the ids in both handlers must change
 * together.
 */
package com.valvatra.lib_monitor.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RadioButton;

import butterknife.BindView;

import com.valvatra.baselibrary.base.FinalBaseActivity;
import com.valvatra.baselibrary.common.ToolbarHelper;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.valvatra.lib_monitor.R;
import com.valvatra.lib_monitor.R2;
import com.valvatra.lib_monitor.adapter.FragmentListPagerAdapter;
import com.valvatra.lib_monitor.ui.fragment.AddCarsFragment;
import com.valvatra.lib_monitor.ui.fragment.AddTramFragment;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * @description 选择、添加车辆页面
 *
 **/

@Route(path = "/monitor/AddCarsActivity")
public class AddCarsActivity extends FinalBaseActivity implements ViewPager.OnPageChangeListener{
    @BindView(R2.id.common_toolbar)
    Toolbar mToolbar;
    @BindView(R2.id.view_pager)
    ViewPager mViewPager;
    /**
     * Title view returned by ToolbarHelper.inflateChooseToolbarTwo. It is set only in initToolbar,
     * and onPageSelected looks up both radio buttons inside it.
     */
    private View titleView;
    @Override
    public int getLayoutId() {
        return R.layout.activity_dwnmap;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The order of the adds fixes the page indices: AddTramFragment is page 0 and
        // AddCarsFragment is page 1.
        List<Fragment> mFragments = new ArrayList<>();
        mFragments.add(new AddTramFragment());
        mFragments.add(new AddCarsFragment());
        mViewPager.setAdapter(new FragmentListPagerAdapter(getSupportFragmentManager(), mFragments));
        mViewPager.addOnPageChangeListener(this);
    }

    @Override
    protected String getToolbarTitle() {
        return "";
    }

    @Override
    protected Toolbar getToolbar() {
        return mToolbar;
    }

    @Override
    public void initToolbar() {
        if (mToolbar == null) {
            return;
        }
        barController.init(mToolbar,false);
        titleView = ToolbarHelper.inflateChooseToolbarTwo(this,mToolbar,getString(R.string.team_choose),getString(R.string.car_add),tabClickListener);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setHomeAsUpIndicator(R.mipmap.ic_back);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

    }

    View.OnClickListener tabClickListener = (view) -> {
        int id = view.getId();
        if (id == R.id.rdb_city) {
            mViewPager.setCurrentItem(0);

        } else if (id == R.id.rdb_down) {
            mViewPager.setCurrentItem(1);
        }
    };

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int position) {
        // Any position other than 0 checks rdb_down, which only fits while the pager holds exactly
        // two pages.
        if(position == 0){
            ((RadioButton) titleView.findViewById(R.id.rdb_city)).setChecked(true);
        }else {
            ((RadioButton) titleView.findViewById(R.id.rdb_down)).setChecked(true);
        }
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }
}
