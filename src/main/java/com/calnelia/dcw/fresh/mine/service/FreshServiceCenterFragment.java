/*
 * Hosts two tabs of service cards in a ViewPager, kept in step with a two-button RadioGroup.
 * initView builds two FreshServiceItemFragment pages whose "type" arguments are "0" and "1". It
 * hands them to a FreshServicePagerAdapter on the child fragment manager. Checking a radio button
 * moves the pager to the matching page, and swiping to a page checks the matching button. The
 * toolbar's back icon calls onBackPressed.
 */
package com.calnelia.dcw.fresh.mine.service;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.calnelia.dcw.R;
import com.calnelia.dcw.base.BaseNoLazyFragment;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/fresh/mine/FreshServiceCenterFragment")
public class FreshServiceCenterFragment extends BaseNoLazyFragment {
    @BindView(R.id.viewPager)
    ViewPager mViewPager;
    @BindView(R.id.radio_group)
    RadioGroup mRadioGroup;
    @BindView(R.id.me_service)
    RadioButton mMeService;
    @BindView(R.id.service_history)
    RadioButton mServiceHistory;

    private FreshServicePagerAdapter pagerAdapter;
    /**
     * List order sets the page index: entry 0 is the type "0" page and entry 1 the type "1" page.
     * switchPage and onPageSelected both rely on that order.
     */
    private List<Fragment> fragments = new ArrayList<>();

    @Override
    protected void initView() {
        super.initView();

        FreshServiceItemFragment fragment = new FreshServiceItemFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", "0");
        fragment.setArguments(bundle);

        fragments.add(fragment);

        FreshServiceItemFragment fragment1 = new FreshServiceItemFragment();
        // Each page gets its own Bundle. The fragment keeps the Bundle passed to setArguments, so
        // reusing the first one and putting "1" would also change the first page's type.
        bundle = new Bundle();
        bundle.putString("type", "1");
        fragment1.setArguments(bundle);

        fragments.add(fragment1);

        pagerAdapter = new FreshServicePagerAdapter(
                getChildFragmentManager(), fragments);
        mViewPager.setAdapter(pagerAdapter);

        mRadioGroup.setOnCheckedChangeListener((group, checkedId) -> switchPage(group, checkedId));
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Any position other than 0 checks the history button. This is enough while the
                // adapter holds exactly two pages.
                if (position == 0) {
                    mMeService.setChecked(true);
                } else {
                    mServiceHistory.setChecked(true);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void switchPage(RadioGroup group, int id) {
        // Ids other than the two buttons fall through and leave the pager unchanged.
        switch (id) {
            case R.id.me_service:
                mViewPager.setCurrentItem(0);
                break;
            case R.id.service_history:
                mViewPager.setCurrentItem(1);
                break;
        }
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fm_fresh_service_center;
    }

    @Override
    protected void initToolBar() {
        super.initToolBar();
        mToolbar.setNavigationIcon(R.drawable.ic_back_black);
        mToolbar.setBackgroundColor(getResources().getColor(R.color.base_background_white));
        mToolbarTitle.setTextColor(getResources().getColor(R.color.text_black));

        mToolbar.setNavigationOnClickListener(v -> onNavigationClick(v));

        mToolbarTitle.setText(R.string.fresh_user_service_center);
    }

    private void onNavigationClick(View v) {
        onBackPressed();
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar
                .titleBar(mToolbar)
                .statusBarDarkFont(true,0.2f)
                .init();
    }
}
