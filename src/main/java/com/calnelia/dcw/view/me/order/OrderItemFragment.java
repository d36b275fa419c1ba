/*
 * Shows one paged list of order history for a single status tab and lets the user act on the
 * orders in it. The arguments give the tab type and receive type. initView builds the list,
 * adapter and loading view. Every load goes through loadOrders, which reads the shared pageNo
 * field: page 1 replaces the list and later pages append to it. Pull-to-refresh, the loading
 * view's retry, cancel and confirm actions, bus events and a returning pay-status screen all reset
 * pageNo to 1 and reload, while the adapter's load-more advances it. The scroll helpers bring an
 * item to the top edge of the list, and targets that start off-screen are finished in the scroll
 * listener.
 */
package com.calnelia.dcw.view.me.order;

import android.content.Intent;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.calnelia.dcw.R;
import com.calnelia.dcw.api.shop.ShopApiLoader;
import com.calnelia.dcw.base.BaseLazyFragment;
import com.calnelia.dcw.bean.order.OrderHistoryItem;
import com.calnelia.dcw.bean.strict.StrictFriendsPayBean;
import com.calnelia.dcw.widget.loading.Loading;
import com.calnelia.dcw.widget.loading.LoadingListener;
import com.calnelia.framework.event.EventMessages;
import com.calnelia.framework.http.LoadingSubscriber;
import com.calnelia.framework.http.RxHelper;
import com.calnelia.framework.utils.SysUtils;
import com.calnelia.framework.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 每个订单的list列表
 */
@Route(path = "/me/order/OrderItemFragment")
public class OrderItemFragment extends BaseLazyFragment implements BaseQuickAdapter.OnItemChildClickListener{

    @BindView(R.id.smart_refresh)
    SmartRefreshLayout mRefreshLayout;

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    /**
     * Tab index from the arguments; orderStatusOf turns it into the status string sent with every
     * page request.
     */
    private int type;
    /**
     * Passed both to the adapter and to each order-history request; it is null if the argument key
     * is absent.
     */
    String receiveType;
    private OrderAdapter adapter;

    /**
     * One-based page counter shared by every caller of loadOrders; page 1 replaces the list and
     * higher pages append.
     */
    private int pageNo = 1;
    /**
     * Rows per request; a page shorter than this tells the adapter there is nothing more to load.
     */
    private int pageSize = 5;
    private ShopApiLoader api;
    /**
     * Fills the adapter's empty-view slot and shows the spinner, the no-order state or the failure
     * state with retry.
     */
    private Loading loading;
    private LinearLayoutManager layoutManager;
    private boolean pendingScroll = false; // 是否需要在页面滑动完成后继续滑动
    private int scrollPosition = 0; // 需要滑动到哪个位置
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
        return R.layout.fm_order_item;
    }
    @Override
    protected void initView() {
        super.initView();

        // Injection runs before the arguments are read. getArguments() must be non-null, so the
        // fragment has to be created with a bundle.
        ARouter.getInstance().inject(OrderItemFragment.this);

        type = getArguments().getInt("type");
        receiveType = getArguments().getString("receiveType");
        api = new ShopApiLoader();

        // setupList needs type and receiveType already set, because the adapter is built with
        // them.
        setupList();
    }

    @Override
    protected void initData() {
        super.initData();
        // Depends on the api and adapter created in initView.
        loadOrders();
    }

    // 刷新订单列表
    public void refresh() {
        pageNo = 1;
        loadOrders();
    }

    /**
     * Wires the list, its scroll correction, the loading view, paging, pull-to-refresh and the
     * order action callbacks; every later load assumes this has run once.
     */
    public void setupList() {

        adapter = new OrderAdapter(getActivity(), type, receiveType);

        layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(adapter);
        DefaultItemAnimator itemAnimator = new DefaultItemAnimator();
        // The half-second removal animation plays for the row taken out by notifyItemRemoved after
        // a delete.
        itemAnimator.setRemoveDuration(500);
        mRecyclerView.setItemAnimator(itemAnimator);
        // Second half of smoothScrollToItem. When the target started below the screen,
        // smoothScrollToPosition only brings it to the bottom edge. The first callback that sees
        // pendingScroll clears it and scrolls by the target's top offset, which lifts the target
        // to the top.
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                if (pendingScroll && newState == RecyclerView.SCROLL_STATE_IDLE) {
                    pendingScroll = false;

                    // Target's index among the attached children. For example, scrollPosition 8
                    // with first visible item 6 gives child 2, and a child top of 400 px scrolls
                    // the list 400 px further. An out-of-range n means the target is not attached,
                    // so nothing happens.
                    int n = scrollPosition - layoutManager.findFirstVisibleItemPosition();
                    if (0 <= n && n < mRecyclerView.getChildCount()) {
                        int top = mRecyclerView.getChildAt(n).getTop();
                        mRecyclerView.smoothScrollBy(0, top);
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                if (pendingScroll) {
                    pendingScroll = false;

                    // Same correction as the idle case, applied at once with scrollBy; clearing
                    // the flag first keeps it to a single run.
                    int n = scrollPosition - layoutManager.findFirstVisibleItemPosition();
                    if (0 <= n && n < mRecyclerView.getChildCount()) {
                        int top = mRecyclerView.getChildAt(n).getTop();
                        mRecyclerView.scrollBy(0, top);
                    }
                }
            }
        });

        loading = new Loading(getActivity());
        loading.setOnLoadingListener(new LoadingListener() {
            @Override
            public void onRefresh() {
                // Retry from the loading view is skipped while pull-to-refresh is already loading,
                // so one refresh does not send a second page-1 request.
                if (mRefreshLayout.getState() != RefreshState.Refreshing) {
                    pageNo = 1;
                    loadOrders();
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

        // Adapter-driven paging bumps pageNo before each load; on failure loadOrders rolls it back
        // so the retry asks for the same page.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                pageNo++;

                loadOrders();
            }
        }, mRecyclerView);
        // The spinner shows before the first response, because the loading view sits in the
        // empty-view slot until data arrives.
        loading.showLoading();
        adapter.setEmptyView(loading);

        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageNo = 1;
                loadOrders();
            }
        });
        // Pull-up paging is left to the adapter, so the refresh layout only handles pull-down.
        mRefreshLayout.setEnableLoadMore(false);

        adapter.setActionListener(new OrderAdapter.OrderActionListener() {
            @Override
            public void cancelOrder2(String orderId, String refundReason) {
                // On success the list returns to the top and reloads from page 1; failures fall to
                // LoadingSubscriber's own error handling.
                RxHelper.toSubscribe(api.cancelOrder(orderId,refundReason), new LoadingSubscriber<Object>(getActivity()) {
                    @Override
                    protected void _onNext(Object o) {
                        ToastUtils.showToast(getActivity(),"取消订单成功",Toast.LENGTH_SHORT);
                        scrollToPositionSafely(0);
                        pageNo = 1;
                        mRefreshLayout.autoRefresh();
                        loadOrders();
                    }
                }, true);

            }

            @Override
            public void confirmReceipt(String orderId) {
                // Same success path as cancelling: scroll to the top, reset to page 1 and reload.
                RxHelper.toSubscribe(api.confirmReceive(orderId), new LoadingSubscriber<Object>(getActivity()) {
                    @Override
                    protected void _onNext(Object o) {
                        ToastUtils.showToast(getActivity(),"您已确认收货",Toast.LENGTH_SHORT);
                        scrollToPositionSafely(0);
                        pageNo = 1;
                        mRefreshLayout.autoRefresh();
                        loadOrders();

                    }
                }, true);
            }

            @Override
            public void deleteOrder(String orderId,
                                    final int position) {

                // _onNext does nothing here. The row is removed only when the error callback
                // carries exactly the message "detail is null"; any other message goes to the
                // default error handling and the list stays as it was.
                RxHelper.toSubscribe(api.deleteOrder(orderId), new LoadingSubscriber<Object>(getActivity()) {
                    @Override
                    protected void _onNext(Object o) {
                    }

                    @Override
                    protected void _onError(String message, String code, boolean isShow) {
                        if (message.equals("detail is null")){
                            ToastUtils.showToast(getActivity(), "删除订单成功", Toast.LENGTH_SHORT);
                            // position is the adapter index handed to the action, so removal by
                            // index expects the data not to have shifted in the meantime.
                            adapter.getData().remove(position);
                            adapter.notifyItemRemoved(position);
                            // Deleting the last row switches the empty view to the no-order state.
                            if (adapter.getData().size() == 0){
                                // 显示无订单 UI
                                loading.showNoData(R.drawable.ic_no_order, "暂无订单记录");
                            }
                        }else {
                            super._onError(message, code, isShow);
                        }
                    }
                }, true);
            }
        });

        // Child clicks, such as the friend-pay button, are handled in onItemChildClick below.
        adapter.setOnItemChildClickListener(this);
    }


    /**
     * Requests the page held in pageNo, using the tab's status string and receive type.
     * requestedPage records which page was asked for, so a failed load-more can roll the counter
     * back.
     */
    public void loadOrders() {
        final int requestedPage = pageNo;
        RxHelper.toSubscribe(api.loadOrderHistory(pageNo, pageSize, orderStatusOf(type), receiveType), new LoadingSubscriber<OrderHistoryItem>(getActivity()) {
            @Override
            protected void _onNext(OrderHistoryItem orderHistoryItem) {
                // On page 1 the data is replaced, and an empty page 1 also adds the top margin and
                // shows the no-order state; later pages are appended.
                if (pageNo == 1) {
                    if (orderHistoryItem.recordList.size() == 0) {
                        setListTopMargin();
                        loading.showNoData(R.drawable.ic_no_order, "暂无订单记录");
                    }
                    adapter.setNewData(orderHistoryItem.recordList);
                } else {
                    adapter.addData(orderHistoryItem.recordList);
                }

                adapter.loadMoreComplete();
                mRefreshLayout.finishRefresh();

                // A short page ends paging. With pageSize 5, a page of 3 rows calls loadMoreEnd
                // and the adapter stops asking. A page of exactly 5 leaves paging open, so one
                // more request may come back with 0 rows.
                if (orderHistoryItem.recordList.size() < pageSize) {
                    adapter.loadMoreEnd();
                }
            }

            // Page 1 shows the failure view with retry. A later page sets pageNo to requestedPage
            // - 1: for example, a failed page 3 leaves pageNo at 2, so the next load-more asks for
            // 3 again.
            @Override
            protected void _onError(String message) {
                super._onError(message);
                if (pageNo == 1) {
                    loading.showDefaultFail();
                    setListTopMargin();
                } else {
                    pageNo = requestedPage - 1;
                    adapter.loadMoreFail();
                }
                mRefreshLayout.finishRefresh();

            }

            // Same handling as the one-argument overload above.
            @Override
            protected void _onError(String message, String code, boolean isShow) {
                super._onError(message, code, isShow);
                if (pageNo == 1) {
                    loading.showDefaultFail();
                    setListTopMargin();
                } else {
                    pageNo = requestedPage - 1;
                    adapter.loadMoreFail();
                }
                mRefreshLayout.finishRefresh();
            }

        }, false);
    }

    /**
     * Adds a 10 dp top margin while the no-order or failure view shows. The cast needs the
     * RecyclerView to be a direct child of the SmartRefreshLayout; otherwise it throws
     * ClassCastException.
     */
    private void setListTopMargin() {
        SmartRefreshLayout.LayoutParams params = (SmartRefreshLayout.LayoutParams) mRecyclerView.getLayoutParams();
        params.topMargin = SysUtils.dip2px(mActivity, 10);
        mRecyclerView.setLayoutParams(params);
    }

    /**
     * Loads any given page; 1 replaces the list and any other value appends.
     */
    public void loadPage(int pageNo) {
        this.pageNo = pageNo;
        loadOrders();
    }

    /**
     * Ignores positions outside 0 to getItemCount() - 1, then stops any running fling so
     * smoothScrollToItem reads the visible range from a still list.
     */
    private void scrollToPositionSafely(int pos) {
        if (pos < 0 || pos >= adapter.getItemCount()) {
            return;
        }

        scrollPosition = pos;
        mRecyclerView.stopScroll();
        smoothScrollToItem(pos);
    }
    /**
     * Picks one of three cases by where pos sits against the visible range. At or above the first
     * visible item, smoothScrollToPosition brings it in at the top. Inside the range, the list
     * scrolls by the child's top offset; for example, first 2, last 5 and pos 4 use child index 2.
     * Below the range, the list scrolls until the item appears and pendingScroll lets the listener
     * lift it to the top.
     */
    private void smoothScrollToItem(int pos) {
        int first = layoutManager.findFirstVisibleItemPosition();
        int last = layoutManager.findLastVisibleItemPosition();

        if (pos <= first) {
            mRecyclerView.smoothScrollToPosition(pos);
        } else if (pos <= last) {
            int n = pos - first;
            int top = mRecyclerView.getChildAt(n).getTop();
            mRecyclerView.smoothScrollBy(0, top);
        } else {
            mRecyclerView.smoothScrollToPosition(pos);
            pendingScroll = true;
        }
    }

    //监听订单取消成功的方法
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void cancelOrderSuccess(EventMessages.CloseOrderEvent event)
    {
        // Delivered by EventBus on the main thread; resets to the top and reloads page 1, as a
        // cancel from inside the list does.
        scrollToPositionSafely(0);
        pageNo = 1;
        mRefreshLayout.autoRefresh();
        loadOrders();
    }
    //监听订单被确认收获的方法
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveOrderSuccess(EventMessages.OrderReceivedEvent event)
    {
        // Same reload as for a cancelled order.
        scrollToPositionSafely(0);
        pageNo = 1;
        mRefreshLayout.autoRefresh();
        loadOrders();
    }
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            case R.id.btn_friend_pay: {
                // The adapter parameter shadows the field, so these checks use the clicked
                // adapter. The row must exist and be non-null before it is cast to RecordListBean.
                if (adapter != null) {
                    if (adapter.getData() != null && adapter.getData().size() > 0) {
                        if (adapter.getData().size() >= position + 1) {
                            if (adapter.getData().get(position) != null) {
                                OrderHistoryItem.RecordListBean item = (OrderHistoryItem.RecordListBean) adapter.getData().get(position);
                                //支付订单
                                payFriendsOrder(item.id);
                            }
                        }
                    }
                }


            }
            break;
            default: {

            }
            break;
        }
    }

    /**
     * Creates the loader if it is missing, then fetches the friend-pay details for the order.
     */
    private void payFriendsOrder(String orderId) {
        if (api == null) {
            api = new ShopApiLoader();
        }
        RxHelper.toSubscribe(api.loadFriendsPay(orderId), new LoadingSubscriber<Object>(mActivity) {
            @Override
            protected void _onNext(Object o) {
                // Acts only on a StrictFriendsPayBean with a non-empty payStatus; any other result
                // is dropped without feedback.
                if (o != null) {
                    if (o instanceof StrictFriendsPayBean) {
                        StrictFriendsPayBean payBean = (StrictFriendsPayBean) o;
                        if (!TextUtils.isEmpty(payBean.payStatus)) {
                            // Only the status screen is opened for a result, with request code
                            // 3333, which onActivityResult checks.
                            if (payBean.payStatus.equals("WAIT_PAYMENT")) {
                                //待支付，跳转到支付页面
                                ARouter.getInstance().build("/core/SingleFragmentActivity")
                                        .withString("FRAGMENT_NAME", "/view/order/StrictFriendPayFragment")
                                        .withSerializable("BEAN", payBean).greenChannel().navigation();
                            } else {
                                //其他状态，跳转到支付状态页面
                                ARouter.getInstance().build("/core/SingleFragmentActivity")
                                        .withString("FRAGMENT_NAME", "/view/order/StrictFriendPayStatusFragment")
                                        .withSerializable("BEAN", payBean).greenChannel()
                                        .navigation(mActivity, 3333);
                            }
                        }
                    }

                }
            }
        }, true);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 3333 with result 4444, from the status screen opened in payFriendsOrder,
        // triggers a page-1 reload; other results are ignored.
        if (requestCode == 3333 && resultCode == 4444) {
            pageNo = 1;
            mRefreshLayout.autoRefresh();
            loadOrders();
        }
    }

    /**
     * Maps the tab type to the status string passed to loadOrderHistory; for example, type 3 gives
     * WAIT_RECEIPT, and any type outside 0 to 5 gives an empty string.
     */
    public String orderStatusOf(int type) {
        // 0:全部
        // 1:待付款
        // 2:待发货
        // 3:待收货
        // 4:待评价
        // 5:待自提

        switch(type) {
            case 0 : return "ALL";
            case 1 : return "WAIT_PAYMENT";
            case 2 : return "WAIT_EXPRESS";
            case 3 : return "WAIT_RECEIPT";
            case 4 : return "WAIT_COMMENT";
            case 5 : return "WAIT_PICKUP";
            default : return "";
        }
    }
}
