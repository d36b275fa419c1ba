/*
 * Holds one CommonNavigator as its only child, filling this view, and relays the three ViewPager
 * callbacks to it. While no navigator is set, the callbacks are ignored.
 */
package com.calnelia.dcw.widget.magic_indicator;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.calnelia.dcw.widget.magic_indicator.buildins.commonnavigator.CommonNavigator;

/**
 * 指示器容器，承载一个导航器并把ViewPager的滚动事件转给它
 */
public class MagicIndicator extends FrameLayout {
    private CommonNavigator mNavigator;

    public MagicIndicator(Context context) {
        super(context);
    }

    public MagicIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (mNavigator != null) {
            mNavigator.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    public void onPageSelected(int position) {
        if (mNavigator != null) {
            mNavigator.onPageSelected(position);
        }
    }

    public void onPageScrollStateChanged(int state) {
        if (mNavigator != null) {
            mNavigator.onPageScrollStateChanged(state);
        }
    }

    public CommonNavigator getNavigator() {
        return mNavigator;
    }

    public void setNavigator(CommonNavigator navigator) {
        // Setting the same instance again returns early, so the navigator is not removed and
        // re-added.
        if (mNavigator == navigator) {
            return;
        }
        // Removes every child, including any added outside this method. Passing null leaves the
        // container empty.
        removeAllViews();
        mNavigator = navigator;
        if (mNavigator != null) {
            addView(mNavigator, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }
}
