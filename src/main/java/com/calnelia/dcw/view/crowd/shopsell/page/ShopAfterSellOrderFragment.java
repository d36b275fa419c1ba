/*
 * Shows a paged list of sell-service records in a RecyclerView, fetching each page through
 * CrowdLoader. Paging is 1-based with 10 records per request: initData loads page 1, the adapter's
 * load-more callback moves to the next page, and pull-to-refresh or the Loading view's retry go
 * back to page 1. A page-1 response replaces the list and later pages append to it. A page with
 * fewer than pageSize records ends load-more, and a failed later page rolls the counter back. The
 * Loading view is the adapter's empty view and switches between its loading, success, no-data and
 * failure states.
 */
package com.calnelia.dcw.view.crowd.shopsell.page;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.calnelia.dcw.R;
import com.calnelia.dcw.api.CrowdLoader;
import com.calnelia.dcw.base.BaseNoLazyFragment;
import com.calnelia.dcw.bean.crowd.shopsell.SmallLandSellServiceBean;
import com.calnelia.dcw.view.crowd.shopsell.adapter.SmallLandlordsSellServiceAdapter;
import com.calnelia.dcw.widget.loading.Loading;
import com.calnelia.dcw.widget.loading.LoadingListener;
import com.calnelia.framework.http.LoadingSubscriber;
import com.calnelia.framework.http.RxHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

@Route(path = "/shopsell/ShopAfterSellOrderFragment")
public class ShopAfterSellOrderFragment extends BaseNoLazyFragment implements
        BaseQuickAdapter.OnItemClickListener,
        BaseQuickAdapter.RequestLoadMoreListener,
        OnRefreshListener
{


    /**
     * Created on the first loadOrders call and reused by every later request.
     */
    CrowdLoader sellService;

    @Autowired(name = "ShopSellStatus")
    String  shopSellStatus;

    Loading  loading;
    /**
     * Page number sent with the next request; set to 1 for a first load or refresh and stepped
     * back by one when a later page fails.
     */
    int      page     = 1;
    /**
     * Sent with each request and compared with the returned list size to decide whether more pages
     * exist.
     */
    int      pageSize = 10;
    /**
     * Set true by either refresh path; while true, each response and each error also calls finishRefresh() on
     * the refresh layout.
     */
    boolean  isRefreshing = false;

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.smart_refresh)
    SmartRefreshLayout mSmartRefresh;

    @Override
    protected void initView() {
        super.initView();
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setSmoothScrollbarEnabled(true);

        mRecyclerView.setLayoutManager(layoutManager);
        adapter = new SmallLandlordsSellServiceAdapter(mActivity);
        adapter.openLoadAnimation();
        mRecyclerView.setAdapter(adapter);

        // The adapter calls onLoadMoreRequested when the list is scrolled to its end, which is the
        // only path to page 2 and beyond.
        adapter.setOnLoadMoreListener(this, mRecyclerView);
        adapter.setOnItemClickListener(this);

        mSmartRefresh.setEnableRefresh(true);
        // Load-more on the refresh layout is off, so it cannot request pages alongside the
        // adapter's own load-more.
        mSmartRefresh.setEnableLoadMore(false);
        mSmartRefresh.setOnRefreshListener(this);

        loading = new Loading(getActivity());
        loading.setOnLoadingListener(new LoadingListener() {
            @Override
            public void onRefresh() {
                // Skips the retry while a pull-to-refresh is running, so two page-1 requests are
                // not in flight at once.
                if(mSmartRefresh.getState() != RefreshState.Refreshing){
                    isRefreshing = true;
                    page = 1;
                    loadOrders();
                }
            }

            @Override
            public void onError() {

            }

            @Override
            public void onLoadSuccess() {

            }
        });
        loading.showLoading();

        // As the empty view, Loading is visible only while the adapter has no rows, so its states
        // cover the first load, the empty result and the first-page failure.
        adapter.setEmptyView(loading);
    }

    @Override
    protected void initData() {
        super.initData();
        page = 1;
        loadOrders();
    }

    /**
     * Created in initView, so initView must run before any loadOrders response arrives.
     */
    SmallLandlordsSellServiceAdapter adapter;

    /**
     * Holds the last response that was a SmallLandSellServiceBean.
     */
    SmallLandSellServiceBean bean;
    private void loadOrders() {
        if (sellService == null) {
            sellService = new CrowdLoader();
        }
        RxHelper.toSubscribe(sellService.getSmallLandSellService(page, pageSize),
                             new LoadingSubscriber(getContext()) {
                                 @Override
                                 protected void _onNext(Object data) {
                                     // Clears the load-more footer for every response, including
                                     // one of another type that is otherwise ignored.
                                     adapter.loadMoreComplete();
                                     loading.showSuccess();
                                     if (isRefreshing) {
                                         mSmartRefresh.finishRefresh();
                                     }

                                     // Other data types leave the list unchanged; an exception
                                     // thrown while showing the rows is caught and printed, and
                                     // the list keeps whatever it had before.
                                     if (data != null && data instanceof SmallLandSellServiceBean) {
                                         bean = (SmallLandSellServiceBean) data;
                                         try {
                                             showOrders(bean);
                                         } catch (Exception e) {
                                             e.printStackTrace();
                                         }

                                     }


                                 }

                                 @Override
                                 protected void _onError(String error,String errorCode,boolean isShow) {
                                     super._onError(error,errorCode,isShow);
                                     // On the first page show the failure view, otherwise roll back the page counter
                                     if (page == 1) {
                                         loading.showDefaultFail();
                                     } else {
                                         // Example: scrolling to the end on page 2 makes page 3;
                                         // if that request fails, page returns to 2, so the next
                                         // load-more asks for page 3 again.
                                         --page;
                                         adapter.loadMoreFail();
                                     }

                                     if (isRefreshing) {
                                         mSmartRefresh.finishRefresh();
                                     }
                                 }
                             }, false);
    }


    /**
     * Chooses replace or append from the current page: page 1 resets the adapter and shows the
     * no-data view when the list is empty, while a later page appends only a non-empty list.
     */
    private void showOrders(SmallLandSellServiceBean bean) {
        if (page == 1) {
            if (bean == null || bean.recordList ==null|| bean.recordList.size() == 0) {
                loading.showNoData(R.drawable.ic_no_order,"暂无数据");            }
            adapter.setNewData(bean.recordList);
        } else {
            if (bean != null && bean.recordList != null && bean.recordList.size() > 0) {
                adapter.addData(bean.recordList);
            }
        }

        // With pageSize 10, a page of 7 records calls loadMoreEnd and stops further requests;
        // exactly 10 keeps load-more open, so one more request may come back empty and end paging
        // then.
        if(bean == null || bean.recordList == null || bean.recordList.size()<pageSize){
            adapter.loadMoreEnd();
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    public void onLoadMoreRequested() {
        // Incremented before the request; _onError undoes this if the page fails.
        ++page;
        loadOrders();
    }

    @Override
    protected int setLayoutId() {
        // The layout must contain the recyclerView and smart_refresh ids that the view binding
        // looks up.
        return R.layout.fm_order_item;
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Going back to page 1 makes showOrders replace the list instead of appending to it.
        isRefreshing = true;
        page = 1;
        loadOrders();
    }

    @Override
    protected void initToolBar() {
        super.initToolBar();
        mToolbar.setBackgroundColor(getResources().getColor(R.color.white));
        mToolbar.setNavigationIcon(R.drawable.ic_back_black);
        mToolbar.setNavigationOnClickListener((view)->goBack(view));
        mToolbarTitle.setText("售后订单");
        mToolbarTitle.setTextColor(getResources().getColor(R.color.black));
    }

    private void goBack(View view){
        onBackPressed();
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(mToolbar).statusBarDarkFont(true, 0.2f).init();
    }

}
