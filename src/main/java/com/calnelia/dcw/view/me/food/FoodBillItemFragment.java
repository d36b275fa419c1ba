/*
 * Shows one food-coupon bill and links to its repay screen and to its consumption, repayment and
 * refund histories. initView reads the type, billId and status arguments, places a Loading widget
 * in the mLoading frame and labels the confirm button. initData then calls loadBill, which picks
 * the request by type and passes the result to showBill. showBill stores the bill that click
 * depends on and fills the labels, choosing texts from type, the passed-in status and the bill's
 * own status. An empty type argument stops setup before any of this, so nothing is loaded.
 */
package com.calnelia.dcw.view.me.food;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.calnelia.dcw.R;
import com.calnelia.dcw.base.BaseNoLazyFragment;
import com.calnelia.dcw.bean.food.FoodCouponBill;
import com.calnelia.dcw.api4.AccountLoader;
import com.calnelia.dcw.widget.loading.Loading;
import com.calnelia.dcw.widget.loading.LoadingListener;
import com.calnelia.framework.http.LoadingSubscriber;
import com.calnelia.framework.http.RxHelper;
import com.calnelia.framework.utils.DateHelper;
import com.calnelia.framework.utils.SysUtils;

@Route(path = "/me/food/FoodBillItemFragment")
public class FoodBillItemFragment extends BaseNoLazyFragment {
    @BindView(R.id.come_time)
    TextView mComeTime;
    @BindView(R.id.all_money)
    TextView mAllMoney;
    @BindView(R.id.status)
    TextView mStatus;
    @BindView(R.id.use_all_money)
    TextView mUseAllMoney;
    @BindView(R.id.cycle)
    TextView mCycle;
    @BindView(R.id.count)
    TextView mCount;
    @BindView(R.id.last_time)
    TextView mLastTime;
    @BindView(R.id.back_money)
    TextView mBackMoney;
    @BindView(R.id.return_money)
    TextView mReturnMoney;
    @BindView(R.id.yuqi)
    TextView mYuQi;
    @BindView(R.id.confirm)
    Button mConfirm;
    @BindView(R.id.loading)
    FrameLayout mLoading;
    @BindView(R.id.content_container)
    LinearLayout mContentContainer;

    private AccountLoader billApi;
    private String billId;
    private Loading loading;
    /**
     * Null until showBill accepts a response; click ignores every tap while it is null.
     */
    private FoodCouponBill bill;
    /**
     * For these three statuses a zero balance reads as paid off, and the status line uses the
     * back_money text with the billing date.
     */
    private static final String WAIT_BACK_STATUS = "WAIT_BACK";
    private static final String PAY_OFF_STATUS = "PAY_OFF";
    private static final String ARREARS_IN_STATUS = "ARREARS_IN";

    //类型

    private String type = "";
    /**
     * Taken from the status argument, not from the loaded bill; showBill compares it with the
     * three constants above.
     */
    private String status = "";

    @Override
    protected void initView() {
        super.initView();
        billApi = new AccountLoader();
        type = getArguments().getString("type");
        billId = getArguments().getString("billId");
        status = getArguments().getString("status");
        // With no type, the method returns before loading is created and initData skips loadBill,
        // so the screen stays as inflated.
        if (TextUtils.isEmpty(type)) {
            return;
        }
        mLoading.setVisibility(View.VISIBLE);

        loading = new Loading(getActivity());
        // Both success and error hide the loading frame and show the content; the failure
        // callbacks in loadBill reverse this to show the failure view.
        loading.setOnLoadingListener(new LoadingListener() {
            @Override
            public void onLoadSuccess() {
                mLoading.setVisibility(View.GONE);
                mContentContainer.setVisibility(View.VISIBLE);
            }

            @Override
            public void onError() {
                mLoading.setVisibility(View.GONE);
                mContentContainer.setVisibility(View.VISIBLE);
            }

            @Override
            public void onRefresh() {

            }
        });
        loading.showLoading();
        mLoading.addView(loading);

        // BILLED is the only type that gets the immediate-repayment label; every other type gets
        // the early-repayment label.
        if ("BILLED".equals(type)) {
            mConfirm.setText("立即还款");
        } else {
            mConfirm.setText("提前还款");
        }
    }


    @Override
    protected void initData() {
        super.initData();
        if (TextUtils.isEmpty(type)) {
            return;
        }
        loadBill();
    }

    /**
     * The toolbar and immersion bar are enabled only for MAIN_BILL, the type that loadBill looks
     * up by id; every other type disables them.
     */
    @Override
    protected boolean isToolBarEnabled() {
        String type = getArguments().getString("type");

        return type.equals("MAIN_BILL");
    }


    @Override
    protected boolean isImmersionBarEnabled() {
        String type = getArguments().getString("type");
        return type.equals("MAIN_BILL");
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

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.statusBarDarkFont(true, 0.2f).titleBar(mToolbar).init();
    }

    @OnClick({R.id.confirm, R.id.yuqi, R.id.return_history, R.id.back_history, R.id.all_money_container})
    public void click(View v) {


        // Taps do nothing before a bill has loaded, or after a load whose status was empty.
        if (bill == null) return;

        if (v.getId() == R.id.confirm) {
            // A needPayAmount of zero or less shows a toast instead of opening the repay screen.
            if (bill.needPayAmount <= 0) {
                toast("您无需还款");
                return;
            }
            ARouter.getInstance().build("/core/SingleFragmentActivity")
                    .withString("FRAGMENT_NAME", "/me/food/FoodRepayFragment")
                    .withBoolean("IS_DESTORY", true)
                    .navigation();
            return;
        }

        if (v.getId() == R.id.yuqi) {
            showOverdueDialog();
            return;
        }


        // The three history routes open the same fragment and differ only in type (REFUND, REPAY,
        // CONSUME) and title; each passes the loaded bill's id.
        if (v.getId() == R.id.return_history) {
            ARouter.getInstance().build("/core/SingleFragmentActivity")
                    .withString("FRAGMENT_NAME", "/me/food/BillHistoryFragment")
                    .withString("type", "REFUND")
                    .withString("id", bill.billId)
                    .withString("title", getString(R.string.return_history))
                    .navigation();
            return;
        }

        if (v.getId() == R.id.back_history) {
            ARouter.getInstance().build("/core/SingleFragmentActivity")
                    .withString("FRAGMENT_NAME", "/me/food/BillHistoryFragment")
                    .withString("type", "REPAY")
                    .withString("id", bill.billId)
                    .withString("title", getString(R.string.repay_history))
                    .navigation();
            return;
        }

        if (v.getId() == R.id.all_money_container) {
            ARouter.getInstance().build("/core/SingleFragmentActivity")
                    .withString("FRAGMENT_NAME", "/me/food/BillHistoryFragment")
                    .withString("type", "CONSUME")
                    .withString("id", bill.billId)
                    .withString("title", getString(R.string.use_history))
                    .navigation();
        }
    }

    /**
     * Shows the overdue-interest rule in a dialog whose single button only dismisses it.
     */
    public void showOverdueDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage("粮票逾期会产生逾期利息，逾期利息=逾期金额*逾期天数*0.02%")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                    }
                });
        builder.show();
    }

    public void loadBill() {
        // A MAIN_BILL is looked up by billId. Every other type goes through getFoodCouponBillByStatus
        // with the type value.
        if ("MAIN_BILL".equals(type)) {
            RxHelper.toSubscribe(
                    billApi.getFoodCouponBill(billId), new LoadingSubscriber(getActivity()) {
                        @Override
                        protected void _onNext(Object obj) {
                            loading.showSuccess();
                            showBill((FoodCouponBill) obj);
                        }

                        // Any failure hides the content and shows the failure state in the loading
                        // frame; both overloads do the same.
                        @Override
                        protected void _onError(String message) {
                            super._onError(message);
                            mContentContainer.setVisibility(View.INVISIBLE);
                            mLoading.setVisibility(View.VISIBLE);
                            loading.showDefaultFail();
                        }

                        @Override
                        protected void _onError(String message, String code, boolean isShow) {
                            super._onError(message, code, isShow);
                            loading.showDefaultFail();
                            mContentContainer.setVisibility(View.INVISIBLE);
                            mLoading.setVisibility(View.VISIBLE);
                        }

                    }, false);
        } else {
            // Here the type itself, for example BILLED, is the request argument, and billId is not
            // used.
            RxHelper.toSubscribe(
                    billApi.getFoodCouponBillByStatus(type), new LoadingSubscriber(getActivity()) {
                        @Override
                        protected void _onNext(Object obj) {
                            loading.showSuccess();
                            FoodCouponBill foodCouponBill = (FoodCouponBill) obj;
                            showBill(foodCouponBill);
                        }

                        @Override
                        protected void _onError(String message) {
                            super._onError(message);
                            mContentContainer.setVisibility(View.INVISIBLE);
                            mLoading.setVisibility(View.VISIBLE);
                            loading.showDefaultFail();
                        }

                        @Override
                        protected void _onError(String message, String code, boolean isShow) {
                            super._onError(message, code, isShow);
                            loading.showDefaultFail();
                            mContentContainer.setVisibility(View.INVISIBLE);
                            mLoading.setVisibility(View.VISIBLE);
                        }

                    }, false);
        }
    }

    public void showBill(FoodCouponBill bill) {

        // An empty bill status counts as no bill: the content is hidden, the frame shows the
        // no-data view, and this.bill stays null so clicks stay ignored.
        if (TextUtils.isEmpty(bill.status)) {
            mContentContainer.setVisibility(View.INVISIBLE);
            mLoading.setVisibility(View.VISIBLE);
            loading.showNoData(R.drawable.ic_no_order, "暂无粮票账单记录");
            return;
        }

        this.bill = bill;

        // The balance is first shown with two decimals; the checks below may replace it with the
        // paid-off text.
        mAllMoney.setText(SysUtils.getTwoPoint(bill.needPayAmount));

        // Example: a needPayAmount of 0 with type BILLED, or with status PAY_OFF under any type,
        // shows the paid-off text; with another type and no status, the formatted amount stays but
        // the button background still changes.
        if (this.bill.needPayAmount <= 0) {
            mConfirm.setBackgroundColor(getResources().getColor(R.color.bg_integral_btn));
            mComeTime.setTextColor(getResources().getColor(R.color.text_four));
            if ("BILLED".equals(type)) {
                mAllMoney.setText("已还清");
            }

            if (!TextUtils.isEmpty(status) && (status.equals(WAIT_BACK_STATUS) || status.equals(PAY_OFF_STATUS) || status.equals(ARREARS_IN_STATUS))) {
                mAllMoney.setText("已还清");
            }
        }


        // For BILLED, the bill's own status picks the overdue message; otherwise the back_money
        // text shows the cycle start date.
        if ("BILLED".equals(type)) {
            // bill.status is not null here, because the empty check above returns for null as
            // well.
            if (bill.status.equals("ARREARS_IN")) {
                mStatus.setText("本期账单已逾期，请尽快还款");
            } else {
                mStatus.setText(String.format(getString(R.string.back_money), DateHelper.formatDateToMD(bill.billStartDate)));
            }
        } else {
            // For other types, the status argument picks the text: one of the three constants
            // gives back_money with the billing date, and any other value or no value gives
            // return_money.
            if (!TextUtils.isEmpty(status)) {
                if (status.equals(WAIT_BACK_STATUS) || status.equals(PAY_OFF_STATUS) || status.equals(ARREARS_IN_STATUS)) {
                    mStatus.setText(String.format(getString(R.string.back_money), DateHelper.formatDateToMD(bill.billingDate)));
                } else {
                    mStatus.setText(String.format(getString(R.string.return_money), DateHelper.formatDateToMD(bill.billingDate)));
                }
            } else {
                mStatus.setText(String.format(getString(R.string.return_money), DateHelper.formatDateToMD(bill.billingDate)));
            }
        }
        mUseAllMoney.setText(SysUtils.getTwoPoint(bill.consumeAmount));

        mBackMoney.setText(SysUtils.getTwoPoint(bill.prepayAmount));

        mReturnMoney.setText(SysUtils.getTwoPoint(bill.refundAmount));

        // bill_cycle gets two format arguments, the cycle start date and the cycle end date.
        mCycle.setText(String.format(getString(R.string.bill_cycle), DateHelper.formatDataToYMDCN(bill.billStartDate), DateHelper.formatDataToYMDCN(bill.billEndDate)));

        mComeTime.setText(DateHelper.formatCNYMDHM(bill.billingDate));

        mLastTime.setText(DateHelper.formatCNYMDHM(bill.lastPayDate));

        // The consumption count is shown with a count suffix appended.
        mCount.setText(bill.consumeTimes + "笔");


    }


    @Override
    protected int setLayoutId() {
        return R.layout.fm_food_bill_item;
    }

}
