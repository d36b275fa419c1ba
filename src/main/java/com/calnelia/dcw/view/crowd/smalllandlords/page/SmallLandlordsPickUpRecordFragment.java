/*
 * Shows a paged, pull-to-refreshable list of small-landlord pickup records for a status and
 * business id read from the fragment arguments. initView builds the list, refresh layout and
 * loading view, initData requests page 1, and loadData sends each request with the shared
 * pageIndex, passing results to bindRecords, which replaces the list on page 1 and appends
 * otherwise. Item taps open the detail page; child taps either confirm receipt through a dialog,
 * whose success posts a ConfirmReceiveEvent that reloads page 1, or open the refund page. A
 * PreSaleRefundEvent triggers the same reload path as pull-to-refresh.
 */
package com.calnelia.dcw.view.crowd.smalllandlords.page;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.calnelia.dcw.R;
import com.calnelia.dcw.api.CrowdLoader;
import com.calnelia.dcw.base.BaseLazyFragment;
import com.calnelia.dcw.bean.crowd.shopsell.SmallLandPickUpRecordBean;
import com.calnelia.dcw.view.crowd.shopsell.adapter.SmallLandlordsPickUpRecordAdapter;
import com.calnelia.dcw.widget.dialog.ConfirmDialogHelper;
import com.calnelia.dcw.widget.loading.Loading;
import com.calnelia.dcw.widget.loading.LoadingListener;
import com.calnelia.framework.event.EventBus2;
import com.calnelia.framework.event.EventMessages;
import com.calnelia.framework.http.LoadingSubscriber;
import com.calnelia.framework.http.RxHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 自提记录
 */

public class SmallLandlordsPickUpRecordFragment extends BaseLazyFragment implements BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener,
OnRefreshListener {


    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.smart_refresh)
    SmartRefreshLayout mSmartRefreshLayout;

    /**
     * Status filter sent with every record request and forwarded to the detail page.
     */
    String pickUpRecordStatus;
    SmallLandlordsPickUpRecordAdapter adapter;
    Loading loading;
    CrowdLoader crowdLoader;
    SmallLandPickUpRecordBean recordBean;
    /**
     * Empty unless arguments exist; if they exist but lack the "id" key, Bundle.getString returns
     * null and replaces this default.
     */
    String busId = "";

    /**
     * One-based page number shared by refresh, load-more and event reloads; pageSize also serves
     * as the threshold for detecting the last page.
     */
    private int pageIndex = 1;
    private int pageSize = 10;
    /**
     * When set, a successful or failed response also calls finishRefresh on the refresh layout.
     */
    boolean isRefreshing = false;
    int clickedPosition = 0;



    @Override
    protected void initView() {
        super.initView();

        if (getArguments() != null) {
            pickUpRecordStatus = getArguments().getString("PickUpRecrodStatus");
            busId = getArguments().getString("id");
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setSmoothScrollbarEnabled(true);
        mRecyclerView.setLayoutManager(layoutManager);
        adapter = new SmallLandlordsPickUpRecordAdapter(mActivity);
        adapter.openLoadAnimation();
        mRecyclerView.setAdapter(adapter);

        // Load-more is turned off on the refresh layout because paging is driven by the adapter's
        // own load-more listener registered below.
        mSmartRefreshLayout.setEnableLoadMore(false);
        mSmartRefreshLayout.setEnableRefresh(true);
        mSmartRefreshLayout.setOnRefreshListener(this);
        adapter.setOnLoadMoreListener(this, mRecyclerView);
        adapter.setOnItemClickListener(this);
        adapter.setOnItemChildClickListener(this);

        loading = new Loading(getActivity());
        loading.setOnLoadingListener(new LoadingListener() {
            @Override
            public void onLoadSuccess() {

            }

            // Retry from the loading view; skipped while the refresh layout is already refreshing
            // so the same page is not requested twice.
            @Override
            public void onRefresh() {
                if (mSmartRefreshLayout.getState() != RefreshState.Refreshing) {
                    isRefreshing = true;//刷新中
                    pageIndex = 1;
                    loadData();
                }
            }

            @Override
            public void onError() {

            }
        });
        loading.showLoading();
        // The loading view serves as the adapter's empty view, so its loading, failure and no-data
        // states appear only while the list has no items.
        adapter.setEmptyView(loading);
    }

    @Override
    protected void initData() {
        super.initData();
        pageIndex = 1;
        loadData();
    }

    /**
     * 加载自提记录数据
     */
    private void loadData() {
        if(crowdLoader == null) {
            crowdLoader = new CrowdLoader();
        }
        // The request uses whatever pageIndex the caller set just before, so callers must update
        // pageIndex before calling this method.
        RxHelper.toSubscribe(crowdLoader.getSmallLandPickUpRecords(pageIndex, pageSize, busId, pickUpRecordStatus), new LoadingSubscriber(getContext()) {
            @Override
            protected void _onNext(Object o) {
                adapter.loadMoreComplete();
                loading.showSuccess();
                if (isRefreshing) {
                    mSmartRefreshLayout.finishRefresh();
                }
                if (o != null && o instanceof SmallLandPickUpRecordBean) {
                    recordBean = (SmallLandPickUpRecordBean) o;
                    // Binding errors are printed and swallowed so a malformed page does not reach
                    // the subscriber's error path.
                    try {
                        bindRecords(recordBean);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            protected void _onError(String message, String messageCode, boolean show) {
                super._onError(message, messageCode, show);
                // A first-page failure shows the failure view; a later page undoes the increment
                // from onLoadMoreRequested, e.g. page 3 failing resets pageIndex to 2, so the next
                // load-more asks for page 3 again.
                if (pageIndex == 1) {
                    loading.showDefaultFail();
                } else {
                    pageIndex--;
                    adapter.loadMoreFail();
                }
                if (isRefreshing) {
                    mSmartRefreshLayout.finishRefresh();
                }
            }
        },false);
    }

    /**
     * Page 1 replaces the adapter data and shows the no-data view when empty; later pages append
     * only non-empty lists.
     */
    private void bindRecords(SmallLandPickUpRecordBean recordBean) {
        //数据绑定
        if (pageIndex == 1) {
            if (recordBean == null || recordBean.recordList == null || recordBean.recordList.size() == 0) {//显示无数据
                loading.showNoData(R.drawable.ic_no_order, "暂无数据");
            }
            adapter.setNewData(recordBean.recordList);
        } else {
            if (recordBean != null && recordBean.recordList != null && recordBean.recordList.size()>0) {
                adapter.addData(recordBean.recordList);
            }
        }

        // A short or missing page ends paging: with pageSize 10, a page of 7 records stops further
        // load-more calls, while a full page of 10 allows another.
        if (recordBean.recordList == null || recordBean.recordList.size() < pageSize) {//没有更多数据
            adapter.loadMoreEnd();
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // Advances before loading; the error path in loadData rolls this back if the request
        // fails.
        pageIndex++;
        loadData();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Guards against an empty list or a null entry at the tapped position before casting.
        if (adapter.getData() != null && adapter.getData().size() > 0 && adapter.getData().get(position) != null) {
            SmallLandPickUpRecordBean.RecordListEntity entity = (SmallLandPickUpRecordBean.RecordListEntity) adapter.getData().get(position);
            clickedPosition = position;

            // Opens the detail page for this record's business id and type, keeping the list's
            // status filter.
            SmallLandlordsRouter.openPickUpDetail(entity.busId, entity.busType, pickUpRecordStatus);
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (adapter.getData() != null && adapter.getData().size() > 0 && adapter.getData().get(position) != null) {
            final SmallLandPickUpRecordBean.RecordListEntity entity = (SmallLandPickUpRecordBean.RecordListEntity) adapter.getData().get(position);
            if (entity == null) return;
            // Child views are told apart by id, so each new clickable child in an item needs its
            // own case here.
            switch (view.getId()) {
                case R.id.tv_confirm_receive://确认收货
                    showConfirmReceiveDialog(entity, adapter, position);
                    break;
                case R.id.tv_confirm_refund://申请退款

                // Refund page opened by route path with the record's delivery type, business type
                // and business id as string extras.
                ARouter.getInstance().build("/dcw/PreSaleApplyRefundFm").withString("deliveryType", entity.deliveryType)
                        .withString("busType", entity.busType).withString("busId", entity.busId).navigation();

                break;
            }
        }
    }

    /**
     * 展示确认收货弹框
     */
    public void showConfirmReceiveDialog(final SmallLandPickUpRecordBean.RecordListEntity entity, final BaseQuickAdapter adapter, final int position) {
        // Receipt is only confirmed after the user presses the confirm button; closing just
        // dismisses the dialog.
        final ConfirmDialogHelper dialog = new ConfirmDialogHelper(mActivity);
        dialog.show("确定收货", "", "确定", "取消");
        dialog.setListener(new ConfirmDialogHelper.ConfirmDialogListener() {
            @Override
            public void onCloseClick() {
                dialog.dismiss();
            }

            @Override
            public void onConfirmClick() {
                dialog.dismiss();
                confirmReceive(adapter, position, entity);
            }
        });
    }

    /**
     * 自提记录确认收货
     */
    private void confirmReceive(final BaseQuickAdapter adapter, final int position, SmallLandPickUpRecordBean.RecordListEntity entity) {
        if(crowdLoader == null) {
            crowdLoader = new CrowdLoader();
        }
        // The request identifies the record by its business id and type.
        RxHelper.toSubscribe(crowdLoader.confirmReceipt(entity.busId, entity.busType), new LoadingSubscriber(getContext()) {
            @Override
            protected void _onNext(Object o) {
                onReceiveConfirmed(adapter, position);
            }

            @Override
            protected void _onError(String message, String messageCode, boolean show) {
                // The server message "detail is null" is handled like a successful confirmation. Any
                // other error gets the default handling.
                if(message.equals("detail is null")){
                    onReceiveConfirmed(adapter, position);
                }else {
                    super._onError(message, messageCode, show);
                }
            }


        },true);
    }

    /**
     * Posts an event instead of reloading directly; confirmReceiveRefresh below handles that event
     * by reloading page 1.
     */
    private void onReceiveConfirmed(BaseQuickAdapter adapter, int position) {
        EventBus2.post(new EventMessages.ConfirmReceiveEvent());
    }

    /**
     * Reloads page 1 on the main thread after a receipt confirmation, without setting
     * isRefreshing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void confirmReceiveRefresh(EventMessages.ConfirmReceiveEvent receiveEvent){
        pageIndex = 1;
        loadData();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshlayout) {
        // Marks the load as a refresh so the response also calls finishRefresh() on the refresh layout.
        isRefreshing = true;
        pageIndex = 1;
        loadData();
    }

    @Override
    protected boolean isLazyLoad() {
        return super.isLazyLoad();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void preSaleRefundResult(EventMessages.PreSaleRefundEvent preSaleRefundEvent) {
        // The null check skips the reload when the refresh layout field is not bound, such as
        // after unbind.
        if (mSmartRefreshLayout != null) {
            onRefresh(mSmartRefreshLayout);
        }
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
    protected int setLayoutId() {
        return R.layout.fm_small_landlord_pickuprecord;
    }
}
