/*
 * Supplies a view pager with fragments and tab titles kept in two parallel lists, filled in order
 * by addFragment so that position i maps to the ith fragment and the ith title.
 */
package com.daltarel.watches.plockaupp;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

class MainPagerAdapter extends FragmentPagerAdapter {

    private final List<Fragment> fragments = new ArrayList<>();
    private final List<String> titles = new ArrayList<>();
    final MainActivity activity;

    public MainPagerAdapter(MainActivity ma, FragmentManager fm){
        super(fm);
        activity = ma;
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
     * Appends to both lists together so a position indexes a matching fragment and title.
     */
    public void addFragment(Fragment fragment, String title){
        fragments.add(fragment);
        titles.add(title);
    }

    @Override
    public CharSequence getPageTitle(int i) {
        return titles.get(i);
    }
}
