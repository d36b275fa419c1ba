/*
 * Shows the group-buy cashback screen: a summary of waiting, returned and failed amounts at the
 * top and a paged list of return records below. initView builds the list adapter with load-more
 * and installs a Loading widget as its empty view. initData then requests the summary and the
 * first page of records, and both of those callbacks use adapter and loading, so initView has to
 * run first. The field pageIndex is shared by the first load, the load-more listener, the error
 * handler and the retry listener, and every request reads it when it is made.
 */
package com.calnelia.dcw.fresh.renovation;

import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.calnelia.dcw.R;
import com.calnelia.dcw.api.address.StoreLoader;
import com.calnelia.dcw.base.BaseNoLazyFragment;
import com.calnelia.dcw.bean.fresh.goods.FreshReturnRecordsBean;
import com.calnelia.dcw.bean.fresh.goods.FreshReturnRecordsContentList;
import com.calnelia.dcw.widget.loading.Loading;
import com.calnelia.dcw.widget.loading.LoadingListener;
import com.calnelia.framework.http.LoadingSubscriber;
import com.calnelia.framework.http.RxHelper;
import com.calnelia.framework.utils.SysUtils;

/**
 * 鲜店铺--返现记录
 */
@Route(path = "/fresh/renovation/FreshReturnRecordsFragment")
public class FreshReturnRecordsFragment extends BaseNoLazyFragment {

    @BindView(R.id.money_back)
    ImageView mMoneyBack;
    @BindView(R.id.title_bar)
    FrameLayout mTitleBar;
    @BindView(R.id.rl_container)
    RelativeLayout mRlContainer;
    @BindView(R.id.tv_wait_return)
    TextView mTvWaitReturn;
    @BindView(R.id.tab_one_title)
    TextView mTabOneTitle;
    @BindView(R.id.tv_has_return)
    TextView mTvHasReturn;
    @BindView(R.id.tab_three_title)
    TextView mTabThreeTitle;
    @BindView(R.id.tab_three_container)
    LinearLayout mTabThreeContainer;
    @BindView(R.id.line)
    View mLine;
    @BindView(R.id.tv_group_fail)
    TextView mTvGroupFail;
    @BindView(R.id.tab_four_container)
    LinearLayout mTabFourContainer;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.iv_pic_start)
    ImageView mIvPicStart;
    @BindView(R.id.view_split)
    View mViewSplit;
    /**
     * Created in initData if it is still null, and then reused for every request.
     */
    StoreLoader api;

    FreshReturnRecordsAdapter adapter;
    /**
     * One-based page number. It is raised before a load-more request and lowered again if that
     * request fails.
     */
    int pageIndex = 1;
    /**
     * Used both as the requested page size and as the threshold that ends paging in showRecords.
     */
    int pageSize = 10;
    /**
     * Also serves as the adapter's empty view, so its states stand in for the list while the list
     * has no items.
     */
    Loading loading;

    @Override
    protected int setLayoutId() {
        return R.layout.fm_fresh_return_records;
    }

    @Override
    protected boolean isToolBarEnabled() {
        return false;
    }

    @Override
    protected void initData() {
        super.initData();
        // The null check keeps an existing loader when initData runs again.
        if (api==null){
            api = new StoreLoader();
        }
        //顶部因团购退款 的金额
        RxHelper.toSubscribe(api.getDiscountGroup(),new LoadingSubscriber(mActivity){
            // Only a FreshReturnRecordsBean updates the header. Any other result leaves the three
            // amounts unchanged.
            @Override
            protected void _onNext(Object o) {
                if (o!=null&&o instanceof FreshReturnRecordsBean){
                    FreshReturnRecordsBean bean = (FreshReturnRecordsBean) o;
                    if (bean!=null){
                        showSummary(bean);
                    }
                }
            }

            // Beyond the base handling nothing changes, so the summary keeps whatever text it had
            // before.
            @Override
            protected void _onError(String message, String code, boolean isShow) {
                super._onError(message, code, isShow);
            }
        },false);

        /**
         * 加载团购退款记录
         */
        pageIndex = 1;
        // The record list is requested right away and does not wait for the summary request to
        // finish.
        loadRecords();
    }
    private void loadRecords() {
        // The header image and divider are shown again on every first-page load, because an empty
        // first page hides them in showRecords.
        if (pageIndex == 1) {
            mIvPicStart.setVisibility(View.VISIBLE);
            mViewSplit.setVisibility(View.VISIBLE);
        }
        RxHelper.toSubscribe(api.getGroupCounterRecords(pageIndex, pageSize, ""), new LoadingSubscriber(mActivity) {
            @Override
            protected void _onNext(Object o) {
                // Load-more is completed before the result type is checked, so the load-more
                // indicator stops even when the result is not a record list.
                adapter.loadMoreComplete();
                if (o != null && o instanceof FreshReturnRecordsContentList) {
                    FreshReturnRecordsContentList bean = (FreshReturnRecordsContentList) o;
                    if (bean != null) {
                        showRecords(bean);
                    }
                }
            }

            @Override
            protected void _onError(String message, String code, boolean isShow) {
                super._onError(message, code, isShow);
                // A failure on the first page switches the loading view to its failure state; a
                // later page marks load-more failed and keeps the same page index for the retry.
                if (pageIndex > 1) {
                    pageIndex--;
                    adapter.loadMoreFail();
                } else {
                    loading.showDefaultFail();
                }
            }
        }, false);
    }
    /**
     * The first page replaces the adapter data or switches to the no-data state. Later pages are
     * appended.
     */
    private void showRecords(FreshReturnRecordsContentList bean) {
        if (pageIndex == 1) {
            if (bean.recordList != null && bean.recordList.size() != 0) {
                loading.showSuccess();
                adapter.setNewData(bean.recordList);
            } else {
                // An empty first page greys both the loading root and the container and hides the
                // header image and divider, so the screen reads as a single empty panel.
                loading.showNoData(R.drawable.ic_no_order, "暂无记录");
                loading.rootLayout.setBackgroundColor(Color.parseColor("#E2E2E2"));
                mRlContainer.setBackgroundColor(Color.parseColor("#E2E2E2"));
                mIvPicStart.setVisibility(View.GONE);
                mViewSplit.setVisibility(View.GONE);
            }
        } else {
            // Later pages switch the loading view to success even when they are empty. The
            // end-of-list check below then stops further requests.
            loading.showSuccess();
            if (bean.recordList != null) {
                adapter.addData(bean.recordList);
            }
        }
        // Paging ends on any page smaller than pageSize, including an empty or null one. With
        // pageSize 10, a page of 7 ends it and a page of 10 allows another request.
        if (bean != null) {
            if (bean.recordList == null || bean.recordList.size() < pageSize) {
                adapter.loadMoreEnd();
            }
        }
    }
    /**
     * Each amount string is parsed with Double.valueOf. A null or empty string stays at 0.00, and
     * a non-numeric string throws NumberFormatException.
     */
    private void showSummary(FreshReturnRecordsBean bean) {
        double spellHasReturn = 0.00;
        if (!TextUtils.isEmpty(bean.already)){
            spellHasReturn = Double.valueOf(bean.already);
        }
        double spellFailCount = 0.00;
        if (!TextUtils.isEmpty(bean.lose)){
            spellFailCount = Double.valueOf(bean.lose);
        }
        double spellWaitReturn = 0.00;
        if (!TextUtils.isEmpty(bean.wait)){
            spellWaitReturn = Double.valueOf(bean.wait);
        }
        // Each amount is formatted by SysUtils.calculateProfit and shown with a ¥ prefix.
        mTvWaitReturn.setText("¥" + SysUtils.calculateProfit(spellWaitReturn));
        mTvHasReturn.setText("¥" + SysUtils.calculateProfit(spellHasReturn));
        mTvGroupFail.setText("¥" + SysUtils.calculateProfit(spellFailCount));
    }

    @Override
    protected void initView() {
        super.initView();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
        adapter = new FreshReturnRecordsAdapter(mActivity);
        // Scrolling to the end raises pageIndex and loads that page. For example, after page 1 the
        // next request asks for page 2 with size 10.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                pageIndex++;
                loadRecords();
            }
        }, mRecyclerView);
        mRecyclerView.setAdapter(adapter);
        //数据加载框
        if (loading == null) {
            loading = new Loading(mActivity);
        }
        loading.showLoading();
        // The adapter shows this widget whenever it has no items, so the loading, failure and
        // no-data states appear in place of the list.
        adapter.setEmptyView(loading);
        loading.setOnLoadingListener(new LoadingListener() {
            @Override
            public void onError() {

            }

            @Override
            public void onLoadSuccess() {

            }

            // Retrying from the loading view restarts at page 1, which replaces the list instead
            // of appending to it.
            @Override
            public void onRefresh() {
                pageIndex = 1;
                loadRecords();
                loading.showLoading();
            }
        });
    }
    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Pads the title bar for the status bar.
        mImmersionBar.titleBar(mTitleBar)
                .init();
    }
    @OnClick(R.id.money_back)
    public void onViewClicked(View view) {
        // The id check keeps the handler limited to the back button, even though only that view is
        // bound to it.
        if (view.getId() == R.id.money_back) {
            onBackPressed();
        }
    }
}
