/*
 * Supplies a pager with fragments from a list and page titles from either a String array or a
 * String list, whichever constructor supplied them. The title source sets the page count, and
 * getItem indexes the fragment list by the same position, so the fragment list needs at least as
 * many entries as there are titles.
 */
package com.calnelia.dcw.utils;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

    public class TabFragmentAdapter extends FragmentPagerAdapter {
        private List<Fragment> fragments;
        /**
         * Set only by the array constructor; when non-null it is preferred over mTitles.
         */
        private String [] titles;
        private Context context;
        /**
         * Set only by the list constructor and read only when titles is null, so a null list
         * passed there makes getCount throw NullPointerException.
         */
        private List<String> mTitles;

        public TabFragmentAdapter(List<Fragment> fragments, String[] titles, FragmentManager fm, Context context) {
            super(fm);
            this.context = context;
            this.fragments = fragments;
            this.titles = titles;
        }

    public TabFragmentAdapter(List<Fragment> fragments, List<String> titles, FragmentManager fm, Context context) {
        super(fm);
        this.context = context;
        this.fragments = fragments;
        this.mTitles = titles;
    }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Pages are told apart by their fragment, so a rebuilt list gets its new fragments.
            return fragments.get(position).hashCode();
        }

        @Override
        public int getCount() {
            return titles==null? mTitles.size():titles.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles==null? mTitles.get(position):titles[position];
        }
    }
