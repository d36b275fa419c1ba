/*
 * Shows one market order that is waiting for payment or is in a later state, and lets the user
 * pay, cancel, copy the order number, open logistics or confirm receipt. Loading goes fetchOrder,
 * then orderPresenter.queryOrder, then querySuc, which hands the bean to
 * payPresenter.onConfirmOrderLoaded; the PayView callbacks dispatch and assignPay then bind the
 * order and its pay methods. Paying goes from submitPay to payPresenter.submitWithFlag, and
 * results come back through prePay, paySuccess, commonPay, the success callbacks and the EventBus
 * handlers. Most success paths end in openPayStatusPage or weixinPayForSuccess, which post an
 * H5PayResultEvent with a result URL and finish. The fields confirmOrder, payTradeNo, mMainOrderId
 * and mReceiveType carry state between these steps, so submitPay relies on dispatch having run
 * first.
 */
package com.calnelia.dcw.view.main.fair;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.CountDownTimer;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.calnelia.dcw.R;
import com.calnelia.dcw.api.shop.StrictApiLoader;
import com.calnelia.dcw.base.BaseActivity;
import com.calnelia.dcw.bean.coupon.Coupon;
import com.calnelia.dcw.bean.order.ConfirmOrder;
import com.calnelia.dcw.bean.order.ConfirmOrderShop;
import com.calnelia.dcw.bean.order.CreateOrderVo;
import com.calnelia.dcw.bean.order.OrderStoreBean;
import com.calnelia.dcw.bean.order.PayTradeNo;
import com.calnelia.dcw.bean.strict.PreOrderVo;
import com.calnelia.dcw.bean.strict.StrictConfirmOrderBean;
import com.calnelia.dcw.utils.ActivityManager;
import com.calnelia.dcw.view.crowd.project.detail.CrowdDetailActivity;
import com.calnelia.dcw.view.integral.StrictPayAdapter;
import com.calnelia.dcw.view.me.captial.InputPayActivity;
import com.calnelia.dcw.view.strict.order.pay.PayContract;
import com.calnelia.dcw.view.strict.order.pay.StrictConfirmOrderPresenter;
import com.calnelia.dcw.view.strict.order.obligation.contract.ContractDialogContract;
import com.calnelia.dcw.view.strict.order.obligation.contract.ContractPresenterImpl;
import com.calnelia.dcw.widget.ChooseOpDialog;
import com.calnelia.dcw.widget.dialog.ConfirmDialogHelper;
import com.calnelia.dcw.widget.recyler.FullyLinearLayoutManager;
import com.calnelia.dcw.widget.textview.AutoFitTextView;
import com.calnelia.framework.event.EventBus2;
import com.calnelia.framework.event.EventMessages;
import com.calnelia.framework.dialogfragment.CommonDialogFragment;
import com.calnelia.framework.dialogfragment.listener.OnBindViewListener;
import com.calnelia.framework.dialogfragment.listener.OnViewClickListener;
import com.calnelia.framework.dialogfragment.base.DialogViewHolder;
import com.calnelia.framework.http.AppConfig;
import com.calnelia.framework.http.LoadingSubscriber;
import com.calnelia.framework.http.RxHelper;
import com.calnelia.framework.utils.DateHelper;
import com.calnelia.framework.utils.StringUtils;
import com.calnelia.framework.utils.SysUtils;
import com.calnelia.framework.utils.ToastUtils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 待支付订单
 */
@Route(path = "/view/main/fair/FairWaitPayOrderActivity")
public class FairWaitPayOrderActivity extends BaseActivity implements PayContract.PayView, ContractDialogContract.ContractView {

    /**
     * Holds the handle_* action buttons; it starts hidden and bindStatus shows it only when
     * logistics or confirm-receipt applies.
     */
    @BindView(R.id.layout_handle)
    LinearLayout mLayoutHandle;
    @BindView(R.id.handle_address)
    TextView mHandleAddress;
    @BindView(R.id.edt_mark)
    EditText mEdtMark;
    @BindView(R.id.rv_goods)
    RecyclerView mRvGoods;
    @BindView(R.id.rv_pay)
    RecyclerView mRvPay;
    @BindView(R.id.ll_store_info)
    LinearLayout mLlStoreInfo;
    @BindView(R.id.iv_locate)
    ImageView mIvLocate;
    @BindView(R.id.tv_store_name)
    TextView mTvStoreName;
    @BindView(R.id.tv_store_phone)
    TextView mTvStorePhone;
    @BindView(R.id.tv_address_hint)
    TextView mTvAddressHint;
    @BindView(R.id.tv_receive_name)
    TextView mTvReceiveName;
    @BindView(R.id.tv_receive_phone)
    TextView mTvReceivePhone;
    @BindView(R.id.tv_receive_address)
    TextView mTvReceiveAddress;
    @BindView(R.id.ll_address)
    LinearLayout mLlAddress;
    @BindView(R.id.ll_address_container)
    LinearLayout mLlAddressContainer;
    /**
     * Visible only for receivedPay orders; bindStatus hides it otherwise.
     */
    @BindView(R.id.tv_pay_way)
    TextView tvPayWay;
    @BindView(R.id.ll_coupon_info)
    LinearLayout mLlCouponInfo;
    @BindView(R.id.tv_coupon_name)
    TextView mTvCouponName;
    @BindView(R.id.tv_coupon)
    TextView mTvCoupon;
    @BindView(R.id.tv_relief_coupons_price)
    TextView mTvReliefCouponsPrice;
    @BindView(R.id.tv_total_price)
    TextView mTvTotalPrice;
    @BindView(R.id.tv_deliver_price)
    TextView mTvDeliverPrice;
    @BindView(R.id.tv_act_price)
    TextView mTvActPrice;
    @BindView(R.id.tv_real_money)
    AutoFitTextView mTvRealMoney;
    @BindView(R.id.tv_order_num)
    TextView mTvOrderNum;
    @BindView(R.id.tv_copy)
    TextView mTvCopy;
    @BindView(R.id.tv_create_time)
    TextView mTvCreateTime;
    @BindView(R.id.ll_active_reward_list)
    LinearLayout mLlActiveRewardList;
    @BindView(R.id.layout_address_send)
    LinearLayout mLayoutAddressSend;
    @BindView(R.id.confirm_container)
    LinearLayout mConfirmContainer;
    @BindView(R.id.pay)
    TextView mPay;
    @BindView(R.id.handle_code)
    TextView mHandleCode;
    @BindView(R.id.handle_logistics)
    TextView mHandleLogistics;
    @BindView(R.id.handle_cancel)
    TextView mHandleCancel;
    @BindView(R.id.layout_contract)
    LinearLayout mLayoutContract;
    @BindView(R.id.tv_cancel)
    TextView mTvCancel;
    @BindView(R.id.handle_received)
    TextView mHandleReceived;
    @BindView(R.id.iv_top)
    ImageView mIvTop;
    @BindView(R.id.goods_numb)
    TextView mGoodsNumb;
    @BindView(R.id.img_status)
    ImageView mImgStatus;
    @BindView(R.id.tv_status)
    TextView mTvStatus;
    /**
     * Shown instead of the countdown row for receivedPay orders.
     */
    @BindView(R.id.tv_status_tip)
    TextView mTvStatusTip;
    /**
     * Rewritten every second by OrderCountDownTimer with the time left.
     */
    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.layout_time)
    LinearLayout mLayoutTime;

    //主订单id
    @Autowired(name = "mainOrderId")
    public String mMainOrderId;
    //物流界面路径
    @Autowired(name = "logisticsUrl")
    public String logisticsUrl;

    /**
     * Set by submitPay to "MENTION" or "DELIVERY" and appended to the result URLs; it is null
     * until submitPay has run.
     */
    public String mReceiveType;
    /**
     * Captured when the tip dialog first binds its view, so later showTipDialog calls can replace
     * the text of the same dialog.
     */
    TextView tipContent;
    String url;//于H5页面交互的url

    /**
     * Replaced on every startCountDown and cancelled in onDestroy.
     */
    private OrderCountDownTimer countDownTimer;//订单过期控制

    private StrictConfirmOrderPresenter payPresenter;
    private ContractPresenterImpl orderPresenter;
    private StrictApiLoader orderService;

    /**
     * Its platform, goods and other fields are copied into each CreateOrderVo; this class itself
     * writes only addressId and storeId into it.
     */
    private PreOrderVo preOrder; //下单时发生状态
    /**
     * Set by dispatch and null before the first load, which is why copy, logistics and
     * tranMainOrderId return early on null.
     */
    private StrictConfirmOrderBean confirmOrder;    //现在订单

    /**
     * Cleared and refilled by bindGoods on every dispatch, then handed to goodsAdapter.
     */
    List<ConfirmOrderShop> shopList = new ArrayList<>();//商品展示内容

    private FairWaitpayOrderAdapter goodsAdapter;
    private StrictPayAdapter payAdapter;
    /**
     * Saved by prePay; openPayStatusPage and the password result in onActivityResult read it.
     */
    private PayTradeNo payTradeNo;
    /**
     * Set to true by bindPriceAndCoupon for business types 4, 5, 12 and 13; nothing here sets it
     * back to false.
     */
    private boolean isSpecialBusiness;

    /**
     * Comes from the order's address in bindReceiveInfo or from the address picker result, and is
     * sent as the order address in submitPay.
     */
    private String addressId;
    private String couponId, extraValue;
    /**
     * Balance part of a combined payment, set in assignPay; it stays 0 unless that branch runs.
     */
    private double calneliaPayAmount;
    /**
     * Id of the pickup store, set only when the order's receive types include "MENTION" and a
     * store is present.
     */
    private String storeId;

    /**
     * Set by startCountDown; when true submitPay refuses to pay.
     */
    private boolean orderExpired; // 订单已失效

    private CommonDialogFragment tipDialog;
    /**
     * Toggled by the iv_top click to show or hide the goods list.
     */
    private boolean isGoodsExpanded = true;//订单是否展开

    //取消原因
    private String[] cancelReasons = {"我不想买了", "信息填写有误", "重新买", "缺货", "其他原因"};

    /**
     * preOrder is created here so submitPay and onActivityResult can write into it even before any
     * order has loaded.
     */
    public FairWaitPayOrderActivity() {
        preOrder = new PreOrderVo();
    }

    @Override
    protected void initToolbar() {
        super.initToolbar();
        mToolbar.setNavigationIcon(R.drawable.ic_back_black);
        mToolbar.setBackgroundColor(getResources().getColor(R.color.app_background));
        mToolbarTitle.setTextColor(getResources().getColor(R.color.black_one_color));
        mToolbarTitle.setText(R.string.order_detail);
        // Toolbar back goes through onBackPressed, so it also posts the myPurchase URL event.
        mToolbar.setNavigationOnClickListener(this::onToolbarBackClick);
    }

    private void onToolbarBackClick(View view) {
        onBackPressed();
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(mToolbar).statusBarDarkFont(true, 0.2f).init();
    }

    @Override
    protected void initView() {
        super.initView();
        // Fills mMainOrderId and logisticsUrl from the Intent; fetchOrder reads mMainOrderId, so
        // injection has to happen before data loads.
        ARouter.getInstance().inject(this);
        orderService = new StrictApiLoader();
        // All action buttons start hidden; bindStatus shows the ones that fit the order's status.
        hideActionButtons();
        initRecyclerViews();
    }

    @Override
    protected int setLayoutId() {
        return R.layout.ac_fair_waitpay_order;
    }

    @Override
    protected void initData() {
        super.initData();
        // Loading the order is the only step here; everything shown on the page follows from its
        // callbacks.
        fetchOrder();
    }

    /**
     * Presenters are created only when still null, so a repeated call reuses them; both adapters
     * are replaced each time.
     */
    private void initRecyclerViews() {
        if (payPresenter == null) {
            payPresenter = new StrictConfirmOrderPresenter(this);
        }
        if (orderPresenter == null) {
            orderPresenter = new ContractPresenterImpl(this);
        }
        payAdapter = new StrictPayAdapter(this);
        mRvPay.setLayoutManager(new FullyLinearLayoutManager(this));
        mRvPay.setAdapter(payAdapter);
        // Nested scrolling is turned off on both lists.
        mRvPay.setNestedScrollingEnabled(false);

        goodsAdapter = new FairWaitpayOrderAdapter(this);
        mRvGoods.setLayoutManager(new FullyLinearLayoutManager(this));
        mRvGoods.setAdapter(goodsAdapter);
        mRvGoods.setNestedScrollingEnabled(false);
    }

    private void hideActionButtons(){
        mHandleReceived.setVisibility(View.GONE);
        mHandleAddress.setVisibility(View.GONE);
        mHandleCancel.setVisibility(View.GONE);
        mHandleCode.setVisibility(View.GONE);
        mHandleLogistics.setVisibility(View.GONE);
        mLayoutHandle.setVisibility(View.GONE);
    }

    /**
     * 网络请求页面数据
     **/
    private void fetchOrder() {
        // With no order id there is nothing to show, so the activity returns RESULT_OK and closes
        // at once.
        if (StringUtils.isEmpty(mMainOrderId)) {
            setResult(Activity.RESULT_OK);
            finish();
            return;
        }
        // The answer comes back through querySuc on success or queryFail on failure.
        orderPresenter.queryOrder(mMainOrderId);
    }

    @OnClick({R.id.iv_top, R.id.pay, R.id.tv_cancel, R.id.tv_copy, R.id.handle_cancel, R.id.handle_logistics, R.id.handle_received,
            R.id.handle_address, R.id.handle_code, 2131362202})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.iv_top:
                //隐藏与展开商品信息
                isGoodsExpanded = !isGoodsExpanded;
                // The arrow icon follows the list: up while the goods list is visible, down while
                // it is hidden.
                if (isGoodsExpanded) {
                    mRvGoods.setVisibility(View.VISIBLE);
                    mIvTop.setImageResource(R.mipmap.icon_strict_top_arrow);
                } else {
                    mRvGoods.setVisibility(View.GONE);
                    mIvTop.setImageResource(R.mipmap.icon_strict_down_arrow);
                }
                break;
            case R.id.pay:
                //去支付
                submitPay();
                break;
            case R.id.tv_cancel:
                //取消订单
                showCancelReasonDialog();
                break;
            case R.id.tv_copy:
                //复制订单编号
                if (confirmOrder == null) {
                    return;
                }
                ClipboardManager cm = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                cm.setText(confirmOrder.orderNo);
                ToastUtils.showNormalShort(getActivity(), "复制订单编号成功");
                break;
            //物流
            case R.id.handle_logistics:
                // Opens the logistics web page for the current main order.
                logistics();
                break;
            case R.id.handle_cancel:
                showCancelReasonDialog();
                break;
            case R.id.handle_received:
                // Only works once an order id is known; see confirmReceive.
                confirmReceive();
                break;
        }

    }

    @Override
    public Activity getActivity() {
        // Lets presenters and dialog helpers get this activity as their Activity.
        return this;
    }

    @Override
    public void assignPay(List<StrictConfirmOrderBean.PaysEntity> pays) {
        // Combined pay applies only when usableAmount is present and not above real. The first
        // figure is SysUtils.sub(real, usableAmount), the second the balance part.
        // calneliaPayAmount stays at its last value otherwise and is sent with the order in
        // submitPay.
        if (confirmOrder != null && confirmOrder.usableAmount != null && !(confirmOrder.usableAmount > confirmOrder.real)) {
            // Example: real 100 and usableAmount 30 gives a title of 70 by the first pay method
            // plus 30 of balance, and calneliaPayAmount becomes 30; with usableAmount 120 the
            // branch is skipped and the title is left unchanged.
            calneliaPayAmount = confirmOrder.usableAmount;
            payAdapter.setTitle(String.format("组合支付<br>支付宝<font color='#fe1111'>¥%1$s</font>+余额<font color='#fe1111'>¥%2$s</font>",
                    String.valueOf(SysUtils.sub(confirmOrder.real, confirmOrder.usableAmount)), String.valueOf(calneliaPayAmount)));
        }
        // The pay method list is replaced on every call, and payAdapter.getCheckedPayType in
        // submitPay reads the choice from it.
        payAdapter.setNewData(pays);
    }

    @Override
    public void dispatch(StrictConfirmOrderBean order) {
        // The order is stored before binding because the bind steps and later clicks read
        // confirmOrder; bindGoods runs last and in turn calls bindStatus, which starts the
        // countdown.
        this.confirmOrder = order;
        bindReceiveInfo(order);
        bindPriceAndCoupon(order);
        bindGoods(order);
    }

    @Override
    public void showIsCard() {
        // Shown when the presenter reports that the user has no real-name check; it cannot be
        // closed by touching outside.
        ConfirmDialogHelper dialog = new ConfirmDialogHelper(this);
        dialog.show("检测到您未实名认证", null, "去实名", "取消");
        dialog.setCancelableOnTouchOutside(false);
        dialog.setListener(new ConfirmDialogHelper.ConfirmDialogListener() {
            @Override
            public void onCloseClick() {
                dialog.dismiss();
            }

            @Override
            public void onConfirmClick() {
                dialog.dismiss();
                // Before routing to the identity card page, CrowdDetailActivity is marked in
                // ActivityManager with false, and the route passes IS_DESTORY true.
                ActivityManager.getInstance().setActivityIsDestroy(CrowdDetailActivity.class.getName(), false);
                ARouter.getInstance().build("/core/SingleFragmentActivity")
                        .withString("FRAGMENT_NAME", "/me/safe/IdentityCardFragment")
                        .withBoolean("IS_DESTORY", true)
                        .navigation();
            }
        });
    }

    @Override
    public void showDealDialog() {
        // Shown when no trade password is set; confirm routes to CardVerifyFragment with hasPwd
        // false.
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
                ARouter.getInstance().build("/core/SingleFragmentActivity")
                        .withString("FRAGMENT_NAME", "/me/safe/CardVerifyFragment")
                        .withBoolean("hasPwd", false)
                        .navigation();
            }
        });
    }

    @Override
    public void payComplete() {
        // Builds the status URL from payTradeNo, so prePay must have stored a trade number first.
        openPayStatusPage("calneliaPay");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result of the address picker (request 1004, result 11); a missing "addressId" extra
        // reads as -1 before SysUtils.goToString converts it.
        if (resultCode == 11 && requestCode == 1004) {
            if (data == null) {
                return;
            }

            int id = data.getIntExtra("addressId", -1);
            String addressId = SysUtils.goToString(id);
            if (preOrder != null) {
                // Keeps the field and preOrder on the same address so the next submitPay sends it.
                this.addressId = preOrder.addressId = addressId;
            }
        }

        // Result of the password page opened by paySuccess with request 1006; payment goes on only
        // when a non-empty payType comes back, and it uses the payTradeNo saved by prePay.
        if (resultCode == InputPayActivity.COMPILE_PWD && requestCode == 1006) {
            if (data == null)
                return;
            // 拿到用户输入的交易密码
            String password = data.getStringExtra("password");
            String payType = data.getStringExtra("payType");
            if (StringUtils.isEmpty(payType))
                return;
            payPresenter.requestPayment(this, payTradeNo, "market");
        }
    }

    @Override
    public void paySuccess(PayTradeNo payTradeNo, String payType) {
        // Needs both a loaded order and a trade number; otherwise the password step is skipped.
        if (confirmOrder == null || payTradeNo == null) {
            return;
        }
        // The trade number's main order id replaces both the page's id and the loaded order's id
        // before the password page opens.
        mMainOrderId = confirmOrder.mainOrderId = payTradeNo.mainOrderId;
        // The password page reports back in onActivityResult under request code 1006.
        ARouter.getInstance().build("/me/captial/InputPayActivity")
                .withString("payType", payType)
                .navigation(getActivity(), 1006);
    }

    @Override
    public void go2Card() {
        ConfirmDialogHelper dialog = new ConfirmDialogHelper(getActivity());
        dialog.show("绑定银行卡", "未绑定银行卡，是否要去绑定", "去绑定", "取消");
        dialog.setListener(new ConfirmDialogHelper.ConfirmDialogListener() {
            @Override
            public void onCloseClick() {
                dialog.dismiss();
            }

            @Override
            public void onConfirmClick() {
                dialog.dismiss();
                ARouter.getInstance().build("/core/SingleFragmentActivity")
                        .withString("FRAGMENT_NAME", "/me/safe/BankCartFragment")
                        .navigation();
            }
        });

    }

    @Override
    public void tranMainOrderId(String mainOrderId) {
        // Ignored before the order has loaded; otherwise the order and the page keep the same main
        // order id.
        if (confirmOrder == null) {
            return;
        }
        confirmOrder.mainOrderId = mainOrderId;
        mMainOrderId = mainOrderId;
    }

    @Override
    public void prePay(PayTradeNo payTradeNo) {
        // Stored for openPayStatusPage and the password flow; nothing else is done here.
        this.payTradeNo = payTradeNo;
    }

    @Override
    public void upData() {
        // Reloads the whole order through the same path as the first load.
        fetchOrder();
    }

    @Override
    public void enterpriseGroupPaySuccess() {
    }

    @Override
    public void receivedPaySuccess() {
        toast("提交成功");
        // Pay-later submission goes to the status page with type "receivedPay".
        openPayStatusPage("receivedPay");
    }

    @Override
    public void weixinPayForSuccess(PayTradeNo payTradeNo) {
        toast("提交成功");
        // The URL is strictH5WeiPay plus the trade's main order id, its real amount and
        // mReceiveType, which submitPay set before payment.
        url = AppConfig.HttpUrlConfig.strictH5WeiPay + "&id=" + payTradeNo.mainOrderId + "&price=" + payTradeNo.
                realAmount + "&receiveType=" + mReceiveType;
        EventBus2.post(new EventMessages.H5PayResultEvent(url, true));
        finish();
    }

    @Override
    public void commonPay(PayTradeNo payTradeNo) {
        if (payPresenter != null) {
            // Hands the trade number to the presenter's payment request with the "market" tag, as
            // the password path does.
            payPresenter.requestPayment(this, payTradeNo, "market");
        }
    }

    @Override
    public void _onError(String message, String code) {
    }

    @Override
    public void querySuc(StrictConfirmOrderBean orderBean) {
        // A successful queryOrder feeds the presenter, and the bound data then arrives through
        // dispatch and assignPay.
        payPresenter.onConfirmOrderLoaded(orderBean);
    }

    @Override
    public void closeOrderSuc() {
        // The tip dialog's only button finishes the page with RESULT_OK, so a cancelled order
        // closes the screen.
        showTipDialog("取消订单成功");
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void AliPay(EventMessages.AliPayResultEvent aliPay) {
        // Status "9000" opens the status page with type "success", "6001" only shows a cancelled
        // toast, and any other value shows a failure toast.
        if (aliPay.resultStatus.equals("9000")) {
            openPayStatusPage("success");
        } else if (aliPay.resultStatus.equals("6001")) {
            toast("已取消支付");
        } else {
            toast("支付失败");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void WeiXinMiNi(EventMessages.PayResult2 payResult) {
        // "Success" opens the status page, "Cancel" shows a cancelled toast, and anything else
        // shows the event's message or a default failure text when the message is empty.
        if (payResult.status.equals("Success")) {
            openPayStatusPage("success");
        } else if (payResult.status.equals("Cancel")) {
            toast("已取消支付");
        } else {
            if (!TextUtils.isEmpty(payResult.message))
                toast(payResult.message);
            else
                toast("支付失败");
        }
    }

    @Override
    public void queryFail(String msg) {
        // An empty message falls back to a default text; the dialog then closes the page when
        // confirmed.
        if (TextUtils.isEmpty(msg)) {
            msg = "请求失败";
        }
        showTipDialog(msg);
    }

    @Override
    public void assignGoods(List<StrictConfirmOrderBean.FarmersEntity> goods) {

    }

    @Override
    public void payZeroByYuESuccess() {

    }

    @Override
    public void payZeroByYuEDefeat() {

    }

    @Override
    protected void onDestroy() {
        // Stopping the timer keeps it from ticking or showing the expiry dialog after the page is
        // gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        if (tipDialog != null) {
            tipDialog.dismiss();
            tipDialog = null;
        }
        super.onDestroy();
    }

    /**
     * 收货信息
     */
    private void bindReceiveInfo(StrictConfirmOrderBean order) {

        // Without receive types the receive views keep whatever they showed before.
        if (order == null || order.receiveTyps == null || order.receiveTyps.size() == 0) {
            return;
        }
        // Placeholder text that stays when a pickup order has no store.
        mTvReceiveName.setText("您还未选择门店哦！");
        Gson gson = new Gson();
        // The list is turned into JSON and searched as text, so the order counts as pickup when
        // any entry contains "MENTION", whatever element type the list holds.
        String receiveTyps = gson.toJson(order.receiveTyps);
        if (receiveTyps.contains("MENTION")) {
            //提货
            OrderStoreBean freshStore = order.freshStore;
            // No store leaves the placeholder in place and storeId unchanged.
            if (freshStore == null) {
                return;
            }
            this.storeId = String.valueOf(freshStore.id);
            mTvReceiveName.setText(freshStore.name);
            mTvReceivePhone.setText(freshStore.telephone);
            mTvReceiveAddress.setText(freshStore.address);
        } else {
            //快递
            StrictConfirmOrderBean.AddressEntity address = order.address;
            if (address != null) {
                this.addressId = String.valueOf(address.addressId);
                // The id is written back to the order bean as well as to the field.
                order.addressId = String.valueOf(address.addressId);
                mTvReceiveName.setText(address.receiveName);
                mTvReceivePhone.setText(address.receivePhone);
                mTvReceiveAddress.setText(address.receiveAddress);
            }
        }
    }

    private void bindPriceAndCoupon(StrictConfirmOrderBean order) {
        if (order == null) {
            return;
        }

        // An exception here, for example Long.valueOf on a null or non-numeric orderTime, skips
        // the rest of this block, including couponId, while the coupon binding below still runs.
        try {
            String total = String.format(getResources().getString(R.string.money), SysUtils.calculateProfit(order.total));
            mTvTotalPrice.setText(total);
            String freight = String.format(getResources().getString(R.string.money), SysUtils.calculateProfit(order.freight));
            mTvDeliverPrice.setText(freight);
            if (order.proxyDenomination != null) {
                // Folds the proxy discount into the activity discount on the bean itself; e.g.
                // activity 5 and proxyDenomination 3 makes the discount line show 8.
                order.activity += order.proxyDenomination;
            }
            String actPrice = String.format(getResources().getString(R.string.money), SysUtils.calculateProfit(order.activity));
            mTvActPrice.setText("-" + actPrice);
            String realPrice = String.format(getResources().getString(R.string.money), SysUtils.calculateProfit(order.real));
            mTvRealMoney.setText(realPrice);

            String createTime = order.orderTime;
            mTvCreateTime.setText("创建时间：" + DateHelper.formatDetailTimeData(Long.valueOf(createTime)));
            mTvOrderNum.setText("订单编号：" + order.orderNo);

            couponId = order.couponId;
        } catch (Exception e1) {
        }

        if (order != null && !TextUtils.isEmpty(order.businessType)) {
            // Business types "4", "5", "12" and "13" mark the order as special; any other value
            // leaves the flag as it was.
            switch (order.businessType) {
                case "4":
                case "5":
                case "12":
                case "13":
                    isSpecialBusiness = true;
                    break;
            }
        }

        // A coupon with a non-zero id counts as applied: its denomination is shown as the discount
        // and its name as the title.
        if (order.coupon != null && order.coupon.id != 0) {
            Coupon.RecordListBean coupon = order.coupon;
            mLlCouponInfo.setVisibility(View.VISIBLE);
            mTvCoupon.setText(null);
            String reliefPrice = String.format(getResources().getString(R.string.money),
                    SysUtils.calculateProfit(order.denomination));
            mTvReliefCouponsPrice.setText("-" + reliefPrice);
            if (coupon != null) {
                mTvCouponName.setText(coupon.name);
            }
        } else {
            List<ConfirmOrder.CouponReturnModelListBean> coupons = order.coupons;
            // No applied coupon and no available ones hides the coupon row and shows the no-coupon
            // text.
            if (coupons == null || coupons.size() == 0) {
                mLlCouponInfo.setVisibility(View.GONE);
                mTvCoupon.setText("无可用的优惠券");
                return;
            } else {
                mLlCouponInfo.setVisibility(View.VISIBLE);
                int size = coupons.size();
                // Example: three available coupons show a count of 3 in both texts, and nothing is
                // deducted.
                mTvReliefCouponsPrice.setText(String.format("%d张优惠券", size));
                mTvCouponName.setText(String.format("您有%d张优惠券可使用", size));
                mTvCoupon.setText(null);
            }
        }
    }

    /**
     * bind goods
     *
     * @param order
     */
    private void bindGoods(StrictConfirmOrderBean order) {
        if (order == null) {
            return;
        }
        // The list is rebuilt from scratch so a reload does not add the goods twice.
        shopList.clear();
        if (order.farmers != null && order.farmers.size() > 0) {
            for (StrictConfirmOrderBean.FarmersEntity farmers : order.farmers) {
                for (StrictConfirmOrderBean.FarmersEntity.GoodsEntity goods : farmers.goods) {
                    // Each ordered item becomes a row of kind 1 and each reward gift a row of kind
                    // 2, in that order.
                    ConfirmOrderShop shop = new ConfirmOrderShop(goods, 1);
                    shopList.add(shop);
                }
            }
        }

        if (order.rewardGiftVoList != null && order.rewardGiftVoList.size() > 0) {
            for (StrictConfirmOrderBean.RewardGiftVoList reward : order.rewardGiftVoList) {
                ConfirmOrderShop shop = new ConfirmOrderShop(reward, 2);
                shopList.add(shop);
            }
        }
        // The count includes gift rows: two sellers with 3 and 1 items plus one gift shows 5.
        mGoodsNumb.setText("" + shopList.size());
        goodsAdapter.setNewData(shopList);

        // Status is bound after the goods so the countdown and buttons follow the freshly loaded
        // order.
        bindStatus(order);
    }

    private void bindStatus(StrictConfirmOrderBean order) {

        // Pay-later orders show the tip instead of a countdown; all other orders start the expiry
        // countdown.
        if (order.receivedPay) {
            mTvStatusTip.setVisibility(View.VISIBLE);
            mLayoutTime.setVisibility(View.GONE);
        }else {
            mTvStatusTip.setVisibility(View.GONE);
            mLayoutTime.setVisibility(View.VISIBLE);
            startCountDown(order);
        }

        // Visibility is reset to the defaults first, so a reload with a new status starts from a
        // known state.
        mHandleLogistics.setVisibility(View.GONE);
        mLayoutHandle.setVisibility(View.GONE);
        mTvCancel.setVisibility(View.VISIBLE);
        tvPayWay.setVisibility(View.GONE);

        if (order.receivedPay) {
            tvPayWay.setVisibility(View.VISIBLE);
            // Logistics shows for pickup, receipt and received states; confirm-receipt shows only
            // while waiting for receipt; cancel is hidden for all pay-later orders.
            boolean completed = "RECEIPTD".equals(order.mainStatus);
            if ("WAIT_PICKUP".equals(order.mainStatus) ||
                    "WAIT_RECEIPT".equals(order.mainStatus) ||
                    completed) {
                mHandleLogistics.setVisibility(View.VISIBLE);
                mLayoutHandle.setVisibility(View.VISIBLE);
            }

            mTvCancel.setVisibility(View.GONE);

            if ("WAIT_RECEIPT".equals(order.mainStatus)) {
                mHandleReceived.setVisibility(View.VISIBLE);
                mLayoutHandle.setVisibility(View.VISIBLE);
            } else {
                mHandleReceived.setVisibility(View.GONE);
            }

            if (completed) {
                showCompletedStatus();
            }
        }


        // Status is mapped in two steps, string to number and number to label and icon; an unknown
        // status keeps -1 and leaves the text and icon unchanged.
        if (!TextUtils.isEmpty(order.mainStatus)) {
            String tvName = null;
            int statusNum = -1;
            String mainStatus = order.mainStatus;
            switch (mainStatus) {
                case "RECEIPTD":
                    // 已收货
                    statusNum = 6;
                    break;
                case "WAIT_EXPRESS":
                    statusNum = 4;
                    break;
                case "CLOSE":
                    statusNum = 1;
                    break;
                case "WAIT_RECEIPT":
                    statusNum = 5;
                    break;
                case "SUCCESS":
                    statusNum = 7;
                    break;
                case "WAIT_PICKUP":
                    statusNum = 3;
                    break;
                case "WAIT_PAYMENT":
                    statusNum = 0;
                    break;
                case "WAIT_MATCHING":
                    statusNum = 2;
                    break;
            }
            switch (statusNum) {
                case 0:
                    tvName = "待付款";
                    mImgStatus.setBackgroundResource(R.drawable.fair_wait_pay);
                    break;
                case 1:
                    tvName = "交易关闭";
                    mImgStatus.setBackgroundResource(R.drawable.fair_wait_complete);
                    break;
                case 2:
                    tvName = "待配货";
                    mImgStatus.setBackgroundResource(R.drawable.fair_wait_match);
                    break;
                case 3:
                    tvName = "待领货";
                    mImgStatus.setBackgroundResource(R.drawable.fair_wait_send);
                    break;
                case 4:
                    tvName = "待发货";
                    mImgStatus.setBackgroundResource(R.drawable.fair_wait_send);
                    break;
                case 5:
                    tvName = "待收货";
                    mImgStatus.setBackgroundResource(R.drawable.fair_wait_receiv);
                    break;
                case 6:
                    tvName = "已收货";
                    mImgStatus.setBackgroundResource(R.drawable.fair_wait_complete);
                    break;
                case 7:
                    tvName = "成功";
                    mImgStatus.setBackgroundResource(R.drawable.fair_wait_complete);
                    break;
            }
            if (tvName != null) {
                mTvStatus.setText(tvName);
            }
        }
    }


    private void startCountDown(StrictConfirmOrderBean order) {

        try {
            // The limit is computed in int milliseconds, so it stays exact only up to 35791
            // minutes; e.g. minute "30" gives 1,800,000 ms added to orderTime.
            int effective = Integer.valueOf(order.minute) * 60 * 1000;
            long leaveTime = Long.valueOf(order.orderTime) + effective;
            // Only a deadline still in the future starts a timer; a past one marks the order
            // expired and shows the expiry dialog.
            if (leaveTime > System.currentTimeMillis()) {
                // Any earlier timer is cancelled so only one countdown updates the page.
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
                countDownTimer = new OrderCountDownTimer(leaveTime - System.currentTimeMillis(), 1000);
                countDownTimer.start();
                orderExpired = false;
            } else {
                orderExpired = true;
                showTipDialog("该订单已经失效");
            }
        } catch (Exception e) {

        }
    }

    /**
     * Counts down to the order deadline in one-second steps, updating mTvTime and showing the
     * expiry dialog at the end.
     */
    private class OrderCountDownTimer extends CountDownTimer {

        public OrderCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
        @Override
        public void onTick(long millisUntilFinished) {
            // isDestroyed needs API 17, hence the annotation; the check stops updates to a
            // destroyed page.
            if (!isDestroyed()) {
                mTvTime.setText(DateHelper.formatDataToMS(millisUntilFinished));
            }
        }

        @Override
        public void onFinish() {
            // Uses the same tip dialog as an already-expired order, whose button closes the page.
            showTipDialog("该订单已经失效");

        }
    }

    /**
     * The dialog is built once and reused; the first text is set when it binds its view, and later
     * calls change it through tipContent.
     */
    private void showTipDialog(String msg) {
        if (tipDialog == null) {
            tipDialog = new CommonDialogFragment.Builder(getSupportFragmentManager())
                    .setLayoutRes(R.layout.ac_fair_waitpay_tip)
                    .setScreenWidthAspect(this, 0.75f)
                    .setDialogAnimationRes(R.style.dialogAnim)
                    .setCancelable(false)
                    .setCancelableOutside(false)
                    .addOnClickListener(new int[]{R.id.tip_qure})
                    .setOnKeyListener(new DialogInterface.OnKeyListener() {
                        @Override
                        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                            // The back key is consumed, so the dialog can only be closed with its
                            // tip_qure button.
                            return keyCode == KeyEvent.KEYCODE_BACK;
                        }
                    })
                    .setOnBindViewListener(new OnBindViewListener() {
                        @Override
                        public void bindView(DialogViewHolder viewHolder) {
                            tipContent = (TextView) viewHolder.getView(R.id.tip_content);
                            tipContent.setText(msg);
                        }
                    })
                    .setOnViewClickListener(new OnViewClickListener() {
                        @Override
                        public void onViewClick(DialogViewHolder viewHolder, View v, CommonDialogFragment fragment) {
                            switch (v.getId()) {
                                case R.id.tip_qure:
                                    fragment.dismiss();
                                    // Confirming the tip always ends the page with RESULT_OK.
                                    setResult(Activity.RESULT_OK);
                                    finish();
                                    break;
                            }
                        }
                    })
                    .create();
        }
        if (tipContent != null) {
            tipContent.setText(msg);
        }
        // A call while the dialog is already added dismisses it rather than showing it a second
        // time.
        if (tipDialog.isAdded()) {
            tipDialog.dismiss();
        } else {
            tipDialog.show();
        }
    }

    /**
     * 提交支付
     */
    private void submitPay() {
        // Expiry is checked first, so an expired order never reaches the pay method check.
        if (orderExpired) {
            toast("订单已失效");
            return;
        }

        if (preOrder == null) {
            return;
        }

        // Paying needs a method chosen in the pay list.
        String payType = payAdapter.getCheckedPayType();
        if (TextUtils.isEmpty(payType)) {
            toast("请选择一种支付方式");
            return;
        }
        //判断配送类型（提货或快递）
        mReceiveType = new Gson().toJson(confirmOrder.receiveTyps).contains("MENTION") ? "MENTION" : "DELIVERY";
        CreateOrderVo newOrder = new CreateOrderVo();
        // The chained assignments keep preOrder on the same address and store as the order being
        // sent.
        newOrder.addressId = preOrder.addressId = addressId;
        newOrder.couponId = confirmOrder.couponId;
        newOrder.storeId = preOrder.storeId = storeId;
        newOrder.platform = preOrder.platform;
        newOrder.goods = preOrder.goods;
        newOrder.receiveType = mReceiveType;
        newOrder.payType = payType;
        newOrder.calneliaUU = preOrder.calneliaUU;
        newOrder.orderId = mMainOrderId;
        newOrder.redPacketLogId = preOrder.redPacketLogId;
        // Non-zero only when assignPay found a usable balance no larger than the real amount.
        newOrder.calneliaPayAmount = calneliaPayAmount;
        newOrder.proxyDenomination = preOrder.proxyDenomination;
        newOrder.proxyOrder = preOrder.proxyOrder;
        newOrder.payLater = confirmOrder.receivedPay;
        // Example: real 0 after discounts makes zero true; real 12.5 makes it false.
        boolean zero = confirmOrder != null && confirmOrder.real <= 0;
        payPresenter.submitWithFlag(newOrder, zero);
    }

    /**
     * 打开支付状态页面
     */
    private void openPayStatusPage(String payWay) {
        // Needs payTradeNo from prePay; its real amount, order time, order number and main order
        // id fill the query string, followed by mReceiveType.
        url = AppConfig.HttpUrlConfig.strictH5PayStatus + "type=" + payWay + "&realAmount=" + payTradeNo.realAmount + "&orderTime="
                + payTradeNo.orderTime + "&orderNo=" + payTradeNo.orderNo + "&mainOrderId=" + payTradeNo.mainOrderId
                + "&receiveType=" + mReceiveType;

        // The result URL goes out as an event and this page closes; the receiver of the event
        // decides what to open.
        EventBus2.post(new EventMessages.H5PayResultEvent(url, true));
        finish();
    }

    private void showCancelReasonDialog() {
        // Without an order id there is nothing to cancel, so no dialog opens.
        if (StringUtils.isEmpty(mMainOrderId)) {
            return;
        }
        ChooseOpDialog chooseOpDialog = new ChooseOpDialog(getActivity(), Arrays.asList(cancelReasons));
        chooseOpDialog.show();
        // The chosen reason goes to cancelOrder, and success comes back through closeOrderSuc.
        chooseOpDialog.setCancelOrderListener((String op) -> {
            cancelOrder(op);
        });
    }

    private void cancelOrder(String cancelReason) {
        orderPresenter.closeOrder(mMainOrderId, cancelReason);
    }

    @Override
    public void onBackPressed() {
        // Posts the purchase list URL before the normal back handling closes the page.
        url = AppConfig.HttpUrlConfig.myPurchase;
        EventBus2.post(new EventMessages.H5PayResultEvent(url, true));
        super.onBackPressed();
    }

    /**
     * 物流
     */
    public void logistics() {
        if (confirmOrder == null)
            return;
        // The URL joins the injected logisticsUrl, the logistics page path and the loaded order's
        // main order id.
        url = logisticsUrl + AppConfig.HttpUrlConfig.logisticsMainH5 + "orderId=" + confirmOrder.mainOrderId;
        ARouter.getInstance().build("/core/WebActivity")
                .withString("url", url)
                .withBoolean("isShowBar", false)
                .greenChannel()
                .navigation();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // When payPresenter.payBrowserOpened is true, coming back to this page is taken as a
        // finished payment and opens the status page with type "allinPay".
        if (payPresenter != null && payPresenter.payBrowserOpened) {
            openPayStatusPage("allinPay");
        }
    }

    /**
     * 确认收货
     */
    private void confirmReceive() {
        // Confirming needs an order id; the loader is created again if it is missing.
        if (mMainOrderId == null) {
            return;
        }
        if (orderService == null) {
            orderService = new StrictApiLoader();
        }
        RxHelper.toSubscribe(orderService.confirmMainOrderReceipt(mMainOrderId),
                new LoadingSubscriber(this) {
                    @Override
                    protected void _onNext(Object o) {
                        // Only a Boolean true result hides the button and marks the order
                        // received; false or any other value changes nothing.
                        if (o != null && o instanceof Boolean) {
                            boolean isSuccess = (boolean) o;
                            if (isSuccess) {
                                toast("确认收货成功");
                                mHandleReceived.setVisibility(View.GONE);
                                showCompletedStatus();
                            }
                        }
                    }
                }, true);
    }

    /**
     * Sets the same icon and label that bindStatus uses for the received state.
     */
    private void showCompletedStatus() {
        mImgStatus.setBackgroundResource(R.drawable.fair_wait_complete);
        mTvStatus.setText("已收货");

    }

    /**
     * A common pay success event takes the same path as payComplete, opening the status page with
     * type "calneliaPay".
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void commonPaySuccess(EventMessages.CommonPaySuccessEvent easy) {
        payComplete();
    }
}
