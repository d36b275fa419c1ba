/*
 * Shows an order-confirmation screen for the pre-order passed in the launch intent and takes it
 * through to payment. The presenter either requests a quote from the pre-order JSON or receives a
 * quote passed in the intent. Its callbacks assignGoods, assignPay and dispatch then fill the
 * goods list, the payment methods, the address and the price breakdown. Each quantity, address or
 * coupon change edits the shared preOrderVo in place and asks for a new quote through
 * refreshPreOrder. Submitting builds a CreateOrderVo, and the presenter answers through
 * paySuccess, prePay or commonPay, leading to a password screen, a zero-amount SMS-code dialog, or
 * payment results that arrive as EventBus events. The success paths end in payComplete or
 * goToOrderResult, which open the group page when shareInfo is set and the order list otherwise,
 * then finish the activity.
 */
package com.calnelia.dcw.view.strict.order;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.calnelia.dcw.R;
import com.calnelia.dcw.api.bank.ApiRepository;
import com.calnelia.dcw.api.shop.ShopApiLoader;
import com.calnelia.dcw.application.DailyTaskManager;
import com.calnelia.dcw.base.BaseActivity;
import com.calnelia.dcw.bean.coupon.Coupon;
import com.calnelia.dcw.bean.goods.SpellGroupShareInfoBean;
import com.calnelia.dcw.bean.order.ConfirmOrder;
import com.calnelia.dcw.bean.order.ConfirmOrderShop;
import com.calnelia.dcw.bean.order.CreateOrderVo;
import com.calnelia.dcw.bean.order.OrderPayZeroBean;
import com.calnelia.dcw.bean.order.PayTradeNo;
import com.calnelia.dcw.bean.share.LocBean;
import com.calnelia.dcw.bean.strict.PreOrderGoodVo;
import com.calnelia.dcw.bean.strict.PreOrderVo;
import com.calnelia.dcw.bean.strict.StrictConfirmOrderBean;
import com.calnelia.dcw.utils.ActivityManager;
import com.calnelia.dcw.utils.CodeTimeCount;
import com.calnelia.dcw.view.NewbornZone.NewbornZoneRequest;
import com.calnelia.dcw.view.crowd.project.detail.CrowdDetailActivity;
import com.calnelia.dcw.view.integral.StrictPayAdapter;
import com.calnelia.dcw.view.me.captial.InputPayActivity;
import com.calnelia.dcw.view.strict.order.pay.PayContract;
import com.calnelia.dcw.view.strict.order.pay.StrictConfirmOrderPresenter;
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
import com.calnelia.framework.utils.StringUtils;
import com.calnelia.framework.utils.SysUtils;
import com.calnelia.framework.utils.ToastUtils;
import com.orhanobut.hawk.Hawk;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 确认订单
 */

@Route(path = "/strict/order/ConfirmOrderActivity")
public class StrictConfirmOrderAct extends BaseActivity implements PayContract.PayView, StrictGoodsAdapter.GoodsClickListener {
    @BindView(R.id.ll_address) LinearLayout llAddress;
    @BindView(R.id.ll_address_container) LinearLayout llAddressContainer;
    @BindView(R.id.ll_coupon_info) LinearLayout llCouponInfo;


    /**
     * Filled by paySuccess and prePay. The password and SMS-code paths write pwd or smsCode into
     * this object before calling requestPayment, so they rely on one of those callbacks having run
     * first.
     */
    PayTradeNo payTradeNo;


    @BindView(R.id.rv_goods) RecyclerView rvGoods;
    @BindView(R.id.rv_pay) RecyclerView rvPay;
    @BindView(R.id.tv_deliver_price) TextView tvFerightPrice;
    @BindView(R.id.tv_total_price) TextView tvTotalPrice;
    @BindView(R.id.tv_act_price) TextView tvActPrice;
    @BindView(R.id.tv_plat_price) TextView tvPlatPrice;
    @BindView(R.id.tv_real_money) TextView tvRealMoney;

    @BindView(R.id.ll_active_reward_container) LinearLayout llActiveRewardContainer;
    @BindView(R.id.line) View line;
    @BindView(R.id.ll_active_reward_list) LinearLayout llActiveRewardList;
    @BindView(R.id.ll_plat_reward_list) LinearLayout llPlatRewardList;
    @BindView(R.id.tv_tip) TextView mTvTip;

    @BindView(R.id.tv_receive_name) TextView tvReceiveName;
    @BindView(R.id.tv_receive_phone) TextView tvReceivePhone;
    @BindView(R.id.tv_receive_address) TextView tvReceiveAddress;
    @BindView(R.id.tv_coupon_name) TextView tvCouponName;
    @BindView(R.id.tv_coupon) TextView tvCouponHint;
    @BindView(R.id.pay) TextView tvPay;
    @BindView(R.id.tv_address_hint) TextView tvAddressHint;
    @BindView(R.id.tv_relief_coupons_price) TextView tvReliefCouponsPrice;
    @BindView(R.id.ll_plat_reward_container) LinearLayout llPlatRewardContainer;
    @BindView(R.id.edt_mark) EditText mEdtMark;


    private StrictConfirmOrderPresenter orderPresenter;
    private StrictGoodsAdapter goodsAdapter;
    private StrictPayAdapter payAdapter;

    private String shopId;
    /**
     * Request body taken from the "preordervo" extra. It is serialized to JSON for every quote
     * request and changed in place by quantity, address and coupon edits, so each refresh sends
     * the user's latest choices. When it is null, loadOrderData and refreshPreOrder finish the
     * activity.
     */
    private PreOrderVo preOrderVo;

    /**
     * Set to the first entry of receiveTyps when a quote was passed in the intent, and copied into
     * CreateOrderVo.receiveType on submit. It stays null if that list is null or empty.
     */
    public String mReceiveType;
    /**
     * The latest quote, replaced on each dispatch. Its real amount decides between the normal
     * payment path and the zero-amount SMS path.
     */
    private StrictConfirmOrderBean confirmOrderBean;
    private String addressId;
    /**
     * Empty until an order exists. Once it has a value, clickNum, onAddressClick and onCouponClick
     * refuse changes, so the user cannot edit an order that has already been created.
     */
    private String mainOrderId;
    /**
     * Group-buy data from the "shareInfo" extra. When it is non-null, payment results route to the
     * group page instead of the order list, and onResume uses the share variant of the status
     * check.
     */
    private SpellGroupShareInfoBean shareInfo;

    /**
     * The last farmer list from assignGoods. clickTop rebuilds the flat row list from it, keeping
     * each farmer's isShow flag between taps.
     */
    private List<StrictConfirmOrderBean.FarmersEntity> farmers;
    private double balance;
    /**
     * isMarket is recomputed by bindAddress from the address type. minCounts is read from the
     * first goods item of the first farmer, and only while isMarket is true. Together they set the
     * lowest quantity allowed when decreasing.
     */
    private boolean isMarket = false;
    private String addressType = "";
    private String remark;
    private int minCounts = 0;
    boolean isNewUser;
    /**
     * Counts how many times the new-user discount toast has been shown. Both clickNum and
     * updateGoodsNum stop at one, so the toast appears at most once per activity instance.
     */
    int discountTipCount;
    ShopApiLoader shopApiLoader;
    @BindView(R.id.confirm_container)
    LinearLayout confirmContainer;
    NewbornZoneRequest newbornZoneHelper;
    ApiRepository smsCodeRequester;
    CodeTimeCount sendCodeTimer;
    /**
     * Created on the first zero-amount payment and reused afterwards. Because of this, getSmsCode
     * only builds and shows it while it is still null.
     */
    CommonDialogFragment zeroPayDialog;
    VerifyCodeView verifyCodeView;
    /**
     * Filled by getSmsCode from the cached user record. The dialog uses it to show the last four
     * digits of the number the code was sent to.
     */
    String phoneNo = "";
    /**
     * These two hold the group id and order id cached by prePay and payComplete. onResume passes
     * them to the presenter's share status check.
     */
    String openGroupId = "";
    String orderDetailId = "";
    /**
     * The part of the total covered by the usable amount, as set in assignPay. It is sent as
     * CreateOrderVo.calneliaPayAmount.
     */
    double calneliaPayAmount;


    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Pins the status bar to the toolbar with dark icons; the 0.20f argument applies as an
        // alpha fallback where dark status-bar text is not supported.
        mImmersionBar.titleBar(mToolbar).statusBarDarkFont(true, 0.20f).init();
    }

    @Override
    protected void initToolbar() {
        super.initToolbar();
        mToolbar.setNavigationIcon(R.drawable.ic_back_black);
        mToolbar.setBackgroundColor(getResources().getColor(R.color.color_textf9));
        mToolbarTitle.setTextColor(getResources().getColor(R.color.black));
        mToolbarTitle.setText(R.string.confirm_order);
        mToolbar.setNavigationOnClickListener(v -> onBackClick(v));
    }

    private void onBackClick(View v) {
        onBackPressed();
    }


    @Override
    public void _onError(String message, String code) {
    }

    @Override
    protected void initView() {
        super.initView();
        // Injects routed fields before the intent extras are read.
        ARouter.getInstance().inject(this);
        if (newbornZoneHelper == null) {
            newbornZoneHelper = new NewbornZoneRequest();
        }
        // readIntentExtras also creates orderPresenter, which every later request and payment call
        // in this class uses.
        readIntentExtras();
        initGoodsList();
        initPayList();
        loadShareInfo();
    }

    private void loadShareInfo() {
        // The instanceof test means an extra of any other type is ignored, which leaves shareInfo
        // null and the group tip hidden.
        if (getIntent() != null && getIntent().hasExtra("shareInfo") && getIntent().getSerializableExtra("shareInfo") instanceof SpellGroupShareInfoBean) {
            shareInfo = (SpellGroupShareInfoBean) getIntent().getSerializableExtra("shareInfo");
            if (shareInfo != null) {
                mTvTip.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    protected void initData() {
        super.initData();
        loadOrderData();
    }

    /**
     * Takes one of two paths. Without a passed-in quote, it asks the presenter for one using the
     * pre-order JSON. With a quote, it hands that bean to the presenter and copies its main order
     * id, so an order that already exists is locked against edits straight away.
     */
    private void loadOrderData() {
        if (preOrderVo == null) {
            finish();
            return;
        }
        if (confirmOrderBean == null) {
            orderPresenter.payByBalance(shopId, new Gson().toJson(preOrderVo));
        } else {
            orderPresenter.onConfirmOrderLoaded(confirmOrderBean);
            mainOrderId = confirmOrderBean.mainOrderId;
            //设置默认
            if (confirmOrderBean.receiveTyps == null || confirmOrderBean.receiveTyps.size() == 0) {
                return;
            }
            mReceiveType = confirmOrderBean.receiveTyps.get(0);
            if (isNewUser && newbornZoneHelper != null) {
                newbornZoneHelper.sendRequest(this, "SCAN_CONFIRM_ORDER", "NEW_USER");
            }
        }
    }

    /**
     * Re-requests the quote after any change to preOrderVo. Unlike the first load, it first copies
     * a cached location into the request when one is stored.
     */
    private void refreshPreOrder() {
        if (preOrderVo == null) {
            finish();
            return;
        }
        // Both checks are needed: the key may exist and still hold null, which would make the
        // cast's field reads below fail.
        if (Hawk.contains("com.calnelia.dcw.bean.share.LocBean") && Hawk.get("com.calnelia.dcw.bean.share.LocBean") != null) {
            LocBean locBean = (LocBean) Hawk.get("com.calnelia.dcw.bean.share.LocBean");
            preOrderVo.latitude = locBean.latitude;
            preOrderVo.longitude = locBean.longitude;
        }
        orderPresenter.payByBalance(shopId, new Gson().toJson(preOrderVo));
    }

    /**
     * Each extra is read only when present, so a missing "isItemNEW" leaves isNewUser false. The
     * presenter is created here and only once.
     */
    private void readIntentExtras() {
        if (getIntent() != null && getIntent().hasExtra("preordervo")) {
            preOrderVo = (PreOrderVo) getIntent().getSerializableExtra("preordervo");
        }
        if (getIntent() != null && getIntent().hasExtra("order_info")) {
            confirmOrderBean = (StrictConfirmOrderBean) getIntent().getSerializableExtra("order_info");
        }
        if (getIntent() != null && getIntent().hasExtra("isItemNEW")) {
            isNewUser = getIntent().getBooleanExtra("isItemNEW", false);
        }
        if (orderPresenter == null) {
            orderPresenter = new StrictConfirmOrderPresenter(this);
        }
    }

    private void initGoodsList() {
        if (goodsAdapter == null) {
            // The adapter starts with no data; rows arrive later through assignGoods and clickTop.
            goodsAdapter = new StrictGoodsAdapter(null, this);
        }
        goodsAdapter.setListener(this);
        rvGoods.setLayoutManager(new LinearLayoutManager(this));
        rvGoods.setAdapter(goodsAdapter);
        // Nested scrolling is turned off so the goods list scrolls with the surrounding page
        // instead of on its own.
        rvGoods.setNestedScrollingEnabled(false);
    }

    private void initPayList() {
        payAdapter = new StrictPayAdapter(this);
        // The payment list uses FullyLinearLayoutManager and also has nested scrolling off, so it
        // can lie inside the same scrolling page.
        rvPay.setLayoutManager(new FullyLinearLayoutManager(this));
        rvPay.setAdapter(payAdapter);
        rvPay.setNestedScrollingEnabled(false);
    }


    @Override
    public void clickTop(String farmerId, boolean isUp) {
        if (farmers == null) {
            return;
        }
        List<ConfirmOrderShop> shops = new ArrayList<>();
        for (StrictConfirmOrderBean.FarmersEntity entity : farmers) {
            if (entity == null || StringUtils.isEmpty(entity.farmerName)) {
                continue;
            }
            if (entity.farmerName.equals(farmerId)) {
                entity.isShow = isUp;
            }
            shops.add(new ConfirmOrderShop(entity, 0));
            if (entity.isShow) {
                for (StrictConfirmOrderBean.FarmersEntity.GoodsEntity entity1 : entity.goods) {
                    shops.add(new ConfirmOrderShop(entity1, 1));
                }
            }
        }
        goodsAdapter.setNewData(shops);

    }

    @Override
    public void clickNum(int goodsId, int num, boolean add) {
        if (!StringUtils.isEmpty(mainOrderId)) {
            ToastUtils.showNormalShort(this, "已生成订单，不可修改订单数量");
            return;
        }
        // preOrderVo is read without a null check. That holds because loadOrderData finishes the
        // activity when preOrderVo is missing.
        List<PreOrderGoodVo> goods = preOrderVo.goods;
        if (goods == null || goods.size() == 0) {
            return;
        }
        for (int i = 0; i < goods.size(); i++) {
            PreOrderGoodVo goodVo = goods.get(i);
            if (goodVo.buySpecId.equals(String.valueOf(goodsId))) {
                if (add) {//加
                    if ((goodVo.counts + 1) > num) {
                        ToastUtils.showNormalShort(getActivity(), "购买数量不能超过最大预购数量" + num);
                        return;
                    }
                    goodVo.counts++;
                } else {
                    if (isMarket && (goodVo.counts <= minCounts)) {
                        toast("不能低于起购数量");
                        return;
                    }
                    goodVo.counts--;
                }
                // Decreasing from 1 without a market minimum would give 0, so the count is raised
                // back to 1.
                if (goodVo.counts < 1) {
                    goodVo.counts = 1;
                }
                // The discount tip is shown only when a new user raises a count above 1 and it has
                // not been shown before.
                if (isNewUser && goodVo.counts > 1 && discountTipCount < 1) {
                    discountTipCount++;
                    toast(getResources().getString(R.string.tip_newbornzone_discount));

                }

                preOrderVo.goods = goods;
                refreshPreOrder();
                break;
            }
        }
    }

    /**
     * 修改数量
     */
    @Override
    public void editNum(int goodsId, int num, String tv_max_num) {
        // Opens the quantity editor with the current count, the maximum as text, and the market
        // minimum, so the editor can apply the same limits as clickNum.
        UpdateOrderNumDialogFragment updateNumFragment = new UpdateOrderNumDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("buySpecId", goodsId);
        bundle.putInt("count", num);
        bundle.putString("max_count", tv_max_num);
        bundle.putInt("min_count", minCounts);
        bundle.putBoolean("isMarket", isMarket);
        updateNumFragment.setArguments(bundle);
        updateNumFragment.show(getSupportFragmentManager(), UpdateOrderNumDialogFragment.TAG);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.act_strict_confirm_order;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result from the address picker started in openAddressSelector with request 1004. A
        // missing "addressId" extra defaults to -1 before conversion. The new id is written to
        // both addressId and preOrderVo, then the quote is refreshed.
        if (resultCode == 11 && requestCode == 1004) {//刷新地址
            if (data == null) {
                // This return, and the two below, leave the whole method, so none of the later
                // result branches run for this call.
                return;
            }
            String id = SysUtils.goToString(data.getIntExtra("addressId", -1));
            if (preOrderVo != null) {
                addressId = preOrderVo.addressId = id;
                refreshPreOrder();
            }
        }
        // Result from the password page opened in paySuccess with request 1006. The password is
        // placed on the stored payTradeNo and the payment request is sent. The request is skipped
        // when "payType" is empty.
        if (resultCode == InputPayActivity.COMPILE_PWD && requestCode == 1006) {
            if (data == null) {
                return;
            }
            String password = data.getStringExtra("password");
            String desc = data.getStringExtra("payType");
            if (StringUtils.isEmpty(desc)) {
                return;
            }
            payTradeNo.pwd = password;
            orderPresenter.requestPayment(StrictConfirmOrderAct.this, payTradeNo, "shop");
        } else if (requestCode == 8888 && resultCode == 6666) {
            setResult(6666);
            finish();
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void PwdInputCompleteEvent(EventMessages.PayRequest event) {
        // A null event sends an empty password instead of failing.
        payTradeNo.pwd = event != null ? event.password : "";
        orderPresenter.requestPayment(StrictConfirmOrderAct.this, payTradeNo, "shop");
    }


    @Override
    public void assignGoods(List<StrictConfirmOrderBean.FarmersEntity> farmersEntities) {
        farmers = farmersEntities;
        List<ConfirmOrderShop> shops = new ArrayList<>();
        for (StrictConfirmOrderBean.FarmersEntity entity : farmersEntities) {
            entity.isShow = true;
            shops.add(new ConfirmOrderShop(entity, 0));
            for (StrictConfirmOrderBean.FarmersEntity.GoodsEntity entity1 : entity.goods) {
                shops.add(new ConfirmOrderShop(entity1, 1));
            }
        }
        goodsAdapter.setNewData(shops);
    }

    @Override
    public void assignPay(List<StrictConfirmOrderBean.PaysEntity> pays) {
        // The default label for combined payment shows the two amounts through the %1$s and %2$s
        // placeholders filled below.
        String title2 = "组合支付<br>支付宝<font color='#fe1111'>¥%1$s</font>+余额<font color='#fe1111'>¥%2$s</font>";
        for (int i = 0; i < pays.size(); i++) {
            StrictConfirmOrderBean.PaysEntity entity = pays.get(i);
            //这里选择支付宝
            if (entity.payType.equals("alipay") || entity.payType.equals("zhifubao")) {
                entity.isCheck = true;
            }
            //切换企业支付方式
            if ("enterpriseGroupPay_alipay".equals(entity.payType)) {
                title2 = "组合支付<br>支付宝<font color='#fe1111'>¥%1$s</font>+企业团购<font color='#fe1111'>¥%2$s</font>";
            }
        }
        // Combined pay is offered only when usableAmount exists and does not exceed real. For
        // example, real 100.0 and usableAmount 30.0 set calneliaPayAmount to 30.0, and the title
        // shows SysUtils.sub(real, usableAmount) and 30.0. If usableAmount were 120.0, the title
        // is left as is and calneliaPayAmount keeps its previous value, 0 unless set before.
        if (confirmOrderBean != null && confirmOrderBean.usableAmount != null && !(confirmOrderBean.usableAmount > confirmOrderBean.real)) {
            calneliaPayAmount = confirmOrderBean.usableAmount;
            payAdapter.setTitle(String.format(title2,
                    String.valueOf(SysUtils.sub(confirmOrderBean.real, confirmOrderBean.usableAmount.doubleValue())),
                    String.valueOf(calneliaPayAmount)));
        }
        payAdapter.setNewData(pays);
    }

    @Override
    public void dispatch(StrictConfirmOrderBean order) {
        this.confirmOrderBean = order;
        bindAddress(order);
        bindPriceDetails(order);
    }

    @Override
    public void go2Card() {
        ConfirmDialogHelper dialog = new ConfirmDialogHelper(getActivity());
        dialog.show("绑定信用卡", "未绑定信用卡，是否要去绑定", "去绑定", "取消");
        dialog.setListener(new ConfirmDialogHelper.ConfirmDialogListener() {
            @Override
            public void onCloseClick() {
                dialog.dismiss();
            }

            @Override
            public void onConfirmClick() {
                dialog.dismiss();
                //进入绑卡界面
                ARouter.getInstance().build("/core/SingleFragmentActivity")
                        .withString("FRAGMENT_NAME", "/me/safe/BankCartFragment")
                        .navigation();
            }
        });
    }

    @Override
    public void showIsCard() {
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
                ARouter.getInstance().build("/core/SingleFragmentActivity")
                        .withString("FRAGMENT_NAME", "/me/safe/IdentityCardFragment")
                        .withBoolean("IS_DESTORY", true)
                        .navigation();
            }
        });
    }

    @Override
    public void showDealDialog() {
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
                //去设置交易密码
                ARouter.getInstance().build("/core/SingleFragmentActivity")
                        .withString("FRAGMENT_NAME", "/me/safe/CardVerifyFragment")
                        .withBoolean("hasPwd", false)
                        .navigation();
            }
        });
    }

    @Override
    public void payComplete() {
        EventBus2.post(new EventMessages.OrderCompleteEvent());
        if (shareInfo != null) {//拼团 跳转到拼团界面
            openGroupId = "";
            orderDetailId = "";
            if (confirmOrderBean != null) {
                shareInfo.businessType = confirmOrderBean.businessType;
            }
            // The group page opens only when payTradeNo is known. The GROUP_SUCCESS event is still
            // reported and the activity still finishes when it is null.
            if (payTradeNo != null) {
                openGroupId = payTradeNo.openGroupId;
                orderDetailId = payTradeNo.mainOrderId;
                ARouter.getInstance().build("/core/SingleFragmentActivity")
                        .withString("FRAGMENT_NAME", "/strict/group/spell/Spell2GroupFragment")
                        .withString("openGroupId", openGroupId)
                        .withString("orderDetailId", orderDetailId)
                        .withString("isNew", "1")
                        .withBoolean("isNewUser", isNewUser)
                        .withSerializable("shareInfo", shareInfo)
                        .navigation();
            }
            DailyTaskManager.onEvent(1, "GROUP_SUCCESS");
        } else {
            // Here only the exact type calneLiaPay counts. goToOrderResult checks the
            // calneLiaPay_alipay and calneLiaPay_weixinMini variants instead.
            boolean isCalneLiaPay = payAdapter != null && !TextUtils.isEmpty(payAdapter.getCheckedPayType()) && payAdapter.getCheckedPayType().equals("calneLiaPay");
            ARouter.getInstance().build("/me/order/OrderListActivity2").withBoolean("isCalneLiaPay", isCalneLiaPay).navigation();
            DailyTaskManager.onEvent(1, "BUY_SUCCESS");
        }
        finish();
    }


    @Override
    public void weixinPayForSuccess(PayTradeNo weixinPay) {
    }

    @Override
    public void paySuccess(PayTradeNo payTradeNo, String payType1) {
        this.payTradeNo = payTradeNo;
        if (confirmOrderBean != null && payTradeNo != null) {
            mainOrderId = confirmOrderBean.mainOrderId = payTradeNo.mainOrderId;
            if (confirmOrderBean != null && confirmOrderBean.real <= 0) {//支付金额为0
                getSmsCode(payTradeNo);
                return;
            }
            ARouter.getInstance().build("/me/captial/InputPayActivity")
                    .withString("payType", payType1)
                    .withString("TYPE_STRICT", "TYPE_STRICT")
                    .navigation(StrictConfirmOrderAct.this.getActivity(), 1006);
        }
    }

    @Override
    public void enterpriseGroupPaySuccess() {

    }

    @Override
    public void receivedPaySuccess() {

    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void tranMainOrderId(String id) {
        if (confirmOrderBean == null) {
            return;
        }
        this.confirmOrderBean.mainOrderId = id;
        mainOrderId = id;
    }

    /**
     * Fills in the price breakdown. It shows five formatted amounts, rebuilds the activity and
     * platform discount rows, then picks the coupon display. Each row list is emptied first, so a
     * repeated dispatch does not duplicate rows.
     */
    private void bindPriceDetails(StrictConfirmOrderBean order) {

        if (order == null) {
            return;
        }
        String totalPrice = String.format(getResources().getString(R.string.money), SysUtils.calculateProfit(order.total));
        tvTotalPrice.setText(totalPrice);

        String freightStr = String.format(getResources().getString(R.string.money), SysUtils.calculateProfit(order.freight));
        tvFerightPrice.setText(freightStr);

        String activeStr = String.format(getResources().getString(R.string.money), SysUtils.calculateProfit(order.activity));
        // Activity and platform amounts carry a "共:-" prefix, so they read as total deductions.
        tvActPrice.setText("共:" + "-" + activeStr);

        String platrformStr = String.format(getResources().getString(R.string.money), SysUtils.calculateProfit(order.platformDiscount));
        tvPlatPrice.setText("共:" + "-" + platrformStr);

        String realStr = String.format(getResources().getString(R.string.money), SysUtils.calculateProfit(order.real));
        tvRealMoney.setText(realStr);

        if (llActiveRewardList != null) {
            llActiveRewardList.removeAllViews();
            if (order.activityDiscountLogs != null && order.activityDiscountLogs.size() > 0) {
                llActiveRewardContainer.setVisibility(View.VISIBLE);
                llActiveRewardList.setVisibility(View.VISIBLE);
                List<StrictConfirmOrderBean.ShopMainOrderDiscountLog> activityDiscountLogs = order.activityDiscountLogs;

                for (int i = 0; i < activityDiscountLogs.size(); i++) {
                    View v = LayoutInflater.from(this).inflate(R.layout.item_active_reward, null);
                    TextView tvActiveTitle = (TextView) v.findViewById(R.id.tv_active_title);
                    TextView tvActPriceItem = (TextView) v.findViewById(R.id.tv_act_price);
                    tvActiveTitle.setText(activityDiscountLogs.get(i).discountInfo);
                    // A discount with an empty amount is shown as -¥0.00 instead of a bare sign.
                    if (!TextUtils.isEmpty(activityDiscountLogs.get(i).discountAmount)) {
                        tvActPriceItem.setText("-¥" + activityDiscountLogs.get(i).discountAmount);
                    } else {
                        tvActPriceItem.setText("-¥" + "0.00");
                    }
                    llActiveRewardList.addView(v);
                }
            } else {
                llActiveRewardContainer.setVisibility(View.GONE);
                llActiveRewardList.setVisibility(View.GONE);
            }
        }

        if (llPlatRewardList != null) {
            llPlatRewardList.removeAllViews();
            if (order.platformDiscountLogs != null && order.platformDiscountLogs.size() > 0) {
                llPlatRewardList.setVisibility(View.VISIBLE);
                llPlatRewardContainer.setVisibility(View.VISIBLE);
                List<StrictConfirmOrderBean.ShopMainOrderDiscountLog> platformDiscountLogs = order.platformDiscountLogs;
                if (platformDiscountLogs != null && platformDiscountLogs.size() > 0) {
                    for (int i = 0; i < platformDiscountLogs.size(); i++) {
                        StrictConfirmOrderBean.ShopMainOrderDiscountLog platformDiscount = platformDiscountLogs.get(i);
                        View v = LayoutInflater.from(this).inflate(R.layout.item_active_reward, null);
                        LinearLayout llShow = (LinearLayout) v.findViewById(R.id.ll_item);
                        TextView tvActiveTitle = (TextView) v.findViewById(R.id.tv_active_title);
                        TextView tvActPriceItem = (TextView) v.findViewById(R.id.tv_act_price);
                        tvActiveTitle.setText(platformDiscount.discountInfo);
                        if (!TextUtils.isEmpty(platformDiscount.discountAmount)) {
                            tvActPriceItem.setText("-¥" + platformDiscount.discountAmount);
                        } else {
                            tvActPriceItem.setText("-¥" + "0.00");
                        }
                        llPlatRewardList.addView(v);
                    }
                }

            } else {
                llPlatRewardContainer.setVisibility(View.GONE);
                llPlatRewardList.setVisibility(View.GONE);
            }
        }
        Coupon.RecordListBean coupon = order.coupon;
        // A coupon with id 0 counts as no coupon applied and falls through to the count display
        // below.
        if (coupon != null && coupon.id != 0) {//优惠券
            llCouponInfo.setVisibility(View.VISIBLE);
            tvCouponHint.setText(null);
            if (coupon != null) {
                tvCouponName.setText(coupon.name);
                if (order.coupons != null && order.coupons.size() != 0) {
                    if (order.coupons.get(0) != null && order.coupons.get(0).useRecordEntity != null) {//默认优惠券
                        // Fills preOrderVo.couponId with the first listed coupon's record id only
                        // when none is chosen yet, so the next refresh and the submitted order
                        // carry that default.
                        if (StringUtils.isEmpty(preOrderVo.couponId)) {
                            preOrderVo.couponId = String.valueOf(order.coupons.get(0).useRecordEntity.id);
                        }
                    }
                }
            }
        } else {//无优惠券
            List<ConfirmOrder.CouponReturnModelListBean> coupons = order.coupons;
            if (coupons == null || coupons.size() == 0) {
                llCouponInfo.setVisibility(View.GONE);
                tvCouponHint.setText("无可用的优惠券");
            } else {
                llCouponInfo.setVisibility(View.VISIBLE);
                int couponSize = coupons.size();
                // With no coupon applied, the number of coupons on offer is shown instead; three
                // coupons produce "您有3张优惠券可使用".
                String couponName = String.format("您有%d张优惠券可使用", couponSize);
                tvCouponName.setText(couponName);
                tvCouponHint.setText(null);
            }
        }
    }

    /**
     * 绑定订单地址
     */

    private void bindAddress(StrictConfirmOrderBean entity) {
        if (entity == null) {
            return;
        }
        String addressStr;
        String linker;
        String phone;
        StrictConfirmOrderBean.AddressEntity address = entity.address;

        // An address counts as present only when it has a receive phone; otherwise the hint
        // replaces the address block.
        boolean hasAddress = address != null && !StringUtils.isEmpty(address.receivePhone);
        llAddress.setVisibility(hasAddress ? View.VISIBLE : View.GONE);
        tvAddressHint.setVisibility(hasAddress ? View.GONE : View.VISIBLE);
        if (address != null) {
            // Market mode is on only for the exact type "SHOP_MARKET", and the picker then
            // receives that type. Every other type clears it to "". When the address is null,
            // isMarket keeps its previous value.
            boolean isTy = !TextUtils.isEmpty(address.addressType) && address.addressType.equals("SHOP_MARKET") ? true : false;
            isMarket = isTy;
            addressType = isTy ? address.addressType : "";
            // Written to both the field and the quote, so submitOrder's address check passes once
            // the server returns an address.
            addressId = String.valueOf(address.addressId);
            entity.addressId = addressId;
            linker = address.receiveName;
            phone = address.receivePhone;
            addressStr = address.receiveAddress;
            tvReceiveName.setText(linker);
            tvReceivePhone.setText(phone);
            tvReceiveAddress.setText(addressStr);
        }

        // The long guard walks down to the first goods item of the first farmer. minCounts must be
        // a decimal integer string, because Integer.valueOf parses it.
        if (isMarket && entity != null && entity.farmers != null && entity.farmers.size() > 0 && entity.farmers.get(0) != null && entity.farmers.get(0).goods != null && entity.farmers.get(0).goods.size() > 0 && entity.farmers.get(0).goods.get(0) != null && !TextUtils.isEmpty(entity.farmers.get(0).goods.get(0).minCounts)) {
            minCounts = Integer.valueOf(entity.farmers.get(0).goods.get(0).minCounts);
        }
    }

    @Override
    protected void setListener() {
        super.setListener();
        llAddressContainer.setOnClickListener(v -> onAddressClick(v));
        llCouponInfo.setOnClickListener(v -> onCouponClick(v));
        tvPay.setOnClickListener(v -> onPayClick(v));

    }

    private void onAddressClick(View v) {
        // Changing the address is possible only before an order id exists.
        if (StringUtils.isEmpty(mainOrderId)) {
            openAddressSelector();
        }
    }

    private void onCouponClick(View v) {
        // The coupon row does something only before an order id exists.
        if (StringUtils.isEmpty(mainOrderId)) {
            orderPresenter.refresh();
        }
    }


    private void onPayClick(View v) {
        // Submits first, then reports the new-user pay click. The report is sent even when
        // submitOrder returns early because of a failed check.
        submitOrder();

        if (isNewUser && newbornZoneHelper != null) {
            newbornZoneHelper.sendRequest(this, "CLICK_PAY_ORDER", "NEW_USER");
        }
    }

    /**
     * 打开收货地址列表
     */
    private void openAddressSelector() {
        // Opens address management in select mode with request 1004. It passes addressType so the
        // picker receives "SHOP_MARKET" in market mode and "" otherwise.
        ARouter.getInstance().build("/core/SingleFragmentActivity")
                .withString("FRAGMENT_NAME", "/me/information/ManageReceiptAddressFragment")
                .withBoolean("isStrict", true)
                .withBoolean("isSelectAddress", true)
                .withString("addressType", addressType).greenChannel().navigation(StrictConfirmOrderAct.this.getActivity(), 1004);
    }



    /**
     * 提交订单
     */
    private void submitOrder() {
        // Checks run in this order: address first, then payment method. Each failure shows a toast
        // and sends nothing.
        if (TextUtils.isEmpty(addressId)) {
            toast("请选择收货地址");
            return;
        }
        String payType = payAdapter.getCheckedPayType();
        if (TextUtils.isEmpty(payType)) {
            toast("请选择一种支付方式");
            return;
        }
        CreateOrderVo createOrderVo = new CreateOrderVo();

        // Syncs the chosen address back into preOrderVo, so later quote refreshes use the same
        // address as the order.
        preOrderVo.addressId = addressId;
        createOrderVo.addressId = addressId;
        createOrderVo.couponId = preOrderVo.couponId;
        createOrderVo.calneliaUU = preOrderVo.calneliaUU;
        createOrderVo.orderId = preOrderVo.orderId;
        createOrderVo.payType = payType;
        createOrderVo.goods = preOrderVo.goods;
        createOrderVo.receiveType = mReceiveType;
        createOrderVo.platform = preOrderVo.platform;
        createOrderVo.redPacketLogId = preOrderVo.redPacketLogId;
        createOrderVo.storeId = preOrderVo.storeId;
        // calneliaPayAmount stays 0 unless assignPay found a usable amount that does not exceed
        // real.
        createOrderVo.calneliaPayAmount = calneliaPayAmount;
        createOrderVo.redPacketLogId = preOrderVo.redPacketLogId;

        boolean isRequestZeroPayFlag = false;

        // A real amount of 0 or less overrides the chosen method with "smsPay" and sets the flag,
        // sending the order down the zero-amount path.
        if (confirmOrderBean != null && confirmOrderBean.real <= 0) {//支付金额为0
            isRequestZeroPayFlag = true;
            createOrderVo.payType = "smsPay";
        }
        orderPresenter.submitWithFlag(createOrderVo, isRequestZeroPayFlag);
    }

    //重新加载数据
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void ChooseCoupon(EventMessages.CouponChosenEvent event) {
        // Ignored until a quote has loaded. The coupon id is turned into a string and placed in
        // the request, and a new quote is fetched.
        if (confirmOrderBean == null || event == null) {
            return;
        }
        String couponId = String.valueOf(event.couponId);
        preOrderVo.couponId = couponId;
        refreshPreOrder();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateGoodsNum(EventMessages.UpdateGoodsNumEvent event) {
        // Applies a count chosen in the quantity editor to the item with a matching buySpecId.
        if (confirmOrderBean == null || event == null || preOrderVo == null) {
            return;
        }
        List<PreOrderGoodVo> goods = preOrderVo.goods;
        if (goods == null || goods.size() == 0) {
            return;
        }
        for (int i = 0; i < goods.size(); i++) {
            PreOrderGoodVo goodVo = goods.get(i);
            if (goodVo.buySpecId.equals(String.valueOf(event.buySpecId))) {
                // The tip check runs before the change check, so the tip can count as shown even
                // when the count did not change.
                if (isNewUser && event.count > 1 && discountTipCount < 1) {
                    discountTipCount++;
                    toast(getResources().getString(R.string.tip_newbornzone_discount));
                }
                // A new quote is requested only when the count really changed. Otherwise the loop
                // goes on to the next item.
                if (goodVo.counts != event.count) {
                    goodVo.counts = event.count;
                    preOrderVo.goods = goods;
                    refreshPreOrder();
                    break;
                }
            }
        }
    }

    //支付宝支付结果
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void AliPay(EventMessages.AliPayResultEvent event) {
        // Copies the quote's businessType onto shareInfo before any routing, so the group page
        // gets the current value.
        if (shareInfo != null && confirmOrderBean != null) {
            shareInfo.businessType = confirmOrderBean.businessType;
        }
        // Only the code "9000" is treated as success, and only "6001" as a cancel that leads to
        // the order list. Any other code shows a failure toast and leaves the screen open. The
        // event and its resultCode are read without null checks.
        if (event.resultCode.equals("9000")) {
            EventBus2.post(new EventMessages.OrderCompleteEvent());
            goToOrderResult();
        } else if (event.resultCode.equals("6001")) {
            toast("已取消支付");
            goToOrderList();
        } else {
            toast("支付失败");
        }
    }

    /**
     * 微信支付
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void WeiXinMiNi(EventMessages.PayResult2 payRequest) {
        if (shareInfo != null && confirmOrderBean != null) {
            shareInfo.businessType = confirmOrderBean.businessType;
        }
        // "Success" and "Cancel" are matched exactly. Any other status shows the event's message
        // when there is one, and a generic failure toast otherwise.
        if (payRequest.status.equals("Success")) {
            EventBus2.post(new EventMessages.OrderCompleteEvent());
            goToOrderResult();
        } else if (payRequest.status.equals("Cancel")) {
            toast("已取消支付");
            goToOrderList();
        } else if (!TextUtils.isEmpty(payRequest.message)) {
            toast(payRequest.message);
        } else if (!TextUtils.isEmpty(payRequest.message)) {
            toast(payRequest.message);
        } else {
            toast("支付失败");
        }
    }

    /**
     * Opens the order list without the isCalneLiaPay flag and finishes, leaving the order unpaid.
     */
    private void goToOrderList() {
        ARouter.getInstance().build("/me/order/OrderListActivity2").navigation();
        finish();
    }

    /**
     * Routing after a successful external or zero-amount payment. It mirrors payComplete but does
     * not post OrderCompleteEvent, because the callers post it themselves or do not need it.
     */
    private void goToOrderResult() {
        if (shareInfo != null) {//拼团   跳转到 拼团信息界面
            if (confirmOrderBean != null) {
                shareInfo.businessType = confirmOrderBean.businessType;
            }
            if (payTradeNo != null) {
                // These locals hide the fields with the same names, so the cached ids are not
                // changed here.
                String openGroupId = payTradeNo.openGroupId;
                String mainOrderId = payTradeNo.mainOrderId;
                ARouter.getInstance().build("/core/SingleFragmentActivity")
                        .withString("FRAGMENT_NAME", "/strict/group/spell/Spell2GroupFragment")
                        .withString("openGroupId", openGroupId)
                        .withString("orderDetailId", mainOrderId)
                        .withString("isNew", "1")
                        .withBoolean("isNewUser", isNewUser)
                        .withSerializable("shareInfo", shareInfo)
                        .navigation();
            }
            DailyTaskManager.onEvent(1, "GROUP_SUCCESS");
        } else {
            boolean isCalneLiaPay = payAdapter != null && !TextUtils.isEmpty(payAdapter.getCheckedPayType()) && (payAdapter.getCheckedPayType().equals("calneLiaPay_alipay") || payAdapter.getCheckedPayType().equals("calneLiaPay_weixinMini"));
            ARouter.getInstance().build("/me/order/OrderListActivity2").withBoolean("isCalneLiaPay", isCalneLiaPay).navigation();
            DailyTaskManager.onEvent(1, "BUY_SUCCESS");
        }
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void PwdCloseEvent(EventMessages.PwdCloseEvent payRequest) {
        goToOrderList();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void PayTradeNo(EventMessages.PayTradeNoEvent payRequest) {
        if (shareInfo != null && payRequest != null) {
            shareInfo.openGroupId = payRequest.openGroupId;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void commonPaySuccess(EventMessages.CommonPaySuccessEvent event) {
        if (zeroPayDialog != null && zeroPayDialog.getDialog() != null && !zeroPayDialog.getDialog().isShowing()) {
            zeroPayDialog.dismiss();
        } else {
            payComplete();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void commonPayFailure(EventMessages.CommonPayFailEvent event) {
        // Clears the code box only when all six digits are filled, so the user can type a new
        // code.
        if (verifyCodeView != null && verifyCodeView.editText != null && verifyCodeView.editText.getText().toString().length() == 6) {
            verifyCodeView.clearContent();
        }
    }

    @Override
    public void prePay(PayTradeNo weixinPay) {
        this.payTradeNo = weixinPay;
        if (payTradeNo != null) {
            openGroupId = payTradeNo.openGroupId;
            orderDetailId = payTradeNo.mainOrderId;
        }
    }

    @Override
    public void upData() {
        refreshPreOrder();
    }


    /**
     * 发送短信
     **/
    public void getSmsCode(PayTradeNo weixinPay) {
        if (smsCodeRequester == null) {
            smsCodeRequester = new ApiRepository();
        }
        if (Hawk.contains("com.calnelia.dcpro.utils.Constants_USerInfo_Key") && Hawk.get("com.calnelia.dcpro.utils.Constants_USerInfo_Key") != null) {
            UserBean userBean = (UserBean) Hawk.get("com.calnelia.dcpro.utils.Constants_USerInfo_Key");//获取用户信息中的电话号码
            if (userBean.userInfoDTO != null && SysUtils.isElevenPhoneNum(userBean.userInfoDTO.phoneNo)) {
                phoneNo = userBean.userInfoDTO.phoneNo;
                // The trailing true is passed to RxHelper.toSubscribe along with the request and
                // the subscriber.
                RxHelper.toSubscribe(smsCodeRequester.sendSmsCode(userBean.userInfoDTO.phoneNo, "SHOP_ORDER_SMS_CODE"), new LoadingSubscriber(getActivity()) {
                    @Override
                    protected void _onNext(Object data) {
                        StrictConfirmOrderAct.this.toast("验证码已发送");
                        if (zeroPayDialog == null) {
                            OrderPayZeroBean orderPayZeroBean = new OrderPayZeroBean();
                            orderPayZeroBean.busType = "SHOP_ORDER_SMS_CODE";
                            orderPayZeroBean.mainOrderId = mainOrderId;
                            showZeroPayDialog(orderPayZeroBean, weixinPay);
                        }
                        // sendCodeTimer is still null before the dialog first binds its view, so
                        // this call only starts the countdown on resends.
                        if (sendCodeTimer != null) {
                            sendCodeTimer.startTime();
                        }
                    }

                    @Override
                    protected void _onError(String message, String code, boolean isShow) {
                        super._onError(message, code, isShow);
                        // The dialog also opens when sending fails, so the user can still tap
                        // resend from inside it.
                        if (zeroPayDialog == null) {
                            OrderPayZeroBean orderPayZeroBean = new OrderPayZeroBean();
                            orderPayZeroBean.busType = "SHOP_ORDER_SMS_CODE";
                            orderPayZeroBean.mainOrderId = mainOrderId;
                            showZeroPayDialog(orderPayZeroBean, weixinPay);
                        }
                        if (sendCodeTimer != null) {
                            sendCodeTimer.startTime();
                        }
                    }
                }, true);
            }
        }
    }

    /**
     * 显示支付框
     **/
    private void showZeroPayDialog(final OrderPayZeroBean orderPayZeroBean, PayTradeNo payTradeNo) {
        // Built once, 85% of the screen width, centered and cancelable. Later calls reuse the same
        // instance and its bound listeners.
        if (zeroPayDialog == null) {
            zeroPayDialog = new CommonDialogFragment.Builder(getSupportFragmentManager())
                    .setLayoutRes(R.layout.tdialog_zero_pay)
                    .setScreenWidthAspect(this, 0.85f)
                    .setCancelable(true)
                    .setDialogAnimationRes(R.style.dialogAnim)
                    .setGravity(Gravity.CENTER)
                    .setDimAmount(0.8f)
                    .setOnBindViewListener(new OnBindViewListener() {
                        @Override
                        public void bindView(DialogViewHolder viewHolder) {
                            TextView send_desc = (TextView) viewHolder.getView(R.id.tv_send_desc);
                            // Shows the last four digits; a number "13812345678" shows "5678".
                            // Math.max keeps substring valid when the number has fewer than four
                            // characters.
                            send_desc.setText("已向尾号 " + phoneNo.substring(Math.max(0, phoneNo.length() - 4)) + " 的手机发送短信");
                            TextView tv_send = (TextView) viewHolder.getView(R.id.tv_send);
                            // The countdown lasts 60000 ms and ticks every 1000 ms. It is created
                            // only when none exists, because onDismiss sets it back to null.
                            if (sendCodeTimer == null) {
                                sendCodeTimer = new CodeTimeCount(60000L, 1000L, tv_send, getActivity());
                                sendCodeTimer.setSendSmsCodeInfo("60s后可重发", "点击发送验证码");
                                sendCodeTimer.startTime();
                            }
                            verifyCodeView = (VerifyCodeView) viewHolder.getView(R.id.verifycodeview);
                            verifyCodeView.setInputCompleteListener(new VerifyCodeView.InputCompleteListener() {
                                @Override
                                public void onInputComplete() {
                                    // Once all digits are entered, the code goes on the trade info
                                    // with pay type "smsPay" and payment is requested. An empty
                                    // code is ignored.
                                    String code = verifyCodeView.getEditContent();
                                    if (!TextUtils.isEmpty(code)) {
                                        orderPayZeroBean.smsCode = code;//收到验证码
                                        payTradeNo.smsCode = code;
                                        payTradeNo.payType = "smsPay";
                                        orderPresenter.requestPayment(StrictConfirmOrderAct.this, payTradeNo, "shop");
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
                        public void onViewClick(DialogViewHolder viewHolder, View view, CommonDialogFragment tDialog) {
                            switch (view.getId()) {
                                case R.id.iv_close:
                                    zeroPayDialog.dismiss();
                                    break;
                                case R.id.tv_send:
                                    // The resend button runs the full getSmsCode path again.
                                    getSmsCode(payTradeNo);
                                    break;
                                default:
                                    break;
                            }
                        }
                    })
                    .setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            // Every dismissal stops and drops the timer, then routes through
                            // goToOrderResult.
                            if (sendCodeTimer != null) {
                                sendCodeTimer.cancel();
                                sendCodeTimer = null;
                            }
                            goToOrderResult();
                        }
                    })
                    .create();
        }
        // Acts as a toggle: an instance already added is dismissed, otherwise it is shown.
        if (zeroPayDialog.isAdded()) {
            zeroPayDialog.dismiss();
        } else {
            zeroPayDialog.show();
        }
    }

    @Override
    public void payZeroByYuESuccess() {
        // Closes the code dialog after a successful zero-amount payment, which runs its dismiss
        // handling.
        if (zeroPayDialog != null) {
            zeroPayDialog.dismiss();//完成关闭
        }
    }

    @Override
    public void payZeroByYuEDefeat() {
        // After a failed zero-amount payment, touching the code box clears a full code so a new
        // one can be typed.
        if (verifyCodeView != null) {//触摸验证码时清空
            verifyCodeView.editText.setOnTouchListener((v, event) -> onVerifyCodeTouch(v, event));
        }
    }

    /**
     * Returns false, so the touch still reaches the EditText and it keeps its normal focus and
     * cursor behaviour.
     */
    private boolean onVerifyCodeTouch(View v, MotionEvent event) {
        if (verifyCodeView.editText.getText().toString().length() == 6) {
            verifyCodeView.clearContent();
        }
        return false;
    }

    @Override
    public void onDestroy() {
        // Stops the resend countdown so it does not keep ticking after the screen is destroyed.
        super.onDestroy();
        if (sendCodeTimer != null) {
            sendCodeTimer.cancel();
            sendCodeTimer = null;
        }
    }

    @Override
    public void commonPay(PayTradeNo payTradeNo) {
        if (orderPresenter != null) {
            orderPresenter.requestPayment(StrictConfirmOrderAct.this, payTradeNo, "shop");
        }
    }

    @Override
    protected void onResume() {
        // Checks payment status each time the screen comes back to the foreground. The group
        // variant passes the cached group and order ids, "1" and the new-user flag. Otherwise the
        // plain check receives false.
        super.onResume();
        if (orderPresenter != null) {
            if (shareInfo != null) {
                orderPresenter.openPayStatusWithShare(this, true, openGroupId, orderDetailId, "1", isNewUser, shareInfo);
            } else {
                orderPresenter.openPayStatusAfterAllin(this, false);
            }

        }
    }

}
