/*
 * Shows one status-filtered list of group records in a RecyclerView, with requests made through a
 * GroupRecordPresenter that is given this fragment as its GroupRecordView. showRecords and
 * showLoadError are the view callbacks that receive the results. initData loads page 1. Later
 * pages are asked for by both the adapter's load-more hook and the SmartRefreshLayout footer, and
 * both are gated by hasMorePages. pageIndex, records and totalCount are the shared paging state:
 * page 1 replaces the list, later pages append to it, and a failed later page steps pageIndex
 * back. Tapping a row opens a routed screen with that row's group and order ids.
 */
package com.calnelia.dcw.view.strict.group.goods.record;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.calnelia.dcw.R;
import com.calnelia.dcw.base.BaseLazyFragment;
import com.calnelia.dcw.bean.goods.AppGroupRecordDTO;
import com.calnelia.dcw.view.strict.group.record.GroupRecordPresenter;
import com.calnelia.dcw.view.strict.group.record.GroupRecordView;
import com.calnelia.dcw.widget.loading.LoadingListener;
import com.calnelia.dcw.widget.loading.LoadingSpellNew;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class MySpellGroupChildFragment extends BaseLazyFragment
        implements BaseQuickAdapter.OnItemChildClickListener,
        BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener, GroupRecordView, OnLoadMoreListener {


    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.smart_refresh)
    SmartRefreshLayout smartRefresh;

    /**
     * Shared by showRecords and hasMorePages. It is replaced on page 1 and appended to on later
     * pages, so its size is the count of rows loaded so far.
     */
    private List<AppGroupRecordDTO.RecordListBean> records = new ArrayList<>();
    private MySpellGroupChildAdapter adapter;
    private GroupRecordPresenter presenter;
    private LoadingSpellNew loadingView;
    private String status;
    /**
     * One-based. It is raised before a later page is requested and lowered again in showLoadError
     * if that request fails.
     */
    private int pageIndex = 1;
    private int pageSize = 10;
    private int totalCount = 0;
    /**
     * Argument key that readArguments reads the status filter from.
     */
    public static String statusKey = "status_key";


    @Override
    protected int setLayoutId() {
        return R.layout.smart_refresh_recycler2;
    }

    /**
     * initRecyclerView must run before initLoadingView, because initLoadingView calls
     * adapter.setEmptyView and the adapter is only created in initRecyclerView.
     */
    @Override
    protected void initView() {
        super.initView();
        readArguments();
        initRecyclerView();
        initPresenter();
        initLoadingView();
        initRefresh();
    }

    private void readArguments() {
        // Expects an arguments bundle. When the key is absent, status stays null and is passed to
        // the presenter as null.
        if (getArguments().containsKey(statusKey)) {
            status = getArguments().getString(statusKey);
        }

    }

    private void initPresenter() {
        if (presenter == null) {
            presenter = new GroupRecordPresenter(this);
        }
    }

    private void initLoadingView() {
        loadingView = new LoadingSpellNew(getActivity());
        // A retry from the loading view reloads from page 1.
        loadingView.setOnLoadingListener(new LoadingListener() {
            @Override
            public void onRefresh() {
                loadFirstPage();
            }

            @Override
            public void onError() {
            }

            @Override
            public void onLoadSuccess() {

            }
        });
        // As the adapter's empty view, the loading view is visible whenever the list has no rows.
        adapter.setEmptyView(loadingView);
        loadingView.showLoading();
    }

    private void initRefresh() {
        smartRefresh.setOnRefreshListener(this::onPullRefresh);
        smartRefresh.setOnLoadMoreListener(this);
    }

    /**
     * 下拉刷新
     */
    private void onPullRefresh(RefreshLayout refreshLayout) {
        loadFirstPage();
        if (smartRefresh != null) {
            // The pull indicator is closed after a fixed 1000 ms, whether or not the request has
            // returned by then.
            smartRefresh.postDelayed(() -> finishRefresh(), 1000);
        }
    }


    /**
     * 完成刷新
     */
    private void finishRefresh() {
        smartRefresh.finishRefresh();
    }

    @Override
    protected void initData() {
        super.initData();
        loadFirstPage();
    }

    /**
     * Stops the adapter's timers before paging resets to 1 and the rows are about to be replaced.
     */
    private void loadFirstPage() {
        if (adapter != null) {
            adapter.cancelTimers();
        }
        pageIndex = 1;
        presenter.requestRecords(status, pageIndex, pageSize);
    }

    /**
     * Public entry for callers outside this fragment to restart from page 1.
     */
    public void reload() {
        loadFirstPage();
    }


    private void initRecyclerView() {
        if (adapter == null) {
            adapter = new MySpellGroupChildAdapter(mActivity);
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

        // Reads the row from the adapter field rather than the adapter parameter, and passes that
        // row's openGroupId and detailOrderId to the routed fragment.
        ARouter.getInstance()
                .build("/core/SingleFragmentActivity")
                .withString("FRAGMENT_NAME", "/strict/group/spell/Spell2GroupFragment")
                .withString("openGroupId", this.adapter.getData().get(position).openGroupId)
                .withString("orderDetailId", this.adapter.getData().get(position).detailOrderId)
                .navigation();
    }


    /**
     * 显示当前记录条目
     */
    @Override
    public void showRecords(AppGroupRecordDTO data) {
        // Kept for hasMorePages.
        totalCount = data.totalCount;
        adapter.loadMoreComplete();
        if (pageIndex == 1) {
            if (data.recordList == null || data.recordList.size() == 0) {
                loadingView.showNoData(R.drawable.error_nothing, "暂无拼团记录");
            }
            // The response list itself becomes records, so later pages are appended into that same
            // list object.
            records = data.recordList != null ? data.recordList : new ArrayList<>();
            adapter.setNewData(records);
        } else {
            if (data.recordList != null) {
                records.addAll(data.recordList);
            }
            adapter.setNewData(records);
        }
    }

    /**
     * 错误提示
     */
    @Override
    public void showLoadError() {
        // A failed first page shows the failure state. A failed later page undoes its pageIndex
        // increment, so the next attempt asks for the same page again.
        if (pageIndex == 1) {
            loadingView.showFail();
            adapter.loadMoreFail();
        } else {
            pageIndex -= 1;
            if (smartRefresh != null) {
                smartRefresh.finishLoadMore(false);
            }
        }

    }

    /**
     * Adapter-driven load-more. It uses the same gate as onLoadMore and marks the end when nothing
     * is left.
     */
    @Override
    public void onLoadMoreRequested() {
        if (hasMorePages()) {
            pageIndex += 1;
            presenter.requestRecords(status, pageIndex, pageSize);
        } else {
            adapter.loadMoreEnd();
        }
    }

    /**
     * More pages exist only if the list is non-empty, fills whole pages, and is shorter than
     * totalCount. With pageSize 10: 20 rows and totalCount 25 gives true; 25 rows gives false
     * since 25 % 10 is 5; 0 rows gives false.
     */
    private boolean hasMorePages() {
        return records.size() != 0
                && records.size() % pageSize == 0
                && totalCount > records.size();
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return false;
    }

    @Override
    protected boolean isToolBarEnabled() {
        return false;
    }

    /**
     * Footer-driven load-more. When a request is made, the footer is closed after 1000 ms
     * regardless of the response.
     */
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        if (hasMorePages()) {
            pageIndex += 1;
            presenter.requestRecords(status, pageIndex, pageSize);
            if (smartRefresh != null) {
                smartRefresh.finishLoadMore(1000);
            }
        } else if (smartRefresh != null) {
            smartRefresh.finishLoadMore();
        }
    }

    /**
     * Cancels the adapter's timers so they stop once the view is gone.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (adapter != null) {
            adapter.cancelTimers();
        }
    }
}
