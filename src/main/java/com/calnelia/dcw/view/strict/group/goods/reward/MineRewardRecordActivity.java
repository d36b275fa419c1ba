/*
 * Shows the user's reward balances above a two-page pager, with a grouped-reward fragment on page
 * 0 and a share-reward fragment on page 1, and a radio group that stays in step with the pager.
 * initView builds the fragment list and adapter, then connects the pager and radio group so that
 * changing one updates the other. initData lazily creates a ShopApiLoader and requests the reward
 * summary; a MineRewardMainBean result goes to showRewardMoney, which writes the usable and frozen
 * amounts. initToolbar gives a white toolbar whose back arrow acts like the system back button.
 */
package com.calnelia.dcw.view.strict.group.goods.reward;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.calnelia.dcw.R;
import com.calnelia.dcw.api.shop.ShopApiLoader;
import com.calnelia.dcw.base.BaseActivity;
import com.calnelia.dcw.bean.goods.MineRewardMainBean;
import com.calnelia.framework.http.LoadingSubscriber;
import com.calnelia.framework.http.RxHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的奖励记录
 */
@Route(path = "/view/strict/goods/reward/MineRewardRecordActivity")
public class MineRewardRecordActivity extends BaseActivity {


    /**
     * Each of these fields is filled by MineRewardRecordActivity_ViewBinding from
     * ac_mine_reward_record, and each id must exist in that layout or binding throws.
     */
    @BindView(R.id.tv_reward_money)
    TextView mTvRewardMoney;
    @BindView(R.id.tv_freeze_money)
    TextView mTvFreezeMoney;
    @BindView(R.id.viewpager)
    ViewPager mViewpager;
    @BindView(R.id.rb_group)
    RadioButton mRbGroup;
    @BindView(R.id.rb_share)
    RadioButton mRbShare;
    @BindView(R.id.radio_group)
    RadioGroup mRadioGroup;
    @BindView(R.id.nestedscrollview)
    NestedScrollView mNestedscrollview;


    /**
     * The list order is the page index: groupedFragment is page 0 and shareFragment is page 1,
     * which is what both switch statements below rely on.
     */
    List<Fragment> fragments = new ArrayList<>();
    MineRewardGroupedFragment groupedFragment;
    MineRewardShareFragment shareFragment;
    RewardPagerAdapter pagerAdapter;
    ShopApiLoader repository;

    @Override
    protected void initView() {
        super.initView();
        mNestedscrollview.setFillViewport(true);

        // The null checks stop a second call from adding duplicate fragments to the list, but the
        // adapter is still rebuilt on every call.
        if (groupedFragment == null) {
            groupedFragment = new MineRewardGroupedFragment();
            fragments.add(groupedFragment);
        }
        if (shareFragment== null) {
            shareFragment = new MineRewardShareFragment();
            fragments.add(shareFragment);
        }
        pagerAdapter = new RewardPagerAdapter(getSupportFragmentManager(),fragments);
        mViewpager.setAdapter(pagerAdapter);
        // There are only two pages, so a limit of 2 keeps both fragments alive and switching tabs
        // does not recreate them.
        mViewpager.setOffscreenPageLimit(2);
        mViewpager.setCurrentItem(0);
        // setOnPageChangeListener holds a single listener, so a later call would replace this one.
        mViewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Swiping checks the matching radio button, which fires onCheckedChanged and sets
                // the pager to the page it already shows; positions other than 0 and 1 change
                // nothing.
                switch (position) {
                    case 0:mRadioGroup.check(R.id.rb_group);
                        break;
                    case 1:mRadioGroup.check(R.id.rb_share);
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // The default check happens before the listener below is attached, so it does not call
        // setCurrentItem.
        mRadioGroup.check(R.id.rb_group);
        mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                switch (checkedId){
                    case R.id.rb_group:mViewpager.setCurrentItem(0);
                        break;
                    case R.id.rb_share:mViewpager.setCurrentItem(1);
                        break;
                }
            }
        });

    }

    @Override
    protected void initData() {
        super.initData();
        // The loader is created once and reused if initData runs again.
        if (repository == null){
            repository = new ShopApiLoader();
        }
        RxHelper.toSubscribe(repository.loadRewardMain()
                , new LoadingSubscriber(this){
                    @Override
                    protected void _onNext(Object o) {
                        // Any other result type is ignored, and a null result also fails the
                        // instanceof test, so the balances keep their previous text.
                        if (o instanceof MineRewardMainBean) showRewardMoney((MineRewardMainBean) o);
                    }

                    @Override
                    protected void _onError(String message, String code, boolean isShow) {
                        super._onError(message, code, isShow);
                    }
                },false);

    }


    /**
     * A null bean leaves both views unchanged, and a null field shows "¥0"; for example, freeze
     * holding 12.5 gives "¥12.5" from the value's toString.
     */
    private void showRewardMoney(MineRewardMainBean data) {
        if (data != null) {
            if (data.freeze != null) {
                mTvFreezeMoney.setText("¥" + data.freeze.toString());
            } else {
                mTvFreezeMoney.setText("¥" + 0);
            }
            if (data.usable != null) {
                mTvRewardMoney.setText("¥" + data.usable.toString());
            } else {
                mTvRewardMoney.setText("¥" + 0);
            }
        }
    }


    @Override
    protected boolean isToolBarEnabled() {
        return super.isToolBarEnabled();
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Dark status-bar icons suit the white toolbar set in initToolbar.
        mImmersionBar.titleBar(mToolbar).statusBarDarkFont(true, 0.2f).init();
    }

    @Override
    protected void initToolbar() {
        super.initToolbar();
        mToolbarTitle.setText("团购奖励记录");
        mToolbarTitle.setTextColor(getResources().getColor(R.color.text_black));
        mToolbar.setBackgroundColor(getResources().getColor(R.color.white));
        mToolbar.setNavigationIcon(R.drawable.ic_back_black);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getActivity returns this activity, so the toolbar arrow behaves exactly like the
                // back key.
                getActivity().onBackPressed();
            }
        });
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.ac_mine_reward_record;
    }
}
