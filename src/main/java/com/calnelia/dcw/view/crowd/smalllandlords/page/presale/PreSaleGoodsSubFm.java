/*
 * Lazy-loaded fragment that lists presale goods in a VirtualLayoutManager DelegateAdapter. The
 * adapter is built from an ordered list of sections: an optional banner section above a goods grid
 * section. An optional commodityTypeId argument filters the goods, and when it is set, banners are
 * never requested. A refresh (pageIndex 1) clears the sections, then chains loadBanners into
 * loadGoods, or calls loadGoods directly. Load-more increments pageIndex and fetches goods only.
 * Both banner callbacks go on to load goods, so a banner failure does not block the list.
 * onGoodsLoaded and onGoodsLoadError share pageIndex with the request code and step it back when a
 * later page fails.
 */
package com.calnelia.dcw.view.crowd.smalllandlords.page.presale;

import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.calnelia.dcw.R;
import com.calnelia.dcw.api.shop.ShopApiLoader;
import com.calnelia.dcw.base.BaseLazyFragment;
import com.calnelia.dcw.bean.banner.Banner;
import com.calnelia.dcw.bean.goods.AppDiscountDTO;
import com.calnelia.dcw.view.crowd.smalllandlords.adapter.BannerSectionAdapter;
import com.calnelia.dcw.view.crowd.smalllandlords.adapter.GoodsGridSectionAdapter;
import com.calnelia.dcw.widget.loading.Loading;
import com.calnelia.dcw.widget.loading.LoadingListener;
import com.calnelia.framework.http.LoadingSubscriber;
import com.calnelia.framework.http.RxHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class PreSaleGoodsSubFm extends BaseLazyFragment implements OnLoadMoreListener, OnRefreshListener {
    /**
     * 条目类型，横幅
     */
    public static final int TYPE_BANNER = 0;
    /**
     * 条目类型，商品
     */
    public static final int TYPE_COMMODITY = 1;

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.smart_refresh)
    SmartRefreshLayout mSmartRefresh;

    private Loading loading;
    private TextView noMoreView;

    //商品adapter
    private GoodsGridSectionAdapter commodityAdapter;
    //横幅adapter
    private BannerSectionAdapter bannerAdapter;

    /**
     * Hosts the sections in the adapters list. It is rebuilt from that list after each first-page
     * load.
     */
    private DelegateAdapter delegateAdapter;
    /**
     * Banners cached from the last successful banner request. refresh reuses them instead of
     * requesting again.
     */
    private List<Banner> bannerList;
    // 商品类型Id（可为空）
    private String commodityTypeId;

    private ShopApiLoader goodsApi;
    private int pageIndex = 1;
    private int pageSize = 10;

    /**
     * Ordered sections handed to delegateAdapter. The banner section is kept at index 0 and the
     * goods after it, and the contains checks keep each one to a single entry.
     */
    private List<DelegateAdapter.Adapter> adapters = new ArrayList<DelegateAdapter.Adapter>();

    @Override
    protected int setLayoutId() {
        return R.layout.fm_presale_goods_sub;
    }

    @Override
    protected boolean isToolBarEnabled() {
        return false;
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return false;
    }

    @Override
    protected void initView() {
        super.initView();
        initViews();
    }

    @Override
    protected void initData() {
        super.initData();
        pageIndex = 1;
        refresh();
    }

    private void initViews() {
        readArguments();

        goodsApi = new ShopApiLoader();

        initRecyclerView();

        noMoreView = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.view_no_more_data, null, false);

        // Unlike the search fragment, load-more is on from the start. It is stopped through
        // finishLoadMoreWithNoMoreData once a short page arrives.
        mSmartRefresh.setEnableLoadMore(true);
        mSmartRefresh.setEnableRefresh(true);
        mSmartRefresh.setOnRefreshListener((OnRefreshListener) this);
        mSmartRefresh.setOnLoadMoreListener((OnLoadMoreListener) this);

        loading = new Loading(getActivity());
        loading.setOnLoadingListener(new LoadingListener() {
            @Override
            public void onLoadSuccess() {

            }

            @Override
            public void onError() {

            }

            @Override
            public void onRefresh() {
                if (PreSaleGoodsSubFm.this.mSmartRefresh.getState() != RefreshState.Refreshing) {
                    // Clears the no-more-data flag, because a retry restarts paging from page 1.
                    if (PreSaleGoodsSubFm.this.mSmartRefresh != null) {
                        PreSaleGoodsSubFm.this.mSmartRefresh.setNoMoreData(false);
                    }
                    pageIndex = 1;
                    refresh();
                    loading.showLoading();
                }
            }
        });
        // Sets a background colour on the loading view's root layout.
        loading.rootLayout.setBackgroundColor(Color.parseColor("#F8F7FA"));
        loading.showLoading();
    }

    private void initRecyclerView() {
        VirtualLayoutManager layoutManager = new VirtualLayoutManager(getContext());
        mRecyclerView.setLayoutManager(layoutManager);
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        mRecyclerView.setRecycledViewPool(viewPool);
        // Pool caps per view type: at most 1 recycled banner view and 10 recycled goods views.
        viewPool.setMaxRecycledViews(TYPE_BANNER, 1);
        viewPool.setMaxRecycledViews(TYPE_COMMODITY, 10);
        delegateAdapter = new DelegateAdapter(layoutManager);
        mRecyclerView.setAdapter(delegateAdapter);

        initBannerAdapter();
        initCommodityAdapter();
    }

    private void initCommodityAdapter() {
        // Created once and then reused, so the same instances survive refreshes and the contains
        // checks in the add methods still match them.
        if (commodityAdapter == null) {
            commodityAdapter = new GoodsGridSectionAdapter(getContext());
        }
    }

    private void initBannerAdapter() {
        if (bannerAdapter == null) {
            bannerAdapter = new BannerSectionAdapter(getContext());
        }
    }

    private void addCommodityAdapter() {
        if (!adapters.contains(commodityAdapter)) {
            adapters.add(commodityAdapter);
        }
    }


    private void addBannerAdapter() {
        if (!adapters.contains(bannerAdapter)) {
            // Inserting at index 0 keeps banners above the goods, even if the goods section was
            // added first.
            adapters.add(0, bannerAdapter);
        }
    }

    private void readArguments() {
        // Without this key, commodityTypeId stays null. refresh then treats the page as unfiltered
        // and may request banners.
        if (getArguments() != null && getArguments().containsKey("commodityTypeId")) {
            commodityTypeId = getArguments().getString("commodityTypeId");
        }
    }

    private void refresh() {
        // A first-page load drops all sections and reattaches the emptied adapter, so old rows
        // vanish before new data arrives.
        if (pageIndex == 1) {
            adapters.clear();
            delegateAdapter.clear();
            delegateAdapter.setAdapters(adapters);
            mRecyclerView.setAdapter(delegateAdapter);
            mSmartRefresh.setEnableLoadMore(true);
        }
        // Banners are requested only when there is no type id and none are cached. Once bannerList
        // holds items, later refreshes reuse them and go straight to the goods.
        if (TextUtils.isEmpty(commodityTypeId) && (bannerList == null || bannerList.size() < 1)) {
            loadBanners(true);
        } else {
            // Cached banners are shown only when there are more than one. With exactly one cached
            // banner, the first branch is skipped (size is not below 1) and this check fails too,
            // so no banner section appears.
            if (TextUtils.isEmpty(commodityTypeId) && bannerList != null && bannerList.size() > 1) {
                addBannerAdapter();
            }
            loadGoods();
        }
    }

    private void loadBanners(boolean isShowLoading) {
        // Requests banners of the given scope and type. Both callbacks continue with loadGoods.
        RxHelper.toSubscribe(goodsApi.loadBannersByType("SHOP", "IDLE_FISH"), new LoadingSubscriber(getContext()) {
            @Override
            protected void _onNext(Object data) {
                if (data != null && data instanceof List) {
                    bannerList = (List<Banner>) data;
                    if (bannerList != null && bannerList.size() > 1) {
                        // Exceptions from filling or adding the banner section are caught and
                        // printed, so loadGoods below still runs.
                        try {
                            bannerAdapter.setBanners(bannerList);
                            addBannerAdapter();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                loadGoods();
            }

            @Override
            protected void _onError(String message, String messageCode, boolean isShow) {
                super._onError(message, messageCode, isShow);
                loadGoods();
            }
        }, isShowLoading);
    }

    private void loadGoods() {
        // The keyword is null here; only commodityTypeId narrows the goods. No loading indicator
        // is requested.
        RxHelper.toSubscribe(goodsApi.loadDiscountsByScope(null, null, "CLOUD_BUY",
                commodityTypeId, pageIndex, pageSize),
                new LoadingSubscriber(getContext()) {
                    @Override
                    protected void _onNext(Object data) {
                        loading.showSuccess();
                        mSmartRefresh.finishLoadMore();
                        mSmartRefresh.finishRefresh();
                        onGoodsLoaded(data);
                    }

                    @Override
                    protected void _onError(String message, String messageCode, boolean isShow) {
                        super._onError(message, messageCode, isShow);
                        onGoodsLoadError();
                    }
                }, false);
    }

    private void onGoodsLoaded(Object data) {
        if (data != null && data instanceof AppDiscountDTO) {
            AppDiscountDTO dto = (AppDiscountDTO) data;
            // For example, with pageSize 10, a first page of 4 records fills the grid, adds its
            // section and marks no more data, because 4 < 10.
            if (pageIndex == 1) {
                if (dto.getRecordList() == null || dto.getRecordList().size() == 0) {
                    loading.showNoData(R.drawable.shop_sell_item_empty, "无商品记录");
                } else {
                    commodityAdapter.setGoods(dto.getRecordList());
                    addCommodityAdapter();

                    if (dto.getRecordList().size() < pageSize) {
                        mSmartRefresh.finishLoadMoreWithNoMoreData();
                        mSmartRefresh.setEnableFooterFollowWhenLoadFinished(true);
                    }
                }
                // Runs even when the first page is empty, so the delegate shows exactly the
                // sections collected so far, such as banners alone.
                delegateAdapter.setAdapters(adapters);
                mRecyclerView.setAdapter(delegateAdapter);
            } else {
                // Later pages append to the grid rather than replace it.
                mSmartRefresh.finishLoadMore();
                commodityAdapter.appendGoods(dto.getRecordList());

                if (dto == null || dto.getRecordList() == null || dto.getRecordList().size() < pageSize) {
                    mSmartRefresh.finishLoadMoreWithNoMoreData();
                    mSmartRefresh.setEnableFooterFollowWhenLoadFinished(true);
                }
            }

            //判断是否达到最大条数,到达后就不刷新了
            if (dto.getRecordList() != null) {
                int size = dto.getRecordList().size();
                int count = pageSize;
                if (size < count) {
                    onFooterChanged(true);
                }
            }
        } else {
            if (pageIndex == 1) {
                loading.showNoData(R.drawable.error_nothing, "无商品记录");
                mSmartRefresh.setEnableLoadMore(false);

            } else {
                // A response that is not an AppDiscountDTO on a later page undoes onLoadMore's
                // increment, so the next load-more asks for the same page.
                pageIndex--;
            }
        }
    }

    private void onGoodsLoadError() {
        mSmartRefresh.finishLoadMore();
        mSmartRefresh.finishRefresh();
        // A failed first page shows the failure view and empties the section list, banners
        // included. A failed later page keeps its rows and only rolls pageIndex back.
        if (pageIndex == 1) {
            loading.showDefaultFail();
            adapters.clear();
            delegateAdapter.setAdapters(adapters);
        } else {
            pageIndex--;
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        if (mSmartRefresh != null) {
            // finishLoadMoreWithNoMoreData leaves the layout in a no-more-data state, so it is
            // reset before paging restarts at page 1.
            mSmartRefresh.setNoMoreData(false);
        }
        pageIndex = 1;
        refresh();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Load-more fetches goods only; the banner section is left as it is.
        pageIndex++;
        loadGoods();
    }


    private void onFooterChanged(boolean isLoadOver) {
    }
}
