/*
 * Shows the user's bill records as a paged list grouped under month headers, with a toolbar popup
 * that filters by bill type and a year-month picker that filters by billing month. Every reload
 * path (pull-to-refresh, the loading view's retry, filter confirm and month pick) sets page back
 * to 1 and clears loadedMonths before calling loadBills, while load-more only increments page.
 * loadBills sends busType, page, pageSize, billDate and userId to AccountLoader.getBills, and its
 * subscriber turns the returned Bill list into header and detail rows through setData.
 * loadedMonths persists across pages, so a month whose records span two pages gets only one header
 * row. The bill types offered in the filter are fetched only from initData and kept in billTypes,
 * which the filter adapter displays.
 */
package com.calnelia.dcw.view.me.captial;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.calnelia.dcw.R;
import com.calnelia.dcw.api4.AccountLoader;
import com.calnelia.dcw.base.BaseActivity;
import com.calnelia.dcw.bean.captial.Bill;
import com.calnelia.dcw.bean.captial.BillEntity;
import com.calnelia.dcw.bean.captial.BillType;
import com.calnelia.dcw.view.me.sign.params.AddressConstants;
import com.calnelia.dcw.widget.loading.Loading;
import com.calnelia.dcw.widget.loading.LoadingListener;
import com.calnelia.framework.http.LoadingSubscriber;
import com.calnelia.framework.http.RxHelper;
import com.calnelia.framework.utils.SysUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 账单记录
 */
@Route(path = "/me/account/BillActivity")
public class BillDetailsActivity extends BaseActivity implements BillDetailAdapter.BillItemClickListener {

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.smart_refresh)
    SmartRefreshLayout mRefreshLayout;

    /**
     * Holds the picked month as formatDate produces it (four-digit year, dash, two-digit month).
     * It is null until the picker is used, is cleared to "" when a filter is confirmed, and is
     * passed unchanged to getBills.
     */
    String billDate; //账单时间

    private AccountLoader repository;
    private Loading loading;
    BillDetailAdapter adapter; //账单明细适配器
    BillSortAdapter sortAdapter; // 账单筛选适配器

    /**
     * One-based page number. It is incremented before a load-more request and decremented again
     * when that request fails, so the next scroll retries the same page.
     */
    private int page = 1;
    private int pageSize = 10;
    /**
     * Starts as "all" and is replaced by the chosen BillType's busType on filter confirm. The
     * adapter receives only the value this field holds when initView runs.
     */
    private String busType = "all"; //账单类型
    /**
     * Holds the "year-month" keys that already have a header row in the list. It must be cleared
     * whenever loading restarts at page 1, or the new first page would lose its headers.
     */
    private List<String> loadedMonths = new ArrayList<>();
    private List<Bill> bills = new ArrayList<>();
    private List<String> tempList = new ArrayList<>();
    TimePickerView timePicker;

    View popupView;// 筛选弹窗
    PopupWindow popupWindow;
    /**
     * A value of -1 means no type is chosen, and confirm maps it to "all". Any other value is an
     * index into billTypes and into the filter adapter's positions.
     */
    int selectedSortIndex = -1;
    String[] sortOptions = {"project", "shop", "cloudBuyProject"};
    boolean flag = false;
    /**
     * Passed to getBills as the user id, in the string form of AddressConstants.DEFAULT_RATIO.
     */
    String userId = AddressConstants.DEFAULT_RATIO + "";
    /**
     * Filled by loadBillTypes and handed to the filter adapter the first time the popup opens. It
     * is updated in place with clear/addAll rather than reassigned.
     */
    List<BillType> billTypes = new ArrayList<>();

    @Override
    protected int setLayoutId() {
        return R.layout.ac_bill_detail;
    }

    @Override
    protected void initView() {
        super.initView();
        repository = new AccountLoader();
        // Pull-to-refresh restarts from page 1 and clears the month headers, keeping the current
        // busType and billDate.
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {

                page = 1;
                loadedMonths.clear();
                loadBills();
            }
        });
        // The refresh layout's own load-more is turned off because paging is driven by the
        // adapter's load-more listener below.
        mRefreshLayout.setEnableLoadMore(false);

        LinearLayoutManager manager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(manager);
        adapter = new BillDetailAdapter(busType);
        adapter.setItemClickListener(this);
        mRecyclerView.setAdapter(adapter);

        // Fires when the list is scrolled to its end. It advances page before loading so the
        // request asks for the next page.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                page++;
                loadBills();
            }
        }, mRecyclerView);

        loading = new Loading(getActivity());
        // This retry runs only when a pull-to-refresh is not already in progress, so two page-1
        // requests are not started together.
        loading.setOnLoadingListener(new LoadingListener() {
            @Override
            public void onRefresh() {
                if (mRefreshLayout.getState() != RefreshState.Refreshing) {
                    loadedMonths.clear();
                    page = 1;
                    loadBills();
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
        loading.showLoading();
        // The Loading view is the adapter's empty view, so its loading, no-data and failure states
        // appear only while the list has no rows.
        adapter.setEmptyView(loading);
    }

    /**
     * 加载账单明细
     */
    private void loadBills() {
        // Captures the page this request is for, so the error handlers can tell whether page has
        // changed since the request was sent before they roll it back.
        final int requestPage = page;
        RxHelper.toSubscribe(repository.getBills("", busType, page, pageSize, billDate, userId),
                new LoadingSubscriber(getActivity()) {
                    @Override
                    protected void _onNext(Object obj) {
                        loading.showSuccess();
                        bills.clear();
                        bills = (List<Bill>) obj;
                        // A null response is treated as an empty page and also ends load-more.
                        if (bills == null) {
                            adapter.loadMoreEnd();
                            bills = new ArrayList<>();
                        }
                        // Page 1 replaces all adapter rows and later pages append. The no-data
                        // view is set only when the first Bill has no records.
                        if (page == 1) {
                            if (bills.isEmpty() || bills.get(0).accountUserLogList.size() == 0) {
                                loading.showNoData(R.drawable.error_nothing, "暂无账单记录");
                            }
                            adapter.setNewData(setData(bills));
                        } else {
                            adapter.addData(setData(bills));
                        }

                        adapter.loadMoreComplete();
                        mRefreshLayout.finishRefresh();
                        // 本次返回的记录不足一页时结束加载更多
                        int num = 0;
                        // Counts detail records across every month in the response. For example,
                        // with pageSize 10 and two months holding 4 and 3 records, num is 7, which
                        // is below 10, so load-more ends.
                        for (int i = 0; i < bills.size(); i++) {
                            num += bills.get(i).accountUserLogList.size();
                        }
                        if (num < pageSize) {
                            adapter.loadMoreEnd();
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        super._onError(message);
                        // A failed first page shows the failure view. A failed later page rolls
                        // page back and marks load-more as failed, but only if no reload has
                        // changed page in the meantime.
                        if (requestPage == 1) {
                            loading.showDefaultFail();
                        } else if (page == requestPage) {
                            page--;
                            adapter.loadMoreFail();
                        }
                        mRefreshLayout.finishRefresh();
                    }

                    @Override
                    protected void _onError(String message, String code, boolean isShow) {

                        mRefreshLayout.finishRefresh();
                        // 如果页面返回的是101，则认为没有数据了
                        if ("101".equals(code)) {

                            // With code "101", a first page clears the rows so the no-data view
                            // shows in place of the rows from an earlier filter, and a later page
                            // just ends load-more.
                            if (page == 1) {
                                adapter.setNewData(null);
                                loading.showNoData(R.drawable.error_nothing, "暂无账单记录");
                            } else {
                                adapter.loadMoreEnd();
                            }
                        } else {
                            super._onError(message, code, isShow);
                            if (requestPage == 1) {
                                loading.showDefaultFail();
                            } else if (page == requestPage) {
                                page--;
                                adapter.loadMoreFail();
                            }
                        }

                    }
                }, false);
    }

    /**
     * 设置账单明细格式：每个新月份先加一条月份头，再加该月的明细
     *
     * @param billList 账单列表
     */
    public List<BillEntity> setData(List<Bill> billList) {
        // Builds rows in response order: a type-0 row wrapping the Bill when its year-month key is
        // new, then one type-1 row for each entry in accountUserLogList. If page 1 ends with year
        // Y month M and page 2 starts with the same month, page 2 adds no second header for it.
        List<BillEntity> list = new ArrayList<>();
        for (Bill log : billList) {
            // The key is year and month joined by "-", the same form that is stored in
            // loadedMonths just below.
            if (!loadedMonths.contains(log.year + "-" + log.month)) {
                loadedMonths.add(log.year + "-" + log.month);
                BillEntity entity = new BillEntity();
                entity.type = 0;
                entity.entity = log;
                list.add(entity);
            }
            for (Bill.AccountUserLogListBean accountUserLog : log.accountUserLogList) {

                BillEntity entity = new BillEntity();
                entity.type = 1;
                entity.entity = accountUserLog;
                list.add(entity);
            }
        }
        return list;
    }


    @Override
    protected void initData() {
        super.initData();
        // The first bill page and the bill types are requested one after the other without
        // waiting, and neither depends on the other.
        loadBills();
        loadBillTypes();
    }


    /**
     * 加载账单类型
     */
    private void loadBillTypes() {
        RxHelper.toSubscribe(repository.getBillTypes(),
                new LoadingSubscriber(getActivity()) {
                    @Override
                    protected void _onNext(Object obj) {
                        // A null or empty response leaves the existing billTypes untouched, so a
                        // failed refresh does not wipe options already shown.
                        if (obj != null) {
                            List<BillType> billTypeList = (List<BillType>) obj;
                            if (billTypeList != null && billTypeList.size() > 0) {
                                billTypes.clear();
                                billTypes.addAll(billTypeList);
                            }
                        }
                    }

                    @Override
                    protected void _onError(String message, String code, boolean isShow) {
                        super._onError(message, code, isShow);
                    }
                }, false);
    }


    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(mToolbar).statusBarDarkFont(true, 0.2f).init();
    }

    @Override
    protected void initToolbar() {
        super.initToolbar();
        mToolbarTitle.setText("账单明细");
        mToolbarTitle.setTextColor(getResources().getColor(R.color.black));
        mToolbar.setBackgroundColor(getResources().getColor(R.color.white));
        mToolbar.setNavigationIcon(R.drawable.ic_back_black);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // The right-hand toolbar text opens the filter popup.
        mToolbarMenu.setVisibility(View.VISIBLE);
        mToolbarMenu.setText("筛选");
        mToolbarMenu.setTextColor(getResources().getColor(R.color.color_text6));
        mToolbarMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showFilterPopup();
            }
        });
    }

    private void showFilterPopup() {
        // The popup view, its grid and all its click listeners are built once, on the first open,
        // and reused afterwards.
        if (popupView == null) {
            popupView = LayoutInflater.from(getActivity()).inflate(R.layout.item_bill_pop, null);
            RecyclerView mRecyclerView = (RecyclerView) popupView.findViewById(R.id.recycler_view);
            TextView resetView = (TextView) popupView.findViewById(R.id.tv_reset);
            TextView confirmView = (TextView) popupView.findViewById(R.id.tv_confirm);
            View emptyView = popupView.findViewById(R.id.view_empty);
            mRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 4));
            // Splits the screen width less 66 dp across four columns. For example, on a 1080 px
            // screen where dip2px(66) returns 198, each item is (1080 - 198) / 4 = 220.5,
            // truncated to 220 px.
            int itemWidth = (int) ((SysUtils.getScreenSize(this)[0] - SysUtils.dip2px(this, 66)) / 4.0);
            mRecyclerView.addItemDecoration(new SpacingItemDecoration(4, SysUtils.dip2px(this, 10), false));
            if (sortAdapter == null) {
                sortAdapter = new BillSortAdapter(itemWidth);
                sortAdapter.setNewData(billTypes);
                sortAdapter.setOnItemClickListener((adapter, view, position) -> onSortItemSelected(adapter, view, position));
            }
            // Reset clears only the highlighted choice. busType stays unchanged until confirm is
            // pressed.
            resetView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectedSortIndex = -1;
                    sortAdapter.setSelectedPosition(selectedSortIndex);
                }
            });
            confirmView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    loadedMonths.clear();
                    // Confirm applies the choice and reloads from page 1 with billDate cleared, so
                    // the type filter covers all months.
                    if (selectedSortIndex == -1) {
                        //全部
                        busType = "all";
                    } else {
                        // An index outside billTypes, or a null entry at that index, leaves
                        // busType at its previous value.
                        if (billTypes != null && billTypes.size() > 0 && billTypes.size() - 1 >= selectedSortIndex && billTypes.get(selectedSortIndex) != null) {
                            busType = billTypes.get(selectedSortIndex).busType;
                        }
                    }
                    if (popupWindow != null) {
                        popupWindow.dismiss();
                    }
                    page = 1;
                    billDate = "";
                    loadBills();
                }
            });
            // The empty area below the options closes the popup without applying anything.
            emptyView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (popupWindow != null) {
                        popupWindow.dismiss();
                    }
                }
            });
            mRecyclerView.setAdapter(sortAdapter);
        }
        // The outside-touchable flag together with a background drawable lets a touch outside the
        // popup dismiss it.
        if (popupWindow == null) {
            popupWindow = new PopupWindow(popupView);
            popupWindow.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
            popupWindow.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
            popupWindow.setOutsideTouchable(true);
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
        }
        // If the popup is already showing, opening it again does nothing.
        if (!popupWindow.isShowing()) {
            popupWindow.showAsDropDown(mToolbar, 0, 0);
        }
    }

    private void onSortItemSelected(BaseQuickAdapter adapter, View view, int position) {
        selectedSortIndex = position;
        sortAdapter.setSelectedPosition(selectedSortIndex);
    }

    /**
     * Called by the detail adapter. It builds a fresh year-and-month picker on each call, with a
     * range from startDate up to the current time.
     */
    @Override
    public void billItemClick() {

        Calendar selectedDate = Calendar.getInstance();//系统当前时间
        Calendar startDate = Calendar.getInstance();
        startDate.set(2014, 0, 11);
        Calendar endDate = Calendar.getInstance();
        //时间选择器
        timePicker = new TimePickerBuilder(getActivity(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // Picking a month reloads from page 1 for that month and keeps the current
                // busType.
                billDate = formatDate(date);
                loadedMonths.clear();
                page = 1;
                loadBills();
            }
        })
                .setType(new boolean[]{true, true, false, false, false, false})
                .setLabel("年", "月", "", "", "", "")
                .setDividerColor(0XFF444444)
                .isDialog(true)
                .setContentTextSize(20)
                .setSubmitColor(getResources().getColor(R.color.color_purple))
                .setCancelColor(getResources().getColor(R.color.color_text9b))
                .setDate(selectedDate)
                .setRangDate(startDate, selectedDate)
                .setOutSideCancelable(false)
                .build();
        Dialog mDialog = timePicker.getDialog();
        if (mDialog != null) {

            // Stretches the picker's content across the full width and anchors it at the bottom of
            // the dialog.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);

            params.leftMargin = 0;
            params.rightMargin = 0;
            timePicker.getDialogContainerLayout().setLayoutParams(params);

            mDialog.setCanceledOnTouchOutside(true);
            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示

                dialogWindow.setDimAmount(0.1f);
            }
        }
        timePicker.show();
    }

    /**
     * 将日期格式化为年-月
     *
     * @param date
     */
    private String formatDate(Date date) {

        // Formats with the default locale into the year-month string that is sent as billDate.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM");
        return simpleDateFormat.format(date);
    }

    /**
     * Returns the activity itself, which serves as the Context for the loaders, subscribers and
     * views created here.
     */
    @Override
    public Activity getActivity() {
        return this;
    }
}
