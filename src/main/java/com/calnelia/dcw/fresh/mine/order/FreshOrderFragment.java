/*
 * Shows one status's orders in a paged list with pull-to-refresh and adapter-driven load-more.
 * Requests go through the presenter's searchOrders, and results come back through the View2
 * callbacks. showOrder replaces the list on page 1 and appends on later pages. Taps on an item's
 * child views are routed by order status and receive type to the order detail, store address,
 * receipt confirmation, receive QR code or confirm-order screens. A main-thread bus event scrolls
 * back to the top and reloads page 1. initView must build the adapter before the loading view, and
 * initData sends the first request.
 */
package com.calnelia.dcw.fresh.mine.order;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.calnelia.dcw.R;
import com.calnelia.dcw.base.BaseLazyFragment;
import com.calnelia.dcw.bean.fresh.FreshOrderBean;
import com.calnelia.dcw.bean.fresh.FreshOrderDetailBean;
import com.calnelia.dcw.widget.TipDialog2;
import com.calnelia.dcw.widget.loading.Loading;
import com.calnelia.dcw.widget.loading.LoadingListener;
import com.calnelia.framework.event.EventMessages;
import com.calnelia.framework.utils.SysUtils;
import com.calnelia.framework.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FreshOrderFragment extends BaseLazyFragment
        implements BaseQuickAdapter.OnItemChildClickListener,
        BaseQuickAdapter.RequestLoadMoreListener, OrderContract.View2,
        OnRefreshListener {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.smart_refresh)
    SmartRefreshLayout smartRefresh;
    /**
     * Created only once and reused if the view is rebuilt, so its data, listeners and expand
     * states belong to this fragment instance.
     */
    private FreshOrderAdapter adapter;
    private OrderContract.Presenter presenter;
    /**
     * Order status taken from the arguments and passed to every searchOrders call. When it is
     * missing or empty, the fragment leaves the screen.
     */
    private String status;
    /**
     * The list that the adapter displays. Page 1 replaces it with the response's list, which may
     * be null, so most readers below check for null.
     */
    private List<FreshOrderBean.RecordListBean> records = new ArrayList<>();
    /**
     * The page is 1-based. Page 1 means replace the list and show empty or failure states, while
     * higher pages append.
     */
    private int pageNum = 1;
    private int pageSize = 10;
    private Loading loading;
    private LinearLayoutManager layoutManager;
    /**
     * Set when the scroll target lay below the visible items. The scroll listener then finishes
     * the alignment and clears the flag.
     */
    private boolean scrollPending = false;
    private int scrollTargetPosition = 0;
    @Override
    protected boolean isImmersionBarEnabled() {
        return false;
    }

    @Override
    protected boolean isToolBarEnabled() {
        return false;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.smart_refresh_recycler;
    }

    @Override
    protected void initView() {
        super.initView();
        // initLoading calls adapter.setEmptyView, so initRecyclerView must come before it. The
        // presenter is only needed once callbacks or initData run.
        initArguments();
        initRecyclerView();
        initSmartRefresh();
        initLoading();
        initPresenter();
    }

    private void initArguments() {
        Bundle arguments = getArguments();
        if (arguments.containsKey("status")) {
            status = arguments.getString("status");
        }
        // A missing or empty status backs out of the screen instead of querying with no status.
        if (TextUtils.isEmpty(status)) {
            getActivity().onBackPressed();
            return;
        }
    }

    private void initLoading() {
        loading = new Loading(getActivity());
        loading.setOnLoadingListener(new LoadingListener() {
            @Override
            public void onRefresh() {
                // A retry from the loading view is ignored while a pull-to-refresh is running,
                // which avoids a second page-1 request.
                if (smartRefresh.getState() != RefreshState.Refreshing) {
                    pageNum = 1;
                    presenter.searchOrders(status, pageNum, pageSize);
                    loading.showLoading();
                }
            }

            @Override
            public void onError() {
            }

            @Override
            public void onLoadSuccess() {
            }
        });
        // The loading view acts as the adapter's empty view, so it shows exactly while there are
        // no records.
        adapter.setEmptyView(loading);
        loading.showLoading();
    }

    private void initRecyclerView() {

        if (adapter == null) {
            adapter = new FreshOrderAdapter(records);
        }

        layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        // The adapter calls onLoadMoreRequested as the user nears the end of the list.
        adapter.setOnLoadMoreListener(this, recyclerView);
        adapter.setOnItemChildClickListener(this);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // This finishes the second step of scrollToItem once the target is laid out. With
                // target 12 and first visible item 10, the child index is 2, and scrolling by that
                // child's top moves item 12 to the top edge. The bounds check skips children that
                // are not laid out.
                if (scrollPending && newState == RecyclerView.SCROLL_STATE_IDLE) {
                    scrollPending = false;
                    int n = scrollTargetPosition - layoutManager.findFirstVisibleItemPosition();
                    if (n >= 0 && n < recyclerView.getChildCount()) {
                        int top = recyclerView.getChildAt(n).getTop();
                        recyclerView.smoothScrollBy(0, top);
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Whichever callback runs first clears the flag, even when the target child is not
                // in range. That limits the alignment to one attempt per request.
                if (scrollPending) {
                    scrollPending = false;
                    int n = scrollTargetPosition - layoutManager.findFirstVisibleItemPosition();
                    if (n >= 0 && n < recyclerView.getChildCount()) {
                        recyclerView.scrollBy(0, recyclerView.getChildAt(n).getTop());
                    }
                }
            }
        });
    }

    private void initSmartRefresh() {
        smartRefresh.setOnRefreshListener(this);//下拉加载
        // Paging goes through the adapter's load-more, so the refresh layout only handles
        // pull-down.
        smartRefresh.setEnableLoadMore(false);
    }

    private void initPresenter() {
        if (presenter == null) {
            presenter = new OrderPresenter2(this);
        }
    }

    @Override
    protected void initData() {
        super.initData();
        pageNum = 1;
        presenter.searchOrders(status, pageNum, pageSize);
    }

    @Override
    public void showOrder(FreshOrderBean orderBean) {
        // Resets the adapter's load-more state for every response, whichever page it answers.
        adapter.loadMoreComplete();
        if (pageNum == 1) {
            // An empty first page switches the empty view from loading to the no-order message,
            // with a top margin.
            if (orderBean.recordList == null || orderBean.recordList.size() == 0) {
                adjustRecyclerTopMargin();
                loading.showNoData(R.drawable.ic_no_order,"您还没有相关订单");
            }
            records = orderBean.recordList;
            adapter.setNewData(records);
        } else {
            // Later pages append to the current list, and an empty or null page tells the adapter
            // there is nothing more to load.
            if (orderBean.recordList != null) {
                records.addAll(orderBean.recordList);
            }
            adapter.setNewData(records);
            if (orderBean.recordList == null || orderBean.recordList.size() == 0) {
                adapter.loadMoreEnd();
            }
        }

        if (records == null || records.size() == 0) {
            return;
        }
        // Every record, old and new, is reset to Shrink on each response, with positions 0 to
        // size-1 as keys. With 20 records, keys 0 to 19 are all collapsed, even ones the user had
        // expanded on earlier pages.
        LinkedHashMap<Integer, OrderExpandState> stateMap = new LinkedHashMap<>();

        for (int i = 0; i < records.size(); i++) {
            stateMap.put(i, OrderExpandState.Shrink);
        }
        adapter.setExpandStates(stateMap);
    }

    private void adjustRecyclerTopMargin() {
        SmartRefreshLayout.LayoutParams params = (SmartRefreshLayout.LayoutParams) recyclerView.getLayoutParams();
        // Pushes the recycler view 10dp down from the refresh layout's top whenever the empty view
        // shows a state.
        params.topMargin = SysUtils.dip2px(mActivity,10f);
        recyclerView.setLayoutParams(params);
    }

    @Override
    public void finishRefresh() {
        // Only on page 1 does the empty view switch to its default failure state. On later pages
        // the list stays as it was.
        if (pageNum == 1) {
            adjustRecyclerTopMargin();
            loading.showDefaultFail();
        }
        if (smartRefresh != null) {
            smartRefresh.finishRefresh();
        }
    }

    @Override
    public void showReceiveConfirmed() {
        // After a confirmed receipt the list is emptied and reloaded from page 1 so that statuses
        // update.
        pageNum = 1;
        records.clear();
        ToastUtils.showNormalShort(getActivity(), "确认收货成功");
        presenter.searchOrders(status, pageNum, pageSize);
    }

    @Override
    public void showStore(FreshOrderDetailBean.FreshStoreBean storeBean) {
        // Opens the store address screen in the single-fragment host and passes the store as a
        // serializable extra.
        ARouter.getInstance().build("/core/SingleFragmentActivity")
                .withString("FRAGMENT_NAME", "/fresh/order/FreshStoreAddressFragment")
                .withSerializable("store", storeBean)
                .navigation();
    }

    @Override
    public void showReceiveRejected() {
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshlayout) {
        if (smartRefresh != null) {
            // Page 1 is requested and the current list cleared at once. notifyDataSetChanged is
            // needed because the adapter holds this same list object. The refresh indicator is
            // closed without waiting for the response.
            pageNum = 1;
            presenter.searchOrders(status, pageNum, pageSize);
            if (records != null) {
                records.clear();
                adapter.notifyDataSetChanged();
            }
            smartRefresh.finishRefresh();
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // A size that is a whole multiple of pageSize suggests another page may exist. With
        // pageSize 10, 20 records request page 3, while 15 records end loading.
        if (records != null && records.size() % pageSize == 0) {
            pageNum++;
            presenter.searchOrders(status, pageNum, pageSize);
        } else {
            adapter.loadMoreEnd();
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Taps on stale positions beyond the list, on null records and on orders without a status
        // are ignored.
        if (records == null || records.size() < position + 1) {
            return;
        }

        FreshOrderBean.RecordListBean bean = records.get(position);
        if (bean == null) {
            return;
        }

        String orderStatus = bean.status;

        if (TextUtils.isEmpty(orderStatus)) {
            return;
        }

        switch (view.getId()) {
            // Tapping the item container opens the order detail whatever the status is.
            case R.id.ll_container:
                openOrderDetail(bean);
                break;
            case R.id.tv_other:
                // For orders waiting for receipt or pickup, DELIVERY orders and an empty receive
                // type do nothing. Any other receive type requests the store address, which
                // arrives in showStore.
                if (orderStatus.equals("WAIT_RECEIPT") || orderStatus.equals("WAIT_PICKUP")) {
                    String receiveType = bean.receiveType;
                    if (TextUtils.isEmpty(receiveType)) {
                        return;
                    }
                    if (receiveType.equals("DELIVERY")) {
                        return;
                    } else {
                        requestStoreAddress(bean);
                    }
                }
                break;
            case R.id.tv_pay:
                // Waiting for receipt or pickup: DELIVERY confirms receipt, and any other or empty
                // receive type opens the receive QR code. Waiting for payment: opens the
                // confirm-order page.
                if (orderStatus.equals("WAIT_RECEIPT") || orderStatus.equals("WAIT_PICKUP")) {
                    String receiveType = bean.receiveType;
                    if (!TextUtils.isEmpty(receiveType) && receiveType.equals("DELIVERY")) {
                        confirmReceipt(bean);
                    } else {
                        openReceiveQRCode(bean);
                    }
                } else if (orderStatus.equals("WAIT_PAYMENT")) {
                    openConfirmOrder(bean);
                }
                break;
        }
    }

    private void confirmReceipt(FreshOrderBean.RecordListBean bean) {
        // The left button only dismisses. The right button asks the presenter to confirm receipt
        // of this order's main order id.
        final TipDialog2 tipDialog = new TipDialog2(getActivity(), "是否确认收货?");
        tipDialog.show();
        tipDialog.setListener(new TipDialog2.TipDialogListener() {
            @Override
            public void clickLeft() {

            }

            @Override
            public void clickRight() {
                String mainOrderId = bean.mainOrderId;
                presenter.confirmReceive(mainOrderId);
            }
        });
    }

    private void openReceiveQRCode(FreshOrderBean.RecordListBean bean) {
        ARouter.getInstance().build("/core/SingleFragmentActivity")
                .withString("FRAGMENT_NAME", "/fresh/mine/ReceiveQRCodeFragment")
                .withString("mainOrderId", bean.mainOrderId)
                .navigation();
    }

    private void openConfirmOrder(FreshOrderBean.RecordListBean bean) {
        // Only the first commodity unit decides group joining. isOpenGroup must equal 2 and
        // saleType must be GROUP. The null check comes before == 2 because that comparison
        // unboxes.
        if (bean != null && bean.commodityUnitDTOList != null && bean.commodityUnitDTOList.size() > 0 && bean.commodityUnitDTOList.get(0) != null && bean.commodityUnitDTOList.get(0).isOpenGroup != null && bean.commodityUnitDTOList.get(0).isOpenGroup == 2 && "GROUP".equals(bean.commodityUnitDTOList.get(0).saleType)) {
            ARouter.getInstance().build("/fresh/cart/order/FreshConfirmOrderActivity")
                    .withString("mainOrderId", bean.mainOrderId)
                    .withBoolean("isJoinGroup", true)
                    .navigation();
        } else {
            ARouter.getInstance().build("/fresh/cart/order/FreshConfirmOrderActivity")
                    .withString("mainOrderId", bean.mainOrderId).navigation();
        }
        // The list screen closes after navigating to the confirm-order page.
        getActivity().onBackPressed();
    }

    private void requestStoreAddress(FreshOrderBean.RecordListBean bean) {
        // Orders without a store id request nothing, so no store address screen opens.
        if (bean.storeId != null) {
            int storeId = bean.storeId;
            presenter.loadStore(storeId);
        }
    }

    public void openOrderDetail(FreshOrderBean.RecordListBean bean) {
        ARouter.getInstance().build("/core/SingleFragmentActivity")
                .withString("FRAGMENT_NAME", "/fresh/mine/order/FreshOrderDetailFragment")
                .withString("mainOrderId", bean.mainOrderId)
                .navigation();
    }

    /**
     * 接收到收货成功通知，刷新订单列表
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveOrderSuccess(EventMessages.OrderReceivedEvent2 event) {
        // Called on the main thread. It first scrolls to the top item, then shows the refresh
        // indicator and reloads page 1.
        scrollToItem(0);
        smartRefresh.autoRefresh();
        pageNum = 1;
        presenter.searchOrders(status, pageNum, pageSize);
    }

    private void scrollToItem(int n) {
        // Out-of-range targets are ignored, including every target when the adapter has no items.
        if (n < 0 || n >= adapter.getItemCount()) {
            return;
        }
        scrollTargetPosition = n;
        // Stopping the current scroll or fling keeps it from fighting the new smooth scroll.
        recyclerView.stopScroll();
        smoothScrollToItem(n);
    }

    private void smoothScrollToItem(int n) {
        int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
        int lastVisibleItem = layoutManager.findLastVisibleItemPosition();

        if (n <= firstVisibleItem) {
            // 若跳转位置在第一个可见项之前，则smoothScrollToPosition可以直接跳转
            recyclerView.smoothScrollToPosition(n);
        } else if (n <= lastVisibleItem) {
            // 若跳转位置已经在屏幕内可见，则计算距离顶部距离使用smoothScrollBy来跳转
            int top = recyclerView.getChildAt(n - firstVisibleItem).getTop();
            // With first visible item 3 and target 5, child index 2 is used, and scrolling by its
            // top brings item 5 to the top edge.
            recyclerView.smoothScrollBy(0, top);
        } else {
            // 若跳转位置不在第一个可见项之前，则smoothScrollToPosition只能使其滚动到可见区域
            recyclerView.smoothScrollToPosition(n);

            // 在接下来的滚动回调中，再进行第二次滚动
            scrollPending = true;
        }
    }
}
