/*
 * Shows a home screen filled from two network loads: one for banners, and one for a home payload
 * holding activity banners, hot goods, up to four slogans and the category tabs. initView sets
 * location and the loader, caches search bar positions after layout, and connects an AppBarLayout
 * listener. As the app bar collapses, that listener moves, shrinks and swaps the search bar and
 * fades the title. initData and a tab refresh event both call loadBanners and loadHomeData.
 * loadHomeData saves the response in homeData and then calls each show method. One click handler
 * handles every button on the screen.
 */
package com.calnelia.dcw.fresh.home;

import android.animation.AnimatorInflater;
import android.animation.LayoutTransition;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.app.Fragment;
import android.support.v4.util.Pair;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.minovik.module_compliance.ComplianceHelper;
import com.calnelia.dcw.R;
import com.calnelia.dcw.base.BaseNoLazyFragment;
import com.calnelia.dcw.bean.fresh.home.FreshHomeTab;
import com.calnelia.dcw.data.fresh.like.FreshHomeLoader;
import com.calnelia.dcw.fresh.FreshHomeActivity;
import com.calnelia.dcw.fresh.sort.FreshSortListItemFragment;
import com.calnelia.dcw.utils.AMapUtils;
import com.calnelia.dcw.utils.BannerClick;
import com.calnelia.dcw.utils.BannerGlideImageLoader;
import com.calnelia.dcw.utils.H5SwitchHelper;
import com.calnelia.dcw.utils.ShareUtil;
import com.calnelia.dcw.view.me.sign.params.AddressConstants;
import com.calnelia.dcw.widget.TabFragmentAdapter3;
import com.calnelia.framework.event.EventMessages;
import com.calnelia.framework.http.LoadingSubscriber;
import com.calnelia.framework.http.RxHelper;
import com.calnelia.framework.utils.GlideHelper;
import com.calnelia.framework.utils.StringUtils;
import com.calnelia.framework.utils.SysUtils;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * ARouter can build this class from this path string.
 */
@Route(path = "/fresh/home/FreshHomeFragment")
public class FreshHomeFragment2 extends BaseNoLazyFragment {

    @BindView(R.id.hot_desc)
    TextView mHotDesc;
    @BindView(R.id.ad_iv_one)
    ImageView mADIvOne;
    @BindView(R.id.ad_one)
    TextView mADOne;
    @BindView(R.id.ad_iv_two)
    ImageView mADIvTwo;
    @BindView(R.id.ad_two)
    TextView mADTwo;
    @BindView(R.id.ad_iv_three)
    ImageView mADIvThree;
    @BindView(R.id.ad_three)
    TextView mADThree;
    @BindView(R.id.ad_iv_four)
    ImageView mADIvFour;
    @BindView(R.id.ad_four)
    TextView mADFour;
    @BindView(R.id.app_bar_layout)
    AppBarLayout appBarLayout;
    @BindView(R.id.share)
    ImageView mShare;
    @BindView(R.id.search_container)
    LinearLayout mSearchContainer;
    @BindView(R.id.search_title_container)
    FrameLayout mSearchTitleContainer;
    @BindView(R.id.search_title)
    LinearLayout mSearchTitle;
    @BindView(R.id.search)
    LinearLayout mSearch;
    @BindView(R.id.ll_open_shop)
    LinearLayout mLlOpenShop;
    @BindView(R.id.banner)
    Banner mBanner;
    @BindView(R.id.act_banner)
    Banner mActBanner;
    @BindView(R.id.fresh_title)
    TextView mFreshTitle;

    @BindView(R.id.ll_act_banner_container)
    LinearLayout llActBannerContainer;
    @BindView(R.id.ll_combo)
    LinearLayout llCombo;
    @BindView(R.id.ll_month)
    LinearLayout llMonth;
    @BindView(R.id.ll_product)
    LinearLayout llProduct;
    @BindView(R.id.hot_good_recyclerView)
    RecyclerView mRecyclerView;


    // 用于动画渐变透明度的辅助字段---以下为动画过度缓存字段
    private int searchLeft;
    /**
     * These are the search bar's position and size, recorded by cacheSearchBounds once the views
     * are laid out. While they are still zero, updateSearchTransition does nothing.
     */
    private int searchTitleLeft;
    private int searchContainerTop;
    private int searchTitleTop;
    private int searchTitleWidth;
    private float searchTitleWidthFloat;

    private int searchWidth;
    private float searchWidthFloat;
    private int searchHeight;
    /**
     * Collapse distance = search bar height + the container's top and bottom padding. Example: a
     * height of 100 with 10 px padding on each side gives 120.
     */
    private int searchCollapsedOffset;

    /**
     * Title transparency worked out from the app bar offset: 1 when fully expanded, falling toward
     * 0 as the bar collapses.
     */
    private float titleAlpha = 1;
    /**
     * This one params object is reused for every resize of the search bar, so no new params are
     * created on each scroll step.
     */
    private LinearLayout.LayoutParams searchLayoutParams;

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.statusBarView(mTopView).statusBarDarkFont(true, 0.2f).init();
    }

    @Override
    protected boolean isToolBarEnabled() {
        return false;
    }

    @BindView(R.id.top_view)
    View mTopView;
    @BindView(R.id.top)
    ImageView mTop;

    @Override
    protected int setLayoutId() {
        return R.layout.fm_fresh_home2;
    }

    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;

    private FreshHomeHotGoodAdapter hotGoodAdapter;
    private FreshHomeTab homeData;

    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Tracks whether the back-to-top button was last hidden, so that visibility is changed only
     * once each time the bar crosses the fully collapsed point.
     */
    private boolean topButtonHidden = true;

    private TabFragmentAdapter3 tabPagerAdapter;

    @Override
    protected void initView() {
        super.initView();
        // Latitude and longitude come from the same array, at index 0 and index 1, and are later
        // sent with loadHomeData.
        latitude = AMapUtils.getFreshHomeAddress()[0];
        longitude = AMapUtils.getFreshHomeAddress()[1];
        // The loader must exist before loadBanners or loadHomeData runs, because both call it.
        repository = new FreshHomeLoader();
        initLayoutParams();
        initLayoutTransition();
        // Posting to mSearch delays the caching until after layout, when getLeft, getTop and
        // measured sizes hold real values instead of 0.
        mSearch.post(this::cacheSearchBounds);
        // AppBarLayout reports offsets of zero or less, and the offset grows more negative as the
        // bar collapses.
        appBarLayout.addOnOffsetChangedListener((layout, offset)
                -> onAppBarOffsetChanged(layout, offset));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(),
                LinearLayoutManager.HORIZONTAL, false));
        hotGoodAdapter = new FreshHomeHotGoodAdapter(this);
        mRecyclerView.setAdapter(hotGoodAdapter);
        // Clicks on hot-good item children open the detail screen for that item.
        hotGoodAdapter.setOnItemChildClickListener(FreshHomeFragment2.this::onHotGoodClick);
    }

    private void cacheSearchBounds() {
        if (mSearch != null) {
            searchLeft = mSearch.getLeft();
            searchTitleLeft = mSearchTitleContainer.getLeft();
        }

        if (mSearchContainer != null) {
            // The container's top padding is added, so the Y value is where the search bar's
            // content begins, not the container's outer edge.
            searchContainerTop = mSearchContainer.getTop() + mSearchContainer.getPaddingTop();
        }
        if (mSearchTitle != null) {
            searchTitleTop = mSearchTitle.getTop();
            searchTitleWidth = mSearchTitle.getMeasuredWidth();
        }
        if (mSearch != null) {
            searchWidth = mSearch.getMeasuredWidth();
            searchHeight = mSearch.getMeasuredHeight();
        }
        searchWidthFloat = searchWidth;
        searchTitleWidthFloat = searchTitleWidth;
        if (mSearchContainer != null) {
            // Only worked out when the container is bound; otherwise it keeps its previous value,
            // which starts at 0.
            searchCollapsedOffset = searchHeight + mSearchContainer.getPaddingTop() + mSearchContainer.getPaddingBottom();
        }
    }

    private void onAppBarOffsetChanged(AppBarLayout layout, int offset) {
        // While the scroll is within one search bar height, the real negative offset drives the
        // transition. Past that point, the positive collapse distance is passed instead; only that
        // value can satisfy the offset >= searchCollapsedOffset test, which swaps in the title
        // search bar.
        if (Math.abs(offset) <= searchHeight) {
            updateSearchTransition(offset);
        } else {
            updateSearchTransition(searchCollapsedOffset);
        }
        // The bar counts as fully collapsed when the scroll reaches getTotalScrollRange. At that
        // point the back-to-top button appears and the tab strip's background changes color.
        if (Math.abs(offset) >= layout.getTotalScrollRange()) {
            // topButtonHidden is checked as well as visibility, so the button is only changed once
            // each time the bar crosses that point.
            if (mTop.getVisibility() == View.GONE && topButtonHidden) {
                mTop.setVisibility(View.VISIBLE);
                topButtonHidden = false;
            }
            tabLayout.setBackgroundColor(getResources().getColor(R.color.base_background_white));
        } else {
            if (mTop != null && mTop.getVisibility() == View.VISIBLE && !topButtonHidden) {
                mTop.setVisibility(View.GONE);
                topButtonHidden = true;
            }
            tabLayout.setBackgroundColor(getResources().getColor(R.color.base_background));
        }
    }

    /**
     * Assumes the adapter data holds hot-goods beans; position indexes straight into that list.
     */
    private void onHotGoodClick(BaseQuickAdapter adapter, View view, int position) {
        FreshHomeTab.FreshBurstingGoodsListBean data =
                (FreshHomeTab.FreshBurstingGoodsListBean) adapter.getData().get(position);
        // On API 16 and above, the tapped view is shared as "image" in a scene transition, and the
        // image URL is passed so the detail screen can show the picture. Older devices open the
        // detail screen with only the id.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(getActivity(),
                    new Pair<View, String>(view, "image"));
            ARouter.getInstance().build("/core/SingleFragmentActivity")
                    .withString("FRAGMENT_NAME", "/fresh/home/detail/FreshGoodsDetailActivity")
                    .withInt("buyMainId", data.freshBuyMainId)
                    .withString("url", data.headImg)
                    .withOptionsCompat(options)
                    .greenChannel().navigation(getActivity());

        } else {
            ARouter.getInstance().build("/core/SingleFragmentActivity")
                    .withString("FRAGMENT_NAME", "/fresh/home/detail/FreshGoodsDetailActivity")
                    .withInt("buyMainId", data.freshBuyMainId)
                    .greenChannel().navigation();
        }
    }

    private void initLayoutTransition() {
        LayoutTransition transition = new LayoutTransition();
        // The transition is set on the floating button container, so children added or removed
        // there animate with the enter and exit animators.
        mLlContainer.setLayoutTransition(transition);
        transition.setAnimator(LayoutTransition.APPEARING, AnimatorInflater
                .loadAnimator(getActivity(), R.animator.enter));
        transition.setAnimator(LayoutTransition.DISAPPEARING, AnimatorInflater
                .loadAnimator(getActivity(), R.animator.exit));
    }

    @BindView(R.id.float_btn_container)
    LinearLayout mLlContainer;

    private void updateSearchTransition(int offset) {
        // A height of 0 means cacheSearchBounds has not run yet. The method then does nothing,
        // which also avoids dividing by zero.
        if (searchHeight != 0) {
            if (mSearch != null) {
                // Translation is proportional to offset over height, using integer math. Example:
                // left values of 40 and 20, offset -50, height 100 gives -(20)*(-50)/100 = 10 px.
                mSearch.setTranslationX(-(searchTitleLeft - searchLeft) * offset / searchHeight);
                mSearch.setTranslationY(-(searchTitleTop - searchContainerTop) * offset / searchHeight);
            } else {
                return;
            }

            float absOffset = Math.abs(offset);
            if (searchWidth != 0) {
                // The width is scaled from its full size toward the title search width as the bar
                // scrolls; the height stays at the cached value.
                searchLayoutParams.width = (int) (searchWidth * computeScale(searchTitleWidthFloat, searchWidthFloat, absOffset));
                searchLayoutParams.height = searchHeight;
                mSearch.setLayoutParams(searchLayoutParams);
            }

            // Only the positive collapse distance passed by onAppBarOffsetChanged gets here: the
            // title search shows and the container search is removed from layout. Any other offset
            // shows the container search and hides the title search.
            if (offset >= searchCollapsedOffset) {
                if (mSearchTitle.getVisibility() == View.INVISIBLE) {
                    mSearchTitle.setVisibility(View.VISIBLE);
                }
                if (mSearchContainer.getVisibility() == View.VISIBLE) {
                    mSearchContainer.setVisibility(View.GONE);
                }
            } else {
                if (mSearchTitle.getVisibility() == View.VISIBLE) {
                    mSearchTitle.setVisibility(View.INVISIBLE);
                }
                if (mSearchContainer.getVisibility() == View.GONE) {
                    mSearchContainer.setVisibility(View.VISIBLE);
                }
            }
            // Example: a collapse distance of 120 and offset -60 gives alpha 1 - 60/120 = 0.5.
            titleAlpha = 1 - absOffset / (float) searchCollapsedOffset;
            mFreshTitle.setAlpha(titleAlpha);
        }
    }

    private void initLayoutParams() {
        searchLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
    }


    /**
     * Scale falls in a straight line from 1 at offset 0 to min/origin at offset = searchHeight.
     * Example: min 200, origin 300, offset 50, height 100 gives 1 - (100/300)*(0.5) ≈ 0.833, so a
     * width of 250.
     */
    public float computeScale(float min, float origin, float offset) {
        return 1 - (origin - min) / origin * (offset / searchHeight);
    }

    private List<String> indexNames = new ArrayList<>();

    /**
     * 初始化分类Tabs
     */
    private void initSortTabs() {
        // Runs only when there is home data with at least one category. Otherwise the pager keeps
        // whatever it showed before.
        if (homeData == null) {
            return;
        }
        if (!(homeData.freshBuyIndices.size() > 0)) {
            return;
        }
        fragments.clear();
        indexNames.clear();
        // Each category gets its own list fragment, and the category bean is passed as the "data"
        // parcelable. The fragment's class loader is set on the bundle so the bean can be read
        // back.
        for (int i = 0; i < homeData.freshBuyIndices.size(); i++) {
            indexNames.add(homeData.freshBuyIndices.get(i).indexName);
            FreshSortListItemFragment f = new FreshSortListItemFragment();
            Bundle bundle = new Bundle();
            if (getClass() != null) {
                bundle.setClassLoader(getClass().getClassLoader());
            }
            bundle.putParcelable("data", homeData.freshBuyIndices.get(i));
            f.setArguments(bundle);
            fragments.add(f);
        }
        // 先加一个推荐
        FreshSortListItemFragment f = new FreshSortListItemFragment();
        // This extra page is marked "isLike" and has no category data.
        Bundle bundle = new Bundle();
        bundle.putBoolean("isLike", true);
        if (getClass() != null) {
            bundle.setClassLoader(getClass().getClassLoader());
        }
        f.setArguments(bundle);
        // The extra page is put at index 0, and its title is put at index 0 below. As a result,
        // category i appears at tab i + 1.
        fragments.add(0, f);
        indexNames.add(0, "为你推荐");
        // The adapter is built only on the first run; later runs attach it to the pager again.
        if (tabPagerAdapter == null) {
            tabPagerAdapter = new TabFragmentAdapter3(getChildFragmentManager(), fragments, indexNames);
        }
        viewPager.setAdapter(tabPagerAdapter);
        // Pages within five tabs of the current one stay alive. With six or fewer tabs, that means
        // every page.
        viewPager.setOffscreenPageLimit(5);
        tabLayout.setupWithViewPager(viewPager);

    }

    private LinearLayout.LayoutParams bannerLayoutParams;

    private void showBanners(final List<com.calnelia.dcw.bean.banner.Banner> bannerList) {
        // The banner height is 0.36 × the screen width, worked out once. Example: 1080 px wide
        // gives (int) 388.8 = 388 px.
        if (bannerLayoutParams == null) {
            int width = SysUtils.getScreenSize(mActivity)[0];
            bannerLayoutParams = new LinearLayout.LayoutParams(width, (int) (width * 0.36));
        }
        // A null list leaves the banner as it was; an empty list still sets the size but loads no
        // images.
        if (bannerList == null) {
            return;
        }
        mBanner.setLayoutParams(bannerLayoutParams);
        if (bannerList.size() > 0) {
            // bannerImages is cleared and refilled, so a reload replaces the old images instead of
            // adding to them.
            bannerImages.clear();
            for (com.calnelia.dcw.bean.banner.Banner banner : bannerList) {
                bannerImages.add(banner.img);
            }
            mBanner.setImageLoader(new BannerGlideImageLoader());
            mBanner.setImages(bannerImages);
            mBanner.start();
            mBanner.setDelayTime(5000);
            // Click positions index into bannerList, which has the same order and length as
            // bannerImages.
            mBanner.setOnBannerListener((position) -> onBannerClick(bannerList, position));
        }
    }

    private void onBannerClick(List bannerList, int position) {
        // The raw list is cast to the banner bean for each click; BannerClick decides what to do
        // with it.
        BannerClick.getInstance().click(mActivity, (com.calnelia.dcw.bean.banner.Banner) bannerList.get(position));
    }

    private List<String> bannerImages = new ArrayList<>();

    public void showSlogans() {
        if (homeData == null) {
            return;
        }
        if (homeData.slogans == null) {
            return;
        }
        // Only the first four slogans are shown, in the four ad slots in order; any more are
        // ignored. With fewer than four, the unused slots keep their previous content.
        if (homeData.slogans.size() > 0) {
            for (int i = 0; i < homeData.slogans.size(); i++) {
                if (i == 0) {
                    mADOne.setText(homeData.slogans.get(i).slogan);
                    GlideHelper.getInstance().loadImage(getActivity(), homeData.slogans.get(i).pic, mADIvOne);
                } else if (i == 1) {
                    mADTwo.setText(homeData.slogans.get(i).slogan);
                    GlideHelper.getInstance().loadImage(getActivity(), homeData.slogans.get(i).pic, mADIvTwo);
                } else if (i == 2) {
                    mADThree.setText(homeData.slogans.get(i).slogan);
                    GlideHelper.getInstance().loadImage(getActivity(), homeData.slogans.get(i).pic, mADIvThree);
                } else if (i == 3) {
                    mADFour.setText(homeData.slogans.get(i).slogan);
                    GlideHelper.getInstance().loadImage(getActivity(), homeData.slogans.get(i).pic, mADIvFour);
                }
            }
        }
    }

    private void showActivityBanners() {
        // The activity banner area is hidden when any step from homeData down to the list is null,
        // or when the list is empty.
        if (homeData == null ||
                homeData.activityDict == null ||
                homeData.activityDict.activityList == null ||
                homeData.activityDict.activityList.size() == 0) {
            // The container is hidden when there is no activity data. It is shown again when a
            // later load brings activity data.
            llActBannerContainer.setVisibility(View.GONE);
            return;
        }
        llActBannerContainer.setVisibility(View.VISIBLE);
        List<String> imgs = new ArrayList<>();
        List<FreshHomeTab.ActivityDict.ActivityItemBean> shownItems = new ArrayList<>();
        List<FreshHomeTab.ActivityDict.ActivityItemBean> activityList = homeData.activityDict.activityList;
        for (int i = 0; i < activityList.size(); i++) {
            FreshHomeTab.ActivityDict.ActivityItemBean itemBean = activityList.get(i);
            // Items that are null or have no image are skipped, so only items that have an image
            // are shown.
            if (itemBean == null || StringUtils.isEmpty(itemBean.img)) {
                continue;
            }
            imgs.add(homeData.activityDict.activityList.get(i).img);
            // shownItems follows imgs entry by entry, so a banner position points to the matching
            // item even after items were skipped.
            shownItems.add(itemBean);
        }
        mActBanner.setDelayTime(4000);
        mActBanner.setImages(imgs);
        mActBanner.setImageLoader(new BannerGlideImageLoader());
        mActBanner.start();
        mActBanner.setOnBannerListener((position) -> onActivityClick(shownItems, position));
    }

    private static void onActivityClick(List activityList, int position) {
        // The position is checked against the list size before use, and null entries are ignored.
        if (position >= activityList.size()) {
            return;
        }
        if (activityList.get(position) == null) {
            return;
        }
        FreshHomeTab.ActivityDict.ActivityItemBean adsBanner = (FreshHomeTab.ActivityDict.ActivityItemBean) activityList.get(position);
        // The web page opens only when the item has a URL. FLAG_ACTIVITY_NEW_TASK is added because
        // navigation() is called here without an Activity context.
        if (!StringUtils.isEmpty(adsBanner.url)) {
            ARouter.getInstance().build("/core/WebActivity").withString("url", adsBanner.url).withBoolean("isShowBar", false).withString("type", "active").withFlags(Intent.FLAG_ACTIVITY_NEW_TASK).navigation();
        }
    }

    public void showHotGoods() {
        if (homeData == null) {
            return;
        }
        if (homeData.freshBurstingGoodsIllustration == null) {
            return;
        }
        // Hot goods are shown only when an illustration exists and the goods list has entries.
        // Then the description text is set and the adapter data is replaced.
        if (homeData.freshBurstingGoodsList.size() > 0) {
            mHotDesc.setText(homeData.freshBurstingGoodsIllustration.illustration);
            hotGoodAdapter.setNewData(homeData.freshBurstingGoodsList);
        }
    }

    @Override
    protected void initData() {
        super.initData();
        loadBanners();
        loadHomeData();

    }

    private Double latitude;
    private Double longitude;

    public void loadBanners() {
        RxHelper.toSubscribe(repository.getBanners("banner_fresh", "theme_home"),
                new LoadingSubscriber(getActivity()) {
                    @Override
                    protected void _onNext(Object t) {
                        showBanners((List<com.calnelia.dcw.bean.banner.Banner>) t);
                    }
                },false);
    }

    private FreshHomeLoader repository;

    public void loadHomeData() {
        // The request sends the location saved in initView along with the default ratio constant.
        RxHelper.toSubscribe(repository.getHomeTab(latitude, longitude, AddressConstants.DEFAULT_RATIO),
                new LoadingSubscriber(getActivity()) {
                    @Override
                    protected void _onNext(Object t) {
                        // The response is stored before the show methods run, because each of them
                        // reads homeData.
                        homeData = (FreshHomeTab) t;
                        showActivityBanners();
                        showHotGoods();
                        showSlogans();
                        // Category tabs are built last, after the activity banners, hot goods and
                        // slogans are shown.
                        initSortTabs();
                    }
                },false);
    }


    @OnClick({R.id.fresh_home_back, R.id.message, R.id.ll_month, R.id.ll_sort,
            R.id.ll_combo, R.id.ll_product, R.id.search_container,
            R.id.share, R.id.top, R.id.search_title, R.id.hot_desc, R.id.ll_open_shop})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.message:
                toast("消息");
                break;
            case R.id.ll_month:
                ARouter.getInstance().build("/fresh/home/month/FreshMonthCardActivity").greenChannel().navigation();
                break;
            case R.id.ll_combo:
                toast("暂未开放敬请期待！");
                break;
            case R.id.ll_product:
                toast("暂未开放敬请期待！");
                break;
            // Assumes the host is FreshHomeActivity and switches it to item 1; any other host
            // throws ClassCastException.
            case R.id.ll_sort:
                ((FreshHomeActivity) getActivity()).selectItem(1);
                break;
            case R.id.search_title:
            case R.id.search_container:
                //搜索
                ARouter.getInstance().build("/core/SingleFragmentActivity")
                        .withString("FRAGMENT_NAME",
                                "/fresh/home/FreshSearchFragment")
                        .greenChannel().navigation();
                break;
            case R.id.share:
                ShareUtil.getInstance().getInformation(getActivity(), "share_fresh_index",
                        "", ComplianceHelper.getInstance().getDefaultShareKeys());
                break;
            // Expanding the app bar fires the offset listener, which hides the back-to-top button
            // again.
            case R.id.top:
                appBarLayout.setExpanded(true);
                break;
            case R.id.hot_desc:
                // The reminder screen opens only when homeData, its illustration and the
                // illustration's detail are all present. Any missing one makes the click do
                // nothing.
                if (homeData == null) {
                    return;
                }
                if (homeData.freshBurstingGoodsIllustration == null) {
                    return;
                }
                if (homeData.freshBurstingGoodsIllustration.detail == null) {
                    return;
                }
                ARouter.getInstance().build("/fresh/home/FreshHomeRemindActivity")
                        .withParcelable("desc", homeData.freshBurstingGoodsIllustration)
                        .withTransition(R.anim.dialog_enter, R.anim.dialog_exit)
                        .navigation(getActivity());
                break;
            case R.id.fresh_home_back:
                getActivity().finish();
                break;

            case R.id.ll_open_shop:
                H5SwitchHelper.getInstance().getShowUrl(getActivity(), "partner");
                break;

            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Runs on the main thread, so both reloads start there and the views can be updated.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventMessages.HomeTabRefreshEvent event) {
        loadBanners();
        loadHomeData();
        Log.d("danxx", "freshHomeFragment");
    }
}
