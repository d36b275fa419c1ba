/*
 * Shows platform rewards on a three-page NoScrollViewPager driven by four text-view tabs, of which
 * three are visible at a time. partnerMode picks the page set. When it is true, the group-buy tab
 * is hidden and three share fragments are used. When it is false, the partner tab is hidden and
 * two share fragments are followed by a group fragment. selectTab is the single place that sets
 * tab highlight and pager page together, and both tab taps and page swipes call it. The activity
 * loads no data here and never writes the bound reward-money views.
 */
package com.calnelia.dcw.view.strict.group.goods.reward;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calnelia.dcw.R;
import com.calnelia.dcw.base.BaseActivity;
import com.calnelia.dcw.fresh.cart.order.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的奖励记录
 */
public class MineRewardRecordMultipleActivity extends BaseActivity {


    @BindView(R.id.tv_invite)
    TextView mTvInvite;
    @BindView(R.id.tv_recognition)
    TextView mTvRecognition;
    @BindView(R.id.tv_partner)
    TextView mTvPartner;
    @BindView(R.id.tv_groupbuy)
    TextView mTvGroupbuy;
    @BindView(R.id.tv_reward_money)
    TextView mTvRewardMoney;
    @BindView(R.id.tv_freeze_money)
    TextView mTvFreezeMoney;
    @BindView(R.id.viewpager)
    NoScrollViewPager mViewpager;
    /**
     * The list order is the page index: 0 is invite, 1 is recognition, and 2 is the partner or
     * group-buy page, whichever tab is visible.
     */
    List<Fragment> fragments = new ArrayList<>();
    MineRewardGroupFragment groupFragment;

    RewardPagerAdapter pagerAdapter;

    /**
     * Read only in initView and selectTab, so it must be set before initView builds the pages;
     * changing it afterwards would alter tab highlighting without rebuilding the fragments.
     */
    boolean partnerMode = false;

    @Override
    protected void initView() {
        super.initView();

        mViewpager.setCanScroll(true);

        if (partnerMode) {
            mTvGroupbuy.setVisibility(View.GONE);
            // Each fragment gets its own Bundle with isGroupShareReward set to false, so the
            // fragments do not share one arguments object.
            for (int i = 0; i < 3; i++) {
                MineRewardShareFragment shareFragment = new MineRewardShareFragment();
                Bundle bd = new Bundle();
                bd.putBoolean("isGroupShareReward", false);
                shareFragment.setArguments(bd);
                fragments.add(shareFragment);
            }

        } else {
            mTvPartner.setVisibility(View.GONE);

            for (int i = 0; i < 2; i++) {
                MineRewardShareFragment shareFragment = new MineRewardShareFragment();
                Bundle bd = new Bundle();
                bd.putBoolean("isGroupShareReward", false);
                shareFragment.setArguments(bd);
                fragments.add(shareFragment);
            }
            // Unlike the share fragments, which are created on every call, the group fragment is
            // created only once.
            if (groupFragment == null) {
                groupFragment = new MineRewardGroupFragment();
                fragments.add(groupFragment);
            }
        }
        pagerAdapter = new RewardPagerAdapter(getSupportFragmentManager(), fragments);
        mViewpager.setAdapter(pagerAdapter);
        // Both branches produce three pages, so a limit of 3 keeps every page alive.
        mViewpager.setOffscreenPageLimit(3);
        // The initial highlight is set directly to match page 0, without going through selectTab.
        mTvInvite.setSelected(true);
        mTvRecognition.setSelected(false);
        mTvPartner.setSelected(false);
        mTvGroupbuy.setSelected(false);
        mViewpager.setCurrentItem(0);
        // A swipe runs selectTab, which calls setCurrentItem on the page that is already showing.
        mViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    @Override
    protected void initData() {
        super.initData();



    }


    @Override
    protected boolean isToolBarEnabled() {
        return super.isToolBarEnabled();
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(mToolbar).statusBarDarkFont(true, 0.2f).init();
    }

    @Override
    protected void initToolbar() {
        super.initToolbar();
        mToolbarTitle.setText("平台奖励");
        mToolbarTitle.setTextColor(getResources().getColor(R.color.text_black));
        mToolbar.setBackgroundColor(getResources().getColor(R.color.white));
        mToolbar.setNavigationIcon(R.drawable.ic_back_black);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });
    }

    /**
     * Both the partner and group-buy tabs map to index 2, because only one of them is visible in
     * each mode and the third page belongs to whichever one that is.
     */
    @OnClick({R.id.tv_groupbuy, R.id.tv_invite, R.id.tv_partner, R.id.tv_recognition})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_groupbuy:
                selectTab(2);
                break;
            case R.id.tv_invite:
                selectTab(0);
                break;
            case R.id.tv_partner:
                selectTab(2);
                break;
            case R.id.tv_recognition:
                selectTab(1);
                break;
        }
    }

    /**
     * 切换tab
     */
    private void selectTab(int i) {
        // Each case highlights exactly one visible tab and moves the pager to the same index; any
        // index outside 0 to 2 does nothing.
        switch (i) {
            case 0:
                mTvInvite.setSelected(true);
                mTvRecognition.setSelected(false);
                mTvPartner.setSelected(false);
                mTvGroupbuy.setSelected(false);
                mViewpager.setCurrentItem(0);
                break;
            case 1:
                mTvInvite.setSelected(false);
                mTvRecognition.setSelected(true);
                mTvPartner.setSelected(false);
                mTvGroupbuy.setSelected(false);
                mViewpager.setCurrentItem(1);
                break;
            case 2:
                mTvInvite.setSelected(false);
                mTvRecognition.setSelected(false);
                // Only the tab that is visible in the current mode is highlighted for page 2.
                if (partnerMode) {
                    mTvPartner.setSelected(true);
                } else {
                    mTvGroupbuy.setSelected(true);
                }
                mViewpager.setCurrentItem(2);
                break;
        }
    }


    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.ac_mine_reward_record_multiple;
    }
}
