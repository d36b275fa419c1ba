/*
 * Runs a recharge screen: the user types an amount, picks one payment channel from a list, and the
 * screen checks the input and submits the order. initData starts two requests. One fills
 * hasRealName and hasBankCard from a SafeCenter. The other fills the channel list, preselecting
 * any "baofu" entry and copying its limits into minAmount and maxAmount. Checking another row
 * replaces selectedPayCode and the limits, and charge() checks amount, limits and the channel's
 * prerequisites before submitRecharge sends the order. A browser payment stores pendingOrderId and
 * awaitingPayResult, which onResume turns into one launch of a status screen; EventBus events set
 * the flags or finish the screen.
 */
package com.calnelia.dcw.view.me.captial;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.calnelia.dcw.R;
import com.calnelia.dcw.api4.AccountLoader;
import com.calnelia.dcw.base.BaseActivity;
import com.calnelia.dcw.bean.captial.Recharge;
import com.calnelia.dcw.bean.captial.RechargePayType;
import com.calnelia.dcw.bean.safe.SafeCenter;
import com.calnelia.dcw.utils.PayTool;
import com.calnelia.dcw.widget.dialog.ActionDialog;
import com.calnelia.dcw.widget.recyler.ListDividerDecoration;
import com.calnelia.framework.event.EventBus2;
import com.calnelia.framework.event.EventMessages;
import com.calnelia.framework.http.LoadingSubscriber;
import com.calnelia.framework.http.RxHelper;
import com.calnelia.framework.pay.alipay.TradePayHelper;
import com.calnelia.framework.utils.MoneyValueFilter;
import com.calnelia.framework.utils.SysUtils;
import com.calnelia.framework.utils.ToastUtils;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/me/captial/RechargeActivity")
public class RechargeActivity extends BaseActivity {

    /**
     * Pay codes compared with RechargePayType.payCode: "baofu" needs a real name and a bank card
     * before submission, while "sft" needs only a real name.
     */
    private static final String CODE_BAOFU = "baofu";
    private static final String CODE_SFT = "sft";
    @BindView(R.id.toolbar_container)
    Toolbar mToolbar;

    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;

    @BindView(R.id.menu)
    TextView mToolbarMenu;

    @BindView(R.id.money)
    EditText mMoney;

    @BindView(R.id.confirm)
    Button mConfirm;

    @BindView(R.id.bank)
    TextView mBank;

    @BindView(R.id.change)
    TextView mChange;

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    /**
     * The real-name dialog is built once and shown again on later calls; showBankCardDialog builds
     * a new dialog on each call instead.
     */
    private ActionDialog dialog;

    /**
     * Limits of the selected channel, parsed with Float.valueOf from its maxAmout and minAmout
     * strings, and replaced whenever the selection changes.
     */
    private float maxAmount;
    private float minAmount;


    private SafeCenter safeCenter;
    /**
     * Set by showDialogTo from the SafeCenter response and set to true by the EventBus handlers;
     * charge() reads them to decide which dialog stops submission.
     */
    private boolean hasBankCard = false;
    private boolean hasRealName = false;
    /**
     * Becomes true only when openBrowser reports success for a payment URL; jumpPaySatusCheck
     * consumes it once.
     */
    private boolean awaitingPayResult = false;
    /**
     * payCode of the checked row. It is null until the list arrives or a row is checked, and it
     * becomes empty when its row is unchecked.
     */
    private String selectedPayCode;

    private AccountLoader rechargeApi;
    private RechargePayTypeAdapter payTypeAdapter;
    /**
     * platform and appVersion go with both the pay-type request and the recharge request.
     */
    String platform = "ANDROID";
    String appVersion = "";
    /**
     * Order number kept for the status screen after a browser payment.
     */
    String pendingOrderId = "";

    @Override
    protected int setLayoutId() {
        return R.layout.ac_recharge;
    }

    @Override
    protected void initView() {
        super.initView();
        appVersion = SysUtils.getVersionName(this);

        mConfirm.setText(R.string.next);

        payTypeAdapter = new RechargePayTypeAdapter(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mRecyclerView.setAdapter(payTypeAdapter);
        mRecyclerView.addItemDecoration(new ListDividerDecoration(this, LinearLayoutManager.VERTICAL));
        // Makes the list single-choice. Checking a row unchecks every other row and takes that
        // row's limits; for example, with baofu at 0 and sft at 1, checking row 1 marks sft
        // checked, marks baofu unchecked and loads sft's limits. Unchecking can clear the
        // selection to an empty code.
        payTypeAdapter.setPayTypeListener(new RechargePayTypeAdapter.PayTypeCheckListener() {
            @Override
            public void onPayTypeChecked(int position, CompoundButton button, boolean checked) {
                if (checked) {
                    for (int positionLoop = 0; positionLoop < payTypeAdapter.getData().size(); positionLoop++) {
                        if (position == positionLoop) {
                            maxAmount = Float.valueOf(payTypeAdapter.getData().get(positionLoop).maxAmout);
                            minAmount = Float.valueOf(payTypeAdapter.getData().get(positionLoop).minAmout);
                            payTypeAdapter.getData().get(positionLoop).isChecked = true;
                        } else {
                            payTypeAdapter.getData().get(positionLoop).isChecked = false;
                        }
                    }
                    selectedPayCode = payTypeAdapter.getData().get(position).payCode;

                } else {
                    if (selectedPayCode == payTypeAdapter.getData().get(position).payCode) {
                        selectedPayCode = "";
                        payTypeAdapter.getData().get(position).isChecked = false;
                    }
                }
                // Posted so the whole list is rebound after this CheckBox callback returns,
                // redrawing the other rows' boxes from their isChecked flags; RecyclerView rejects
                // adapter notifications made while it computes layout.
                mRecyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        payTypeAdapter.notifyDataSetChanged();
                    }
                });
            }
        });
        mMoney.setFilters(new InputFilter[]{new MoneyValueFilter()});
    }

    @Override
    protected void initData() {
        super.initData();
        // The loader has to exist before load and loadPayType send requests through it.
        rechargeApi = new AccountLoader();
        load();
        loadPayType();
    }


    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(mToolbar).statusBarDarkFont(true, 0.2f).init();
    }

    @Override
    protected void initToolbar() {
        super.initToolbar();
        mToolbarTitle.setText(R.string.recharge);
        mToolbarTitle.setTextColor(getResources().getColor(R.color.text_black));

        mToolbarMenu.setVisibility(View.VISIBLE);
        mToolbarMenu.setText(R.string.recharge_history);
        mToolbarMenu.setTextColor(getResources().getColor(R.color.text_black));

        mToolbar.setBackgroundColor(getResources().getColor(R.color.background_white));
        mToolbar.setNavigationIcon(R.drawable.ic_back_black);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().onBackPressed();
            }
        });
        mToolbarMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The menu opens the shared history fragment with type "recharge".
                ARouter.getInstance().build("/core/SingleFragmentActivity")
                        .withString("FRAGMENT_NAME", "/me/captial/WithdrawHistoryFragment")
                        .withString("type", "recharge").navigation();
            }
        });
    }

    @Override
    public Activity getActivity() {
        return this;
    }


    @OnClick({R.id.confirm})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.confirm:
                charge();
                break;
        }
    }

    /**
     * Fetches the channels for this platform and version. Any item with payCode "baofu" starts
     * checked and supplies the starting limits; if several match, the last one wins, and if none
     * match, nothing is preselected.
     */
    public void loadPayType() {
        RxHelper.toSubscribe(rechargeApi.getRechargePayTypes(platform, appVersion), new LoadingSubscriber(this) {
            @Override
            protected void _onNext(Object result) {
                List<RechargePayType> list = (List<RechargePayType>) result;
                for (RechargePayType item : list) {
                    if (CODE_BAOFU.equals(item.payCode)) {
                        item.isChecked = true;
                        selectedPayCode = item.payCode;
                        maxAmount = Float.valueOf(item.maxAmout);
                        minAmount = Float.valueOf(item.minAmout);
                    }
                }
                // setNewData replaces the adapter's contents, so the preselected box is drawn
                // checked.
                payTypeAdapter.setNewData(list);
            }
        }, true);
    }

    /**
     * Fetches account safety data; the result only sets flags and shows nothing.
     */
    public void load() {
        RxHelper.toSubscribe(rechargeApi.getSafeCenter(), new LoadingSubscriber(this) {
            @Override
            protected void _onNext(Object result) {
                showDialogTo((SafeCenter) result);
            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
            }
        }, true);
    }

    /**
     * Despite its name, this shows no dialog and only records state. A non-empty bankCardList
     * marks a bank card as present, and a non-empty idNo marks real-name verification as done.
     */
    public void showDialogTo(SafeCenter s) {
        safeCenter = s;
        if (s.bankCardList != null && s.bankCardList.size() > 0) {
            hasBankCard = true;
        }
        if (TextUtils.isEmpty(s.idNo)) {
            hasRealName = false;
        } else {
            hasRealName = true;
        }
    }

    /**
     * Cancel dismisses the dialog and closes this screen. Confirm opens the identity-card fragment
     * with IS_DESTORY true. The listener is set again on every call.
     */
    private void showRealNameDialog() {
        if (dialog == null) {
            dialog = new ActionDialog.Builder(this).setCancelable(true)
                    .setSecondButton(R.id.cancel, getResources().getString(R.string.cancel))
                    .setFirstButton(R.id.confirm, "去实名").setSubtitle(R.id.content, "")
                    .setTitle(R.id.title, "检测到您未实名认证")
                    .setLayoutId(R.layout.view_dialog).build();
        } else {
            dialog.showAgain();
        }
        dialog.setListener(new ActionDialog.ActionDialogListener() {
            @Override
            public void onSecondClick() {
                dialog.dismiss();
                finish();
            }

            @Override
            public void onFirstClick() {
                dialog.dismiss();
                ARouter.getInstance().build("/core/SingleFragmentActivity")
                        .withString("FRAGMENT_NAME", "/me/safe/IdentityCardFragment")
                        .withBoolean("IS_DESTORY", true).navigation();
            }
        });
    }


    /**
     * The checks run in a fixed order and stop at the first failure: empty amount, the exact text
     * "0", no channel, above max, below min, then the channel's prerequisites. Only the exact "0"
     * is caught by the zero check; "0.0" passes it and is judged by minAmount. With limits 10 to
     * 5000, "20" passes both bounds, while "5" fails the minimum check.
     */
    public void charge() {
        if (TextUtils.isEmpty(mMoney.getText().toString())) {
            ToastUtils.showToast(this, "金额不能为空", Toast.LENGTH_SHORT);
            return;
        }

        if (mMoney.getText().toString().equals("0")) {
            toast("转入金额不能为0");
            return;
        }

        if (TextUtils.isEmpty(selectedPayCode)) {
            toast("请选择支付方式");
            return;
        }

        if ((Float.valueOf(mMoney.getText().toString().trim())) > maxAmount) {
            toast("该方式转入金额不能高于" + SysUtils.goToString(maxAmount) + "元");
            return;
        }

        if ((Float.valueOf(mMoney.getText().toString().trim())) < minAmount) {
            toast("该方式转入金额不能低于" + SysUtils.goToString(minAmount) + "元");
            return;
        }
        // For baofu the real-name check comes before the bank-card check, so the user is sent to
        // identity verification first. sft checks only real name, and any other code goes straight
        // to submission.
        if (CODE_BAOFU.equals(selectedPayCode)) {
            if (!hasRealName) {
                showRealNameDialog();
                return;
            }
            if (!hasBankCard) {
                showBankCardDialog();
                return;
            }
        } else if (CODE_SFT.equals(selectedPayCode)) {
            if (!hasRealName) {
                showRealNameDialog();
                return;
            }
        }

        submitRecharge();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so returning from the browser after a payment URL was opened
        // launches the status screen once.
        jumpPaySatusCheck();
    }

    /**
     * Opens the status screen for pendingOrderId with request code 8888, then clears
     * awaitingPayResult so later resumes do not open it again; pendingOrderId itself is kept.
     */
    public void jumpPaySatusCheck() {
        if (awaitingPayResult && (!TextUtils.isEmpty(pendingOrderId))) {
            ARouter.getInstance().build("/crowd/selfsale/SelftSalePayStatusActivity")
                    .withString("mainOrderId", pendingOrderId)
                    .withString("isNew", "1")
                    .withBoolean("isGroup", false)
                    .withString("projectType", "recharge")
                    .withString("payType", "allinPay")
                    .navigation(this, 8888);
            awaitingPayResult = false;
        }
    }

    /**
     * Does nothing while safeCenter is null, because the bind screen receives its name, idNo and
     * phoneNo.
     */
    private void showBankCardDialog() {
        if (safeCenter != null) {
            final ActionDialog dialog = new ActionDialog.Builder(this).setCancelable(true)
                    .setSecondButton(R.id.cancel, getResources().getString(R.string.cancel))
                    .setFirstButton(R.id.confirm, "去绑定").setSubtitle(R.id.content, "")
                    .setTitle(R.id.title, "检测到您未绑定银行卡")
                    .setLayoutId(R.layout.view_dialog).build();
            dialog.setListener(new ActionDialog.ActionDialogListener() {
                @Override
                public void onSecondClick() {
                    dialog.dismiss();
                    finish();
                }

                @Override
                public void onFirstClick() {
                    dialog.dismiss();
                    ARouter.getInstance().build("/core/SingleFragmentActivity")
                            .withString("FRAGMENT_NAME", "/me/safe/BankCartFragment")
                            .withString("name", safeCenter.name)
                            .withString("cardId", safeCenter.idNo)
                            .withString("phone", safeCenter.phoneNo)
                            .navigation();
                }
            });
        }
    }


    /**
     * Sends the trimmed amount and the pay code. On a Recharge result, baofu with an orderNo goes
     * to PayTool.toSelfPay, and the "alipay" code with a tradeNo either opens a browser or calls
     * TradePayHelper; sft gets no follow-up here.
     */
    private void submitRecharge() {
        RxHelper.toSubscribe(rechargeApi.createRecharge(mMoney.getText().toString().trim(), selectedPayCode,
                null, platform, null, appVersion), new LoadingSubscriber(this) {
            @Override
            protected void _onNext(Object result) {
                if (result != null && result instanceof Recharge) {
                    Recharge data = (Recharge) result;
                    if (selectedPayCode.equals(CODE_BAOFU) && !TextUtils.isEmpty(data.orderNo)) {
                        PayTool.toSelfPay(RechargeActivity.this, data.orderNo,
                                "baofuAppRecharge");
                    }
                    if (selectedPayCode.equals("alipay") && !TextUtils.isEmpty(data.tradeNo)) {
                        // A tradeNo containing both "allinPay" and "payUrl" is split into
                        // key/value pairs by SysUtils.splintString, and its payUrl is opened in a
                        // browser. Any other tradeNo goes whole to TradePayHelper.pay.
                        if (data.tradeNo.contains("allinPay") && data.tradeNo.contains("payUrl")) {
                            HashMap<String, String> mapStr = SysUtils.splintString(data.tradeNo);
                            if (mapStr.containsKey("payType") && mapStr.containsKey("payUrl")) {
                                pendingOrderId = data.orderNo;
                                // awaitingPayResult takes openBrowser's return value, so a failed
                                // launch leaves the resume check inactive.
                                awaitingPayResult = SysUtils.openBrowser(RechargeActivity.this, mapStr.get("payUrl"));
                            }
                        } else {
                            TradePayHelper.getInstance(RechargeActivity.this).pay(null, data.tradeNo);
                        }
                    }
                }
            }
        }, true);
    }

    /**
     * Result 6666 for request 8888 (the status screen) closes this screen.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1001
                && resultCode == 1002) {
            if (data != null) {
                if ("1".equals(data.getStringExtra("code"))) {
                    data.getStringExtra("message");
                }
            }
        } else if (requestCode == 8888
                && resultCode == 6666) {
            finish();
        }
    }

    /**
     * These handlers set the flags, so the next confirm tap passes the prerequisite checks without
     * reloading SafeCenter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void realNameSuccess(EventMessages.IdentityVerifiedEvent event) {
        hasRealName = true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void realNameSuccess(EventMessages.BankCardEvent event) {
        hasBankCard = true;
    }

    /**
     * "9000" posts HomeTabRefreshEvent and finishes; "6001" shows a cancel toast; any other status
     * shows a failure toast. resultStatus must be non-null.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void AliPay(EventMessages.AliPayResultEvent event) {
        if (event.resultStatus.equals("9000")) {
            EventBus2.post(new EventMessages.HomeTabRefreshEvent());
            finish();
        } else if (event.resultStatus.equals("6001")) {
            toast("已取消支付");
        } else {
            toast("支付失败");
        }
    }
}
