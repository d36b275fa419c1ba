/*
 * Hosts two tabs in a ViewPager: a points ledger (IntegralBillFragment) and an exchange-record
 * list (ExchangeHistoryFragment). The TabLayout is linked to the pager, so tab taps and swipes
 * stay in sync. The binding must fill the pager and tab fields before initView uses them.
 */
package com.calnelia.dcw.view.integral;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.calnelia.dcw.R;
import com.calnelia.dcw.base.BaseNoLazyFragment;
import com.calnelia.dcw.utils.TabFragmentAdapter;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/integral/IntegralHistoryFragment")
public class IntegralHistoryFragment extends BaseNoLazyFragment {

    @BindView(R.id.tabLayout)
    TabLayout mTabLayout;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;

    /**
     * Titles match the fragment list in initView by index, so both must keep the same order and
     * length.
     */
    private String[] tabTitles = {"积分流水", "兑换记录"};

    @Override
    protected int setLayoutId() {
        return R.layout.fm_exchange;
    }

    @Override
    protected void initView() {
        super.initView();
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(new IntegralBillFragment());
        fragments.add(new ExchangeHistoryFragment());
        // The child fragment manager ties the tab fragments to this fragment's lifecycle rather
        // than the activity's.
        mViewPager.setAdapter(
            new TabFragmentAdapter(fragments, tabTitles, getChildFragmentManager(), getActivity()));
        // setupWithViewPager takes its tab titles from the adapter, so it must come after
        // setAdapter.
        mTabLayout.setupWithViewPager(mViewPager);
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(mToolbar).init();
    }

    @Override
    protected void initToolBar() {
        super.initToolBar();
        mToolbarTitle.setText(R.string.integral_history);
        mToolbar.setNavigationIcon(R.drawable.ic_back_white);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });
    }
}
