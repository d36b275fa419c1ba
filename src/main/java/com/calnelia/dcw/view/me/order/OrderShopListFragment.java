/*
 * Builds a four-tab order list: each tab holds an order list fragment, fetched by route with an
 * order status and a fixed receive type, inside a ViewPager under a MagicIndicator strip. initView
 * calls initTabIndicator, which first rebuilds the title and fragment lists and the pager adapter.
 * It then sets up the navigator and binds the indicator to the pager. Last, it jumps to the tab
 * named by an optional "pos" argument. Titles, fragments and orderTypes share index order, so
 * titles must never outnumber orderTypes.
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
import com.calnelia.dcw.widget.magic_indicator.buildins.commonnavigator.CommonNavigator;
import com.calnelia.dcw.widget.magic_indicator.buildins.commonnavigator.abs.IPagerIndicator;
import com.calnelia.dcw.widget.magic_indicator.buildins.commonnavigator.abs.IPagerTitleView;
import com.calnelia.dcw.widget.magic_indicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import com.calnelia.dcw.widget.magic_indicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import com.calnelia.dcw.widget.magic_indicator.buildins.commonnavigator.titles.SimplePagerTitleView;
import com.calnelia.dcw.widget.magic_indicator.buildins.UIUtil;

import java.util.ArrayList;
import java.util.List;

//订单页面
public class OrderShopListFragment extends BaseNoLazyFragment{

    /**
     * Titles and fragments are filled in parallel, one pair per tab, and rebuilt whenever the view is created.
     */
    private List<String> titles = new ArrayList<>();
    private List<Fragment> fragments = new ArrayList<>();

    @BindView(R.id.container)
    ViewPager mViewPager;
    private TabFragmentAdapter adapter;
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;

    private CommonNavigator navigator;

    // 各Tab对应的订单状态
    public static final int[] orderTypes = {0, 1, 5, 4};

    /**
     * 创建各Tab的订单列表页面
     */
    private void initFragments() {
        // Clearing first keeps a repeated call from adding a second set of four tabs, which would
        // also read orderTypes at index 4 and go out of bounds.
        titles.clear();
        fragments.clear();
        titles.add(getString(R.string.all_order));
        titles.add(getString(R.string.treat_pay));
        titles.add(getString(R.string.treat_wait_receive));
        titles.add(getString(R.string.treat_already_receive));
        for (int i=0; i<titles.size(); i++){
            Bundle bundle = new Bundle();
            bundle.putInt("type", orderTypes[i]);
            bundle.putString("receiveType", "MENTION");
            // The route builds the page fragment with the bundle as its arguments, and the cast
            // requires that route to resolve to OrderItemFragment.
            OrderItemFragment fragment = (OrderItemFragment) ARouter.getInstance().build("/me/order/OrderItemFragment")
                    .with(bundle)
                    .navigation();
            fragments.add(fragment);
        }
        // The child fragment manager is used because the pages are nested inside this fragment.
        adapter = new TabFragmentAdapter(fragments, titles, getChildFragmentManager(),getActivity());
        mViewPager.setAdapter(adapter);
        // A limit equal to the tab count keeps every page alive, so switching tabs does not
        // recreate and reload the lists.
        mViewPager.setOffscreenPageLimit(titles.size());//预加载这么多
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
    protected void initData() {
        super.initData();
    }

    @Override
    protected void initView() {
        super.initView();

        initTabIndicator();

    }

    /**
     * 初始化Tab、Indicator，并设置指示器的点击事件
     */
    public void initTabIndicator() {

        initFragments();

        // The navigator is kept across calls; only its settings and adapter are replaced when the
        // tabs are rebuilt.
        if (navigator == null) {
            navigator = new CommonNavigator(getActivity());
        }
        navigator.setScrollPivotX(0.65f);
        navigator.setAdjustMode(true);
        navigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The count follows titles, so the strip shows exactly one title per pager page.
                return titles == null ? 0 : titles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView titleView = new SimplePagerTitleView(context);
                titleView.setNormalColor(getResources().getColor(R.color.black_two_color));
                titleView.setSelectedColor(getResources().getColor(R.color.app_theme_color));
                try {
                    if (titles != null && titles.size() != 0)
                        titleView.setText(titles.get(index));
                } catch (IndexOutOfBoundsException e) {
                }
                // A title tap only moves the pager; the strip's highlight then follows through the
                // ViewPagerHelper binding made at the end of initTabIndicator.
                titleView.setOnClickListener(view -> selectPage(index, view));
                return titleView;
            }

            private void selectPage(int position, View view) {
                mViewPager.setCurrentItem(position);
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // 固定宽度的指示线
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                // Sizes are given in dp and converted to pixels: a fixed 25dp by 3dp line with 1dp
                // rounded ends. The accelerate start and decelerate end make the line stretch and
                // then catch up while sliding between tabs.
                indicator.setLineHeight(UIUtil.dip2px(context, 3));
                indicator.setLineWidth(UIUtil.dip2px(context, 25));
                indicator.setRoundRadius(UIUtil.dip2px(context, 1));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setColors(getResources().getColor(R.color.app_theme_color));
                return indicator;
            }
        });
        mViewPager.setOffscreenPageLimit(fragments.size());//预加载这么多；
        magicIndicator.setNavigator(navigator);
        // The binding forwards the pager's scroll and selection events to the indicator, so it
        // must follow setNavigator.
        ViewPagerHelper.bind(magicIndicator, mViewPager);

        // "pos" is optional, and values outside 0..3 are ignored; for example, pos 1 scrolls
        // smoothly to the second tab.
        Bundle bundle = getArguments();
        if (bundle != null && bundle.containsKey("pos")){
            int pos = bundle.getInt("pos");
            if(pos>=0 && pos<titles.size()){
                if(mViewPager!=null){
                    mViewPager.setCurrentItem(pos, true);
                }
            }
        }
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return false;
    }
}
