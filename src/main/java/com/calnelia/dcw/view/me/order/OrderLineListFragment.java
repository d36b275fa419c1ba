/*
 * Builds a tabbed pager of five OrderItemFragment pages, one per order status, each created
 * through its route with a tab type and the receive type DELIVERY. Titles and fragments are filled
 * in the same order, so tab i shows type tabTypes[i]. The navigator draws a title view for each
 * entry plus a line indicator, and ViewPagerHelper keeps it in step with page changes. An optional
 * pos argument picks the tab shown first.
 */
package com.calnelia.dcw.view.me.order;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnelia.dcw.R;
import com.calnelia.dcw.base.BaseNoLazyFragment;
import com.calnelia.dcw.utils.TabFragmentAdapter;
import com.calnelia.dcw.widget.magic_indicator.MagicIndicator;
import com.calnelia.dcw.widget.magic_indicator.ViewPagerHelper;
import com.calnelia.dcw.widget.magic_indicator.buildins.UIUtil;
import com.calnelia.dcw.widget.magic_indicator.buildins.commonnavigator.CommonNavigator;
import com.calnelia.dcw.widget.magic_indicator.buildins.commonnavigator.abs.IPagerIndicator;
import com.calnelia.dcw.widget.magic_indicator.buildins.commonnavigator.abs.IPagerTitleView;
import com.calnelia.dcw.widget.magic_indicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import com.calnelia.dcw.widget.magic_indicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import com.calnelia.dcw.widget.magic_indicator.buildins.commonnavigator.titles.SimplePagerTitleView;
import com.calnelia.framework.utils.SysUtils;

import java.util.ArrayList;
import java.util.List;

public class OrderLineListFragment extends BaseNoLazyFragment {
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.container)
    ViewPager mViewPager;
    private TabFragmentAdapter pagerAdapter;

    /**
     * Titles and fragments are parallel lists indexed by tab position; setupTabs clears and
     * refills both.
     */
    private List<String> titles = new ArrayList<>();
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Type for each tab position, read by index in setupTabs. It needs at least as many entries as
     * titles, or the loop throws ArrayIndexOutOfBoundsException.
     */
    public static final int[] tabTypes = new int[]{0, 1, 2, 3, 4};

    private CommonNavigator navigator;

    @Override
    protected boolean isImmersionBarEnabled() {
        return false;
    }

    @Override
    protected boolean isToolBarEnabled() {
        return false;
    }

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

    public void setupTabs() {
        int width = SysUtils.getScreenSize(mActivity)[0];
        int perWidth = SysUtils.dip2px(mActivity, 20);

        titles.clear();
        fragments.clear();
        titles.add(getString(R.string.all_order));
        titles.add(getString(R.string.treat_pay));
        titles.add(getString(R.string.treat_deliver));
        titles.add(getString(R.string.treat_receive));
        titles.add(getString(R.string.treat_evaluate));
        for (int i = 0; i < titles.size(); ++i) {
            Bundle bundle = new Bundle();
            bundle.putInt("type", tabTypes[i]);
            bundle.putString("receiveType", "DELIVERY");
            // The route lookup returns a fragment instance carrying the bundle as its arguments;
            // the cast expects this route to resolve to OrderItemFragment.
            OrderItemFragment fragment = (OrderItemFragment) ARouter.getInstance().build("/me/order/OrderItemFragment").with(bundle).navigation();

            fragments.add(fragment);
        }
        pagerAdapter = new TabFragmentAdapter(fragments, titles, getChildFragmentManager(), getActivity());
        mViewPager.setAdapter(pagerAdapter);//设置适配器
        // A limit equal to the tab count keeps all five pages created and retained instead of
        // destroying them on tab switches.
        mViewPager.setOffscreenPageLimit(titles.size());//设置预加载

        // The navigator is reused if setupTabs runs again; only its adapter is replaced.
        if (navigator == null) {
            navigator = new CommonNavigator(getActivity());
        }
        navigator.setScrollPivotX(0.65f);
        navigator.setAdjustMode(false);
        navigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Reads titles at call time, so the number of tabs follows the list.
                return titles == null ? 0 : titles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new SimplePagerTitleView(context);
                simplePagerTitleView.setSpacing(20);
                simplePagerTitleView.setNormalColor(getResources().getColor(R.color.black_two_color));
                simplePagerTitleView.setSelectedColor(getResources().getColor(R.color.app_theme_color));
                if (titles != null && titles.size() != 0) {
                    // An index past the end of the list leaves the title blank instead of failing.
                    try {
                        simplePagerTitleView.setText(titles.get(index));
                    } catch (IndexOutOfBoundsException ex) {
                        // 标题缺失时保持空白
                    }
                }
                // Tapping a title moves the pager to that index; the indicator follows through the
                // binding made below.
                simplePagerTitleView.setOnClickListener(v -> selectTab(index,v));
                return simplePagerTitleView;
            }

            private void selectTab(int index,View view){
                mViewPager.setCurrentItem(index);
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(UIUtil.dip2px(context, 3.0));//线的高度
                indicator.setLineWidth(UIUtil.dip2px(context, 25.0));//线的宽度
                indicator.setRoundRadius(UIUtil.dip2px(context, 1.0)); //设置圆角
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setColors(getResources().getColor(R.color.app_theme_color));
                return indicator;
            }
        });
        mViewPager.setOffscreenPageLimit(fragments.size());
        magicIndicator.setNavigator(navigator);
        // Links page scrolling and selection to the indicator, so swipes move it as well as taps.
        ViewPagerHelper.bind(magicIndicator, mViewPager);

        Bundle bundle = getArguments();
        // pos is used only within 0 to titles.size() - 1, which is 0 to 4 here. The call comes
        // after setAdapter, because ViewPager ignores setCurrentItem while it has no adapter.
        if (bundle != null && bundle.containsKey("pos")) {
            int pos = bundle.getInt("pos");
            if (pos >= 0 && pos < titles.size()) {
                if (mViewPager != null) {
                    mViewPager.setCurrentItem(pos, true);
                }
            }
        }
    }

}
