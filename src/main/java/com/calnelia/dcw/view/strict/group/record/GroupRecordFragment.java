/*
 * Shows one paged list of group records filtered by status. initView reads the status argument,
 * then creates the presenter, recycler, loading view and pull-to-refresh in that order, and
 * initData asks the presenter for page 1. Results come back through showRecords or showLoadError.
 * pageNum, totalCount and records form the shared paging state: a refresh resets pageNum to 1,
 * load-more raises it, and a failed later page steps it back. Item buttons open either the group
 * or an order detail screen.
 */
package com.calnelia.dcw.view.strict.group.record;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.calnelia.dcw.R;
import com.calnelia.dcw.base.BaseLazyFragment;
import com.calnelia.dcw.bean.goods.AppGroupRecordDTO;
import com.calnelia.dcw.bean.goods.AppGroupRecordDTO.RecordListBean;
import com.calnelia.dcw.widget.loading.Loading;
import com.calnelia.dcw.widget.loading.LoadingListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class GroupRecordFragment extends BaseLazyFragment
        implements BaseQuickAdapter.OnItemChildClickListener,
        BaseQuickAdapter.RequestLoadMoreListener, GroupRecordView {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.smart_refresh)
    SmartRefreshLayout smartRefresh;

    private List<RecordListBean> records = new ArrayList<>();
    private GroupRecordAdapter adapter;
    private GroupRecordPresenter presenter;
    private Loading loading;

    /**
     * pageNum is 1-based; totalCount is taken from every successful response.
     */
    private int pageNum = 1, pageSize = 10, totalCount = 0;
    /**
     * Stays null when the arguments have no status key; SpellGroupRecordFragment passes an empty
     * string for its first tab.
     */
    private String statusFilter;

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar
                .statusBarDarkFont(true, 0.2f)
                .init();
    }

    @Override
    protected void initView() {
        super.initView();
        readArguments();
        initPresenter();
        initRecycler();
        initLoading();
        initRefresh();
    }

    private void readArguments() {
        Bundle bundle = getArguments();
        // getArguments must return a bundle here; SpellGroupRecordFragment sets one on each
        // instance it creates.
        if (bundle.containsKey("status")) {
            statusFilter = bundle.getString("status");
        }
    }

    private void initPresenter() {
        // The null checks keep an existing presenter and adapter if initView runs again on the
        // same instance.
        if (presenter == null) {
            presenter = new GroupRecordPresenter(this);
        }
    }

    private void initRecycler() {
        if (adapter == null) {
            // The adapter starts with the records list; after that, showRecords feeds it through
            // setNewData and addData.
            adapter = new GroupRecordAdapter(records);
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
        // Load-more is tied to scrolling of recyclerView, and this fragment handles both load-more
        // and child clicks.
        adapter.setOnLoadMoreListener(this, recyclerView);
        adapter.setOnItemChildClickListener(this);
    }


    @Override
    protected void initData() {
        super.initData();
        // Restarting at page 1 makes the next showRecords replace the list instead of appending to
        // it.
        pageNum = 1;
        presenter.requestRecords(statusFilter, pageNum, pageSize);
    }

    @Override
    public void showRecords(AppGroupRecordDTO result) {
        totalCount = result.totalCount;
        // Ends the adapter's load-more state before either branch runs, including the early return
        // for an empty first page.
        adapter.loadMoreComplete();
        if (pageNum == 1) {//第一页数据
            // An empty or null first page clears both lists and shows the no-data state on the
            // loading view, which is the adapter's empty view.
            if (result.recordList == null || result.recordList.size() == 0) {
                records.clear();
                adapter.setNewData(new ArrayList<RecordListBean>());
                loading.showNoData(R.drawable.error_nothing, "暂无记录");
                return;
            }
            // records takes the response list itself while the adapter gets a copy, so the two are
            // separate lists that the else branch extends in step.
            records = result.recordList;//保存新数据
            adapter.setNewData(new ArrayList<>(records));
        } else {
            // Example: with pageSize 10, a second page of 10 grows records from 10 to 20 and
            // appends the same 10 rows to the adapter.
            records.addAll(result.recordList);
            adapter.addData(result.recordList);
        }
    }

    private void initLoading() {
        loading = new Loading(getActivity());
        loading.setOnLoadingListener(new LoadingListener() {

            @Override
            public void onError() {

            }

            @Override
            public void onLoadSuccess() {

            }

            @Override
            public void onRefresh() {

            }
        });
        // As the adapter's empty view, the loading view shows only while the adapter has no rows;
        // it stays in the loading state until the first response arrives.
        adapter.setEmptyView(loading);
        loading.showLoading();
    }

    private void initRefresh() {
        // Load-more on the refresh layout is turned off, so paging comes only from the adapter's
        // load-more.
        smartRefresh.setEnableLoadMore(false);
        smartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A pull resets to page 1 and reloads; the refresh indicator closes after a fixed
                // 1000 ms whether or not the request has finished.
                pageNum = 1;
                presenter.requestRecords(statusFilter, pageNum, pageSize);
                if (smartRefresh != null) {
                    smartRefresh.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            smartRefresh.finishRefresh();
                        }
                    }, 1000);
                }

            }
        });
    }

    @Override
    public void showLoadError() {
        // A failed first page shows the no-data view. A failed later page steps pageNum back so
        // the next load-more asks for that page again. Example: page 3 fails, pageNum drops from 3
        // to 2, and the next onLoadMoreRequested raises it to 3 again.
        if (pageNum == 1) {
            loading.showNoData(R.drawable.error_nothing, "暂无记录");
        } else {
            pageNum--;
        }
        adapter.loadMoreFail();
    }

    @Override
    protected int setLayoutId() {
        return R.layout.smart_refresh_recycler;
    }

    @Override
    protected boolean isToolBarEnabled() {
        return false;
    }

    @Override
    public void onLoadMoreRequested() {
        // Paging stops when there are no records, when the last page came back short, or when
        // totalCount is reached. Example: with pageSize 10, 20 records and totalCount 35 request
        // page 3, while 25 records stop because 25 % 10 is 5.
        if (records.size() == 0 || records.size() % pageSize != 0 || totalCount <= records.size()) {
            adapter.loadMoreEnd();
        } else {
            pageNum++;
            presenter.requestRecords(statusFilter, pageNum, pageSize);
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // position indexes records, which showRecords keeps in step with the adapter's data.
        RecordListBean record = records.get(position);
        if (record == null) {
            return;
        }
        switch (view.getId()) {
            // btn_grey and ll_detail both open the group by openGroupId. btn_light opens
            // OrderDetailFragment with detailOrderId through the single-fragment route.
            case R.id.btn_grey:
            case R.id.ll_detail:
                presenter.openSpellGroup(record.openGroupId);
                break;

            case R.id.btn_light:
                ARouter.getInstance()
                        .build("/core/SingleFragmentActivity")
                        .withString("FRAGMENT_NAME", "/me/order/OrderDetailFragment")
                        .withString("orderDetailId", record.detailOrderId)
                        .navigation();
                break;
        }
    }
}
