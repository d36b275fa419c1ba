/*
 * Shows the paged after-sale list. initView builds the API loader and calls setupList, which wires
 * pull-to-refresh, the adapter, a Loading view used as the list's empty view, and scroll-to-bottom
 * paging; initData then fetches the first page. Every trigger adjusts the shared pageNum and calls
 * loadList. Its callbacks replace or append rows, end paging on a short page, show the empty or
 * failure state, and roll pageNum back when a later page fails.
 */
package com.calnelia.dcw.view.me.order;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.calnelia.dcw.R;
import com.calnelia.dcw.api.shop.ShopApiLoader;
import com.calnelia.dcw.base.BaseNoLazyFragment;
import com.calnelia.dcw.bean.order.AfterSaleList;
import com.calnelia.dcw.widget.loading.Loading;
import com.calnelia.dcw.widget.loading.LoadingListener;
import com.calnelia.framework.http.LoadingSubscriber;
import com.calnelia.framework.http.RxHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * 售后列表
 */
@Route(path = "/me/order/AfterSaleFragment")
public class AfterSaleFragment extends BaseNoLazyFragment {

    private ShopApiLoader afterSaleService;

    private Loading loading;
    private AfterSaleAdapter adapter;
    /**
     * One-based page index shared by all load triggers and read again when the response arrives.
     */
    private int pageNum = 1;
    /**
     * Rows per request; a page that returns fewer rows than this marks the end of paging.
     */
    private int pageSize = 5;

    @BindView(R.id.smart_refresh)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    @Override
    protected int setLayoutId() {
        return R.layout.fm_after_sale;
    }

    @Override
    protected void initView() {
        super.initView();
        afterSaleService = new ShopApiLoader();
        setupList();
    }

    @Override
    protected void initData() {
        super.initData();
        loadList();
    }

    @Override
    protected void initToolBar() {
        super.initToolBar();
        mToolbarTitle.setText(R.string.after_sale);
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

    public void setupList(){
        //刷新初始化
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Stops any load-more in progress before restarting from page one.
                mRefreshLayout.finishLoadMore();
                pageNum = 1;
                loadList();
            }
        });
        //列表初始化
        adapter = new AfterSaleAdapter(getActivity());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        mRecyclerView.setAdapter(adapter);
        loading = new Loading(getActivity());
        loading.setOnLoadingListener(new LoadingListener() {
            @Override
            public void onRefresh() {
                // A retry from the Loading view is ignored while pull-to-refresh is running, so
                // page one is not requested twice at once.
                if (mRefreshLayout.getState() != RefreshState.Refreshing) {
                    pageNum = 1;
                    loadList();
                    loading.showLoading();
                }
            }

            @Override
            public void onLoadSuccess() {

            }

            @Override
            public void onError() {

            }
        });
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                //RecyclerView滑动到底部时的回调
                pageNum++;
                loadList();
            }
        }, mRecyclerView);
        // The spinner is shown before it becomes the empty view, so the list area shows loading
        // until the first page arrives.
        loading.showLoading();
        adapter.setEmptyView(loading);
    }

    public void loadList(){
        RxHelper.toSubscribe(afterSaleService.loadAfterSaleList(pageNum,pageSize), new LoadingSubscriber(getActivity()) {
            @Override
            protected void _onNext(Object o) {
                AfterSaleList list = (AfterSaleList) o;
                // Page one, from a first load or a refresh, replaces the rows; later pages are
                // appended.
                if (pageNum == 1) {
                    // An empty first page switches the empty view to the no-data message.
                    if (list.recordList.size() == 0) {
                        loading.showNoData(R.drawable.error_nothing, "暂无售后记录");
                    }
                    adapter.setNewData(list.recordList);
                }else {
                    adapter.addData(list.recordList);
                }
                adapter.loadMoreComplete();
                mRefreshLayout.finishRefresh();
                // With pageSize 5, a page of 3 rows ends paging, while exactly 5 rows leaves it
                // open and the next request may return zero rows.
                if (list.recordList.size() < pageSize) {
                    adapter.loadMoreEnd();
                }
            }

            @Override
            protected void _onError(String message) {
                super._onError(message);

                // A failed first page shows the failure state in the empty view. A failed later
                // page undoes the increment: from pageNum 3 it goes back to 2, so the next
                // load-more asks for page 3 again.
                if (pageNum==1){
                    loading.showDefaultFail();
                } else {
                    pageNum--;
                    adapter.loadMoreFail();
                }
                mRefreshLayout.finishRefresh();
            }

            // Handles the error variant that also carries a code, in the same way as the
            // message-only one.
            @Override
            protected void _onError(String message, String code, boolean isShow) {
                super._onError(message, code, isShow);

                if (pageNum==1){
                    loading.showDefaultFail();
                } else {
                    pageNum--;
                    adapter.loadMoreFail();
                }
                mRefreshLayout.finishRefresh();
            }
        },false);
    }

}
