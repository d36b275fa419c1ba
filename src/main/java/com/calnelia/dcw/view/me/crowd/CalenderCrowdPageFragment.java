/*
 * Hosts a view pager of calendar fragments under two tab labels whose enabled state marks the
 * current page: the disabled label is the selected one. initView runs ARouter injection and then
 * builds one CalenderCrowdFragment per title, passing its index as "type", so the single title
 * yields one type 0 page. Page changes and taps on either label both update the two labels, and
 * the toolbar's image and navigation icon open the help page and go back.
 */
package com.calnelia.dcw.view.me.crowd;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.calnelia.dcw.R;
import com.calnelia.dcw.base.BaseNoLazyFragment;
import com.calnelia.dcw.utils.H5SwitchHelper;
import com.calnelia.dcw.widget.TabFragmentAdapter3;

import java.util.ArrayList;
import java.util.List;

/**
 * DC预购日历显示界面Fragment
 */
@SuppressWarnings("unchecked")
@Route(path = "/me/crowd/CalenderCrowdFragment")
public class CalenderCrowdPageFragment extends BaseNoLazyFragment {

    @BindView(R.id.goback)
    ImageView mBack;

    @BindView(R.id.landlord)
    TextView mLandlord;
    @BindView(R.id.farm)
    TextView mFarm;

    @BindView(R.id.toolbar_search)
    ImageView mToolbarImage;
    @BindView(R.id.toolbar)
    Toolbar myToolbar;
    @BindView(R.id.viewpager)
    ViewPager mViewpager;

    private List<Fragment> fragments = new ArrayList<>();
    private List<String> titles = new ArrayList<>();

    private TabFragmentAdapter3 pagerAdapter;

    @Autowired(name = "isFarm")
    boolean isFarm;

    @Override
    protected boolean isToolBarEnabled() {
        return false;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fm_calender_crowd_page;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();

        mImmersionBar.titleBar(myToolbar).statusBarDarkFont(true, 0.2f).init();
    }

    @Override
    protected void initView() {
        super.initView();

        // Injection reads getArguments, so this fragment needs arguments set before initView runs.
        ARouter.getInstance().inject(this);

        setupViewPager();
    }

    @Override
    protected void initData() {
        super.initData();
    }

    private void setupViewPager() {
        mBack.setEnabled(true);
        mToolbarImage.setEnabled(true);

        // One title gives one fragment with type 0; a second title would add a type 1 page, which
        // loads by range and lists status "5" entries.
        titles.add("DC预购日历");
        for (int i = 0; i < titles.size(); i++) {
            CalenderCrowdFragment fragment = new CalenderCrowdFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("type", i);
            fragment.setArguments(bundle);
            fragments.add(fragment);
        }

        pagerAdapter = new TabFragmentAdapter3(getChildFragmentManager(), fragments, titles);
        mViewpager.setAdapter(pagerAdapter);
        // Page 0 starts current, so landlord starts disabled as the selected label.
        mViewpager.setCurrentItem(0);
        mLandlord.setEnabled(false);
        mFarm.setEnabled(true);

        setupListeners();
    }

    private void setupListeners() {
        if (mViewpager != null) {
            mViewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // Page 0 selects landlord; every other page selects farm.
                    if (position == 0) {
                        mLandlord.setEnabled(false);
                        mFarm.setEnabled(true);
                    } else {
                        mLandlord.setEnabled(true);
                        mFarm.setEnabled(false);
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
        }

        // Opens the page keyed "investCalendar" through H5SwitchHelper.
        mToolbarImage.setOnClickListener(v -> {
            onHelpClicked(v);
        });

        myToolbar.setNavigationIcon(R.drawable.ic_back_white);
        myToolbar.setNavigationOnClickListener(v -> {
            onBackClicked(v);
        });
    }

    private void onHelpClicked(View v) {
        H5SwitchHelper.getInstance().getShowUrl(getActivity(), "investCalendar");
    }

    private void onBackClicked(View v) {
        onBackPressed();
    }

    @OnClick({R.id.farm, R.id.landlord})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.farm:
                // ViewPager clamps the index to its last page, so with one page setCurrentItem(1)
                // stays on 0 and the labels are left unchanged by the break; with no pager the
                // labels still switch.
                if (mViewpager != null) {
                    mViewpager.setCurrentItem(1);
                    if (mViewpager.getCurrentItem() != 1) {
                        break;
                    }
                }
                mLandlord.setEnabled(true);
                mFarm.setEnabled(false);
                break;
            case R.id.landlord:
                // Labels change before the page here; selecting page 0 sets them the same way
                // again.
                mLandlord.setEnabled(false);
                mFarm.setEnabled(true);
                if (mViewpager != null) {
                    mViewpager.setCurrentItem(0);
                }
                break;
        }
    }
}
