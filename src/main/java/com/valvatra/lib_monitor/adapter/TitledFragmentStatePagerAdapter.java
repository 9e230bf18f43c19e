/*
 * Feeds a ViewPager from a fragment list with a parallel list of titles. The state-saving base
 * class may destroy off-screen fragments and keep only their saved state.
 */
package com.valvatra.lib_monitor.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class TitledFragmentStatePagerAdapter extends FragmentStatePagerAdapter {
    private ArrayList<String> titles;
    private List<Fragment> fragments;

    public TitledFragmentStatePagerAdapter(FragmentManager fm, List<Fragment> fragments, ArrayList<String> titles) {
        super(fm);
        this.titles = titles;
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        if (fragments == null) return null;
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        if (fragments == null) return 0;
        return fragments.size();
    }


    @Override
    public CharSequence getPageTitle(int position) {
        // titles is indexed by the same position as fragments, so it needs at least as many
        // entries as there are fragments.
        return titles.get(position);
    }

    @Override
    public int getItemPosition(Object object) {
        // Returning POSITION_NONE for every page makes notifyDataSetChanged drop and rebuild all
        // pages.
        return POSITION_NONE;
    }

}
