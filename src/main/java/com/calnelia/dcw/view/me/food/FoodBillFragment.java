/*
 * Hosts two tabs of bill lists in a ViewPager. initView creates one FoodBillItemFragment per tab,
 * tells each its list type through a "type" argument, and hands the fragments and tab titles to
 * TabFragmentAdapter using the child fragment manager. The toolbar uses a white back icon and
 * shows a menu item that starts a phone call through SysUtils.
 */
package com.calnelia.dcw.view.me.food;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.calnelia.dcw.R;
import com.calnelia.dcw.base.BaseNoLazyFragment;
import com.calnelia.dcw.utils.TabFragmentAdapter;
import com.calnelia.framework.utils.SysUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的账单
 */
@Route(path = "/me/food/FoodBillFragment")
public class FoodBillFragment extends BaseNoLazyFragment {

    @BindView(R.id.viewPager)
    ViewPager mViewPager;
    @BindView(R.id.tabLayout)
    TabLayout mTabLayout;
    private TabFragmentAdapter pagerAdapter;
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Titles are matched to fragments by position: the first labels the BILLED list and the second
     * the NOBILLED list. The order here and in initView must agree.
     */
    private String[] tabTitles = new String[]{"已出账", "未出账"};
    public static final String BILLED = "BILLED";//已出账
    public static final String NOBILLED = "NOBILLED";//未出账
    public static final String MAIN_BILL = "MAIN_BILL";//主账单


    @Override
    protected int setLayoutId() {
        return R.layout.fm_food_bill;
    }

    @Override
    protected void initView() {
        super.initView();
        FoodBillItemFragment billed = new FoodBillItemFragment();
        Bundle bundledata = new Bundle();
        bundledata.putString("type", BILLED);
        billed.setArguments(bundledata);
        fragments.add(billed);

        FoodBillItemFragment nobilled = new FoodBillItemFragment();
        Bundle nobilleddata = new Bundle();
        nobilleddata.putString("type", NOBILLED);
        nobilled.setArguments(nobilleddata);
        fragments.add(nobilled);

        // Using the child fragment manager keeps the tab fragments managed under this fragment
        // rather than directly under the activity.
        pagerAdapter = new TabFragmentAdapter(fragments, tabTitles, getChildFragmentManager(), getActivity());
        mViewPager.setAdapter(pagerAdapter);
        mTabLayout.setupWithViewPager(mViewPager);
    }

    @Override
    protected void initData() {
        super.initData();
    }


    @Override
    protected void initToolBar() {
        super.initToolBar();
        mToolbarTitle.setText(R.string.bill_back);
        mToolbar.setNavigationIcon(R.drawable.ic_back_white);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });
        // The menu text view is made visible here before its label and click action are set.
        mToolbarMenu.setVisibility(View.VISIBLE);
        mToolbarMenu.setText("客服");
        mToolbarMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SysUtils.call(getActivity(), "400-000-0000");
            }
        });

    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Unlike the other screens in this package, no dark status-bar font is requested here.
        mImmersionBar.titleBar(mToolbar).init();
    }
}
