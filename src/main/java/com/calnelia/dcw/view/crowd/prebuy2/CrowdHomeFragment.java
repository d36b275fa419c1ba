/*
 * Crowdfunding home screen with a banner carousel, a list of pre-buy projects and classification
 * tabs. Each tab is backed by a list fragment in a ViewPager. The same three requests (banners,
 * project list, classifications) run from initData, from pull-to-refresh, from an enter animation
 * before the first resume, and from every resume after the first. forceRefresh changes only the
 * project-list request's final argument. The visible, hasResumed and resumeCount fields decide
 * when a lifecycle event triggers a reload. fragments and tabTitles are rebuilt by loadClassify
 * and read by scrollToTop.
 */
package com.calnelia.dcw.view.crowd.prebuy2;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnelia.dcw.R;
import com.calnelia.dcw.api.CrowdLoader;
import com.calnelia.dcw.api3.MainLoader;
import com.calnelia.dcw.base.BaseNoLazyFragment;
import com.calnelia.dcw.bean.crowd.CrowdHomeBean;
import com.calnelia.dcw.bean.crowd.CrowdHomeClassifyBean;
import com.calnelia.dcw.utils.BannerClick;
import com.calnelia.dcw.utils.BannerGlideImageLoader;
import com.calnelia.dcw.utils.MagicTabIndicatorUtils;
import com.calnelia.dcw.view.strict.search.StrictSearchFragment2;
import com.calnelia.dcw.widget.AppBarBehavior;
import com.calnelia.dcw.widget.magic_indicator.MagicIndicator;
import com.calnelia.framework.http.AppConfig;
import com.calnelia.framework.http.LoadingSubscriber;
import com.calnelia.framework.http.RxHelper;
import com.calnelia.framework.utils.SysUtils;
import com.gyf.barlibrary.ImmersionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.List;

/**
 * 众筹首页
 */

public class CrowdHomeFragment extends BaseNoLazyFragment implements OnRefreshListener {


    @BindView(R.id.iv_scroll_top)
    ImageView mIvScrollTop;

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;


    @BindView(R.id.appBarLayout)
    AppBarLayout mAppBarLayout;

    @BindView(R.id.magicindicator)
    MagicIndicator mMagicindicator;

    @BindView(R.id.rl_search)
    RelativeLayout mRlSearch;

    @BindView(R.id.iv_prebuy2)
    ImageView mIvPrebuy2;

    @BindView(R.id.viewpager)
    ViewPager mViewpager;

    @BindView(R.id.ll_crowd_titlebar)
    LinearLayout mLlCrowdTitlebar;

    @BindView(R.id.smart_refresh)
    SmartRefreshLayout mSmartRefreshLayout;

    /**
     * Parallel lists: tabTitles[i] is the title of fragments[i]. Both are handed to the tab
     * indicator together.
     */
    List<Fragment> fragments = new ArrayList<>();
    List<String> tabTitles = new ArrayList<>();

    @BindView(R.id.tv_title)
    TextView mTvTitle;

    @BindView(R.id.tv_desc)
    TextView mTvDesc;

    @BindView(R.id.tv_mine_prebuy)
    TextView mTvMinePrebuy;

    @BindView(R.id.tv_precalendar)
    TextView mTvPrecalendar;

    @BindView(R.id.tv_prehot)
    TextView mTvPrehot;

    @BindView(R.id.tv_prestore)
    TextView mTvPrestore;

    @BindView(R.id.cardview)
    CardView mCardview;

    @BindView(R.id.ll_more)
    LinearLayout mLlMorePrebuy;

    @BindView(R.id.banner)
    Banner mBanner;

    @BindView(R.id.ll_prebuy_container)
    LinearLayout mLlPrebuyContainer;
    /**
     * Image URLs of the banners with onPage "1", in server order, fed to mBanner.
     */
    private List<String> bannerImages = new ArrayList<>();

    @Override
    protected int setLayoutId() {
        return R.layout.fm_crowd_home;
    }

    @Override
    protected boolean isToolBarEnabled() {
        return false;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // The title bar is given to ImmersionBar with a white status bar and dark status icons.
        // onCreateAnimation reapplies the color and font without the title bar.
        ImmersionBar.with(this).titleBar(mLlCrowdTitlebar).statusBarColor(R.color.color_white)
                .statusBarDarkFont(true)
                .init();
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return super.isImmersionBarEnabled();
    }

    @Override
    protected void initView() {
        // setupRecyclerView creates prebuyAdapter. loadCloudBuy's success path calls it, so it
        // must exist before that response arrives.
        super.initView();
        setupRefresh();
        setupBanner();
        setupPlaceholder();
        setupRecyclerView();
    }

    private void setupRefresh() {
        // Only pull-down refresh is enabled, and it is handled by this fragment's onRefresh.
        mSmartRefreshLayout.setEnableRefresh(true);
        mSmartRefreshLayout.setEnableLoadMore(false);
        mSmartRefreshLayout.setOnRefreshListener(this);
    }

    private void setupRecyclerView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));

        prebuyAdapter = new CrowdHomePrebuyItemAdapter(mActivity);
        // With nested scrolling off, the list does not pass nested scroll events up to its
        // parents.
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setAdapter(prebuyAdapter);
    }

    @Override
    protected void setListener() {
        super.setListener();
    }

    private void setupBanner() {
        // The cast requires the banner's parent to be a FrameLayout.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mBanner.getLayoutParams();
        int[] screens = SysUtils.getScreenSize(mActivity);
        // The height is 0.373 of the first value from getScreenSize, truncated. For example, 1080
        // × 0.373 = 402.84, giving 402 px.
        layoutParams.height = (int) (screens[0] * 0.373);//设置固定比例
        mBanner.setLayoutParams(layoutParams);

        mBanner.setBannerStyle(1);//设置banner样式
        mBanner.setImageLoader(new BannerGlideImageLoader());//设置图片加载器
        mBanner.setBannerAnimation(com.youth.banner.Transformer.Default);//更改切换动画
        mBanner.isAutoPlay(true);//设置是否允许自动轮播
        mBanner.setDelayTime(3000);//设置轮播时间，3秒
        mBanner.setIndicatorGravity(7);//设置指示器位置（小点位置）
    }


    @Override
    protected void initData() {
        super.initData();

        // loadCloudBuy passes !forceRefresh as toSubscribe's last argument. Lifecycle loads
        // therefore pass true and pull refresh passes false, while banners and classifications
        // always pass false.
        forceRefresh = false;

        loadBanners();
        loadCloudBuy();
        loadClassify();
    }

    private void loadClassify() {

        // Created lazily and shared with loadCloudBuy, whichever of the two runs first.
        if (null == prebuyRepository) {
            prebuyRepository = new CrowdLoader();
        }

        // Clearing before the request leaves the tab lists empty if it fails, so scrollToTop then
        // finds no fragments.
        tabTitles.clear();
        fragments.clear();

        RxHelper.toSubscribe(prebuyRepository.getCrowdHomeClassify(),
                new LoadingSubscriber(getActivity()) {
                    @Override
                    protected void _onNext(Object response) {
                        if (response != null) {

                            List<CrowdHomeClassifyBean> data = (List<CrowdHomeClassifyBean>) response;

                            if (null != data && data.size() > 0) {

                                // A non-empty list installs the default AppBarLayout.Behavior,
                                // undoing the behavior set by showClassifyEmpty.
                                setAppBarScrollable(true);

                                mMagicindicator.setVisibility(View.VISIBLE);
                                mIvPrebuy2.setVisibility(View.VISIBLE);

                                // Cleared again because requests can overlap, for example a pull
                                // refresh during a lifecycle load. Without this, two responses
                                // would both append tabs.
                                tabTitles.clear();
                                fragments.clear();

                                for (int i = 0; i < data.size(); i++) {

                                    CrowdHomeClassifyBean crowdProjectType = data.get(i);

                                    // Only entries with state true get a tab: four entries with
                                    // two true give two tabs. If none is true, the lists stay
                                    // empty but the indicator stays visible; only a null or empty
                                    // list takes the empty path.
                                    if (crowdProjectType.state) {
                                        tabTitles.add(crowdProjectType.typeName);

                                        CrowdHomePrebuy2ListFragment fragment = new
                                                CrowdHomePrebuy2ListFragment();

                                        Bundle args = new Bundle();
                                        // Each list fragment learns its classification through the
                                        // "projectTypeId" argument.
                                        args.putString("projectTypeId", crowdProjectType.id);
                                        fragment.setArguments(args);

                                        fragments.add(fragment);
                                    }
                                }

                                // Restores full size after showClassifyEmpty shrank the pager to a
                                // 12 dp strip.
                                ViewGroup.LayoutParams layoutParams = mViewpager.getLayoutParams();

                                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                                layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;

                                mViewpager.setLayoutParams(layoutParams);

                                // The last argument is true for five or fewer tabs: 5 tabs give
                                // true and 6 give false.
                                MagicTabIndicatorUtils.bindViewPager(mActivity, mMagicindicator, true, fragments,
                                        tabTitles.toArray(new String[tabTitles.size()])
                                        , getChildFragmentManager(), mViewpager,
                                        tabTitles.size() <= 5);
                            } else {


                                // Reached for an empty or null list. A null response skips the
                                // outer branch and changes nothing.
                                showClassifyEmpty();
                            }
                        }
                    }

                    // All three error overloads end in the same collapsed state as an empty list.
                    @Override
                    protected void _onError(String message, String messageCode, boolean isShow) {
                        super._onError(message, messageCode, isShow);
                        showClassifyEmpty();
                    }

                    @Override
                    protected void _onError(String message) {
                        super._onError(message);
                        showClassifyEmpty();
                    }

                    @Override
                    protected void _onError(String message, String messageCode) {
                        super._onError(message, messageCode);
                        showClassifyEmpty();
                    }
                }, false
        );
    }

    /**
     * Collapsed state: installs AppBarBehavior in place of the default, hides the indicator and
     * its button, and keeps the pager as a 12 dp strip.
     */
    private void showClassifyEmpty() {

        setAppBarScrollable(false);

        mMagicindicator.setVisibility(View.GONE);
        mIvPrebuy2.setVisibility(View.GONE);

        ViewGroup.LayoutParams layoutParams = mViewpager.getLayoutParams();

        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = SysUtils.dip2px(mActivity, 12);

        mViewpager.setLayoutParams(layoutParams);
    }

    private void loadBanners() {

        // Cleared before the request and again on success, so overlapping responses do not stack
        // images.
        bannerImages.clear();

        if (null == bannerRepository) {
            bannerRepository = new MainLoader();
        }

        RxHelper.toSubscribe(bannerRepository.loadBanners("PROJECT", "HOME"),
                new LoadingSubscriber(getActivity()) {
                    @Override
                    protected void _onNext(Object response) {
                        if (response != null) {
                            List<com.calnelia.dcw.bean.banner.Banner> data =
                                    (List<com.calnelia.dcw.bean.banner.Banner>) response;

                            if (null != data && data.size() > 0) {

                                bannerImages.clear();
                                List<com.calnelia.dcw.bean.banner.Banner> shown = new ArrayList<>();
                                for (int i = 0; i < data.size(); i++) {
                                    // Only entries whose onPage equals "1" are added to the
                                    // rotating images; a tap opens the shown one, and the card
                                    // shows only with one.
                                    if ("1".equals(data.get(i).onPage)) {
                                        bannerImages.add(data.get(i).img);
                                        shown.add(data.get(i));
                                    }
                                }
                                // The card is shown only when at least one banner has onPage "1".
                                mCardview.setVisibility(shown.isEmpty() ? View.GONE : View.VISIBLE);
                                mBanner.setImages(bannerImages);
                                mBanner.start();
                                // The listener captures shown, so positions index the filtered
                                // list. With data [A onPage "0", B onPage "1"], position 0 opens
                                // B.
                                mBanner.setOnBannerListener((com.youth.banner.listener.OnBannerListener) position -> onBannerClick(shown,
                                        position));
                            } else {
                                mCardview.setVisibility(View.GONE);
                            }
                        }
                    }

                    private void onBannerClick(List<com.calnelia.dcw.bean.banner.Banner> data, int position) {
                        BannerClick.getInstance().click(mActivity, data.get(position));
                    }

                    @Override
                    protected void _onError(String message, String messageCode) {
                        super._onError(message, messageCode);
                        mCardview.setVisibility(View.GONE);
                    }

                    @Override
                    protected void _onError(String message, String messageCode, boolean isShow) {
                        super._onError(message, messageCode, isShow);
                        mCardview.setVisibility(View.GONE);
                    }
                }, false
        );
    }

    private void loadCloudBuy() {
        if (null == prebuyRepository) {
            prebuyRepository = new CrowdLoader();
        }

        RxHelper.toSubscribe(prebuyRepository.getCrowdHome(4, 0, 0, 0),
                new LoadingSubscriber(getActivity()) {
                    @Override
                    protected void _onNext(Object response) {
                        // Anything that is not a CrowdHomeBean, null included, hides the pre-buy
                        // section.
                        if (response != null && response instanceof CrowdHomeBean) {
                            CrowdHomeBean data = (CrowdHomeBean) response;

                            if (null != data.cloudBuyProjectDTOList && data.cloudBuyProjectDTOList.size() > 0) {

                                mLlPrebuyContainer.setVisibility(View.VISIBLE);

                                // Replaces the adapter's data with this response's list.
                                prebuyAdapter.setNewData(data.cloudBuyProjectDTOList);
                            } else {
                                mLlPrebuyContainer.setVisibility(View.GONE);
                            }
                        } else {
                            mLlPrebuyContainer.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        super._onError(message);
                        mLlPrebuyContainer.setVisibility(View.GONE);
                    }

                    @Override
                    protected void _onError(String message, String messageCode, boolean isShow) {
                        super._onError(message, messageCode, isShow);
                        mLlPrebuyContainer.setVisibility(View.GONE);
                    }

                    @Override
                    protected void _onError(String message, String messageCode) {
                        super._onError(message, messageCode);
                        mLlPrebuyContainer.setVisibility(View.GONE);
                    }
                }, !forceRefresh
        );
    }

    /**
     * Shared by loadClassify and loadCloudBuy and created on first use by either one.
     */
    CrowdLoader prebuyRepository;

    MainLoader bannerRepository;
    CrowdHomePrebuyItemAdapter prebuyAdapter;

    /**
     * Set true only by onRefresh. Every other load path resets it to false before requesting.
     */
    public boolean forceRefresh = false;


    public void setAppBarScrollable(boolean canScroll) {

        // Returns early when the view has not been bound.
        if (null == mAppBarLayout) {
            return;
        }

        // false installs AppBarBehavior, used by the empty-classification state. true installs a
        // fresh default AppBarLayout.Behavior.
        if (!canScroll) {
            CoordinatorLayout.LayoutParams layoutParams
                    = (CoordinatorLayout.LayoutParams) mAppBarLayout.getLayoutParams();
            layoutParams.setBehavior(new AppBarBehavior());
            mAppBarLayout.setLayoutParams(layoutParams);
        } else {
            CoordinatorLayout.LayoutParams layoutParams
                    = (CoordinatorLayout.LayoutParams) mAppBarLayout.getLayoutParams();
            layoutParams.setBehavior(new AppBarLayout.Behavior());
            mAppBarLayout.setLayoutParams(layoutParams);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Null when initView never ran; otherwise the adapter's timers are stopped with the
        // fragment.
        if (prebuyAdapter != null) {
            prebuyAdapter.cancelAllTimers();
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        //下拉刷新
        mIvScrollTop.setVisibility(View.GONE);
        forceRefresh = true;
        loadBanners();
        loadCloudBuy();
        loadClassify();
        // Ends the refresh indicator after 800 ms whether or not the requests have finished.
        refreshLayout.finishRefresh(800);
    }

    private void setupPlaceholder() {
    }

    @OnClick({R.id.rl_search, R.id.iv_calendar, R.id.ll_more,
            R.id.tv_prehot, R.id.tv_precalendar, R.id.tv_mine_prebuy, R.id.tv_prestore,
            R.id.iv_scroll_top,R.id.iv_prebuy2
    })
    public void onClick(View view) {


        switch (view.getId()) {

            // Opens the search fragment with the CROWD search type.
            case R.id.rl_search:
                //搜索
                ARouter.getInstance().build("/core/SingleFragmentActivity")
                        .withString("FRAGMENT_NAME", "/strict/search/StrictSearchFragment2")
                        .withString(StrictSearchFragment2.ARG_SEARCH_TYPE, "CROWD")
                        .greenChannel().navigation();


                break;
            // tv_precalendar below opens the same calendar fragment.
            case R.id.iv_calendar:
                //日历

                ARouter.getInstance().build("/core/SingleFragmentActivity")
                        .withString("FRAGMENT_NAME", "/me/crowd/CalenderCrowdFragment")
                        .navigation();
                break;
            case R.id.ll_more:
                //更多预购

                ARouter.getInstance().build("/core/SingleFragmentActivity")
                        .withString("FRAGMENT_NAME", "/view/crowd/CrowdCloudBuyListFragment")
                        .greenChannel()
                        .navigation();
                break;
            case R.id.tv_prehot:
                //精选热门
                ARouter.getInstance().build("/core/SingleFragmentActivity")
                        .withString("FRAGMENT_NAME", "/crowd/CrowdHotFragment")
                        .withString("type", "hot")
                        .greenChannel()
                        .navigation();
                break;
            case R.id.tv_precalendar:
                //日历详情

                ARouter.getInstance().build("/core/SingleFragmentActivity")
                        .withString("FRAGMENT_NAME", "/me/crowd/CalenderCrowdFragment")
                        .navigation();
                break;
            case R.id.tv_mine_prebuy:
                //我的预购

                ARouter.getInstance().build("/core/SingleFragmentActivity")
                        .withString("FRAGMENT_NAME", "/crowd/cloud/UserCloudProFragment")
                        .withBoolean("quick_close", true)
                        .navigation();

                break;
            case R.id.tv_prestore:
                //步步好

                ARouter.getInstance().build("/core/SingleFragmentActivity")
                        .withString("FRAGMENT_NAME", "/shopsell/ShopSellMainFragment")
                        .withBoolean("isShop", false)
                        .withBoolean("quick_close", true)
                        .navigation();
                break;
            case R.id.iv_scroll_top:
                //滑动置顶
                scrollToTop();
                break;
            case R.id.iv_prebuy2:

                // The page URL joins the H5 server base with the presale path from AppConfig.
                ARouter.getInstance().build("/core/WebActivity")
                        .withString("url", AppConfig.HttpUrlConfig.server_H5_url +
                                        AppConfig.HttpUrlConfig.PRESALE_DIFFERENT)
                        .withBoolean("isShowBar", true)
                        .navigation();

                break;
        }
    }

    /**
     * Asks every list fragment to scroll to top. If the app bar's behavior is an
     * AppBarLayout.Behavior with a nonzero offset, it resets the offset to 0 and expands the bar
     * with animation. Any exception is swallowed, so a missing or mistyped layout simply stops the
     * scroll.
     */
    public void scrollToTop() {

        try {

            if(null != fragments && fragments.size() > 0){
                for (int i = 0; i < fragments.size(); i++) {

                    Fragment fragment = fragments.get(i);

                    if (null != fragment && fragment
                            instanceof CrowdHomePrebuy2ListFragment) {
                        ((CrowdHomePrebuy2ListFragment) fragment).scrollToTop();

                    }
                }
            }

            CoordinatorLayout.LayoutParams params =
                    (CoordinatorLayout.LayoutParams) mAppBarLayout.getLayoutParams();
            CoordinatorLayout.Behavior behavior = params.getBehavior();
            // The instanceof check alone already excludes null.
            if (behavior != null && behavior instanceof AppBarLayout.Behavior) {
                AppBarLayout.Behavior appBarBehavior = (AppBarLayout.Behavior) behavior;
                int topAndBottomOffset = appBarBehavior.getTopAndBottomOffset();
                if (topAndBottomOffset != 0) {
                    appBarBehavior.setTopAndBottomOffset(0);
                    mAppBarLayout.setExpanded(true, true);
                }
            }

        } catch (Exception e) {
        }

    }


    /**
     * The first resume does not reload, because initData covers it. On a later return, resumeCount
     * is 2 or more and onPause has cleared visible, so the page reloads.
     */
    int resumeCount = 0;

    @Override
    public void onResume() {
        super.onResume();
        resumeCount++;
        // Once set, this blocks the animation-driven reload in onCreateAnimation.
        hasResumed = true;

        if (!visible && resumeCount > 1) {
            forceRefresh = false;

            loadBanners();
            loadCloudBuy();
            loadClassify();
        }
    }

    private boolean hasResumed = false;

    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {

        // The status bar style is reapplied on every enter animation.
        if (enter) {
            ImmersionBar.with(this).statusBarColor(R.color.color_white)
                    .statusBarDarkFont(true)
                    .init();

            // Reloads only when an enter animation comes before the first onResume.
            if (!visible && !hasResumed) {
                visible = true;

                forceRefresh = false;

                loadBanners();
                loadCloudBuy();
                loadClassify();
            }


        } else {
            // Any exit animation marks the fragment as not visible.
            visible = false;
        }

        return super.onCreateAnimation(transit, enter, nextAnim);
    }

    /**
     * Set true only in the pre-resume enter branch. onPause always clears it before the next
     * onResume, so every resume after the first reloads.
     */
    private boolean visible = false;

    @Override
    public void onPause() {
        super.onPause();
        visible = false;
    }
}
