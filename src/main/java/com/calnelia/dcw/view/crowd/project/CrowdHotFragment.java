/*
 * Shows a paged list of crowdfunding projects, hot or star depending on the type argument, inside
 * a toolbar screen. initView wires pull-to-refresh, the Loading empty view's retry and the
 * adapter's load-more to loadData, which requests page pageIndex and either replaces or appends
 * rows. pageIndex is the shared paging state: refresh sets it to 1, load-more increments it, and a
 * failed load-more steps it back.
 */
package com.calnelia.dcw.view.crowd.project;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.calnelia.dcw.R;
import com.calnelia.dcw.base.BaseNoLazyFragment;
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
 *     desc  : 热门项目
 * </pre>
 */
public class CrowdHotFragment extends BaseNoLazyFragment {

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.smart_refresh)
    SmartRefreshLayout mRefreshLayout;
    private CrowdCommodityAdapter adapter;
    private CrowdLoader crowdApi;
    private Loading loading;
    /**
     * One-based page number of the next request.
     */
    private int pageIndex = 1;
    /**
     * Rows per page; a page shorter than this ends paging.
     */
    private int pageSize = 5;
    @Autowired(name = "type")
    String type;

    @Override
    protected int setLayoutId() {
        return R.layout.fm_crowd_hot;
    }

    @Override
    protected void initToolBar() {
        super.initToolBar();
        // Only the exact value star gets the star title; null and every other value get the
        // preheat title.
        if (type != null && type.equals("star")) {
            mToolbarTitle.setText(R.string.crowd_tab_star);
        } else {
            mToolbarTitle.setText(R.string.crowd_tab_preheat);
        }
        mToolbar.setNavigationIcon(R.drawable.ic_back_white);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().onBackPressed();
            }
        });
    }

    @Override
    protected void initView() {
        super.initView();
        // Fills type from the fragment arguments through the generated injector.
        ARouter.getInstance().inject(this);
        crowdApi = new CrowdLoader();
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageIndex = 1;
                loadData();
            }
        });
        // Paging comes from the adapter's load-more, so the refresh layout only handles
        // pull-to-refresh.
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
                // Skips the retry while a pull-to-refresh is in progress, so one request is not
                // doubled by another.
                if (mRefreshLayout.getState() != RefreshState.Refreshing) {
                    pageIndex = 1;
                    loadData();
                    loading.showLoading();
                }
            }
        });
        adapter = new CrowdCommodityAdapter(getActivity());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        mRecyclerView.setAdapter(adapter);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Advances the page before requesting; the error handlers undo this if the request
                // fails.
                pageIndex++;
                loadData();
            }
        }, mRecyclerView);

        // Loading serves as the adapter's empty view, so its loading, no-data and fail states show
        // while the list is empty.
        loading.showLoading();
        adapter.setEmptyView(loading);
    }

    @Override
    protected void initData() {
        super.initData();
        loadData();
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(mToolbar).init();
    }

    public void loadData() {
        // Only "hot" selects getWaitProjectList; any other type, including null, selects
        // getStarProjectList.
        RxHelper.toSubscribe(TextUtils.equals(type, "hot")
                ? crowdApi.getWaitProjectList(pageIndex, pageSize)
                : crowdApi.getStarProjectList(pageIndex, pageSize), new LoadingSubscriber(getActivity()) {
            @Override
            protected void _onNext(Object o) {
                CrowdCommodity commodity = (CrowdCommodity) o;
                // The callback reads pageIndex at reply time: page 1 replaces the rows and shows
                // the no-data state when empty, later pages append.
                if (pageIndex == 1) {
                    if (commodity.recordList.size() == 0) {
                        loading.showNoData(R.drawable.error_nothing, "暂无众筹记录");
                    }
                    adapter.setNewData(commodity.recordList);
                } else {
                    adapter.addData(commodity.recordList);
                }
                adapter.loadMoreComplete();
                mRefreshLayout.finishRefresh();
                // A short page ends load-more: with pageSize 5, a reply of 3 rows marks the end.
                if (commodity.recordList.size() < pageSize) {
                    adapter.loadMoreEnd();
                }
            }

            @Override
            protected void _onError(String message) {
                super._onError(message);
                // A first-page failure shows the Loading fail state; a later one steps pageIndex
                // back, from 3 to 2 for example, so the next load-more asks for 3 again.
                if (pageIndex == 1) {
                    loading.showDefaultFail();
                } else {
                    pageIndex--;
                    adapter.loadMoreFail();
                }
                mRefreshLayout.finishRefresh();
            }

            // Same handling for the variant carrying a message code.
            @Override
            protected void _onError(String message, String messageCode, boolean isShow) {
                super._onError(message, messageCode, isShow);
                if (pageIndex == 1) {
                    loading.showDefaultFail();
                } else {
                    pageIndex--;
                    adapter.loadMoreFail();
                }
                mRefreshLayout.finishRefresh();
            }
        }, false);
    }

}
