/*
 * Returns fragments from the caller's list by position. The list is kept by reference, not copied,
 * so later changes to it change the pages, and a null list gives zero pages.
 */
package com.calnelia.dcw.utils;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pager over a fixed fragment list, without page titles.
 */
public class TabFragmentAdapter2 extends FragmentPagerAdapter {
    private List<Fragment> fragments;

    public TabFragmentAdapter2(List<Fragment> fragments, FragmentManager fm) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments == null ? 0 : fragments.size();
    }
}
