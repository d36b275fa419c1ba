/*
 * Shows the user's exchange records in a paged list with pull-to-refresh. initView wires up the
 * refresh layout, the adapter, a Loading view used as the adapter's empty view, and the adapter's
 * load-more listener. initData requests the first page. Pull-refresh, retry and load-more each set
 * pageIndex and call loadData. The response then decides whether the list is replaced or extended,
 * and whether more pages remain.
 */
package com.calnelia.dcw.view.integral;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.calnelia.dcw.R;
import com.calnelia.dcw.api3.MainLoader;
import com.calnelia.dcw.base.BaseLazyFragment;
import com.calnelia.dcw.bean.integral.ExchangeHistory;
import com.calnelia.dcw.widget.loading.Loading;
import com.calnelia.dcw.widget.loading.LoadingListener;
import com.calnelia.framework.http.LoadingSubscriber;
import com.calnelia.framework.http.RxHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * 兑换记录
 */

public class ExchangeHistoryFragment extends BaseLazyFragment {

    @BindView(R.id.smart_refresh)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    private ExchangeHistoryAdapter adapter;
    private Loading loading;
    /**
     * Pages are numbered from 1. Refresh resets this to 1, and load-more increments it before
     * loadData reads it.
     */
    private int pageIndex = 1;
    /**
     * Also the last-page threshold: a response shorter than this ends load-more.
     */
    private int pageSize = 5;

    private MainLoader historyService;

    @Override
    protected int setLayoutId() {
        return R.layout.fm_exchange_history;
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

        historyService = new MainLoader();

        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                pageIndex = 1;
                loadData();
            }
        });
        // Paging is driven by the adapter's load-more listener below, so the refresh layout's own
        // load-more is switched off.
        mRefreshLayout.setEnableLoadMore(false);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        adapter = new ExchangeHistoryAdapter(this);
        mRecyclerView.setAdapter(adapter);

        loading = new Loading(getActivity());
        loading.setOnLoadingListener(new LoadingListener() {
            @Override
            public void onRefresh() {
                // Skips the retry while a pull-refresh is already running, so the first page is
                // not requested twice at once.
                if (mRefreshLayout.getState() != RefreshState.Refreshing) {
                    pageIndex = 1;
                    loadData();
                    loading.showLoading();
                }
            }

            @Override
            public void onLoadSuccess() {

            }

            @Override
            public void onError() {

            }
        });

        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                pageIndex++;
                loadData();
            }
        }, mRecyclerView);

        // The Loading view starts in its loading state and becomes the adapter's empty view, so it
        // is what shows until rows exist.
        loading.showLoading();
        adapter.setEmptyView(loading);


    }

    @Override
    protected void initData() {
        super.initData();
        loadData();

    }

    /**
     * The requested page is kept with the request and used when the response arrives, to decide
     * between replacing and appending.
     */
    public void loadData() {
        final int requestPage = pageIndex;
        RxHelper.toSubscribe(historyService.loadExchangeList(requestPage, pageSize), new LoadingSubscriber(getActivity()) {
            @Override
            protected void _onNext(Object data) {
                ExchangeHistory v = (ExchangeHistory) data;
                if (requestPage == 1) {
                    // An empty first page turns the empty view into a no-data message. setNewData
                    // still runs, so rows left from before a refresh are cleared.
                    if (v.recordList.size() == 0) {
                        loading.showNoData(R.drawable.error_nothing, "暂无兑换记录");
                    }
                    adapter.setNewData(v.recordList);
                } else {
                    adapter.addData(v.recordList);
                }

                // Both completion calls run on every response, so whichever of the load-more
                // footer or the pull-refresh spinner started the request stops.
                adapter.loadMoreComplete();
                mRefreshLayout.finishRefresh();
                // With pageSize 5, a page of 3 records ends load-more and no further page is
                // requested; a full page of 5 leaves load-more enabled.
                if (v.recordList.size() < pageSize) {
                    adapter.loadMoreEnd();
                }
            }
        }, false);
    }


}
