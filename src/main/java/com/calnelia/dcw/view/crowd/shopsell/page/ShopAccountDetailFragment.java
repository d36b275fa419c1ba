/*
 * Shows a shop account's ledger entries for one month as a paged list, with pull-to-refresh and
 * load-more handled by a SmartRefreshLayout. The shared page counter drives every request:
 * loadBills asks for the current page, and handleBills either replaces the list (page 1) or
 * appends to it. A short page ends paging with a footer. When a page comes back empty or fails,
 * page 1 swaps the RecyclerView to an empty or error adapter, and later pages roll the counter
 * back. Choosing a month in the picker resets the counter and reloads.
 */
package com.calnelia.dcw.view.crowd.shopsell.page;

import android.app.Dialog;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.calnelia.dcw.R;
import com.calnelia.dcw.api4.AccountLoader;
import com.calnelia.dcw.base.BaseNoLazyFragment;
import com.calnelia.dcw.bean.captial.Bill;
import com.calnelia.dcw.view.crowd.CrowdErrorAdapter;
import com.calnelia.dcw.view.crowd.EmptyDataAdapter;
import com.calnelia.dcw.view.crowd.shopsell.adapter.ShopAccountDetailAdapter;
import com.calnelia.framework.http.LoadingSubscriber;
import com.calnelia.framework.http.RxHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

@Route(path = "/shopsell/ShopAccountDetailFragment")
public class ShopAccountDetailFragment extends BaseNoLazyFragment implements EmptyDataAdapter.RefreshListener, OnLoadMoreListener, OnRefreshListener {

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    @BindView(R.id.smart_refresh)
    SmartRefreshLayout mSmartRefreshLayout;

    /**
     * Shown instead of the list when page 1 is empty or fails. Its refresh click calls
     * onRefreshClick.
     */
    private EmptyDataAdapter emptyAdapter;
    private CrowdErrorAdapter errorAdapter;
    private AccountLoader billService;
    /**
     * Stays null until a month is chosen and is passed to the request unchanged, so the first load
     * carries no month.
     */
    private String selectedMonth;
    private String accountType = "all";

    /**
     * One-based page sent with each request. onLoadMore raises it before the request, and empty or
     * failed loads lower it again, so the next load-more asks for the same page.
     */
    private int page = 1;
    /**
     * Also the threshold for more data: a page with at least this many entries (10) enables
     * load-more, and a shorter one shows the no-more footer.
     */
    private int pageSize = 10;
    /**
     * Inflated once and reused as the list footer, so it can be removed by reference when page 1
     * reloads.
     */
    TextView noMoreView;

    ShopAccountDetailAdapter adapter;

    @Override
    protected int setLayoutId() {
        return R.layout.fm_shop_account_detail;
    }

    @Override
    protected void initView() {
        super.initView();
        setupLists();
    }

    @Override
    protected void initData() {
        super.initData();
        loadBills(true);
    }

    private void setupLists() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);


        adapter = new ShopAccountDetailAdapter(mActivity);

        errorAdapter = new CrowdErrorAdapter(getActivity(), new SingleLayoutHelper());
        emptyAdapter = new EmptyDataAdapter(getActivity(), new SingleLayoutHelper());
        emptyAdapter.setRefreshListener(this);

        mSmartRefreshLayout.setOnLoadMoreListener((OnLoadMoreListener) this);
        mSmartRefreshLayout.setOnRefreshListener((OnRefreshListener) this);
        // Load-more stays off until the first page comes back full.
        mSmartRefreshLayout.setEnableLoadMore(false);
        mSmartRefreshLayout.setEnableRefresh(true);

        noMoreView = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.view_no_more_data, null, false);
    }

    /**
     * 初始化沉浸栏
     **/
    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar
                .titleBar(mToolbar)
                .statusBarDarkFont(true, 0.2f)
                .init();
    }

    @Override
    protected void initToolBar() {
        super.initToolBar();
        mToolbar.setBackgroundColor(getResources().getColor(R.color.white));
        mToolbar.setNavigationIcon(R.drawable.ic_back_black);
        mToolbar.setNavigationOnClickListener(this::onBackClicked);
        mToolbarTitle.setText("账户明细");
        mToolbarTitle.setTextColor(getResources().getColor(R.color.black));
        mToolbarImage2.setImageResource(R.mipmap.ic_mine_project_calendar);
        mToolbarImage2.setVisibility(View.VISIBLE);
        mToolbarImage2.setOnClickListener(this::onCalendarClicked);

    }

    private void onBackClicked(View v) {
        onBackPressed();
    }

    private void onCalendarClicked(View v) {
        showMonthPicker();
    }


    private void loadBills(boolean isFirstPage) {
        if (null == billService) {
            billService = new AccountLoader();
        }
        //加载数据开始
        if (page == 1) {
            // Removes any footer left from a previous pass so a refreshed list does not open with
            // the no-more marker.
            adapter.removeFooterView(noMoreView);
        }
        // Only the first Bill's accountUserLogList is read from the result; any further list
        // elements are ignored.
        RxHelper.toSubscribe(billService.getBills("cloudBuy", accountType, page, pageSize, selectedMonth, ""),
                new LoadingSubscriber(getContext()) {


                    @Override
                    protected void _onNext(Object t) {
                        handleBills(t);

                    }

                    @Override
                    protected void _onErrorNew(String msg) {
                        // Every failure path first stops both the refresh and load-more
                        // indicators, then picks a view from the current page number.
                        finishLoading();
                        showEmptyState();

                    }

                    @Override
                    protected void onNetError(String message) {
                        super.onNetError(message);
                        finishLoading();
                        showNetError();
                    }

                    @Override
                    protected void _onError(String message, String messageCode) {
                        finishLoading();
                        showEmptyState();

                    }

                    @Override
                    protected void _onError(String message, String messageCode, boolean isShow) {
                        finishLoading();
                        showEmptyState();

                    }
                }, isFirstPage);

    }

    private void handleBills(Object data) {
        // Indicators stop before the result is checked, so they end even when the data is
        // unusable.
        finishLoading();
        if (null != data && data instanceof List) {
            List<Bill> bills = (List<Bill>) data;
            if (page == 1) {
                if (bills.size() > 0 && bills.get(0).accountUserLogList.size() > 0) {
                    adapter.setNewData(bills.get(0).accountUserLogList);
                    // The list adapter is attached again here because an earlier empty or error
                    // state may have replaced it.
                    mRecyclerView.setAdapter(adapter);

                    // Example: 10 entries with pageSize 10 turns load-more on, while 7 entries
                    // shows the footer and leaves load-more off.
                    if (bills.get(0).accountUserLogList.size() >= pageSize) {
                        setLoadMoreEnabled(true);

                    } else {
                        showNoMoreData();

                    }
                } else {
                    showEmptyState();
                }

            } else {
                if (bills.size() > 0 && bills.get(0).accountUserLogList.size() > 0) {
                    adapter.addData(bills.get(0).accountUserLogList);

                    // A short later page still gets appended before paging ends.
                    if (bills.get(0).accountUserLogList.size() < pageSize) {
                        showNoMoreData();
                    }

                } else {
                    // Nothing came back for this page, so the counter goes back to the last page
                    // that held data.
                    page--;
                    showNoMoreData();
                }
            }
        } else {
            if (page == 1) {
                showEmptyState();
            } else {
                page--;
                showNoMoreData();
            }
        }

    }


    TimePickerView pickerView;

    /**
     * Picks a year and month only, bounded from a fixed start to the current time, and opens at
     * the current time. Selecting one sets selectedMonth, resets page to 1 and reloads.
     */
    private void showMonthPicker() {
        Calendar selectedDate = Calendar.getInstance();//系统当前时间
        Calendar startDate = Calendar.getInstance();
        startDate.set(2014, 0, 11);
        Calendar.getInstance();

        pickerView = new TimePickerBuilder(getActivity(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                selectedMonth = formatMonth(date);
                page = 1;
                loadBills(true);
            }
        }).setType(new boolean[]{true, true, false, false, false, false})
                .setLabel("年", "月", "", "", "", "")
                .setDividerColor(0xFF444444)
                .isDialog(true)
                .setContentTextSize(20)
                .setSubmitColor(getResources().getColor(R.color.color_purple))
                .setCancelColor(getResources().getColor(R.color.color_text9b))
                .setDate(selectedDate)
                .setRangDate(startDate, selectedDate)
                .setOutSideCancelable(false)
                .build();

        Dialog mDialog = pickerView.getDialog();
        if (mDialog != null) {
            // Makes the picker container full width and anchors it to the bottom of the dialog.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);

            params.leftMargin = 0;
            params.rightMargin = 0;
            pickerView.getDialogContainerLayout().setLayoutParams(params);

            // Applied to the built dialog, after the builder's outside-cancel setting.
            mDialog.setCanceledOnTouchOutside(true);
            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
                dialogWindow.setDimAmount(0.1f);
            }
        }
        pickerView.show();
    }

    /**
     * Produces a four-digit year, a dash and a two-digit month, the form sent as the month filter.
     */
    private String formatMonth(Date date) {
        SimpleDateFormat simpleFormat = new SimpleDateFormat("yyyy-MM");
        return simpleFormat.format(date);
    }

    private void setRefreshEnabled(boolean enabled) {
        mSmartRefreshLayout.setEnableRefresh(enabled);
    }

    private void setLoadMoreEnabled(boolean enabled) {
        mSmartRefreshLayout.setEnableLoadMore(enabled);
    }

    private void finishLoading() {
        mSmartRefreshLayout.finishLoadMore();
        mSmartRefreshLayout.finishRefresh();
    }

    /**
     * Turns load-more off and shows the shared footer view.
     */
    private void showNoMoreData() {
        mSmartRefreshLayout.setEnableLoadMore(false);
        adapter.setFooterView(noMoreView);
    }

    /**
     * On page 1 the empty adapter replaces the list. On a later page the counter goes back one and
     * paging ends, so a failed load-more from page 3 leaves page at 2.
     */
    private void showEmptyState() {
        if (page == 1) {
            mRecyclerView.removeAllViews();
            mRecyclerView.setAdapter(emptyAdapter);
        }
        if (page > 1) {
            page--;
            showNoMoreData();
        }

    }

    /**
     * Unlike showEmptyState, a failed later page only disables load-more and adds no footer.
     */
    private void showNetError() {
        if (page == 1) {
            mRecyclerView.removeAllViews();
            mRecyclerView.setAdapter(errorAdapter);
        }
        if (page > 1) {
            page--;
            mSmartRefreshLayout.setEnableLoadMore(false);
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Raised before the request, so loadBills and handleBills see the page being fetched.
        page++;
        loadBills(false);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        page = 1;
        loadBills(true);
    }

    @Override
    public void onRefreshClick() {
        page = 1;
        loadBills(true);
    }
}
