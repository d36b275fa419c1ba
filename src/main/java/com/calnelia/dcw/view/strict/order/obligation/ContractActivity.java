/*
 * Shows the detail of an unpaid order and lets the user pay for it or cancel it. initView injects
 * mMainOrderId and sets up both presenters and both lists, and loadOrder then asks
 * contractPresenter for the order. querySuc hands the result to payPresenter, and the PayView
 * callbacks dispatch, assignGoods and assignPay fill the screen and the shared state:
 * confirmOrder, preOrderVo, isGroupOrder and isOrderClosed. Tapping pay builds a CreateOrderVo for
 * submitWithFlag. paySuccess then sends a zero-amount order to an SMS-code dialog and any other
 * order to a password screen, and both paths end in payPresenter.requestPayment. Payment results
 * come back through payComplete or the event-bus handlers, and a cancelled payment reopens the
 * contract dialog.
 */
package com.calnelia.dcw.view.strict.order.obligation;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.calnelia.dcw.R;
import com.calnelia.dcw.api.bank.ApiRepository;
import com.calnelia.dcw.application.DailyTaskManager;
import com.calnelia.dcw.base.BaseActivity;
import com.calnelia.dcw.bean.coupon.Coupon;
import com.calnelia.dcw.bean.order.ConfirmOrder;
import com.calnelia.dcw.bean.order.ConfirmOrderShop;
import com.calnelia.dcw.bean.order.CreateOrderVo;
import com.calnelia.dcw.bean.order.OrderPayZeroBean;
import com.calnelia.dcw.bean.order.OrderStoreBean;
import com.calnelia.dcw.bean.order.PayTradeNo;
import com.calnelia.dcw.bean.strict.PreOrderGoodVo;
import com.calnelia.dcw.bean.strict.PreOrderVo;
import com.calnelia.dcw.bean.strict.StrictConfirmOrderBean;
import com.calnelia.dcw.utils.ActivityManager;
import com.calnelia.dcw.utils.CodeTimeCount;
import com.calnelia.dcw.view.crowd.project.detail.CrowdDetailActivity;
import com.calnelia.dcw.view.integral.StrictPayAdapter;
import com.calnelia.dcw.view.me.captial.InputPayActivity;
import com.calnelia.dcw.view.strict.order.StrictGoodsAdapter;
import com.calnelia.dcw.view.strict.order.obligation.contract.ContractDialogContract;
import com.calnelia.dcw.view.strict.order.obligation.contract.ContractDialogFragment;
import com.calnelia.dcw.view.strict.order.obligation.contract.ContractPresenterImpl;
import com.calnelia.dcw.view.strict.order.pay.PayContract;
import com.calnelia.dcw.view.strict.order.pay.StrictConfirmOrderPresenter;
import com.calnelia.dcw.widget.ChooseOpDialog;
import com.calnelia.dcw.widget.dialog.ConfirmDialogHelper;
import com.calnelia.dcw.widget.recyler.FullyLinearLayoutManager;
import com.calnelia.dcw.widget.verifycode.VerifyCodeView;
import com.calnelia.framework.dialogfragment.CommonDialogFragment;
import com.calnelia.framework.dialogfragment.base.DialogViewHolder;
import com.calnelia.framework.dialogfragment.listener.OnBindViewListener;
import com.calnelia.framework.dialogfragment.listener.OnViewClickListener;
import com.calnelia.framework.event.EventBus2;
import com.calnelia.framework.event.EventMessages;
import com.calnelia.framework.http.LoadingSubscriber;
import com.calnelia.framework.http.RxHelper;
import com.calnelia.framework.user.UserBean;
import com.calnelia.framework.utils.DateHelper;
import com.calnelia.framework.utils.StringUtils;
import com.calnelia.framework.utils.SysUtils;
import com.calnelia.framework.utils.ToastUtils;
import com.orhanobut.hawk.Hawk;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Callers reach this screen through the route path, which differs from the class name. They must
 * pass mainOrderId, because loadOrder closes the screen when it is empty.
 */
@Route(path = "/strict/order/ObligationActivity")
public class ContractActivity extends BaseActivity implements StrictGoodsAdapter.GoodsClickListener, PayContract.PayView, ContractDialogContract.ContractView {
    @BindView(R.id.confirm_container)
    LinearLayout confirmContainer;
    @BindView(R.id.ll_address_container)
    LinearLayout llAddressContainer;
    @BindView(R.id.tv_address_hint)
    TextView tvAddressHint;
    @BindView(R.id.tv_receive_type)
    TextView mTvReceiveType;
    @BindView(R.id.tv_receive_name)
    TextView tvReceiveName;
    @BindView(R.id.tv_receive_phone)
    TextView tvReceivePhone;
    @BindView(R.id.tv_receive_address)
    TextView tvReceiveAddress;
    @BindView(R.id.ll_coupon_info)
    LinearLayout llCouponInfo;
    @BindView(R.id.ll_active_reward_list)
    LinearLayout llActiveRewardList;
    @BindView(R.id.ll_active_reward_container)
    LinearLayout llActiveRewardContainer;
    @BindView(R.id.ll_plat_reward_list)
    LinearLayout llPlatRewardList;
    @BindView(R.id.ll_plat_reward_container)
    LinearLayout llPlatRewardContainer;
    @BindView(R.id.tv_relief_coupons_price)
    TextView tvReliefCouponsPrice;
    @BindView(R.id.rv_goods)
    RecyclerView rvGoods;
    @BindView(R.id.rv_pay)
    RecyclerView rvPay;
    @BindView(R.id.tv_plat_price)
    TextView tvPlatPrice;
    @BindView(R.id.tv_act_price)
    TextView tvActPrice;
    @BindView(R.id.tv_deliver_price)
    TextView tvFerightPrice;
    @BindView(R.id.tv_total_price)
    TextView tvTotalPrice;
    @BindView(R.id.tv_real_money)
    TextView tvRealMoney;
    @BindView(R.id.pay)
    TextView tvPay;
    @BindView(R.id.tv_coupon)
    TextView tvCouponHint;
    @BindView(R.id.tv_coupon_name)
    TextView tvCouponName;
    @BindView(R.id.ll_tip)
    LinearLayout llTip;
    @BindView(R.id.tv_create_time)
    TextView tvCreateTime;

    private StrictGoodsAdapter goodsAdapter;
    private StrictPayAdapter payAdapter;
    private StrictConfirmOrderPresenter payPresenter;
    private ContractPresenterImpl contractPresenter;
    /**
     * Set by submitOrder each time it runs: "MENTION" when the order's receive types mention
     * pickup, and "DELIVERY" otherwise.
     */
    public String mReceiveType;
    private String couponId;
    /**
     * The last order bean given to dispatch. The pay split, submitOrder, copying the order number
     * and reopening the contract dialog all read it, so most of those paths do nothing until an
     * order has loaded.
     */
    private StrictConfirmOrderBean confirmOrder;
    /**
     * The grouped goods kept by assignGoods, so that clickTop can rebuild the flat list when one
     * group is expanded or collapsed.
     */
    private List<StrictConfirmOrderBean.FarmersEntity> farmers;
    private String addressId; //我的收货地址id

    /**
     * Gathers the request pieces while the order is bound: the goods lines, the address, the store
     * and the preselected coupon. submitOrder copies its fields into the CreateOrderVo it sends.
     */
    private PreOrderVo preOrderVo = new PreOrderVo();
    private String storeId; //自提门店的id
    //是否是拼团订单
    private boolean isGroupOrder;
    /**
     * At most one timer is kept. startCountDown cancels the previous timer before replacing it,
     * and onDestroy cancels the current one.
     */
    private OrderCountDownTimer countDownTimer;
    @BindView(R.id.tv_order_num)
    TextView tvOrderNum;
    @BindView(R.id.tv_copy)
    TextView tvCopy;
    @BindView(R.id.tv_count_down)
    TextView tvCountDown;
    @BindView(R.id.tv_hint)
    TextView tvHint;
    @BindView(R.id.tv_cancel_order)
    TextView tvCancelHint;
    @BindView(R.id.tv_cancel)
    TextView tvCancelOrder;
    @BindView(R.id.ll_address)
    LinearLayout llAddress;

    /**
     * Becomes true once the payment window has passed, either at load time or when the timer
     * finishes. submitOrder then refuses to pay.
     */
    private boolean isOrderClosed;
    /**
     * The options offered in the cancel dialog. The chosen text itself is sent to closeOrder as
     * the reason.
     */
    private String[] cancelReasons = new String[]{"我不想买了", "信息填写有误", "重新买", "缺货", "其他原因"};
    private ApiRepository smsService;
    /**
     * The 60-second resend countdown shown on the SMS dialog's send button. It is set back to null
     * on close and on destroy, so the next dialog binding creates and starts a fresh one.
     */
    private CodeTimeCount codeTimeCount;
    /**
     * Stored when an SMS code is requested. The dialog shows only its last four characters.
     */
    String phoneNo = "";
    /**
     * The zero-amount SMS dialog. It is built once and reused until the close button sets this
     * field back to null.
     */
    CommonDialogFragment dialogFragment;
    VerifyCodeView verifyCodeView;
    /**
     * The trade returned to paySuccess. The password result and PwdInputCompleteEvent both write
     * pwd into this object before payment is requested.
     */
    PayTradeNo payTradeNo;

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(mToolbar).statusBarDarkFont(true, 0.2f).init();
    }

    @Override
    protected void initToolbar() {
        super.initToolbar();
        mToolbar.setNavigationIcon(R.drawable.ic_back_white);
        mToolbar.setBackgroundColor(getResources().getColor(R.color.app_theme_color));
        mToolbarTitle.setTextColor(getResources().getColor(R.color.white));
        mToolbarTitle.setText(R.string.order_detail);

        ContractActivity activity = this;
        // The back arrow goes through onBackClick to onBackPressed, so it behaves the same as the
        // system back key.
        mToolbar.setNavigationOnClickListener(view -> activity.onBackClick(view));
    }

    private void onBackClick(View view) {
        onBackPressed();
    }

    /**
     * Filled from the "mainOrderId" intent extra by the generated injector. paySuccess and
     * tranMainOrderId later overwrite it with the id the server returns.
     */
    @Autowired(name = "mainOrderId")
    public String mMainOrderId;

    @Override
    protected int setLayoutId() {
        return R.layout.act_contract;
    }

    @Override
    protected void initView() {
        super.initView();
        // inject must fill mMainOrderId before loadOrder checks it, and the presenters must exist
        // before queryOrder is called.
        ARouter.getInstance().inject(this);
        initPresenters();
        initGoodsList();
        initPayList();
    }

    @Override
    protected void initData() {
        super.initData();
        loadOrder();
    }

    private void loadOrder() {
        // With no order id there is nothing to query, so the screen closes instead of showing an
        // empty order.
        if (StringUtils.isEmpty(mMainOrderId)) {
            finish();
            return;
        }

        // The answer comes back through querySuc or queryFail.
        contractPresenter.queryOrder(mMainOrderId);
    }

    private void initPresenters() {

        // The null checks keep the existing presenters if this method runs again.
        if (payPresenter == null) {
            payPresenter = new StrictConfirmOrderPresenter(this);
        }
        if (contractPresenter == null) {
            contractPresenter = new ContractPresenterImpl(this);
        }
    }

    private void initGoodsList() {
        if (goodsAdapter == null) {
            // The adapter starts with no data. assignGoods and clickTop supply the rows later
            // through setNewData.
            goodsAdapter = new StrictGoodsAdapter(null, this);
        }
        goodsAdapter.setListener(this);
        rvGoods.setLayoutManager(new LinearLayoutManager(this));
        rvGoods.setAdapter(goodsAdapter);
        goodsAdapter.setEditMode(false);
        // Nested scrolling is turned off so the list scrolls with its parent instead of on its
        // own.
        rvGoods.setNestedScrollingEnabled(false);
    }

    private void initPayList() {
        payAdapter = new StrictPayAdapter(this);
        rvPay.setLayoutManager(new FullyLinearLayoutManager(this));
        rvPay.setAdapter(payAdapter);
        // Nested scrolling is turned off here for the same reason as the goods list.
        rvPay.setNestedScrollingEnabled(false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // This branch handles the address chooser started by chooseAddress with request 1004,
        // which answers with result 11. A missing addressId extra arrives as -1 and is still
        // converted and stored in both addressId and preOrderVo.
        if (resultCode == 11 && requestCode == 1004) {
            if (data == null) {
                return;
            }
            int id = data.getIntExtra("addressId", -1);
            String address = SysUtils.goToString(id);
            if (preOrderVo != null) {
                preOrderVo.addressId = addressId = address;
            }
        }
        // This is a separate if, not an else-if, so it is checked even after the address branch.
        // Request 1006 is the password screen that paySuccess starts. The password is put into
        // payTradeNo and the payment is sent as "shop", and an empty payType drops the result.
        if (resultCode == InputPayActivity.COMPILE_PWD && requestCode == 1006) {
            if (data == null) {
                return;
            }
            String password = data.getStringExtra("password");
            String payType = data.getStringExtra("payType");
            if (StringUtils.isEmpty(payType)) return;
            payTradeNo.pwd = password;
            payPresenter.requestPayment(this, payTradeNo, "shop");
        } else if (requestCode == 8888 && resultCode == 6666) {
            setResult(6666);
            finish();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void PwdInputCompleteEvent(EventMessages.PayRequest payRequest) {
        // The password can also arrive over the event bus. A null event sends an empty password.
        payTradeNo.pwd = payRequest != null ? payRequest.password : "";
        payPresenter.requestPayment(this, payTradeNo, "shop");
    }

    @Override
    public void assignGoods(List<StrictConfirmOrderBean.FarmersEntity> listGoods) {
        ArrayList<PreOrderGoodVo> goodVos = new ArrayList<>();
        farmers = listGoods;
        List<ConfirmOrderShop> list = new ArrayList<>();
        for (StrictConfirmOrderBean.FarmersEntity farmersEntity : listGoods) {
            // Every group starts out expanded. clickTop later changes this flag.
            farmersEntity.isShow = true;
            list.add(new ConfirmOrderShop(farmersEntity, 0));
            for (StrictConfirmOrderBean.FarmersEntity.GoodsEntity goodsEntity : farmersEntity.goods) {
                list.add(new ConfirmOrderShop(goodsEntity, 1));
                PreOrderGoodVo i = new PreOrderGoodVo();
                i.counts = goodsEntity.counts;
                // buySpecId is turned into a string by concatenating it with an empty string.
                i.buySpecId = goodsEntity.buySpecId + "";
                i.joinId = goodsEntity.joinId;
                goodVos.add(i);
            }
        }
        // The goods list is replaced, not appended to, so reloading the order does not duplicate
        // the lines.
        preOrderVo.goods = goodVos;
        goodsAdapter.setNewData(list);
    }

    @Override
    public void assignPay(List<StrictConfirmOrderBean.PaysEntity> listPay) {
        // %1$s takes the amount left for the external method, and %2$s takes the covered amount.
        // The text is HTML so the two amounts can be coloured.
        String hint = "组合支付<br>支付宝<font color='#fe1111'>¥%1$s</font>+余额<font color='#fe1111'>¥%2$s</font>";
        // The loop does not stop at the first match. If any entry has type
        // enterpriseGroupPay_alipay, the second label changes to the group-purchase wording.
        for (int i = 0; i < listPay.size(); i++) {
            if ("enterpriseGroupPay_alipay".equals(listPay.get(i).payType)) {
                hint = "组合支付<br>支付宝<font color='#fe1111'>¥%1$s</font>+企业团购<font color='#fe1111'>¥%2$s</font>";
            }
        }
        if (confirmOrder != null) {
            // The split is shown only when the usable amount does not exceed the real amount. For
            // example, real 100 and usable 30 show 70 and 30, and 30 is kept as calneliaPayAmount.
            // Otherwise calneliaPayAmount keeps its earlier value, 0 at first.
            if (confirmOrder.usableAmount != null && !(confirmOrder.usableAmount > confirmOrder.real)) {
                calneliaPayAmount = confirmOrder.usableAmount;
                payAdapter.setTitle(String.format(hint, String.valueOf(SysUtils.sub(confirmOrder.real, confirmOrder.usableAmount)), String.valueOf(calneliaPayAmount)));
            }
        }
        // The pay list is set whether or not the split title was set above.
        payAdapter.setNewData(listPay);
    }

    @Override
    public void dispatch(StrictConfirmOrderBean confirmOrderBean) {
        // The bean is stored before binding, because the later handlers read confirmOrder rather
        // than this parameter.
        this.confirmOrder = confirmOrderBean;
        bindReceiveInfo(confirmOrderBean);
        bindOrderInfo(confirmOrderBean);
        startCountDown(confirmOrderBean);
    }

    private void startCountDown(StrictConfirmOrderBean confirmOrderBean) {
        try {
            // The deadline is orderTime in milliseconds plus minute times 60,000. For example,
            // orderTime 1,000,000 with minute "15" gives a deadline of 1,900,000. At a current
            // time of 1,300,000, a 600,000 ms timer starts and ticks every second.
            int millisUntilFinished = Integer.valueOf(confirmOrderBean.minute) * 60 * 1000;
            long parseLong = (Long.valueOf(confirmOrderBean.orderTime) + millisUntilFinished);
            if (parseLong > System.currentTimeMillis()) {
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
                countDownTimer = new OrderCountDownTimer(parseLong - System.currentTimeMillis(), 1000);
                countDownTimer.start();
                isOrderClosed = false;
                return;
            }
            isOrderClosed = true;
            onOrderClosed();
        } catch (Exception e) {
        }
    }

    private void onOrderClosed() {
        // Each view is null-checked before it is hidden or its text is changed.
        if (tvCountDown != null) {
            tvCountDown.setVisibility(View.GONE);
        }
        if (tvHint != null) {
            tvHint.setVisibility(View.GONE);
        }
        if (tvCancelHint != null) {
            tvCancelHint.setText("订单已关闭");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Both timers are cancelled so no tick or finish callback reaches the views after destroy.
        // codeTimeCount is also set to null.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        if(codeTimeCount != null){
            codeTimeCount.cancel();
            codeTimeCount = null;
        }
    }

    @Override
    public void showIsCard() {
        // The dialog cannot be dismissed by touching outside it. Confirming clears the destroy
        // flag that ActivityManager keeps for CrowdDetailActivity, then opens the identity
        // fragment with IS_DESTORY true.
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
                ActivityManager.getInstance().setActivityIsDestroy(CrowdDetailActivity.class.getName(), false);
                ARouter.getInstance().build("/core/SingleFragmentActivity").withString("FRAGMENT_NAME", "/me/safe/IdentityCardFragment")
                        .withBoolean("IS_DESTORY", true).navigation();
            }
        });
    }

    @Override
    public void showDealDialog() {
        // Confirming opens the card-verify fragment with hasPwd false.
        ConfirmDialogHelper dialog = new ConfirmDialogHelper(getActivity());
        dialog.show("设置交易密码",
                "未设置交易密码，是否要去设置", "去设置", "取消");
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
     * 支付完成
     */
    @Override
    public void payComplete() {
        // isGroupOrder comes from businessType 4, 5, 12 or 13 in bindOrderInfo. Group orders go to
        // the group list with isNew "1" and record GROUP_SUCCESS. Other orders go to the order
        // list and record BUY_SUCCESS. Both paths close this screen.
        if (isGroupOrder) {
            ARouter.getInstance().build("/view/strict/group/MySpellGroupAct").withString("isNew", "1")
                    .navigation();
            DailyTaskManager.onEvent(1, "GROUP_SUCCESS");
        } else {
            ARouter.getInstance().build("/me/order/OrderListActivity2").navigation();
            DailyTaskManager.onEvent(1, "BUY_SUCCESS");
        }
        finish();
    }

    @Override
    public void weixinPayForSuccess(PayTradeNo tradeNo) {
    }

    /**
     * 下单成功，0元订单走短信验证，否则进入密码输入
     */
    @Override
    public void paySuccess(final PayTradeNo tradeNo, final String payType) {
        // The trade is kept as payTradeNo so the later password or SMS step can complete it.
        tradeNo.payType = payType;
        payTradeNo = tradeNo;
        if (confirmOrder == null || tradeNo == null) return;
        // The id returned by the server replaces both the screen's id and the bean's id, and later
        // payment steps and dialogs use it.
        this.mMainOrderId = confirmOrder.mainOrderId = tradeNo.mainOrderId;
        // A real amount of 0 or less needs no password: the user confirms with an SMS code
        // instead. Any other amount opens the password screen with request 1006, which
        // onActivityResult handles.
        if (confirmOrder != null && confirmOrder.real <= 0) {
            getSmsCode(tradeNo);
        } else {
            ARouter.getInstance().build("/me/captial/InputPayActivity").withString("payType", payType).withString("TYPE_STRICT", "TYPE_STRICT").navigation(getActivity(),
                    1006);
        }
    }

    public void getSmsCode(PayTradeNo tradeNo) {
        // The SMS service is created on first use and then reused.
        if (smsService == null) {
            smsService = new ApiRepository();
        }
        // A code is sent only when Hawk holds a user whose phone passes isElevenPhoneNum.
        // Otherwise this method does nothing and no dialog appears.
        if (Hawk.contains("com.calnelia.dcpro.utils.Constants_USerInfo_Key")) {
            if (Hawk.get("com.calnelia.dcpro.utils.Constants_USerInfo_Key") != null) {
                UserBean userBean = (UserBean) Hawk.get("com.calnelia.dcpro.utils.Constants_USerInfo_Key");
                if (userBean.userInfoDTO != null) {
                    if (SysUtils.isElevenPhoneNum(userBean.userInfoDTO.phoneNo)) {
                        phoneNo = userBean.userInfoDTO.phoneNo;
                        RxHelper.toSubscribe(smsService.sendSmsCode(userBean.userInfoDTO.phoneNo, "SHOP_ORDER_SMS_CODE"),
                                new LoadingSubscriber<Object>(getActivity()) {
                                    @Override
                                    protected void _onNext(Object o) {
                                        toast("验证码已发送");
                                        // Both success and error open the dialog only when it is
                                        // missing, has no Dialog, or is not showing, so the user
                                        // can still type or resend a code. The resend timer
                                        // restarts in both cases.
                                        if (dialogFragment == null || dialogFragment.getDialog() == null || !dialogFragment.getDialog().isShowing()) {
                                            OrderPayZeroBean zeroBean = new OrderPayZeroBean();
                                            zeroBean.busType = "SHOP_ORDER_SMS_CODE";
                                            zeroBean.mainOrderId = mMainOrderId;
                                            showZeroPayDialog(zeroBean, tradeNo);
                                        }
                                        if (codeTimeCount != null) codeTimeCount.startTime();
                                    }

                                    @Override
                                    protected void _onError(String message, String code, boolean isShow) {
                                        super._onError(message, code, isShow);
                                        if (dialogFragment == null || dialogFragment.getDialog() == null || !dialogFragment.getDialog().isShowing()) {
                                            OrderPayZeroBean zeroBean = new OrderPayZeroBean();
                                            zeroBean.busType = "SHOP_ORDER_SMS_CODE";
                                            zeroBean.mainOrderId = mMainOrderId;
                                            showZeroPayDialog(zeroBean, tradeNo);
                                        }
                                        if (codeTimeCount != null) codeTimeCount.startTime();
                                    }
                                }, true);
                    }
                }
            }
        }
    }

    /**
     * 0元购短信验证弹窗
     */
    private void showZeroPayDialog(OrderPayZeroBean zeroBean, PayTradeNo tradeNo) {
        // The dialog is built once and its listeners close over the first zeroBean and tradeNo.
        // Later calls reuse that instance until the close button sets the field to null.
        if (dialogFragment == null) {
            dialogFragment = new CommonDialogFragment.Builder(getSupportFragmentManager())
                    .setLayoutRes(R.layout.tdialog_zero_pay)                       //设置dialog布局文件
                    .setScreenWidthAspect(this, 0.85f)     //设置宽度是屏幕的0.85
                    .setCancelableOutside(false)                                   //设置外部是否可点击
                    .setDialogAnimationRes(R.style.dialogAnim)      //添加动画
                    .setGravity(Gravity.CENTER)
                    .setDimAmount(0.8f)
                    .setOnBindViewListener(new OnBindViewListener() {
                        @Override
                        public void bindView(DialogViewHolder viewHolder) {
                            TextView sendDesc = (TextView) viewHolder.getView(R.id.tv_send_desc);
                            // Math.max keeps substring in range for short numbers. A 3-character
                            // number is shown whole, and longer numbers show their last 4
                            // characters.
                            sendDesc.setText("已向尾号 " + phoneNo.substring(Math.max(0, phoneNo.length() - 4)) + " 的手机发送短信");
                            TextView tvSend = (TextView) viewHolder.getView(R.id.tv_send);
                            // The resend timer is created and started only when none exists. A
                            // rebind while a timer is running keeps the running timer.
                            if (codeTimeCount == null) {
                                codeTimeCount = new CodeTimeCount(60 * 1000, 1000, tvSend, getActivity());
                                codeTimeCount.setSendSmsCodeInfo("60s后可重发", "点击发送验证码");
                                codeTimeCount.startTime();
                            }
                            verifyCodeView = (VerifyCodeView) viewHolder.getView(R.id.verifycodeview);
                            verifyCodeView.setInputCompleteListener(new VerifyCodeView.InputCompleteListener() {
                                @Override
                                public void onInputComplete() {
                                    // A complete, non-empty code is copied into both beans, the
                                    // pay type is switched to smsPay, and the payment is
                                    // requested. The result comes back through payZeroByYuESuccess
                                    // or payZeroByYuEDefeat, or through the common pay events.
                                    String number = verifyCodeView.getEditContent();
                                    if (!TextUtils.isEmpty(number)) {
                                        zeroBean.smsCode = number;
                                        tradeNo.smsCode = number;
                                        tradeNo.payType = "smsPay";
                                        payPresenter.requestPayment(ContractActivity.this, tradeNo, "shop");
                                    }
                                }

                                @Override
                                public void onInputCleared() {

                                }
                            });
                        }
                    })
                    .addOnClickListener(new int[]{R.id.tv_send, R.id.iv_close})
                    .setOnViewClickListener(new OnViewClickListener() {
                        @Override
                        public void onViewClick(DialogViewHolder viewHolder, View view, CommonDialogFragment fragment) {
                            switch (view.getId()) {
                                case R.id.tv_send:
                                    // Resending goes back through getSmsCode. Because the dialog
                                    // is already showing, that call only restarts the timer.
                                    getSmsCode(tradeNo);
                                    break;
                                case R.id.iv_close:
                                    // Closing cancels the timer and sets the dialog field back to
                                    // null, so the next zero-amount payment builds a fresh dialog.
                                    // It then reopens the contract dialog so the user can choose
                                    // again.
                                    if (codeTimeCount != null) {
                                        codeTimeCount.cancel();
                                        codeTimeCount = null;
                                    }
                                    fragment.dismiss();
                                    dialogFragment = null;
                                    if (confirmOrder != null) {
                                        showContractDialog(confirmOrder);
                                    }
                                    break;
                                default:
                                    break;
                            }
                        }
                    })
                    .create();
        }

        // When the fragment is already added, this call dismisses it instead of showing it.
        if (dialogFragment.isAdded()) dialogFragment.dismiss();
        else dialogFragment.show();
    }

    @Override
    public void payZeroByYuESuccess() {
        // Closes the SMS dialog, then completes the payment the same way as the other payment
        // paths.
        if (dialogFragment != null) {
            dialogFragment.dismiss();
        }
        payComplete();
    }

    @Override
    public void payZeroByYuEDefeat() {
        if (verifyCodeView != null) {
            ContractActivity activity = this;
            verifyCodeView.editText.setOnTouchListener((view, event) -> activity.onVerifyTouch(view, event));
        }
    }

    private boolean onVerifyTouch(View view, MotionEvent event) {
        if (verifyCodeView.editText.getText().toString().length() == 6) {
            verifyCodeView.clearContent();
        }
        // Returning false leaves the touch to the edit text's normal handling.
        return false;
    }

    /**
     * 跳转到信用卡管理页
     */
    @Override
    public void go2Card() {
        ConfirmDialogHelper dialog = new ConfirmDialogHelper(getActivity());
        dialog.show("绑定信用卡",
                "未绑定信用卡，是否要去绑定", "去绑定", "取消");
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
        // An id that arrives before the order has loaded is ignored.
        if (confirmOrder == null) return;
        confirmOrder.mainOrderId = mainOrderId;
        this.mMainOrderId = mainOrderId;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void commonPaySuccess(EventMessages.CommonPaySuccessEvent paySuccessEvent) {
        if (dialogFragment != null && dialogFragment.getDialog() != null && dialogFragment.getDialog().isShowing()) {
            dialogFragment.dismiss();
            payComplete();
        } else {
            payComplete();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void commonPayFailure(EventMessages.CommonPayFailEvent payFailEvent) {
        // Clears a full six-digit code so the user can enter a new one after a failed payment.
        if (verifyCodeView != null && verifyCodeView.editText != null) {
            if (verifyCodeView.editText.getText().toString().length() == 6) {
                verifyCodeView.clearContent();
            }
        }

    }

    /**
     * Set by assignPay to the order's usableAmount when the split applies. submitOrder sends it as
     * calneliaPayAmount.
     */
    private double calneliaPayAmount;

    @Override
    public void upData() {
        loadOrder();
    }

    @Override
    public void commonPay(PayTradeNo tradeNo) {

        if (payPresenter != null) {
            // Pays a trade prepared elsewhere, with the same "shop" type used by the other payment
            // paths.
            payPresenter.requestPayment(this, tradeNo, "shop");
        }
    }

    private void bindOrderInfo(StrictConfirmOrderBean orderBean) {
        if (orderBean == null) {
            return;
        }
        // If any line in this block throws, for example when orderTime is not a number, the
        // remaining lines of the block are skipped. In that case the order number and couponId
        // stay unset, but the discount and coupon binding below still run.
        try {
            // Each amount goes through SysUtils.calculateProfit and is formatted with the
            // R.string.money pattern.
            String totalPrice = String.format(getResources().getString(R.string.money), SysUtils.calculateProfit(orderBean.total));
            tvTotalPrice.setText(totalPrice);
            String freightPrice = String.format(getResources().getString(R.string.money), SysUtils.calculateProfit(orderBean.freight));
            tvFerightPrice.setText(freightPrice);

            String acvPrice = String.format(getResources().getString(R.string.money), SysUtils.calculateProfit(orderBean.activity));
            tvActPrice.setText("共:-" + acvPrice);

            String platPrice = String.format(getResources().getString(R.string.money), SysUtils.calculateProfit(orderBean.platformDiscount));
            tvPlatPrice.setText("共:-" + platPrice);

            String realPrice = String.format(getResources().getString(R.string.money), SysUtils.calculateProfit(orderBean.real));
            tvRealMoney.setText(realPrice);

            String createTime = orderBean.orderTime;
            tvCreateTime.setText("创建时间：" + DateHelper.formatDetailTimeData(Long.valueOf(createTime)));
            tvOrderNum.setText("订单编号：" + orderBean.orderNo);
            this.couponId = orderBean.couponId;
        } catch (Exception e) {

        }

        // 活动奖励
        if (llActiveRewardList != null) {
            Log.e("contract", "llActiveRewardList != null");
            // The old rows are removed before refilling, so a reload does not show each discount
            // twice.
            llActiveRewardList.removeAllViews();
            if (orderBean.activityDiscountLogs == null || orderBean.activityDiscountLogs.size() <= 0) {
                llActiveRewardContainer.setVisibility(View.GONE);
                llActiveRewardList.setVisibility(View.GONE);

            } else {
                llActiveRewardList.setVisibility(View.VISIBLE);
                llActiveRewardContainer.setVisibility(View.VISIBLE);
                Log.e("contract", "true");
                List<StrictConfirmOrderBean.ShopMainOrderDiscountLog> logs = orderBean.activityDiscountLogs;
                for (int i = 0; i < logs.size(); i++) {
                    View view = LayoutInflater.from(this).inflate(R.layout.item_active_reward, null);
                    TextView tv_active_title = (TextView) view.findViewById(R.id.tv_active_title);
                    TextView tv_act_price = (TextView) view.findViewById(R.id.tv_act_price);
                    tv_active_title.setText(logs.get(i).discountInfo);
                    // An empty discount amount is shown as -¥0.00.
                    if (!TextUtils.isEmpty(logs.get(i).discountAmount)) {
                        tv_act_price.setText("-" + "¥" + logs.get(i).discountAmount);
                    } else {
                        tv_act_price.setText("-¥0.00");
                    }
                    llActiveRewardList.addView(view);
                }

            }
        }
        // 平台优惠
        if (llPlatRewardList != null) {
            llPlatRewardList.removeAllViews();
            if (orderBean.platformDiscountLogs == null || orderBean.platformDiscountLogs.size() <= 0) {
                llPlatRewardContainer.setVisibility(View.GONE);
                llPlatRewardList.setVisibility(View.GONE);
            } else {
                llPlatRewardList.setVisibility(View.VISIBLE);
                llPlatRewardContainer.setVisibility(View.VISIBLE);
                List<StrictConfirmOrderBean.ShopMainOrderDiscountLog> logs = orderBean.platformDiscountLogs;
                if (logs != null && logs.size() > 0) {
                    for (int i = 0; i < logs.size(); i++) {
                        StrictConfirmOrderBean.ShopMainOrderDiscountLog currentLog = logs.get(i);
                        View view = LayoutInflater.from(this).inflate(R.layout.item_active_reward, null);
                        LinearLayout ll_item = (LinearLayout) view.findViewById(R.id.ll_item);
                        TextView tv_active_title = (TextView) view.findViewById(R.id.tv_active_title);
                        TextView tv_act_price = (TextView) view.findViewById(R.id.tv_act_price);
                        tv_active_title.setText(currentLog.discountInfo);
                        // This reads the amount through platformDiscountLogs.get(i), which is the
                        // same entry as currentLog.
                        if (!TextUtils.isEmpty(orderBean.platformDiscountLogs.get(i).discountAmount)) {
                            tv_act_price.setText("-" + "¥" + orderBean.platformDiscountLogs.get(i).discountAmount);
                        } else {
                            tv_act_price.setText("-¥0.00");
                        }
                        llPlatRewardList.addView(view);
                    }
                }
            }
        }
        // A null coupon or a coupon with id 0 counts as no coupon applied. The screen then shows
        // how many coupons are available, or hides the coupon row and returns when there are none.
        if (orderBean.coupon == null || orderBean.coupon.id == 0) {
            List<ConfirmOrder.CouponReturnModelListBean> couponList = orderBean.coupons;
            if (couponList == null || couponList.size() == 0) {
                llCouponInfo.setVisibility(View.GONE);
                tvCouponHint.setText("无可用的优惠券");
                return;
            }
            llCouponInfo.setVisibility(View.VISIBLE);
            int couponNum = couponList.size();
            tvCouponName.setText(String.format("您有%d张优惠券可使用", couponNum));
            tvCouponHint.setText(null);
        } else {
            Coupon.RecordListBean couponBean = orderBean.coupon;
            llCouponInfo.setVisibility(View.VISIBLE);
            tvCouponHint.setText(null);
            if (couponBean != null) {
                tvCouponName.setText(couponBean.name);
                // The first listed coupon's useRecordEntity id is preselected, but only when no
                // coupon id has been chosen yet.
                if (orderBean.coupons != null && orderBean.coupons.size() != 0 &&
                        orderBean.coupons.get(0) != null && orderBean.coupons.get(0).useRecordEntity != null
                        && StringUtils.isEmpty(preOrderVo.couponId)) {
                    preOrderVo.couponId = String.valueOf(orderBean.coupons.get(0).useRecordEntity.id);
                }
            }
        }
        // These business types mark a group order. The flag is only ever set to true in this
        // class.
        if (orderBean != null && !TextUtils.isEmpty(orderBean.businessType)) {
            switch (orderBean.businessType) {
                case "4":
                case "5":
                case "12":
                case "13":
                    isGroupOrder = true;
                    break;
            }
        }
    }

    private void bindReceiveInfo(StrictConfirmOrderBean orderBean) {
        // The receive types are serialized to JSON and searched for "MENTION", so any entry
        // containing that text selects pickup; otherwise delivery is used.
        if (orderBean == null || orderBean.receiveTyps == null || orderBean.receiveTyps.size() == 0) return;
        String json = new Gson().toJson(orderBean.receiveTyps);
        if (json.contains("MENTION")) {
            mTvReceiveType.setText("自提");
            if (orderBean.storeAddressDTO != null) {
                // In pickup mode the store details are shown when a store phone exists. Without a
                // phone, the hint asking the user to pick a store is shown instead.
                llAddress.setVisibility(StringUtils.isEmpty(orderBean.storeAddressDTO.storePhone) ? View.GONE : View.VISIBLE);
                tvAddressHint.setVisibility(StringUtils.isEmpty(orderBean.storeAddressDTO.storePhone) ? View.VISIBLE : View.GONE);
                tvAddressHint.setText("您还未选择门店哦！");
                tvReceiveName.setText(orderBean.storeAddressDTO.storeName);
                tvReceivePhone.setText(orderBean.storeAddressDTO.storePhone);
                tvReceiveAddress.setText(orderBean.storeAddressDTO.storeAddress);
            } else {
                OrderStoreBean orderStoreBean = orderBean.freshStore;
                llAddress.setVisibility(orderStoreBean != null && !StringUtils.isEmpty(orderStoreBean.telephone) ? View.VISIBLE : View.GONE);
                tvAddressHint.setVisibility(orderStoreBean != null && !StringUtils.isEmpty(orderStoreBean.telephone) ? View.GONE : View.VISIBLE);
                tvAddressHint.setText("您还未选择门店哦！");

                // With no store on the order, the hint stays visible and storeId keeps its
                // previous value.
                if (orderStoreBean == null) return;
                // Of the two pickup branches, only this one sets storeId.
                this.storeId = String.valueOf(orderStoreBean.id); //门店的id
                tvReceiveName.setText(orderStoreBean.name);
                tvReceivePhone.setText(orderStoreBean.telephone);
                tvReceiveAddress.setText(orderStoreBean.address);
            }
        } else {
            StrictConfirmOrderBean.AddressEntity address = orderBean.address;
            llAddress.setVisibility(address != null && !StringUtils.isEmpty(address.receivePhone) ? View.VISIBLE : View.GONE);
            tvAddressHint.setVisibility(address != null && !StringUtils.isEmpty(address.receivePhone) ? View.GONE : View.VISIBLE);
            if (address != null) {
                // The address id is stored both here and on the bean as a string.
                this.addressId = String.valueOf(address.addressId);
                orderBean.addressId = this.addressId; //将addressid 放入  bean
                tvReceiveName.setText(address.receiveName);
                tvReceivePhone.setText(address.receivePhone);
                tvReceiveAddress.setText(address.receiveAddress);
            }
        }
    }

    @Override
    protected void setListener() {
        super.setListener();
        ContractActivity activity = this;
        // The address and coupon taps act only while mMainOrderId is empty.
        llAddressContainer.setOnClickListener(view -> activity.onAddressClick(view));
        llCouponInfo.setOnClickListener(view -> activity.onCouponClick(view));
        tvPay.setOnClickListener(view -> activity.onPayClick(view));
        tvCancelOrder.setOnClickListener(view -> activity.onCancelClick(view));
        tvCopy.setOnClickListener(view -> activity.onCopyClick(view));
    }

    private void onAddressClick(View view) {
        if (StringUtils.isEmpty(mMainOrderId)) {
            chooseAddress();
        }
    }

    private void onCouponClick(View view) {
        if (StringUtils.isEmpty(mMainOrderId)) {
            payPresenter.refresh();
        }
    }

    private void onPayClick(View view) {
        submitOrder();
    }

    private void onCancelClick(View view) {
        showCancelReasons();
    }

    private void onCopyClick(View view) {
        if (confirmOrder == null) {
            return;
        }
        // Copies the order number to the system clipboard and confirms with a toast.
        ClipboardManager cm = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        cm.setText(confirmOrder.orderNo);
        ToastUtils.showNormalShort(getActivity(), "复制订单编号成功");
    }

    /**
     * 选择地址
     */
    private void chooseAddress() {
        // Request 1004 is matched in onActivityResult, together with result 11.
        ARouter.getInstance().build("/me/address/ChooseAddressActivity")
                .navigation(getActivity(), 1004);
    }

    private void showCancelReasons() {

        // A cancel needs an order id, so without one no dialog is shown.
        if (StringUtils.isEmpty(mMainOrderId)) {
            return;
        }

        ChooseOpDialog chooseDialog = new ChooseOpDialog(getActivity(), Arrays.asList(cancelReasons));
        chooseDialog.show();

        ContractActivity activity = this;
        // The chosen reason text goes to closeOrder, and success arrives through closeOrderSuc.
        chooseDialog.setCancelOrderListener(reason -> activity.cancelOrder(reason));
    }

    private void cancelOrder(String reason) {

        contractPresenter.closeOrder(mMainOrderId, reason);
    }

    private void submitOrder() {
        // The closed check comes first, so an expired order never asks for a pay type.
        if (isOrderClosed) {
            toast("订单已关闭");
            return;
        }

        String payType = payAdapter.getCheckedPayType();
        if (TextUtils.isEmpty(payType)) {
            toast("请选择一种支付方式");
            return;
        }
        // Uses the same text search on the receive types as bindReceiveInfo.
        String jsonStr = new Gson().toJson(confirmOrder.receiveTyps);
        if (jsonStr.contains("MENTION")) {
            mReceiveType = "MENTION";
        } else {
            mReceiveType = "DELIVERY";
        }
        CreateOrderVo createOrderVo = new CreateOrderVo();
        // The address and store ids are copied into both the request and preOrderVo, so the two
        // stay in step.
        createOrderVo.addressId = preOrderVo.addressId = addressId;
        createOrderVo.couponId = confirmOrder.couponId;
        createOrderVo.storeId = preOrderVo.storeId = storeId;
        createOrderVo.platform = preOrderVo.platform;
        createOrderVo.goods = preOrderVo.goods;
        createOrderVo.receiveType = mReceiveType;
        createOrderVo.payType = payType;
        createOrderVo.calneliaUU = preOrderVo.calneliaUU;
        createOrderVo.orderId = mMainOrderId;
        createOrderVo.redPacketLogId = preOrderVo.redPacketLogId;
        createOrderVo.calneliaPayAmount = calneliaPayAmount;
        boolean isZeroPay = false;

        // A zero or negative real amount overrides the chosen pay type with smsPay and sets the
        // zero-pay flag. paySuccess then takes the SMS-code path.
        if (confirmOrder != null && confirmOrder.real <= 0) {
            isZeroPay = true;
            createOrderVo.payType = "smsPay";
        }
        payPresenter.submitWithFlag(createOrderVo, isZeroPay); //0元支付

    }
    //支付宝
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void AliPay(EventMessages.AliPayResultEvent aliPayResult) {
        // Status "9000" takes the success navigation and records the daily-task event. Status
        // "6001" shows a cancel toast and reopens the contract dialog, and any other status shows
        // a failure toast.
        if (aliPayResult.resultStatus.equals("9000")) {
            if (isGroupOrder) {
                ARouter.getInstance().build("/view/strict/group/MySpellGroupAct").withString("isNew", "1")
                        .navigation();
                DailyTaskManager.onEvent(1, "GROUP_SUCCESS");
            } else {
                // The order list is opened through SingleFragmentActivity, unlike the direct route
                // used in payComplete.
                ARouter.getInstance().build("/core/SingleFragmentActivity")
                        .withString("FRAGMENT_NAME", "/me/order/OrderListActivity2").navigation();
                DailyTaskManager.onEvent(1, "BUY_SUCCESS");
            }

        } else if (aliPayResult.resultStatus.equals("6001")) {
            toast("已取消支付");
            if (confirmOrder != null) {
                showContractDialog(confirmOrder);
            }

        } else {
            toast("支付失败");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void WeiXinMiNi(EventMessages.PayResult2 weixinResult) {
        // "Success" and "Cancel" are handled like the two statuses in AliPay. Any other status
        // shows the result's message when there is one, or a generic failure toast.
        if (weixinResult.status.equals("Success")) {
            if (isGroupOrder) {
                ARouter.getInstance().build("/view/strict/group/MySpellGroupAct").withString("isNew", "1")
                        .navigation();
                DailyTaskManager.onEvent(1, "GROUP_SUCCESS");
            } else {
                ARouter.getInstance().build("/core/SingleFragmentActivity")
                        .withString("FRAGMENT_NAME", "/me/order/OrderListActivity2").navigation();
                DailyTaskManager.onEvent(1, "BUY_SUCCESS");
            }

        } else if (weixinResult.status.equals("Cancel")) {
            toast("已取消支付");
            if (confirmOrder != null) {
                showContractDialog(confirmOrder);
            }
        } else {
            if (!TextUtils.isEmpty(weixinResult.message)) {
                toast(weixinResult.message);
            } else {
                toast("支付失败");
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void PwdCloseEvent(EventMessages.PwdCloseEvent event) {
        // Closing the password input reopens the contract dialog, so the user can pick another way
        // to pay.
        if (confirmOrder != null) {
            showContractDialog(confirmOrder);
        }
    }

    private void showContractDialog(StrictConfirmOrderBean bean) {
        if (bean == null) return;
        ContractDialogFragment contractDialog = new ContractDialogFragment();
        Bundle data = new Bundle();
        // The order and the current id are passed as Serializable arguments under the keys the
        // dialog reads.
        data.putSerializable("order_Key", bean);
        data.putSerializable("mainorderid_key", mMainOrderId);
        contractDialog.setArguments(data);

        try {
            // commitAllowingStateLoss lets the add go through even after the activity has saved
            // its state. If the transaction throws, show() is tried instead.
            getFragmentManager().beginTransaction()
                    .add(contractDialog, ContractDialogFragment.TAG)
                    .commitAllowingStateLoss();
        } catch (Exception e) {
            contractDialog.show(getFragmentManager(), ContractDialogFragment.TAG);
        }
    }

    @Override
    public void querySuc(StrictConfirmOrderBean orderBean) {
        // The loaded order goes to the pay presenter. The screen is filled later through dispatch,
        // assignGoods and assignPay.
        payPresenter.onConfirmOrderLoaded(orderBean);
    }

    @Override
    public void queryFail(String error) {
        // If the order cannot be loaded, the screen is left.
        onBackPressed();
    }

    @Override
    public void closeOrderSuc() {
        // Broadcasts CloseOrderEvent, returns result 3333 with isCancel true, and closes the
        // screen.
        toast("订单已取消");
        EventBus2.post(new EventMessages.CloseOrderEvent());
        Intent intent = new Intent();
        intent.putExtra("isCancel", true);
        setResult(3333, intent);
        finish();
    }

    @Override
    public void clickNum(int goryposition, int childpositon, boolean add) {

    }

    @Override
    public void editNum(int goryposition, int childpositon, String number) {

    }

    @Override
    public void clickTop(String farmername, boolean isShow) {
        // Rebuilds the list: every group whose name matches takes the new isShow value, and only
        // expanded groups add their goods rows. Groups with no name are left out, header included.
        // For example, collapsing group "A" keeps A's header but drops its goods rows.
        if (farmers == null) {
            return;
        }
        List<ConfirmOrderShop> list = new ArrayList<>();
        for (StrictConfirmOrderBean.FarmersEntity farmersEntity : farmers) {
            if (farmersEntity != null && !StringUtils.isEmpty(farmersEntity.farmerName)) {
                if (farmersEntity.farmerName.equals(farmername)) {
                    farmersEntity.isShow = isShow;
                }
                list.add(new ConfirmOrderShop(farmersEntity, 0));
                if (farmersEntity.isShow) {
                    for (StrictConfirmOrderBean.FarmersEntity.GoodsEntity goodsEntity : farmersEntity.goods) {
                        list.add(new ConfirmOrderShop(goodsEntity, 1));
                    }
                }
            }
        }
        goodsAdapter.setNewData(list);
    }

    @Override
    public void enterpriseGroupPaySuccess() {

    }

    @Override
    public void _onError(String message, String code) {
    }

    /**
     * 订单支付倒计时
     */
    private class OrderCountDownTimer extends CountDownTimer {

        /**
         * @param millisInFuture    总时长
         * @param countDownInterval 间隔时间
         */
        OrderCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        /**
         * 倒计时中
         */
        @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
        @Override
        public void onTick(long millisUntilFinished) {
            // isDestroyed needs API 17, hence the TargetApi annotation. The check stops text
            // updates after the activity is gone.
            if (!isDestroyed()) {
                tvCountDown.setText(DateHelper.formatDataToMS(millisUntilFinished));
            }
        }

        @Override
        public void onFinish() {
            // The window runs out while the screen is open, so the screen is marked closed just as
            // if the deadline had already passed at load.
            isOrderClosed = true;
            onOrderClosed();
        }
    }

    @Override
    public Activity getActivity() {
        // Presenters and dialogs are given this activity as their context.
        return this;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // On every resume once presenters exist, the activity and the group flag are passed to
        // payPresenter.openPayStatusAfterAllin.
        if (payPresenter != null) {
            payPresenter.openPayStatusAfterAllin(this, isGroupOrder);
        }
    }

    @Override
    public void prePay(PayTradeNo tradeNo) {

    }

    @Override
    public void receivedPaySuccess() {
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
    }
}
