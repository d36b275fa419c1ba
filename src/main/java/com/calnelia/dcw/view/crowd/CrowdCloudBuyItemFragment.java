/*
 * Shows one paged two-column grid of crowd listings, filtered by a status string chosen from the
 * "type" argument. initView maps the type to a status. It also wires pull-to-refresh, the
 * adapter's load-more callback and a Loading view that serves as the adapter's empty view;
 * initData then requests the first page. Every request goes through loadCloudBuyList, which shares
 * page, status and refreshing with showList and the error callbacks. A refresh resets page to 1,
 * load-more increments it before requesting, and a failed load-more rolls it back. showList
 * replaces the rows on page 1, appends on later pages, and stops paging when a page comes back
 * short.
 */
package com.calnelia.dcw.view.crowd;

import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.calnelia.dcw.R;
import com.calnelia.dcw.api.CrowdLoader;
import com.calnelia.dcw.base.BaseLazyFragment;
import com.calnelia.dcw.bean.crowd.CrowdListBean;
import com.calnelia.dcw.widget.loading.Loading;
import com.calnelia.dcw.widget.loading.LoadingListener;
import com.calnelia.framework.http.LoadingSubscriber;
import com.calnelia.framework.http.RxHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class CrowdCloudBuyItemFragment extends BaseLazyFragment implements OnRefreshListener{

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.smart_refresh)
    SmartRefreshLayout mSmartRefresh;
    /**
     * Created only while still null, so a second initView reuses the same adapter, layout manager
     * and loaded rows.
     */
    CloudBuyItemAdapter adapter;
    GridLayoutManager layoutManager;

    int contentType;

    CrowdLoader api;

    /**
     * One-based number of the page most recently requested; showList and the error callbacks read
     * it to choose between replacing, appending or rolling back.
     */
    int page = 1;
    /**
     * Also the end-of-list threshold: a response with fewer records than this stops further
     * load-more.
     */
    int pageSize = 10;
    String status = "";
    /**
     * True when the current request came from pull-to-refresh or the Loading retry, so the
     * response or failure knows to close the refresh header.
     */
    boolean refreshing = false;

    private Loading loadingView;

    @Override
    protected void initView() {
        super.initView();
        // Without arguments, selectStatus is skipped and status keeps its initial value.
        if(getArguments() != null){
            contentType = getArguments().getInt("type");
            selectStatus(contentType);
        }
        mSmartRefresh.setEnableRefresh(true);
        mSmartRefresh.setOnRefreshListener(this);
        // SmartRefreshLayout handles only pull-down; paging is driven by the adapter's own
        // load-more listener below.
        mSmartRefresh.setEnableLoadMore(false);
        if(adapter == null){
            adapter = new CloudBuyItemAdapter(mActivity,contentType);
            layoutManager = new GridLayoutManager(mActivity,2);
        }
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(adapter);
        // Load-more advances page before requesting, e.g. after page 1 a scroll to the end asks
        // for page 2; if that fails, page goes back to 1.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                refreshing = false;
                page++;
                loadCloudBuyList();
            }
        },mRecyclerView);
        loadingView = new Loading(getActivity());
        loadingView.setOnLoadingListener(new LoadingListener() {
            @Override
            public void onLoadSuccess() {

            }

            @Override
            public void onError() {

            }

            @Override
            public void onRefresh() {
                // A retry tap is ignored while the pull header is already refreshing, which avoids
                // a second page-1 request.
                if(mSmartRefresh.getState() != RefreshState.Refreshing){
                    refreshing = true;
                    page = 1;
                    loadCloudBuyList();
                }
            }
        });
        loadingView.showLoading();
        adapter.setEmptyView(loadingView);
    }

    /**
     * Codes 0 to 3 each pick a status; any other value falls back to ON_PRE_SALE.
     */
    private void selectStatus(int contentType) {
        switch (contentType){
            case 0:
                status = "ON_PRE_SALE";
                break;
            case 1:
                status = "IN_PRODUCE";
                break;
            case 2:
                status = "ON_SALE";
                break;
            case 3:
                status = "SUCCESS";
                break;
            default:
                status = "ON_PRE_SALE";
                break;
        }
    }

    @Override
    protected void initData() {
        super.initData();
        refreshing = false;
        loadCloudBuyList();
    }

    private void loadCloudBuyList() {
        if(api == null){
            api = new CrowdLoader();
        }
        // The request reads the current status, page and pageSize, so callers set page and
        // refreshing before calling.
        addHttpVisit("cloudbuylist",RxHelper.toSubscribe(api.getCrowdList(status,page,pageSize),
                new LoadingSubscriber(mActivity) {
                    @Override
                    protected void _onNext(Object t) {
                        if(t != null){
                            // A result of any other type is ignored, and the Loading view keeps
                            // its current state.
                            if(t instanceof CrowdListBean){
                                CrowdListBean info = (CrowdListBean) t;
                                showList(info);
                            }
                        }
                    }
                    @Override
                    protected void _onError(String message, String messageCode, boolean isShow) {
                        super._onError(message, messageCode, isShow);
                        // On page 1 the fail screen is shown. On a later page, page steps back one
                        // so the next load-more asks for the same page again, e.g. a failed page 3
                        // leaves page at 2 and the next scroll requests 3 again.
                        if(page == 1) loadingView.showDefaultFail();
                        else { page--; adapter.loadMoreFail(); }
                        if(refreshing) mSmartRefresh.finishRefresh();
                    }
                    @Override
                    protected void _onError(String message) {
                        super._onError(message);
                        // This overload rolls page back only for load-more failures.
                        if(page > 1){ page--; adapter.loadMoreFail(); }
                    }
                },false));
    }

    private void showList(CrowdListBean info) {
        // Success is shown first so the no-data view below can override it when page 1 is empty.
        loadingView.showSuccess();
        if(refreshing) mSmartRefresh.finishRefresh();
        if(page == 1){
            if(info == null || (info.recordList == null || info.recordList.size() == 0)){
                loadingView.showNoData(R.drawable.ic_no_order,"暂无数据");
            }
            adapter.setNewData(info.recordList);
        }else{
            if (info != null && info.recordList != null && info.recordList.size() > 0)
                adapter.addData(info.recordList);
        }
        // Ends the pending load-more; then, e.g., 10 records keep paging open, while 7 or none
        // call loadMoreEnd.
        adapter.loadMoreComplete();
        if(info.recordList == null || info.recordList.size() < pageSize){
            adapter.loadMoreEnd();
        }
    }

    @Override
    protected boolean isToolBarEnabled() {
        return false;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fm_crowd_cloud_buy_item;
    }

    /**
     * Pull-to-refresh reloads from page 1 and flags the request so showList closes the header.
     */
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        refreshing = true;
        page = 1;
        loadCloudBuyList();
    }

}
