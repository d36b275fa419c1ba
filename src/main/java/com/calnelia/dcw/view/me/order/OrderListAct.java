/*
 * Shows the user's orders as five swipeable tabs, with a strip of scaling titles and a line
 * indicator above a ViewPager. initView calls setupTabs. setupTabs fills titles and one
 * OrderItemFragment2 per title and gives the fragments to the pager adapter. It then builds a
 * CommonNavigator whose adapter reads the same titles list for its count and labels.
 * ViewPagerHelper ties the indicator to the pager, so swiping moves the indicator and tapping a
 * title moves the pager. The toolbar has a back action and a menu item that opens the after-sale
 * screen.
 */
package com.calnelia.dcw.view.me.order;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnelia.dcw.R;
import com.calnelia.dcw.base.BaseActivity;
import com.calnelia.dcw.utils.TabFragmentAdapter2;
import com.calnelia.dcw.view.strict.home_update.ScaleTitleView;
import com.calnelia.dcw.widget.magic_indicator.MagicIndicator;
import com.calnelia.dcw.widget.magic_indicator.ViewPagerHelper;
import com.calnelia.dcw.widget.magic_indicator.buildins.UIUtil;
import com.calnelia.dcw.widget.magic_indicator.buildins.commonnavigator.CommonNavigator;
import com.calnelia.dcw.widget.magic_indicator.buildins.commonnavigator.abs.IPagerTitleView;
import com.calnelia.dcw.widget.magic_indicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import com.calnelia.dcw.widget.magic_indicator.buildins.commonnavigator.abs.IPagerIndicator;
import com.calnelia.dcw.widget.magic_indicator.buildins.commonnavigator.indicators.LinePagerIndicator;

import java.util.ArrayList;
import java.util.List;

public class OrderListAct extends BaseActivity implements ViewPager.OnPageChangeListener {
    /**
     * Index i of fragments pairs with index i of titles. Both lists are filled together in
     * setupTabs, and each grows by five per call.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private List<String> titles = new ArrayList<>();
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.view_pager)
    public ViewPager viewPager;

    private TabFragmentAdapter2 tabAdapter;
    private CommonNavigator navigator;

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar
                .titleBar(mToolbar)
                .statusBarDarkFont(true, 0.2f)
                .init();
    }

    @Override
    protected void initToolbar() {
        super.initToolbar();
        mToolbar.setNavigationIcon(R.drawable.ic_back_white);
        mToolbar.setBackgroundColor(getResources().getColor(R.color.app_theme_color));
        mToolbarTitle.setTextColor(getResources().getColor(R.color.white));
        mToolbarTitle.setText(R.string.my_order);
        // The navigation icon goes through onBackPressed, so it behaves like the system back key.
        mToolbar.setNavigationOnClickListener(OrderListAct.this::onBackClick);
        mToolbarMenu.setText("售后服务");
        mToolbarMenu.setVisibility(View.VISIBLE);

        mToolbarMenu.setOnClickListener(OrderListAct::openAfterSale);
    }

    private void onBackClick(View view) {
        onBackPressed();
    }

    private static void openAfterSale(View view) {
        // The after-sale screen opens inside a generic single-fragment host. The FRAGMENT_NAME
        // extra carries the route path of the fragment the host should show.
        ARouter.getInstance().build("/core/SingleFragmentActivity").withString("FRAGMENT_NAME", "/me/order/AfterSaleFragment").navigation();
    }

    @Override
    protected void initView() {
        super.initView();
        setupTabs();
    }

    private void setupTabs() {

        titles.add(getString(R.string.all_order));
        titles.add(getString(R.string.treat_pay));
        titles.add(getString(R.string.treat_deliver));
        titles.add(getString(R.string.treat_receive));
        titles.add(getString(R.string.treat_evaluate));

        for (int i = 0; i < titles.size(); i++) {
            // Each fragment is created with no arguments, so five titles give five fragments.
            OrderItemFragment2 fragment = new OrderItemFragment2();

            fragments.add(fragment);
        }

        // The adapter and navigator are created once and reused if setupTabs runs again.
        if (tabAdapter == null) {
            tabAdapter = new TabFragmentAdapter2(fragments, getSupportFragmentManager());
        }
        viewPager.setAdapter(tabAdapter);
        // A limit equal to the page count (5) keeps every tab's fragment alive while it is off
        // screen, so switching tabs does not recreate them.
        viewPager.setOffscreenPageLimit(fragments.size());
        if (navigator == null) {
            navigator = new CommonNavigator(getActivity());
        }
        //位置控制
        navigator.setScrollPivotX(0.65f);
        navigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The count is null-safe; with the five titles added above, the strip shows five
                // entries.
                return titles == null ? 0 : titles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                ScaleTitleView title = new ScaleTitleView(context, index);
                title.setNormalColor(getResources().getColor(R.color.black_two_color));
                title.setSelectedColor(getResources().getColor(R.color.app_theme_color));
                // An empty list or an index outside titles leaves the label blank instead of
                // failing.
                if (titles != null && titles.size() != 0) {
                    try {
                        title.setText(titles.get(index));
                    } catch (IndexOutOfBoundsException e) {
                    }
                }
                // A tap only moves the pager; the title highlight follows through the pager
                // binding made at the end of setupTabs.
                title.setOnClickListener(view -> selectTab(index, view));

                return title;
            }

            private void selectTab(int index, View view) {
                viewPager.setCurrentItem(index);
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY uses the fixed width set below. dip2px converts dp to pixels, so at
                // density 3 the 25dp width is 75px and the 3dp height is 9px.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(UIUtil.dip2px(context, 3));
                indicator.setLineWidth(UIUtil.dip2px(context, 25));
                indicator.setRoundRadius(UIUtil.dip2px(context, 1));
                // The two ends of the line use different easing: one accelerates, the other
                // decelerates with factor 2.
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setColors(getResources().getColor(R.color.app_theme_color));
                return indicator;
            }
        });
        viewPager.setOffscreenPageLimit(fragments.size());
        magicIndicator.setNavigator(navigator);
        // Binding forwards the pager's scroll and selection events to the indicator, which is what
        // moves the line and recolours the titles.
        ViewPagerHelper.bind(magicIndicator, viewPager);
        // The activity listens for page changes, but its three callbacks below take no action.
        viewPager.addOnPageChangeListener(this);
    }

    @Override
    public Activity getActivity() {
        // The navigator above is built with this activity as its context.
        return OrderListAct.this;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.act_order;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
