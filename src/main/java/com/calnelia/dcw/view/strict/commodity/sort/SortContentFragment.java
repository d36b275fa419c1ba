/*
 * Shows one top-level category's subcategories as a three-column grid of section headers and
 * items, with an optional banner header above. The type id comes from the "id" argument.
 * loadContent fetches that category's content, and fillItems flattens it into the list the adapter
 * shares. A Loading view serves as the empty view for the loading, no-data and failure states.
 * Over-scroll of the grid is forwarded to scrollListener so the parent can flip pages. setBanners
 * needs the adapter that initView creates.
 */
package com.calnelia.dcw.view.strict.commodity.sort;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.calnelia.dcw.R;
import com.calnelia.dcw.api.shop.ShopApiLoader;
import com.calnelia.dcw.base.BaseLazyFragment;
import com.calnelia.dcw.bean.banner.Banner;
import com.calnelia.dcw.bean.sort.CommodityTypeDetailBean;
import com.calnelia.dcw.bean.sort.ShopCommoditySortContent;
import com.calnelia.dcw.bean.sort.ShopCommodityType;
import com.calnelia.dcw.utils.BannerClick;
import com.calnelia.dcw.utils.BannerGlideImageLoader;
import com.calnelia.dcw.widget.loading.Loading;
import com.calnelia.dcw.widget.loading.LoadingListener;
import com.calnelia.framework.http.LoadingSubscriber;
import com.calnelia.framework.http.RxHelper;
import com.calnelia.framework.utils.SysUtils;

import me.everything.android.ui.overscroll.IOverScrollDecor;
import me.everything.android.ui.overscroll.IOverScrollUpdateListener;
import me.everything.android.ui.overscroll.ListenerStubs;
import me.everything.android.ui.overscroll.OverScrollDecoratorHelper;

import java.util.ArrayList;
import java.util.List;

public class SortContentFragment extends BaseLazyFragment {
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    private List<CommodityTypeDetailBean> items = new ArrayList<>();
    private CommodityTypeDetailAdapter adapter;
    private ShopApiLoader api;
    /**
     * String form of the "id" argument; loadContent does nothing while it is empty.
     */
    private String typeId;
    /**
     * Banner header view, built by showBanner and added to the adapter by setBanners.
     */
    private View bannerHeader;
    private com.youth.banner.Banner bannerView;
    private Loading loadingView;
    /**
     * Set by the parent pager; both over-scroll callbacks check it for null before forwarding.
     */
    public SortScrollListener scrollListener;
    /**
     * First non-null banner list accepted; once set, setBanners ignores later lists.
     */
    private List<Banner> banners;

    @Override
    protected int setLayoutId() {
        return R.layout.fm_sort_content;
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
        api = new ShopApiLoader();
        typeId = SysUtils.goToString(getArguments().getInt("id"));
        mRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        // The adapter is built on items, which fillItems clears and refills.
        adapter = new CommodityTypeDetailAdapter(this,R.layout.item_sort_content, R.layout.item_sort_title, items);
        adapter.bindToRecyclerView(mRecyclerView);
        // The vertical over-scroll decorator reports state changes and drag distance; state
        // changes are forwarded as onTabSelected and distance updates as onOverScroll.
        IOverScrollDecor helper = OverScrollDecoratorHelper.setUpOverScroll(mRecyclerView, OverScrollDecoratorHelper.ORIENTATION_VERTICAL);
        helper.setOverScrollStateListener(new ListenerStubs.OverScrollStateListenerStub() {
            @Override
            public void onOverScrollStateChange(IOverScrollDecor helper, int position, int oldPosition) {
                if (scrollListener != null)
                    scrollListener.onTabSelected(helper, position, oldPosition);
            }
        });

        helper.setOverScrollUpdateListener(new IOverScrollUpdateListener() {

            @Override
            public void onOverScrollUpdate(IOverScrollDecor helper, int position,
                                           float moved) {

                if (scrollListener != null)
                    scrollListener.onOverScroll(helper, position, moved);
            }

        });

        loadingView = new Loading(getActivity());
        loadingView.setOnLoadingListener(new LoadingListener() {
            @Override
            public void onRefresh() {
                // Retrying from the loading view reloads the content and puts the view back into
                // its loading state.
                loadContent();
                loadingView.showLoading();
            }

            @Override
            public void onError() {
            }

            @Override
            public void onLoadSuccess() {
            }

        });

        loadingView.showLoading();
        // As the empty view, the loading view shows whenever items is empty;
        // setHeaderAndEmpty(true) lets it show alongside the banner header.
        adapter.setEmptyView(loadingView);
        adapter.setHeaderAndEmpty(true);

    }

    @Override
    protected void initData() {
        super.initData();
        loadContent();
    }

    /**
     * 加载
     */
    public void loadContent() {
        // Without a type id nothing is requested, and the loading view stays as it is.
        if (!TextUtils.isEmpty(typeId)) {
            RxHelper.toSubscribe(api.loadCommoditySort(typeId),
                    new LoadingSubscriber(getActivity()) {
                        @Override
                        protected void _onNext(Object o) {

                            ShopCommoditySortContent detail = (ShopCommoditySortContent) o;

                            // A null or empty group list shows the no-data state; fillItems still
                            // runs, so old items are cleared.
                            if (detail.appCommodityTypeDTOList == null
                                    || detail.appCommodityTypeDTOList.size() == 0) {
                                loadingView.showNoData(R.drawable.error_nothing, "无数据");
                            }else {
                                loadingView.showSuccess();
                            }

                            fillItems(detail);
                        }

                        // Both error callbacks put the loading view in its failure state, from
                        // which onRefresh can retry.
                        @Override
                        protected void _onError(String message, String code, boolean isShow) {
                            loadingView.showDefaultFail();

                            super._onError(message, code, isShow);
                        }

                        @Override
                        protected void _onError(String message) {
                            super._onError(message);

                            loadingView.showDefaultFail();
                        }
                    },false);
        }
    }

    /**
     * Flattens the groups into one list: a header entry per group, then that group's
     * subcategories. Example: group A with children a1 and a2, plus group B with a null child
     * list, gives [A header, a1, a2, B header]; a null group list leaves items empty.
     */
    private void fillItems(ShopCommoditySortContent detail) {
        items.clear();
        List<ShopCommoditySortContent.AppCommodityTypeDTOListBean> types = detail.appCommodityTypeDTOList;
        if (types != null) {
            for (int i = 0; i < types.size(); i++) {
                ShopCommoditySortContent.AppCommodityTypeDTOListBean type = types.get(i);
                items.add(new CommodityTypeDetailBean(true, type.typeName));

                if(type.shopCommodityTypeList == null)
                    continue;

                List<ShopCommodityType.ShopCommodityTypeListBean> list = type.shopCommodityTypeList;
                for (int j = 0; j < list.size(); j++) {
                    ShopCommodityType.ShopCommodityTypeListBean t  = list.get(j);
                    items.add(new CommodityTypeDetailBean(t));
                }
            }
        }

        // setNewData receives the same list object the adapter was built with.
        adapter.setNewData(items);
    }

    /**
     * Acts only while no list is stored. A null argument builds a banner header without images and
     * leaves the next call free to act; a non-null one is kept and blocks later calls. The header
     * is added only when the adapter has none yet.
     */
    public void setBanners(List<Banner> banners) {
        if (this.banners == null) {
            this.banners = banners;
            showBanner(banners);


                if (adapter.getHeaderLayoutCount() == 0) {
                    adapter.addHeaderView(bannerHeader);
                }

        }
    }

    /**
     * Builds a new header view on each call: 120dp tall, with the banner filling it.
     */
    public void showBanner(List<Banner> banners) {

        bannerHeader = LayoutInflater.from(getActivity()).inflate(R.layout.main_banner, null);
        bannerHeader
                .setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, SysUtils.dip2px(
                        getActivity(), 120)));
        bannerView = (com.youth.banner.Banner) bannerHeader.findViewById(R.id.banner);
        LinearLayout.LayoutParams headerParams = new LinearLayout.LayoutParams(
                RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.MATCH_PARENT);
        bannerView.setLayoutParams(headerParams);

        bannerView.setBackgroundResource(R.drawable.bg_banner);

        bannerView.setIndicatorGravity(7);
        // Without banners the header keeps only its background, and no images are set.
        if (banners == null) {
            return;
        }

        List<String> urls = new ArrayList<>();
        final List<Banner> shownBanners = new ArrayList<>();

        // Only banners whose onPage is "1" are shown. shownBanners is filled in step with urls, so
        // click index i maps to the banner whose image is at i. Example: banners [x with onPage
        // "0", y with onPage "1"] give urls [y.img], and a click at 0 opens y.
        for (Banner banner : banners) {
            if (banner.onPage.equals("1")) {
                urls.add(banner.img);
                shownBanners.add(banner);
            }
        }

        // With no banner to show, the banner widget is not started and gets no click listener.
        if(urls.size() == 0){
            return;
        }

        bannerView.setImages(urls);
        bannerView.setImageLoader(new BannerGlideImageLoader());
        bannerView.start();
        bannerView.setOnBannerListener(new com.youth.banner.listener.OnBannerListener() {
            @Override
            public void OnBannerClick(int i) {
                BannerClick.getInstance().click(mActivity,shownBanners.get(i));
            }
        });

    }


    public void setScrollListener(SortScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    /**
     * Callbacks through which the parent pager turns this grid's over-scroll into page flips.
     */
    public interface SortScrollListener {
        void onTabSelected(IOverScrollDecor helper, int position, int oldPosition);

        void onOverScroll(IOverScrollDecor helper, int position, float moved);
    }
}
