/*
 * Registers a page change listener that passes each ViewPager callback unchanged to the given
 * MagicIndicator.
 */
package com.calnelia.dcw.widget.magic_indicator;

import android.support.v4.view.ViewPager;

/**
 * 把ViewPager的页面变化同步到MagicIndicator
 */
public class ViewPagerHelper {

    public static void bind(final MagicIndicator magicIndicator, ViewPager viewPager) {
        // addOnPageChangeListener keeps the pager's other listeners in place. Binding the same
        // pair twice therefore forwards every event twice, and the listener holds the indicator
        // for as long as the pager keeps it.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                magicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                magicIndicator.onPageSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                magicIndicator.onPageScrollStateChanged(state);
            }
        });
    }
}
