/*
 * Shows a confirmation page for a crowd pre-sale order and starts its payment. initData reads the
 * project detail, total amount, platform and self-sale counts and agreement text from the
 * launching Intent, and fillOrderInfo fills the views, builds the payment-option rows and ties the
 * agreement checkbox to the submit button. On submit, the checked pay type picks a path: the
 * in-app balance type goes through a password step that returns in onActivityResult, while
 * external types call payCrowdSimple directly. PayPresenter callbacks then open a browser link, an
 * Alipay trade, a WeChat mini program or the success page, and results come back through EventBus
 * events, onResume or request code 8888.
 */
package com.calnelia.dcw.view.crowd.selfsale;

import android.app.Activity;
import android.content.Intent;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.calnelia.dcw.R;
import com.calnelia.dcw.application.DcLog;
import com.calnelia.dcw.base.BaseActivity;
import com.calnelia.dcw.bean.crowd.CloudPayType;
import com.calnelia.dcw.bean.crowd.CloudProDetail;
import com.calnelia.dcw.bean.crowd.CrowdPreInvestBean;
import com.calnelia.dcw.bean.strict.StrictConfirmOrderBean;
import com.calnelia.dcw.pay2.PayPresenter;
import com.calnelia.dcw.pay2.PayView;
import com.calnelia.dcw.utils.JumpUtils;
import com.calnelia.dcw.view.integral.StrictPayAdapter;
import com.calnelia.dcw.view.me.captial.InputPayActivity;
import com.calnelia.dcw.widget.ProtocolSpan;
import com.calnelia.dcw.widget.dialog.ConfirmDialogHelper;
import com.calnelia.framework.event.EventMessages;
import com.calnelia.framework.pay.alipay.TradePayHelper;
import com.calnelia.framework.dialogfragment.CommonDialogFragment;
import com.calnelia.framework.user.UserBean;
import com.calnelia.framework.utils.GlideHelper;
import com.calnelia.framework.utils.SysUtils;
import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * ARouter path under which this activity is registered and opened.
 */
@Route(path = "/crowd/selfsale/SelftSaleOrederQureFragment")
public class SelftSaleOrederQureFragment extends BaseActivity implements PayView {

    @BindView(R.id.goods_icon)
    ImageView mGoodsIcon;
    @BindView(R.id.goods_title)
    TextView mGoodsTitle;
    @BindView(R.id.goods_price_name)
    TextView mGoodsPriceName;
    @BindView(R.id.goods_price)
    TextView mGoodsPrice;
    @BindView(R.id.goods_numb_name)
    TextView mGoodsNumbName;

    @BindView(R.id.goods_numb)
    TextView mGoodsNumb;
    @BindView(R.id.pay_way)
    TextView mPayWay;
    @BindView(R.id.pay_view)
    View mPayView;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.pay_total_tv)
    TextView mPayTotalTv;
    @BindView(R.id.pay_total)
    TextView mPayTotal;
    @BindView(R.id.pay_sumbt)
    TextView mPaySumbt;
    @BindView(R.id.platform)
    TextView mPlatform;
    @BindView(R.id.platform_numb)
    TextView mPlatformNumb;
    @BindView(R.id.sell)
    TextView mSell;
    @BindView(R.id.sell_numb)
    TextView mSellNumb;
    @BindView(R.id.account_name)
    TextView mAccountName;
    @BindView(R.id.account)
    TextView mAccount;
    @BindView(R.id.condition)
    TextView mCondition;
    @BindView(R.id.agreement)
    TextView mAgreement;
    @BindView(R.id.check_box)
    CheckBox mCheckBox;

    @BindView(R.id.goods_space)
    TextView mGoodsSpace;

    /**
     * Taken as-is from the "totalCount" extra and never recomputed from price and count; it fills
     * both mAccount and mPayTotal.
     */
    private double  totalAmount;
    /**
     * Both counts go to the presenter as a sum plus the self-sale part alone, e.g. 3 platform and
     * 2 self-sale send quantity 5 and self-sale 2.
     */
    int platformCount = 0;
    int selfSaleCount = 0;

    /**
     * Set only in paySuccess; navigateToPayStatus reads its investPayNoId, so callers check it for
     * null first.
     */
    private CrowdPreInvestBean preInvestBean;
    /**
     * Stays null unless the "data" extra is a CloudProDetail.
     */
    private CloudProDetail projectDetail;

    private CommonDialogFragment dialog;
    /**
     * Created in the same branch as projectDetail; while null, a submit click does nothing after
     * the checkbox check.
     */
    private PayPresenter presenter;
    StrictPayAdapter payAdapter;
    private String agreementText;
    /**
     * Set when paySuccess opens a browser payment page; onResume uses it once together with
     * pendingPayNoId and then clears it.
     */
    private boolean payPageOpened = false;
    private String pendingPayNoId = "";


    @Override
    protected int setLayoutId() {
        return R.layout.fm_selft_sale_order_qure;
    }

    @Override
    protected void initToolbar() {
        super.initToolbar();
        mToolbar.setBackgroundColor(getResources().getColor(R.color.app_background));
        mToolbar.setNavigationIcon(R.drawable.ic_back_black);
        mToolbar.setNavigationOnClickListener(v -> onBackClick(v));
        mToolbarTitle.setText("提交订单");
        mToolbarTitle.setTextColor(getResources().getColor(R.color.color_000000));
    }

    /**
     * 导航栏返回实现
     */
    private void onBackClick(View v) {
        onBackPressed();
    }

    @Override
    protected void initImmersionBar(){
        super.initImmersionBar();
        mImmersionBar.titleBar(mToolbar)
                .statusBarDarkFont(true , 0.2f)
                .init();
    }

    @Override
    protected void initView() {
        super.initView();

        // The payment list does not scroll on its own, so it scrolls with the enclosing page.
        mRecyclerView.setNestedScrollingEnabled(false);


        //商品图片
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) mGoodsIcon.getLayoutParams();
        // Both sizes come from screen width, so the image keeps one aspect ratio on any screen;
        // e.g. 1080 px wide gives width 353 and height (int)(1080 * 0.312 * 0.7905983) = 266.
        params.width = (int) (SysUtils.getScreenSize(this)[0] * 0.3277311f);
        params.height = (int) (SysUtils.getScreenSize(this)[0] * 0.312f * 0.7905983f);
        mGoodsIcon.setLayoutParams(params);

        // Stays disabled until the checkbox listener set in fillOrderInfo enables it, so without
        // valid data the button never turns on.
        mPaySumbt.setEnabled(false);
    }

    @Override
    protected void initData() {
        super.initData();
        payAdapter = new StrictPayAdapter(getActivity());
        mRecyclerView.setAdapter(payAdapter);

        // Only a CloudProDetail under "data" fills the page and creates the presenter; any other
        // extra leaves the page empty.
        if (getIntent().getSerializableExtra("data") != null && getIntent().getSerializableExtra("data") instanceof CloudProDetail) {
            projectDetail = (CloudProDetail) getIntent().getSerializableExtra("data");
            // Missing extras fall back to 0 for the amount and both counts.
            totalAmount = getIntent().getDoubleExtra("totalCount", 0);
            platformCount = getIntent().getIntExtra("platFormSelect", 0);
            selfSaleCount = getIntent().getIntExtra("selftSaleSelect", 0);
            agreementText = getIntent().getStringExtra("contractRichText");
            if (projectDetail != null) {
                fillOrderInfo();
            }

            presenter = new PayPresenter(this);
        }
    }

    private void fillOrderInfo() {
        // Uses the first entry of a comma-separated list, e.g. "a.jpg,b.jpg" gives "a.jpg"; empty
        // images pass an empty url along with R.drawable.bg_crowd.
        String url = "";
        if (!TextUtils.isEmpty(projectDetail.images)) {
            if (projectDetail.images.contains(",")) {
                url = projectDetail.images.split(",")[0];
            } else {
                url = projectDetail.images;
            }
        }
        GlideHelper.getInstance().loadImage(getActivity(), url, mGoodsIcon, R.drawable.bg_crowd);
        if (projectDetail.projectName != null) {
            mGoodsTitle.setText(projectDetail.projectName);
        }
        if (projectDetail.preSaleSpec != null) {
            mGoodsSpace.setText(projectDetail.preSaleSpec);
        }
        if (projectDetail.preSalePrice != null) {
            mGoodsPrice.setText(String.format("¥%s/份", projectDetail.preSalePrice));
        }
        // Total quantity is the sum, e.g. 3 + 2 shows "5份".
        mGoodsNumb.setText((platformCount + selfSaleCount) + "份");
        mPlatformNumb.setText(platformCount + "份");
        mSellNumb.setText(selfSaleCount + "份");
        // Locale.US keeps a dot as decimal separator, e.g. 12.5 becomes "¥12.50".
        mAccount.setText(String.format(Locale.US, "¥%.2f", totalAmount));
        mPayTotal.setText(String.format(Locale.US, "¥%.2f", totalAmount));

        // CASH_SALE hides the self-sale row and ENTITY_SALE hides the platform row; any other
        // saleType shows both.
        if ("CASH_SALE".equals(projectDetail.saleType)) {

            mSell.setVisibility(View.GONE);
            mSellNumb.setVisibility(View.GONE);
        } else if ("ENTITY_SALE".equals(projectDetail.saleType)) {

            mPlatform.setVisibility(View.GONE);
            mPlatformNumb.setVisibility(View.GONE);
        }

        //支付方式
        if (projectDetail.payTypeList != null && projectDetail.payTypeList.size() > 0) {

            // Each CloudPayType is copied into a PaysEntity so StrictPayAdapter can show it; the
            // "calneLiaPay" entry starts checked.
            List<StrictConfirmOrderBean.PaysEntity> paysList = new ArrayList<>();
            for(CloudPayType payType : projectDetail.payTypeList){
                StrictConfirmOrderBean.PaysEntity paysEntity = new StrictConfirmOrderBean.PaysEntity();
                paysEntity.payType = payType.payType;
                paysEntity.maxAmount = payType.maxAmount;
                paysEntity.minAmount = payType.minAmount;
                paysEntity.payImg = payType.payImg;
                paysEntity.payName = payType.payName;
                if ("calneLiaPay".equals(paysEntity.payType)) {
                    paysEntity.isCheck = true;
                }
                paysList.add(paysEntity);
            }

            if (payAdapter != null) {
                payAdapter.setNewData(paysList);
            }
        }

        //协议
        if (!TextUtils.isEmpty(agreementText)) {

            // Only characters from index 8 to the end become the ProtocolSpan link opening
            // agreementText, so the string resource must be longer than 8 characters or setSpan
            // throws.
            String agre = getResources().getString(R.string.agree_crowd_buy_consent);
            SpannableString spannableString = new SpannableString(agre);
            spannableString.setSpan(new ProtocolSpan(this, agreementText, "#F71F1F", false), 8, agre.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            mAgreement.setText(spannableString);
            mAgreement.setMovementMethod(LinkMovementMethod.getInstance());
        }

        // Registered before setChecked(true) so that call fires the listener and enables submit.
        mCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                mPaySumbt.setEnabled(isChecked);
            }
        });

        mCheckBox.setChecked(true);
    }

    @OnClick(R.id.pay_sumbt)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.pay_sumbt:
                // Guard for the case where the button is clicked while unchecked, since the
                // listener normally disables it.
                if (!mCheckBox.isChecked()) {
                    toast("请阅读并确认'DC预购协议'");
                } else {
                    String payType = payAdapter.getCheckedPayType();
                    if (presenter != null) {
                        if ("calneLiaPay".equals(payType)) {
                            // Balance payment needs the trade password first; payCrowd is called
                            // later from onActivityResult.
                            presenter.checkTradePassword(this);
                        } else if ("alipay".equals(payType) || "zhifubao".equals(payType) || "weixinMini".equals(payType)) {
                            // External pay types need no password, so the order is placed right
                            // away with the checked type.
                            presenter.payCrowdSimple(this, projectDetail.projectId,
                                    platformCount + selfSaleCount, selfSaleCount, payAdapter.getCheckedPayType());
                        } else {
                            Toast.makeText(SelftSaleOrederQureFragment.this, "暂不支持该支付方式", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
                break;
        }
    }

    /**
     * 跳转到支付成功界面
     */
    private void navigateToPaySuccess(CrowdPreInvestBean preInvestBean) {
        // The success page gets the gift, entity and invest ids; result 6666 tells the caller the
        // purchase finished before this page closes.
        ARouter.getInstance()
                .build("/core/SingleFragmentActivity")
                .withString("FRAGMENT_NAME", "/crowd/selfsale/SelfSalePaySuccessFragment")
                .withString("giftNum", preInvestBean.giftNum)
                .withString("entityNum", preInvestBean.entityNum)
                .withString("investId", preInvestBean.investId)
                .greenChannel().navigation();
        getActivity().setResult(6666);
        finish();
    }


    /**
     * 跳转到支付状态页面
     */
    private void navigateToPayStatus() {

        // Opened for result 8888 so a 6666 reply from the status page also closes this page in
        // onActivityResult; needs projectDetail and preInvestBean non-null.
        ARouter.getInstance()
                .build("/crowd/selfsale/SelftSalePayStatusActivity")
                .withString("projectId", projectDetail.projectId)
                .withString("investPayNoId", preInvestBean.investPayNoId)
                .withString("projectType", "crow")
                .navigation(getActivity(), 8888);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Password entry returns with request 1006 and result COMPILE_PWD; any other pair falls
        // through to the status-page check.
        if (resultCode == InputPayActivity.COMPILE_PWD && requestCode == 1006) {
            if (data == null) return;
            String password = data.getStringExtra("password");
            String payType = data.getStringExtra("payType");           //选择的支付方式

            // The stored user supplies privateKey; without a stored user nothing is paid.
            UserBean userInfo = (UserBean) Hawk.get("com.calnelia.dcpro.utils.Constants_USerInfo_Key");
            if (userInfo == null) return;

            if ("calneLiaPay".equals(payType)) {

                String privateKey = userInfo.privateKey;
                // The raw password is replaced by the MD5 of "cloud_buy_invest", the password and
                // privateKey joined in that order, and privateKey is sent alongside.
                password = SysUtils.getMD5("cloud_buy_invest" + password + privateKey);
                if (presenter != null) {
                    presenter.payCrowd(SelftSaleOrederQureFragment.this, projectDetail.projectId,
                            selfSaleCount + platformCount, selfSaleCount, password, privateKey);
                }
            }
        } else if (requestCode == 8888 && resultCode == 6666) {
            //订单状态页面返回
            setResult(6666);
            finish();
        }
    }

    /**
     * 支付宝支付结果, 成功后跳转到支付状态页面
     * @param event 支付宝支付事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void AliPay(EventMessages.AliPayResultEvent event) {
        // "9000" counts as success and "6001" as cancel; every other status shows a failure toast.
        if (event.resultStatus.equals("9000")) {
            if (projectDetail!=null && preInvestBean!=null) {
                navigateToPayStatus();
                DcLog.logInfo(" alinpay stuta " ," qure 3 ");
            }
        } else if (event.resultStatus.equals("6001")) {
            toast("支付已取消，请重新支付");
        } else {
            toast("支付失败");
        }
    }

    /**
     * 微信小程序支付结果
     * @param event 微信小程序支付事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void WeiXinMiNi(EventMessages.PayResult2 event) {
        // Any status other than "Success" or "Cancel" shows event.message when present, else a
        // generic failure toast.
        if (event.status.equals("Success")) {
            if (projectDetail!=null && preInvestBean!=null) {
                navigateToPayStatus();
                DcLog.logInfo(" alinpay stuta " ," qure 2 ");
            }
        } else if (event.status.equals("Cancel")) {
            toast("支付已取消，请重新支付");
        } else {
            if (!TextUtils.isEmpty(event.message)){

                toast(event.message);
            }else {

                toast("支付失败");
            }

        }
    }


    @Override
    public <T> void paySuccess(String payType, T data) {

        // Only a CrowdPreInvestBean result is handled and kept for later navigation; the allinPay
        // check runs first, so a matching tradeNo wins over payTypeCodeEnum.
        if ((data != null) && (data instanceof CrowdPreInvestBean)) {
            preInvestBean = (CrowdPreInvestBean) data;

            if (preInvestBean != null) {

                String allinPayTypeFlag = "allinPay";
                if (!TextUtils.isEmpty(preInvestBean.tradeNo) && preInvestBean.tradeNo.contains(allinPayTypeFlag) && preInvestBean.tradeNo.contains("payUrl")) {
                    // 浏览器打开支付链接
                    HashMap<String, String> maps = SysUtils.splintString(preInvestBean.tradeNo);
                    // tradeNo is split into a key-value map, and the browser opens only when both
                    // payType and payUrl keys exist; the return value records whether it opened.
                    if (maps.containsKey("payType") && maps.containsKey("payUrl")) {

                        pendingPayNoId = preInvestBean.investPayNoId;
                        payPageOpened = SysUtils.openBrowser(SelftSaleOrederQureFragment.this, maps.get("payUrl"));
                    }
                }else if (!TextUtils.isEmpty(preInvestBean.tradeNo) && ("alipay".equals(preInvestBean.payTypeCodeEnum)
                        || "zhifubao".equals(preInvestBean.payTypeCodeEnum))) {
                    //支付宝签名
                    TradePayHelper.getInstance(this).pay(null, preInvestBean.tradeNo);
                } else if ("weixinMini".equals(preInvestBean.payTypeCodeEnum)) {

                    //微信小程序
                    JumpUtils.jumpApplet(getActivity(), preInvestBean.investPayNoId, "cloudBuy");
                }
            }
        }
    }

    @Override
    public void bindCard() {
        // Asks the user to bind a card; confirming opens the bank card page and closing just
        // dismisses.
        ConfirmDialogHelper confirmDialog = new ConfirmDialogHelper(getActivity());
        confirmDialog.show("绑定信用卡", "未绑定信用卡，是否要去绑定", "去绑定", "取消"
        );
        confirmDialog.setListener(new ConfirmDialogHelper.ConfirmDialogListener() {

            @Override
            public void onCloseClick() {
                confirmDialog.dismiss();
            }

            @Override
            public void onConfirmClick() {
                confirmDialog.dismiss();

                ARouter.getInstance()
                        .build("/core/SingleFragmentActivity")
                        .withString("FRAGMENT_NAME", "/me/safe/BankCartFragment")
                        .navigation();
            }
        });
    }

    @Override
    public void payComplete(CrowdPreInvestBean dtaata) {
        // Payment finished without an external step, so the success page opens directly.
        navigateToPaySuccess(dtaata);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // After returning from the browser payment, opens the status page once with payType
        // "allinPay"; clearing the flag stops later resumes from opening it again.
        if (payPageOpened && !TextUtils.isEmpty(projectDetail.projectId) && !TextUtils.isEmpty(pendingPayNoId)) {
            ARouter.getInstance()
                    .build("/crowd/selfsale/SelftSalePayStatusActivity")
                    .withString("projectId", projectDetail.projectId)
                    .withString("investPayNoId", pendingPayNoId)
                    .withString("projectType", "crow")
                    .withString("payType", "allinPay")
                    .navigation(getActivity(), 8888);
            payPageOpened = false;
            DcLog.logInfo(" alinpay stuta " ," qure 1 ");

        }
    }

    @Override
    public Activity getActivity() {
        // The activity is its own PayView host, so presenter calls needing an Activity get this
        // page.
        return this;
    }
    @Override
    public void loadPreOrderInfoSuc(StrictConfirmOrderBean orderBean) {
    }
    @Override
    public void upDataPreOrder() {
    }
    @Override
    public void xmainOrderId(String oid) {
    }
}
