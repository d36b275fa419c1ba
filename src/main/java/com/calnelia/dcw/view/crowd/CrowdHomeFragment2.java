/*
 * Shows the crowdfunding tab page: a ViewPager given a single CrowdSubFragment and a
 * MagicIndicator strip built from four titles. initView calls initTabs, which creates the pager
 * adapter and navigator once and supplies title views and an indicator line through an anonymous
 * CommonNavigatorAdapter. Tapping titles 1 to 3 leaves the page through routing or an H5 helper
 * rather than switching pages, and title 0 has no click action. Title and indicator colors come
 * from the adapter's mColor and fall back to white when it is 0.
 */
package com.calnelia.dcw.view.crowd;

import android.content.Context;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.Unbinder;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnelia.dcw.R;
import com.calnelia.dcw.base.BaseNoLazyFragment;
import com.calnelia.dcw.utils.H5SwitchHelper;
import com.calnelia.dcw.widget.TabFragmentAdapter3;
import com.calnelia.dcw.widget.magic_indicator.MagicIndicator;
import com.calnelia.dcw.widget.magic_indicator.buildins.UIUtil;
import com.calnelia.dcw.widget.magic_indicator.buildins.commonnavigator.CommonNavigator;
import com.calnelia.dcw.widget.magic_indicator.buildins.commonnavigator.abs.IPagerIndicator;
import com.calnelia.dcw.widget.magic_indicator.buildins.commonnavigator.abs.IPagerTitleView;
import com.calnelia.dcw.widget.magic_indicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import com.calnelia.dcw.widget.magic_indicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import com.calnelia.dcw.widget.magic_indicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import com.calnelia.framework.utils.SysUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 众筹页面
 *
 */

public class CrowdHomeFragment2 extends BaseNoLazyFragment implements AppBarLayout.OnOffsetChangedListener {
    Unbinder unbinder;
    @BindView(R.id.iv_sign)
    ImageView ivSign;

    @BindView(R.id.viewpager)
    ViewPager mViewpager;
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    /**
     * 35dp converted to pixels; offsetThreshold holds the same value as a float for
     * onOffsetChanged.
     */
    int titleHeight;
    float offsetThreshold;
    TabFragmentAdapter3 pagerAdapter;
    /**
     * Sets the navigator's count and title text; the click handling relies on positions 1, 2 and 3
     * of this order.
     */
    private String[] tabTitles = {"农场", "DC预售", "发起", "预热"};
    CommonNavigatorAdapter navigatorAdapter;
    /**
     * initTabs adds a CrowdSubFragment here on each call; the list goes to the pager adapter when
     * that adapter is first created.
     */
    List<Fragment> fragments = new ArrayList<>();

    @Override
    protected void initView() {
        super.initView();
        initTabs();

    }

    private void initTabs() {
        titleHeight = SysUtils.dip2px(mActivity, 35);
        offsetThreshold = titleHeight;
        //众筹子页面
        CrowdSubFragment subFragment = new CrowdSubFragment();
        fragments.add(subFragment);
        // Pager adapter, page limit and navigator are created only while pagerAdapter is still
        // null.
        if (pagerAdapter == null) {
            pagerAdapter = new TabFragmentAdapter3(getChildFragmentManager(), fragments, Arrays.asList(tabTitles));
            mViewpager.setAdapter(pagerAdapter);
            mViewpager.setOffscreenPageLimit(1);

            CommonNavigator commonNavigator = new CommonNavigator(getActivity());
            commonNavigator.setScrollPivotX(0.65f);
            //设置顶部标题
            navigatorAdapter = new CommonNavigatorAdapter() {
                @Override
                public int getCount() {
                    // Null-safe count; with the fixed four-element array it returns 4.
                    return tabTitles == null ? 0 : tabTitles.length;
                }

                @Override
                public IPagerTitleView getTitleView(Context context, final int position) {

                    ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
                    //初始颜色
                    if (navigatorAdapter.mColor == 0) {
                        colorTransitionPagerTitleView.setNormalColor(mActivity.getResources().getColor(R.color.white));
                        colorTransitionPagerTitleView.setSelectedColor(getResources().getColor(R.color.white));
                    } else {
                        colorTransitionPagerTitleView.setNormalColor(navigatorAdapter.mColor);
                        colorTransitionPagerTitleView.setSelectedColor(navigatorAdapter.mColor);
                    }
                    colorTransitionPagerTitleView.setSelectedSize(20);
                    colorTransitionPagerTitleView.setNormalSize(16);


                    // An out-of-range position is caught and leaves the title without text instead
                    // of crashing.
                    if (tabTitles != null && tabTitles.length != 0) {
                        try {
                            colorTransitionPagerTitleView.setText(tabTitles[position]);
                        } catch (IndexOutOfBoundsException e) {
                        }
                    }

                    colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // position is captured per title. 1 opens the cloud-buy list fragment
                            // and 3 opens the hot fragment with type hot, both in
                            // SingleFragmentActivity through ARouter's green channel, which skips
                            // interceptors. 2 passes the createProject key to H5SwitchHelper, and
                            // 0 falls to default and does nothing.
                            switch (position) {
                                case 1:
                                    ARouter.getInstance().build("/core/SingleFragmentActivity")
                                            .withString("FRAGMENT_NAME", "/view/crowd/CrowdCloudBuyListFragment")
                                            .greenChannel().navigation();
                                    break;
                                case 2:
                                    H5SwitchHelper.getInstance().getShowUrl(mActivity, "createProject");
                                    break;
                                case 3:
                                    ARouter.getInstance().build("/core/SingleFragmentActivity")
                                            .withString("FRAGMENT_NAME", "/crowd/CrowdHotFragment")
                                            .withString("type", "hot")
                                            .greenChannel().navigation();

                                    break;
                                default:
                            }
                        }
                    });
                    return colorTransitionPagerTitleView;
                }

                @Override
                public IPagerIndicator getIndicator(Context context) {
                    LinePagerIndicator indicator = new LinePagerIndicator(context);
                    indicator.setMode(LinePagerIndicator.MODE_EXACTLY);

                    indicator.setLineHeight(UIUtil.dip2px(context, 2));
                    indicator.setLineWidth(UIUtil.dip2px(context, 40));
                    indicator.setRoundRadius(UIUtil.dip2px(context, 1));
                    indicator.setStartInterpolator(new AccelerateInterpolator());
                    indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                    //顶部导航条的颜色
                    if (navigatorAdapter.mColor == 0) {
                        indicator.setColors(getResources().getColor(R.color.white));//设置线条颜色
                    } else {
                        indicator.setColors(navigatorAdapter.mColor);//设置线条颜色
                    }
                    return indicator;
                }
            };


            // The navigator gets its adapter before it is attached to the indicator, so the
            // indicator builds from a complete navigator.
            commonNavigator.setAdapter(navigatorAdapter);
            magicIndicator.setNavigator(commonNavigator);
        }
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        float alpha = 1;
        if (Math.abs(verticalOffset) > offsetThreshold) {

            alpha = 1;
        } else {
            alpha = 1.0f * Math.abs(verticalOffset) / offsetThreshold;

        }


    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    protected boolean isToolBarEnabled() {
        return false;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fm_crowd_home_fragment;
    }

}
