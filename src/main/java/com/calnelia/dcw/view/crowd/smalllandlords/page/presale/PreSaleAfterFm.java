/*
 * Shows a paged list of presale refund records with pull-to-refresh, load-more and a full-screen
 * loading, empty or error view, and opens a refund detail when a row with refund data is tapped.
 * initView wires the list, refresh layout, footer and loading view and creates the loader, then
 * initData requests the first page. loadData always asks for the current value of page. onRefresh
 * resets page to 1, and onLoadMore advances it before the request. onDataLoaded and onLoadFailed
 * roll page back when a later page brings nothing, and they toggle load-more and the "no more"
 * footer.
 */
package com.calnelia.dcw.view.crowd.smalllandlords.page.presale;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.calnelia.dcw.R;
import com.calnelia.dcw.api.CrowdLoader;
import com.calnelia.dcw.base.BaseNoLazyFragment;
import com.calnelia.dcw.bean.crowd.presale.PresaleRecordListBean;
import com.calnelia.dcw.bean.crowd.presale.PresaleRefundRecodBean;
import com.calnelia.dcw.view.crowd.smalllandlords.adapter.PreSaleAfterAdapter;
import com.calnelia.dcw.widget.loading.Loading;
import com.calnelia.dcw.widget.loading.LoadingListener;
import com.calnelia.framework.http.LoadingSubscriber;
import com.calnelia.framework.http.RxHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

@Route(path = "/dcw/PreSaleAfterFm")
public class PreSaleAfterFm extends BaseNoLazyFragment implements OnRefreshListener, OnLoadMoreListener {
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.smart_refresh)
    SmartRefreshLayout mSmartRefresh;
    /**
     * Assigned in setupViews, so initView must have run before initData first calls loadData.
     */
    CrowdLoader api;
    private PreSaleAfterAdapter adapter;
    private Loading loadingView;//加载视图
    /**
     * A single footer view, inflated once and removed before each re-add so the list never holds
     * it twice.
     */
    private TextView noMoreView;

    @Override
    protected int setLayoutId() {
        return R.layout.fm_presale_after;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(mToolbar)
                .statusBarDarkFont(true, 0.2f)
                .init();
    }

    @Override
    protected boolean isToolBarEnabled() {
        return true;
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    protected void initToolBar() {
        super.initToolBar();
        mToolbar.setBackgroundColor(getResources().getColor(R.color.white));
        mToolbar.setNavigationIcon(R.drawable.ic_back_black);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        mToolbarTitle.setTextColor(getResources().getColor(R.color.black));
        mToolbarTitle.setText("售后服务");
    }

    @Override
    protected void initView() {
        super.initView();
        setupViews();
    }

    @Override
    protected void initData() {
        super.initData();
        loadData();
    }

    private void setupViews() {
        // Inflated without a parent because the adapter attaches it later as a footer.
        noMoreView = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.view_no_more_adapter, null, false);
        noMoreView.setText("已到底了");
        api = new CrowdLoader();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        mSmartRefresh.setEnableRefresh(true);
        // Load-more stays off until a first page with rows arrives, so pulling up on an empty list
        // cannot move on to page 2.
        mSmartRefresh.setEnableLoadMore(false);
        mSmartRefresh.setOnRefreshListener(this);
        mSmartRefresh.setOnLoadMoreListener(this);
        adapter = new PreSaleAfterAdapter(getContext());
        mRecyclerView.setAdapter(adapter);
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
                // A retry from the loading view is ignored while a pull-to-refresh is running,
                // which keeps two first-page requests from overlapping.
                if (mSmartRefresh.getState() != RefreshState.Refreshing) {
                    page = 1;
                    loadData();
                    loadingView.showLoading();
                }
            }
        });
        loadingView.showLoading();
        // As the adapter's empty view, the loading view covers the list until rows are set, and it
        // also carries the no-data and fail states.
        adapter.setEmptyView(loadingView);
        setupItemClick();
    }

    private void setupItemClick() {
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Guards against a position that no longer exists after the data has shrunk.
                if (adapter == null || adapter.getData() == null || adapter.getData().size() <= position) {
                    return;
                }
                PresaleRecordListBean bean = (PresaleRecordListBean) adapter.getData().get(position);
                // Tapping a row without refund data does nothing. The refund id is passed under
                // the key "buyMainId".
                if (bean.cloudBuyRefundRecordDTO == null) {
                    return;
                }
                ARouter.getInstance()
                        .build("/core/SingleFragmentActivity")
                        .withString("FRAGMENT_NAME", "/dcw/PreSaleRefundDetailFm")
                        .withString("buyMainId", bean.cloudBuyRefundRecordDTO.refundId)
                        .greenChannel()
                        .navigation();
            }
        });
    }

    /**
     * page is 1-based and holds the page most recently requested; pageSize also serves as the
     * threshold for detecting the last page.
     */
    int page = 1;
    int pageSize = 10;

    private void loadData() {
        // The final argument is true only for the first page, so refreshes and load-more calls
        // differ in that flag.
        RxHelper.toSubscribe(api.getPresaleRefundRecords(pageSize, page),
                new LoadingSubscriber(getActivity()) {
                    @Override
                    protected void _onNext(Object o) {
                        // Calls both finish methods, which ends the refresh or load-more
                        // animation, whichever one started this load.
                        loadingView.showSuccess();
                        mSmartRefresh.finishLoadMore();
                        mSmartRefresh.finishRefresh();
                        onDataLoaded(o);
                    }

                    // Both error overloads end in onLoadFailed, so either failure path restores
                    // the paging state.
                    @Override
                    protected void _onError(String message) {
                        super._onError(message);
                        onLoadFailed();
                    }

                    @Override
                    protected void _onError(String message, String messageCode, boolean showToast) {
                        super._onError(message, messageCode, showToast);
                        onLoadFailed();
                    }
                }, page == 1);
    }

    private void onDataLoaded(Object o) {
        // This branch runs when o is null. On page 1 it shows the empty state; on a later page it
        // steps page back so the next load-more asks for the same page again.
        if (o == null && !(o instanceof PresaleRefundRecodBean)) {
            if (page == 1) {
                loadingView.showNoData(R.drawable.error_nothing, "暂无售后记录");
                mSmartRefresh.setEnableLoadMore(false);
            } else {
                page--;
            }
        } else {
            PresaleRefundRecodBean bean = (PresaleRefundRecodBean) o;
            // Clears the footer before deciding whether this response is the last page.
            setNoMoreFooter(false);
            if (page == 1) {
                if (bean.recordList == null || bean.recordList.size() == 0) {
                    loadingView.showNoData(R.drawable.error_nothing, "暂无售后记录");
                    mSmartRefresh.setEnableLoadMore(false);
                } else {
                    // setNewData replaces everything, so a refresh drops rows from earlier pages.
                    adapter.setNewData(bean.recordList);
                    mSmartRefresh.setEnableLoadMore(true);
                }
            } else {
                adapter.addData(bean.recordList);
                mSmartRefresh.setEnableLoadMore(true);
            }
            // Fewer rows than pageSize marks the end. With pageSize 10, a page 3 holding 4 rows
            // turns load-more off and adds the footer. Exactly 10 rows keeps load-more on, and the
            // footer appears only after a later request returns fewer.
            if (bean.recordList == null || bean.recordList.size() < pageSize) {
                mSmartRefresh.setEnableLoadMore(false);
                setNoMoreFooter(true);
            }
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Advanced before the request; onLoadFailed or a null result undoes it.
        page++;
        loadData();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        page = 1;
        loadData();
    }

    /**
     * Removing first keeps the footer in the adapter at most once.
     */
    private void setNoMoreFooter(boolean requiredAdd) {
        adapter.removeFooterView(noMoreView);
        if (requiredAdd) {
            adapter.addFooterView(noMoreView);
        }
    }

    /**
     * A failure on page 1 shows the fail view in place of the list and turns load-more off. On
     * later pages the rows stay and page drops back, so a failed page 3 returns page to 2 and the
     * next pull asks for 3 again. Both gestures are finished either way.
     */
    private void onLoadFailed() {
        if (page == 1) {
            setNoMoreFooter(false);
            loadingView.showDefaultFail();
            mSmartRefresh.setEnableLoadMore(false);
        } else {
            page--;
        }
        mSmartRefresh.finishRefresh();
        mSmartRefresh.finishLoadMore();
    }
}
