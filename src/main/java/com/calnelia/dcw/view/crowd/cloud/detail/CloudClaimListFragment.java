/*
 * Shows the claim records of one project in a vertical list, with the project id read from the
 * fragment arguments. initView builds the adapter before initData runs, because initData passes
 * the project id to that adapter and then requests page 1 with a loading dialog. Every successful
 * response goes to showRecords, which either merges rows into recordList and hands the list to the
 * adapter or shows a no-data view. The refreshing and loadingMore flags are set by the pull
 * callbacks and decide how showRecords merges. Every response path, including errors and null
 * data, resets both flags. Pull-to-refresh and load-more are both switched off during setup.
 */
package com.calnelia.dcw.view.crowd.cloud.detail;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.calnelia.dcw.R;
import com.calnelia.dcw.api.ClaimLoader;
import com.calnelia.dcw.base.BaseNoLazyFragment;
import com.calnelia.dcw.bean.crowd.claim.ClaimRecordBean;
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

/**
 * Registers this fragment with ARouter under this path.
 */
@Route(path = "/cloud/detail/CloudClaimListFragment")
public class CloudClaimListFragment extends BaseNoLazyFragment implements OnLoadMoreListener, OnRefreshListener {

    @BindView(R.id.record_recycler)
    RecyclerView mRecordRecycler;
    @BindView(R.id.record_smartrefresh)
    SmartRefreshLayout mRecordSmartrefresh;

    private ClaimRecordAdapter adapter;
    private ClaimLoader claimApi;
    private String projectId;

    /**
     * Number of the last page merged; it starts at 1 and is advanced only by showRecords.
     */
    private int page = 1;
    /**
     * A response with fewer rows than this is treated by showRecords as the last page.
     */
    private int pageSize = 100000;
    private Loading loading;
    private ClaimRecordBean recordBean;
    /**
     * Holds every row loaded so far; the same list instance is handed to the adapter each time.
     */
    private List<ClaimRecordBean.RecordListBean> recordList = new ArrayList<>();
    private boolean refreshing = false;
    private boolean loadingMore = false;

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(mToolbar).statusBarDarkFont(true, 0.2f).init();
    }

    @Override
    protected void initToolBar() {
        super.initToolBar();
        mToolbar.setNavigationIcon(R.drawable.ic_back_white);
        mToolbar.setBackgroundColor(getResources().getColor(R.color.app_theme_color));
        mToolbarTitle.setTextColor(getResources().getColor(R.color.white));
        mToolbar.setNavigationOnClickListener(view -> onNavigationClick(view));
        mToolbarTitle.setText(getString(R.string.claim_recorder));
    }

    private void onNavigationClick(View view) {
        mActivity.onBackPressed();
    }


    @Override
    protected void initView() {
        super.initView();
        initRecyclerView();
    }

    @Override
    protected void initData() {
        super.initData();
        // Requires arguments to be set; without the key, projectId stays null and is passed on as
        // null.
        if (getArguments().containsKey("projectId")) {
            projectId = getArguments().getString("projectId");
        }
        claimApi = new ClaimLoader();

        // The adapter exists only after initRecyclerView, so initView must run before this method.
        adapter.setProjectId(projectId);

        loadRecords(true, page);
    }

    private void initRecyclerView() {
        adapter = new ClaimRecordAdapter();
        LinearLayoutManager manager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        mRecordRecycler.setLayoutManager(manager);

        mRecordRecycler.setAdapter(adapter);
        mRecordSmartrefresh.setOnRefreshListener(this);
        mRecordSmartrefresh.setOnLoadMoreListener(this);
        // Both gestures start disabled, so neither onRefresh nor onLoadMore fires until they are
        // enabled.
        mRecordSmartrefresh.setEnableLoadMore(false);
        mRecordSmartrefresh.setEnableRefresh(false);
        mRecordSmartrefresh.finishRefresh();
        mRecordSmartrefresh.finishLoadMore();

        loading = new Loading(getContext());
        // The Loading view fills the empty list until rows arrive; showRecords switches it to a
        // no-data message.
        adapter.setEmptyView(loading);
    }


    /**
     * pageNum is the page to fetch; page and size go to the request as strings.
     */
    private void loadRecords(boolean isDialog, int pageNum) {
        // Page number and size are sent as decimal strings; isDialog chooses whether
        // LoadingSubscriber shows its dialog.
        RxHelper.toSubscribe(claimApi.getClaimRecords(projectId, pageNum + "", pageSize + ""),
                new LoadingSubscriber(getContext()) {
                    @Override
                    protected void _onNext(Object data) {
                        mRecordSmartrefresh.finishRefresh();
                        mRecordSmartrefresh.finishLoadMore();
                        // A null payload stops the refresh animations and clears the flags,
                        // leaving the list unchanged.
                        if (data != null) {
                            recordBean = (ClaimRecordBean) data;
                            showRecords(recordBean);
                        } else {
                            refreshing = false;
                            loadingMore = false;
                        }
                    }

                    @Override
                    protected void _onError(String message, String messageCode, boolean isShow) {
                        super._onError(message, messageCode, isShow);
                        mRecordSmartrefresh.finishRefresh();
                        mRecordSmartrefresh.finishLoadMore();
                        refreshing = false;
                        loadingMore = false;
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        mRecordSmartrefresh.finishRefresh();
                        mRecordSmartrefresh.finishLoadMore();
                        refreshing = false;
                        loadingMore = false;
                    }
                }, isDialog);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Asks for the page after the last merged one; the flag is set after the request is
        // issued.
        loadRecords(false, page + 1);
        loadingMore = true;
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // A refresh always asks for page 1 again.
        loadRecords(false, 1);
        refreshing = true;
    }

    public void showRecords(ClaimRecordBean recordBean) {
        if (recordBean.recordList != null) {
            if (recordBean.recordList.size() > 0) {
                // The clear and advance steps only run when rows already exist, so a first
                // response is just appended with page left at 1. For example, a first load of 3
                // rows gives 3 rows; a load-more of 2 rows then sets page to 2, disables load-more
                // (2 < 100000) and gives 5 rows; a refresh of 3 rows clears the list, resets page
                // to 1 and gives 3 rows.
                if (recordList.size() > 0) {
                    if (refreshing) {//刷新
                        recordList.clear();
                        page = 1;

                    } else if (loadingMore) {//加载更多
                        page++;
                        if (recordBean.recordList.size() < pageSize) {//数据没有更多了
                            mRecordSmartrefresh.setEnableLoadMore( false);
                        }
                    }
                }
                recordList.addAll(recordBean.recordList);
                adapter.setNewData(recordList);
            } else {
                // An empty response with rows already shown keeps those rows, even during a
                // refresh; only an empty list shows the no-data view.
                if (recordList.size() <= 0) {
                    loading.showNoData(R.drawable.error_nothing,"暂无记录");
                    mRecordSmartrefresh.setEnableLoadMore( false);
                }
            }
        } else {
            if (recordList.size() <= 0) {
                loading.showNoData(R.drawable.error_nothing,"暂无记录");
                mRecordSmartrefresh.setEnableLoadMore( false);
            }
        }
        // Cleared after every merge, so the next response is treated as a plain append unless a
        // callback sets a flag again.
        refreshing = false;
        loadingMore = false;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fm_cloud_claim_record_list;
    }
}
