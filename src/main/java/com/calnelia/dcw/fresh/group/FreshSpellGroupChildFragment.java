/*
 * Shows one status-filtered set of group records in a pull-to-refresh list that pages with
 * load-more. initView reads the status argument, builds the adapter and recycler, installs a
 * loading view as the adapter's empty view, and hooks up refresh; initData then sends the first
 * request. loadRecords fetches status, page and pageSize through FreshPayLoader and passes the
 * result to showRecords or showLoadError. Both of those use the shared page field to decide
 * between replacing and appending rows. Tapping a row opens the join-group detail route for that
 * record.
 */
package com.calnelia.dcw.fresh.group;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.calnelia.dcw.R;
import com.calnelia.dcw.base.BaseLazyFragment;
import com.calnelia.dcw.bean.goods.FreshSpellGoodsBean;
import com.calnelia.dcw.fresh.group.adapter.FreshSpellGroupChildAdapter;
import com.calnelia.dcw.fresh.order.FreshPayLoader;
import com.calnelia.dcw.widget.loading.LoadingListener;
import com.calnelia.dcw.widget.loading.LoadingSpellNew;
import com.calnelia.framework.http.LoadingSubscriber;
import com.calnelia.framework.http.RxHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class FreshSpellGroupChildFragment extends BaseLazyFragment
        implements BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener {

    /**
     * Argument key the tab host uses to pass each page's status string.
     */
    public static String STATUS_KEY = "status_key";
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.smart_refresh)
    SmartRefreshLayout smartRefresh;

    private String status;
    private List<FreshSpellGoodsBean.RecordListBean> records = new ArrayList<>();
    private FreshSpellGroupChildAdapter adapter;
    private LoadingSpellNew loadingView;
    private FreshPayLoader recordApi;
    /**
     * Page number starting at 1, shared by the request, refresh, load-more and error paths.
     */
    private int page = 1;
    /**
     * Rows per request; a response shorter than this marks the end of the list.
     */
    private int pageSize = 10;


    @Override
    protected int setLayoutId() {
        return R.layout.smart_refresh_recycler2;
    }

    @Override
    protected void initView() {
        super.initView();
        loadStatusArgument();
        initRecyclerView();
        initLoadingView();
        initRefresh();

    }

    /**
     * status stays null if the key is absent.
     */
    private void loadStatusArgument() {
        Bundle bundle = getArguments();
        if (bundle.containsKey(STATUS_KEY)) {
            status = bundle.getString(STATUS_KEY);
        }
    }

    private void initLoadingView() {
        loadingView = new LoadingSpellNew(getActivity());
        loadingView.setOnLoadingListener(new LoadingListener() {
            @Override
            public void onRefresh() {
                loadRecords();
            }

            @Override
            public void onLoadSuccess() {

            }

            @Override
            public void onError() {

            }
        });
        // initRecyclerView must run first, since this step needs adapter; the loading view shows
        // while the list has no rows, and its retry calls loadRecords.
        adapter.setEmptyView(loadingView);
        loadingView.showLoading();
    }

    private void initRefresh() {
        smartRefresh.setOnRefreshListener((OnRefreshListener) refreshLayout -> onRefreshRequested(refreshLayout));
        // Paging comes from the adapter's load-more footer, so the refresh layout's own load-more
        // is switched off.
        smartRefresh.setEnableLoadMore(false);
    }

    private void onRefreshRequested(RefreshLayout refreshLayout) {
        // a pull-to-refresh always starts again from the first page
        page = 1;
        loadRecords();
        if (smartRefresh != null) {
            // The spinner is closed after 1000 ms even if the response has not arrived;
            // showRecords also closes it on success.
            smartRefresh.postDelayed(() -> finishRefresh(), 1000);
        }
    }

    private void finishRefresh() {
        smartRefresh.finishRefresh();
    }

    @Override
    protected void initData() {
        super.initData();
        loadRecords();
    }

    private void loadRecords() {
        if (adapter != null) {
            // Adapter timers are stopped before each request, since the rows they belong to may be
            // replaced.
            adapter.cancelAllTimers();
        }
        if (recordApi == null) {
            recordApi = new FreshPayLoader();
        }
        // The request uses the current page, so callers set page before calling; a response of any
        // type other than FreshSpellGoodsBean is ignored.
        RxHelper.toSubscribe(recordApi.getSpellGroupRecord(status, page, pageSize), new LoadingSubscriber(getActivity()) {
            @Override
            protected void _onNext(Object o) {
                if(o instanceof FreshSpellGoodsBean){
                    FreshSpellGoodsBean bean = (FreshSpellGoodsBean)o;
                    showRecords(bean);
                }
            }

            @Override
            protected void _onError(String message, String errorCode, boolean isShow) {
                super._onError(message, errorCode, isShow);
                showLoadError();
                // Besides the failure display, error code 1033 also opens the phone binding route
                // in a new task.
                if (errorCode.equals("1033")) {
                    ARouter.getInstance()
                            .build("/core/SingleFragmentActivity")
                            .withString("FRAGMENT_NAME", "/login/revised./ThirdLoginBindPhoneFragment")
                            .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            .greenChannel()
                            .navigation();
                }
            }

            @Override
            protected void _onError(String message) {
                super._onError(message);
                showLoadError();
            }
        }, false);
    }


    private void initRecyclerView() {
        if (adapter == null) {
            // Created once, so later calls reuse the same adapter and its data.
            adapter = new FreshSpellGroupChildAdapter(mActivity);
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page is advanced before the request. showLoadError steps it back for pages
                // after the first.
                page++;
                loadRecords();
            }
        }, recyclerView);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Reads openGroupId and detailOrderId from the row at the clicked position in this
        // fragment's adapter, and passes the latter as orderDetailId.
        ARouter.getInstance()
                .build("/core/SingleFragmentActivity")
                .withString("FRAGMENT_NAME", "/fresh/renovation/FreshJoinGroupDetailFragment")
                .withString("openGroupId", this.adapter.getData().get(position).openGroupId)
                .withString("orderDetailId",this.adapter.getData().get(position).detailOrderId)
                .navigation();
    }

    public void showRecords(FreshSpellGoodsBean response) {
        // Page 1 replaces the rows, and an empty list also switches the empty view to the no-data
        // state; later pages append.
        if (page == 1) {
            if(response.recordList.size()==0){
                loadingView.showNoData(R.drawable.error_nothing,"暂无记录");
            }
            adapter.setNewData(response.recordList);
        } else {
            adapter.addData(response.recordList);
        }
        adapter.loadMoreComplete();
        if (smartRefresh != null) {
            smartRefresh.finishRefresh();
        }
        // For example, with pageSize 10 a page of 7 rows ends load-more, while 10 rows leave the
        // footer able to ask for the next page.
        if (response.recordList.size() < pageSize) {
            adapter.loadMoreEnd();
        }
    }

    public void showLoadError() {
        // Errors on later pages keep the loaded rows, step the page back and let the footer retry.
        if (page == 1) {
            loadingView.showFail();
        } else {
            // For example, a failed page 3 resets page to 2, so the footer's retry increments it
            // back to 3.
            page--;
        }
        adapter.loadMoreFail();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the adapter's timers when the view goes away.
        if (adapter != null) {
            adapter.cancelAllTimers();
        }
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return false;
    }

    @Override
    protected boolean isToolBarEnabled() {
        return false;
    }
}
