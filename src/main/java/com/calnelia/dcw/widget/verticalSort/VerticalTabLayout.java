/*
 * Builds a vertical, scrollable column of TabItem views from a TabAdapter and keeps the selected
 * tab in step with a ViewPager. setupWithViewPager moves the page-change listener and the adapter
 * observer from any previous pager to the new one. It takes the pager's adapter as the tab source
 * when that adapter implements TabAdapter and none was set. Page changes, tab clicks and
 * repopulation all end in setTabSelected, which stores the position, updates each tab's checked
 * state and, in a posted task, scrolls the chosen tab into view.
 */
package com.calnelia.dcw.widget.verticalSort;

import android.content.Context;
import android.database.DataSetObserver;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.calnelia.dcw.widget.verticalSort.adapter.TabAdapter;
import com.calnelia.dcw.widget.verticalSort.widget.TabItem;

/**
 * 竖向排列的tab栏：tab由TabAdapter提供，与ViewPager联动（点击tab切页，翻页时选中对应tab并滚动到可见）
 */
public class VerticalTabLayout extends ScrollView {
    /**
     * Single child of the ScrollView holding the tabs in adapter order, so child index equals tab
     * position.
     */
    private final LinearLayout tabStrip;
    private TabAdapter tabAdapter;
    private ViewPager viewPager;
    private PagerAdapter pagerAdapter;
    /**
     * Last selected index, kept across repopulation and clamped to the new tab count.
     */
    private int selectedPosition;

    /**
     * Rebuilds the tabs whenever the pager's adapter reports a data change.
     */
    private final DataSetObserver pagerObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            populateTabs();
        }
    };

    private final ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            setTabSelected(position);
        }
    };

    public VerticalTabLayout(Context context) {
        this(context, null);
    }

    public VerticalTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Stretches the strip to the view's height when the tabs are shorter than the view.
        setFillViewport(true);
        setVerticalScrollBarEnabled(false);
        tabStrip = new LinearLayout(context);
        tabStrip.setOrientation(LinearLayout.VERTICAL);
        addView(tabStrip, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public void setTabAdapter(TabAdapter adapter) {
        tabAdapter = adapter;
        populateTabs();
    }

    public void setupWithViewPager(ViewPager pager) {
        // Detaches from the old pager and adapter first, so a replaced pager no longer drives the
        // selection or the rebuilds.
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(pageChangeListener);
        }
        if (pagerAdapter != null) {
            pagerAdapter.unregisterDataSetObserver(pagerObserver);
        }
        viewPager = pager;
        pagerAdapter = pager == null ? null : pager.getAdapter();
        if (pager == null) {
            return;
        }
        pager.addOnPageChangeListener(pageChangeListener);
        if (pagerAdapter != null) {
            pagerAdapter.registerDataSetObserver(pagerObserver);
        }
        // An adapter set through setTabAdapter wins; the pager's adapter is only a fallback.
        if (tabAdapter == null && pagerAdapter instanceof TabAdapter) {
            tabAdapter = (TabAdapter) pagerAdapter;
        }
        populateTabs();
        // Syncs to the pager's current page, replacing the clamped selection that populateTabs
        // just applied.
        setTabSelected(pager.getCurrentItem());
    }

    private void populateTabs() {
        tabStrip.removeAllViews();
        if (tabAdapter == null) {
            return;
        }
        for (int i = 0; i < tabAdapter.getCount(); i++) {
            final int position = i;
            TabItem tab = new TabItem(getContext());
            tab.setData(tabAdapter.getTabData(i));
            // Each listener captures its own position. The click moves the pager, whose page
            // listener selects the tab when the page changes, and the direct call still selects
            // the tab when there is no pager.
            tab.setOnClickListener(v -> {
                if (viewPager != null) {
                    viewPager.setCurrentItem(position);
                }
                setTabSelected(position);
            });
            tabStrip.addView(tab, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        // Keeps the previous selection if it is still valid, else moves to the last tab, e.g.
        // selection 5 with 3 tabs gives 2. With no tabs it selects 0, which matches nothing.
        setTabSelected(Math.min(selectedPosition, Math.max(0, tabStrip.getChildCount() - 1)));
    }

    public void setTabSelected(int position) {
        selectedPosition = position;
        for (int i = 0; i < tabStrip.getChildCount(); i++) {
            ((TabItem) tabStrip.getChildAt(i)).setChecked(i == position);
        }
        // An out-of-range position only unchecks every tab and skips scrolling.
        if (position >= 0 && position < tabStrip.getChildCount()) {
            final TabItem tab = (TabItem) tabStrip.getChildAt(position);
            // Posted, so the tab's top and bottom are read later, after newly added tabs have had
            // a chance to be laid out.
            post(() -> {
                // 选中的tab不在可见范围时滚动到可见
                int top = tab.getTop();
                int bottom = tab.getBottom();
                if (top < getScrollY()) {
                    smoothScrollTo(0, top);
                } else if (bottom > getScrollY() + getHeight()) {
                    // E.g. scrollY 0, height 300, tab bottom 360: scrolls to 60, so the tab's
                    // bottom lines up with the view's bottom.
                    smoothScrollTo(0, bottom - getHeight());
                }
            });
        }
    }

    public int getSelectedTabPosition() {
        return selectedPosition;
    }
}
