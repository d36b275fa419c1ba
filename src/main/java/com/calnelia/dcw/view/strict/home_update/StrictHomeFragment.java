/*
 * Hosts a tab bar over a ViewPager of eleven StrictHomeItemFragment pages, with custom tab views
 * that enlarge the text and colour an underline for the selected tab, plus a sort popup listing
 * the same titles in a grid for jumping to a page. initView calls initTabs, which needs tabLayout
 * and viewPager already bound. Tab clicks, popup picks and swipes all end in the pager's current
 * item, and tab styling follows through the TabLayout selection listener.
 */
package com.calnelia.dcw.view.strict.home_update;

import android.graphics.drawable.ColorDrawable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.calnelia.dcw.R;
import com.calnelia.dcw.base.BaseNoLazyFragment;
import com.calnelia.dcw.utils.TabFragmentAdapter2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class StrictHomeFragment extends BaseNoLazyFragment {

    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.ll_search_top)
    LinearLayout llSearchTop;
    @BindView(R.id.search_title_container)
    FrameLayout searchTitleContainer;
    @BindView(R.id.top_view)
    View topView;
    @BindView(R.id.iv_sort)
    ImageView ivSort;
    @BindView(R.id.iv_cart)
    ImageView ivCart;
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Its length of eleven sets how many pages, tabs and popup entries are created.
     */
    private String[] tabTitles = new String[11];
    private TabFragmentAdapter2 pagerAdapter;


    /**
     * Shared by every tab container; the position comes from the Integer tag set in initTabs.
     */
    private View.OnClickListener tabClickListener = view -> onTabClick(view);
    private PopupWindow sortPopup;
    /**
     * Four columns, so the eleven titles fill rows of 4, 4 and 3.
     */
    private int sortSpanCount = 4;
    private int selectedSort = 0;

    @Override
    protected int setLayoutId() {
        return R.layout.fm_strict_home2;
    }

    @Override
    protected boolean isToolBarEnabled() {
        return false;
    }


    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.statusBarView(topView)
                .statusBarDarkFont(true, 0.3f)
                .statusBarColor(R.color.white_color)
                .init();
    }

    @Override
    protected void initView() {
        super.initView();
        initTabs();
    }

    private void initTabs() {
        tabTitles[0] = "每日精选";
        tabTitles[1] = "活动";
        tabTitles[2] = "生鲜水果";
        tabTitles[3] = "肉类海鲜";
        tabTitles[4] = "休闲零食";

        tabTitles[5] = "休闲零食";
        tabTitles[6] = "休闲零食";
        tabTitles[7] = "休闲零食";
        tabTitles[8] = "休闲零食";
        tabTitles[9] = "休闲零食";
        tabTitles[10] = "休闲零食";


        // One fresh page per title, appended to fragments; the tab loop below takes its count from
        // this list.
        for (int i = 0; i < tabTitles.length; i++) {
            StrictHomeItemFragment homeItemFragment = new StrictHomeItemFragment();
            fragments.add(homeItemFragment);
        }

        if (pagerAdapter == null) {
            pagerAdapter = new TabFragmentAdapter2(fragments, getChildFragmentManager());
        }
        viewPager.setAdapter(pagerAdapter);
        // setupWithViewPager rebuilds the tabs from the adapter and keeps tab selection in step
        // with page changes, so custom views must be set after this call.
        tabLayout.setupWithViewPager(viewPager);
        for (int i = 0; i < fragments.size(); i++) {
            TabLayout.Tab tabAt = tabLayout.getTabAt(i);
            if (tabAt != null) {
                tabAt.setCustomView(createTabView(i));
                View parent = (View) tabAt.getCustomView().getParent();
                parent.setTag(i);
                parent.setOnClickListener(tabClickListener);
            }
        }
        // Adding this listener fires no callback for the tab already selected, which is why
        // createTabView styles position 0 as selected itself.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                updateTabState(tab, true);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                updateTabState(tab, false);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * Inflated with a null root, so tv_tab gets WRAP_CONTENT params set in code. Position 0 starts
     * at 16sp with the color_feee44 underline and the rest at 14sp with a transparent one, the
     * same two states updateTabState switches between.
     */
    private View createTabView(int position) {
        View v = LayoutInflater.from(getActivity()).inflate(R.layout.item_tab_strict, null);
        // If the layout lacks tv_tab the view is returned without text or styling.
        if (v == null || v.findViewById(R.id.tv_tab) == null) {
            return v;
        }
        TextView tvTab = (TextView) v.findViewById(R.id.tv_tab);
        tvTab.setLayoutParams(new LinearLayout.LayoutParams(-2, -2));
        View select = v.findViewById(R.id.select_view);
        tvTab.setText(tabTitles[position]);
        tvTab.setTextSize(position == 0 ? 16 : 14);
        select.setBackgroundColor(getResources().getColor(position == 0 ? R.color.color_feee44 : android.R.color.transparent));
        return v;
    }

    /**
     * Applies the selected or unselected look: 16sp or 14sp text, underline colour color_feee44 or
     * transparent, and an alpha animation to 1 or 0 on the underline.
     */
    private void updateTabState(TabLayout.Tab tab, boolean selected) {
        View customView = tab.getCustomView();
        if (customView == null) {
            return;
        }
        TextView tvTab = (TextView) customView.findViewById(R.id.tv_tab);
        tvTab.setLayoutParams(new LinearLayout.LayoutParams(-2, -2));
        View select = customView.findViewById(R.id.select_view);
        if (tvTab != null) {
            tvTab.setTextSize(selected ? 16 : 14);
        }
        if (select != null) {
            int minus = select.getMeasuredWidth() / 2;

            select.setBackgroundColor(getResources().getColor(selected ? R.color.color_feee44 : android.R.color.transparent));
            if (select.getTag() == null) {
                select.setTag(true);
            }

            if (selected) {
                select.animate().alpha(1f);
            } else {
                select.animate().alpha(0f);
            }
        }
    }

    private void onTabClick(View v) {
        // The cast unboxes the Integer tag set in initTabs, so only tab containers given that tag
        // may use this listener.
        int position = (int) v.getTag();
        TabLayout.Tab tabAt = tabLayout.getTabAt(position);
        if (tabAt != null) {
            tabAt.select();
        }
        viewPager.setCurrentItem(position, true);
    }

    @OnClick({R.id.iv_cart, R.id.iv_sort})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_cart:
                break;
            case R.id.iv_sort:
                showSortPopup(view);
                break;
        }
    }

    /**
     * Builds a new popup on each tap: a four-column grid of all tab titles with the current page
     * pre-selected, focusable and dismissed by outside touches, full width and shown below the
     * anchor shifted 10 px right.
     */
    private void showSortPopup(View view) {
        View popupView = LayoutInflater.from(getActivity()).inflate(R.layout.item_recycler_view, null);
        RecyclerView recyclerView = (RecyclerView) popupView.findViewById(R.id.recycler_view);
        StrictSortAdapter adapter = new StrictSortAdapter();
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), sortSpanCount));
        adapter.addData(Arrays.asList(tabTitles));
        selectedSort = viewPager.getCurrentItem();
        adapter.setSelectedPosition(selectedSort);
        recyclerView.setAdapter(adapter);
        // The lambda captures this adapter so onSortItemClick can compare against its own
        // selection.
        adapter.setOnItemClickListener((baseAdapter, itemView, position) -> onSortItemClick(adapter, baseAdapter, itemView, position));
        sortPopup = new PopupWindow(popupView);
        sortPopup.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.white)));
        sortPopup.setOutsideTouchable(true);
        sortPopup.setFocusable(true);
        sortPopup.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        sortPopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        sortPopup.showAsDropDown(view, 10, 0);
    }

    /**
     * Tapping the already-selected title returns early and leaves the popup open. Otherwise, for
     * example on page 2 picking index 5, selectedSort becomes 5, the grid highlight moves, the
     * pager scrolls to page 5, which also selects tab 5 through the pager link, and the popup
     * closes.
     */
    private void onSortItemClick(StrictSortAdapter adapter, BaseQuickAdapter baseAdapter, View itemView, int position) {
        if (adapter.getSelectedPosition() == position) {
            return;
        }
        selectedSort = position;
        adapter.setSelectedPosition(selectedSort);
        viewPager.setCurrentItem(position, true);
        if (sortPopup != null) {
            sortPopup.dismiss();
        }

    }
}
