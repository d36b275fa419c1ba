/*
 * Shows a paged, month-grouped history of recharge or withdraw records in a RecyclerView. initView
 * reads the "type" argument and the injected sourceFrom, builds the adapter, and wires
 * pull-to-refresh, load more and the loading view's retry, each of which resets or advances page
 * and then calls loadHistory; initData makes the first call. loadHistory picks an API by type,
 * turns each month into a title row followed by its record rows, and replaces the list on page 1
 * or appends to it otherwise. loadedMonths is shared across pages, so a month split over two pages
 * gets only one title.
 */
package com.calnelia.dcw.view.me.captial;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.calnelia.dcw.R;
import com.calnelia.dcw.api4.AccountLoader;
import com.calnelia.dcw.base.BaseNoLazyFragment;
import com.calnelia.dcw.bean.captial.WithdrawHistory;
import com.calnelia.dcw.widget.loading.Loading;
import com.calnelia.dcw.widget.loading.LoadingListener;
import com.calnelia.framework.http.LoadingSubscriber;
import com.calnelia.framework.http.RxHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 提现历史Fragment
 */
@Route(path = "/me/captial/WithdrawHistoryFragment")
public class WithdrawHistoryFragment extends BaseNoLazyFragment {
    /**
     * Set by ARouter.inject in initView, not by this initializer, when the arguments hold
     * "source_from".
     */
    @Autowired(name = "source_from")
    String sourceFrom = "";


    @BindView(R.id.toolbar_container)
    Toolbar mToolbar;
    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;

    @BindView(R.id.smart_refresh)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    private WithdrawHistoryAdapter adapter;
    private Loading loadingView;
    private AccountLoader api;
    /**
     * Comes from the "type" argument; "recharge" selects recharge records and titles, and any
     * other value selects the withdraw ones.
     */
    private String type = "";
    /**
     * Stays null unless sourceFrom is "from_shop_sell", and is passed as it stands to
     * getWithdrawHistoryByStatus.
     */
    private String shopType;
    /**
     * One-based page number: refresh and retry reset it to 1, load more increments it, and a
     * failed load rolls it back.
     */
    private int page = 1;
    private int pageSize = 10;
    /**
     * Year-month keys for which a title row is already in the list; cleared on page 1 so a rebuilt
     * list gets its titles again.
     */
    private List<String> loadedMonths = new ArrayList<>();
    @Override
    protected void initView() {
        super.initView();
        // Injection has to happen before sourceFrom is read just below.
        ARouter.getInstance().inject(this);

        // type must be set before the adapter is built, because the adapter keeps its own copy for
        // its labels.
        type = getArguments().getString("type");
        if("from_shop_sell".equals(sourceFrom)){
            shopType="cloudBuy";
        }
        api = new AccountLoader();
        LinearLayoutManager manager = new LinearLayoutManager(getActivity(),LinearLayoutManager.VERTICAL,false);
        mRecyclerView.setLayoutManager(manager);
        adapter = new WithdrawHistoryAdapter(type);
        adapter.bindToRecyclerView(mRecyclerView);

        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                loadHistory();
            }

        });
        // The adapter, not the refresh layout, drives paging; page is advanced before loadHistory
        // reads it.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                page++;
                loadHistory();
            }
        }, mRecyclerView);
        // Load more on the refresh layout is turned off, so only the adapter requests further
        // pages.
        mRefreshLayout.setEnableLoadMore(false);

        loadingView = new Loading(getActivity());
        loadingView.setOnLoadingListener(new LoadingListener() {
            @Override
            public void onError() {

            }

            @Override
            public void onLoadSuccess() {

            }

            @Override
            public void onRefresh() {
                // Skips the retry while a pull-to-refresh is running, so the two do not fire
                // overlapping first-page requests.
                if (mRefreshLayout.getState() != RefreshState.Refreshing) {
                    page = 1;
                    loadHistory();
                    loadingView.showLoading();

                }
            }
        });
        loadingView.showLoading();
        // The loading view serves as the adapter's empty view, so it appears only while the list
        // has no rows.
        adapter.setEmptyView(loadingView);
    }

    @Override
    protected void initData() {
        super.initData();
        // First load; page still holds 1 from its initializer.
        loadHistory();
    }

    /**
     * Fetches the current page and merges it into the list. "recharge" uses getRechargeRecords,
     * and any other type uses getWithdrawHistoryByStatus with shopType. Both branches turn the
     * response into items the same way.
     */
    public void loadHistory() {
        // A first page rebuilds the list, so month titles from earlier pages must be forgotten.
        if(page==1)
        loadedMonths.clear();
        if (type.equals("recharge")) {
            RxHelper.toSubscribe(api.getRechargeRecords(page, pageSize), new LoadingSubscriber(getActivity()) {
                @Override
                protected void _onNext(Object withdrawHistories) {
                    adapter.loadMoreComplete();
                    mRefreshLayout.finishRefresh();
                    loadingView.showSuccess();
                    // An empty response clears the list only on page 1; on later pages the
                    // existing rows stay and load more is closed.
                    if (((List<WithdrawHistory>) withdrawHistories).size() <= 0) {
                        if (page == 1)
                            adapter.setNewData(null);
                        adapter.loadMoreComplete();
                        adapter.loadMoreEnd();
                        loadingView.showNoData(R.drawable.error_nothing, type.equals("recharge") ? "暂无转入记录" : "暂无转出记录");
                        return;
                    }
                    List<WithdrawHistoryItem> items = new ArrayList<>();
                    int size = 0;
                    if (((List<WithdrawHistory>) withdrawHistories) != null && ((List<WithdrawHistory>) withdrawHistories).size() > 0) {
                        for (WithdrawHistory withdrawHistory : (List<WithdrawHistory>) withdrawHistories) {
                            // Adds a title only for a month not seen on this or an earlier page;
                            // if page 1 ends partway through a month and page 2 begins with the
                            // same month, page 2 adds no second title.
                            if(!loadedMonths.contains(withdrawHistory.year+"-"+withdrawHistory.month)){
                                loadedMonths.add(withdrawHistory.year+"-"+withdrawHistory.month);
                                WithdrawHistoryItem titleItem = new WithdrawHistoryItem(WithdrawHistoryItem.TYPE_TITLE);
                                titleItem.data = withdrawHistory;
                                items.add(titleItem);
                            }
                            // A month whose log list is null or empty yields only its title row.
                            if (withdrawHistory != null && withdrawHistory.accountUserLogList != null && withdrawHistory.accountUserLogList.size() > 0) {
                                // size counts record rows only, not titles.
                                size += withdrawHistory.accountUserLogList.size();
                                for (WithdrawHistory.AccountUserLogListBean accountUserLogListBean : withdrawHistory.accountUserLogList) {
                                    WithdrawHistoryItem item = new WithdrawHistoryItem(WithdrawHistoryItem.TYPE_ITEM);
                                    item.data = accountUserLogListBean;
                                    items.add(item);
                                }
                            }

                        }

                    }
                    // setNewData replaces the whole list, while addData appends after the rows
                    // from earlier pages.
                    if (page == 1)
                        adapter.setNewData(items);
                    else
                        adapter.addData(items);

                    Log.e("withdraw1", size + "");

                    // Fewer records than pageSize means there are no more pages; with pageSize 10,
                    // months of 4 and 3 records give size 7, so load more ends.
                    if (size < (pageSize))
                        adapter.loadMoreEnd();
                }

                @Override
                protected void _onError(String message) {
                    super._onError(message);
                    // Undoes the increment from load more so the next attempt asks for the same
                    // page; page 1 is never lowered.
                    if (page > 1)
                        page--;
                    mRefreshLayout.finishRefresh();
                    adapter.loadMoreFail();
                    loadingView.showDefaultFail();
                }

                @Override
                protected void _onError(String message, String code, boolean showToast) {
                    mRefreshLayout.finishRefresh();
                    // The message "detail is null" is handled like an empty page instead of an error.
                    if (TextUtils.equals("detail is null", message)) {
                        adapter.loadMoreComplete();
                        adapter.loadMoreEnd();
                        loadingView.showNoData(R.drawable.error_nothing, type.equals("recharge") ? "暂无转入记录" : "暂无转出记录");

                        return;
                    }
                    // Any other error goes to the base handler with showToast set to false.
                    super._onError(message, code, false);
                }
            }, false);
        } else {
            // Follows the same flow as the recharge branch, except that the loading view is not
            // switched to success here and other errors pass showToast as true.
            RxHelper.toSubscribe(api.getWithdrawHistoryByStatus(shopType, page, pageSize), new LoadingSubscriber(getActivity()) {
                @Override
                protected void _onNext(Object withdrawHistories) {
                    adapter.loadMoreComplete();
                    mRefreshLayout.finishRefresh();

                    if (((List<WithdrawHistory>) withdrawHistories).size() <= 0) {
                        if (page == 1)
                            adapter.setNewData(null);
                        adapter.loadMoreComplete();
                        adapter.loadMoreEnd();
                        loadingView.showNoData(R.drawable.error_nothing, type.equals("recharge") ? "暂无转入记录" : "暂无转出记录");
                        return;
                    }
                    List<WithdrawHistoryItem> items = new ArrayList<>();
                    int size = 0;
                    if (((List<WithdrawHistory>) withdrawHistories) != null && ((List<WithdrawHistory>) withdrawHistories).size() > 0) {
                        for (WithdrawHistory withdrawHistory : (List<WithdrawHistory>) withdrawHistories) {
                            if(!loadedMonths.contains(withdrawHistory.year+"-"+withdrawHistory.month)){
                                loadedMonths.add(withdrawHistory.year+"-"+withdrawHistory.month);
                                WithdrawHistoryItem titleItem = new WithdrawHistoryItem(WithdrawHistoryItem.TYPE_TITLE);
                                titleItem.data = withdrawHistory;
                                items.add(titleItem);
                            }
                            if (withdrawHistory != null && withdrawHistory.accountUserLogList != null && withdrawHistory.accountUserLogList.size() > 0) {
                                size += withdrawHistory.accountUserLogList.size();
                                for (WithdrawHistory.AccountUserLogListBean accountUserLogListBean : withdrawHistory.accountUserLogList) {
                                    WithdrawHistoryItem item = new WithdrawHistoryItem(WithdrawHistoryItem.TYPE_ITEM);
                                    item.data = accountUserLogListBean;
                                    items.add(item);
                                }
                            }

                        }

                    }
                    if (page == 1)
                        adapter.setNewData(items);
                    else
                        adapter.addData(items);

                    Log.e("withdraw1", size + "");

                    if (size < (pageSize))
                        adapter.loadMoreEnd();
                }

                @Override
                protected void _onError(String message) {
                    super._onError(message);
                    if (page > 1)
                        page--;
                    mRefreshLayout.finishRefresh();
                    adapter.loadMoreFail();
                    loadingView.showDefaultFail();
                }

                @Override
                protected void _onError(String message, String code, boolean showToast) {
                    mRefreshLayout.finishRefresh();
                    // A "detail is null" message counts as an empty result here as well.
                    if (TextUtils.equals("detail is null", message)) {
                        adapter.loadMoreComplete();
                        adapter.loadMoreEnd();
                        loadingView.showNoData(R.drawable.error_nothing, type.equals("recharge") ? "暂无转入记录" : "暂无转出记录");
                        return;
                    }
                    super._onError(message, code, true);
                }
            }, false);
        }
    }


    @Override
    protected void initToolBar() {
        super.initToolBar();
        // The title follows type the same way the data source does: "recharge" gets the recharge
        // title and anything else the withdraw title.
        if (type.equals("recharge")) {
            mToolbarTitle.setText(R.string.recharge_history);
        }else
            mToolbarTitle.setText(R.string.withdraw_history);

        mToolbar.setNavigationIcon(R.drawable.ic_back_white);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back navigation is handed to the hosting activity.
                getActivity().onBackPressed();
            }
        });
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Registers mToolbar as the title bar of the immersion bar prepared by the base call
        // above, then applies it.
        mImmersionBar.titleBar(mToolbar).init();
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fm_withdraw_history;
    }

    /**
     * Row wrapper for the adapter: itemType picks the layout, and data holds a WithdrawHistory for
     * TYPE_TITLE or an AccountUserLogListBean for TYPE_ITEM, which bindItem casts back.
     */
    public class WithdrawHistoryItem implements MultiItemEntity {

        public static final int TYPE_TITLE = 0;
        public static final int TYPE_ITEM = 1;
        public int itemType;

        public Object data;


        public WithdrawHistoryItem(int type) {

            this.itemType = type;
        }

        @Override
        public int getItemType() {
            return itemType;
        }
    }

}
