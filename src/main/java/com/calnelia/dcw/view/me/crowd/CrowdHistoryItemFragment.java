/*
 * Shows one paged tab of the user's investment history. initView reads the tab's type argument and
 * wires pull-to-refresh, the loading view and the adapter's load-more; initData then fetches page
 * 1. loadData sends the type code, page and page size to CrowdLoader. Page 1 replaces the list,
 * later pages are appended, and a page shorter than pageSize ends load-more. Refresh, retry and
 * load-more all share pageIndex, and each request captures its own page to decide how to react.
 */
package com.calnelia.dcw.view.me.crowd;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.calnelia.dcw.R;
import com.calnelia.dcw.api.CrowdLoader;
import com.calnelia.dcw.base.BaseLazyFragment;
import com.calnelia.dcw.bean.crowd.CrowdHistory;
import com.calnelia.dcw.widget.loading.Loading;
import com.calnelia.dcw.widget.loading.LoadingListener;
import com.calnelia.framework.http.LoadingSubscriber;
import com.calnelia.framework.http.RxHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class CrowdHistoryItemFragment extends BaseLazyFragment {
    private static final String TAG = "CrowdHistoryItemFragment";
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.smart_refresh)
    SmartRefreshLayout mRefreshLayout;
    /**
     * pageIndex starts at 1, and pageSize 5 is also the full-page threshold for ending load-more.
     */
    private int pageIndex = 1, pageSize = 5;
    private String type;
    private CrowdLoader service;
    private CrowdHistoryAdapter adapter;
    private Loading loading;

    @Override
    protected int setLayoutId() {
        return R.layout.fm_crowd_history_item;
    }

    @Override
    protected boolean isToolBarEnabled() {
        return false;
    }

    @Override
    protected void initView() {
        super.initView();
        service = new CrowdLoader();
        //获取类型
        type = getArguments().getString("type");
        // A missing type becomes empty, which getTypeCode also maps to an empty code.
        if (TextUtils.isEmpty(type)) {
            type = "";
        }
        //设置刷新
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                pageIndex = 1;
                loadData();
            }
        });
        // Paging is driven by the adapter's load-more listener below, not by the refresh layout.
        mRefreshLayout.setEnableLoadMore(false);

        adapter = new CrowdHistoryAdapter(this, mActivity);
        adapter.bindToRecyclerView(mRecyclerView);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));

        loading = new Loading(getActivity());
        loading.setOnLoadingListener(new LoadingListener() {
            @Override
            public void onRefresh() {
                // A retry from the loading view is ignored while a pull-to-refresh is running, so
                // two page-1 requests do not overlap.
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
                // The index is advanced before the request, and a failed load steps it back.
                pageIndex++;
                loadData();
            }
        }, mRecyclerView);

        loading.showLoading();
        // The loading view serves as the adapter's empty view, so it shows only while the list
        // holds no rows.
        adapter.setEmptyView(loading);
    }

    @Override
    protected void initData() {
        super.initData();
        loadData();
    }

    public void loadData() {
        // The page captured here stays fixed even if pageIndex changes before the response
        // arrives.
        final int page = pageIndex;
        RxHelper.toSubscribe(service.getCrowdHistory(getTypeCode(type),
                pageIndex, pageSize), new LoadingSubscriber(getActivity()) {

            @Override
            protected void _onNext(Object response) {
                CrowdHistory data = (CrowdHistory) response;
                if (page == 1) {
                    // An empty first page shows the no-data state, and setNewData still runs to
                    // clear the old rows.
                    if (data.recordList.size() == 0) {
                        loading.showNoData(R.drawable.error_nothing, "暂无项目记录");
                    }
                    adapter.setNewData(data.recordList);
                } else {
                    adapter.addData(data.recordList);
                }

                adapter.loadMoreComplete();

                mRefreshLayout.finishRefresh();

                // For example, with pageSize 5 a page of 3 records ends load-more, while a page of
                // 5 leaves it open.
                if (data.recordList.size() < pageSize) {
                    adapter.loadMoreEnd();
                }
            }

            @Override
            protected void _onError(String message, String messageCode, boolean isShow) {
                super._onError(message, messageCode, isShow);
                if (page == 1) {
                    loading.showDefaultFail();
                } else {
                    adapter.loadMoreFail();
                    // Steps back only if no newer request has moved pageIndex. For example, if
                    // page 3 fails while pageIndex is still 3, the index returns to 2 and the next
                    // load-more asks for page 3 again.
                    if (pageIndex == page) {
                        pageIndex--;
                    }
                }

                mRefreshLayout.finishRefresh();
            }

            // Single-message errors get the same page-dependent handling as the overload above.
            @Override
            protected void _onError(String error) {
                super._onError(error);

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
     * 获取type
     */
    public String getTypeCode(String type) {
        // The tab titles map to codes 0 to 3 by their string resources, and a title that matches
        // none sends an empty code.
        if (getString(R.string.crowd_history_all).equals(type)) {
            return "0";
        }
        if (getString(R.string.crowd_history_none).equals(type)) {
            return "1";
        }
        if (getString(R.string.crowd_history_ing).equals(type)) {
            return "2";
        }
        if (getString(R.string.crowd_history_fail).equals(type)) {
            return "3";
        }
        return "";
    }
}
