/*
 * Shows presale goods that match a search keyword as a paged, pull-to-refresh list. The keyword
 * arrives through ARouter injection, fills the search bar text and is sent as the query of every
 * request. Refresh, the loading view's retry and the first load all reset the shared pageIndex to
 * 1 and call loadData. Load-more increments pageIndex first. Responses are routed to onDataLoaded
 * or showLoadError, and these decide whether the page replaces or extends the list, whether
 * load-more stays enabled and whether the "no more data" footer shows. When a later page fails,
 * pageIndex is stepped back so the next load-more asks for that same page again.
 */
package com.calnelia.dcw.view.crowd.smalllandlords.page.presale;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.calnelia.dcw.R;
import com.calnelia.dcw.api.shop.ShopApiLoader;
import com.calnelia.dcw.base.BaseNoLazyFragment;
import com.calnelia.dcw.bean.goods.AppDiscountDTO;
import com.calnelia.dcw.utils.JumpUtils;
import com.calnelia.dcw.view.crowd.smalllandlords.adapter.PreSaleSearchResultAdapter;
import com.calnelia.dcw.widget.loading.Loading;
import com.calnelia.dcw.widget.loading.LoadingListener;
import com.calnelia.framework.http.LoadingSubscriber;
import com.calnelia.framework.http.RxHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * 预售商品搜索结果
 */
@Route(path = "/dcw/PreSaleGoodsSearchResultFm")
public class PreSaleGoodsSearchResultFm extends BaseNoLazyFragment implements OnLoadMoreListener, OnRefreshListener {
    @BindView(R.id.tv_search)
    TextView mTvSearch;
    @BindView(R.id.layout_search)
    LinearLayout mLayoutSearch;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.smart_refresh)
    SmartRefreshLayout mSmartRefresh;

    /**
     * Full-page state view (loading, success, no data, failure), installed as the adapter's empty
     * view.
     */
    private Loading loading;
    /**
     * Footer row that setFooterVisible adds to the list once the last page has arrived.
     */
    private TextView noMoreView;

    private ShopApiLoader goodsApi;
    private PreSaleSearchResultAdapter adapter;
    /**
     * One-based page number sent with each request; refresh and the first load set it to 1.
     */
    private int pageIndex = 1;
    private int pageSize = 10;

    @Autowired(name = "searchKey")
    String searchKey;

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(mLayoutSearch)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true, 0.2f)
                .init();
    }

    @Override
    protected void initView() {
        super.initView();
        // Injection must run before initViews, because initViews writes searchKey into mTvSearch.
        ARouter.getInstance().inject(this);
        initViews();
    }

    @Override
    protected void initData() {
        super.initData();
        pageIndex = 1;
        // The first load passes true as the subscriber's loading flag. Refresh, retry and
        // load-more pass false.
        loadData(true);
    }

    private void initViews() {
        goodsApi = new ShopApiLoader();
        mTvSearch.setText(searchKey);

        adapter = new PreSaleSearchResultAdapter(getContext());

        noMoreView = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.view_no_more_data, null, false);

        // Load-more stays off until a first page with records arrives, so an empty result cannot
        // trigger paging.
        mSmartRefresh.setEnableLoadMore(false);
        mSmartRefresh.setEnableRefresh(true);
        mSmartRefresh.setOnLoadMoreListener((OnLoadMoreListener) this);
        mSmartRefresh.setOnRefreshListener((OnRefreshListener) this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(adapter);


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
                // Skips the retry while a pull-to-refresh is already running, so the same page 1
                // is not requested twice at once.
                if (mSmartRefresh.getState() != RefreshState.Refreshing) {
                    pageIndex = 1;
                    loadData(false);
                    loading.showLoading();
                }
            }
        });
        loading.showLoading();
        adapter.setEmptyView(loading);

        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            onItemChildClick(adapter, view, position);
        });
    }

    private static void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Checks the position against the current data size, so a click on a row that is no longer
        // there is ignored. The id is turned into a string by concatenation.
        if (adapter != null && adapter.getData() != null && adapter.getData().size() > position) {
            AppDiscountDTO.RecordListBean item = (AppDiscountDTO.RecordListBean) adapter.getData().get(position);
            JumpUtils.jumpDetail(item.getBuyMainId() + "");
        }
    }

    /**
     * The boolean parameter hides the Loading field of the same name, so the callbacks reach the
     * view through PreSaleGoodsSearchResultFm.this.loading.
     */
    private void loadData(boolean loading) {
        //发送请求
        RxHelper.toSubscribe(goodsApi.loadDiscountsByScope(null, searchKey, "CLOUD_BUY",
                null, pageIndex, pageSize),
                new LoadingSubscriber(getContext()) {
                    @Override
                    protected void _onNext(Object data) {
                        // Both refresh and load-more are finished on every successful response,
                        // because either may have started the request.
                        PreSaleGoodsSearchResultFm.this.loading.showSuccess();
                        PreSaleGoodsSearchResultFm.this.mSmartRefresh.finishLoadMore();
                        PreSaleGoodsSearchResultFm.this.mSmartRefresh.finishRefresh();
                        onDataLoaded(data);
                    }

                    @Override
                    protected void _onError(String message, String messageCode, boolean isShow) {
                        super._onError(message, messageCode, isShow);
                        showLoadError();
                    }
                }, loading);
    }

    /**
     * For example, with pageSize 10, a first page of 7 records replaces the list and enables
     * load-more. The check below then turns load-more off again and shows the footer, because 7 <
     * 10.
     */
    private void onDataLoaded(Object data) {
        if (data != null && data instanceof AppDiscountDTO) {
            AppDiscountDTO dto = (AppDiscountDTO) data;
            //设置结尾布局 是否显示
            setFooterVisible(false);

            if (pageIndex == 1) {
                if (dto.getRecordList() == null || dto.getRecordList().size() == 0) {
                    // An empty first page clears rows left from an earlier search result, so the
                    // loading view's "no data" state can show.
                    adapter.setNewData(null);
                    loading.showNoData(R.drawable.shop_sell_item_empty, "未搜索到相关商品");
                    mSmartRefresh.setEnableLoadMore(false);
                } else {
                    adapter.setNewData(dto.getRecordList());
                    mSmartRefresh.setEnableLoadMore(true);
                }
            } else {
                adapter.addData(dto.getRecordList());
                mSmartRefresh.setEnableLoadMore(true);
            }

            //判断是否达到最大条数,到达后就不刷新了
            if (dto.getRecordList() == null || dto.getRecordList().size() < pageSize) {
                mSmartRefresh.setEnableLoadMore(false);
                setFooterVisible(true);
            }
        } else {
            if (pageIndex == 1) {
                loading.showNoData(R.drawable.error_nothing, "暂无商品记录");
                mSmartRefresh.setEnableLoadMore(false);
            } else {
                // A response that is not an AppDiscountDTO on a later page undoes the increment
                // from onLoadMore.
                pageIndex--;
            }
        }
    }


    /**
     * 加载失败
     */
    private void showLoadError() {
        // A failed first page replaces the list with the default failure view and stops paging. A
        // failed later page only rolls pageIndex back, and the rows already shown stay.
        if (pageIndex == 1) {
            //设置结尾布局 是否显示
            setFooterVisible(false);
            loading.showDefaultFail();
            mSmartRefresh.setEnableLoadMore(false);
        } else {
            pageIndex--;
        }
        mSmartRefresh.finishLoadMore();
        mSmartRefresh.finishRefresh();
    }

    /**
     * 设置footer
     */
    private void setFooterVisible(boolean visible) {
        // Removing the footer first means repeated calls with true never add it twice.
        adapter.removeFooterView(noMoreView);
        if (visible) {
            adapter.addFooterView(noMoreView);
        }
    }


    @Override
    protected int setLayoutId() {
        return R.layout.fm_presale_goods_search_result;
    }

    @Override
    protected boolean isToolBarEnabled() {
        return false;
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    @OnClick({R.id.layout_search})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_search:
                // Tapping the search bar leaves this result screen through the activity's back
                // handling.
                getActivity().onBackPressed();
                break;
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        pageIndex++;
        //加载下一页数据
        loadData(false);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        pageIndex = 1;
        loadData(false);
    }
}
