/*
 * Serves a given list of fragments as pager pages through FragmentStatePagerAdapter: each position
 * returns the matching list entry, and the list size is the page count.
 */
package com.calnelia.dcw.view.strict.group.goods.reward;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.List;

public class RewardPagerAdapter extends FragmentStatePagerAdapter {
    private List<Fragment> fragments;

    /**
     * The list is kept by reference, so page order is list order.
     */
    public RewardPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    public RewardPagerAdapter(FragmentManager fm) {
        super(fm);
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
