package com.calsalin.engilsh.adapter.main;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.List;

/**
 * Pages of the main screen, one fragment per tab, in the order of the list.
 */
public class FragmentPageStateAdapter extends FragmentStatePagerAdapter {

    private List<Fragment> fragments;

    public FragmentPageStateAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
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
}
