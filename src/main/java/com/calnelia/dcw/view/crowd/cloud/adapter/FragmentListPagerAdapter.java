/*
 * Supplies a ViewPager with fragments and optional titles through FragmentStatePagerAdapter, with
 * an optional endless carousel mode. In loop mode getCount reports Integer.MAX_VALUE and getItem
 * wraps the position over the list. Both setters call notifyDataSetChanged, and getItemPosition
 * answers POSITION_NONE so every page is rebuilt after such a change.
 */
package com.calnelia.dcw.view.crowd.cloud.adapter;

import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class FragmentListPagerAdapter extends FragmentStatePagerAdapter {
    private boolean infiniteLoop = false;
    private List<Fragment> fragments;
    private List<String> titles;

    public FragmentListPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    public FragmentListPagerAdapter(FragmentManager fm, List<Fragment> fragmentList, List<String> titles) {
        super(fm);
        this.titles = titles;
        this.fragments = fragmentList;
    }

    @Override
    public Parcelable saveState() {
        // Returning null gives the pager no saved adapter state to restore later.
        return null;
    }


    public boolean isInfiniteLoop() {
        return infiniteLoop;
    }

    public void setInfiniteLoop(boolean infinite) {
        this.infiniteLoop = infinite;
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        // Example: with three fragments, position 7 maps to 7 % 3 = 1; a null or empty list yields
        // a new blank Fragment instead.
        return (fragments != null && fragments.size() > 0)
                ? fragments.get(position % fragments.size()) : new Fragment();
    }

    @Override
    public int getCount() {
        if (isInfiniteLoop()) {
            // 如果是无限轮播模式
            return Integer.MAX_VALUE;
        } else {
            // 如果是正常模式
            return fragments == null || fragments.size() == 0 ? 0 : fragments.size();
        }
    }

    public void setFragments(ArrayList<Fragment> fragments) {
        this.fragments = fragments;
        notifyDataSetChanged();
    }

    public List<Fragment> getFragments() {
        return this.fragments;
    }

    public CharSequence getPageTitle(int position) {
        // Titles are read by the raw position, without the wrapping getItem applies; with no title
        // list the pager gets null.
        if (titles != null)
            return titles.get(position);
        return null;
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

}
