/*
 * Hosts child pages in a ViewPager created in code rather than from a layout. selectPage lets
 * other code switch the visible page. It only works after onCreateView has run, since viewPager is
 * null before then.
 */
package com.calnelia.dcw.view.main;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * 首页容器: 子页面放在 ViewPager 中, 子页面通过 selectPage 切换到指定页
 */
public class NewMainFragment extends Fragment {
    private ViewPager viewPager;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        viewPager = new ViewPager(inflater.getContext());
        // A pager of fragments needs a container id to attach its pages to, and a view built in
        // code has none until one is generated here.
        viewPager.setId(View.generateViewId());
        return viewPager;
    }

    public void selectPage(int position) {
        viewPager.setCurrentItem(position);
    }
}
