/*
 * Shows a bottom-anchored payment sheet for an existing order: the pickup store or delivery
 * address, the amount due, a countdown to the payment deadline and a list of pay methods. initData
 * takes the order id and an optional order bean from the arguments. A given bean goes straight to
 * StrictConfirmOrderPresenter.onConfirmOrderLoaded; without one, ContractPresenterImpl.queryOrder
 * runs and querySuc hands its result to the same method. View callbacks such as dispatch,
 * assignGoods and assignPay then fill shared fields (confirmOrderBean, preOrderVo, addressId,
 * storeId, payAmount) that submitOrder reads to build a CreateOrderVo. After paySuccess, a
 * zero-amount order goes through an SMS code dialog and any other order goes through the password
 * screen; both end in requestPayment, and payComplete or an event-bus success event routes the
 * user to an order list.
 */
package com.calnelia.dcw.view.strict.order.obligation.contract;

import android.annotation.TargetApi;
import android.app.DialogFragment;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnelia.dcw.R;
import com.calnelia.dcw.api.bank.ApiRepository;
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
import com.calnelia.dcw.view.strict.order.pay.PayContract;
import com.calnelia.dcw.view.strict.order.pay.StrictConfirmOrderPresenter;
import com.calnelia.dcw.widget.dialog.ConfirmDialogHelper;
import com.calnelia.dcw.widget.recyler.FullyLinearLayoutManager;
import com.calnelia.dcw.widget.verifycode.VerifyCodeView;
import com.calnelia.framework.dialogfragment.CommonDialogFragment;
import com.calnelia.framework.dialogfragment.listener.OnBindViewListener;
import com.calnelia.framework.dialogfragment.listener.OnViewClickListener;
import com.calnelia.framework.dialogfragment.base.DialogViewHolder;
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
import java.util.List;

import org.jetbrains.annotations.Nullable;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Serves as the view for two presenters: the pay presenter drives submission and payment, and the
 * contract presenter loads the order when no bean was passed in.
 */
public class ContractDialogFragment extends DialogFragment implements PayContract.PayView, ContractDialogContract.ContractView {

    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.tv_real_money)
    TextView tvRealMoney;
    @BindView(R.id.ll_tip)
    LinearLayout llTip;
    @BindView(R.id.tv_cancel_order)
    TextView tvCancelOrder;
    @BindView(R.id.tv_count_down)
    TextView tvCountDown;
    @BindView(R.id.rv_pay)
    RecyclerView rvPay;
    @BindView(R.id.pay)
    LinearLayout pay;
    /**
     * Holds the ButterKnife binding made in onCreateView; onDestroyView releases it.
     */
    Unbinder unbinder;
    @BindView(R.id.tv_receive_name)
    TextView tvReceiveName;
    @BindView(R.id.tv_receive_phone)
    TextView tvReceivePhone;
    @BindView(R.id.tv_receive_address)
    TextView tvReceiveAddress;
    @BindView(R.id.tv_hint)
    TextView tvHint;
    @BindView(R.id.tv_address_hint)
    TextView tvAddressHint;
    @BindView(R.id.ll_address)
    LinearLayout llAddress;
    @BindView(R.id.ll_address_container)
    LinearLayout llAddressContainer;

    /**
     * The single active deadline timer. startCountDown replaces it, and onDestroy cancels it.
     */
    private ContractCountDownTimer countDownTimer;
    /**
     * Comes from the ORDER_KEY argument or from the latest dispatch call. submitOrder, assignPay
     * and paySuccess all read it.
     */
    private StrictConfirmOrderBean confirmOrderBean;
    /**
     * Created eagerly so assignGoods and the address-picker result can write into it before
     * submission. This class itself sets only its goods, addressId and storeId.
     */
    private PreOrderVo preOrderVo = new PreOrderVo();
    /**
     * Set only by showReceiveInfo when the order is a pickup order, from the store's id.
     */
    private String storeId;
    /**
     * Taken from the order's delivery address, or replaced by the address-picker result in
     * onActivityResult.
     */
    private String addressId;
    /**
     * Stored by paySuccess and reused by the password result and the SMS dialog, which add pwd or
     * smsCode before payment is requested.
     */
    PayTradeNo payTradeNo;
    private String couponId;
    /**
     * Built lazily by showSmsDialog and reset to null when its close icon is tapped, so the next
     * showSmsDialog builds a new one.
     */
    CommonDialogFragment smsDialog;
    VerifyCodeView verifyCodeView;
    /**
     * Counts down 60 seconds for resending the SMS code. It is created on the first bind of the
     * SMS dialog and cancelled on close or destroy.
     */
    CodeTimeCount smsCodeTimer;
    /**
     * Set only if the attaching context is an AppCompatActivity. The SMS dialog needs its support
     * fragment manager, and the SMS toast uses it.
     */
    AppCompatActivity hostActivity;
    private ApiRepository orderService;

    /**
     * Set by showRealMoney for business types 4, 5, 12 and 13 and never cleared. payComplete uses
     * it to pick the group list over the order list, and onResume passes it to the presenter.
     */
    private boolean isSpellGroup;
    /**
     * True once startCountDown finds the deadline already passed; submitOrder then refuses to
     * submit.
     */
    private boolean orderClosed;
    private StrictPayAdapter payAdapter;

    private StrictConfirmOrderPresenter orderConfirmPresenter;
    private ContractPresenterImpl payPresenter;
    /**
     * The order being paid; initData dismisses the sheet when it is empty. paySuccess and
     * tranMainOrderId can replace it with the id the server returns.
     */
    public String mainOrderId;
    /**
     * Recomputed on every submit from the order's receive types: either MENTION or DELIVERY.
     */
    public String receiveType;
    public final static String TAG = ContractDialogFragment.class.getSimpleName();
    /**
     * Argument key for a serialized StrictConfirmOrderBean. Passing this bean skips the network
     * query.
     */
    public final static String ORDER_KEY = "order_Key";
    /**
     * Argument key for the order id, which the sheet needs in order to stay open.
     */
    public final static String MAIN_ORDER_ID_KEY = "mainorderid_key";
    private String unusedText;
    /**
     * The balance (or enterprise) share of a combined payment. It is set in assignPay only when
     * usableAmount does not exceed the real amount, and otherwise keeps its previous value, 0 at
     * first.
     */
    double payAmount;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Any other context leaves hostActivity null, so the SMS dialog cannot be built.
        if (context instanceof AppCompatActivity) {
            hostActivity = (AppCompatActivity) context;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        /**事件 注册*/
        EventBus2.register(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = prepareWindow(inflater, container);
        // Binding must happen before initView, because initPayList configures rvPay and later
        // callbacks write into the bound text views.
        unbinder = ButterKnife.bind(this, view);
        initView();
        bindClicks();
        return view;
    }

    /**
     * Inflates the layout and turns the dialog window into a title-less sheet: transparent
     * background, no decor padding, full width, content height, stuck to the bottom of the screen.
     */
    private View prepareWindow(LayoutInflater inflater, @Nullable ViewGroup container) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.fm_dialog_contract, container);
        Window window = getDialog().getWindow();
        window.setBackgroundDrawableResource(R.color.transparent);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.BOTTOM;
        window.setAttributes(lp);
        return view;
    }

    private void initView() {
        // The pay adapter is created before any order data is loaded, so assignPay always finds
        // payAdapter set.
        initPayList();
        initData();
    }

    private void initData() {
        // getArguments is read without a null check, so callers must always supply a Bundle. Both
        // keys are optional, but a missing or empty order id closes the sheet.
        Bundle args = getArguments();
        if (args.containsKey(MAIN_ORDER_ID_KEY)) {
            mainOrderId = args.getString(MAIN_ORDER_ID_KEY);
        }
        if (args.containsKey(ORDER_KEY)) {
            confirmOrderBean = (StrictConfirmOrderBean) args.getSerializable(ORDER_KEY);
        }
        if (StringUtils.isEmpty(mainOrderId)) {
            getDialog().dismiss();
            return;
        }
        // The presenters are created once and kept across calls.
        if (orderConfirmPresenter == null) {
            orderConfirmPresenter = new StrictConfirmOrderPresenter(this);
        }
        if (payPresenter == null) {
            payPresenter = new ContractPresenterImpl(this);
        }
        // A passed-in bean is shown at once. Otherwise the order is fetched by id, and querySuc
        // feeds the result into the same presenter method.
        if (confirmOrderBean != null) {
            orderConfirmPresenter.onConfirmOrderLoaded(confirmOrderBean);
        } else {
            payPresenter.queryOrder(mainOrderId);
        }

    }

    private void bindClicks() {
        ivClose.setOnClickListener(this::onCloseClick2);
        pay.setOnClickListener(this::onPayClick);

    }

    private void onCloseClick2(View view) {
        getDialog().dismiss();
    }

    private void onPayClick(View view) {
        submitOrder();
    }

    /**
     * 提交订单
     */
    private void submitOrder() {
        // The first guard stops submission after the deadline has passed. The second requires a
        // pay method chosen in the list.
        if (orderClosed) {
            ToastUtils.showNormalShort(getActivity(), "订单已关闭");
            return;
        }
        String payType = payAdapter.getCheckedPayType();
        if (TextUtils.isEmpty(payType)) {
            ToastUtils.showNormalShort(getActivity(), "请选择一种支付方式");
            return;
        }
        // Serializes the receive-type list to JSON and searches it for the text MENTION, so any
        // entry containing it selects pickup. For example, ["DELIVERY","MENTION"] gives MENTION,
        // and ["DELIVERY"] gives DELIVERY.
        if (new Gson().toJson(confirmOrderBean.receiveTyps).contains("MENTION")) {
            receiveType = "MENTION";
        } else {
            receiveType = "DELIVERY";
        }
        CreateOrderVo goEntity = new CreateOrderVo();
        // The address and store ids are mirrored into preOrderVo as well as the request, keeping
        // both in step with what is submitted.
        preOrderVo.addressId = addressId;
        goEntity.addressId = addressId;
        goEntity.couponId = confirmOrderBean.couponId;
        preOrderVo.storeId = storeId;
        goEntity.storeId = storeId;
        goEntity.platform = preOrderVo.platform;
        goEntity.goods = preOrderVo.goods;
        goEntity.receiveType = receiveType;
        goEntity.payType = payType;
        goEntity.calneliaUU = preOrderVo.calneliaUU;
        goEntity.orderId = mainOrderId;
        goEntity.redPacketLogId = preOrderVo.redPacketLogId;
        // Carries the share computed in assignPay, or 0 if no combined split applied.
        goEntity.calneliaPayAmount = payAmount;
        boolean isZeroPay = false;
        // An order whose real amount is 0 or less is sent as smsPay with the zero-pay flag. For
        // example, real 0.0 leads paySuccess to sendSmsCode instead of the password screen.
        if (confirmOrderBean != null && confirmOrderBean.real <= 0) {
            isZeroPay = true;
            goEntity.payType = "smsPay";
        }
        orderConfirmPresenter.submitWithFlag(goEntity, isZeroPay);
    }


    private void initPayList() {
        payAdapter = new StrictPayAdapter(getActivity());
        rvPay.setLayoutManager(new FullyLinearLayoutManager(getActivity()));
        rvPay.setAdapter(payAdapter);
        rvPay.setNestedScrollingEnabled(false);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The address picker returns result 11 for request 1004, with the chosen address as an int
        // extra defaulting to -1. The id is kept as a string in both addressId and preOrderVo.
        if (resultCode == 11 && requestCode == 1004) {//选择地址返回
            if (data == null) {
                return;
            }
            String id = SysUtils.goToString(data.getIntExtra("addressId", -1));
            if (preOrderVo != null) {
                this.addressId = id;
                preOrderVo.addressId = id;
            }
        }
        // The password screen must return a payType, or nothing is paid. Payment then uses the
        // payTradeNo that paySuccess stored, with the password typed.
        if (resultCode == InputPayActivity.COMPILE_PWD && requestCode == 1006) {
            if (data == null) {
                return;
            }
            // The password is stored on the trade number saved by paySuccess, which launched this
            // request with code 1006.
            payTradeNo.pwd = data.getStringExtra("password");
            String payType = data.getStringExtra("payType");
            if (StringUtils.isEmpty(payType)) {
                return;
            }
            orderConfirmPresenter.requestPayment(getActivity(), payTradeNo, "shop");
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Views are released here because the fragment can outlive its view hierarchy.
        unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Both timers are cancelled and dropped so no tick or finish callback runs after
        // destruction.
        if (smsCodeTimer != null) {
            smsCodeTimer.cancel();
            smsCodeTimer = null;
        }
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        EventBus2.unregister(this);
    }

    @Override
    public void assignGoods(List<StrictConfirmOrderBean.FarmersEntity> farmers) {
        ArrayList<PreOrderGoodVo> list = new ArrayList<>();
        for (StrictConfirmOrderBean.FarmersEntity entity : farmers) {
            List<StrictConfirmOrderBean.FarmersEntity.GoodsEntity> goods = entity.goods;
            for (StrictConfirmOrderBean.FarmersEntity.GoodsEntity good : goods) {
                PreOrderGoodVo vo = new PreOrderGoodVo();
                vo.counts = good.counts;
                vo.buySpecId = String.valueOf(good.buySpecId);
                vo.joinId = good.joinId;
                list.add(vo);
            }
        }
        preOrderVo.goods = list;
    }

    @Override
    public void assignPay(List<StrictConfirmOrderBean.PaysEntity> pays) {
        // The title template has two numeric slots: %1$s for the first-method share and %2$s for
        // the second share. Its second label is balance unless a pay entry's type is
        // enterpriseGroupPay_alipay, which switches the label to enterprise group purchase.
        String contentText = "组合支付" + "<br>支付宝<font color='#fe1111'>¥%1$s</font>+" + "余额<font color='#fe1111'>¥%2$s</font>";
        for (int i = 0; i < pays.size(); i++) {
            String name = pays.get(i).payType;
            if ("enterpriseGroupPay_alipay".equals(name)) {
                contentText = "组合支付" + "<br>支付宝<font color='#fe1111'>¥%1$s</font>+" + "企业团购<font color='#fe1111'>¥%2$s</font>";
            }
        }
        // A combined title is set only when usableAmount is at most the real amount. With real 100
        // and usableAmount 30, payAmount becomes 30; the first slot shows SysUtils.sub(100, 30)
        // and the second shows 30.0. With usableAmount 120, neither the title nor payAmount
        // changes.
        if (confirmOrderBean != null && confirmOrderBean.usableAmount != null) {
            if (!(confirmOrderBean.usableAmount > confirmOrderBean.real)) {
                payAmount = confirmOrderBean.usableAmount;
                payAdapter.setTitle(String.format(contentText, String.valueOf(SysUtils.sub(confirmOrderBean.real, confirmOrderBean.usableAmount)), String.valueOf(payAmount)));
            }
        }
        payAdapter.setNewData(pays);
    }

    @Override
    public void dispatch(StrictConfirmOrderBean data) {
        this.confirmOrderBean = data;
        showReceiveInfo(confirmOrderBean);
        showRealMoney(confirmOrderBean);
        startCountDown(confirmOrderBean);
    }

    /**
     * The deadline is orderTime plus minute times 60,000 ms. With minute "30" and orderTime
     * 1,000,000, it is 2,800,000. The minute product is computed in int, so it holds for values up
     * to 35,791 minutes. A parse failure is caught before the old timer is cancelled, so that
     * timer keeps running.
     */
    private void startCountDown(StrictConfirmOrderBean orderBean) {
        try {
            int totalMinute = Integer.valueOf(orderBean.minute) * 60;
            int totalMill = totalMinute * 1000;
            long start = Long.valueOf(orderBean.orderTime) + totalMill;
            if (countDownTimer != null) {
                countDownTimer.cancel();
                countDownTimer = null;
            }
            // A future deadline starts a one-second ticker for the remaining time and reopens the
            // order. A passed deadline marks the order closed and closes the sheet.
            if (start > System.currentTimeMillis()) {
                countDownTimer = new ContractCountDownTimer(start - System.currentTimeMillis(), 1000);
                countDownTimer.start();
                orderClosed = false;
            } else {
                orderClosed = true;
                dismissDialog();
            }
        } catch (Exception e) {

        }
    }

    private void dismissDialog() {
        // getDialog can be null once the fragment is gone, and the timer's onFinish may call this
        // late.
        if (getDialog() != null) {
            getDialog().dismiss();
        }
    }

    @Override
    public void querySuc(StrictConfirmOrderBean strictConfirmOrderBean) {
        // Sends a fetched order down the same path as a bean passed in the arguments.
        orderConfirmPresenter.onConfirmOrderLoaded(strictConfirmOrderBean);
    }

    /**
     * 显示收货信息
     */
    private void showReceiveInfo(StrictConfirmOrderBean strictConfirmOrderBean) {
        // A null or empty receive-type list leaves all receive views as inflated.
        if (strictConfirmOrderBean == null || strictConfirmOrderBean.receiveTyps == null
                || strictConfirmOrderBean.receiveTyps.size() == 0) {
            return;
        }
        // For a pickup order, the store row shows only when the store has a telephone; otherwise
        // the hint shows. storeId is taken only when a store is present.
        if (new Gson().toJson(strictConfirmOrderBean.receiveTyps).contains("MENTION")) {
            OrderStoreBean orderStoreBean = strictConfirmOrderBean.freshStore;
            llAddress.setVisibility(orderStoreBean != null && !StringUtils.isEmpty(orderStoreBean.telephone) ? View.VISIBLE : View.GONE);
            tvAddressHint.setVisibility(orderStoreBean != null && !StringUtils.isEmpty(orderStoreBean.telephone) ? View.GONE : View.VISIBLE);
            tvAddressHint.setText("您还未选择门店哦！");
            if (orderStoreBean == null) {
                return;
            }
            storeId = String.valueOf(orderStoreBean.id);
            tvReceiveName.setText(orderStoreBean.name);
            tvReceivePhone.setText(orderStoreBean.telephone);
            tvReceiveAddress.setText(orderStoreBean.address);
        } else {
            // For delivery, visibility depends on the address's receive phone. The address id is
            // also written back into the bean.
            StrictConfirmOrderBean.AddressEntity addressEntity = strictConfirmOrderBean.address;
            llAddress.setVisibility(addressEntity != null && !StringUtils.isEmpty(addressEntity.receivePhone) ? View.VISIBLE : View.GONE);
            tvAddressHint.setVisibility(addressEntity != null && !StringUtils.isEmpty(addressEntity.receivePhone) ? View.GONE : View.VISIBLE);
            if (addressEntity != null) {
                addressId = String.valueOf(addressEntity.addressId);
                strictConfirmOrderBean.addressId = addressId;
                tvReceiveName.setText(addressEntity.receiveName);
                tvReceivePhone.setText(addressEntity.receivePhone);
                tvReceiveAddress.setText(addressEntity.receiveAddress);
            }
        }

    }

    private void showRealMoney(StrictConfirmOrderBean strictConfirmOrderBean) {
        if (strictConfirmOrderBean == null) {
            return;
        }
        try {
            // Formats the real amount through SysUtils.calculateProfit and the money string
            // resource. A failure there leaves the amount text unchanged but still lets the
            // business-type check run.
            String money = String.format(getResources().getString(R.string.money), SysUtils.calculateProfit(strictConfirmOrderBean.real));
            tvRealMoney.setText(money);
            couponId = strictConfirmOrderBean.couponId;
        } catch (Exception e) {

        }
        if (strictConfirmOrderBean != null && !TextUtils.isEmpty(strictConfirmOrderBean.businessType)) {
            // Business types 4, 5, 12 and 13 mark the order as a group order for the post-payment
            // route.
            switch (strictConfirmOrderBean.businessType) {
                case "4":
                case "5":
                case "12":
                case "13":
                    isSpellGroup = true;
                    break;
                default:
                    break;
            }
        }

    }

    @Override
    public void showIsCard() {
        ConfirmDialogHelper dialogHelper = new ConfirmDialogHelper(getActivity());
        dialogHelper.show("检测到您未实名认证", null, "去实名", "取消");
        dialogHelper.setCancelableOnTouchOutside(false);
        dialogHelper.setListener(new ConfirmDialogHelper.ConfirmDialogListener() {
            @Override
            public void onCloseClick() {
                dialogHelper.dismiss();
            }

            @Override
            public void onConfirmClick() {
                dialogHelper.dismiss();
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
        ConfirmDialogHelper dialogHelper = new ConfirmDialogHelper(getActivity());
        dialogHelper.show("设置交易密码", "未设置交易密码，是否要去设置", "去设置", "取消");
        dialogHelper.setListener(new ConfirmDialogHelper.ConfirmDialogListener() {
            @Override
            public void onCloseClick() {
                dialogHelper.dismiss();
            }

            @Override
            public void onConfirmClick() {
                dialogHelper.dismiss();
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
        // Group orders go to the group list with isNew set to 1; all other orders go to the order
        // list. The sheet closes either way.
        if (isSpellGroup) {
            ARouter.getInstance().build("/view/strict/group/MySpellGroupAct").withString("isNew", "1").navigation();
        } else {
            ARouter.getInstance().build("/me/order/OrderListActivity2")
                    .navigation();
        }
        getDialog().dismiss();
    }


    @Override
    public void weixinPayForSuccess(PayTradeNo payTradeNo) {
    }

    @Override
    public void paySuccess(PayTradeNo payTradeNo, String payType) {
        // The trade number is stored even when the bean or the trade number is null. In that case
        // nothing else happens.
        this.payTradeNo = payTradeNo;
        if (confirmOrderBean != null && payTradeNo != null) {
            mainOrderId = payTradeNo.mainOrderId;
            confirmOrderBean.mainOrderId = mainOrderId;
            // A real amount of 0 or less sends an SMS code. A positive amount opens the password
            // screen, whose result returns to onActivityResult under request 1006.
            if (confirmOrderBean.real <= 0.0) {
                sendSmsCode(payTradeNo);
            } else {
                startActivityForResult(new Intent(getActivity(), InputPayActivity.class).putExtra("payType", payType), 1006);
            }
        }
    }

    /**
     * Sends the SHOP_ORDER_SMS_CODE code to the phone of the user cached in Hawk. It does nothing
     * unless that user exists and the number passes the eleven-digit check.
     */
    public void sendSmsCode(PayTradeNo payTradeNo) {
        if (orderService == null) {
            orderService = new ApiRepository();
        }
        if (Hawk.contains("com.calnelia.dcpro.utils.Constants_USerInfo_Key") && null != Hawk.get("com.calnelia.dcpro.utils.Constants_USerInfo_Key")) {
            UserBean userBean = (UserBean) Hawk.get("com.calnelia.dcpro.utils.Constants_USerInfo_Key");
            if (userBean.userInfoDTO != null && SysUtils.isElevenPhoneNum(userBean.userInfoDTO.phoneNo)) {
                String phoneStr = userBean.userInfoDTO.phoneNo;
                // Kept in a field because the SMS dialog's bind callback shows its last digits.
                phoneNumber = phoneStr;
                RxHelper.toSubscribe(orderService.sendSmsCode(userBean.userInfoDTO.phoneNo, "SHOP_ORDER_SMS_CODE"), new LoadingSubscriber(getActivity()) {
                    @Override
                    protected void _onNext(Object o) {
                        ToastUtils.showNormalShort(hostActivity, "验证码已发送");
                        // Success and error both open the dialog when it is not already showing
                        // and restart the resend timer. The user can enter a code or resend even
                        // after a failed send.
                        if (smsDialog == null || smsDialog.getDialog() == null || !smsDialog.getDialog().isShowing()) {
                            OrderPayZeroBean orderPayZeroBean = new OrderPayZeroBean();
                            orderPayZeroBean.busType = "SHOP_ORDER_SMS_CODE";
                            orderPayZeroBean.mainOrderId = mainOrderId;
                            showSmsDialog(orderPayZeroBean, payTradeNo);
                        }
                        if (smsCodeTimer != null) {
                            smsCodeTimer.startTime();
                        }
                    }

                    @Override
                    protected void _onError(String message, String code, boolean isShow) {
                        super._onError(message, code, isShow);
                        if (smsDialog == null || smsDialog.getDialog() == null || !smsDialog.getDialog().isShowing()) {
                            OrderPayZeroBean orderPayZeroBean = new OrderPayZeroBean();
                            orderPayZeroBean.busType = "SHOP_ORDER_SMS_CODE";
                            orderPayZeroBean.mainOrderId = mainOrderId;
                            showSmsDialog(orderPayZeroBean, payTradeNo);
                        }
                        if (smsCodeTimer != null) {
                            smsCodeTimer.startTime();
                        }
                    }
                }, true);
            }
        }
    }

    /**
     * Builds the code dialog once and reuses it until the close icon nulls it. The final check
     * toggles it: if it is already added it is dismissed, otherwise it is shown. sendSmsCode calls
     * this only when the dialog is not showing.
     */
    private void showSmsDialog(OrderPayZeroBean zeroPayBean, PayTradeNo payTradeNo) {
        if (smsDialog == null) {
            smsDialog = new CommonDialogFragment.Builder(hostActivity.getSupportFragmentManager())
                    .setLayoutRes(R.layout.tdialog_zero_pay)
                    .setScreenWidthAspect(hostActivity, 0.85f)
                    .setCancelableOutside(false)
                    .setDialogAnimationRes(R.style.dialogAnim)
                    .setGravity(Gravity.CENTER)
                    .setDimAmount(0.8f)
                    .setOnBindViewListener(new OnBindViewListener() {
                        @Override
                        public void bindView(DialogViewHolder viewHolder) {
                            TextView tvDesc = (TextView) viewHolder.findViewById(R.id.tv_send_desc);
                            // Shows at most the last four characters of the number. For a number
                            // ending 5678 it shows 5678; a number shorter than four characters is
                            // shown whole.
                            tvDesc.setText("已向尾号 " + phoneNumber.substring(Math.max(0, phoneNumber.length() - 4)) + " 的手机发送短信");
                            TextView tvSend = (TextView) viewHolder.findViewById(R.id.tv_send);
                            // The resend timer is created and started only on the first bind.
                            // Later sends restart the existing timer from sendSmsCode.
                            if (smsCodeTimer == null) {
                                smsCodeTimer = new CodeTimeCount(60 * 1000, 1000, tvSend, getActivity());
                                smsCodeTimer.setSendSmsCodeInfo("60s后可重发", "点击发送验证码");
                                smsCodeTimer.startTime();
                            }
                            verifyCodeView = (VerifyCodeView) viewHolder.findViewById(R.id.verifycodeview);
                            verifyCodeView.setInputCompleteListener(new VerifyCodeView.InputCompleteListener() {

                                @Override
                                public void onInputComplete() {
                                    // A complete code is copied onto both the zero-pay bean and
                                    // the trade number. payType is forced to smsPay before payment
                                    // is requested.
                                    String code = verifyCodeView.getEditContent();
                                    if (!TextUtils.isEmpty(code)) {
                                        zeroPayBean.smsCode = code;
                                        payTradeNo.smsCode = code;
                                        payTradeNo.payType = "smsPay";
                                        orderConfirmPresenter.requestPayment(getActivity(), payTradeNo, "shop");
                                    }
                                }

                                @Override
                                public void onInputCleared() {

                                }
                            });
                        }
                    })
                    .addOnClickListener(R.id.tv_send, R.id.iv_close)
                    .setOnViewClickListener(new OnViewClickListener() {
                        @Override
                        public void onViewClick(DialogViewHolder viewHolder, View view, CommonDialogFragment tDialog) {
                            switch (view.getId()) {
                                case R.id.tv_send:
                                    // Resending passes the same trade number, so a later code
                                    // still pays the same order.
                                    sendSmsCode(payTradeNo);
                                    break;
                                case R.id.iv_close:
                                    // Closing cancels the resend timer and drops the dialog, so
                                    // the next showSmsDialog builds a fresh one and a new timer.
                                    if (smsCodeTimer != null) {
                                        smsCodeTimer.cancel();
                                        smsCodeTimer = null;
                                    }
                                    tDialog.dismiss();
                                    smsDialog = null;
                                    break;
                                default:
                                    break;
                            }

                        }
                    })
                    .create();
        }
        if (smsDialog.isAdded()) {
            smsDialog.dismiss();
        } else {
            smsDialog.show();
        }

    }

    /**
     * 短信支付成功时关闭验证码弹窗，否则按支付完成处理
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void commonPaySuccess(EventMessages.CommonPaySuccessEvent commonPaySuccessEvent) {
        // An smsPay success with the code dialog present only closes that dialog. Every other
        // success, or one arriving with no dialog, runs payComplete.
        if (!TextUtils.isEmpty(commonPaySuccessEvent.payType) && commonPaySuccessEvent.payType.equals("smsPay") && smsDialog != null) {
            smsDialog.dismiss();
        } else {
            payComplete();
        }
    }

    /**
     * Stays empty until sendSmsCode finds a valid phone, which always happens before the SMS
     * dialog is first shown.
     */
    String phoneNumber = "";

    @Override
    public void go2Card() {
        ConfirmDialogHelper dialogHelper = new ConfirmDialogHelper(getActivity());
        dialogHelper.show("绑定信用卡", "未绑定信用卡，是否要去绑定", "去绑定", "取消");
        dialogHelper.setListener(new ConfirmDialogHelper.ConfirmDialogListener() {
            @Override
            public void onCloseClick() {
                dialogHelper.dismiss();
            }

            @Override
            public void onConfirmClick() {
                dialogHelper.dismiss();
                ARouter.getInstance().build("/core/SingleFragmentActivity")
                        .withString("FRAGMENT_NAME", "/me/safe/BankCartFragment").navigation();
            }
        });
    }

    @Override
    public void tranMainOrderId(String mainOrderId) {
        // The new id is ignored while no order bean is loaded. Otherwise both the bean and the
        // field take it.
        if (confirmOrderBean == null) {
            return;
        }
        confirmOrderBean.mainOrderId = mainOrderId;
        this.mainOrderId = mainOrderId;
    }

    @Override
    public void upData() {
        // Reloads the order by the current id; querySuc then refreshes the sheet.
        payPresenter.queryOrder(mainOrderId);
    }

    @Override
    public void payZeroByYuESuccess() {
        // Closes the code dialog if it is open, then routes to the order list as for any completed
        // payment.
        if (smsDialog != null) {
            smsDialog.dismiss();
        }
        payComplete();
    }


    @Override
    public void payZeroByYuEDefeat() {
        if (verifyCodeView != null) {
            // After a failed zero payment, touching a code field that holds six characters clears
            // it for retyping. The listener returns false, so the touch is still handled normally.
            verifyCodeView.editText.setOnTouchListener((view, motionEvent) -> {
                if (verifyCodeView.editText.getText().toString().length() == 6) {
                    verifyCodeView.clearContent();

                }
                return false;
            });
        }
    }

    @Override
    public void commonPay(PayTradeNo payTradeNo) {
        // Sends the given trade number through the same shop payment request that the password and
        // SMS paths use.
        if (orderConfirmPresenter != null) {
            orderConfirmPresenter.requestPayment(getActivity(), payTradeNo, "shop");
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // On every resume, the presenter's openPayStatusAfterAllin gets the host activity and the
        // group flag.
        if (orderConfirmPresenter != null) {
            orderConfirmPresenter.openPayStatusAfterAllin(getActivity(), isSpellGroup);
        }
    }

    @Override
    public void prePay(PayTradeNo payTradeNo) {

    }

    @Override
    public void receivedPaySuccess() {

    }

    @Override
    public void _onError(String message, String code) {

    }

    @Override
    public void queryFail(String message) {

    }

    @Override
    public void closeOrderSuc() {

    }

    @Override
    public void enterpriseGroupPaySuccess() {

    }

    /**
     * Updates the countdown text every second and closes the sheet when the payment deadline is
     * reached.
     */
    private class ContractCountDownTimer extends CountDownTimer {

        public ContractCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
        @Override
        public void onTick(long millisUntilFinished) {
            // The views may already be unbound when a tick arrives, so the text is set only while
            // tvCountDown still exists.
            if (tvCountDown != null) {
                String time = DateHelper.formatDataToMS(millisUntilFinished);
                tvCountDown.setText(time);
            }

        }

        @Override
        public void onFinish() {
            // Reaching the deadline closes the sheet through the null-safe dismiss.
            dismissDialog();
        }
    }
}
