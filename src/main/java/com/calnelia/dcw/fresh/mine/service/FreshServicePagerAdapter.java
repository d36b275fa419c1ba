/*
 * Serves pager pages from a list of fragments: getItem returns the entry at the position, and
 * getCount is the list size. The two-argument constructor stores the caller's list itself, not a
 * copy. The one-argument constructor starts with an empty list, so the pager shows no pages.
 */
package com.calnelia.dcw.fresh.mine.service;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class FreshServicePagerAdapter extends FragmentPagerAdapter {
    List<Fragment> fragments = new ArrayList<>();


    public FreshServicePagerAdapter(FragmentManager fm) {
        super(fm);
    }

    public FreshServicePagerAdapter(FragmentManager fm, List<Fragment> fragments) {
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
