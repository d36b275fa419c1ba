/*
 * Shows the pre-order confirmation screen for a crowd project passed in the launching intent, lets
 * the user pick a unit count within the project's limits and a payment method, and submits the
 * order. Project data is read once in initView into projectDetail, which the count controls, the
 * total price and both payment paths then share. Balance payment runs a chain of checks: identity
 * status, then whether a trade password exists, then a password entry screen whose result returns
 * through onActivityResult before the invest call. Online payment asks the server for a trade
 * string and either hands it to the payment helper, whose outcome arrives as an AliPayResultEvent,
 * or opens a browser and checks status later from onResume. Both submit calls share one time
 * throttle.
 */
package com.calnelia.dcw.view.crowd;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.orhanobut.hawk.Hawk;
import com.calnelia.dcw.R;
import com.calnelia.dcw.application.DailyTaskManager;
import com.calnelia.dcw.application.DcLog;
import com.calnelia.dcw.application.DcjrApplication;
import com.calnelia.dcw.base.BaseActivity;
import com.calnelia.dcw.bean.crowd.CloudDetailBean;
import com.calnelia.dcw.bean.crowd.CloudPayType;
import com.calnelia.dcw.bean.crowd.CloudProDetail;
import com.calnelia.dcw.bean.crowd.CrowdPreInvestBean;
import com.calnelia.dcw.utils.ActivityManager;
import com.calnelia.dcw.view.crowd.project.detail.CrowdDetailActivity;
import com.calnelia.dcw.view.me.captial.InputPayActivity;
import com.calnelia.dcw.widget.ProtocolSpan;
import com.calnelia.dcw.widget.dialog.ConfirmDialogHelper;
import com.calnelia.framework.event.EventMessages.AliPayResultEvent;
import com.calnelia.framework.event.EventMessages.RefundNumEvent;
import com.calnelia.framework.http.LoadingSubscriber;
import com.calnelia.framework.http.RxHelper;
import com.calnelia.framework.user.UserBean;
import com.calnelia.framework.utils.DateHelper;
import com.calnelia.framework.utils.GlideHelper;
import com.calnelia.framework.utils.StringUtils;
import com.calnelia.framework.utils.SysUtils;

import java.util.HashMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 预购页面
 */
@Route(path = "/view/crowd/CrowdChooseBuyNumFragment")
public class CrowdChooseBuyNumFragment extends BaseActivity implements CompoundButton.OnCheckedChangeListener {

    @BindView(R.id.iv_pic)
    ImageView mIvPic;
    @BindView(R.id.tv_money)
    TextView mTvMoney;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_spec)
    TextView mTvSpec;
    @BindView(R.id.tv_min_num)
    TextView mTvMinNum;
    @BindView(R.id.tv_reduce)
    TextView mTvReduce;
    @BindView(R.id.tv_num)
    TextView mTvNum;
    @BindView(R.id.tv_increase)
    TextView mTvIncrease;
    @BindView(R.id.tv_predict)
    TextView mTvPredict;
    @BindView(R.id.cb_zhifubao)
    CheckBox mCbZhifubao;
    @BindView(R.id.ll_zhifubao)
    LinearLayout mLlZhifubao;
    @BindView(R.id.cb_dianchoupay)
    CheckBox mCbDianchoupay;
    @BindView(R.id.ll_dianchoupay)
    LinearLayout mLlDianchoupay;
    @BindView(R.id.tv_pay)
    TextView mTvPay;
    @BindView(R.id.ll_bottom)
    LinearLayout mLlBottom;
    @BindView(R.id.check_box)
    CheckBox mCheckBox;
    @BindView(R.id.tv_pay_money)
    TextView mTvPayMoney;
    @BindView(R.id.agreement)
    TextView mAgreement;


    /**
     * Created lazily in initView. It is used only by payByBalance for the identity check.
     */
    private com.calnelia.dcw.api4.AccountLoader cardAuthService;
    /**
     * Used only by checkSetDealPwd to ask whether a trade password is set.
     */
    private com.calnelia.dcw.api.bank.ApiRepository settingService;
    /**
     * Serves both submit paths: preInvest for online payment and invest for balance payment.
     */
    private com.calnelia.dcw.api.CrowdLoader investService;

    /**
     * Kept as an empty string until intent data loads, so onResume's non-empty check stays false
     * when no project was bound.
     */
    private String projectId = "";
    CloudDetailBean cloudDetail;
    CloudProDetail projectDetail;
    /**
     * Sent as the pay type in preInvest. Nothing in this class reassigns it, so online orders
     * always go out as the alipay type.
     */
    private String payType = ZHIFUBAO;
    public static final String ZHIFUBAO = "alipay";
    /**
     * Compared with the payType extra returned by the password screen. Only this value lets the
     * balance invest proceed.
     */
    public static final String YUE = "calneLiaPay";
    private int defaultNum = 1;
    /**
     * Time of the last accepted submit, shared by payOnline and payWithPassword. Its start value
     * of 0 lets the first submit through, because the current time is far past the interval.
     */
    private long lastSubmitTime = 0;
    /**
     * Minimum gap between submits. With a submit at 10000 ms, a tap at 11200 is dropped (gap 1200
     * <= 1500) and a tap at 11600 passes.
     */
    private long submitIntervalMs = 1500;

    @Override
    protected int setLayoutId() {
        return R.layout.fm_crowd_choose_buy_num;
    }

    /**
     * Returns the activity itself, so ARouter navigation with request codes and the dialog helpers
     * get an Activity that can receive results.
     */
    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    protected void initView() {
        super.initView();
        if (cardAuthService == null)
            cardAuthService = new com.calnelia.dcw.api4.AccountLoader();
        if (settingService == null)
            settingService = new com.calnelia.dcw.api.bank.ApiRepository();
        if (investService == null)
            investService = new com.calnelia.dcw.api.CrowdLoader();
        // Cleared on each init so that a stale browser-payment flag cannot trigger the status
        // screen in onResume.
        browserOpened = false;

        loadIntentData();
    }


    /**
     * The balance box starts checked, so balance payment is the default. If the "data" extra is
     * missing, is not a CloudDetailBean, or has no recordList, the method returns before binding
     * and projectDetail stays null.
     */
    private void loadIntentData() {
        mCbZhifubao.setChecked(false);
        mCbDianchoupay.setChecked(true);
        if (getIntent() == null || getIntent().getSerializableExtra("data") == null ||
                !(getIntent().getSerializableExtra("data") instanceof CloudDetailBean)) {
            return;
        }
        cloudDetail = (CloudDetailBean) getIntent().getSerializableExtra("data");
        if (cloudDetail.recordList == null)
            return;
        projectId = cloudDetail.recordList.projectId;
        projectDetail = cloudDetail.recordList;
        bindProjectInfo();
    }

    /**
     * Fills every view from projectDetail and cloudDetail, and registers the agreement checkbox
     * listener last.
     */
    private void bindProjectInfo() {
        if (projectDetail == null)
            onBackPressed();

        // The online payment row is shown only when some entry in payTypeList has the pay type
        // "alipay". Otherwise it keeps its layout visibility.
        if (projectDetail.payTypeList != null && projectDetail.payTypeList.size() > 0) {
            for (int i = 0; i < projectDetail.payTypeList.size(); i++) {
                CloudPayType cloudPayType = projectDetail.payTypeList.get(i);
                if (cloudPayType != null && !TextUtils.isEmpty(cloudPayType.payType) && cloudPayType.payType.equals(ZHIFUBAO)) {
                    mLlZhifubao.setVisibility(View.VISIBLE);
                    break;
                }
            }
        }

        String imageUrl = "";
        if (!TextUtils.isEmpty(projectDetail.images)) {
            // Only the first comma-separated image is shown. "a.jpg,b.jpg" gives "a.jpg". An empty
            // images value passes "" to Glide with bg_crowd as the placeholder.
            if (projectDetail.images.contains(",")) {
                String[] splits = projectDetail.images.split(",");
                imageUrl = splits[0];
            } else {
                imageUrl = projectDetail.images;
            }
        }
        GlideHelper.getInstance().loadImage(this, imageUrl, mIvPic, R.drawable.bg_crowd);
        mTvName.setText(projectDetail.projectName);
        mTvSpec.setText(projectDetail.preSaleSpec);
        mTvMinNum.setText(projectDetail.minSum + "份起");
        if (!TextUtils.isEmpty(projectDetail.preSalePrice)) {
            mTvMoney.setText("¥" + projectDetail.preSalePrice);
            // The starting total is minSum times the unit price. For example, minSum 2 at "19.90"
            // gives 39.8, which getTwoPoint formats. A price that is not numeric makes
            // Double.valueOf throw here.
            mTvPayMoney.setText("¥" + SysUtils.getTwoPoint(projectDetail.minSum * Double.valueOf(projectDetail.preSalePrice)));
        } else {
            mTvMoney.setText("¥0.00");
            mTvPayMoney.setText("¥0.00");
        }
        // The counter starts at minSum, not at 1, so adjustBuyNum and the count dialog both work
        // from the project minimum.
        mTvNum.setText(projectDetail.minSum + "");
        String predictTv = "预计" + DateHelper.formatDataToYMDCN(projectDetail.planRepoTime) + "可以¥"
                + (TextUtils.isEmpty(projectDetail.planRepoPrice) ? "0" : projectDetail.planRepoPrice) + "价格销售给Acme网战略合作零售平台";
        SpannableString span = new SpannableString(predictTv);

        // Colors the text from the "¥" sign up to, but not including, the first "价", so that the
        // price part stands out. If planRepoPrice is empty it is shown as "0".
        span.setSpan(new ForegroundColorSpan(Color.parseColor("#2A2A2A")), predictTv.indexOf("¥"), predictTv.indexOf("价"), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        mTvPredict.setText(span);

        if (cloudDetail != null) {
            if (!TextUtils.isEmpty(cloudDetail.contractRichText)) {
                String agree = getResources().getString(R.string.agree_crowd_buy_consent);
                SpannableString agreeSpan = new SpannableString(agree);
                // The link span covers the agreement text from character index 8 to the end. It is
                // added only when contractRichText is present; otherwise the agreement text is
                // left as laid out.
                agreeSpan.setSpan(
                        new ProtocolSpan(this, cloudDetail.contractRichText, "#F71F1F", false),
                        8, agree.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                mAgreement.setText(agreeSpan);
                mAgreement.setMovementMethod(LinkMovementMethod.getInstance());
            }
        }
        // Only this agreement checkbox uses this activity as its listener, so onCheckedChanged
        // reacts to agreement consent alone.
        mCheckBox.setOnCheckedChangeListener(this);
    }

    @Override
    protected void initToolbar() {
        super.initToolbar();
        mToolbar.setNavigationIcon(R.drawable.ic_back_black);
        mToolbar.setBackgroundColor(getResources().getColor(R.color.white));
        mToolbarTitle.setTextColor(getResources().getColor(R.color.black));
        mToolbarTitle.setText("确认订单");
        mToolbarTitle.setTypeface(Typeface.DEFAULT_BOLD);
        mToolbar.setNavigationOnClickListener(view -> onToolbarBack(view));
    }

    private void onToolbarBack(View v) {
        onBackPressed();
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // The toolbar is white, so the status bar uses dark icons to stay readable above it.
        mImmersionBar.titleBar(mToolbar).statusBarDarkFont(true).init();
    }

    @OnClick({R.id.cb_zhifubao, R.id.cb_dianchoupay, R.id.tv_increase, R.id.tv_reduce, R.id.tv_pay, R.id.tv_num})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The two payment boxes act as a radio pair. Each click forces its own box on and the
            // other off, even if the box was already checked.
            case R.id.cb_zhifubao:
                mCbZhifubao.setChecked(true);
                mCbDianchoupay.setChecked(false);
                break;
            case R.id.cb_dianchoupay:
                mCbZhifubao.setChecked(false);
                mCbDianchoupay.setChecked(true);
                break;
            case R.id.tv_increase:
                adjustBuyNum(true);
                break;
            case R.id.tv_reduce:
                adjustBuyNum(false);
                break;
            // Opens the count dialog with the project limits and the current count. The count
            // comes from parsing mTvNum, so the text must hold an integer.
            case R.id.tv_num:
                CrowdCloudBuyChooseNumDialog crowdCloudBuyChooseNumDialog = new CrowdCloudBuyChooseNumDialog();
                Bundle bundle = new Bundle();
                bundle.putInt("minNum", projectDetail.minSum);
                bundle.putInt("maxNum", projectDetail.maxSum);
                bundle.putInt("leftNum", projectDetail.leftNum);
                bundle.putInt("count", Integer.valueOf(mTvNum.getText().toString()));
                crowdCloudBuyChooseNumDialog.setArguments(bundle);
                crowdCloudBuyChooseNumDialog.show(getSupportFragmentManager(), "");
                break;
            case R.id.tv_pay:
                // The pay button stays clickable when the agreement is not accepted. Consent is
                // enforced here, not by disabling the button.
                if (mCheckBox.isChecked()) {
                    submitPay();
                } else {
                    toast("请先同意《Acme网预购协议》才可购买!");
                }
                break;
        }
    }

    /**
     * Holds the result of the last step in adjustBuyNum. Other methods read the counter text
     * instead of this field.
     */
    private int buyNum;

    /**
     * Set when payOnline opens an external browser. onResume uses it together with investPayNoId
     * to open the payment status screen once.
     */
    private boolean browserOpened = false;
    private String investPayNoId = "";

    /**
     * Steps the count by one, then applies the limits in order: minimum, then maxSum, then
     * leftNum. A maxSum or leftNum of 0 or less means that limit is skipped. For example, "5"
     * increased to 6 with maxSum 10 and leftNum 4 ends at 4. Because the stock limit runs last, it
     * overrides the minimum.
     */
    private void adjustBuyNum(boolean isIncrease) {
        String buyNumStr = mTvNum.getText().toString();
        if (StringUtils.isEmpty(buyNumStr)) {
            return;
        }

        try {
            buyNum = Integer.valueOf(buyNumStr);
            if (isIncrease) {
                buyNum++;
            } else {
                buyNum--;
            }
            if (buyNum < projectDetail.minSum) {
                toast("最低预购" + projectDetail.minSum + "份");
                buyNum = projectDetail.minSum;
            }
            if (projectDetail.maxSum > 0 && buyNum > projectDetail.maxSum) {
                Toast.makeText(DcjrApplication.getContext(), "最多可预购" + projectDetail.maxSum + "份", Toast.LENGTH_SHORT).show();
                buyNum = projectDetail.maxSum;
            }
            if (projectDetail.leftNum > 0 && buyNum > projectDetail.leftNum) {
                Toast.makeText(DcjrApplication.getContext(), "最多可预购" + projectDetail.leftNum + "份", Toast.LENGTH_SHORT).show();
                buyNum = projectDetail.leftNum;
            }
            mTvNum.setText(String.valueOf(buyNum));
            if (!TextUtils.isEmpty(projectDetail.preSalePrice)) {
                mTvPayMoney.setText("¥" + SysUtils.getTwoPoint(buyNum * Double.valueOf(projectDetail.preSalePrice)));
            } else {
                mTvPayMoney.setText("¥0.00");
            }
        } catch (Exception ex) {
            // unparsable numbers are ignored
        }

    }

    /**
     * If both boxes are checked, the balance box wins. If neither is checked, the user is asked to
     * pick one.
     */
    private void submitPay() {
        if (!mCbDianchoupay.isChecked() && !mCbZhifubao.isChecked()) {
            toast("请选择一种支付方式!");
            return;
        }

        if (mCbDianchoupay.isChecked()) {
            payByBalance();
        } else {
            payOnline();
        }
    }

    private void payOnline() {
        long curT = System.currentTimeMillis();
        // Throttle check: a call within submitIntervalMs of the last accepted submit returns with
        // no feedback.
        if ((curT - lastSubmitTime) <= submitIntervalMs) {
            return;
        }

        RxHelper.toSubscribe(investService.preInvest(projectId, Integer.valueOf(mTvNum.getText().toString()), payType),
                new LoadingSubscriber(this) {
                    @Override
                    protected void _onNext(Object o) {

                        if (o == null || !(o instanceof CrowdPreInvestBean))
                            return;
                        CrowdPreInvestBean preInvestBean = (CrowdPreInvestBean) o;
                        if (preInvestBean == null || TextUtils.isEmpty(preInvestBean.tradeNo)) {
                            return;
                        }

                        // A trade string holding both "allinPay" and "payUrl" is split into
                        // key/value pairs. Both payType and payUrl keys are needed before the
                        // browser opens. Any other trade string goes straight to the payment
                        // helper.
                        if (!TextUtils.isEmpty(preInvestBean.tradeNo) && preInvestBean.tradeNo.contains("allinPay") && preInvestBean.tradeNo.contains("payUrl")) {
                            HashMap<String, String> hellpMap = SysUtils.splintString(preInvestBean.tradeNo);
                            if (hellpMap.containsKey("payType") && hellpMap.containsKey("payUrl")) {
                                // Saved before the browser opens so that onResume can query this
                                // payment's status when the user comes back.
                                investPayNoId = preInvestBean.investPayNoId;
                                browserOpened = SysUtils.openBrowser(CrowdChooseBuyNumFragment.this, hellpMap.get("payUrl"));
                            }
                        } else {
                            com.calnelia.framework.pay.alipay.TradePayHelper.getInstance(CrowdChooseBuyNumFragment.this)
                                    .pay(null, preInvestBean.tradeNo);
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        super._onError(message);
                    }

                    @Override
                    protected void _onError(String message, String code) {
                        super._onError(message, code);
                    }

                    @Override
                    protected void _onError(String message, String code, boolean isShow) {
                        super._onError(message, code, isShow);
                    }
                }, true);
        // The timestamp is stored right after subscribing, so the throttle covers the whole
        // request, whether it then succeeds or fails.
        lastSubmitTime = curT;
    }

    /**
     * Receives the outcome from the payment helper on the main thread. "9000" is handled as
     * success and "6001" as cancelled; any other code counts as failure. Only success opens the
     * user's project list, logs the INVEST daily task and closes this screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void AliPay(AliPayResultEvent event) {
        if (event.resultCode.equals("9000")) {
            toast("支付成功");
            ARouter.getInstance()
                    .build("/core/SingleFragmentActivity")
                    .withString("FRAGMENT_NAME", "/crowd/cloud/UserCloudProFragment")
                    .navigation();
            DailyTaskManager.onEvent(1, "INVEST");
            finish();
        } else if (event.resultCode.equals("6001")) {
            toast("已取消支付");
        } else {
            toast("支付失败");
        }
    }

    /**
     * First step of balance payment. A true result means the identity check passed and the trade
     * password check follows. False, or error code "1028", shows the identity verification prompt,
     * and "1033" opens the login screen.
     */
    private void payByBalance() {
        RxHelper.toSubscribe(cardAuthService.checkUserPerson(),
                new LoadingSubscriber(this) {
                    @Override
                    protected void _onNext(Object o) {
                        boolean isSign = (Boolean) o;
                        if (isSign) {
                            checkSetDealPwd();
                        } else {
                            showIsCard();
                        }
                    }

                    @Override
                    protected void _onError(String message, String code, boolean isShow) {
                        if ("1028".equals(code)) {
                            showIsCard();
                        } else if ("1033".equals(code)) {
                            ARouter.getInstance().build("/login/LoginActivity").navigation();
                        } else {
                            super._onError(message, code, isShow);
                        }
                    }
                }, true);
    }

    /**
     * Last step of balance payment, reached from onActivityResult after the password screen. It
     * uses the same throttle as payOnline. On success it follows the same path as a successful
     * online payment.
     */
    private void payWithPassword(String md5, String privateKey) {
        long curT = System.currentTimeMillis();
        if ((curT - lastSubmitTime) <= submitIntervalMs) {
            return;
        }
        RxHelper.toSubscribe(investService.invest(projectId, Integer.valueOf(mTvNum.getText().toString()), md5, privateKey),
                new LoadingSubscriber(this) {
                    @Override
                    protected void _onNext(Object o) {
                        toast("支付成功");
                        ARouter.getInstance()
                                .build("/core/SingleFragmentActivity")
                                .withString("FRAGMENT_NAME", "/crowd/cloud/UserCloudProFragment")
                                .navigation();
                        DailyTaskManager.onEvent(1, "INVEST");
                        finish();
                    }

                    @Override
                    protected void _onError(String message, String code, boolean isShow) {
                        super._onError(message, code, isShow);
                        // After the default error handling, code "E20001" also opens the recharge
                        // screen.
                        if (!TextUtils.isEmpty(code) && code.equals("E20001"))
                            ARouter.getInstance().build("/me/captial/RechargeActivity").navigation();
                    }
                }, true);
        lastSubmitTime = curT;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result of the password screen opened by checkSetDealPwd with request code 1006. It needs
        // a non-null intent, a cached user under the Hawk key and the balance pay type, and it
        // returns silently if any of these is missing.
        if (resultCode == InputPayActivity.COMPILE_PWD && requestCode == 1006) {
            if (data == null)
                return;
            String password = data.getStringExtra("password");
            String payType = data.getStringExtra("payType");
            UserBean userInfo = (UserBean) Hawk.get("com.calnelia.dcpro.utils.Constants_USerInfo_Key");
            if (userInfo == null)
                return;
            if (YUE.equals(payType)) {
                String privateKey = userInfo.privateKey;
                // The signature is the MD5 of the fixed prefix "cloud_buy_invest", the entered
                // password and the user's private key, joined in that order. The private key is
                // also sent along separately.
                String md5 = SysUtils.getMD5("cloud_buy_invest" + password + privateKey);
                payWithPassword(md5, privateKey);
            }
        } else if (requestCode == 8888 && resultCode == 6666) {
            setResult(6666);
            finish();
        }
    }

    /**
     * 检查是否设置了支付密码
     */
    public void checkSetDealPwd() {
        RxHelper.toSubscribe(settingService.isPwdTypeCheckable("TRADE_PWD"),
                new LoadingSubscriber(this) {
                    @Override
                    protected void _onNext(Object o) {
                        // A result of 1 means a trade password exists, so the password entry
                        // screen opens for a result under request code 1006. Any other value
                        // prompts the user to set one.
                        int result = (Integer) o;
                        if (result == 1) {
                            ARouter.getInstance().build("/me/captial/InputPayActivity").
                                    withString("payType", "calneLiaPay").navigation(getActivity(), 1006);
                        } else {
                            showSetDealPwdDialog();
                        }
                    }
                }, true);
    }

    /**
     * 未设置交易密码 弹出的Dialog
     */
    public void showDealDialog() {
        // Gives other code a public way to open the same set-trade-password prompt.
        showSetDealPwdDialog();
    }

    /**
     * 显示设置支付密码框框
     */
    private void showSetDealPwdDialog() {
        ConfirmDialogHelper dialog = new ConfirmDialogHelper(getActivity());
        dialog.show("设置交易密码", "未设置交易密码，是否要去设置", "去设置", "取消");
        dialog.setListener(new ConfirmDialogHelper.ConfirmDialogListener() {
            @Override
            public void onCloseClick() {
                dialog.dismiss();
            }

            @Override
            public void onConfirmClick() {
                dialog.dismiss();
                // Opens the card verification page with hasPwd set to false. The order is not
                // resumed from here.
                ARouter.getInstance()
                        .build("/core/SingleFragmentActivity")
                        .withString("FRAGMENT_NAME", "/me/safe/CardVerifyFragment")
                        .withBoolean("hasPwd", false).navigation();
            }
        });
    }

    public void showIsCard() {
        ConfirmDialogHelper isCard = new ConfirmDialogHelper(this);
        isCard.show("检测到您未实名认证", null, "去实名", "取消");
        // Only the buttons can close this prompt; a touch outside does not.
        isCard.setCancelableOnTouchOutside(false);
        isCard.setListener(new ConfirmDialogHelper.ConfirmDialogListener() {
            @Override
            public void onCloseClick() {
                isCard.dismiss();
            }

            @Override
            public void onConfirmClick() {
                isCard.dismiss();
                // Before leaving for identity verification, CrowdDetailActivity is marked as not
                // destroyed in the ActivityManager, and the identity page receives IS_DESTORY
                // true.
                ActivityManager.getInstance().setActivityIsDestroy(CrowdDetailActivity.class.getName(), false);
                ARouter.getInstance()
                        .build("/core/SingleFragmentActivity")
                        .withString("FRAGMENT_NAME", "/me/safe/IdentityCardFragment")
                        .withBoolean("IS_DESTORY", true).navigation();
            }
        });
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        if (isChecked) {
            // Purple marks the pay button as ready once the agreement is accepted, and gray marks
            // it as not ready. The tap itself is checked again in onViewClicked.
            mTvPay.setBackgroundColor(getResources().getColor(R.color.color_purple));
        } else {
            mTvPay.setBackgroundColor(getResources().getColor(R.color.color_gray));
        }
    }

    /**
     * Sets the counter to the event's number without applying the min, max or stock limits, then
     * recalculates the total the same way adjustBuyNum does.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refundChooseNum(RefundNumEvent event) {
        mTvNum.setText(String.valueOf(event.number));
        if (!TextUtils.isEmpty(projectDetail.preSalePrice)) {
            mTvPayMoney.setText("¥" + SysUtils.getTwoPoint(event.number * Double.valueOf(projectDetail.preSalePrice)));
        } else {
            mTvPayMoney.setText("¥0.00");
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs once after returning from the external payment browser. Both IDs must be present,
        // and the flag is cleared so later resumes do not reopen the status screen. Its result
        // comes back under request code 8888.
        if (browserOpened && !TextUtils.isEmpty(projectId) && !TextUtils.isEmpty(investPayNoId)) {
            ARouter.getInstance().build("/crowd/selfsale/SelftSalePayStatusActivity")
                    .withString("projectId", projectId)
                    .withString("investPayNoId", investPayNoId)
                    .withString("payType", "allinPay")
                    .navigation(getActivity(), 8888);
            browserOpened = false;

            DcLog.logInfo(" alinpay stuta ", " crowchoose 1 ");
        }
    }

}
