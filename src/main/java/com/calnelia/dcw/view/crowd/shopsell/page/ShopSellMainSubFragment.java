/*
 * Shows a tabbed pager of shop-sell item lists, with one ShopSellMainItemFragment per status tab
 * and a MagicIndicator tab strip kept in step with the ViewPager. initView reads the type
 * argument, and initData then builds the tabs, so type must be set before initTabs creates the
 * child pages. Each child receives type, its status code, the starting index and the current
 * search settings in its argument bundle. Search events only update the stored search key and
 * flag, so they reach pages created after the event, not ones already built.
 */
package com.calnelia.dcw.view.crowd.shopsell.page;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import butterknife.BindView;

import com.calnelia.dcw.R;
import com.calnelia.dcw.base.BaseLazyFragment;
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
import com.calnelia.framework.event.EventMessages;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ShopSellMainSubFragment extends BaseLazyFragment {

    /**
     * Child pages, index-aligned with titles. The list starts empty, so the first initTabs call
     * builds them.
     */
    private List<Fragment> fragments = new ArrayList<>();
    @BindView(R.id.magicindicator)
    MagicIndicator mMagicindicator;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;
    private List<String> titles;
    private TabFragmentAdapter3 tabAdapter;
    /**
     * Read from the arguments in initView. A value of 1 adds an extra tab; any other value keeps
     * the four base tabs.
     */
    private int type;
    private String searchKey = "";
    boolean isSearch = false;

    /**
     * Passed to every child and used as the starting page. Nothing in this class changes it from
     * 0.
     */
    private int selectedStatusIndex = 0;

    @Override
    protected boolean isToolBarEnabled() {
        return false;
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return false;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fm_shop_sell_sub;
    }


    @Override
    protected void initView() {
        super.initView();
        // Read only when the key is present, so a bundle without it leaves type at 0.
        if (getArguments().containsKey("type")) {
            type = getArguments().getInt("type", 0);
        }
    }


    @Override
    protected void initData() {
        super.initData();
        initTabs();
    }

    private void initTabs() {
        titles = new ArrayList<>();
        titles.add("全部");
        titles.add("待售中");
        titles.add("售卖中");
        titles.add("已下架");

        // On the first call the list is empty, so the size check fails and the whole tab setup
        // runs.
        if (fragments == null || fragments.size() != titles.size()) {
            // Status codes follow tab order: 0 to 3 for the four base titles.
            for (int i = 0; i < titles.size(); i++) {
                fragments.add(createItemFragment(i));
            }
            //type 为 1 时，在第二个位置插入待上架标签
            if (type == 1) {
                // For type 1, the status-4 page and its title both go in at index 1. This gives
                // statuses 0, 4, 1, 2, 3 across five tabs. Both lists must change together, or
                // pages are paired with the wrong titles.
                fragments.add(1, createItemFragment(4));
                titles.add(1, "待上架");
            }

            // The adapter is given these same list instances after the insertion, so it sees all
            // tabs.
            tabAdapter = new TabFragmentAdapter3(getChildFragmentManager(), fragments, titles);
            mViewPager.setAdapter(tabAdapter);
            CommonNavigator navigator = new CommonNavigator(getContext());
            navigator.setScrollPivotX(0.65f);
            navigator.setAdjustMode(true);
            navigator.setAdapter(new CommonNavigatorAdapter() {

                @Override
                public int getCount() {
                    // Reads titles at call time, so the count includes the type-1 insertion.
                    return titles == null ? 0 : titles.size();
                }

                @Override
                public IPagerTitleView getTitleView(Context context, final int index) {
                    ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(getContext());
                    // The first tab gets text_color_3 as its unselected colour; the others get
                    // text_color_9.
                    if (index == 0) {
                        colorTransitionPagerTitleView.setNormalColor(getContext().getResources().getColor(R.color.text_color_3));
                    } else {
                        colorTransitionPagerTitleView.setNormalColor(getContext().getResources().getColor(R.color.text_color_9));
                    }
                    colorTransitionPagerTitleView.setSelectedColor(getResources().getColor(R.color.app_theme_color));
                    colorTransitionPagerTitleView.setSelectedSize(14);
                    colorTransitionPagerTitleView.setNormalSize(14);
                    // An index outside titles is caught and leaves that title blank instead of
                    // crashing.
                    if (titles != null && titles.size() != 0) {
                        //为了防止下标越界
                        try {
                            colorTransitionPagerTitleView.setText(titles.get(index));
                        } catch (IndexOutOfBoundsException e) {
                        }
                    }
                    colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // index is captured per title view, so tapping a title jumps to the
                            // page at the same position.
                            mViewPager.setCurrentItem(index);
                        }
                    });
                    return colorTransitionPagerTitleView;
                }

                @Override
                public IPagerIndicator getIndicator(Context context) {
                    LinePagerIndicator indicator = new LinePagerIndicator(context);
                    indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                    indicator.setLineHeight(UIUtil.dip2px(context, 3.0));
                    indicator.setLineWidth(UIUtil.dip2px(context, 30.0));
                    indicator.setRoundRadius(UIUtil.dip2px(context, 1.0));
                    indicator.setStartInterpolator(new AccelerateInterpolator());
                    indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                    indicator.setColors(getResources().getColor(R.color.integral));
                    return indicator;
                }
            });

            mMagicindicator.setNavigator(navigator);
            // Binding forwards ViewPager scroll and selection to the indicator, so the line and
            // colours follow swipes.
            ViewPagerHelper.bind(mMagicindicator, mViewPager);
            // A limit equal to the tab count keeps every page alive, so switching tabs does not
            // rebuild them.
            mViewPager.setOffscreenPageLimit(titles.size());
            mViewPager.setCurrentItem(selectedStatusIndex);
        }
    }

    /**
     * Builds one child page. searchKey and isSearch are copied at this moment, so later search
     * events do not alter an existing page's arguments.
     */
    private ShopSellMainItemFragment createItemFragment(int status) {
        ShopSellMainItemFragment fragment = new ShopSellMainItemFragment();
        Bundle data = new Bundle();
        data.putInt("type", type);
        data.putInt("status", status);
        data.putInt("selectStatusIndex", selectedStatusIndex);
        data.putString("searchKey", searchKey);
        data.putBoolean("ISSEARCH_KEY", isSearch);
        fragment.setArguments(data);
        return fragment;
    }

    /**
     * 监听搜索
     *
     * @param event 搜索结果
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void ShopeSellSearch(EventMessages.SearchEvent event) {
        // A null event is ignored. Otherwise only the stored fields change; no page is rebuilt or
        // reloaded here.
        if (event != null) {
            this.searchKey = event.searchKey;
            this.isSearch = event.isSearch;
        }
    }
}
