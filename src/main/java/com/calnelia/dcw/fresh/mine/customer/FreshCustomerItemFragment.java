/*
 * Shows a paged list of after-sale refund records for one status key, with pull-to-refresh and
 * scroll-to-load-more. initView injects status from the arguments, creates the OrderLoader and
 * wires the list; initData then fetches the first page. loadData asks for page pageIndex of
 * pageSize records. On success it replaces the list for page 1 and appends otherwise; on failure
 * it shows an error view or steps pageIndex back. Refresh, the loading view's retry and load-more
 * all share pageIndex, and each sets it before calling loadData.
 */
package com.calnelia.dcw.fresh.mine.customer;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.calnelia.dcw.R;
import com.calnelia.dcw.api2.OrderLoader;
import com.calnelia.dcw.base.BaseLazyFragment;
import com.calnelia.dcw.bean.fresh.customer.FreshCustomerBean;
import com.calnelia.dcw.widget.loading.Loading;
import com.calnelia.dcw.widget.loading.LoadingListener;
import com.calnelia.framework.http.LoadingSubscriber;
import com.calnelia.framework.http.RxHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class FreshCustomerItemFragment extends BaseLazyFragment {

    @Autowired(name = "status")
    String status;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.smart_refresh)
    SmartRefreshLayout mRefreshLayout;

    /**
     * Page numbers start at 1, and page 1 means replacing the list rather than appending to it.
     */
    private int pageIndex = 1;
    /**
     * Also serves as the end-of-data test, because a page shorter than this stops further
     * load-more requests.
     */
    private int pageSize = 8;
    private Loading loadingView;
    private FreshCustomerAdapter adapter;
    public static final String REFUND_SUCCESS = "REFUND_SUCCESS";//退款成功
    public static final String PART_REFUND_SUCCESS = "PART_REFUND_SUCCESS";//部分退款成功
    public static final String REJECTED = "REJECTED";//驳回
    public static final String PART_REJECTED = "PART_REJECTED";//部分驳回
    public static final String REFUND_CLOSE = "REFUND_CLOSE";//关闭
    public static final String WAIT_CONFIRM = "WAIT_CONFIRM";//待商家确认收货
    public static final String PART_WAIT_CONFIRM = "PART_WAIT_CONFIRM";//部分商家待确认收货
    public static final String WAIT_RETURN = "WAIT_RETURN";//待退货发货
    public static final String WAIT_CONFIRM_RECEIVE = "WAIT_CONFIRM_RECEIVE";//待买家确认收货

    private OrderLoader repository;

    @Override
    protected int setLayoutId() {
        return R.layout.smart_refresh_recycler;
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
        // Fills status from the arguments, which must happen before loadData passes status to
        // getRefundList.
        ARouter.getInstance().inject(this);
        repository = new OrderLoader();
        initList();
    }

    private void initList() {
        // Paging at the bottom is handled by the adapter's load-more listener, so the refresh
        // layout only does pull-down refresh.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setOnRefreshListener((OnRefreshListener) refreshLayout -> onRefreshStart(refreshLayout));

        if (adapter == null) adapter = new FreshCustomerAdapter(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);

        loadingView = new Loading(getActivity());
        loadingView.setOnLoadingListener(new LoadingListener() {
            @Override
            public void onRefresh() {
                // Skips the retry while a pull refresh is running, so two page-1 requests do not
                // run at the same time.
                if (mRefreshLayout.getState() != RefreshState.Refreshing) {
                    pageIndex = 1;
                    loadData();
                    loadingView.showLoading();
                }
            }

            @Override
            public void onError() {
            }

            @Override
            public void onLoadSuccess() {
            }
        });
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Advances before the request; the error handlers step it back, so the next
                // attempt asks for the same page again.
                pageIndex++;
                loadData();
            }
        }, recyclerView);

        loadingView.showLoading();
        // The loading view is the adapter's empty view, so its loading, no-data and fail states
        // show only while the list has no rows.
        adapter.setEmptyView(loadingView);

        adapter.setOnItemChildClickListener((adapter, view, position) -> onItemChildClick(adapter, view, position));
    }

    private void onRefreshStart(RefreshLayout refreshLayout) {
        pageIndex = 1;
        loadData();
    }

    /**
     * The lambda's adapter parameter shadows the field, and position indexes that adapter's data
     * to find the tapped record.
     */
    private static void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        FreshCustomerBean.RecordListBean item = (FreshCustomerBean.RecordListBean) adapter.getData().get(position);

        ARouter.getInstance().build("/core/SingleFragmentActivity")
                .withString("FRAGMENT_NAME", "/fresh/mine/order/FreshCustomerDetailFragment")
                .withString("id", item.id)
                .navigation();
    }

    @Override
    protected void initData() {
        super.initData();
        loadData();
    }

    public void loadData() {
        RxHelper.toSubscribe(repository.getRefundList(status, pageIndex, pageSize), new LoadingSubscriber(getActivity()) {

            @Override
            protected void _onNext(Object commonResult) {

                FreshCustomerBean bean = (FreshCustomerBean) commonResult;
                // A successful page 1 (from first load, pull refresh or retry) replaces all rows,
                // and later pages are appended.
                if (pageIndex == 1) {
                    if (bean.recordList.size() == 0) {
                        loadingView.showNoData(R.drawable.error_nothing, "暂无售后记录");
                    }
                    adapter.setNewData(bean.recordList);
                } else {
                    adapter.addData(bean.recordList);
                }
                adapter.loadMoreComplete();
                if (mRefreshLayout != null) {
                    mRefreshLayout.finishRefresh();
                }
                // With pageSize 8, a page of 5 rows ends load-more. A full page of 8 keeps it
                // enabled, so one more request follows, and if it returns 0 rows the loading ends.
                if (bean.recordList.size() < pageSize) {
                    adapter.loadMoreEnd();
                }
            }

            @Override
            protected void _onError(String message, String code, boolean isShow) {
                super._onError(message, code, isShow);
                // A failed first page shows the fail state in the empty view, while a failed later
                // page keeps the rows already shown.
                if (pageIndex == 1) {
                    loadingView.showDefaultFail();
                } else {
                    // Undoes the increment made in onLoadMoreRequested, so the adapter's load-more
                    // retry asks for the same page.
                    pageIndex--;
                    adapter.loadMoreFail();
                }
                mRefreshLayout.finishRefresh();
            }

            @Override
            protected void _onError(String message) {
                super._onError(message);
                if (pageIndex == 1) {
                    loadingView.showDefaultFail();
                } else {
                    pageIndex--;
                    adapter.loadMoreFail();
                }
                if (mRefreshLayout != null) {
                    mRefreshLayout.finishRefresh();
                }
            }
        }, false);
    }
}
