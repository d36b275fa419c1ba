/*
 * Hosts a tabbed pager of UserCloudProFragment pages, one per project status filter, under a
 * toolbar with back and calendar buttons. initView injects router arguments, then initPages builds
 * one child fragment per title, each given its statusEnums entry as the projectStatusEnum
 * argument, and wires the pager to a MagicIndicator navigator. The fragment's own
 * projectStatusEnum argument picks the tab shown first. Back navigation posts a
 * CloudProPageBackEvent and then either finishes the activity or routes to the home activity,
 * depending on quick_close.
 */
package com.calnelia.dcw.view.crowd.cloud;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.calnelia.dcw.R;
import com.calnelia.dcw.base.BaseNoLazyFragment;
import com.calnelia.dcw.view.crowd.cloud.adapter.FragmentListPagerAdapter;
import com.calnelia.dcw.widget.magic_indicator.MagicIndicator;
import com.calnelia.dcw.widget.magic_indicator.ViewPagerHelper;
import com.calnelia.dcw.widget.magic_indicator.buildins.UIUtil;
import com.calnelia.dcw.widget.magic_indicator.buildins.commonnavigator.CommonNavigator;
import com.calnelia.dcw.widget.magic_indicator.buildins.commonnavigator.abs.IPagerIndicator;
import com.calnelia.dcw.widget.magic_indicator.buildins.commonnavigator.abs.IPagerTitleView;
import com.calnelia.dcw.widget.magic_indicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import com.calnelia.dcw.widget.magic_indicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import com.calnelia.dcw.widget.magic_indicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import com.calnelia.framework.event.EventBus2;
import com.calnelia.framework.event.EventMessages;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@Route(path = "/crowd/cloud/UserCloudProFragment")
public class UserCloudProPageFragment extends BaseNoLazyFragment {
    @BindView(R.id.magicindicator)
    MagicIndicator mMagicindicator;
    @BindView(R.id.viewpager)
    ViewPager mViewpager;
    /**
     * Filled from the quick_close argument by ARouter injection in initView; false when the
     * argument is absent.
     */
    @Autowired(name = "quick_close")
    boolean quickClose;
    /**
     * Parallel to statusEnums: the title at index i labels the page filtered by statusEnums[i], so
     * both arrays must keep the same length and order.
     */
    private String[] titles = {"\u5168\u90e8", "\u751f\u4ea7\u4e2d", "\u552e\u5356\u4e2d", "\u5df2\u6536\u8d2d"};
    /**
     * An empty string is passed for the first tab; the other entries match ProjectStatus constants
     * and the tab indexes chosen at the end of initPages.
     */
    private String[] statusEnums = {"", "IN_PRODUCE", "ON_SALE", "SUCCESS"};
    private List<Fragment> fragments = new ArrayList<>();
    private FragmentListPagerAdapter adapter;
    private String projectStatus;

    @Override
    protected int setLayoutId() {
        return R.layout.fm_user_cloudpro_page;
    }

    @Override
    protected void initToolBar() {
        super.initToolBar();
        mToolbar.setBackgroundColor(getResources().getColor(R.color.app_background));
        mToolbar.setNavigationIcon(R.drawable.ic_back_black);
        mToolbar.setNavigationOnClickListener(v -> onNavigationClick(v));
        mToolbarTitle.setText("\u6211\u7684\u9884\u8d2d");
        mToolbarTitle.setTextColor(getResources().getColor(R.color.color_000000));
        mToolbarImage2.setVisibility(View.VISIBLE);
        mToolbarImage2.setImageResource(R.drawable.im_calendar);
        mToolbarImage2.setOnClickListener(v -> openCalendar(v));
    }

    private void onNavigationClick(View view) {
        onBackPressed();
    }

    /**
     * Opens the calendar fragment inside the generic single-fragment activity; it uses no state of
     * this fragment, hence static.
     */
    private static void openCalendar(View view) {
        ARouter.getInstance().build("/core/SingleFragmentActivity")
                .withString("FRAGMENT_NAME", "/me/crowd/CalenderCrowdFragment")
                .navigation();
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(mToolbar).statusBarDarkFont(true,0.2f).init();
    }

    @Override
    protected void initView() {
        super.initView();
        // Injection must run before anything reads quickClose; initPages itself reads arguments
        // directly through getArguments.
        ARouter.getInstance().inject(this);
        initPages();
    }

    @Override
    protected void initData() {
        super.initData();
    }

    private void initPages() {
        // Each child gets its own Bundle, so the first child receives an empty projectStatusEnum
        // and the others their status string.
        for (int i = 0; i < titles.length; i++) {
            UserCloudProFragment crowdFragment = new UserCloudProFragment();
            Bundle bundle = new Bundle();
            bundle.putString("projectStatusEnum", statusEnums[i]);
            crowdFragment.setArguments(bundle);
            fragments.add(crowdFragment);
        }
        // The pager, navigator and indicator are wired only once, the first time an adapter is
        // needed.
        if (adapter == null) {
            adapter = new FragmentListPagerAdapter(getChildFragmentManager(), fragments, Arrays.asList(titles));
            mViewpager.setAdapter(adapter);

            // With the limit equal to the page count, every status page stays alive once created
            // instead of being destroyed when swiped away.
            int offscreenPageLimit = titles.length;
            mViewpager.setOffscreenPageLimit(offscreenPageLimit);

            CommonNavigator commonNavigator = new CommonNavigator(getContext());
            commonNavigator.setScrollPivotX(0.65f);
            // Adjust mode lays the titles out to share the navigator's width instead of scrolling.
            commonNavigator.setAdjustMode(true);
            commonNavigator.setAdapter(new CommonNavigatorAdapter() {
                @Override
                public int getCount() {
                    return titles == null ? 0 : titles.length;
                }

                @Override
                public IPagerTitleView getTitleView(Context context, final int position) {
                    ColorTransitionPagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(getContext());
                    simplePagerTitleView.setNormalColor(getResources().getColor(R.color.black_one_color));
                    simplePagerTitleView.setSelectedColor(getResources().getColor(R.color.integral));
                    simplePagerTitleView.setSelectedSize(14);
                    simplePagerTitleView.setNormalSize(14);
                    // An out-of-range position leaves the title text blank rather than failing.
                    if (null != titles && 0 != titles.length) {
                        try {
                            simplePagerTitleView.setText(titles[position]);
                        } catch (IndexOutOfBoundsException e) {
                        }
                    }
                    simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // position is the final parameter captured here, so each title selects
                            // its own page.
                            mViewpager.setCurrentItem(position);
                        }
                    });
                    return simplePagerTitleView;
                }

                @Override
                public IPagerIndicator getIndicator(Context context) {
                    // MODE_EXACTLY draws a fixed 40dp wide, 2dp high line with 1dp rounded ends
                    // under the selected title, eased in and out by the two interpolators.
                    LinePagerIndicator indicator = new LinePagerIndicator(context);
                    indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                    indicator.setLineHeight(UIUtil.dip2px(context, 2));
                    indicator.setLineWidth(UIUtil.dip2px(context, 40));
                    indicator.setRoundRadius(UIUtil.dip2px(context, 1));
                    indicator.setStartInterpolator(new AccelerateInterpolator());
                    indicator.setEndInterpolator(new DecelerateInterpolator(2f));
                    indicator.setColors(getResources().getColor(R.color.color_purple));
                    return indicator;
                }
            });
            mMagicindicator.setNavigator(commonNavigator);
            // Links pager scroll and selection events to the indicator so the line follows swipes.
            ViewPagerHelper.bind(mMagicindicator, mViewpager);
        }

        // Maps the requested status to its tab: for example "ON_SALE" selects index 2; an unknown
        // or empty status, or no such argument, selects the first tab.
        if (getArguments().containsKey("projectStatusEnum")) {
            projectStatus = getArguments().getString("projectStatusEnum");
            if (ProjectStatus.IN_PRODUCE.equals(projectStatus)) {
                mViewpager.setCurrentItem(1);
                return;
            }
            if (ProjectStatus.ON_SALE.equals(projectStatus)) {
                mViewpager.setCurrentItem(2);
                return;
            }
            if (ProjectStatus.SUCCESS.equals(projectStatus)) {
                mViewpager.setCurrentItem(3);
                return;
            }
            mViewpager.setCurrentItem(0);
            return;
        }
        mViewpager.setCurrentItem(0);
    }

    @Override
    public void onBackPressed() {
        // The event is posted before either navigation path, so listeners hear about it in both
        // cases.
        EventBus2.post(new EventMessages.CloudProPageBackEvent());
        // With quick_close the hosting activity simply closes; otherwise the home activity opens
        // at position 4, with greenChannel skipping ARouter interceptors.
        if (quickClose) {
            mActivity.finish();
        } else {
            ARouter.getInstance().build("/core/HomeActivity")
                    .withInt("position", 4)
                    .greenChannel()
                    .navigation();
        }
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    protected boolean isToolBarEnabled() {
        return true;
    }
}
