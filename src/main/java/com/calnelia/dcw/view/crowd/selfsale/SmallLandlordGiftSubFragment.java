/*
 * Shows one page of gift records filtered by a status derived from the "type" argument, loading
 * them five at a time from ShopApiLoader. Paging state lives in pageIndex. Pull-to-refresh, the
 * empty view's retry, initData, a result from the receive screen and a confirmed receipt each
 * reset it to 1, while reaching the list end increments it. loadGifts reads pageIndex both when it
 * builds the request and when the response arrives. The first page replaces the list or shows a
 * no-data view, later pages append, and a short page ends load-more. Item buttons open the receive
 * screen, a receipt confirmation dialog or the logistics view, depending on the record's status
 * fields.
 */
package com.calnelia.dcw.view.crowd.selfsale;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.calnelia.dcw.R;
import com.calnelia.dcw.api.shop.ShopApiLoader;
import com.calnelia.dcw.base.BaseLazyFragment;
import com.calnelia.dcw.bean.crowd.selfsale.GiftsListBean;
import com.calnelia.dcw.widget.dialog.ConfirmDialogHelper;
import com.calnelia.dcw.widget.loading.Loading;
import com.calnelia.dcw.widget.loading.LoadingListener;
import com.calnelia.framework.http.LoadingSubscriber;
import com.calnelia.framework.http.RxHelper;
import com.calnelia.framework.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

@Route(path = "/crowd/selfsale/SmallLandlordGiftSubFragment")
public class SmallLandlordGiftSubFragment extends BaseLazyFragment implements BaseQuickAdapter.OnItemChildClickListener {

    /**
     * Compared with a record's status and entityStatus in onItemChildClick to decide what its two
     * buttons do.
     */
    public static final String STATUS_WAIT_RECEIVE = "WAIT_RECEIVE";
    public static final String STATUS_WAIT_SEND = "WAIT_SEND";
    public static final String STATUS_SENDED = "SENDED";
    public static final String STATUS_SUCCESS = "SUCCESS";
    public static final String RECEIVE_TYPE_CASH = "CASH";
    public static final String RECEIVE_TYPE_ENTITY = "ENTITY";

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.smart_refresh)
    SmartRefreshLayout mRefreshLayout;
    private SmallLandlordGiftAdapter adapter;
    /**
     * The tab's code, 0 to 4, passed through statusForTab on every request.
     */
    private int tabType;
    private ShopApiLoader repository;
    private Loading loadingView;
    private LinearLayoutManager layoutManager;
    /**
     * A page number that starts at 1; the response handler reads it to choose between replace and
     * append, so it must not change while a request is in flight.
     */
    private int pageIndex = 1;
    /**
     * Serves as both the request size and the threshold for ending load-more.
     */
    private int pageSize = 5;
    String recordId;
    String receiveType;

    @Override
    protected int setLayoutId() {
        return R.layout.fm_order_item;
    }

    @Override
    protected void initView() {
        super.initView();
        ARouter.getInstance().inject(this);
        // Assumes the fragment was created with arguments containing "type", as the parent tab
        // screen supplies.
        tabType = getArguments().getInt("type");
        repository = new ShopApiLoader();
        setupList();
    }

    @Override
    protected void initData() {
        super.initData();
        pageIndex = 1;
        loadGifts();
    }

    //加载视图
    public void setupList() {
        adapter = new SmallLandlordGiftAdapter(getActivity());
        layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(adapter);
        loadingView = new Loading(getActivity());
        loadingView.setOnLoadingListener(new LoadingListener() {
            @Override
            public void onRefresh() {
                // A retry from the empty view is skipped while a pull-to-refresh is already
                // running, so two first-page loads do not overlap.
                if (mRefreshLayout.getState() != RefreshState.Refreshing) {
                    pageIndex = 1;
                    loadGifts();
                    loadingView.showLoading();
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
                // The page is advanced before the request; if it fails, _onError steps it back.
                pageIndex++;
                loadGifts();
            }
        }, mRecyclerView);
        // The loading view doubles as the adapter's empty view, so a spinner shows until the first
        // page arrives.
        loadingView.showLoading();
        adapter.setEmptyView(loadingView);
        mRefreshLayout.setEnableRefresh(true);
        // Paging is handled by the adapter's load-more, so the refresh layout's own load-more
        // stays off.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageIndex = 1;
                loadGifts();
            }
        });
        adapter.setOnItemChildClickListener(this);
    }

    public void loadGifts() {
        RxHelper.toSubscribe(
                repository.loadGiftsList(pageIndex, pageSize, statusForTab(tabType)),
                new LoadingSubscriber(getActivity()) {
                    @Override
                    protected void _onNext(Object objectBaseEntity) {
                        // Both spinners are stopped before any checks, so they also stop when the
                        // response is null or of an unexpected type.
                        adapter.loadMoreComplete();
                        mRefreshLayout.finishRefresh();
                        if (objectBaseEntity == null ||
                                !(objectBaseEntity instanceof GiftsListBean)) {
                            return;
                        }
                        GiftsListBean bean = (GiftsListBean) objectBaseEntity;
                        // On page 1 an empty or missing list clears old rows and shows the no-data
                        // view; otherwise the rows replace the current data.
                        if (pageIndex == 1) {
                            if (bean.recordList == null || bean.recordList.size() == 0) {
                                clearList();
                                loadingView.showNoData(R.drawable.ic_no_order, "暂无赠品记录");
                            } else adapter.setNewData(bean.recordList);
                        } else {
                            if (bean.recordList != null && bean.recordList.size() > 0)
                                adapter.addData(bean.recordList);
                        }
                        // With pageSize 5, a reply of 3 records ends load-more. A reply of exactly
                        // 5 leaves it open, so the next scroll asks for another page. A null list
                        // leaves load-more open.
                        if (bean.recordList != null && bean.recordList.size() < pageSize) {
                            adapter.loadMoreEnd();
                        }
                    }

                    @Override
                    protected void _onError(String message, String messageCode, boolean isShow) {
                        super._onError(message, messageCode, isShow);
                        // A first-page failure shows the failure view. A later failure rolls back
                        // the page, e.g. page 3 fails, pageIndex returns to 2, and the next
                        // load-more asks for 3 again.
                        if (pageIndex == 1) loadingView.showDefaultFail();
                        else {
                            pageIndex--;
                            adapter.loadMoreFail();
                        }
                        mRefreshLayout.finishRefresh();
                    }
                }, false);
    }

    // 对子项子控件的点击
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int pos) {
        // Clicks on a position outside the data, or on a null item, are ignored.
        if (adapter == null ||
                adapter.getData() == null ||
                adapter.getData().size() < pos + 1 ||
                adapter.getData().get(pos) == null) return;
        GiftsListBean.RecordListEntity entity = (GiftsListBean.RecordListEntity) adapter.getData().get(pos);
        switch (view.getId()) {
            // The red button opens the receive screen for WAIT_RECEIVE. It confirms receipt for
            // SENDED, or for a WAIT_SEND record of receive type CASH_ENTITY whose entity part is
            // SENDED. Other states do nothing.
            case R.id.tv_red:
                if (entity.status.equals(STATUS_WAIT_RECEIVE)) {
                    openReceive(entity);
                } else if (entity.status.equals(STATUS_SENDED) ||
                        (entity.status.equals(STATUS_WAIT_SEND) && "CASH_ENTITY".equals(entity.receiveType) &&
                                STATUS_SENDED.equals(entity.entityStatus))) {
                    confirmReceipt(entity.recordId);
                }
                break;
            case R.id.tv_gray:
                // The gray button opens logistics for SENDED or SUCCESS records, and for WAIT_SEND
                // CASH_ENTITY records whose entity part is SENDED or SUCCESS.
                if ((entity.status.equals(STATUS_WAIT_SEND) && "CASH_ENTITY".equals(entity.receiveType) &&
                        (STATUS_SENDED.equals(entity.entityStatus) ||
                                STATUS_SUCCESS.equals(entity.entityStatus))) ||
                        entity.status.equals(STATUS_SENDED) || STATUS_SUCCESS.equals(entity.status)) {
                    openLogistics(entity);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Opened for a result with request code 4444, which onActivityResult matches to trigger a
     * reload.
     */
    private void openReceive(GiftsListBean.RecordListEntity good) {
        // 跳选择收件中转页
        ARouter.getInstance()
                .build("/core/SingleFragmentActivity")
                .withString("FRAGMENT_NAME", "/crowd/selfsale/SelfSaleReceiveGiftFragment")
                .withBoolean("isContinueBack", true)
                .withString("giftRecodeId", good.recordId)
                .greenChannel()
                .navigation(getActivity(), 4444);
    }

    private void openLogistics(GiftsListBean.RecordListEntity good) {
        // 跳物流显示界面
        if (good.giftLogisticsList != null &&
                good.giftLogisticsList.size() > 1) {
            ARouter.getInstance()
                    .build("/core/SingleFragmentActivity")
                    .withString("FRAGMENT_NAME", "/view/me/order/detail/OrderDetailShipAddressFragment")
                    .withSerializable("GiftsListBean", good)
                    .navigation();

        } else {
            ARouter.getInstance()
                    .build("/core/SingleFragmentActivity")
                    .withString("FRAGMENT_NAME", "/me/order/LogisticsFragment")
                    .withInt("position", 0)
                    .withSerializable("good", good)
                    .navigation();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the receive screen's request returning result code 222 reloads the first page;
        // other results leave the list untouched.
        if (requestCode == 4444 && resultCode == 222) {
            pageIndex = 1;
            loadGifts();
        }

    }

    private void confirmReceipt(String giftRecordId) {
        // 确认收货
        ConfirmDialogHelper dialog = new ConfirmDialogHelper(getActivity());
        dialog.show("确定收货",
                "",
                "确定", "取消");
        dialog.setListener(new ConfirmDialogHelper.ConfirmDialogListener() {
            @Override
            public void onCloseClick() {
                dialog.dismiss();
            }

            @Override
            public void onConfirmClick() {
                dialog.dismiss();
                // The confirmation request goes out only after the user presses confirm; a success
                // toasts and reloads from page 1.
                RxHelper.toSubscribe(repository.
                                confirmGiftReceipt(recordId, giftRecordId),
                        new LoadingSubscriber(getActivity()) {
                            @Override
                            protected void _onNext(Object objectBaseEntity) {
                                reloadAfterReceipt();
                            }

                            @Override
                            protected void _onError(String message, String messageCode, boolean isShow) {
                                // Error message "detail is null" is treated like success: the toast
                                // shows and the list reloads. Any other message gets the default
                                // error handling. message must be non-null here.
                                if (message.equals("detail is null"))
                                    reloadAfterReceipt();
                                else
                                    super._onError(message, messageCode, isShow);
                            }
                        },
                        true);

            }
        });
    }

    /**
     * Resets to page 1 so the reload replaces the list and shows the record's new status.
     */
    private void reloadAfterReceipt() {
        ToastUtils.showToast(getActivity(), "您已确认收货", Toast.LENGTH_SHORT);
        pageIndex = 1;
        loadGifts();
    }

    /**
     * Removes the current rows before the no-data view is shown; any exception is printed and
     * swallowed, so the caller continues.
     */
    private void clearList() {
        try {
            if (adapter.getData() != null) {
                mRecyclerView.removeAllViews();
                adapter.getData().clear();
                adapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 订单状态标识
     */
    public String statusForTab(int tabType) {
        // Maps tab codes 0 to 4 onto ALL, WAIT_RECEIVE, WAIT_SEND, SENDED and SUCCESS; any other
        // code falls through and returns the initial value.
        String status = "";
        switch (tabType) {
            case 0:
                status = "ALL";
                break;
            case 1:
                status = "WAIT_RECEIVE";
                break;
            case 2:
                status = "WAIT_SEND";
                break;
            case 3:
                status = "SENDED";
                break;
            case 4:
                status = "SUCCESS";
                break;
            default:
                break;
        }
        return status;
    }

    @Override
    protected boolean isToolBarEnabled() {
        // Both bars are off because the parent fragment owns the toolbar and status-bar styling.
        return false;
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return false;
    }
}
