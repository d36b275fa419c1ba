/*
 * Shows the order list as four swipeable pages under a custom tab strip. setupPager fills titles
 * and creates one FreshOrderFragment per title, with a "status" argument taken from statusArray at
 * the same index. It hands both lists to TabFragmentAdapter on the child fragment manager. A
 * CommonNavigator draws the tab titles and a line indicator, and ViewPagerHelper.bind keeps
 * indicator and pager in step. An optional "pos" argument then picks the first page shown.
 */
package com.calnelia.dcw.fresh.mine;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.calnelia.dcw.R;
import com.calnelia.dcw.base.BaseNoLazyFragment;
import com.calnelia.dcw.fresh.mine.order.FreshOrderFragment;
import com.calnelia.dcw.utils.TabFragmentAdapter;
import com.calnelia.dcw.widget.magic_indicator.MagicIndicator;
import com.calnelia.dcw.widget.magic_indicator.ViewPagerHelper;
import com.calnelia.dcw.widget.magic_indicator.buildins.UIUtil;
import com.calnelia.dcw.widget.magic_indicator.buildins.commonnavigator.CommonNavigator;
import com.calnelia.dcw.widget.magic_indicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import com.calnelia.dcw.widget.magic_indicator.buildins.commonnavigator.abs.IPagerIndicator;
import com.calnelia.dcw.widget.magic_indicator.buildins.commonnavigator.abs.IPagerTitleView;
import com.calnelia.dcw.widget.magic_indicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import com.calnelia.dcw.widget.magic_indicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/fresh/mine/FreshMyOrderFragment")
public class FreshMineOrderFragment extends BaseNoLazyFragment {

    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    /**
     * fragments, titles and statusArray line up by index: page i shows titles[i] and loads orders
     * for statusArray[i], so index 1 pairs the second title with WAIT_PAYMENT.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private List<String> titles = new ArrayList<>();
    private String[] titleArray = new String[]{
            "全部", "待付款", "待收货", "待取货"
    };
    private String[] statusArray = new String[]{
            "ALL", "WAIT_PAYMENT", "WAIT_RECEIPT",  "WAIT_PICKUP"
    };
    private TabFragmentAdapter pagerAdapter;

    @Override
    protected int setLayoutId() {
        return R.layout.fm_fresh_mine_order;
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return false;
    }

    @Override
    protected boolean isToolBarEnabled() {
        return false;
    }

    @Override
    protected void initView() {
        super.initView();
        setupPager();
    }

    /**
     * Appends to titles and fragments, so a second call would double both lists. The loop bound is
     * titles.size(), which is why the titles are added first, and statusArray must have at least
     * as many entries.
     */
    private void setupPager() {

        titles.add("全部");
        titles.add("待付款");
        titles.add("待收货");
        titles.add("待取货");

        for (int i = 0; i < titles.size(); i++) {
            FreshOrderFragment fragment = new FreshOrderFragment();
            Bundle bundle = new Bundle();
            bundle.putString("status", statusArray[i]);
            fragment.setArguments(bundle);
            fragments.add(fragment);
        }

        pagerAdapter = new TabFragmentAdapter(fragments, titles, getChildFragmentManager(), getActivity());
        viewPager.setAdapter(pagerAdapter);
        // A limit equal to the page count keeps all four order pages attached once created, so
        // switching tabs does not rebuild them.
        viewPager.setOffscreenPageLimit(titles.size());

        // The navigator is created lazily into the field declared at the end of the class and is
        // reused if already set.
        if (commonNavigator == null) {
            commonNavigator = new CommonNavigator(getActivity());
        }
        commonNavigator.setScrollPivotX(0.65f);
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The navigator takes this count and then requests one title view for each index
                // from 0 to count-1.
                return titles == null ? 0 : titles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView pagerTitleView = new SimplePagerTitleView(context);
                pagerTitleView.setNormalColor(getResources().getColor(R.color.black_two_color));
                pagerTitleView.setSelectedColor(getResources().getColor(R.color.app_theme_color));
                // An index outside titles leaves the title text unset rather than throwing, so the
                // strip still gets a view for every slot.
                if (titles != null && titles.size() != 0) {
                    try {
                        pagerTitleView.setText(titles.get(index));
                    } catch (IndexOutOfBoundsException e) {
                    }
                }
                // A title tap only moves the pager; the indicator follows through the
                // ViewPagerHelper binding set up below.
                pagerTitleView.setOnClickListener(v -> selectPage(index, v));
                return pagerTitleView;
            }

            private void selectPage(int index, View view) {
                viewPager.setCurrentItem(index);
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY is paired with an explicit 25dp line width, 3dp high with 1dp
                // rounded corners, all converted to pixels for the current display. The two
                // interpolators shape how the line's ends move between tabs.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(UIUtil.dip2px(context, 3.0));
                indicator.setLineWidth(UIUtil.dip2px(context, 25.0));
                indicator.setRoundRadius(UIUtil.dip2px(context, 1.0));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setColors(getResources().getColor(R.color.app_theme_color));
                return indicator;
            }
        });
        viewPager.setOffscreenPageLimit(fragments.size());
        magicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(magicIndicator, viewPager);

        // "pos" is an int fragment argument; values outside 0..3 are ignored and the first page
        // stays selected. For example, pos 2 scrolls smoothly to the WAIT_RECEIPT page.
        Bundle arguments = getArguments();
        if (arguments != null) {
            if (arguments.containsKey("pos")) {
                int pos = arguments.getInt("pos");
                if (pos >= 0 && pos < titles.size() && viewPager != null) {
                    viewPager.setCurrentItem(pos, true);
                }

            }
        }

    }

    private CommonNavigator commonNavigator;
}
