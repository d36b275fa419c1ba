/*
 * Runs a full-screen, five-page swipeable guide. initView binds the views, builds one
 * GuideAnimFragment per page with its index in the "value" argument, and then attaches the adapter
 * and page indicator to the pager. The fragments and adapter must exist before setupViewPager
 * hands the adapter to the pager. The indicator is hidden on the last page, which is the page
 * where GuideAnimFragment shows its finishing button.
 */
package com.calnelia.dcw.view.core;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.WindowManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.calnelia.dcw.R;
import com.calnelia.dcw.base.BaseActivity;
import com.calnelia.dcw.widget.PageIndicator;
import com.calnelia.dcw.widget.TabFragmentAdapter3;

import java.util.ArrayList;
import java.util.List;

/**
 * 首次安装引导
 */
@Route(path = "/core/GuideActivity2")
public class GuideActivity2 extends BaseActivity {

    @BindView(R.id.pager)
    ViewPager mViewPager;

    @BindView(R.id.indicator)
    PageIndicator mIndicator;

    private TabFragmentAdapter3 pagerAdapter;

    /**
     * Filled once by setupFragments; its size sets the offscreen limit and marks the last page.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private int pageCount = 5;

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    protected boolean isToolBarEnabled() {
        return false;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.ac_guide2;
    }

    @Override
    protected void initView() {
        super.initView();
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Fills mViewPager and mIndicator through GuideActivity2_ViewBinding; both must be bound
        // before setupViewPager uses them.
        ButterKnife.bind(this);
        setupFragments();
        setupViewPager();
    }

    @Override
    protected void initData() {
        super.initData();

    }

    private void setupFragments() {
        if (pagerAdapter == null) {
            pagerAdapter = new TabFragmentAdapter3(getSupportFragmentManager());
        }
        for (int i = 0; i < pageCount; i++) {
            Fragment f = new GuideAnimFragment();
            Bundle b = new Bundle();
            // Page index 0 to 4, read back by GuideAnimFragment.initView to pick its artwork.
            b.putInt("value", i);
            f.setArguments(b);
            fragments.add(f);
        }
        // The list is created as an ArrayList, so this cast holds.
        pagerAdapter.setFragments((ArrayList<Fragment>) fragments);
    }

    private void setupViewPager() {
        mViewPager.setAdapter(pagerAdapter);
        mIndicator.setViewPager(mViewPager);
        // A limit of 5 keeps every page's fragment alive, so swiping back does not rebuild pages.
        mViewPager.setOffscreenPageLimit(fragments.size());
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(final int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(final int position) {
                // With 5 pages, position 4 hides the indicator and positions 0 to 3 show it.
                mIndicator.setVisibility(position == fragments.size() - 1 ? View.GONE : View.VISIBLE);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }
}
