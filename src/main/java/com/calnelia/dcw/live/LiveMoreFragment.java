/*
 * Hosts three tabs of live-stream lists (hot, upcoming, replays) in a pager under a title strip,
 * and can be opened through a router path. initView injects router arguments first, so
 * select_position and ACTION_TYPE are set before initFragments builds one child per tab. Each
 * child gets its tab's title type and the shared action type, and initTab then attaches the pager
 * adapter, the title strip and the starting page. setPosition lets a caller change the page later;
 * before setup finishes it only stores the position, which initTab then applies.
 */
package com.calnelia.dcw.live;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.calnelia.dcw.R;
import com.calnelia.dcw.base.BaseLazyFragment;
import com.calnelia.dcw.base.BaseNoLazyFragment;
import com.calnelia.dcw.live.adapter.LiveMorePagerAdapter;
import com.calnelia.dcw.widget.magic_indicator.MagicIndicator;
import com.calnelia.dcw.widget.magic_indicator.ViewPagerHelper;
import com.calnelia.dcw.widget.magic_indicator.buildins.UIUtil;
import com.calnelia.dcw.widget.magic_indicator.buildins.commonnavigator.CommonNavigator;
import com.calnelia.dcw.widget.magic_indicator.buildins.commonnavigator.abs.IPagerIndicator;
import com.calnelia.dcw.widget.magic_indicator.buildins.commonnavigator.abs.IPagerTitleView;
import com.calnelia.dcw.widget.magic_indicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import com.calnelia.dcw.widget.magic_indicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import com.calnelia.dcw.widget.magic_indicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@Route(path = "/dcw/live/LiveMoreFragment")
public class LiveMoreFragment extends BaseNoLazyFragment {
    //tab
    @BindView(R.id.magicindicator)
    MagicIndicator mMagicIndicator;
    @BindView(R.id.container)
    ViewPager mViewPager;
    private LiveMorePagerAdapter mLiveMorePagerAdapter;
    /**
     * Tab labels; index i here, in mTitlesType and in the order children are added in
     * initFragments must all refer to the same page.
     */
    private String[] mTitles = {"热门直播", "直播预告", "精彩回放"};
    /**
     * Each value is passed to the matching child as title_type, and the array's length also sets
     * the pager's offscreen limit.
     */
    private int[] mTitlesType = {0, 1, 2};//title类型
    private List<BaseLazyFragment> mBaseLazyFragmentList = new ArrayList<>();
    /**
     * Updated only when a title is tapped, so swiping between pages leaves it unchanged.
     */
    private int mIndex = 0;
    /**
     * Filled from the select_position argument by router injection in initView, and stays 0 when
     * the argument is absent.
     */
    @Autowired(name = "select_position")
    int mSelectPosition = 0;
    //活动类型
    @Autowired(name = "ACTION_TYPE")
    String action_type = "HOT";
    /**
     * Set once the adapter and title strip are attached; setPosition checks it so a position given
     * earlier is only stored.
     */
    private boolean isFinishInit = false;

    @Override
    protected void initToolBar() {
        super.initToolBar();
        mToolbar.setBackgroundColor(getResources().getColor(R.color.white));
        mToolbar.setNavigationIcon(R.drawable.ic_back_black);
        mToolbar.setNavigationOnClickListener(view -> onBackPressed());
        mToolbarTitle.setText("直播");
        mToolbarTitle.setTextColor(getResources().getColor(R.color.text_black));
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(mToolbar)
                .statusBarDarkFont(true, 0.2f)
                .init();
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fm_live_more;
    }

    @Override
    protected void initView() {
        super.initView();
        // Must run before initFragments, which reads action_type, and before initTab, which reads
        // mSelectPosition.
        ARouter.getInstance().inject(this);
        initFragments();

    }

    @Override
    protected void initData() {
        super.initData();
    }

    private void initFragments() {
        //热门
        LiveMoreHotFragment liveMoreHotFragmentHot = new LiveMoreHotFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("title_type", mTitlesType[0]);
        bundle.putString("ACTION_TYPE", action_type);
        liveMoreHotFragmentHot.setArguments(bundle);
        mBaseLazyFragmentList.add(liveMoreHotFragmentHot);

        //预告
        LiveMoreNoticeFragment liveMoreNoticeFragment = new LiveMoreNoticeFragment();
        Bundle bundle1 = new Bundle();
        bundle1.putInt("title_type", mTitlesType[1]);
        bundle1.putString("ACTION_TYPE", action_type);
        liveMoreNoticeFragment.setArguments(bundle1);
        mBaseLazyFragmentList.add(liveMoreNoticeFragment);
        //回放
        LiveMoreNoticeFragment liveMoreReplayFragment = new LiveMoreNoticeFragment();
        Bundle bundle2 = new Bundle();
        bundle2.putInt("title_type", mTitlesType[2]);
        bundle2.putString("ACTION_TYPE", action_type);
        liveMoreReplayFragment.setArguments(bundle2);
        mBaseLazyFragmentList.add(liveMoreReplayFragment);

        // Runs after all three children are in the list, because the adapter is built from that
        // list.
        initTab();
    }

    private void initTab() {
        // The null check keeps the adapter and title strip from being attached a second time if
        // initTab runs again.
        if (mLiveMorePagerAdapter == null) {
            mLiveMorePagerAdapter = new LiveMorePagerAdapter(getChildFragmentManager(), mBaseLazyFragmentList,
                    Arrays.asList(mTitles));
            mViewPager.setAdapter(mLiveMorePagerAdapter);
            // With three pages, a limit of 3 keeps every child alive, so switching tabs does not
            // rebuild them.
            mViewPager.setOffscreenPageLimit(mTitlesType.length);


            CommonNavigator commonNavigator = new CommonNavigator(getContext());
            commonNavigator.setScrollPivotX(0.65f);
            commonNavigator.setAdjustMode(true);
            commonNavigator.setAdapter(new CommonNavigatorAdapter() {

                @Override
                public int getCount() {
                    return mTitles == null ? 0 : mTitles.length;
                }

                @Override
                public IPagerTitleView getTitleView(Context context, final int index) {
                    ColorTransitionPagerTitleView clipPagerTitleView = new ColorTransitionPagerTitleView(getContext());
                    clipPagerTitleView.setNormalColor(Color.parseColor("#ABABAB"));
                    clipPagerTitleView.setSelectedColor(getResources().getColor(R.color.app_theme_color));
                    clipPagerTitleView.setSelectedSize(16);
                    clipPagerTitleView.setNormalSize(16);
                    // An index past the end of mTitles leaves the title blank instead of crashing,
                    // since the array's out-of-bounds exception is a subclass of the one caught.
                    if (mTitles != null && mTitles.length != 0) {
                        try {
                            clipPagerTitleView.setText(mTitles[index]);
                        } catch (IndexOutOfBoundsException e) {
                        }
                    }
                    clipPagerTitleView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Tapping a title jumps the pager to that page and records the index
                            // in mIndex.
                            mViewPager.setCurrentItem(index);
                            mIndex = index;
                        }
                    });

                    return clipPagerTitleView;
                }

                @Override
                public IPagerIndicator getIndicator(Context context) {
                    LinePagerIndicator indicator = new LinePagerIndicator(context);
                    indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                    indicator.setLineHeight(UIUtil.dip2px(context, 3));
                    indicator.setLineWidth(UIUtil.dip2px(context, 30));
                    indicator.setRoundRadius(UIUtil.dip2px(context, 1));
                    indicator.setStartInterpolator(new AccelerateInterpolator());
                    indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                    indicator.setColors(getResources().getColor(R.color.integral));
                    return indicator;
                }
            });
            mMagicIndicator.setNavigator(commonNavigator);
            ViewPagerHelper.bind(mMagicIndicator, mViewPager);
            isFinishInit = true;
        }


        // Applies the requested start page. For example, select_position 2 with mIndex still 0
        // jumps to the replay tab, while select_position 0 needs no jump because a ViewPager
        // starts on page 0.
        if (mSelectPosition != mIndex) {
            mViewPager.setCurrentItem(mSelectPosition);
        }

    }

    /**
     * Safe to call before the view exists: the position is stored, and initTab applies it later.
     * Once setup is done, it switches page immediately without updating mIndex. Any exception is
     * printed and swallowed.
     */
    public void setPosition(int position) {
        try {
            this.mSelectPosition = position;
            if (isFinishInit && mViewPager != null) {
                mViewPager.setCurrentItem(mSelectPosition);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
