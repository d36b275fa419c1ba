/*
 * Shows the records awaiting postage payment for one project in a single list. initData reads
 * projectId from the arguments, creates the loader and requests page 1. Each response goes to
 * showRecords, which appends to recordItems and hands the list to ClaimRecordAdapter. A Loading
 * view serves as the adapter's empty view. The refreshing and loadingMore flags, set by the pull
 * gestures, tell showRecords whether a response replaces the list or extends it, and every success
 * and failure path resets them. Pull-to-refresh starts disabled and is switched on only by
 * showEmptyForRetry, once a load ends with nothing to show.
 */
package com.calnelia.dcw.view.crowd.selfsale;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.calnelia.dcw.R;
import com.calnelia.dcw.base.BaseNoLazyFragment;
import com.calnelia.dcw.bean.crowd.claim.ClaimRecordBean;
import com.calnelia.dcw.api.ClaimLoader;
import com.calnelia.dcw.view.crowd.cloud.adapter.ClaimRecordAdapter;
import com.calnelia.dcw.widget.loading.Loading;
import com.calnelia.framework.http.LoadingSubscriber;
import com.calnelia.framework.http.RxHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/*
 * 待支付邮费的物品
 */
@Route(path = "/cloud/detail/WaitPayPostageFragment")
public class WaitPayPostageFragment extends BaseNoLazyFragment implements OnLoadMoreListener, OnRefreshListener {

    @BindView(R.id.record_recycler)
    RecyclerView mRecordRecycler;
    @BindView(R.id.record_smartrefresh)
    SmartRefreshLayout mRecordSmartrefresh;

    private ClaimRecordAdapter adapter;
    private ClaimLoader claimApi;
    private ClaimRecordBean claimRecord;
    private Loading loadingView;
    private List<ClaimRecordBean.RecordListBean> recordItems;
    /**
     * Page most recently merged. It starts at 1, is set back to 1 by a refresh that replaces shown
     * items, and goes up by one when a load-more response holds records.
     */
    private int pageIndex = 1;
    /**
     * Sent as the page size string. At 100000 a single page normally carries the whole result. A
     * load-more response with fewer records than this turns load-more off.
     */
    private int pageSize = 100000;
    private String projectId;
    /**
     * The gesture handlers set these flags before a request and the response paths clear them, so
     * they describe only the request in flight.
     */
    private boolean refreshing = false;
    private boolean loadingMore = false;

    /**
     * The list is created here so that showEmptyForRetry and showRecords can read its size before
     * any response arrives.
     */
    public WaitPayPostageFragment() {
        recordItems = new ArrayList<>();
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(mToolbar)
                .statusBarDarkFont(true, 0.2f)
                .init();
    }

    @Override
    protected void initToolBar() {
        super.initToolBar();
        mToolbar.setNavigationIcon(R.drawable.ic_back_white);
        mToolbar.setBackgroundColor(getResources().getColor(R.color.app_theme_color));
        mToolbarTitle.setTextColor(getResources().getColor(R.color.white));
        mToolbar.setNavigationOnClickListener(view -> {
            onBackClick(view);
        });
        mToolbarTitle.setText(getString(R.string.wait_pay_postage));
    }

    private void onBackClick(View view) {
        mActivity.onBackPressed();
    }

    @Override
    protected void initView() {
        super.initView();
        setupRecycler();
    }

    @Override
    protected void initData() {
        super.initData();
        // getArguments() must not be null here. Without a "projectId" key, projectId stays null
        // and is passed as null to both the adapter and the request.
        if (getArguments().containsKey("projectId")) {
            projectId = getArguments().getString("projectId");
        }
        claimApi = new ClaimLoader();
        // adapter is created in setupRecycler, which runs from initView, so initView must run
        // before initData.
        adapter.setProjectId(projectId);
        // This first load is the only call that passes true for isShow; the gesture loads pass
        // false.
        loadRecords(true, pageIndex);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fm_cloud_claim_record_list;
    }

    private void setupRecycler() {

        adapter = new ClaimRecordAdapter();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        mRecordRecycler.setLayoutManager(linearLayoutManager);
        mRecordRecycler.setAdapter(adapter);
        // The fragment is its own listener for both gestures: onRefresh reloads page 1 and
        // onLoadMore asks for pageIndex + 1.
        mRecordSmartrefresh.setOnRefreshListener((OnRefreshListener) this);
        mRecordSmartrefresh.setOnLoadMoreListener((OnLoadMoreListener) this);
        // Both gestures start switched off. Refresh is enabled again only when a load finishes
        // with an empty list.
        mRecordSmartrefresh.setEnableLoadMore(false);
        mRecordSmartrefresh.setEnableRefresh(false);
        mRecordSmartrefresh.finishRefresh();
        mRecordSmartrefresh.finishLoadMore();

        // Empty view of the adapter. It shows while recordItems is empty, until a response without
        // records, or a failed first load, switches it to the no-data state.
        loadingView = new Loading(getContext());
        adapter.setEmptyView(loadingView);

    }

    private void loadRecords(boolean isShow, int page_index) {
        // The page index and page size go to getClaimRecords as strings, e.g. page 1 and size
        // 100000 become "1" and "100000".
        RxHelper.toSubscribe(claimApi.getClaimRecords(projectId,
                page_index + "",
                pageSize + ""), new LoadingSubscriber(getContext()) {

            @Override
            protected void _onNext(Object bean) {
                // Both header and footer are finished first, so whichever gesture started the
                // request stops its animation before the data is handled.
                mRecordSmartrefresh.finishRefresh();
                mRecordSmartrefresh.finishLoadMore();
                // A null body adds nothing; the flags are reset and an empty list leaves loading.
                if (bean != null) {
                    // The cast assumes the request emits a ClaimRecordBean; the bean is also kept
                    // in claimRecord.
                    claimRecord = (ClaimRecordBean) bean;
                    showRecords(claimRecord);
                } else {
                    showEmptyForRetry();
                    refreshing = false;
                    loadingMore = false;
                }
            }

            @Override
            protected void _onError(String message, String messageCode, boolean isShow) {
                super._onError(message, messageCode, isShow);
                mRecordSmartrefresh.finishRefresh();
                mRecordSmartrefresh.finishLoadMore();
                showEmptyForRetry();
                refreshing = false;
                loadingMore = false;
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mRecordSmartrefresh.finishRefresh();
                mRecordSmartrefresh.finishLoadMore();
                showEmptyForRetry();
                refreshing = false;
                loadingMore = false;
            }
        }, isShow);
    }

    /**
     * Acts only when nothing is displayed. If earlier records are in the list, a failed or null
     * response leaves them and the gesture settings unchanged.
     */
    private void showEmptyForRetry() {
        if (recordItems.size() <= 0) {
            loadingView.showNoData(R.drawable.error_nothing, "暂无记录");
            mRecordSmartrefresh.setEnableRefresh(true);
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Marks the request as a load-more so that showRecords raises pageIndex instead of
        // clearing the list.
        refreshing = false;
        loadingMore = true;
        loadRecords(false, pageIndex + 1);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Marks the request as a refresh so that showRecords clears the list before adding page 1.
        refreshing = true;
        loadingMore = false;
        loadRecords(false, 1);
    }

    /**
     * Merges a response into recordItems. For example, a refresh with 3 items shown and 2 returned
     * clears the list, sets pageIndex to 1 and shows 2. A load-more with 50 returned keeps the
     * list, raises pageIndex from 1 to 2 and, because 50 < 100000, disables load-more. A null or
     * empty recordList changes nothing unless the list is still empty, in which case the no-data
     * state is shown.
     */
    public void showRecords(ClaimRecordBean bean) {
        if (bean.recordList != null) {
            if (bean.recordList.size() > 0) {
                // On the first response the list is still empty, so the flags are not consulted
                // and the records are simply appended.
                if (recordItems.size() > 0) {
                    if (refreshing) {
                        recordItems.clear();
                        pageIndex = 1;
                    } else if (loadingMore) {
                        pageIndex++;
                        if (bean.recordList.size() < pageSize) {
                            mRecordSmartrefresh.setEnableLoadMore(false);
                        }
                    }
                }
                recordItems.addAll(bean.recordList);
                // The same recordItems instance is handed to the adapter each time, after it has
                // been cleared or extended.
                adapter.setNewData(recordItems);
            } else {
                if (recordItems.size() <= 0) {
                    loadingView.showNoData(R.drawable.error_nothing, "暂无记录");
                    mRecordSmartrefresh.setEnableLoadMore(false);
                }
            }
        } else {
            if (recordItems.size() <= 0) {
                loadingView.showNoData(R.drawable.error_nothing, "暂无记录");
                mRecordSmartrefresh.setEnableLoadMore(false);
            }
        }
        // Reset on every path through this method, so a later automatic load is not mistaken for a
        // gesture.
        refreshing = false;
        loadingMore = false;
    }
}
