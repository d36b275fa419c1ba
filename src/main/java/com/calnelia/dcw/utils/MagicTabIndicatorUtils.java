/*
 * Builds a MagicIndicator tab strip from an array of titles and ties it to a ViewPager filled by
 * TabFragmentAdapter. Every bindViewPager overload runs the same five steps in order: set the
 * pager adapter, build a CommonNavigator, raise the offscreen page limit to the fragment count,
 * install the navigator, then call ViewPagerHelper.bind. Each getCommonNavigator overload fills in
 * defaults (the text layout, "#333333" for selected titles, "#999999" for unselected ones,
 * "#734bd8" for the line) and forwards until it reaches the thirteen-argument builder, which
 * creates the title views and the indicator. The isBindViewPager flag decides what a tab click
 * does: the pager moves itself, a ViewPagerSelectListener is handed the move, or only the
 * indicator moves and a MagicTabClickListener is told.
 */
package com.calnelia.dcw.utils;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.calnelia.dcw.R;
import com.calnelia.dcw.widget.magic_indicator.MagicIndicator;
import com.calnelia.dcw.widget.magic_indicator.buildins.commonnavigator.CommonNavigator;
import com.calnelia.dcw.widget.magic_indicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import com.calnelia.dcw.widget.magic_indicator.buildins.commonnavigator.abs.IPagerIndicator;
import com.calnelia.dcw.widget.magic_indicator.buildins.commonnavigator.abs.IPagerTitleView;
import com.calnelia.dcw.widget.magic_indicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import com.calnelia.dcw.widget.magic_indicator.buildins.commonnavigator.titles.CommonPagerTitleView;
import com.calnelia.dcw.widget.magic_indicator.buildins.UIUtil;
import com.calnelia.dcw.widget.magic_indicator.ViewPagerHelper;

import java.util.List;

/**
 * 动态自定义导航功能
 */
public class MagicTabIndicatorUtils {
    /**
     * Simplest binding: default colours and text layout, and the navigator is built bound to the
     * pager with no select listener. A tab click therefore ends in viewPager.setCurrentItem(index,
     * false), a jump with no scroll animation.
     */
    public static void bindViewPager(Context context, MagicIndicator magicIndicator, List<android.support.v4.app.Fragment> fragments, final String[] mTitles,
                                     FragmentManager fragmentManager, ViewPager mViewPager, final boolean isAdjustMode) {
        mViewPager.setAdapter(new com.calnelia.dcw.utils.TabFragmentAdapter(fragments,mTitles, fragmentManager, context));
        CommonNavigator commonNavigator = getCommonNavigator(context,mTitles,mViewPager,isAdjustMode);
        // A limit equal to the fragment count keeps every page alive once it has been created. For
        // example, four fragments give a limit of 4, which covers all pages on either side. An
        // empty list gives 0, which ViewPager raises to its minimum of 1.
        mViewPager.setOffscreenPageLimit(fragments.size());
        magicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(magicIndicator, mViewPager);
    }

    /**
     * Same steps as the plain overload, but isImgIndicator picks the image layout. The selected
     * tab then shows its iv_indicator image instead of a drawn line.
     */
    public static void bindViewPager(Context context,final MagicIndicator magicIndicator,final boolean isImgIndicator, List<android.support.v4.app.Fragment> fragments,
                                     final String[] mTitles, FragmentManager fragmentManager, ViewPager mViewPager, final boolean isAdjustMode) {
        mViewPager.setAdapter(new TabFragmentAdapter(fragments, mTitles, fragmentManager, context));
        CommonNavigator commonNavigator = getCommonNavigator(context, isImgIndicator, mTitles, mViewPager, isAdjustMode);
        mViewPager.setOffscreenPageLimit(fragments.size());
        magicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(magicIndicator, mViewPager);

    }

    /***
     * 可以自定义顶部导航栏颜色
     *
     * @param magicIndicator         自定义顶部导航栏
     * @param fragments              fragment集合
     * @param mTitles                tab标题
     * @param fragmentManager        事务管理器
     * @param selectTitleColor       标题选中的颜色
     * @param deselectTitleColr      标题没有选中的颜色
     * @param indicatorColor         指示器颜色
     * @param mViewPager             ViewPager
     */
    public static void bindViewPager(Context context, final MagicIndicator magicIndicator, List<android.support.v4.app.Fragment> fragments,
                                     final String[] mTitles, FragmentManager fragmentManager, final String selectTitleColor,
                                     final String deselectTitleColr, final String indicatorColor, ViewPager mViewPager, final boolean isAdjustMode) {
        mViewPager.setAdapter(new TabFragmentAdapter(fragments, mTitles, fragmentManager, context));
        // The null here is the MagicTabClickListener, and this path builds an unbound navigator
        // with no pager. A tab click therefore recolours the tabs and moves the indicator but
        // never calls setCurrentItem, and no listener is told.
        CommonNavigator commonNavigator = getCommonNavigator(context, mTitles, magicIndicator, selectTitleColor, deselectTitleColr, indicatorColor, null, isAdjustMode);
        mViewPager.setOffscreenPageLimit(fragments.size());
        magicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(magicIndicator, mViewPager);

    }

    /***
     * 可以自定义顶部导航栏颜色,增加是否绑定viewpager
     *
     * @param magicIndicator          自定义顶部导航栏
     * @param fragments               fragment集合
     * @param mTitles                 tab标题
     * @param mViewPager              ViewPager
     * @param fragmentManager         事务管理器
     * @param selectTitleColor        标题选中的颜色
     * @param deselectTitleColr       标题没有选中的颜色
     * @param indicatorColor          指示器颜色
     * @param isBindViewPage          是否绑定viewpager(isBindViewPage:true  绑定viewpager,false:不绑定viewpager)
     * @param isAdjustMode            是否自适应model false不启用,true:启用
     */

    public static void bindViewPager(Context context, final MagicIndicator magicIndicator, List<android.support.v4.app.Fragment> fragments,
                                     final String[] mTitles, ViewPager mViewPager, FragmentManager fragmentManager, final String selectTitleColor, final String deselectTitleColr,
                                     final String indicatorColor, final boolean isBindViewPage, final boolean isAdjustMode, final MagicTabClickListener magicTabClickListener) {
        mViewPager.setAdapter(new TabFragmentAdapter(fragments, mTitles, fragmentManager, context));
        // No ViewPagerSelectListener is passed. When isBindViewPage is true, a click moves the
        // pager directly; when false, it updates the indicator and calls magicTabClickListener
        // instead.
        CommonNavigator commonNavigator = getCommonNavigator(context, mTitles, mViewPager, magicIndicator, selectTitleColor,
                deselectTitleColr, indicatorColor, magicTabClickListener, isBindViewPage, isAdjustMode, null);
        mViewPager.setOffscreenPageLimit(fragments.size());
        magicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(magicIndicator, mViewPager);
    }

    /***
     * 可以自定义顶部导航栏颜色,增加是否绑定viewpager
     *
     * @param magicIndicator          自定义顶部导航栏
     * @param fragments               fragment集合
     * @param mTitles                 tab标题
     * @param mViewPager              ViewPager
     * @param fragmentManager         事务管理器
     * @param selectTitleColor        标题选中的颜色
     * @param deselectTitleColr       标题没有选中的颜色
     * @param indicatorColor          指示器颜色
     * @param isBindViewPage          是否绑定viewpager(isBindViewPage:true  绑定viewpager,false:不绑定viewpager)
     * @param isAdjustMode            是否自适应model false不启用,true:启用
     * @param viewPagerSelectListener 点击tab时的viewpager页面选择回调
     */

    public static void bindViewPager(Context context, final MagicIndicator magicIndicator, List<android.support.v4.app.Fragment> fragments,
                                     final String[] mTitles, ViewPager mViewPager, FragmentManager fragmentManager, final String selectTitleColor, final String deselectTitleColr,
                                     final String indicatorColor, final boolean isBindViewPage, final boolean isAdjustMode, final MagicTabClickListener magicTabClickListener, final ViewPagerSelectListener viewPagerSelectListener) {
        mViewPager.setAdapter(new TabFragmentAdapter(fragments, mTitles, fragmentManager, context));
        // When isBindViewPage is true and viewPagerSelectListener is non-null, a click calls only
        // pagerSelect(viewPager, index). Changing the page is then up to that listener, since
        // setCurrentItem is skipped.
        CommonNavigator commonNavigator = getCommonNavigator(context, mTitles, mViewPager, magicIndicator, selectTitleColor,
                deselectTitleColr, indicatorColor, magicTabClickListener, isBindViewPage, isAdjustMode, viewPagerSelectListener);
        mViewPager.setOffscreenPageLimit(fragments.size());
        magicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(magicIndicator, mViewPager);
    }

    /**
     * @param context      上下文
     * @param mTitles      tab标题
     * @param isAdjustMode 自适应model false不启用,true:启用
     */
    public static CommonNavigator getCommonNavigator(Context context, final String[] mTitles, ViewPager viewPager, final boolean isAdjustMode) {
        // Fills in every default: text layout, the three colour strings, bound to the given pager,
        // with no indicator or listeners.
        return getCommonNavigator(context, false, mTitles, R.layout.layout_magictab_common, "#333333",
                "#999999", "#734bd8", viewPager, true, null, null, isAdjustMode);
    }


    /**
     * @param context      上下文
     * @param mTitles      tab标题
     * @param isAdjustMode 自适应model false不启用,true:启用
     */
    public static CommonNavigator getCommonNavigator(Context context,final boolean isImageMode, final String[] mTitles, ViewPager viewPager, final boolean isAdjustMode) {
        // Picks layout_magictab_common_img in image mode. The same flag also hides the line
        // indicator and makes the selected tab show its image.
        return getCommonNavigator(context, isImageMode, mTitles, isImageMode?R.layout.layout_magictab_common_img:R.layout.layout_magictab_common, "#333333",
                "#999999", "#734bd8", viewPager, true, null, null, isAdjustMode);
    }

    /**
     * @param mTitles           标题数组
     * @param magicIndicator    magic指示器
     * @param isAdjustMode      是否自动适应(  false:不适应)
     */
    public static CommonNavigator getCommonNavigator(Context context, final String[] mTitles, final MagicIndicator magicIndicator,
                                                     MagicTabClickListener magicTabClickLis, final boolean isAdjustMode) {
        // Unbound variant: no pager is given, so magicTabClickLis, when set, receives every tab
        // click.
        return getCommonNavigator(context, false, mTitles, R.layout.layout_magictab_common, "#333333",
                "#999999", "#734bd8", null, false, magicIndicator, magicTabClickLis, isAdjustMode);
    }


    /**
     * Unbound navigator with caller-chosen colours. Because viewPager is null and isBindViewPager
     * is false, clicks only touch the indicator and magicTabClickListener.
     */
    public static CommonNavigator getCommonNavigator(Context context, final String[] mTitles, final MagicIndicator magicIndicator,
                                                     final String selectTitleColr, final String deselectTitleColr, final String indicatorColor,
                                                     final MagicTabClickListener magicTabClickListener, final boolean isAdjustMode) {
        return getCommonNavigator(context, false, mTitles, R.layout.layout_magictab_common, selectTitleColr,
                deselectTitleColr, indicatorColor, null, false, magicIndicator, magicTabClickListener, isAdjustMode);
    }

    /**
     * @param mTitles              标题数组
     * @param magicIndicator       magic指示器
     * @param selectTitleColr      选中颜色
     * @param deselectTitleColr    未选中颜色
     * @param indicatorColor       指示器颜色
     * @param isBindViewPager      是否绑定viewpager
     * @param isAdjustMode         是否自动适应(  false:不适应)
     * @param viewPagerSelectLis   点击tab时的viewpager选择回调
     */
    public static CommonNavigator getCommonNavigator(Context context, final String[] mTitles, final ViewPager viewPager, final MagicIndicator magicIndicator,
                                                     final String selectTitleColr, final String deselectTitleColr, final String indicatorColor,
                                                     final MagicTabClickListener magicTabClickListener, final boolean isBindViewPager, final boolean isAdjustMode, final ViewPagerSelectListener viewPagerSelectLis) {
        // Always uses the text layout with image mode off, so the line indicator is drawn whatever
        // the other arguments are.
        return getCommonNavigator(context, false, mTitles, R.layout.layout_magictab_common, selectTitleColr,
                deselectTitleColr, indicatorColor, viewPager, isBindViewPager, magicIndicator, magicTabClickListener, isAdjustMode, viewPagerSelectLis);
    }

    /**
     * Adds a null ViewPagerSelectListener, so a bound click falls back to setCurrentItem.
     */
    public static CommonNavigator getCommonNavigator(Context context,final boolean isImageMode, final String[] mTitles, final int layoutId, final String selectTitleColr,
                                                     final String deselectTitleColr, final String indicatorColor, ViewPager viewPager,
                                                     final boolean isBindViewPager, final MagicIndicator magicIndicator, final MagicTabClickListener
                                                             magicTabClickListener, final boolean isAdjustMode) {
        return getCommonNavigator(context,isImageMode, mTitles, layoutId, selectTitleColr, deselectTitleColr, indicatorColor, viewPager, isBindViewPager, magicIndicator, magicTabClickListener,
                isAdjustMode, null);
    }

    /**
     * Colour strings are not checked here. They go through Color.parseColor only when a tab is
     * first selected or deselected, so a bad string throws IllegalArgumentException at that point,
     * not at build time.
     */
    public static CommonNavigator getCommonNavigator(final Context context,final boolean isImageMode, final String[] mTitles, final int layoutId, final String selectTitleColr,
                                                     final String deselectTitleColr, final String indicatorColor, final ViewPager viewPager,
                                                     final boolean isBindViewPager, final MagicIndicator magicIndicator, final MagicTabClickListener
                                                             magicTabClickListener, final boolean isAdjustMode, final ViewPagerSelectListener viewPagerSelectLis) {
        CommonNavigator commonNavigator = new CommonNavigator(context);
        commonNavigator.setScrollPivotX(0.5F);
        commonNavigator.setAdjustMode(isAdjustMode);//自适应模式
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {


            @Override
            public int getCount() {
                // A null title array yields zero tabs instead of failing.
                return mTitles == null ? 0 : mTitles.length;
            }

            @Override
            public IPagerTitleView getTitleView(final Context context, final int index) {
                // A fresh view is inflated from layoutId for each index. The layout must contain a
                // TextView with id tv_title; iv_indicator is optional and may be missing.
                final CommonPagerTitleView commonPagerTitleView = new CommonPagerTitleView(context);
                commonPagerTitleView.setContentView(layoutId);
                final TextView tvTitle = (TextView) commonPagerTitleView.findViewById(R.id.tv_title);
                final ImageView  ivIndicator = (ImageView) commonPagerTitleView.findViewById(R.id.iv_indicator);
                // index runs from 0 to getCount() - 1, so it is always a valid position in
                // mTitles.
                tvTitle.setText(mTitles[index]);
                commonPagerTitleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {
                    @Override
                    public void onSelected(int index, int totalCount) {
                        // Selection changes both colour and size: 16sp when selected, 14sp when
                        // not, so the active tab grows slightly.
                        tvTitle.setTextColor(Color.parseColor(selectTitleColr));
                        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                        // In text mode the image is never touched and keeps whatever visibility
                        // the layout gives it.
                        if (isImageMode&&ivIndicator != null) {

                            ivIndicator.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onDeselected(int index, int totalCount) {
                        tvTitle.setTextColor(Color.parseColor(deselectTitleColr));
                        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                        if (isImageMode&&ivIndicator != null) {
                            ivIndicator.setVisibility(View.GONE);
                        }
                    }

                    // onLeave and onEnter are left empty. Colour and size therefore switch all at
                    // once on select and deselect, with no gradual blend during a swipe.
                    @Override
                    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {

                    }

                    @Override
                    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
                    }
                });
                commonPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The flag and the three targets are captured per navigator. In a bound
                        // navigator viewPager must be non-null, and in an unbound one
                        // magicIndicator must be non-null.
                        if (isBindViewPager) {
                            if (viewPagerSelectLis != null) {
                                viewPagerSelectLis.pagerSelect(viewPager, index);
                            } else {
                                // Passing false jumps straight to the page. Skipping the smooth
                                // scroll avoids sliding through every page in between.
                                viewPager.setCurrentItem(index, false);
                            }

                        } else {
                            // With no pager driving the indicator, selection and position are
                            // pushed to it by hand. A scroll offset of 0 snaps the indicator
                            // exactly onto the clicked tab.
                            magicIndicator.onPageSelected(index);//选中点击的tab
                            magicIndicator.onPageScrolled(index, 0, 0);//选项器移动位置
                            if (magicTabClickListener != null) {
                                magicTabClickListener.onPageSelected(index);
                            }
                        }
                    }
                });
                return commonPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // Starts as null so that image mode returns no indicator at all; the per-tab image
                // takes the place of the line.
                LinePagerIndicator indicator = null;
                if (!isImageMode) {
                    indicator = new LinePagerIndicator(context);
                    // The line is a fixed 40dp wide, 3dp tall, with a 2dp corner radius, each
                    // converted to pixels with UIUtil.dip2px.
                    indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                    indicator.setLineHeight(UIUtil.dip2px(context, 3));
                    indicator.setLineWidth(UIUtil.dip2px(context, 40));
                    indicator.setRoundRadius(UIUtil.dip2px(context, 2));
                    // The start interpolator accelerates and the end one decelerates with factor
                    // 2.0.
                    indicator.setStartInterpolator(new AccelerateInterpolator());
                    indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                    indicator.setColors(Color.parseColor(indicatorColor));
                }
                return indicator;
            }
        });
        return commonNavigator;
    }

    /***
     * 自定义顶部导航栏点击监听
     */
    public interface MagicTabClickListener {
        /**
         * Called only by unbound navigators, after the indicator has been moved to the clicked
         * index.
         */
        void onPageSelected(int index);
    }

}
