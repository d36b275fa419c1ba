/*
 * Shows a paged history of food-coupon bills, with a total amount and a repay button. initList
 * wires the adapter, pull-to-refresh, a Loading widget used as the empty view, and load-more. Each
 * of these sets page and then calls loadData, which fetches that page and either replaces the list
 * (page 1) or appends to it. page is shared state: refresh resets it to 1, load-more increments
 * it, and a failed load-more decrements it again. Every successful response also updates
 * returnAmount, which the confirm button checks before routing to the repay screen.
 */
package com.calnelia.dcw.view.me.food;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.calnelia.dcw.R;
import com.calnelia.dcw.base.BaseNoLazyFragment;
import com.calnelia.dcw.bean.food.FoodListAllHistory;
import com.calnelia.dcw.api4.AccountLoader;
import com.calnelia.dcw.widget.loading.Loading;
import com.calnelia.dcw.widget.loading.LoadingListener;
import com.calnelia.framework.http.LoadingSubscriber;
import com.calnelia.framework.http.RxHelper;
import com.calnelia.framework.utils.SysUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

@Route(path = "/me/food/FoodBillHistoryListFragment")
public class FoodBillHistoryListFragment extends BaseNoLazyFragment {

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.smart_refresh)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.money)
    TextView mMoney;
    @BindView(R.id.confirm)
    Button mConfirm;


    private FoodBillListAdapter adapter;

    private AccountLoader billApi;

    /**
     * 1-based number of the page to request; the loadData callbacks read it again to decide
     * between replacing and appending.
     */
    private int page = 1;

    /**
     * A response with fewer records than this marks the end of the list.
     */
    private int pageSize = 5;
    private Loading loading;
    /**
     * Stays -1 until the first successful load, so tapping confirm before then shows the
     * no-repayment toast.
     */
    private double returnAmount = -1;


    @Override
    protected void initView() {
        super.initView();
        billApi = new AccountLoader();

        initList();

    }

    @Override
    protected void initData() {
        super.initData();
        loadData();
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(mToolbar).statusBarDarkFont(true, 0.2f).init();
    }


    @Override
    protected void initToolBar() {
        super.initToolBar();
        mToolbarTitle.setText("历史账单");
        mToolbar.setNavigationIcon(R.drawable.ic_back_black);
        mToolbar.setBackgroundColor(getResources().getColor(R.color.base_background_white));
        mToolbarTitle.setTextColor(getResources().getColor(R.color.text_black));
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    public void initList() {
        adapter = new FoodBillListAdapter(getActivity());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(adapter);


        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 1;
                // Ends any load-more the refresh layout is still showing before page 1 is
                // reloaded.
                mRefreshLayout.finishLoadMore(true);
                loadData();
            }
        });

        loading = new Loading(getActivity());
        loading.setOnLoadingListener(new LoadingListener() {
            @Override
            public void onLoadSuccess() {

            }

            @Override
            public void onError() {

            }

            @Override
            public void onRefresh() {
                // Skips the reload while the refresh layout is refreshing, so two page-1 requests
                // are not started at once.
                if (mRefreshLayout.getState() != RefreshState.Refreshing) {
                    page = 1;
                    loadData();
                    loading.showLoading();
                }

            }
        });

        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // page moves ahead before the request and _onError steps it back, so after a
                // failure on page 3 the next load-more asks for page 3 again.
                page++;
                loadData();
            }
        }, mRecyclerView);


        // The Loading widget is the adapter's empty view, so its loading, no-data and failure
        // states appear while the list has no rows.
        loading.showLoading();
        adapter.setEmptyView(loading);
    }

    @OnClick(R.id.confirm)
    public void click() {
        // returnAmount is totalReturnBill from the last response: 0 or the initial -1 shows the
        // toast, while 12.5 opens the repay screen.
        if (returnAmount > 0) {

            ARouter.getInstance().build("/core/SingleFragmentActivity")
                    .withString("FRAGMENT_NAME", "/me/food/FoodRepayFragment")
                    .withBoolean("IS_DESTORY", true)
                    .navigation();

        } else {
            toast("您无须还款！");
        }

    }

    public void loadData() {
        RxHelper.toSubscribe(
                billApi.getFoodListAllHistory(page, pageSize), new LoadingSubscriber(getActivity()) {
                    @Override
                    protected void _onNext(Object obj) {
                        FoodListAllHistory record = (FoodListAllHistory) obj;

                        // Page 1 replaces the list, on the first load or on refresh; later pages
                        // append. An empty first page switches the empty view to its no-data
                        // state.
                        if (page == 1) {
                            if (record.pageBean.recordList.size() == 0) {
                                loading.showNoData(R.drawable.error_nothing, "暂无粮票账单记录");
                            }
                            adapter.setNewData(record.pageBean.recordList);
                        } else {
                            adapter.addData(record.pageBean.recordList);
                        }

                        adapter.loadMoreComplete();
                        mRefreshLayout.finishRefresh();

                        // With pageSize 5, a page of 3 records calls loadMoreEnd and stops paging;
                        // a full page of 5 keeps load-more on, and if the next page comes back
                        // empty it ends paging then.
                        if (record.pageBean.recordList.size() < pageSize) {
                            adapter.loadMoreEnd();
                        }
                        returnAmount = record.totalReturnBill;
                        mMoney.setText(String.format(getResources().getString(R.string.return_may_money), SysUtils.getTwoPoint(returnAmount)));

                    }

                    @Override
                    protected void _onError(String message) {
                        super._onError(message);
                        // On page 1 the empty view shows a failure; on later pages the load-more
                        // increment is undone and the footer shows a failure.
                        if (page == 1) {
                           loading.showDefaultFail();
                        } else {
                            page--;
                            adapter.loadMoreFail();
                        }
                        mRefreshLayout.finishRefresh();
                    }

                    @Override
                    protected void _onError(String message, String code, boolean isShow) {
                        super._onError(message, code, isShow);
                        // Same handling as the one-argument overload, for errors that also carry a
                        // code.
                        if (page == 1) {
                            loading.showDefaultFail();
                        } else {
                            page--;
                            adapter.loadMoreFail();
                        }
                        mRefreshLayout.finishRefresh();
                    }

                }, false);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fm_bill_history_list;
    }

}
