/*
 * Loads reward records with statusType GROUP_UP page by page through
 * ShopApiLoader.loadRewardRecords and shows them with MineRewardGroupedAdapter. Pull-to-refresh
 * and the footer of the SmartRefreshLayout are disabled, so paging runs only through the adapter's
 * load-more hook, which increments page and calls loadPage. page is the shared cursor: a failed
 * later page steps it back, and a response shorter than pageSize ends further loading.
 */
package com.calnelia.dcw.view.strict.group.goods.reward;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.calnelia.dcw.R;
import com.calnelia.dcw.api.shop.ShopApiLoader;
import com.calnelia.dcw.base.BaseLazyFragment;
import com.calnelia.dcw.bean.goods.MineRewardRecordBean;
import com.calnelia.dcw.widget.loading.LoadingTest;
import com.calnelia.framework.http.LoadingSubscriber;
import com.calnelia.framework.http.RxHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MineRewardGroupedFragment extends BaseLazyFragment {


    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.smart_refresh)
    SmartRefreshLayout mSmartRefresh;
    ShopApiLoader repository;
    MineRewardGroupedAdapter adapter;
    LoadingTest loadingView;
    int page = 1;
    int pageSize = 10;
    String statusType = "GROUP_UP";


    @Override
    protected int setLayoutId() {
        return R.layout.fm_reward_group;
    }

    @Override
    protected void initView() {
        super.initView();
        // Both gestures are disabled here, so the finishRefresh call in showRecords has no active
        // refresh to close.
        mSmartRefresh.setEnableRefresh(false);
        mSmartRefresh.setEnableLoadMore(false);
        if (adapter == null) {
            adapter = new MineRewardGroupedAdapter(mActivity);
        }
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        mRecyclerView.setAdapter(adapter);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // page is raised before the request. Failure handlers lower it again, so a retry
                // asks for the same page.
                page++;
                loadPage();
            }
        }, mRecyclerView);

    }

    @Override
    protected void initData() {
        super.initData();
        // The loading view is created and installed as the empty view only once. Any later
        // initData call just loads again with the current page.
        if (loadingView == null) {
            loadingView = new LoadingTest(mActivity);
            loadingView.showLoading();
            if (adapter != null) {
                adapter.setEmptyView(loadingView);
            }
        }
        loadPage();
    }

    /**
     * The repository is created lazily on the first request and reused afterwards.
     */
    private void loadPage() {
        if (repository == null) {
            repository = new ShopApiLoader();
        }
        RxHelper.toSubscribe(repository.loadRewardRecords(page, pageSize, statusType, ""), new LoadingSubscriber(mActivity) {
            @Override
            protected void _onNext(Object pagination) {
                // Payloads of any other type are ignored, but the loading view is still switched
                // to success.
                if (pagination instanceof MineRewardRecordBean) {
                    showRecords((MineRewardRecordBean) pagination);
                }
                if (loadingView != null) {
                    loadingView.showSuccess();
                }
            }

            // Of the two error callbacks, only this one also clears the loading indicator. Both
            // roll back page the same way.
            @Override
            protected void _onError(String message, String code, boolean isShow) {
                super._onError(message, code, isShow);
                // A failure on page 1 leaves page at 1. A later page steps back and tells the
                // adapter that load-more failed.
                if (page > 1) {
                    page--;
                    adapter.loadMoreFail();
                }
                if (loadingView != null) {
                    loadingView.showSuccess();
                }
            }

            @Override
            protected void _onError(String message) {
                super._onError(message);
                if (page > 1) {
                    page--;
                    adapter.loadMoreFail();
                }
            }
        }, false);

    }

    private void showRecords(MineRewardRecordBean data) {
        adapter.loadMoreComplete();
        mSmartRefresh.finishRefresh();
        // An empty first page swaps in view_mine_reward_empty as the empty view. A non-empty one
        // replaces the rows, and later pages append.
        if (page == 1) {
            if (data.recordList == null || data.recordList.size() == 0) {
                View emptyView = LayoutInflater.from(mActivity).inflate(R.layout.view_mine_reward_empty, null);
                adapter.setEmptyView(emptyView);
            } else {
                adapter.setNewData(data.recordList);
            }
        } else if (data.recordList != null) {
            adapter.addData(data.recordList);
        }
        // With pageSize 10, a page of 7 records ends load-more at once. A full page of 10 allows
        // one more request, and an empty next page then ends it.
        if (data.recordList == null || data.recordList.size() < pageSize) {
            adapter.loadMoreEnd();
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
