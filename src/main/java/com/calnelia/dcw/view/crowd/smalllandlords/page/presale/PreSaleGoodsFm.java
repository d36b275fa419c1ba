/*
 * Shows the presale goods home screen: a tab strip over a pager of PreSaleGoodsSubFm pages, with
 * one page per goods category. initView creates the CrowdLoader. initData then calls loadClassify,
 * which uses it to fetch the category list. A successful result goes through showClassify, which
 * rebuilds the index-aligned title and fragment lists. setupPager then wires them to the ViewPager
 * and MagicIndicator. The status view shows error or no-network states, and its retry button
 * repeats the same request. The toolbar's second image opens a two-entry WeChat share sheet, and
 * the search text routes to the search fragment.
 */
package com.calnelia.dcw.view.crowd.smalllandlords.page.presale;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.minovik.module_compliance.ComplianceHelper;
import com.calnelia.dcw.R;
import com.calnelia.dcw.api.CrowdLoader;
import com.calnelia.dcw.base.BaseNoLazyFragment;
import com.calnelia.dcw.bean.crowd.presale.PresaleFishZoneClassify;
import com.calnelia.dcw.share.ShareManager;
import com.calnelia.dcw.widget.MultipleStatusView;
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
import com.calnelia.framework.http.LoadingSubscriber;
import com.calnelia.framework.http.RxHelper;
import com.calnelia.framework.utils.SysUtils;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.List;

/**
 * 预售商品首页
 */
@Route(path = "/dcw/PreSaleGoodsFm")
public class PreSaleGoodsFm extends BaseNoLazyFragment {

    /**
     * Bound by PreSaleGoodsFm_ViewBinding when the layout is inflated, and set back to null by its
     * unbind.
     */
    @BindView(R.id.magicindicator)
    MagicIndicator mMagicindicator;
    @BindView(R.id.viewpager)
    ViewPager mViewpager;
    @BindView(R.id.tv_search)
    TextView mTvSearch;
    @BindView(R.id.multiplestatusview)
    MultipleStatusView mMultipleStatusView;

    /**
     * Kept index-aligned with tabFragments: title i labels fragment i, and the navigator's
     * getCount reads this list's size.
     */
    private List<String> tabTitles = new ArrayList<>();
    private List<Fragment> tabFragments = new ArrayList<>();
    /**
     * Stays null until the first showClassify; setupPager uses that null check to build the
     * adapter and indicator only once.
     */
    private TabFragmentAdapter3 pagerAdapter;

    /**
     * Used by loadClassify for the presale category request; it must be created in initView before
     * initData or a retry triggers that request.
     */
    private CrowdLoader classifyRepository;
    //================================ 分享 ===================================
    private String[] shareKeys = new String[]{"share_type_rul", "share_type_rul"};

    private int[] shareIcons = new int[]{
            R.drawable.umeng_socialize_wechat,//微信
            R.drawable.umeng_socialize_wxcircle,//微信朋友圈
    };

    private String[] shareNames = new String[]{
            "微信",
            "微信朋友圈"
    };

    private SHARE_MEDIA[] shareMedias = new SHARE_MEDIA[]{
            SHARE_MEDIA.WEIXIN,
            SHARE_MEDIA.WEIXIN_CIRCLE,
    };


    private List<String> platformCodes = new ArrayList<>();

    ///////////////////////////////////////////////////////////////////////////
    // 生命周期
    ///////////////////////////////////////////////////////////////////////////

    @Override
    protected void initToolBar() {
        super.initToolBar();
        mToolbar.setBackgroundColor(getResources().getColor(R.color.white));
        mToolbar.setNavigationIcon(R.drawable.ic_back_black);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        mToolbarTitle.setTextColor(getResources().getColor(R.color.black));
        mToolbarTitle.setText("闲余中心");
        // The base toolbar's second image slot is reused as the share button.
        mToolbarImage2.setImageResource(R.drawable.presale_share);
        mToolbarImage2.setVisibility(View.VISIBLE);
        mToolbarImage2.setOnClickListener(this::onShareClick);
    }


    private void onShareClick(View v) {
        share();
    }


    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Pads the toolbar below the status bar and asks for dark status-bar icons so they stay
        // readable on the white toolbar.
        mImmersionBar.titleBar(mToolbar).statusBarDarkFont(true, 0.2f).init();
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fm_presale_goods;
    }

    @Override
    protected boolean isToolBarEnabled() {
        return true;
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    protected void initView() {
        super.initView();
        // Created before initData's first loadClassify and before any retry click can reach it.
        classifyRepository = new CrowdLoader();

        mMultipleStatusView.setOnRetryClickListener(this::onRetryClick);

        // Cleared first so that running initView again does not add a second copy of the code.
        platformCodes.clear();
        platformCodes.add("PLATFORM_WEIXIN");
    }

    private void onRetryClick(View v) {
        loadClassify();
    }

    @Override
    protected void initData() {
        super.initData();
        loadClassify();
    }

    private void loadClassify() {
        // Results are handled only when they are a PresaleFishZoneClassify; a null or other result
        // is ignored and leaves the status view as it was.
        RxHelper.toSubscribe(classifyRepository.getPresaleFishZones(), new LoadingSubscriber(getContext()) {
            @Override
            protected void _onNext(Object o) {
                if (o != null && o instanceof PresaleFishZoneClassify) {
                    showClassify((PresaleFishZoneClassify) o);
                }
            }

            @Override
            protected void _onError(String message, String messageCode, boolean isShow) {
                super._onError(message, messageCode, isShow);
                // The base handler runs first, and then the content area switches to the error
                // state, whose retry goes back to loadClassify.
                mMultipleStatusView.showError();
            }

            @Override
            protected void onNetError(String msg) {
                // The base onNetError is not called here; only the no-network state is shown.
                mMultipleStatusView.showNoNetwork();
            }
        }, true);
    }

    /**
     * Rebuilds the tabs from scratch. The first tab is the fixed recommended page with an empty
     * commodityTypeId, and categories follow in response order. For example, a recordList of A (id
     * "5") and B (id "7") gives the titles [推荐商品, A, B] and sub-fragments with the ids "", "5" and
     * "7". A null or empty recordList leaves just the recommended tab.
     */
    private void showClassify(PresaleFishZoneClassify presaleFishZoneClassifies) {
        mMultipleStatusView.showContent();

        // Both lists are cleared together so they stay aligned and a reload does not append
        // duplicate tabs.
        tabTitles.clear();
        tabFragments.clear();

        tabTitles.add("推荐商品");
        PreSaleGoodsSubFm subFm = new PreSaleGoodsSubFm();
        Bundle bundle = new Bundle();
        bundle.putString("commodityTypeId", "");
        subFm.setArguments(bundle);
        tabFragments.add(subFm);

        if (presaleFishZoneClassifies != null && presaleFishZoneClassifies.recordList != null && presaleFishZoneClassifies.recordList.size() > 0) {
            for (PresaleFishZoneClassify.RecordListBean recordListBean : presaleFishZoneClassifies.recordList) {
                tabTitles.add(recordListBean.commodityTypeName);
                subFm = new PreSaleGoodsSubFm();
                bundle = new Bundle();
                bundle.putString("commodityTypeId", recordListBean.commodityTypeId);
                subFm.setArguments(bundle);
                tabFragments.add(subFm);
            }
        }

        setupPager();
    }


    private void setupPager() {
        if (pagerAdapter == null) {
            pagerAdapter = new TabFragmentAdapter3(getChildFragmentManager(), tabFragments, tabTitles);
            mViewpager.setAdapter(pagerAdapter);
            // The limit equals the tab count so every category page stays alive while swiping;
            // with three tabs the limit is 3.
            mViewpager.setOffscreenPageLimit(tabTitles.size());

            CommonNavigator commonNavigator = new CommonNavigator(getActivity());
            commonNavigator.setScrollPivotX(0.65f);
            // Adjust mode off keeps each title at its own wrap-content width, so the strip can
            // scroll rather than share the width evenly.
            commonNavigator.setAdjustMode(false);
            commonNavigator.setAdapter(new CommonNavigatorAdapter() {
                @Override
                public int getCount() {
                    return tabTitles == null ? 0 : tabTitles.size();
                }

                @Override
                public IPagerTitleView getTitleView(Context context, final int index) {
                    // Each title fades from gray to black and grows from 14 to 15 when selected.
                    // It gets 10dp of margin and 10dp of padding on both sides.
                    ColorTransitionPagerTitleView finalClassView = new ColorTransitionPagerTitleView(context);
                    finalClassView.setNormalColor(Color.parseColor("#565657"));
                    finalClassView.setSelectedColor(getResources().getColor(R.color.black));
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    layoutParams.setMargins(SysUtils.dip2px(getContext(), 10), 0, SysUtils.dip2px(getContext(), 10), 0);
                    finalClassView.setPadding(SysUtils.dip2px(getContext(), 10), 0, SysUtils.dip2px(getContext(), 10), 0);
                    finalClassView.setLayoutParams(layoutParams);
                    finalClassView.setSelectedSize(15);
                    finalClassView.setNormalSize(14);
                    // An index outside tabTitles leaves the title text empty instead of throwing.
                    if (tabTitles.size() != 0) {
                        try {
                            finalClassView.setText(tabTitles.get(index));
                        } catch (IndexOutOfBoundsException ignored) {
                        }
                    }
                    // Tapping a title moves the pager; the binding at the end of setupPager
                    // carries the pager position back to the indicator.
                    finalClassView.setOnClickListener(view -> onTabClick(index, view));
                    return finalClassView;
                }

                private void onTabClick(int index, View view) {
                    mViewpager.setCurrentItem(index);
                }

                @Override
                public IPagerIndicator getIndicator(Context context) {
                    LinePagerIndicator indicator = new LinePagerIndicator(context);
                    // MODE_EXACTLY draws a fixed 20dp line, 2dp high, whose 1dp corner radius
                    // rounds its ends. The accelerate and decelerate interpolators make the line's
                    // two ends move at different speeds during a swipe.
                    indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                    indicator.setLineHeight(UIUtil.dip2px(context, 2));
                    indicator.setLineWidth(UIUtil.dip2px(context, 20));
                    indicator.setRoundRadius(UIUtil.dip2px(context, 1));
                    indicator.setStartInterpolator(new AccelerateInterpolator());
                    indicator.setEndInterpolator(new DecelerateInterpolator(2f));
                    indicator.setColors(getResources().getColor(R.color.color_purple));
                    return indicator;
                }
            });

            mMagicindicator.setNavigator(commonNavigator);
            // Forwards the pager's scroll and selection events to the indicator so the highlight
            // follows swipes.
            ViewPagerHelper.bind(mMagicindicator, mViewpager);
        }
    }

    /**
     * 分享
     */
    private void share() {
        // Passes the parallel share arrays, the "idle_fish" key and the compliance key looked up
        // for PLATFORM_WEIXIN; the remaining arguments are null.
        ShareManager.getInstance().shareWithComplianceLoad(mActivity, shareKeys, null, shareIcons, shareNames,
                "idle_fish", null, shareMedias, ComplianceHelper.getInstance().getSingleKey("PLATFORM_WEIXIN"), null);
    }

    /**
     * Wired by the ViewBinding class through a debouncing listener. It opens the generic
     * single-fragment activity with the search fragment's route, and greenChannel skips ARouter
     * interceptors.
     */
    @OnClick(R.id.tv_search)
    public void onClick() {
        ARouter.getInstance()
                .build("/core/SingleFragmentActivity")
                .withString("FRAGMENT_NAME", "/dcw/PreSaleGoodsSearchFm")
                .greenChannel()
                .navigation();
    }
}
