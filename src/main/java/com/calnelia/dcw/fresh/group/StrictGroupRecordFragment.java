/*
 * Sets up four tabs over a ViewPager, one MySpellGroupChildFragment per group status, with the
 * status string passed in each child's arguments under statusKey. Titles come from string
 * resources, and each tab gets a custom view. A selection listener frames the selected title with
 * slashes and swaps the text color. The titles, statuses and child fragments line up by index 0 to
 * 3.
 */
package com.calnelia.dcw.fresh.group;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.calnelia.dcw.R;
import com.calnelia.dcw.base.BaseNoLazyFragment;
import com.calnelia.dcw.utils.TabFragmentAdapter2;
import com.calnelia.dcw.view.strict.group.goods.record.MySpellGroupChildFragment;
import com.calnelia.dcw.widget.ScollTabLayout;

import java.util.ArrayList;
import java.util.List;

public class StrictGroupRecordFragment extends BaseNoLazyFragment {
    @BindView(R.id.tab_layout)
    ScollTabLayout tabLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;

    /**
     * Filled in initTabs; index i titles the tab whose child fragment received groupStatuses[i].
     */
    private String[] tabTitles = new String[4];
    private TabFragmentAdapter2 pagerAdapter;

    /**
     * Cleared and refilled on each initTabs call. It is the same list handed to the pager adapter.
     */
    private List<Fragment> fragments = new ArrayList<>();
    //"": 全部，GROUPING：待成团，GROUP_SUCCESS：成团成功，GROUP_FAIL：拼团失败
    private String[] groupStatuses = new String[]{"", "GROUPING", "GROUP_SUCCESS", "GROUP_FAIL"};

    @Override
    protected boolean isImmersionBarEnabled() {
        return false;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fm_my_spell_group;
    }

    @Override
    protected boolean isToolBarEnabled() {
        return false;
    }

    @Override
    protected void initView() {
        super.initView();
        initTabs();
    }

    private void initTabs() {
        tabTitles[0] = getString(R.string.group_all);
        tabTitles[1] = getString(R.string.pending_group_txt);
        tabTitles[2] = getString(R.string.group_success);
        tabTitles[3] = getString(R.string.group_fail);

        // Clearing first keeps a second call from adding a second set of fragments and tabs. Any
        // exception here is swallowed.
        try {
            if (fragments != null) fragments.clear();
            if (tabLayout != null) tabLayout.removeAllTabs();
        } catch (Exception e) {
        }

        for (int i = 0; i < tabTitles.length; i++) {
            MySpellGroupChildFragment fragment = new MySpellGroupChildFragment();
            Bundle bundle = new Bundle();
            // The empty status goes to the first tab, and the other three carry their status
            // codes.
            bundle.putString(MySpellGroupChildFragment.statusKey, groupStatuses[i]);
            fragment.setArguments(bundle);
            fragments.add(fragment);
        }

        // The adapter is created only once. It keeps this same fragments list, so refilling the
        // list changes what it pages.
        if (pagerAdapter == null)
            pagerAdapter = new TabFragmentAdapter2(fragments, getChildFragmentManager());

        viewPager.setAdapter(pagerAdapter);

        // This creates the tabs from the pager adapter, so getTabAt below only finds tabs after
        // this call.
        tabLayout.setupWithViewPager(viewPager);

        if (tabTitles != null && tabTitles.length > 0) {
            for (int i = 0; i < tabTitles.length; i++) {
                if (i < tabTitles.length) {
                    // Tab 0 gets the framed title because it starts selected. The listener is
                    // added afterwards, so it does not run for that first selection.
                    tabLayout.getTabAt(i).setCustomView(createTabView(i));
                }
            }
        }

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                updateTabStyle(tab, true);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                updateTabStyle(tab, false);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    /**
     * Does nothing if the view has not been bound yet.
     */
    public void selectFirstTab() {
        if (viewPager != null) {
            viewPager.setCurrentItem(0);
        }
    }


    private View createTabView(int position) {
        View tabView = LayoutInflater.from(mActivity).inflate(R.layout.item_tab_spell2, null);

        if (tabView != null && tabView.findViewById(R.id.tv_tab) != null) {
            TextView tv = (TextView) tabView.findViewById(R.id.tv_tab);
            // A title "X" on tab 0 becomes "/ X /", the same text that updateTabStyle sets for a
            // selected tab.
            tv.setText(position == 0 ? String.format("/ %s /", tabTitles[position]) : tabTitles[position]);
        }
        return tabView;
    }

    /**
     * A selected tab shows "/ title /" in color_fb575b, and an unselected one shows the plain
     * title in color_363636. Tabs without a custom view or tv_tab are left alone.
     */
    private void updateTabStyle(TabLayout.Tab tab, boolean isSelected) {
        View tabView = tab.getCustomView();
        if (tabView != null) {
            TextView textView = tabView.findViewById(R.id.tv_tab);
            if (textView != null) {
                textView.setText(isSelected ? String.format("/ %s /", tabTitles[tab.getPosition()]) : tabTitles[tab.getPosition()]);
                textView.setTextColor(getResources().getColor(isSelected ? R.color.color_fb575b : R.color.color_363636));
            }
        }
    }

}
