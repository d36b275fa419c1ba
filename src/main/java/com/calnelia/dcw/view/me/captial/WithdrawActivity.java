/*
 * Lets the user move a balance out, either to the bound bank card or to a shop account. The
 * shop-account route is used when the activity is opened from the shop-sell flow with the
 * cloudBuyToShop action. Routed extras pick the mode in initAmount, which fixes the balance, the
 * fee and withdraw type strings, and the visible labels. On each resume, outside shop-account
 * mode, a safe-center query checks identity, bank card and trade password. Confirming checks the
 * amount against the balance, may fetch and confirm a fee, then opens the PIN screen with request
 * 1007; a returned PIN submits the withdrawal.
 */
package com.calnelia.dcw.view.me.captial;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.text.Html;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.calnelia.dcw.R;
import com.calnelia.dcw.api4.AccountLoader;
import com.calnelia.dcw.base.BaseActivity;
import com.calnelia.dcw.bean.safe.SafeCenter;
import com.calnelia.dcw.view.main.point.KeyboardVisibilityListener;
import com.calnelia.dcw.widget.dialog.ConfirmDialogHelper;
import com.calnelia.framework.callback.ComplianceCallback;
import com.calnelia.framework.event.EventBus2;
import com.calnelia.framework.event.EventMessages;
import com.calnelia.framework.http.LoadingSubscriber;
import com.calnelia.framework.http.RxHelper;
import com.calnelia.framework.user.UserBean;
import com.calnelia.framework.utils.MoneyValueFilter;
import com.calnelia.framework.utils.SysUtils;
import com.calnelia.framework.utils.ToastUtils;
import com.calnelia.framework.utils.dialog.TDialogUtils;
import com.orhanobut.hawk.Hawk;

@Route(path = "/me/captial/WithdrawActivity")
public class WithdrawActivity extends BaseActivity {
    @BindView(R.id.confirm)
    Button mConfirm;
    @BindView(R.id.money)
    EditText mMoney;
    @BindView(R.id.charge)
    TextView mCharge;
    @BindView(R.id.total_money)
    TextView mTotalMoney;
    @BindView(R.id.container)
    ScrollView mContainer;
    @BindView(R.id.rule)
    TextView mRule;
    @BindView(R.id.bank)
    TextView mBank;
    @BindView(R.id.tv_type)
    TextView mTvType;
    @BindView(R.id.tv_account_name)
    TextView mTvAccountName;
    @BindView(R.id.layout_charge)
    LinearLayout mLayoutCharge;
    @BindView(R.id.div_charge)
    View mDivCharge;
    @Autowired(name = "source_from")
    String sourceFrom = "";
    @Autowired(name = "action_type")
    String actionType = "";
    /**
     * Starts at 0.0, and the injector passes the current value as the extra's default, so it stays
     * 0.0 when the launcher omits it.
     */
    @Autowired(name = "shop_sell_usableAmount")
    double usableAmount;
    String withdrawMode;//withdraw_cloud_buy_to_card/withdraw_cloud_buy_to_account
    /**
     * Rendered as HTML by showRuleDialog; it holds the local string in the default flow and the
     * server text in the shop-sell flow.
     */
    String ruleDetail = "";
    String chargeType;//cloudBuyToShop/cloudBuyToCard
    /**
     * Sent as the type on submitWithdraw; assigned only in the shop-sell branches of initAmount.
     */
    String withdrawType;
    private AccountLoader model;
    /**
     * Upper limit checked by next(); an entered amount equal to it is accepted.
     */
    private double balance;
    private boolean chargeLoaded = false;
    private String currencySymbol = "¥";
    private UserBean userBean;
    /**
     * Cleared in shop-account mode so that setMoney returns before any fee query.
     */
    private boolean chargeEnabled = true;
    /**
     * True routes confirm through the fee query before the PIN screen; false goes straight to the
     * PIN screen and switches the success toast to the transfer wording.
     */
    private boolean toCard = true;

    @Override
    protected int setLayoutId() {
        return R.layout.ac_withdraw;
    }

    @Override
    protected void initView() {
        super.initView();
        // Must run before initAmount, which reads the injected sourceFrom, actionType and
        // usableAmount.
        ARouter.getInstance().inject(this);
        model = new AccountLoader();
        mConfirm.setText("转出");
        // Read before initAmount, which takes the default-flow balance from this user's usableSum.
        userBean = (UserBean) Hawk.get("com.calnelia.dcpro.utils.Constants_USerInfo_Key");
        initAmount();
        KeyboardVisibilityListener.attach(this, new KeyboardVisibilityListener.KeyboardListener() {
            @Override
            public void onKeyboardShown(int keyboardHeight) {

            }

            @Override
            public void onKeyboardHidden(int keyboardHeight) {
                // Once the keyboard closes with a non-empty amount, the fee label is refreshed;
                // passing false means no dialog and no navigation follow.
                if (!TextUtils.isEmpty(mMoney.getText().toString())) {
                    setMoney(false);
                }
            }
        });
        // MoneyValueFilter restricts typing, and next() still catches text that Double cannot
        // parse.
        mMoney.setFilters(new InputFilter[]{new MoneyValueFilter()});
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The safe-center check is skipped only when withdrawMode is the to-account mode and the
        // source is the shop-sell flow. Every other case reloads on each resume, so returning from
        // the identity or card-binding page runs the checks again.
        if (!"withdraw_cloud_buy_to_account".equals(withdrawMode) || !"from_shop_sell".equals(sourceFrom)) {
            load();
        }
    }

    /**
     * With no source, the balance comes from the stored user's usableSum and the rule is the local
     * text. The shop-sell source uses the injected usableAmount and picks card or shop-account
     * mode from actionType. Any other source leaves balance at 0.0.
     */
    private void initAmount() {
        if (TextUtils.isEmpty(sourceFrom)) {
            ruleDetail = getString(R.string.withdraw_rule_detail);
            if (!TextUtils.isEmpty(SysUtils.goToString(userBean.userInfoDTO.usableSum))) {
                mTotalMoney.setText(currencySymbol + SysUtils.goToString(userBean.userInfoDTO.usableSum));
                balance = userBean.userInfoDTO.usableSum;
            }
        } else {
            switch (sourceFrom) {
                case "from_shop_sell":
                    // The raw double is concatenated without formatting, so 12.5 shows as ¥12.5
                    // rather than with two decimals.
                    mTotalMoney.setText(currencySymbol + usableAmount);
                    balance = usableAmount;
                    if ("cloudBuyToCard".equals(actionType)) {
                        withdrawType = "cloudBuyToCard";
                        chargeType = "cloudBuyToCard";
                        withdrawMode = "withdraw_cloud_buy_to_card";
                        mConfirm.setText("转出");
                    } else if ("cloudBuyToShop".equals(actionType)) {
                        switchToShopAccountMode();
                    }
                    break;
            }
        }
    }

    /**
     * Hides the fee row, its divider and the toolbar history menu, and relabels the fields for a
     * transfer. It clears chargeEnabled and toCard so that confirm skips the fee query and the
     * success toast reports a transfer.
     */
    private void switchToShopAccountMode() {
        chargeEnabled = false;
        toCard = false;
        withdrawType = "cloudBuyToShop";
        chargeType = "cloudBuyToShop";
        withdrawMode = "withdraw_cloud_buy_to_account";
        mBank.setText("转账至青禾园账户");
        mToolbarTitle.setText("转账至青禾园账户");
        mToolbarMenu.setVisibility(View.GONE);
        mTvType.setText("可转账金额");
        mTvAccountName.setText("转账金额");
        mLayoutCharge.setVisibility(View.GONE);
        mDivCharge.setVisibility(View.GONE);
        mMoney.setHint("请输入转账金额");
        mConfirm.setText("确定");
    }

    public void load() {
        // Fetches the safe-center status behind a loading indicator and hands the result to
        // showDialogTo.
        RxHelper.toSubscribe(model.getSafeCenter(), new LoadingSubscriber(this) {
            @Override
            protected void _onNext(Object bean) {
                showDialogTo((SafeCenter) bean);
            }
        }, true);
    }

    /**
     * Checks requirements in order and shows at most one prompt: missing ID number, then no bank
     * card, then no trade password. Cancelling either of the first two prompts finishes the
     * activity. Afterwards the bank label is set from the first bound card.
     */
    public void showDialogTo(final SafeCenter bean) {
        if (TextUtils.isEmpty(bean.idNo)) {
            final ConfirmDialogHelper dialog = new ConfirmDialogHelper(this);
            dialog.show("检测到您未实名认证", null, "去实名", "取消");
            dialog.setCancelableOnTouchOutside(false);
            dialog.setListener(new ConfirmDialogHelper.ConfirmDialogListener() {
                @Override
                public void onCloseClick() {
                    dialog.dismiss();
                    finish();
                }

                @Override
                public void onConfirmClick() {
                    dialog.dismiss();
                    ARouter.getInstance().build("/core/SingleFragmentActivity")
                            .withString("FRAGMENT_NAME", "/me/safe/IdentityCardFragment")
                            .withBoolean("IS_DESTORY", true)
                            .navigation();
                }
            });
        } else if (bean.bankCardList.size() == 0) {
            final ConfirmDialogHelper dialog = new ConfirmDialogHelper(this);
            dialog.setCancelableOnTouchOutside(false);
            dialog.show("检测到您未绑定银行卡", null, "去绑定", "取消");
            dialog.setCancelableOnTouchOutside(false);
            dialog.setListener(new ConfirmDialogHelper.ConfirmDialogListener() {
                @Override
                public void onCloseClick() {
                    dialog.dismiss();
                    finish();
                }

                @Override
                public void onConfirmClick() {
                    dialog.dismiss();
                    // Passes the verified name, ID number and phone along to the card-binding
                    // page.
                    ARouter.getInstance().build("/core/SingleFragmentActivity")
                            .withString("FRAGMENT_NAME", "/me/safe/BankCartFragment")
                            .withString("name", bean.name)
                            .withString("cardId", bean.idNo)
                            .withString("phone", bean.phoneNo)
                            .navigation();
                }
            });
        } else {
            if (!bean.hasTradePwd) {
                showSetTradePwdDialog();
            }
        }
        if ("cloudBuyToCard".equals(actionType)) {
            mToolbarTitle.setText("转出");
        }
        // Only the first card is used, and the label shows its last four digits; for example, a
        // 16-digit number gives substring(12, 16). Card numbers shorter than four characters leave
        // the label unchanged.
        if (bean != null
                && bean.bankCardList != null
                && bean.bankCardList.size() > 0) {
            SafeCenter.BankCardListBean bankCard = bean.bankCardList.get(0);
            if (bankCard != null && !TextUtils.isEmpty(bankCard.bankName)
                    && !TextUtils.isEmpty(bankCard.bankCardNumber)
                    && bankCard.bankCardNumber.length() >= 4) {
                mBank.setText("转出到 " + bankCard.bankName + " ("
                        + bankCard.bankCardNumber.substring(bankCard.bankCardNumber.length() - 4, bankCard.bankCardNumber.length()) + ")");
            }
        }
    }

    /**
     * Offers the card-verification page with hasPwd false. Unlike the identity and card prompts,
     * cancelling here only dismisses the dialog and keeps the activity open.
     */
    private void showSetTradePwdDialog() {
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

                ARouter.getInstance().build("/core/SingleFragmentActivity")
                        .withString("FRAGMENT_NAME", "/me/safe/CardVerifyFragment")
                        .withBoolean("hasPwd", false)
                        .navigation();
            }
        });
    }

    /**
     * Confirm and the scroll container both hide the keyboard first. The rule link fetches server
     * text in the shop-sell flow and uses the text already held otherwise.
     */
    @OnClick({
            R.id.confirm,
            R.id.container,
            R.id.rule
    })
    public void click(View v) {
        InputMethodManager imm;
        // 获取InputMethodManager，隐藏软键盘
        imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        switch (v.getId()) {
            case R.id.confirm: //下一步
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                next();
                break;
            case R.id.container:
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                break;
            case R.id.rule:
                if ("from_shop_sell".equals(sourceFrom)) {
                    loadRuleDetail();
                } else {
                    showRuleDialog();
                }
                break;
        }
    }

    /**
     * Creates the loader if it is missing, then requests rule text keyed by withdrawMode; a null
     * or empty reply shows nothing.
     */
    private void loadRuleDetail() {
        if (model == null) {
            model = new AccountLoader();
        }
        RxHelper.toSubscribe(model.getAboutText(withdrawMode), new LoadingSubscriber(getActivity()) {
            @Override
            protected void _onNext(Object result) {
                if (result != null) {
                    ruleDetail = (String) result;
                    if (!TextUtils.isEmpty(ruleDetail)) {
                        showRuleDialog();
                    }
                }
            }
        }, true);
    }

    /**
     * Shows ruleDetail, parsed as HTML, in a plain dialog with a single close button.
     */
    private void showRuleDialog() {
        AlertDialog dialog = new AlertDialog
                .Builder(this)
                .setMessage(Html.fromHtml(ruleDetail))
                .setNegativeButton("关闭", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface di, int i) {
                        if (di != null) di.dismiss();
                    }
                }).create();
        dialog.show();
    }

    /**
     * Empty text and amounts above balance get a toast, and an unparsable value is reported as
     * over the limit. With a balance of 100, entering 100 passes and 100.01 is refused. Card mode
     * then queries the fee with dialogs allowed, while shop-account mode goes straight to the PIN
     * screen.
     */
    public void next() {
        if (!TextUtils.isEmpty(mMoney.getText().toString())) {
            try {
                if (Double.valueOf(mMoney.getText().toString()) > balance) {
                    ToastUtils.showToast(this, "余额不足", Toast.LENGTH_SHORT);
                } else {
                    if (toCard) {
                        setMoney(true);
                    } else {
                        goToInputPay();
                    }
                }
            } catch (NumberFormatException e) {
                ToastUtils.showToast(this, "输入金额超过限制，请重新输入", Toast.LENGTH_SHORT);
            }
        } else {
            ToastUtils.showToast(this, "金额不能为空", Toast.LENGTH_SHORT);
        }
    }

    // 是否应该隐藏键盘
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On each touch-down, the keyboard is hidden when the focused view is an EditText and the
        // touch lands outside it; the event is then dispatched normally.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideInput(v, ev)) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
            return super.dispatchTouchEvent(ev);
        }
        // 必不可少，否则所有的组件都不会有TouchEvent了
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        // Other events go to the window first and fall back to the activity's own onTouchEvent
        // when the window does not handle them.
        return onTouchEvent(ev);
    }

    /**
     * Returns true only for an EditText whose window rectangle does not strictly contain the
     * touch, so touches on the edges count as outside. For a field at left 40 with width 200,
     * right is 240, so x = 240 hides the keyboard and x = 239 (with y inside) does not.
     */
    public boolean isShouldHideInput(View view, MotionEvent event) {
        if (view != null && view instanceof EditText) {
            int[] location = new int[]{0, 0};
            view.getLocationInWindow(location);
            int left = location[0];
            int top = location[1];
            int bottom = top + view.getHeight();
            int right = left + view.getWidth();
            return !(event.getX() > (float) left) || !(event.getX() < (float) right) || !(event.getY() > (float) top) || !(event.getY() < (float) bottom);
        } else {
            return false;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null) return;
        // Only the PIN screen's request 1007 with the COMPILE_PWD result triggers submission, and
        // only with a non-empty password.
        if ((requestCode == 1007) &&
                (resultCode == InputPayActivity.COMPILE_PWD)) {
            String pin = data.getStringExtra("password");
            if (!TextUtils.isEmpty(pin)) withdraw(pin);
        }
    }

    /**
     * Submits withdrawType, the entered amount and the PIN. A normal reply, error code "100" or
     * the message "detail is null" all lead to onWithdrawSuccess; any other error gets the default
     * handling.
     */
    public void withdraw(String pin) {
        RxHelper.toSubscribe(model.submitWithdraw(withdrawType, mMoney.getText().toString() + "", pin),
                new LoadingSubscriber(this) {
                    @Override
                    protected void _onNext(Object o) {
                        onWithdrawSuccess();
                    }

                    @Override
                    protected void _onError(String msg, String errorCode, boolean isShow) {
                        if ("100".equals(errorCode) || "detail is null".equals(msg)) {
                            onWithdrawSuccess();
                        } else {
                            super._onError(msg, errorCode, isShow);
                        }
                    }
                }, true);
    }

    // 得到手续费
    public void setMoney(boolean change) {
        try {
            // Returns before reading the amount in shop-account mode, where the fee row is hidden.
            if(!chargeEnabled)return;
            String amount = this.mMoney.getText().toString();
            if (!TextUtils.isEmpty(amount)) {
                // The reply goes to handleCharge with the amount text and the change flag, and a
                // "detail is null" error is handled as no fee. Any exception thrown while setting
                // up the query is only printed.
                RxHelper.toSubscribe(this.model.queryFee(this.chargeType, amount),
                        new LoadingSubscriber(this) {
                            @Override
                            protected void _onNext(Object result) {
                                handleCharge(result, amount, change);
                            }

                            @Override
                            protected void _onError(String msg, String errorCode, boolean isShow) {
                                if (msg.equals("detail is null")) {
                                    handleCharge(null, amount, change);
                                } else {
                                    super._onError(msg, errorCode, isShow);
                                }

                            }
                        }, true);
            } else {
                this.toast("金额不能为空");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the fee with two decimals; a null or non-Double result shows ¥0.00. With showDialog
     * set, a fee above 2.0 needs confirmation before the PIN screen: 2.5 asks first, while 2.0
     * goes straight on. Without showDialog, only the label changes.
     */
    private void handleCharge(Object result, final String amount, final boolean showDialog) {
        chargeLoaded = true;
        if (result != null && result instanceof Double) {
            double charge = (Double) result;
            this.mCharge.setText(this.currencySymbol + SysUtils.getTwoPoint(charge));
            if (showDialog) {
                if (charge > 2.0D) {
                    TDialogUtils.showConfirmOrCancelDialog(this, this.getSupportFragmentManager(), "温馨提示", "您此次转出金额为¥" + amount + ",手续费用为" + charge, "确定转出", false, new ComplianceCallback() {
                        @Override
                        public void onCancel() {
                        }

                        @Override
                        public void onConfirm() {
                            goToInputPay();
                        }

                        @Override
                        public void onDismiss() {
                        }
                    });
                } else {
                    goToInputPay();
                }
            }
        } else {
            this.mCharge.setText(this.currencySymbol + "0.00");
            if (showDialog) {
                goToInputPay();
            }
        }
    }

    /**
     * Opens the PIN entry screen with request code 1007, the code that onActivityResult matches.
     */
    private void goToInputPay() {
        ARouter.getInstance()
                .build("/me/captial/InputPayActivity")
                .navigation(this, 1007);
    }

    /**
     * A shop-sell launch refreshes the account and any other launch refreshes the home tab. The
     * toast wording follows toCard before the activity closes.
     */
    private void onWithdrawSuccess() {
        if ("from_shop_sell".equals(sourceFrom)) {
            EventBus2.post(new EventMessages.AccountRefreshEvent());
        } else {
            EventBus2.post(new EventMessages.HomeTabRefreshEvent());
        }
        ToastUtils.showToast(this, toCard ? "转出成功！" : "转账成功！", Toast.LENGTH_SHORT);
        finish();
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar
                .titleBar(mToolbar)
                .statusBarDarkFont(true, 0.2f)
                .init();
    }

    @Override
    protected void initToolbar() {
        super.initToolbar();
        mToolbar.setNavigationIcon(R.drawable.ic_back_black);
        mToolbar.setBackgroundColor(getResources().getColor(R.color.base_background_white));
        mToolbarTitle.setTextColor(getResources().getColor(R.color.text_black));
        mToolbarTitle.setText(getResources().getString(R.string.personal_center));
        mToolbarMenu.setVisibility(View.VISIBLE);
        mToolbarMenu.setTextColor(getResources().getColor(R.color.text_second));
        mToolbarMenu.setText(R.string.withdraw_history);
        mToolbarMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the history page with the current sourceFrom and the type set to withdraw.
                ARouter.getInstance().build("/core/SingleFragmentActivity")
                        .withString("FRAGMENT_NAME", "/me/captial/WithdrawHistoryFragment")
                        .withString("source_from", WithdrawActivity.this.sourceFrom)
                        .withString("type", "withdraw")
                        .navigation();
            }
        });
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses the dialog held statically by TDialogUtils if it is still showing. It uses the
        // state-loss-allowing call because the activity is being destroyed.
        if (TDialogUtils.mTDialog != null) {
            if (TDialogUtils.mTDialog.getDialog() != null
                    && TDialogUtils.mTDialog.getDialog().isShowing()) {
                TDialogUtils.mTDialog.dismissAllowingStateLoss();
            }
        }
    }

    @Override
    public Activity getActivity() {
        return this;
    }
}
