/*
 * Hosts three car-picking pages, ChooseCarFragment, SearchCarFragment and HistoryCarFragment, in a
 * ViewPager under a custom toolbar with three radio tabs. Tabs and pages stay in step both ways:
 * tabClickListener moves the pager, and onPageSelected checks the tab for the new page.
 * initToolbar replaces the base toolbar setup and keeps the inflated bar in searchBarView, which
 * onPageSelected relies on.
 */
package com.valvatra.lib_log.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RadioButton;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.valvatra.baselibrary.base.FinalBaseActivity;
import com.valvatra.baselibrary.common.ToolbarHelper;
import com.valvatra.lib_log.R;
import com.valvatra.lib_log.R2;
import com.valvatra.lib_log.adapter.FragmentListPagerAdapter;
import com.valvatra.lib_log.fragment.ChooseCarFragment;
import com.valvatra.lib_log.fragment.HistoryCarFragment;
import com.valvatra.lib_log.fragment.SearchCarFragment;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/log/ChooseCarActivity")
public class ChooseCarActivity extends FinalBaseActivity implements ViewPager.OnPageChangeListener {
    @BindView(R2.id.common_toolbar)
    Toolbar mToolbar;
    @BindView(R2.id.view_pager)
    ViewPager mViewPager;
    /**
     * Set only in initToolbar, from the toolbar inflation; it holds the radio buttons rdb_city,
     * rdb_down and rdb_history.
     */
    private View searchBarView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_dwnmap;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        List<Fragment> fragmentList = new ArrayList<>();
        // Page order 0, 1, 2 must match the tab ids used in tabClickListener and onPageSelected.
        fragmentList.add(new ChooseCarFragment());
        fragmentList.add(new SearchCarFragment());
        fragmentList.add(new HistoryCarFragment());
        FragmentListPagerAdapter pagerAdapter = new FragmentListPagerAdapter(getSupportFragmentManager(), fragmentList);
        mViewPager.setAdapter(pagerAdapter);
        // A limit of 3 covers both of the other pages, so no page is destroyed while swiping.
        mViewPager.setOffscreenPageLimit(3);
        mViewPager.addOnPageChangeListener(this);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        if (position == 0) {
            ((RadioButton) searchBarView.findViewById(R.id.rdb_city)).setChecked(true);
        } else if (position == 1) {
            ((RadioButton) searchBarView.findViewById(R.id.rdb_down)).setChecked(true);
        } else if (position == 2) {
            ((RadioButton) searchBarView.findViewById(R.id.rdb_history)).setChecked(true);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    protected Toolbar getToolbar() {
        return mToolbar;
    }


    @Override
    public void initToolbar() {
        // When no toolbar is bound, nothing is set up and searchBarView stays null.
        if (mToolbar == null) {
            return;
        }
        barController.init(mToolbar, false);
        // The custom bar receives the title, the search hint and the history label, and sends tab
        // clicks to tabClickListener.
        searchBarView = ToolbarHelper.inflateChooseToolbarThree(this, mToolbar, getString(R.string.car_choose), getString(R.string.hint_search_car), getString(R.string.common_history_record), tabClickListener);
        setSupportActionBar(mToolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setHomeAsUpIndicator(R.mipmap.ic_back);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }


    /**
     * This is an instance field, so it is assigned at construction and already exists when
     * initToolbar passes it on.
     */
    View.OnClickListener tabClickListener = v -> {
        int id = v.getId();
        if (id == R.id.rdb_city) {
            mViewPager.setCurrentItem(0);
        } else if (id == R.id.rdb_down) {
            mViewPager.setCurrentItem(1);
        } else if (id == R.id.rdb_history) {
            mViewPager.setCurrentItem(2);
        }
    };


    @Override
    protected String getToolbarTitle() {
        // Empty because the inflated toolbar shows its own title text.
        return "";
    }
}
