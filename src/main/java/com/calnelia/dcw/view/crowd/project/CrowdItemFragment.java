/*
 * Shows one page-by-page list of crowdfunding projects filtered by a status argument and by
 * CrowdProjectFragment.currentStatus. Pull-to-refresh, the Loading retry and the adapter's
 * load-more all feed loadData; reloadFromPage lets an owner restart from a given page, and both it
 * and onDestroy stop the adapter's countdown timers. Unlike the hot list, replies are handled
 * against the page number captured when the request was made.
 */
package com.calnelia.dcw.view.crowd.project;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.calnelia.dcw.R;
import com.calnelia.dcw.base.BaseLazyFragment;
import com.calnelia.dcw.bean.crowd.CrowdCommodity;
import com.calnelia.dcw.api.CrowdLoader;
import com.calnelia.dcw.widget.loading.Loading;
import com.calnelia.dcw.widget.loading.LoadingListener;
import com.calnelia.framework.http.LoadingSubscriber;
import com.calnelia.framework.http.RxHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * <pre>
 *     desc  : 众筹项目列表
 * </pre>
 */
@Route(path = "/crowd/CrowdItemFragment")
public class CrowdItemFragment extends BaseLazyFragment {

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.smart_refresh)
    SmartRefreshLayout mRefreshLayout;

    private CrowdCommodityAdapter adapter;
    private int pageIndex = 1;
    private int pageSize = 8;
    /**
     * Stays empty unless the status argument is non-empty.
     */
    private String status = "";
    private CrowdLoader crowdApi;
    private Loading loading;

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
        return R.layout.fm_crowd_list;
    }

    @Override
    protected void initView() {
        crowdApi = new CrowdLoader();
        // Requires fragment arguments; getArguments returning null would throw here.
        String status = getArguments().getString("status");
        if (!TextUtils.isEmpty(status)) {
            this.status = status;
        }
        adapter = new CrowdCommodityAdapter(getActivity());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        mRecyclerView.setAdapter(adapter);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageIndex = 1;
                loadData();
            }
        });
        // The refresh layout does no load-more; paging runs through the adapter's load-more
        // listener.
        mRefreshLayout.setEnableLoadMore(false);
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
                // No retry while a pull-to-refresh is already running.
                if (mRefreshLayout.getState() != RefreshState.Refreshing) {
                    pageIndex = 1;
                    loadData();
                    loading.showLoading();
                }
            }
        });

        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The next page is requested first; a failed reply steps it back.
                pageIndex++;
                loadData();
            }
        }, mRecyclerView);

        loading.showLoading();
        adapter.setEmptyView(loading);
    }

    @Override
    protected void initData() {
        super.initData();
        loadData();
    }

    public void loadData() {
        // Captures the page this request is for, so the reply is handled by that number even if
        // pageIndex has changed meanwhile.
        final int page = pageIndex;
        // currentStatus is read from CrowdProjectFragment's static field at request time, so a
        // change there applies from the next load.
        RxHelper.toSubscribe(crowdApi.getFilteredCrowdCommodity(pageIndex, pageSize, status, CrowdProjectFragment.currentStatus), new LoadingSubscriber(getActivity()) {
            @Override
            protected void _onNext(Object o) {
                CrowdCommodity commodity = (CrowdCommodity) o;
                // Page 1 replaces the rows and shows no-data when empty; later pages append.
                if (page == 1) {
                    if (commodity.recordList.size() == 0) {
                        loading.showNoData(R.drawable.error_nothing, "暂无众筹记录");
                    }
                    adapter.setNewData(commodity.recordList);
                } else {
                    adapter.addData(commodity.recordList);
                }
                adapter.loadMoreComplete();
                mRefreshLayout.finishRefresh();
                // Fewer rows than pageSize means no more pages: with pageSize 8, a reply of 5 rows
                // ends load-more.
                if (commodity.recordList.size() < pageSize) {
                    adapter.loadMoreEnd();
                }
            }

            @Override
            protected void _onError(String message) {
                super._onError(message);
                if (page == 1) {
                    loading.showDefaultFail();
                } else {
                    adapter.loadMoreFail();
                    // Steps back only when no newer request has moved pageIndex: if page 3 fails
                    // after a refresh set pageIndex to 1, pageIndex stays 1.
                    if (pageIndex == page) {
                        pageIndex--;
                    }
                }
                mRefreshLayout.finishRefresh();
            }

            @Override
            protected void _onError(String message, String messageCode, boolean isShow) {
                super._onError(message, messageCode, isShow);
                if (page == 1) {
                    loading.showDefaultFail();
                } else {
                    adapter.loadMoreFail();
                    if (pageIndex == page) {
                        pageIndex--;
                    }
                }
                mRefreshLayout.finishRefresh();
            }
        }, false);
    }

    /**
     * Cancels running countdowns before new rows replace or extend the list, then requests the
     * given page; page 1 replaces the rows, any other page appends.
     */
    public void reloadFromPage(int page) {
        if (adapter != null) {
            adapter.cancelAllTimers();
        }
        this.pageIndex = page;
        loadData();
    }

    /**
     * Stops every countdown the adapter registered so none keep ticking after the fragment is
     * destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (adapter != null) {
            adapter.cancelAllTimers();
        }
    }
}
