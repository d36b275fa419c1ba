package com.calnelia.dcw.utils;

import android.support.v4.view.ViewPager;

/**
 * Fragment刷新
 */

public interface ViewPagerSelectListener {
    /**
     * 滑动监听
     */
    void pagerSelect(ViewPager viewPager, int currentPosition);

}
