/*
 * Builds a tabbed screen of crowd listings: a ViewPager holding one CrowdCloudBuyItemFragment per
 * status code, a MagicIndicator tab strip and a styled toolbar. initView calls setupPager, which
 * gives each page its "type" argument and attaches a TabFragmentAdapter3 over the child fragment
 * manager. It then builds a CommonNavigator whose adapter supplies one colored title per entry in
 * titles, plus an underline indicator. ViewPagerHelper.bind keeps the strip and the pager in step.
 * initToolBar adds back navigation and an image button that opens a web page through ARouter.
 */
package com.calnelia.dcw.view.crowd;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.calnelia.dcw.R;
import com.calnelia.dcw.base.BaseNoLazyFragment;
import com.calnelia.dcw.widget.TabFragmentAdapter3;
import com.calnelia.dcw.widget.magic_indicator.MagicIndicator;
import com.calnelia.dcw.widget.magic_indicator.ViewPagerHelper;
import com.calnelia.dcw.widget.magic_indicator.buildins.UIUtil;
import com.calnelia.dcw.widget.magic_indicator.buildins.commonnavigator.CommonNavigator;
import com.calnelia.dcw.widget.magic_indicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import com.calnelia.dcw.widget.magic_indicator.buildins.commonnavigator.abs.IPagerIndicator;
import com.calnelia.dcw.widget.magic_indicator.buildins.commonnavigator.abs.IPagerTitleView;
import com.calnelia.dcw.widget.magic_indicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import com.calnelia.dcw.widget.magic_indicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import com.calnelia.framework.http.AppConfig;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Registered with ARouter under this path so other screens can open it by string.
 */
@Route(path = "/view/crowd/CrowdCloudBuyListFragment")
public class CrowdCloudBuyListFragment extends BaseNoLazyFragment {

    @BindView(R.id.magic_indicator)
    MagicIndicator mMagicIndicator;
    @BindView(R.id.container)
    ViewPager mViewPager;
    TabFragmentAdapter3 pagerAdapter;
    /**
     * titles and typeCodes are parallel: page i is labelled titles[i] and loads type typeCodes[i],
     * so both arrays need the same length; code 3 is not listed, so the SUCCESS status never
     * appears here.
     */
    private String[] titles = new String[]{"预购中", "生产中", "售卖中"};
    private static final int[] typeCodes = new int[]{0, 1, 2};

    /**
     * Filled by setupPager in the same order as titles, which the pager adapter relies on to pair
     * each page with its label.
     */
    private List<Fragment> fragments = new ArrayList<>();
    @Override
    protected int setLayoutId() {
        return R.layout.fm_crowd_cloud_buy;
    }

    @Override
    protected void initView() {
        super.initView();
        setupPager();
    }

    private void setupPager() {
        for (int i = 0; i < titles.length; i++) {
            CrowdCloudBuyItemFragment fragment = new CrowdCloudBuyItemFragment();
            Bundle args = new Bundle();
            // The item fragment reads "type" in its initView to choose its status.
            args.putInt("type", typeCodes[i]);
            fragment.setArguments(args);
            fragments.add(fragment);
        }
        if (pagerAdapter == null) {
            // The child fragment manager ties the pages to this fragment's lifecycle.
            pagerAdapter = new TabFragmentAdapter3(getChildFragmentManager(),fragments, Arrays.asList(titles));
            mViewPager.setAdapter(pagerAdapter);
            // With the limit equal to the page count, all three pages stay alive once created, so
            // switching tabs does not rebuild their lists.
            mViewPager.setOffscreenPageLimit(titles.length);

            CommonNavigator commonNavigator = new CommonNavigator(this.getActivity());
            commonNavigator.setScrollPivotX(0.65f);
            // Adjust mode spreads the titles across the strip width instead of letting them
            // scroll.
            commonNavigator.setAdjustMode(true);
            CommonNavigatorAdapter adapter_image = new CommonNavigatorAdapter() {
                @Override
                public int getCount() {
                    return titles == null ? 0 : titles.length;
                }

                @Override
                public IPagerTitleView getTitleView(Context context, final int index) {
                    ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
                    colorTransitionPagerTitleView.setNormalColor(getResources().getColor(R.color.color_text3));
                    colorTransitionPagerTitleView.setSelectedColor(getResources().getColor(R.color.color_purple));
                    // Equal selected and normal sizes mean only the color changes between states.
                    colorTransitionPagerTitleView.setSelectedSize(14);
                    colorTransitionPagerTitleView.setNormalSize(14);

                    if (titles != null && titles.length != 0) {
                        // An out-of-range index leaves the title blank instead of crashing.
                        try {
                            colorTransitionPagerTitleView.setText(titles[index]);
                        } catch (IndexOutOfBoundsException e) {
                        }
                    }
                    // Tapping a title only moves the pager; the strip follows through the
                    // ViewPagerHelper binding.
                    colorTransitionPagerTitleView.setOnClickListener((View v) -> {onTitleClicked(index, v);});
                    return colorTransitionPagerTitleView;
                }

                private void onTitleClicked(int position, View view) {
                    mViewPager.setCurrentItem(position);
                }

                @Override
                public IPagerIndicator getIndicator(Context context) {
                    LinePagerIndicator indicator = new LinePagerIndicator(context);
                    // MODE_EXACTLY draws a line of the fixed width set below: 40 dp wide and 2 dp
                    // high with 1 dp corners, each converted to pixels by dip2px.
                    indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                    indicator.setLineHeight(UIUtil.dip2px(context, 2.0));
                    indicator.setLineWidth(UIUtil.dip2px(context, 40.0));
                    indicator.setRoundRadius(UIUtil.dip2px(context, 1.0));
                    // The line's leading and trailing edges use different interpolators, so they
                    // move at different rates while swiping between tabs.
                    indicator.setStartInterpolator(new AccelerateInterpolator());
                    indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                    indicator.setColors(getResources().getColor(R.color.color_purple));
                    return indicator;
                }

            };
            commonNavigator.setAdapter(adapter_image);
            mMagicIndicator.setNavigator(commonNavigator);
            ViewPagerHelper.bind(mMagicIndicator, mViewPager);
        }
    }

    @Override
    protected void initToolBar() {
        super.initToolBar();
        mToolbar.setNavigationIcon(R.drawable.ic_back_white);
        mToolbar.setBackgroundColor(getResources().getColor(R.color.color_purple));
        mToolbarTitle.setTextColor(getResources().getColor(R.color.white));
        mToolbarTitle.setText("DC预售");
        // The back arrow goes through onBackClicked, which only calls onBackPressed.
        mToolbar.setNavigationOnClickListener(v -> onBackClicked(v));
        mToolbarImage.setVisibility(View.VISIBLE);
        mToolbarImage.setImageResource(R.drawable.ic_produce);
        mToolbarImage.setOnClickListener(new View.OnClickListener() {
            // Opens WebActivity with a URL that joins the H5 server base and the
            // crowdCloudBuyProduce path; "%s%s" concatenates them with nothing in between.
            @Override
            public void onClick(View view) {
                //生产中展示界面
                ARouter.getInstance()
                        .build("/core/WebActivity")
                        .withString("url", String.format("%s%s", AppConfig.HttpUrlConfig.server_H5_url, AppConfig.HttpUrlConfig.crowdCloudBuyProduce))
                        .navigation();
            }
        });
    }

    private void onBackClicked(View view){
        onBackPressed();
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // ImmersionBar's titleBar pads the toolbar by the status bar height so it sits below the
        // status bar.
        mImmersionBar.titleBar(mToolbar).init();
    }

}
