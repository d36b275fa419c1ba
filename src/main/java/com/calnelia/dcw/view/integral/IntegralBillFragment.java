/*
 * Shows the member's integral transaction history as a paged list. initView wires a
 * pull-to-refresh layout, a vertical RecyclerView with dividers, the IntegralBillAdapter, and a
 * Loading view used as the adapter's empty view; initData then fetches page 1. Every fetch goes
 * through loadBills: pull-to-refresh and the Loading retry reset pageIndex to 1, adapter load-more
 * increments it, and the response callbacks either replace or append the list. pageIndex is shared
 * by all these callbacks, so each request captures its own page number.
 */
package com.calnelia.dcw.view.integral;

import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.calnelia.dcw.R;
import com.calnelia.dcw.api3.MainLoader;
import com.calnelia.dcw.base.BaseNoLazyFragment;
import com.calnelia.dcw.bean.integral.IntegralSerial;
import com.calnelia.dcw.widget.loading.Loading;
import com.calnelia.dcw.widget.loading.LoadingListener;
import com.calnelia.framework.http.LoadingSubscriber;
import com.calnelia.framework.http.RxHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class IntegralBillFragment extends BaseNoLazyFragment {
    
    @BindView(R.id.smart_refresh)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    private IntegralBillAdapter adapter;
    /**
     * One-based page number of the latest request. pageSize is the record count asked for per page
     * and also the threshold that marks the last page.
     */
    private int pageIndex = 1;
    private int pageSize = 10;
    
    private MainLoader api;
    private Loading loading;
    
    @Override
    protected int setLayoutId() {
        return R.layout.fm_integral_history;
    }
    
    @Override
    protected void initView() {
        super.initView();
        api = new MainLoader();
        //初始化SmartRefreshLayout
        mRefreshLayout.setOnRefreshListener((new OnRefreshListener() {
            @Override
            public void onRefresh(final RefreshLayout refreshLayout) {
                // Refresh restarts paging at page 1 so the response replaces the list instead of
                // appending to it.
                pageIndex = 1;
                loadBills();
            }
        }));
        adapter = new IntegralBillAdapter(getActivity());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        mRecyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
        mRecyclerView.setAdapter(adapter);
        // Paging at the bottom of the list is driven by the adapter's load-more listener, so the
        // refresh layout's own load-more stays off.
        mRefreshLayout.setEnableLoadMore(false);
        loading = new Loading(getActivity());
        loading.setOnLoadingListener(new LoadingListener() {
            @Override
            public void onLoadSuccess() {
            }
            
            @Override
            public void onRefresh() {
                // A retry from the empty view is skipped while a pull-to-refresh is already
                // running, since that one is already requesting page 1.
                if (mRefreshLayout.getState() != RefreshState.Refreshing) {
                    pageIndex = 1;
                    loadBills();
                    loading.showLoading();
                }
            }
            
            @Override
            public void onError() {
            }
        });
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Incremented before the request; the error callbacks roll it back if this page
                // fails.
                pageIndex++;
                loadBills();
            }
        }, mRecyclerView);
        loading.showLoading();
        // The Loading view is the adapter's empty view, so it shows only while there are no rows:
        // first the spinner, later the no-data or failure state set by loadBills.
        adapter.setEmptyView(loading);
    }
    
    @Override
    protected boolean isImmersionBarEnabled() {
        return false;
    }
    
    @Override
    protected boolean isToolBarEnabled() {
        return false;
    }
    /////////////////////////////////////////////////////////////////////////
    // 绑定数据
    /////////////////////////////////////////////////////////////////////////
    
    @Override
    protected void initData() {
        super.initData();
        // Relies on initView having run first, since api, adapter and loading are created there.
        loadBills();
    }
    
    /**
     * 加载积分流水
     */
    public void loadBills() {
        // Captured so the callbacks know which page they answer, even if a refresh or another
        // load-more changes pageIndex meanwhile.
        final int page = pageIndex;
        RxHelper.toSubscribe(api.loadMemberHistory(page, pageSize),
                new LoadingSubscriber(getActivity()) {
                    @Override
                    protected void _onNext(Object o) {
                        IntegralSerial integralSerial = (IntegralSerial) o;
                        // Page 1 replaces the adapter data and later pages append. An empty first
                        // page also switches the empty view to the no-data message.
                        if (page == 1) {
                            if (integralSerial.recordList.size() == 0) {
                                loading.showNoData(R.drawable.error_nothing, "暂无积分流水记录");
                            }
                            adapter.setNewData(integralSerial.recordList);
                        } else {
                            adapter.addData(integralSerial.recordList);
                        }
                        adapter.loadMoreComplete();
                        mRefreshLayout.finishRefresh();
                        // A short page ends paging. With pageSize 10, a page of 7 records stops
                        // further load-more requests. A full page of 10 leaves load-more on, so
                        // the next page may come back empty and end it then.
                        if (integralSerial.recordList.size() < pageSize) {
                            adapter.loadMoreEnd();
                        }
                    }
                    
                    @Override
                    protected void _onError(String msg) {
                        super._onError(msg);
                        if (page == 1) {
                            loading.showDefaultFail();
                        } else {
                            // Rolls back only if pageIndex was not moved meanwhile. If page 3
                            // fails while pageIndex is still 3, it returns to 2 and the next
                            // load-more asks for page 3 again. If a refresh has already reset it
                            // to 1, it stays at 1.
                            if (pageIndex == page) pageIndex--;
                            adapter.loadMoreFail();
                        }
                        mRefreshLayout.finishRefresh();
                    }
                    
                    @Override
                    protected void _onError(String message, String code, boolean isShow) {
                        super._onError(message, code, isShow);
                        if (page == 1) {
                            loading.showDefaultFail();
                        } else {
                            if (pageIndex == page) pageIndex--;
                            adapter.loadMoreFail();
                        }
                        mRefreshLayout.finishRefresh();
                    }
                }, false);
    }

}
