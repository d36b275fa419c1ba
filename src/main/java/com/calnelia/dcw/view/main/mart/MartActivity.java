/*
 * Screen with a scaled banner and two tabs, procurement and supply, each backed by a fragment in a
 * ViewPager linked to a TabLayout. initToolbar sets a white toolbar with a back arrow and an add
 * icon. initView sizes the banner, builds the fragment list and pager adapter, binds the tabs to
 * the pager and draws dividers between the tabs.
 */
package com.calnelia.dcw.view.main.mart;

import android.app.Activity;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.calnelia.dcw.R;
import com.calnelia.dcw.base.BaseActivity;
import com.calnelia.dcw.fresh.cart.order.NoScrollViewPager;
import com.calnelia.dcw.widget.TabFragmentAdapter3;
import com.calnelia.framework.utils.SysUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@Route(path = "/main/mart/MartActivity")
public class MartActivity extends BaseActivity {

    @BindView(R.id.iv_banner)
    ImageView mIvBanner;
    @BindView(R.id.tab_layout)
    TabLayout mTabLayout;
    @BindView(R.id.view_pager)
    NoScrollViewPager mViewPager;
    MartProcurementFragment procurementFragment;
    MartSupplyFragment supplyFragment;
    TabFragmentAdapter3 pagerAdapter;

    /**
     * Fragments in tab order. This list must stay aligned with tabTitles, which is passed to the
     * adapter in the same order.
     */
    private List<Fragment> fragments = new ArrayList<>();
    //采购区、供应区
    private String[] tabTitles = {"采购区", "供应区"};

    @Override
    protected void initToolbar() {
        super.initToolbar();
        mToolbar.setBackgroundColor(getResources().getColor(R.color.white));
        mToolbarTitle.setText(R.string.mart_main);
        mToolbarTitle.setTextColor(getResources().getColor(R.color.black));
        mToolbar.setNavigationIcon(R.drawable.ic_back_black);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });



        //右上角发布
        mToolbarImage2.setVisibility(View.VISIBLE);
        // The add icon is only made visible here; this class sets no click handler on it.
        mToolbarImage2.setImageResource(R.mipmap.ic_mart_add);

    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(mToolbar).statusBarDarkFont(true, 0.2f).init();
    }

    @Override
    protected void initView() {
        super.initView();
        // 初始化Banner图
        int bannerHeight = 144 * SysUtils.getScreenSize(this)[0] / 375;
        // The banner height keeps a 144:375 ratio to element 0 of the screen size: 1080 gives 1080
        // * 144 / 375 = 414 in integer division.
        LinearLayout.LayoutParams bannerLayoutParams = new LinearLayout.LayoutParams(SysUtils.getScreenSize(this)[0], bannerHeight);
        mIvBanner.setLayoutParams(bannerLayoutParams);

        // The null checks only prevent new fragment instances; each initView call still adds both
        // fragments to the list.
        if (procurementFragment == null) {
            procurementFragment = new MartProcurementFragment();
        }
        fragments.add(procurementFragment);
        if (supplyFragment == null) {
            supplyFragment = new MartSupplyFragment();
        }
        fragments.add(supplyFragment);

        if (pagerAdapter == null){
            pagerAdapter = new TabFragmentAdapter3(getSupportFragmentManager(),
                    fragments,
                    Arrays.asList(tabTitles));
        }

        // An offscreen limit equal to the fragment count (2) keeps both tabs' fragments alive when
        // switching between them.
        mViewPager.setOffscreenPageLimit(fragments.size());
        mViewPager.setAdapter(pagerAdapter);
        // Creates one tab per adapter page, taking the titles from the adapter.
        mTabLayout.setupWithViewPager(mViewPager);
        // The TabLayout's first child is the LinearLayout that holds the tab views, so dividers
        // set on it appear between the tabs. The divider padding of 18 is in pixels, not dp.
        LinearLayout linearLayout = (LinearLayout) mTabLayout.getChildAt(0);
        //设置分割线的显示效果
        linearLayout.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        //设置分割线的样式
        linearLayout.setDividerDrawable(ContextCompat.getDrawable(this, R.drawable.shape_tablayout_divider));
        //设置分割线的padding
        linearLayout.setDividerPadding(18);
    }


    @Override
    protected int setLayoutId() {
        return R.layout.activity_mart;
    }



    @Override
    public Activity getActivity() {
        // Returns this activity, so the back-arrow handler and other callers of getActivity get
        // this screen.
        return this;
    }
}
