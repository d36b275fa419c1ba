/*
 * Hosts a four-tab strict-selection home screen: a TabLayout over a ViewPager of
 * StrictHomeItemFragment pages, below an AppBarLayout with a search bar that morphs as the bar
 * collapses. initView sets up the tabs first, then the search listeners. Tabs other than the first
 * require a user-info entry stored in Hawk, checked both on tab click and on page swipe, and
 * without it the login screen opens. After the first layout pass, measureSearchViews records
 * positions and sizes. From then on each app bar offset moves and shrinks the search bar using
 * those values and swaps which search container is visible.
 */
package com.calnelia.dcw.view.strict.home_update;

import android.content.Intent;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.orhanobut.hawk.Hawk;
import com.calnelia.dcw.R;
import com.calnelia.dcw.base.BaseNoLazyFragment;
import com.calnelia.dcw.utils.TabFragmentAdapter2;

import java.util.ArrayList;
import java.util.List;

/**
 * 严选_homeNormalFra
 */
public class StrictFragment3 extends BaseNoLazyFragment {
    @BindView(R.id.top_view)
    View topView;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.app_bar_layout)
    AppBarLayout appBarLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.ll_search_top)
    LinearLayout llSearchTop;
    @BindView(R.id.search_title_container)
    FrameLayout searchTitleContainer;
    @BindView(R.id.iv_cart)
    ImageView ivCart;


    @BindView(R.id.search)
    LinearLayout mSearch;
    @BindView(R.id.search_container)
    LinearLayout mSearchContainer;

    private TabFragmentAdapter2 pagerAdapter;
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Its length fixes the tab and page count at four.
     */
    private String[] tabTitles = new String[4];


    /**
     * Set by measureSearchViews after layout and zero until then, which the guards in
     * updateSearchTransform check before dividing.
     */
    private int searchHeight;
    private int searchWidth;

    private int searchContainerHeight;

    /**
     * 1 when the offset is 0, and 0 when the offset magnitude equals searchContainerHeight.
     * Recomputed on every offset change.
     */
    private float scrollProgress = 1.0f;

    private int searchLeft;
    private int titleLeft;

    private int searchContainerTop;

    private int llSearchTopY;
    private int llSearchTopWidth;

    /**
     * Float copies of the widths, for the division in computeScale.
     */
    private float searchWidthF;
    private float llSearchTopWidthF;

    @Override
    protected int setLayoutId() {
        return R.layout.fm_strict_home;
    }

    @Override
    protected boolean isToolBarEnabled() {
        return false;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // The status bar is painted through topView, white with dark icons.
        mImmersionBar.statusBarView(topView)
                .statusBarDarkFont(true, 0.3f)
                .statusBarColor(R.color.white_color)
                .init();
    }

    @Override
    protected void initView() {
        super.initView();
        // Tabs are set up first, while the search measurements wait for layout in any case.
        initTabs();
        initSearchListeners();
    }


    //初始化TabView以及ViewPager
    private void initTabs() {
        tabTitles[0] = "每日精选";
        tabTitles[1] = "活动";
        tabTitles[2] = "生鲜水果";
        tabTitles[3] = "肉类海鲜";
        //初始化Fragment、设置Tab
        for (int i = 0; i < tabTitles.length; i++) {
            //Fragment
            StrictHomeItemFragment pageFragment = new StrictHomeItemFragment();
            fragments.add(pageFragment);
        }
        if (pagerAdapter == null) {
            // Created once, with the fragments list backing all four pages.
            pagerAdapter = new TabFragmentAdapter2(fragments, getChildFragmentManager());
        }
        viewPager.setAdapter(pagerAdapter);
        // This creates the tabs from the adapter, so the custom-view loop below must come after
        // it.
        tabLayout.setupWithViewPager(viewPager);
        // A swipe to a tab other than 0 needs the same login check as a tab click.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (position != 0 && !Hawk.contains("com.calnelia.dcpro.utils.Constants_USerInfo_Key")) {
                    // Jumping back fires this listener again with position 0, which passes the
                    // check.
                    viewPager.setCurrentItem(0);
                    openLogin();
                }
            }
        });
        for (int i = 0; i < fragments.size(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab != null) {
                tab.setCustomView(createTabView(i));
                // The custom view's parent is the tab's own view. Its tag carries the tab index
                // that onTabClick reads.
                View tabView = (View) tab.getCustomView().getParent();
                tabView.setTag(i);
                tabView.setOnClickListener(tabClickListener);
            }
        }
        // Selection toggles the 16/14 sp text size and the highlight bar. createTabView already
        // styles tab 0 as selected, since the pager starts there.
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

    private LinearLayout.LayoutParams searchLayoutParams;

    private void initSearchListeners() {
        // Reused on every offset change instead of allocating new params each time.
        searchLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        //初始化Search相关View的位置
        mSearch.post(() -> {
            measureSearchViews();
        });
        appBarLayout.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout, verticalOffset) -> {
            onAppBarOffsetChanged(appBarLayout, verticalOffset);
        });
    }

    //测量Search相关Views
    private void measureSearchViews() {
        if (mSearch != null && searchTitleContainer != null) {
            searchLeft = mSearch.getLeft();
            titleLeft = searchTitleContainer.getLeft();
        }
        if (mSearchContainer != null) {
            // Top of the search content area inside its container, top padding included.
            searchContainerTop = (mSearchContainer.getTop() + mSearchContainer.getPaddingTop());
        }
        if (llSearchTop != null) {
            llSearchTopY = llSearchTop.getTop();
            llSearchTopWidth = llSearchTop.getMeasuredWidth();
        }
        if (mSearch != null) {
            searchHeight = mSearch.getMeasuredHeight();
            searchWidth = mSearch.getMeasuredWidth();
        }

        llSearchTopWidthF = llSearchTopWidth;
        searchWidthF = searchWidth;
        if (mSearchContainer != null) {
            // Full height of the container around the search bar: the bar height plus both
            // paddings.
            searchContainerHeight = (searchHeight + mSearchContainer.getPaddingTop() + mSearchContainer.getPaddingBottom());
        }
    }

    private void onAppBarOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        Log.e("translation", "verticalOffset :" + verticalOffset);
        Log.e("translation", "mSearchHeight :" + searchHeight);
        // AppBarLayout reports 0 when fully expanded and negative values as it collapses. Within
        // the search bar's height the raw offset drives the transform. Beyond it, the positive
        // searchContainerHeight is passed, which selects the collapsed visibility state below.
        if (Math.abs(verticalOffset) < searchHeight) {
            updateSearchTransform(verticalOffset);
        } else {
            int offset = searchContainerHeight;
            updateSearchTransform(offset);
        }
    }

    //更新Search位置、UI相关
    private void updateSearchTransform(int verticalOffset) {
        // Skips the update when nothing has been measured yet and there is no scroll.
        if (verticalOffset == 0 && searchContainerHeight == 0) {
            return;
        }
        if (searchHeight != 0 && this.mSearch != null) {
            int timesH = -(titleLeft - searchLeft);
            int offsetH = timesH * verticalOffset;
            Log.e("translation", "水平方向？：" + offsetH / searchHeight);
            // Integer math: titleLeft 40, offset -50 and searchHeight 100 give a translationX of
            // 20.
            this.mSearch.setTranslationX(-titleLeft * verticalOffset / searchHeight);
            int timesV = -(llSearchTopY - searchContainerTop);
            int offsetV = timesV * verticalOffset;
            Log.e("translation", "垂直方向？：" + offsetV / searchHeight);
            // With llSearchTopY 10, offset -50 and searchHeight 100, 10 * -50 * 4.8 / 100 gives a
            // translationY of -24.
            this.mSearch.setTranslationY((float) (llSearchTopY * verticalOffset * 4.8 / searchHeight));
        }
        float offset = Math.abs(verticalOffset);
        if (searchWidth != 0) {
            // computeScale shrinks the bar linearly from full width toward llSearchTop's width as
            // the offset magnitude grows to searchHeight.
            int newSearchWidth = (int) (searchWidth * computeScale(llSearchTopWidthF, searchWidthF, offset));
            searchLayoutParams.width = newSearchWidth;
            searchLayoutParams.height = searchHeight;
            searchLayoutParams.gravity = Gravity.CENTER;
            this.mSearch.setLayoutParams(searchLayoutParams);
        }
        // A zero or negative raw offset stays below a positive searchContainerHeight. So only the
        // value passed once the offset magnitude reaches searchHeight enters this branch.
        if (verticalOffset >= searchContainerHeight) {
            // Visibility changes only on a real transition, not on every offset.
            if (llSearchTop.getVisibility() == View.INVISIBLE) {
                llSearchTop.setVisibility(View.VISIBLE);
            }
            if (mSearchContainer.getVisibility() == View.VISIBLE) {
                mSearchContainer.setVisibility(View.GONE);
            }

        } else {
            if (llSearchTop.getVisibility() == View.VISIBLE) {
                llSearchTop.setVisibility(View.INVISIBLE);
            }
            if (mSearchContainer.getVisibility() == View.GONE) {
                mSearchContainer.setVisibility(View.VISIBLE);
            }
        }
        scrollProgress = 1.0f - (offset / (float) searchContainerHeight);
    }

    //计算缩放比
    public float computeScale(float start, float end, float offset) {
        // Example: end (search width) 1000, start (top bar width) 600, searchHeight 100 and offset
        // 50 give 1 - 0.4 * 0.5 = 0.8, a width of 800. At offset 100 the width reaches 600.
        return 1f - (end - start) / end * (offset / (float) searchHeight);
    }

    private View createTabView(int tabIndex) {
        // Inflated without a parent, and TabLayout attaches it through setCustomView.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_tab_strict, null);
        if (view != null) {
            if (view.findViewById(R.id.tv_tab) != null) {
                TextView textView = (TextView) view.findViewById(R.id.tv_tab);
                textView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                View selectView = view.findViewById(R.id.select_view);
                textView.setText(tabTitles[tabIndex]);
                // Tab 0 starts selected, with larger text and the highlight colour. The others get
                // a transparent bar.
                textView.setTextSize(tabIndex == 0 ? 16 : 14);
                selectView.setBackgroundColor(getResources().getColor(tabIndex == 0 ? R.color.color_feee44 : android.R.color.transparent));
            }

        }
        return view;
    }

    private void updateTabStyle(TabLayout.Tab tab, boolean isSelected) {
        View view = tab.getCustomView();
        if (view != null) {
            TextView textView = (TextView) view.findViewById(R.id.tv_tab);
            textView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            View selectView = view.findViewById(R.id.select_view);
            if (textView != null) {
                textView.setTextSize(isSelected ? 16 : 14);
                selectView.setBackgroundColor(getResources().getColor(isSelected ? R.color.color_feee44 : android.R.color.transparent));
            }
        }
    }

    private View.OnClickListener tabClickListener = (view) -> {
        onTabClick(view);
    };

    private void onTabClick(View view) {
        // The tag is the index set in initTabs.
        int tag = (int) view.getTag();
        if (tag != 0) {
            // Without the Hawk user-info entry, login opens and the tab does not change.
            if (!Hawk.contains("com.calnelia.dcpro.utils.Constants_USerInfo_Key")) {
                openLogin();
                return;
            }
        }
        TabLayout.Tab tab = tabLayout.getTabAt(tag);
        if (tab != null) {
            tab.select();
        }
        // Keeps the pager and the tab selection in step.
        viewPager.setCurrentItem(tag);
    }

    private void openLogin() {
        // NEW_TASK is required because navigation() is called without a context, so ARouter starts
        // the activity from its application context.
        ARouter.getInstance()
                .build("/login/LoginActivity")
                .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .withTransition(R.anim.login_enter, R.anim.login_exit)
                .greenChannel()
                .navigation();
    }


}
