package com.calnelia.dcw.live.adapter;

import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.calnelia.dcw.base.BaseLazyFragment;

import java.util.ArrayList;
import java.util.List;

public class LiveMorePagerAdapter extends FragmentStatePagerAdapter {

    private List<BaseLazyFragment> mFragments = new ArrayList<>();
    private List<String> mTitles;
    private boolean isUnlimited = false;


    public LiveMorePagerAdapter(FragmentManager fm) {
        super(fm);
    }

    public LiveMorePagerAdapter(FragmentManager fm, List<BaseLazyFragment> mFragments) {
        super(fm);
        this.mFragments = mFragments;
    }

    public LiveMorePagerAdapter(FragmentManager fm, List<BaseLazyFragment> mFragments, List<String> mTitles) {
        super(fm);
        this.mFragments = mFragments;
        this.mTitles = mTitles;
    }


    public boolean isUnlimited() {
        return isUnlimited;
    }

    public void setUnlimited(boolean unlimited) {
        isUnlimited = unlimited;
        notifyDataSetChanged();
    }

    /**
     * 重写这个方法，将设置每个Tab的标题
     *
     * @param position
     * @return
     */
    @Override
    public CharSequence getPageTitle(int position) {
        if (mTitles != null && !mTitles.isEmpty()) {
            // Titles use the same modulo as getItem, so unlimited positions cycle over the
            // title list.
            return mTitles.get(position % mTitles.size());
        }
        return null;
    }

    @Override
    public Fragment getItem(int position) {//这个方法用来显示Tab内容
        if (mFragments != null && mFragments.size() > 0) {
            // The modulo lets the Integer.MAX_VALUE positions of unlimited mode cycle over the
            // list. The pager can add one fragment instance only once, so positions past the
            // list's first round get a new fragment of the same class and arguments.
            BaseLazyFragment fragment = mFragments.get(position % mFragments.size());
            if (position < mFragments.size()) {
                return fragment;
            }
            try {
                Fragment copy = fragment.getClass().newInstance();
                copy.setArguments(fragment.getArguments() == null ? null : new Bundle(fragment.getArguments()));
                return copy;
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        } else {
            return new Fragment();
        }
    }


    @Override
    public int getCount() {//这个方法用来显示Tab的数量
        // Unlimited mode reports Integer.MAX_VALUE even for an empty list; getItem then returns a
        // blank Fragment.
        if (isUnlimited()) {
            return Integer.MAX_VALUE;
        }
        if (mFragments == null || mFragments.size() == 0) {
            return 0;
        } else {
            return mFragments.size();
        }
    }


    public void setFragments(ArrayList<BaseLazyFragment> fragments) {
        mFragments = fragments;
        notifyDataSetChanged();
    }

    public List<BaseLazyFragment> getFragments() {
        return mFragments;
    }

    /**
     * 重写这个方法，保持Fragment最新
     *
     * @param object
     * @return
     */
    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE recreates every page on notifyDataSetChanged, so setFragments and
        // setUnlimited show at once.
        return POSITION_NONE;
    }

    @Override
    public Parcelable saveState() {
        // No state is saved, so pages are not restored from saved fragment state.
        return null;
    }
}
