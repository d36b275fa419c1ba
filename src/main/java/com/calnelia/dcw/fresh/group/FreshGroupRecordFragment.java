/*
 * Shows a record screen with four tabs over a ViewPager, where each page is a
 * FreshSpellGroupChildFragment given one entry of statuses as its STATUS_KEY argument. initView
 * calls setupTabs, which fills titles from string resources, rebuilds the fragment list, attaches
 * the adapter and the tab layout, and then replaces each tab with a custom view. A tab listener
 * restyles the text and colour of the tabs as the selection changes. selectFirstPage lets a holder
 * jump back to the first page.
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
import com.calnelia.dcw.widget.ScollTabLayout;

import java.util.ArrayList;
import java.util.List;

public class FreshGroupRecordFragment extends BaseNoLazyFragment {
    @BindView(R.id.tab_layout)
    ScollTabLayout tabLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    /**
     * Indexed in step with statuses and the pager pages; its length of 4 drives both loops in
     * setupTabs.
     */
    private String[] titles = new String[4];
    private TabFragmentAdapter2 adapter;
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Entry i is passed as the status argument of page i, so its order must match titles.
     */
    private String[] statuses = {"", "GROUPING", "GROUP_SUCCESS", "GROUP_FAIL"};

    @Override
    protected int setLayoutId() {
        return R.layout.fm_my_spell_group;
    }


    @Override
    protected void initView() {
        super.initView();
        setupTabs();
    }

    private void setupTabs() {
        titles[0] = getString(R.string.group_all);
        titles[1] = getString(R.string.pending_group_txt);
        titles[2] = getString(R.string.group_success);
        titles[3] = getString(R.string.group_fail);

        // Clearing the list and the old tabs first keeps a repeat call from appending a second set
        // of four pages; any exception here is ignored.
        try {
            if (fragments != null) {
                fragments.clear();
            }
            if (tabLayout != null) {
                tabLayout.removeAllTabs();
            }
        } catch (Exception e) {
        }

        for (int i = 0; i < titles.length; i++) {
            FreshSpellGroupChildFragment fragment = new FreshSpellGroupChildFragment();
            Bundle bundle = new Bundle();
            bundle.putString(FreshSpellGroupChildFragment.STATUS_KEY, statuses[i]);
            fragment.setArguments(bundle);
            fragments.add(fragment);
        }
        // The adapter is created only once and keeps the same list object, which was cleared and
        // refilled above.
        if (adapter == null) {
            adapter = new TabFragmentAdapter2(fragments, getChildFragmentManager());//创建适配器
        }
        viewPager.setAdapter(adapter);
        // setupWithViewPager creates one tab per adapter page, so getTabAt(i) below exists for
        // each of the four titles.
        tabLayout.setupWithViewPager(viewPager);
        if (titles != null && titles.length > 0) {
            for (int i = 0; i < titles.length; i++) {
                if (i < titles.length) {
                    // Tab 0 starts selected, so its custom view is built in the slashed form that
                    // updateTabStyle uses for a selected tab.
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

    public void selectFirstPage() {
        if (viewPager != null) {
            viewPager.setCurrentItem(0);
        }
    }

    private View createTabView(int position) {
        // Inflated without a parent; the text is titles[position], framed as "/ X /" only for
        // position 0.
        View view = LayoutInflater.from(mActivity).inflate(R.layout.item_tab_spell2, null);
        if (view != null) {
            if (view.findViewById(R.id.tv_tab) != null) {
                ((TextView) view.findViewById(R.id.tv_tab)).setText(
                        position == 0 ? String.format("/ %s /", titles[position]) : titles[position]);

            }
        }
        return view;
    }

    /**
     * Selected tabs show "/ title /" in color_fb575b and unselected tabs show the bare title in
     * color_363636; tabs without a custom view or a tv_tab are left unchanged.
     */
    private void updateTabStyle(TabLayout.Tab tab, boolean selected) {
        View customView = tab.getCustomView();
        if (customView != null) {
            TextView tvTab = customView.findViewById(R.id.tv_tab);
            if (tvTab != null) {
                String name;
                if (selected) {
                    int position = tab.getPosition();
                    String title = titles[tab.getPosition()];
                    name = String.format("/ %s /", title);
                } else {
                    name = titles[tab.getPosition()];
                }
                tvTab.setText(name);
                tvTab.setTextColor(getResources().getColor(selected ?
                        R.color.color_fb575b : R.color.color_363636));
            }

        }
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return false;
    }

    @Override
    protected boolean isToolBarEnabled() {
        return false;
    }

}
