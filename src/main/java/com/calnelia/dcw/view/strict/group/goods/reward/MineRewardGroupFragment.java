/*
 * Hosts two reward lists in a ViewPager: MineRewardGroupedFragment and a MineRewardShareFragment
 * that is given the isGroupShareReward flag. A RadioGroup tab bar is kept in step with the pager
 * in both directions. Selecting a page checks its button, and checking a button moves the pager.
 * Positions 0 and 1 map to rb_group and rb_share, so the order in which fragments are added must
 * match.
 */
package com.calnelia.dcw.view.strict.group.goods.reward;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;

import com.calnelia.dcw.R;
import com.calnelia.dcw.api.shop.ShopApiLoader;
import com.calnelia.dcw.base.BaseNoLazyFragment;

import java.util.ArrayList;
import java.util.List;

public class MineRewardGroupFragment extends BaseNoLazyFragment   {

    @BindView(R.id.radio_group)
    RadioGroup mRadioGroup;
    @BindView(R.id.rb_group)
    RadioButton mRbGroup;
    @BindView(R.id.rb_share)
    RadioButton mRbShare;
    @BindView(R.id.viewpager)
    ViewPager mViewpager;
    ShopApiLoader repository;
    RewardPagerAdapter pagerAdapter;
    MineRewardGroupedFragment groupedFragment;
    MineRewardShareFragment shareFragment;
    /**
     * Page list in pager order. Each index equals the pager position.
     */
    List<Fragment> fragments = new ArrayList<>();

    @Override
    protected int setLayoutId() {
        return R.layout.fm_mine_reward_group;
    }

    @Override
    protected void initView() {
        super.initView();
        // The null checks stop the child fragments from being created and added to the list a
        // second time if initView runs again on this instance.
        if (groupedFragment == null) {
            groupedFragment = new MineRewardGroupedFragment();
            fragments.add(groupedFragment);
        }
        if (shareFragment == null) {
            shareFragment = new MineRewardShareFragment();
            Bundle bundle = new Bundle();
            // Sets isGroupShareReward to true in the share fragment's arguments.
            bundle.putBoolean("isGroupShareReward",true);
            shareFragment.setArguments(bundle);
            fragments.add(shareFragment);
        }

        pagerAdapter = new RewardPagerAdapter(getChildFragmentManager(), fragments);
        mViewpager.setAdapter(pagerAdapter);
        // A limit of 2 covers both pages, so neither page's fragment is torn down when switching
        // tabs.
        mViewpager.setOffscreenPageLimit(2);
        mViewpager.setCurrentItem(0);
        mViewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                switch (position) {
                    case 0:
                        // Checking a button here fires onCheckedChanged, which sets the pager to
                        // the page it is already on.
                        mRadioGroup.check(R.id.rb_group);
                        break;
                    case 1:
                        mRadioGroup.check(R.id.rb_share);
                        break;
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // The initial check is made before the listener is set, so it does not move the pager.
        mRadioGroup.check(R.id.rb_group);
        mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_group:
                        mViewpager.setCurrentItem(0);
                        break;
                    case R.id.rb_share:
                        mViewpager.setCurrentItem(1);

                        break;
                }

            }
        });
    }


    @Override
    protected boolean isImmersionBarEnabled() {
        return false;
    }

    @Override
    protected boolean isToolBarEnabled() {
        return false;
    }
}
