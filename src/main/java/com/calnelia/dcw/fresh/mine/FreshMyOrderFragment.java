/*
 * Hosts the order list as four tabbed pages under a toolbar with a back button and an after-sales
 * menu entry. initPager builds one FreshOrderFragment per title, with a "status" argument from
 * statusArray at the same index, and connects the pager to a TabLayout that takes its labels from
 * the adapter's titles. initIntentPosition then selects a page from the host activity's intent.
 */
package com.calnelia.dcw.fresh.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnelia.dcw.R;
import com.calnelia.dcw.base.BaseNoLazyFragment;
import com.calnelia.dcw.fresh.mine.order.FreshOrderFragment;
import com.calnelia.dcw.widget.TabFragmentAdapter3;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 我的订单fragment
 */
public class FreshMyOrderFragment extends BaseNoLazyFragment {

    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    private List<Fragment> fragments = new ArrayList<>();
    private String[] titleArray = new String[]{
            "全部", "待付款", "待收货", "待取货"
    };
    private String[] statusArray = new String[]{
            "ALL", "WAIT_PAYMENT", "WAIT_RECEIPT",  "WAIT_PICKUP"
    };
    private TabFragmentAdapter3 pagerAdapter;

    @Override
    protected int setLayoutId() {
        return R.layout.fm_fresh_my_order;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();

        // titleBar(mToolbar) makes the toolbar account for the status bar, and dark status-bar
        // text suits the white toolbar background set in initToolBar.
        mImmersionBar.titleBar(mToolbar).statusBarDarkFont(true, 0.2f).init();
    }

    @Override
    protected void initToolBar() {
        super.initToolBar();
        mToolbarTitle.setText("我的订单");
        mToolbar.setNavigationIcon(R.drawable.ic_back_black);
        mToolbar.setBackgroundColor(getResources().getColor(R.color.white_color));
        mToolbarTitle.setTextColor(getResources().getColor(R.color.text_black));
        mToolbar.setNavigationOnClickListener(this::onBackClick);
        mToolbarMenu.setVisibility(View.VISIBLE);
        mToolbarMenu.setTextColor(getResources().getColor(R.color.text_black));
        mToolbarMenu.setText("售后服务");
        // A static method reference works because opening after-sales needs no fragment state. It
        // navigates to the single-fragment host route with the customer-service fragment's path in
        // FRAGMENT_NAME.
        mToolbarMenu.setOnClickListener(FreshMyOrderFragment::openAfterSale);
    }

    private void onBackClick(View view) {
        this.onBackPressed();
    }

    private static void openAfterSale(View view) {
        ARouter.getInstance().build("/core/SingleFragmentActivity")
                .withString("FRAGMENT_NAME", "/fresh/mine/order/FreshCustomerServiceFragment")
                .navigation();
    }

    @Override
    protected void initView() {
        super.initView();

        //设置初始化顺序不能调换
        initPager();
        // Must come after initPager because ViewPager drops a setCurrentItem call made while it
        // has no adapter or no pages.
        initIntentPosition();
    }

    private void initPager() {
        for (int i = 0; i < titleArray.length; i++) {
            FreshOrderFragment fragment = new FreshOrderFragment();
            Bundle bundle = new Bundle();
            bundle.putString("status", statusArray[i]);
            fragment.setArguments(bundle);
            fragments.add(fragment);
        }
        if (pagerAdapter == null) {
            pagerAdapter = new TabFragmentAdapter3(getChildFragmentManager(), fragments, Arrays.asList(titleArray));
        }
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOffscreenPageLimit(fragments.size());
        // setupWithViewPager builds the tabs from the adapter's page titles and keeps tab
        // selection and pager position in step.
        tabLayout.setupWithViewPager(viewPager);
    }

    private void initIntentPosition() {
        Intent intent = getActivity().getIntent();
        if (intent.hasExtra("position")) {
            // "position" comes from the activity's intent, not from fragment arguments. ViewPager
            // clamps it to the page range, so 7 selects the last page and -1 the first.
            int index = intent.getIntExtra("position", 0);
            viewPager.setCurrentItem(index);
        }
    }

}
