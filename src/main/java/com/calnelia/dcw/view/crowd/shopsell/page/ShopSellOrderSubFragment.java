/*
 * Shows one status tab of sell orders as a paged list with pull-to-refresh and load-more. initView
 * injects the status and projectId, wires the adapter and refresh layout, and puts a Loading view
 * in the empty slot; initData then asks for page 1. Every load goes through loadOrders, whose
 * result lands in showOrders or the error handler. pageNo and refreshing are shared by all these
 * paths and decide whether a response replaces or extends the list.
 */
package com.calnelia.dcw.view.crowd.shopsell.page;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.calnelia.dcw.R;
import com.calnelia.dcw.api.CrowdLoader;
import com.calnelia.dcw.base.BaseLazyFragment;
import com.calnelia.dcw.bean.crowd.shopsell.SmallLandSellOrderBean;
import com.calnelia.dcw.view.crowd.smalllandlords.adapter.SmallLandlordsSellOrderAdapter;
import com.calnelia.dcw.widget.loading.Loading;
import com.calnelia.dcw.widget.loading.LoadingListener;
import com.calnelia.framework.http.LoadingSubscriber;
import com.calnelia.framework.http.RxHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * @ClassName ShopSellOrderSubFragment
 * @Description 销售订单
 */
public class ShopSellOrderSubFragment extends BaseLazyFragment
        implements BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener, OnRefreshListener {

    @Autowired(name = "ShopSellStatus")
    String sellStatus;
    /**
     * Filled from the same argument key as sellStatus; loadOrders sends this copy.
     */
    @Autowired(name = "ShopSellStatus")
    String sellStatusAlias;
    @Autowired(name = "projectId")
    String projectId;

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.smart_refresh)
    SmartRefreshLayout mSmartRefresh;

    SmallLandlordsSellOrderAdapter adapter;
    SmallLandSellOrderBean orderData;
    CrowdLoader orderApi;
    Loading loading;
    String orderType = "SELL_ORDER";
    /**
     * pageNo is 1-based. pageSize also serves as the full-page threshold in showOrders.
     */
    int pageNo = 1, pageSize = 10;
    /**
     * Set by the Loading retry. While true, each response or error ends the refresh layout's
     * animation.
     */
    boolean refreshing;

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
        return R.layout.fm_order_item;
    }

    @Override
    protected void initView() {
        super.initView();

        ARouter.getInstance().inject(this);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setSmoothScrollbarEnabled(true);

        mRecyclerView.setLayoutManager(layoutManager);
        adapter = new SmallLandlordsSellOrderAdapter(mActivity, orderType);
        adapter.openLoadAnimation();
        mRecyclerView.setAdapter(adapter);

        adapter.setOnLoadMoreListener(this, mRecyclerView);
        adapter.setOnItemClickListener(this);

        mSmartRefresh.setEnableRefresh(true);
        // Paging is done by the adapter's load-more, not by the refresh layout.
        mSmartRefresh.setEnableLoadMore(false);
        mSmartRefresh.setOnRefreshListener(this);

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
                // A retry is ignored while a pull refresh is already running, so two page-1
                // requests do not overlap.
                if (mSmartRefresh.getState() != RefreshState.Refreshing) {
                    refreshing = true;
                    pageNo = 1;
                    loadOrders();
                }
            }
        });
        loading.showLoading();
        // Loading fills the empty-list slot, so its loading, failure and no-data states show only
        // while the list has no rows.
        adapter.setEmptyView(loading);
    }

    @Override
    protected void initData() {
        super.initData();

        pageNo = 1;
        loadOrders();
    }

    private void loadOrders() {
        // Creates the loader on the first request and reuses it after that.
        if (orderApi == null) orderApi = new CrowdLoader();
        RxHelper.toSubscribe(orderApi.getSmallLandSellOrder(pageNo, pageSize, "CLOUD_BUY_ENTITY_GIFT", sellStatusAlias, projectId), new LoadingSubscriber(getContext()) {
            @Override
            protected void _onNext(Object o) {
                // Clears the load-more spinner before the data is handled.
                adapter.loadMoreComplete();
                if (o != null && o instanceof SmallLandSellOrderBean) {
                    orderData = (SmallLandSellOrderBean) o;
                    try {
                        showOrders(orderData);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }

            @Override
            protected void _onError(String message, String messageCode, boolean isShow) {
                super._onError(message, messageCode, isShow);
                // A first-page failure shows the failure state. A later page steps pageNo back: if
                // page 3 fails, pageNo returns to 2, and the next load-more asks for page 3 again.
                if (pageNo == 1) {
                    loading.showDefaultFail();
                } else {
                    pageNo--;
                    adapter.loadMoreFail();
                }
                if (refreshing) mSmartRefresh.finishRefresh();
            }
        }, false);
    }

    private void showOrders(SmallLandSellOrderBean orderBean) {
        loading.showSuccess();
        if (refreshing) mSmartRefresh.finishRefresh();
        // Page 1 replaces the whole list; later pages append only non-empty results.
        if (pageNo == 1) {
            if (orderBean == null || orderBean.recordList == null || orderBean.recordList.size() == 0) {
                loading.showNoData(R.drawable.ic_no_order, "暂无数据");
            }
            adapter.setNewData(orderBean.recordList);
        } else if (orderBean != null && orderBean.recordList != null && orderBean.recordList.size() > 0) {
            adapter.addData(orderBean.recordList);
        }
        // Fewer rows than pageSize marks the end. With pageSize 10, a page of 7 stops further
        // load-more, while a page of 10 allows another request.
        if (orderBean == null || orderBean.recordList == null || orderBean.recordList.size() < pageSize) adapter.loadMoreEnd();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    public void onLoadMoreRequested() {
        // Incremented before the request; the error handler undoes it on failure.
        pageNo++;
        loadOrders();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        pageNo = 1;
        loadOrders();
        // Ends the pull animation after 800 ms, whether or not the request has returned.
        refreshLayout.finishRefresh(800);
    }
}
