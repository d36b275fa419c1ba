/*
 * Shows the bill records for a single bill type, read once from the "type" argument, as a paged
 * list grouped under month headers. Pull-to-refresh and load-more follow the same page and
 * loadedMonths rules as the bill detail screen, and buildEntities turns each response into a
 * header row for each new month followed by detail rows. Requests pass empty strings for the date
 * and the user id, so only type and page vary. When type is empty, loadBills sends nothing, and
 * the loading view keeps its initial state.
 */
package com.calnelia.dcw.view.me.captial;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.calnelia.dcw.R;
import com.calnelia.dcw.api4.AccountLoader;
import com.calnelia.dcw.base.BaseLazyFragment;
import com.calnelia.dcw.bean.captial.Bill;
import com.calnelia.dcw.bean.captial.BillEntity;
import com.calnelia.dcw.widget.loading.Loading;
import com.calnelia.dcw.widget.loading.LoadingListener;
import com.calnelia.framework.http.LoadingSubscriber;
import com.calnelia.framework.http.RxHelper;
import com.h.a.b_2;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class BillItemFragment extends BaseLazyFragment {
    private String type;

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.smart_refresh)
    SmartRefreshLayout mRefreshLayout;
    private BillRecyclerViewAdapter adapter;
    private AccountLoader repository;
    private Loading loading;

    private int page = 1;
    private int pageSize = 10;

    private List<String> loadedMonths = new ArrayList<>();

    private List<Bill> bills = new ArrayList<>();
    private b_2 itemDecoration;

    @Override
    protected int setLayoutId() {
        return R.layout.fm_bill_item;
    }

    @Override
    protected void initView() {
        super.initView();
        // Requires arguments that carry a "type" string, and this value is fixed for the
        // fragment's lifetime.
        type = getArguments().getString("type");
        repository = new AccountLoader();
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {

                page = 1;
                loadedMonths.clear();
                loadBills();
            }
        });
        // Paging is driven by the adapter's load-more listener below, not by the refresh layout.
        mRefreshLayout.setEnableLoadMore(false);

        LinearLayoutManager manager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(manager);
        adapter = new BillRecyclerViewAdapter(type);

        mRecyclerView.setAdapter(adapter);


        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                page++;
                loadBills();
            }
        }, mRecyclerView);

        itemDecoration = new b_2.a_2(0).a(R.color.line_background).a(true).b(false).a();
        mRecyclerView.addItemDecoration(itemDecoration);

        loading = new Loading(getActivity());
        loading.setOnLoadingListener(new LoadingListener() {
            @Override
            public void onRefresh() {
                // This retry runs only when a pull-to-refresh is not already running, and it
                // restarts at page 1.
                if (mRefreshLayout.getState() != RefreshState.Refreshing) {
                    page = 1;
                    loadBills();
                    loading.showLoading();
                }
            }

            @Override
            public void onError() {

            }

            @Override
            public void onLoadSuccess() {

            }
        });
        loading.showLoading();
        adapter.setEmptyView(loading);
    }

    @Override
    protected boolean isToolBarEnabled() {
        return false;
    }

    @Override
    protected void initData() {
        super.initData();
        loadBills();
    }

    /**
     * 每个新月份先加一条月份头，再加该月的明细
     */
    public List<BillEntity> buildEntities(List<Bill> bills) {
        // A month key already in loadedMonths gets no header row again. For example, if a month's
        // records span pages 1 and 2, only page 1 adds its header.
        List<BillEntity> list = new ArrayList<>();
        for (Bill log : bills) {
            if (!loadedMonths.contains(log.year + "-" + log.month)) {
                loadedMonths.add(log.year + "-" + log.month);
                BillEntity entity = new BillEntity();
                entity.type = 0;
                entity.entity = log;
                list.add(entity);
            }
            for (Bill.AccountUserLogListBean accountUserLog : log.accountUserLogList) {

                BillEntity entity = new BillEntity();
                entity.type = 1;
                entity.entity = accountUserLog;
                list.add(entity);
            }
        }
        return list;
    }

    private void loadBills() {
        if (!TextUtils.isEmpty(type)) {
            RxHelper.toSubscribe(repository.getBills("", type, page, pageSize, "", ""),
                    new LoadingSubscriber(getActivity()) {
                        @Override
                        protected void _onNext(Object obj) {
                            bills.clear();
                            bills = (List<Bill>) obj;
                            if (bills == null) {
                                adapter.loadMoreEnd();
                                bills = new ArrayList<>();
                            }
                            if (page == 1) {
                                if (bills.isEmpty() || bills.get(0).accountUserLogList.size() == 0) {
                                    loading.showNoData(R.drawable.error_nothing, "暂无账单记录");
                                }
                                adapter.setNewData(buildEntities(bills));
                            } else {
                                adapter.addData(buildEntities(bills));
                            }

                            adapter.loadMoreComplete();
                            mRefreshLayout.finishRefresh();
                            // 本次返回的记录不足一页时结束加载更多
                            int num = 0;
                            for (int i = 0; i < bills.size(); i++) {
                                num += bills.get(i).accountUserLogList.size();
                            }
                            if (num < pageSize) {
                                adapter.loadMoreEnd();
                            }
                        }

                        @Override
                        protected void _onError(String message) {
                            super._onError(message);
                            // The rollback decision uses the current page rather than a page
                            // captured when the request was sent.
                            if (page == 1) {
                                loading.showDefaultFail();
                            } else {
                                page--;
                                adapter.loadMoreFail();
                            }
                            mRefreshLayout.finishRefresh();
                        }

                        @Override
                        protected void _onError(String message, String code, boolean isShow) {

                            mRefreshLayout.finishRefresh();
                            // 如果页面返回的是101，则认为没有数据了
                            if ("101".equals(code)) {

                                // With code "101", a first page shows the no-data view without
                                // clearing existing rows, and a later page ends load-more.
                                if (page == 1) {
                                    loading.showNoData(R.drawable.error_nothing, "暂无账单记录");
                                } else {
                                    adapter.loadMoreEnd();
                                }
                            } else {
                                super._onError(message, code, isShow);
                                if (page == 1) {
                                    loading.showDefaultFail();
                                } else {
                                    page--;
                                    adapter.loadMoreFail();
                                }
                            }

                        }
                    }, false);
        }
    }
}
