/*
 * Builds a five-tab gift-record screen. Each tab hosts a sub-fragment fetched through ARouter with
 * a "type" argument taken from typeCodes. A ViewPager pages between them through
 * TabFragmentAdapter, and a MagicIndicator navigator draws the titles and an underline. setupTabs
 * runs from initView, so the bound views must already exist, and it rebuilds the titles and
 * fragments from scratch on each call. An optional "pos" argument picks the starting tab. The
 * toolbar and status bar are styled here, and the back button hands off to the host activity.
 */
package com.calnelia.dcw.view.crowd.selfsale;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.calnelia.dcw.R;
import com.calnelia.dcw.base.BaseNoLazyFragment;
import com.calnelia.dcw.utils.TabFragmentAdapter;
import com.calnelia.dcw.widget.magic_indicator.MagicIndicator;
import com.calnelia.dcw.widget.magic_indicator.ViewPagerHelper;
import com.calnelia.dcw.widget.magic_indicator.buildins.commonnavigator.abs.IPagerIndicator;
import com.calnelia.dcw.widget.magic_indicator.buildins.commonnavigator.abs.IPagerTitleView;
import com.calnelia.dcw.widget.magic_indicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import com.calnelia.dcw.widget.magic_indicator.buildins.commonnavigator.CommonNavigator;
import com.calnelia.dcw.widget.magic_indicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import com.calnelia.dcw.widget.magic_indicator.buildins.commonnavigator.titles.SimplePagerTitleView;
import com.calnelia.dcw.widget.magic_indicator.buildins.UIUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 预售赠品
 *
 */
@Route(path = "/crowd/selfsale/SmallLandlordGiftFragment")
public class SmallLandlordGiftFragment extends BaseNoLazyFragment {
    /**
     * Indexed by tab position, so it needs at least as many entries as titles has (five), or
     * typeCodes[i] throws. The sub fragment turns each code into a status filter, e.g. 2 becomes
     * WAIT_SEND.
     */
    public static final int[] typeCodes = {0,1,2,3,4};
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.container)
    ViewPager mViewPager;
    private CommonNavigator navigator;
    private TabFragmentAdapter adapter;
    private List<String> titles = new ArrayList<>();
    private List<Fragment> fragments = new ArrayList<>();


    @Override
    protected int setLayoutId() {
        return R.layout.fm_order_line_list;
    }

    @Override
    protected void initView() {
        super.initView();
        setupTabs();
    }

    @Override
    protected void initData() {
        super.initData();
    }

    //加载tabviews
    public void setupTabs() {
        // Clearing first means a repeat call replaces the five tabs instead of appending five
        // more.
        titles.clear();
        fragments.clear();
        titles.add(getString(R.string.all_order));
        titles.add(getString(R.string.wait_receive));
        titles.add(getString(R.string.wait_issue));
        titles.add(getString(R.string.had_issue));
        titles.add(getString(R.string.completed));
        for (int i = 0; i < titles.size(); i++) {
            Bundle bundle = new Bundle();
            bundle.putInt("type", typeCodes[i]);
            // The cast assumes this route resolves to SmallLandlordGiftSubFragment. The bundle
            // reaches the new instance as its arguments, where it reads "type".
            SmallLandlordGiftSubFragment fragment = (SmallLandlordGiftSubFragment) ARouter.getInstance()
                    .build("/crowd/selfsale/SmallLandlordGiftSubFragment")
                    .with(bundle)
                    .navigation();
            fragments.add(fragment);
        }
        adapter = new TabFragmentAdapter(fragments, titles, getChildFragmentManager(), getActivity());

        mViewPager.setAdapter(adapter);
        // A limit equal to the tab count (five) keeps every page alive, so switching tabs does not
        // recreate a sub fragment.
        mViewPager.setOffscreenPageLimit(titles.size());
        // The navigator is created once and reused on later calls; only its adapter is replaced
        // below.
        if (navigator == null)
            navigator = new CommonNavigator(getActivity());
        navigator.setScrollPivotX(0.65f);
        navigator.setAdjustMode(true);
        navigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The count comes from titles, so the navigator shows exactly as many titles as
                // the pager has pages.
                return titles == null ? 0 : titles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {

                SimplePagerTitleView simplePagerTitleView = new SimplePagerTitleView(context);
                simplePagerTitleView.setNormalColor(getResources().getColor(R.color.black_two_color));
                simplePagerTitleView.setSelectedColor(getResources().getColor(R.color.app_theme_color));
                // Text is set only when index falls inside titles; an out-of-range index leaves
                // the title blank instead of crashing.
                if (titles != null && titles.size() != 0) {
                    try {
                        simplePagerTitleView.setText(titles.get(index));
                    } catch (IndexOutOfBoundsException ignore) {
                    }
                }
                // A tap only moves the pager; the highlight and underline follow through the
                // ViewPagerHelper binding below.
                simplePagerTitleView.setOnClickListener(view -> selectTab(index, view));
                return simplePagerTitleView;
            }

            private void selectTab(int postion, View tab) {
                mViewPager.setCurrentItem(postion);
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // 固定线宽模式
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                // The underline is 3dp tall, 25dp wide and rounded by 1dp, converted to pixels for
                // the current screen density.
                indicator.setLineHeight(UIUtil.dip2px(context, 3.0));
                indicator.setLineWidth(UIUtil.dip2px(context, 25.0));
                indicator.setRoundRadius(UIUtil.dip2px(context, 1.0));
                // The start and end edges use different interpolators, so the line stretches and
                // then catches up while moving between tabs.
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setColors(getResources().getColor(R.color.app_theme_color));
                return indicator;
            }
        });
        mViewPager.setOffscreenPageLimit(fragments.size());
        magicIndicator.setNavigator(navigator);
        // Pager scroll and selection events drive the indicator, so this must come after
        // setNavigator has attached the navigator.
        ViewPagerHelper.bind(magicIndicator, mViewPager);

        //切换指定的tab
        Bundle bundle = getArguments();
        // "pos" is checked against the tab count before use: pos 3 smooth-scrolls to the fourth
        // tab, while -1 or 5 are ignored and the first tab stays.
        if (bundle != null && bundle.containsKey("pos")) {
            int pos = bundle.getInt("pos");
            if (pos >= 0 && pos < titles.size()) { // 校验
                if (mViewPager != null) {
                    mViewPager.setCurrentItem(pos, true);
                }
            }
        }
    }

    @Override
    protected void initToolBar() {
        super.initToolBar();
        mToolbar.setBackgroundColor(getResources().getColor(R.color.color_textf9));
        mToolbar.setNavigationIcon(R.drawable.ic_back_black);
        mToolbar.setNavigationOnClickListener(this::onBackClick);
        mToolbarTitle.setText("QY预售赠品");
        mToolbarTitle.setTextColor(getResources().getColor(R.color.black));
    }

    /**
     * Back simply defers to the host activity, so that activity decides whether to pop or finish.
     */
    private void onBackClick(View v) {
        mActivity.onBackPressed();
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Dark status-bar text suits the light toolbar, and the toolbar is registered as the title
        // bar for the immersion layout.
        mImmersionBar.titleBar(mToolbar).statusBarDarkFont(true, 0.2f).init();
    }
}
