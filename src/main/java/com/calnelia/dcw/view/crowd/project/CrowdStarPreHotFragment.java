/*
 * Shows a paged, pull-to-refresh list of hot or pre-hot crowdfunding projects, using
 * `CrowdStarPreHotAdapter`. `initView` reads the route argument "type", maps it to the adapter
 * mode and to the request type, and wires refresh, retry and load-more so each resets or advances
 * `pageIndex` and then calls `loadData`. `loadData` requests one page and, when the response
 * arrives, replaces the list for page 1, appends for later pages, or rolls the page back on
 * failure. `onDestroy` cancels the adapter's countdown timers.
 */
package com.calnelia.dcw.view.crowd.project;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.calnelia.dcw.R;
import com.calnelia.dcw.api.CrowdLoader;
import com.calnelia.dcw.base.BaseNoLazyFragment;
import com.calnelia.dcw.bean.crowd.CrowdStarPreHotMoreBean;
import com.calnelia.dcw.widget.loading.Loading;
import com.calnelia.dcw.widget.loading.LoadingListener;
import com.calnelia.framework.http.LoadingSubscriber;
import com.calnelia.framework.http.RxHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * The route path says "Hot", but the same fragment serves both the hot and the pre-hot lists
 * depending on "type".
 */
@Route(path = "/crowd/CrowdHotFragment")
public class CrowdStarPreHotFragment extends BaseNoLazyFragment {

    /**
     * Filled by `ARouter.getInstance().inject(this)` in `initView`; stays null until then.
     */
    @Autowired(name = "type")
    String fragmentType;
    @BindView(R.id.smart_refresh)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    private CrowdStarPreHotAdapter adapter;
    /**
     * The 1-based page currently requested; refresh and retry reset it to 1, and load-more
     * increments it.
     */
    private int pageIndex = 1;
    /**
     * Rows per page; a page shorter than this marks the end of the list.
     */
    private int pageSize = 5;
    private Loading loadingView;

    private CrowdLoader crowdApi;

    /**
     * Sent as the request type and used as the adapter's mode: "0" for "hot", "1" for any other or
     * missing type.
     */
    String adapterType = "0";

    @Override
    protected int setLayoutId() {
        return R.layout.fm_crowd_hot;
    }

    @Override
    protected void initView() {
        super.initView();
        // Injection must come before the type check below, which reads `fragmentType`.
        ARouter.getInstance().inject(this);
        if (!TextUtils.isEmpty(fragmentType) && fragmentType.equals("hot")) {
            adapterType = "0";
        } else {
            adapterType = "1";

        }
        crowdApi = new CrowdLoader();
        //刷新
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            // Pull-to-refresh always restarts from the first page.
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                pageIndex = 1;
                loadData();
            }
        });
        // Paging is driven by the adapter's load-more listener, not by the refresh layout.
        mRefreshLayout.setEnableLoadMore(false);
        loadingView = new Loading(getActivity());
        loadingView.setOnLoadingListener(new LoadingListener() {
            @Override
            public void onRefresh() {
                //请求失败后通过loading重新请求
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
        // The adapter gets `adapterType` as its mode, so non-"hot" lists hide the badge on rows
        // that are not "PRE_HOT".
        adapter = new CrowdStarPreHotAdapter(getActivity(), adapterType);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        mRecyclerView.setAdapter(adapter);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                pageIndex++;
                loadData();
            }
        }, mRecyclerView);
        // The loading view doubles as the empty view, so the spinner, the no-data message and the
        // failure message all appear in place of the list.
        loadingView.showLoading();
        adapter.setEmptyView(loadingView);
    }

    @Override
    protected void initData() {
        super.initData();
        loadData();
    }

    /**
     * The same method serves the first load, refresh, retry and load-more; `pageIndex` decides
     * which page is requested.
     */
    public void loadData() {
        // The callbacks compare the requested page with pageIndex when the response arrives and
        // use it to decide whether to replace or append.
        final int requestPage = pageIndex;
        RxHelper.toSubscribe(crowdApi.getStarPreHotMore(adapterType, pageIndex, pageSize), new LoadingSubscriber(getActivity()) {
            @Override
            protected void _onNext(Object responseData) {
                // Responses of any other type are dropped without ending the refresh or the
                // load-more.
                if (null == responseData || !(responseData instanceof CrowdStarPreHotMoreBean)) {
                    return;
                }
                CrowdStarPreHotMoreBean data = (CrowdStarPreHotMoreBean) responseData;
                // A stale response is ignored; for example, if a refresh resets `pageIndex` to 1
                // while page 3 is loading, the late page-3 data is not appended.
                if (requestPage != pageIndex) {
                    return;
                }

                // Page 1 replaces the whole list; an empty first page also switches the empty view
                // to the no-data message.
                if (pageIndex == 1) {
                    //第一次请求,更新数据
                    if (data.recordList.size() == 0) {
                        loadingView.showNoData(R.drawable.error_nothing, "暂无数据");
                    }
                    adapter.setNewData(data.recordList);
                } else {
                    adapter.addData(data.recordList);
                }
                adapter.loadMoreComplete();//加载完成
                mRefreshLayout.finishRefresh();//关闭刷新视图
                // With `pageSize` 5, a page of 3 rows tells the adapter that no more pages exist,
                // so load-more stops.
                if (data.recordList.size() < pageSize) {
                    //条数不够了
                    adapter.loadMoreEnd();
                }
            }

            @Override
            protected void _onError(String error) {
                super._onError(error);
                // A failed first page shows the failure view, whose retry calls `loadData` again;
                // a failed later page that is still current steps `pageIndex` back, so the next
                // load-more asks for the same page again (page 3 fails, the index returns to 2,
                // and the retry requests 3).
                if (requestPage == 1) {
                    loadingView.showDefaultFail();
                } else if (requestPage == pageIndex) {
                    pageIndex--;
                    adapter.loadMoreFail();
                }
                mRefreshLayout.finishRefresh();//关闭刷新视图

            }

            // Same handling as the other error callback, for errors that carry a code.
            @Override
            protected void _onError(String error, String code, boolean isShow) {
                super._onError(error, code, isShow);
                if (requestPage == 1) {
                    loadingView.showDefaultFail();
                } else if (requestPage == pageIndex) {
                    pageIndex--;
                    adapter.loadMoreFail();
                }
                mRefreshLayout.finishRefresh();//关闭刷新视图
            }
        }, false);
    }

    @Override
    protected void initToolBar() {
        super.initToolBar();
        // The title is the star title only for "star"; any other type, including "hot", gets the
        // preheat title.
        if (fragmentType != null && fragmentType.equals("star")) {
            mToolbarTitle.setText(R.string.crowd_tab_star);
        } else {
            mToolbarTitle.setText(R.string.crowd_tab_preheat);
        }
        mToolbar.setNavigationIcon(R.drawable.ic_back_white);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });

    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(mToolbar).init();
    }

    /**
     * Stops all row countdowns so their ticks no longer update views after the fragment is
     * destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (adapter != null)
            adapter.cancelTimers();
    }
}
