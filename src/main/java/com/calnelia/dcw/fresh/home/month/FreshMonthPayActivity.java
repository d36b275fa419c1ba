/*
 * Lets the user pick how to pay for a month-card order and then runs that payment. The pay bean
 * from the intent fills the list adapter. On tv_pay, the checked type chooses a presenter call,
 * and the presenter answers through the view callbacks: these open the password or SMS screens,
 * prompt the user to set a trade password, or open a browser. Results come back through
 * onActivityResult and the Alipay event. payComplete, an OK result from the SMS screen and Alipay
 * status 9000 all show the same pay-success dialog, and its click leads to the service center.
 */
package com.calnelia.dcw.fresh.home.month;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.calnelia.dcw.R;
import com.calnelia.dcw.base.BaseActivity;
import com.calnelia.dcw.bean.fresh.FreshMonthPayBean;
import com.calnelia.dcw.data.fresh.like.FreshHomeLoader;
import com.calnelia.dcw.fresh.mine.order.OrderDialogFactory;
import com.calnelia.dcw.view.me.captial.InputPayActivity;
import com.calnelia.dcw.widget.dialog.ConfirmDialogHelper;
import com.calnelia.framework.event.EventMessages;
import com.calnelia.framework.utils.SysUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 月卡支付方式
 */

@Route(path = "/fresh/home/month/FreshMonthPayActivity")
public class FreshMonthPayActivity extends BaseActivity implements MonthPayContract.FreshMonthPayView  {

    /**
     * Values compared with the adapter's checked pay type and with the payType passed back by the
     * presenter and by result intents.
     */
    public static final String RONGBAO = "baofu";//融宝支付
    public static final String WEIXIN = "weixin";//微信支付
    public static final String ZHIFUBAO = "alipay";//支付宝
    public static final String YUE = "calneLiaPay";//余额
    public static final String SI_XUN = "memberPay";//私讯
    public static final String FOODSTAMP = "foodStamps";//粮票

    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;//支付方式列表
    @BindView(R.id.tv_pay)
    TextView tvPay;//立即支付

    private FreshHomeLoader payManager;//支付类
    private Dialog payDialog;

    private FreshMonthPayAdapter adapter;
    private FreshMonthPayBean payBean;//支付方式列表对象
    private String selectedPayType;
    private MonthPayContract.MonthPayPresenter presenter;
    private boolean payInProgress = true;//支付中

    @Override
    protected boolean isToolBarEnabled() {
        return false;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.ac_dialog_month_pay_type;
    }

    @Override
    protected void initView() {
        // readPayData must run before initData fills the adapter. setupPayDialog builds payDialog
        // here so the later isShowing checks have a dialog to check.
        super.initView();
        readPayData();
        setupRecyclerView();
        initPresenter();
        setupPayDialog();
    }

    //读取支付方式列表对象
    private void readPayData() {
        Intent intent = getIntent();
        if (intent.hasExtra("data")) {
            payBean = (FreshMonthPayBean) intent.getSerializableExtra("data");
        }

        // Without a bean there is no order id to pay for, so the screen is left.
        if (payBean == null) {
            onBackPressed();
        }

        // Grows the close icon's hit area by 5 dp on each side.
        int valueInPixels = SysUtils.dip2px(this, 5f);
        SysUtils.expandViewTouchDelegate(ivClose, valueInPixels, valueInPixels, valueInPixels, valueInPixels);
    }

    private void setupRecyclerView() {
        if (adapter == null) {
            adapter = new FreshMonthPayAdapter(this);
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    private void initPresenter() {
        if (presenter == null) {
            presenter = new MonthPayPresenterImpl(this);
        }
    }

    private void setupPayDialog() {
        OrderDialogFactory factory = new OrderDialogFactory(this);
        // The returned dialog is kept and shown later by the success paths; the factory's click
        // listener leads to goServiceCenter.
        payDialog = factory.showMonthPaySuccessDialog(true);

        factory.setClickListener(FreshMonthPayActivity.this::goServiceCenter);
    }

    /**
     * 进入客服中心
     */
    private void goServiceCenter(View v) {
        // Only a visible success dialog leads to the service center, and the dialog is dismissed
        // after navigation starts.
        if (payDialog.isShowing()) {
            ARouter.getInstance()
                    .build("/core/SingleFragmentActivity")
                    .withString("FRAGMENT_NAME", "/fresh/mine/FreshServiceCenterFragment")
                    .navigation();
            payDialog.dismiss();
        }
    }

    @Override
    protected void initData() {
        super.initData();
        fillPayTypes();
    }

    private void fillPayTypes() {
        // A bean without payTypeList leaves the list empty.
        if (payBean != null && payBean.payTypeList != null) {
            adapter.setNewData(payBean.payTypeList);
        }
    }

    @OnClick({R.id.iv_close, R.id.tv_pay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                finish();
                break;
            case R.id.tv_pay:
                String payType = adapter.getCheckedPayType();

                // When nothing is checked, no payment starts; a toast asks the user to choose one.
                if (TextUtils.isEmpty(payType)) {
                    toast("请选择一种支付方式");
                    return;
                }
                if (payManager == null) {
                    payManager = new FreshHomeLoader();
                }
                //判断是不是余额支付
                if (payType.equals(YUE) || FOODSTAMP.equals(payType) || SI_XUN.equals(payType)) {//去校验交易密码并且支付
                    presenter.verifyTradePwdAndPay(this, payType, payBean.freshCardOrderId);
                } else if (payType.equals(ZHIFUBAO)) {//支付宝
                    presenter.fetchPayParams(payType, payBean.freshCardOrderId);
                }
                break;
        }
    }

    @Override
    public void PaySuccess(String payNum, String payType) {
        // Member pay goes to the SMS screen with request code 1024. Every other type goes to the
        // password input screen with 1006, and onActivityResult tells the two apart by these
        // codes.
        if (SI_XUN.equals(payType)) {
            ARouter.getInstance()
                    .build("/fresh/cart/order/FreshMemoryPaySmsActivity")
                    .withString("tradeNo", payNum)
                    .withString("type", "FRESH_CARD_SIXUN")
                    .withString("payType", payType)
                    .navigation(this, 1024);
        } else {
            ARouter.getInstance()
                    .build("/me/captial/InputPayActivity")
                    .withString("payType", payType)
                    .navigation(getActivity(), 1006);
        }
    }

    @Override
    public void payComplete() {

        // Shown only if not already visible, so repeated calls do not stack dialogs.
        if (!payDialog.isShowing()) {
            payDialog.show();

        }
    }

    @Override
    public void showDealDialog() {
        // Shown when no trade password is set; confirming opens the card-verify screen with hasPwd
        // false so the user can set one.
        final ConfirmDialogHelper dialog = new ConfirmDialogHelper(getActivity());
        dialog.show("设置交易密码", "未设置交易密码，是否要去设置", "去设置", "取消");
        dialog.setListener(new ConfirmDialogHelper.ConfirmDialogListener() {
            @Override
            public void onCloseClick() {
                dialog.dismiss();
            }

            @Override
            public void onConfirmClick() {
                dialog.dismiss();
                ARouter.getInstance()
                        .build("/core/SingleFragmentActivity")
                        .withString("FRAGMENT_NAME", "/me/safe/CardVerifyFragment")
                        .withBoolean("hasPwd", false)
                        .navigation();
            }
        });
    }

    @Override
    public void shengFuTongPaySuccess(String shengPayUrl) {
        SysUtils.openBrowser(getActivity(), shengPayUrl);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Handles a password returned from the input screen that PaySuccess opened with request
        // code 1006.
        if (resultCode == InputPayActivity.COMPILE_PWD && requestCode == 1006) {
            if (data == null) {
                return;
            }
            String pwd = data.getStringExtra("password");
            String payType = data.getStringExtra("payType");

            //  只有选择余额支付才走余额支付
            if ("calneLiaPay".equals(payType)) {
                presenter.payByCardBalance(payBean.freshCardOrderId, pwd);//余额校验
            }
        } else if (resultCode == RESULT_OK && requestCode == 1024) {
            if (!payDialog.isShowing()) {
                payDialog.show();

            }
        }
    }

    //支付宝支付结果
    @Subscribe(threadMode = ThreadMode.MAIN)//在主线程（UI线程）中执行
    public void AliPay(EventMessages.AliPayResultEvent event) {

        payInProgress = true;
        // Status "9000" shows the success dialog, "6001" reports the payment as cancelled, and any
        // other status reports failure.
        if (event.resultStatus.equals("9000")) {

            if (!payDialog.isShowing()) {
                payDialog.show();

            }
        } else if (event.resultStatus.equals("6001")) {
            toast("已取消支付");
        } else {
            toast("支付失败");
        }
    }

    @Override
    public void confirmOrderFailure() {

    }

    /**
     * Returns the activity itself, which PaySuccess and showDealDialog use as the context for
     * navigation and dialogs.
     */
    @Override
    public Activity getActivity() {
        return this;
    }

}
