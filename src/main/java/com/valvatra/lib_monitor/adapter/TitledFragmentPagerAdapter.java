/*
 * Feeds a ViewPager from a list of fragments. Each page is titled with a string resource looked up
 * by position in a fixed five-entry array and resolved through the stored Context.
 */
package com.valvatra.lib_monitor.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.valvatra.lib_monitor.R;

import java.util.List;

public class TitledFragmentPagerAdapter extends FragmentPagerAdapter {
    private List<Fragment> fragments;
    private Context context;

    public TitledFragmentPagerAdapter(Context context, FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.context = context;
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    /**
     * Titles match pages by index only, so the fragments must be in this order. A sixth page would
     * make getPageTitle throw ArrayIndexOutOfBoundsException.
     */
    private int[] titleResIds = new int[]{
            R.string.history_map,
            R.string.history_all_date,
            R.string.history_alarm,
            R.string.history_stop_car,
            R.string.history_over_speed};
    @Override
    public CharSequence getPageTitle(int position) {
        return context.getString(titleResIds[position]);
    }

}
