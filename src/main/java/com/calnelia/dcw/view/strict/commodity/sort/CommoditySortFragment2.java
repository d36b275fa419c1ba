/*
 * Shows commodity categories as a vertical tab strip beside a vertically sliding pager, with one
 * SortContentFragment per top-level type. The presenter loads banners and types separately. When
 * the types arrive, one page is built per type and handed to the adapter together with the type
 * list. Banners reach every page whether they arrive before or after the types. Pulling a page's
 * grid far enough past its top or bottom edge flips to the neighbouring page, and switchLock
 * allows one flip per pull. The toolbar offers back navigation and a search shortcut.
 */
package com.calnelia.dcw.view.strict.commodity.sort;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.calnelia.dcw.R;
import com.calnelia.dcw.base.BaseNoLazyFragment;
import com.calnelia.dcw.bean.banner.Banner;
import com.calnelia.dcw.bean.goods.AppCommodityTypeDTO;
import com.calnelia.dcw.bean.sort.ShopCommodityType;
import com.calnelia.dcw.view.strict.commodity.CommodityContract;
import com.calnelia.dcw.view.strict.commodity.CommodityTypeController;
import com.calnelia.dcw.view.strict.search.StrictSearchFragment2;
import com.calnelia.dcw.widget.verticalSort.VerViewpager;
import com.calnelia.dcw.widget.verticalSort.VerticalTabLayout;

import me.everything.android.ui.overscroll.IOverScrollDecor;

import java.util.ArrayList;
import java.util.List;

/**
 * 严选分类
 *
 */
@Route(path = "/strict/commodity/CommoditySortFragment")
public class CommoditySortFragment2 extends BaseNoLazyFragment implements CommodityContract.CommodityView {
    @BindView(R.id.tablayout)
    VerticalTabLayout verticalTabLayout;
    @BindView(R.id.viewpager)
    VerViewpager viewPager;

    /**
     * Pages in the same order as commodityTypes; the adapter reads each tab title from the type at
     * that page's index, so the two lists must stay aligned.
     */
    private List<SortContentFragment> contentFragments = new ArrayList<>();
    private SortPagerAdapter pagerAdapter;
    private List<ShopCommodityType.ShopCommodityTypeListBean> commodityTypes = new ArrayList<>();
    private CommodityContract.CommodityLoader presenter;
    /**
     * Index of the selected page, kept current by the page-change listener and used by the
     * over-scroll handler to pick the neighbour.
     */
    private int currentPosition;

    /**
     * 0 when a flip is allowed; set to the over-scroll state value after a flip, and cleared to 0
     * when the state next changes away from 0.
     */
    private int switchLock = 0;
    /**
     * Last banner list received, kept so pages built after it arrives can still get it; null until
     * showBanners runs.
     */
    private List<Banner> banners;

    @Override
    protected int setLayoutId() {
        return R.layout.fm_commodity_sort_2;
    }

    @Override
    protected void initView() {
        super.initView();

        presenter = new CommodityTypeController(this);
        // The adapter starts with the still-empty type list; the real fragments and types reach it
        // later through setData.
        pagerAdapter = new SortPagerAdapter(getChildFragmentManager(), commodityTypes);

        // The vertical transformer turns the pager's sideways slide into an up-and-down one; see
        // VerticalPageTransformer.
        viewPager.setPageTransformer(true, new VerticalPageTransformer());
        viewPager.setOverScrollMode(View.OVER_SCROLL_NEVER);
        viewPager.setSlipping(true);

        viewPager.setAdapter(pagerAdapter);
        // Keeps up to 10 pages on each side of the current one alive, so switching between nearby
        // categories does not rebuild their fragments.
        viewPager.setOffscreenPageLimit(10);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

                currentPosition = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // The tab layout takes its titles from the same adapter and is then linked to the pager.
        verticalTabLayout.setTabAdapter(pagerAdapter);
        verticalTabLayout.setupWithViewPager(viewPager);
    }

    @Override
    protected void initData() {
        super.initData();
        // The two requests may return in either order; showBanners and buildContentFragments each
        // cope with the other result not being there yet.
        presenter.loadBanners(getActivity());
        presenter.loadTypes(getActivity());
    }

    @Override
    public void showBanners(List<Banner> banners) {
        this.banners = banners;
        showBanners2(banners);
    }

    @Override
    public void showShopTypes(ShopCommodityType types) {

        // Replaces the list reference rather than filling the one the adapter holds, so the
        // adapter sees the new types only through setData in buildContentFragments.
        this.commodityTypes = types.shopCommodityTypeList;
        buildContentFragments();
    }

    /**
     * Hands the list to every existing page; with no pages yet nothing happens, and
     * buildContentFragments calls this again once the pages exist.
     */
    public void showBanners2(List<Banner> banners) {

        if (contentFragments.size() > 0) {
            for (SortContentFragment contentFragment : contentFragments) {
                contentFragment.setBanners(banners);
            }
        }
        if (this.banners != null) {

            for (SortContentFragment contentFragment : contentFragments) {
                contentFragment.setBanners(banners);
            }
        }
    }

    public void buildContentFragments() {
        // One page per type, each given its type id under "id", which SortContentFragment reads in
        // initView.
        for (int i = 0; i < commodityTypes.size(); i++) {
            SortContentFragment fragment = new SortContentFragment();
            fragment.setScrollListener(new SortContentFragment.SortScrollListener() {
                @Override
                public void onTabSelected(IOverScrollDecor helper, int position, int oldPosition) {
                    // Leaving over-scroll state 0 clears the lock, so the next qualifying update
                    // may flip again.
                    if (oldPosition == 0) {
                        switchLock = 0;
                    }
                }

                @Override
                public void onOverScroll(IOverScrollDecor helper, int position, float moved) {

                    // A positive moved goes back a page and a negative one goes forward. A flip
                    // needs more than 50 in magnitude, state 3, an existing neighbour and a clear
                    // lock. Example: with 5 types, currentPosition 2, moved -60, state 3 and lock
                    // 0, this calls setCurrentItem(3) and sets the lock to 3. Later updates are
                    // then ignored until the state next changes from 0.
                    if (moved > 0) {
                        if (currentPosition > 0 && moved > 50 && position == 3) {
                            if (switchLock == 0) {
                                viewPager.setCurrentItem(currentPosition - 1);
                                switchLock = position;
                            }
                        }
                    } else if (moved < 0) {
                        if (currentPosition < commodityTypes.size() - 1 && moved < -50 && position == 3) {
                            if (switchLock == 0) {
                                viewPager.setCurrentItem(currentPosition + 1);
                                switchLock = position;
                            }
                        }
                    }
                }
            });
            Bundle bundle = new Bundle();
            bundle.putInt("id", commodityTypes.get(i).id);
            fragment.setArguments(bundle);
            contentFragments.add(fragment);
        }

        // Fragments and types go in together so tab titles match pages; banners already loaded are
        // then applied to the new pages.
        pagerAdapter.setData(contentFragments, commodityTypes);
        showBanners2(banners);
    }

    /**
     * Left empty; this screen builds its pages from showShopTypes.
     */
    @Override
    public void showTypes(AppCommodityTypeDTO dto) {

    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(mToolbar).statusBarDarkFont(true, 0.2f).init();
    }

    @Override
    protected void initToolBar() {
        super.initToolBar();

        mToolbarTitle.setText("商品分类");
        mToolbar.setNavigationIcon(R.drawable.ic_back_black);
        mToolbar.setBackgroundColor(getResources().getColor(R.color.base_background_white));
        mToolbarTitle.setTextColor(getResources().getColor(R.color.text_black));
        mToolbar.setNavigationOnClickListener(this::onBackClicked);

        //title栏 搜索
        mToolbarImage.setVisibility(View.VISIBLE);
        mToolbarImage.setImageResource(R.mipmap.ic_search_black);
        // The handler is static because it uses no fragment state.
        mToolbarImage.setOnClickListener(CommoditySortFragment2::openSearch);
    }

    private static void openSearch(View v) {
        // Opens the single-fragment host with the search fragment route and search type "HOME";
        // greenChannel skips ARouter interceptors.
        ARouter.getInstance().build("/core/SingleFragmentActivity")
                .withString("FRAGMENT_NAME", "/strict/search/StrictSearchFragment2")
                .withString(StrictSearchFragment2.ARG_SEARCH_TYPE, "HOME")
                .greenChannel()
                .navigation();
    }

    private void onBackClicked(View v) {
        onBackPressed();
    }

    /**
     * Left empty because each SortContentFragment shows its own loading view.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    /**
     * 垂直切换
     */
    public static class VerticalPageTransformer implements ViewPager.PageTransformer {

        @Override
        public void transformPage(View view, float position) {

            // position is the page's offset from the current page in page sizes: 0 is the current
            // page, -1 one page above and 1 one page below.
            if (position < -1) { // [-Infinity,-1)
                // This page is off-screen above.
                view.setAlpha(0);

            } else if (position <= 1) { // [-1,1]
                // For a visible page, the sideways slide is cancelled and replaced by the same
                // offset in height. Example: position 0.5 on an 800px tall page gives translationY
                // 400, half a page down, while translationX cancels the horizontal move.
                view.setAlpha(1);

                // Counteract the default slide transition
                view.setTranslationX(view.getWidth() * -position);

                //set Y position to swipe in from top
                float yPosition = position * view.getHeight();
                view.setTranslationY(yPosition);

            } else { // (1,+Infinity]
                // This page is off-screen below.
                view.setAlpha(0);
            }
        }
    }
}
