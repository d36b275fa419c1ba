/*
 * Confirms a shop order before payment: it reads a PreOrderVo (and optionally an already loaded
 * StrictConfirmOrderBean) from the launching intent, asks StrictConfirmOrderPresenter for prices,
 * and redraws goods, pay methods, discounts, coupons and the delivery address or pickup store each
 * time the presenter calls dispatch. Each user edit (quantity, coupon, address, store, receive
 * type, proxy field, remark) is written into the shared preOrderVo and resent through
 * submitPreOrder, so preOrderVo is the request body the page keeps in sync. Paying goes from
 * createOrder to the presenter's prePay and paySuccess callbacks, then to a password screen or,
 * when the real amount is zero or less, to an SMS code dialog. Payment outcomes arrive as EventBus
 * events and end by routing to a group page or the order list and finishing. Once mainOrderId is
 * set, quantity, coupon and address changes are refused.
 */
package com.calnelia.dcw.view.strict.order;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.calnelia.dcw.R;
import com.calnelia.dcw.api.bank.ApiRepository;
import com.calnelia.dcw.application.DailyTaskManager;
import com.calnelia.dcw.base.BaseActivity;
import com.calnelia.dcw.bean.coupon.Coupon;
import com.calnelia.dcw.bean.goods.SpellGroupShareInfoBean;
import com.calnelia.dcw.bean.order.ConfirmOrder;
import com.calnelia.dcw.bean.order.ConfirmOrderShop;
import com.calnelia.dcw.bean.order.CreateOrderVo;
import com.calnelia.dcw.bean.order.LngLat;
import com.calnelia.dcw.bean.order.OrderPayZeroBean;
import com.calnelia.dcw.bean.order.OrderStoreBean;
import com.calnelia.dcw.bean.order.PayTradeNo;
import com.calnelia.dcw.bean.share.LocBean;
import com.calnelia.dcw.bean.strict.PreOrderGoodVo;
import com.calnelia.dcw.bean.strict.PreOrderVo;
import com.calnelia.dcw.bean.strict.StrictConfirmOrderBean;
import com.calnelia.dcw.utils.AMapUtils;
import com.calnelia.dcw.utils.ActivityManager;
import com.calnelia.dcw.utils.CodeTimeCount;
import com.calnelia.dcw.view.NewbornZone.NewbornZoneRequest;
import com.calnelia.dcw.view.crowd.project.detail.CrowdDetailActivity;
import com.calnelia.dcw.view.integral.StrictPayAdapter;
import com.calnelia.dcw.view.me.captial.InputPayActivity;
import com.calnelia.dcw.view.strict.order.pay.PayContract;
import com.calnelia.dcw.view.strict.order.pay.StoreInfoContract;
import com.calnelia.dcw.view.strict.order.pay.StoreInfoPresenter;
import com.calnelia.dcw.view.strict.order.pay.StrictConfirmOrderPresenter;
import com.calnelia.dcw.view.main.point.KeyboardVisibilityListener;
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
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Routed by ARouter under this path; besides being the page, it receives the goods adapter
 * callbacks (clickTop, clickNum, editNum), the pay presenter view callbacks and the store info
 * presenter view callbacks.
 */
@Route(path = "/strict/order/ConfirmOrderActivity2")
public class StrictConfirmOrderDiffAct extends BaseActivity implements StrictGoodsAdapter.GoodsClickListener, PayContract.PayView, StoreInfoContract.StoreInfoView {
    @BindView(R.id.rv_goods)
    RecyclerView rvGoods;
    @BindView(R.id.rv_pay)
    RecyclerView rvPay;
    @BindView(R.id.pay)
    TextView tvPay;
    @BindView(R.id.tv_deliver_price)
    TextView tvFerightPrice;
    @BindView(R.id.tv_total_price)
    TextView tvTotalPrice;
    @BindView(R.id.ll_coupon_info)
    LinearLayout llCouponInfo;
    @BindView(R.id.tv_coupon_name)
    TextView tvCouponName;
    @BindView(R.id.tv_coupon)
    TextView tvCouponHint;
    @BindView(R.id.radio_group)
    RadioGroup radioGroup;
    @BindView(R.id.rb_delivery)
    RadioButton rbDelivery;
    @BindView(R.id.rb_self_lifting)
    RadioButton rbSelfLifting;
    @BindView(R.id.ll_container)
    FrameLayout llContainer;
    @BindView(R.id.tv_real_money)
    TextView tvRealMoney;
    @BindView(R.id.tv_act_price)
    TextView tvActPrice;
    @BindView(R.id.tv_plat_price)
    TextView tvPlatPrice;
    @BindView(R.id.tv_deliver_time)
    TextView mTvDeliverTime;
    @BindView(R.id.ll_active_reward_list)
    LinearLayout llActiveRewardList;
    @BindView(R.id.ll_active_reward_container)
    LinearLayout llActiveRewardContainer;
    @BindView(R.id.ll_plat_reward_list)
    LinearLayout llPlatRewardList;
    @BindView(R.id.ll_plat_reward_container)
    LinearLayout llPlatRewardContainer;
    @BindView(R.id.layout_time)
    LinearLayout mLayoutTime;
    @BindView(R.id.proxyorder_layout)
    LinearLayout mProxyorderLayout;

    @BindView(R.id.tv_time_desc)
    TextView mTvTimeDesc;
    @BindView(R.id.remaks_layout)
    LinearLayout mRemaksLayout ;
    @BindView(R.id.et_remark)
    EditText mEtRemark;

    @BindView(R.id.et_proxy)
    EditText mEtProxy;

    @BindView(R.id.tv_relief_coupons_price)
    TextView tvReliefCouponsPrice;
    /**
     * These address and store views are not bound by ButterKnife; they are looked up each time
     * initDeliveryAddressView or initStoreAddressView inflates a fresh layout into llContainer, so
     * they stay null until the matching init method has run.
     */
    private TextView receiveAddressText, receiveNameText, receivePhoneText;
    private LinearLayout addressInfoLayout;
    private LinearLayout addressContainer;
    private LinearLayout addressTipLayout;

    private View storeAddressView;
    private TextView storeNameText, storePhoneText, storeAddressText, chooseStoreText;
    private LinearLayout storeInfoLayout;
    private StrictConfirmOrderPresenter orderPresenter;
    private StrictGoodsAdapter goodsAdapter;
    private String addressId;
    private StrictPayAdapter payAdapter;
    /**
     * Request body for every pre-order call; it is mutated in place and serialized with Gson on
     * each submitPreOrder, so fields set on it (goods counts, couponId, addressId, storeId,
     * receiveType, remark) persist across refreshes and also feed createOrder.
     */
    private PreOrderVo preOrderVo;
    private String preOrderKey;
    /**
     * Empty until the presenter reports an order id through paySuccess or tranMainOrderId, or the
     * launching bean carries one; while non-empty, quantity, coupon and address changes are
     * refused with a toast or ignored.
     */
    private String mainOrderId;
    private StrictConfirmOrderBean confirmOrderBean;
    /**
     * Same list that assignGoods received; clickTop flips isShow on its entries and rebuilds the
     * adapter rows from it.
     */
    private List<StrictConfirmOrderBean.FarmersEntity> farmersList;
    private String couponId;
    private SpellGroupShareInfoBean shareInfo;
    private Long storeId;
    private StoreInfoPresenter storePresenter;
    private String unusedText;
    public String mReceiveType = "DELIVERY";//是否为自提(DELIVERY:外卖模式,MENTION:自提模式)
    private double unusedAmount;
    TextView distanceText;
    TextView shopAddressText;
    TextView shopAddressTipText;
    LinearLayout addressLayout;
    LinearLayout distanceLayout;
    ImageView enterIcon;
    LinearLayout tipLayout;
    TextView chooseAddressText;
    /**
     * Read from the isItemNEW extra; gates the new-user requests and the one-time discount tip.
     */
    boolean isNewUser;
    /**
     * Counts how often the new-user discount tip was shown; clickNum and updateGoodsNum both
     * require it to be below 1, so the tip appears at most once per page.
     */
    int discountTipCount;
    NewbornZoneRequest newbornZoneHelper;
    PayTradeNo payTradeNo;
    public Double latitude;
    @BindView(R.id.line)
    View line;
    public Double longitude;
    /**
     * Balance share of a combined payment; set in assignPay only when usableAmount is not above
     * real, otherwise it keeps its previous value (0.0 at first) when createOrder sends it.
     */
    double calneliaPayAmount;
    String phoneNumber = "";
    /**
     * openGroupId and mainOrderIdCache are copied from the PayTradeNo in prePay and passed to the
     * pay status check in onResume for group orders.
     */
    String openGroupId = "";
    String mainOrderIdCache = "";

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(mToolbar).statusBarDarkFont(true, 0.2f).init();
    }

    @Override
    protected void initToolbar() {
        super.initToolbar();
        mToolbar.setNavigationIcon(R.drawable.ic_back_black);
        mToolbar.setBackgroundColor(getResources().getColor(R.color.color_textf9));
        mToolbarTitle.setTextColor(getResources().getColor(R.color.black));
        mToolbarTitle.setText(R.string.confirm_order);
        mToolbar.setNavigationOnClickListener(this::onNavigationClick);
    }

    private void onNavigationClick(View view) {
        onBackPressed();
    }

    @Override
    protected int setLayoutId() {
        return R.layout.act_confirm_order_diff;
    }

    /**
     * Order matters: initPresenters reads preordervo and order_info from the intent, which
     * loadOrderData needs later, and the list adapters must exist before the presenter can call
     * assignGoods or assignPay.
     */
    @Override
    protected void initView() {
        super.initView();
        ARouter.getInstance().inject(this);
        mRemaksLayout.setVisibility(View.GONE);
        mProxyorderLayout.setVisibility(View.GONE);
        if (newbornZoneHelper == null) newbornZoneHelper = new NewbornZoneRequest();
        loadLocation();
        updateDeliverTimeView();
        initPresenters();
        initGoodsList();
        initPayList();
    }

    @Override
    protected void initData() {
        super.initData();
        loadOrderData();
    }

    @Override
    protected void setListener() {
        super.setListener();
        llCouponInfo.setOnClickListener(this::onCouponClick);
        tvPay.setOnClickListener(this::onPayClick);
        radioGroup.setOnCheckedChangeListener(this::onReceiveTypeChanged);
        bindProxyWatcher();
        // Caps the remark at 100 characters; the remark is copied into preOrderVo on each
        // submitPreOrder and into the order in createOrder.
        mEtRemark.setFilters(new InputFilter[]{new InputFilter.LengthFilter(100)});
        KeyboardVisibilityListener.attach(this, new KeyboardVisibilityListener.KeyboardListener() {
            @Override
            public void onKeyboardShown(int i) {

            }

            @Override
            public void onKeyboardHidden(int i) {
                // Re-prices only when the proxy field is non-empty and differs from the last value
                // sent, kept in strProxy; hiding the keyboard again with the same text, or with an
                // empty field, sends nothing.
                if (!TextUtils.isEmpty(mEtProxy.getText().toString()) && !mEtProxy.getText().toString().equals(strProxy)) {
                    strProxy = mEtProxy.getText().toString();
                    submitPreOrder();
                }

            }
        });
    }

    private void loadOrderData() {
        // Without a PreOrderVo there is nothing to price, so the page closes at once.
        if (preOrderVo == null) {
            finish();
            return;
        }
        shareInfo = (SpellGroupShareInfoBean) getIntent().getSerializableExtra("shareInfo");
        if (getIntent() != null && getIntent().hasExtra("isItemNEW")) {
            isNewUser = getIntent().getBooleanExtra("isItemNEW", false);
        }
        if (shareInfo != null) {
            mTvTip.setVisibility(View.VISIBLE);
        }
        // Overwrites the request coordinates with the cached location when one was stored;
        // loadLocation separately copies the same cache into the activity fields used for the
        // store distance.
        if (com.orhanobut.hawk.Hawk.contains(LocBean.class.getName())) {//取缓存记录的定位信息
            if (com.orhanobut.hawk.Hawk.get(LocBean.class.getName()) != null) {
                LocBean bean = (LocBean) com.orhanobut.hawk.Hawk.get(LocBean.class.getName());
                preOrderVo.latitude = bean.latitude;
                preOrderVo.longitude = bean.longitude;
            }
        }
        // The delivery address views must exist before the first dispatch, because
        // handleReceiveType in DELIVERY mode writes into them.
        initDeliveryAddressView();
        // Two start paths: without a prepared bean the page asks the presenter for prices using
        // the current receive type; with one, the bean goes straight to the presenter and its
        // mainOrderId is kept, so an order created earlier stays locked against edits.
        if (confirmOrderBean == null) {
            preOrderVo.receiveType = mReceiveType;
            orderPresenter.payByBalance(preOrderKey, new Gson().toJson(preOrderVo));
        } else {
            orderPresenter.onConfirmOrderLoaded(confirmOrderBean);
            mainOrderId = confirmOrderBean.mainOrderId;
            if (isNewUser) {
                if (newbornZoneHelper != null)
                    newbornZoneHelper.sendRequest(StrictConfirmOrderDiffAct.this, "SCAN_CONFIRM_ORDER", "NEW_USER");
            }
        }
    }

    private void submitPreOrder() {
        if (preOrderVo == null) {
            finish();
            return;
        }
        // The remark is refreshed from the text field on every resend, so any re-pricing also
        // carries the latest remark text.
        preOrderVo.remark = mEtRemark.getText().toString();
        orderPresenter.payByBalance(preOrderKey, new Gson().toJson(preOrderVo));
    }

    private void initPresenters() {
        // Both extras are optional; a missing preordervo leaves preOrderVo null, and loadOrderData
        // then closes the page.
        if (getIntent() != null && getIntent().hasExtra("preordervo")) {
            preOrderVo = (PreOrderVo) getIntent().getSerializableExtra("preordervo");
        }
        if (getIntent() != null && getIntent().hasExtra("order_info")) {
            confirmOrderBean = (StrictConfirmOrderBean) getIntent().getSerializableExtra("order_info");
        }
        if (orderPresenter == null) {
            orderPresenter = new StrictConfirmOrderPresenter(this);
        }
        if (storePresenter == null) {
            storePresenter = new StoreInfoPresenter(StrictConfirmOrderDiffAct.this);
        }
    }

    private void initGoodsList() {
        if (goodsAdapter == null) {
            goodsAdapter = new StrictGoodsAdapter(null, this);
        }
        goodsAdapter.setListener(this);
        rvGoods.setLayoutManager(new LinearLayoutManager(this));
        rvGoods.setAdapter(goodsAdapter);
        rvGoods.setNestedScrollingEnabled(false);
    }

    private void initPayList() {
        payAdapter = new StrictPayAdapter(this);
        rvPay.setLayoutManager(new FullyLinearLayoutManager(this));
        rvPay.setAdapter(payAdapter);
        rvPay.setNestedScrollingEnabled(false);
    }

    @Override
    public void clickTop(String value, boolean isDown) {
        // Rebuilds the flattened adapter rows: each farmer becomes a type 0 header row, followed
        // by its goods as type 1 rows only while that farmer's isShow is true. Farmers that are
        // null or have an empty name are dropped entirely, header included. Only the farmer whose
        // name equals value gets isShow set to isDown; the others keep their current state.
        if (farmersList == null) return;
        List<ConfirmOrderShop> goodsList = new ArrayList<>();
        for (StrictConfirmOrderBean.FarmersEntity farmersEntity : farmersList) {
            if (farmersEntity == null) continue;
            if (StringUtils.isEmpty(farmersEntity.farmerName)) continue;
            if (farmersEntity.farmerName.equals(value)) {
                farmersEntity.isShow = isDown;
            }
            goodsList.add(new ConfirmOrderShop(farmersEntity, 0));
            if (farmersEntity.isShow) {
                for (StrictConfirmOrderBean.FarmersEntity.GoodsEntity goodsEntity : farmersEntity.goods) {
                    goodsList.add(new ConfirmOrderShop(goodsEntity, 1));
                }
            }
        }
        goodsAdapter.setNewData(goodsList);
    }

    @Override
    public void clickNum(int id, int maxCount, boolean isAdd) {
        // After an order id exists the quantity can no longer change.
        if (!StringUtils.isEmpty(mainOrderId)) {
            ToastUtils.showNormalShort(this, "已生成订单");
            return;
        }
        List<PreOrderGoodVo> preOrderGoods = preOrderVo.goods;
        if (preOrderGoods == null || preOrderGoods.size() == 0) return;
        for (int i = 0; i < preOrderGoods.size(); i++) {
            PreOrderGoodVo preOrderGoodVo = preOrderGoods.get(i);
            // Goods are matched by comparing buySpecId with the id as a string; only the first
            // match is changed because of the break below.
            if (preOrderGoodVo.buySpecId.equals(String.valueOf(id))) {
                if (isAdd) {
                    // Example: counts 5 with maxCount 5 and isAdd true gives 6 > 5, so a toast is
                    // shown and nothing is resent.
                    if (preOrderGoodVo.counts + 1 > maxCount) {
                        ToastUtils.showNormalShort(getActivity(), "购买数量不能超过最大预购数量" + maxCount);
                        return;
                    }
                    preOrderGoodVo.counts++;
                } else {
                    preOrderGoodVo.counts--;
                }
                // Decreasing from 1 gives 0, which is raised back to 1; the request is still
                // resent with counts 1.
                if (preOrderGoodVo.counts < 1) preOrderGoodVo.counts = 1;
                if(isNewUser && preOrderGoodVo.counts > 1 && discountTipCount < 1){
                    discountTipCount++;
                    toast(getResources().getString(R.string.tip_newbornzone_discount));
                }
                preOrderVo.goods = preOrderGoods;
                submitPreOrder();
                break;
            }
        }
    }

    @Override
    public void editNum(int buySpecId, int counts, String maxCount) {
        // Opens a quantity dialog; the chosen value is expected back through updateGoodsNum as an
        // UpdateGoodsNumEvent, which matches goods on the same buySpecId.
        UpdateOrderNumDialogFragment updateNumDialog = new UpdateOrderNumDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("buySpecId", buySpecId);
        bundle.putInt("count", counts);
        bundle.putString("max_count", maxCount);
        updateNumDialog.setArguments(bundle);
        updateNumDialog.show(getSupportFragmentManager(), UpdateOrderNumDialogFragment.TAG);
    }

    /**
     * Last proxy text sent through the keyboard listener in setListener; compared there so the
     * same value is not resent.
     */
    public String strProxy;
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result of the address picker opened with request code 1004 in navigateToAddressPicker;
        // the id is stored both in the field, which createOrder checks, and in preOrderVo before
        // re-pricing.
        if (resultCode == 11 && requestCode == 1004) {
            //地址选择回来
            if (data == null) return;
            String addressId = SysUtils.goToString(data.getIntExtra("addressId", -1));
            if (preOrderVo != null) {
                StrictConfirmOrderDiffAct.this.addressId = preOrderVo.addressId = addressId;
                submitPreOrder();
            }
        }
        // Result of InputPayActivity opened with request code 1006 in paySuccess; payTradeNo was
        // set there, and the password is attached to it before the presenter is asked to pay.
        if (resultCode == InputPayActivity.COMPILE_PWD && requestCode == 1006) {
            //密码输入结束
            if (data == null) return;
            String pwd = data.getStringExtra("password");
            String payType = data.getStringExtra("payType");
            if (StringUtils.isEmpty(payType)) return;
            payTradeNo.pwd = pwd;
            orderPresenter.requestPayment(this, payTradeNo, "shop");

        }
        // Result of the store list opened with request code 1024; only the store id is sent here,
        // and the store views are redrawn when the next dispatch runs handleReceiveType, which
        // replaces selectedStore with bean.freshStore.
        if (resultCode == Activity.RESULT_OK && requestCode == 1024) {
            //门店选择回来
            if (data == null) return;
            Bundle bundle = data.getExtras();
            if (!bundle.containsKey("store")) return;
            selectedStore = (OrderStoreBean) bundle.getSerializable("store");
            if (selectedStore == null) return;
            storeId = selectedStore.id;
            preOrderVo.storeId = String.valueOf(storeId);
            submitPreOrder();
        } else if (requestCode == 8888 && resultCode == 6666) {
            setResult(6666);
            finish();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void PwdInputCompleteEvent(EventMessages.PayRequest event) {
        // A null event pays with an empty password rather than skipping the request.
        payTradeNo.pwd = event != null ? event.password : "";
        orderPresenter.requestPayment(this, payTradeNo, "shop");
    }

    /**
     * Store shown in MENTION mode; set from a picker result, from bean.freshStore in
     * handleReceiveType, or from querySoreInfoSuc.
     */
    protected OrderStoreBean selectedStore;

    /**
     * 刷新店铺信息
     */
    private void refreshStoreInfo() {
        // Uses the store views built by initStoreAddressView; it is only reached in MENTION mode,
        // which handleSelfLifting enters after building them.
        storeInfoLayout.setVisibility(selectedStore != null ? View.VISIBLE : View.GONE);
        storeAddressText.setVisibility(selectedStore != null ? View.VISIBLE : View.GONE);
        chooseStoreText.setVisibility(selectedStore != null ? View.GONE : View.VISIBLE);
        chooseAddressText.setVisibility(selectedStore != null ? View.GONE : View.VISIBLE);
        if (selectedStore != null) {
            setStoreViewsVisibility(View.VISIBLE);
            storeAddressText.setText(selectedStore.address);
            shopAddressText.setText(selectedStore.address);
            storeNameText.setText(selectedStore.name);
            storePhoneText.setText(selectedStore.telephone);
            storeId = selectedStore.id;
            preOrderVo.storeId = String.valueOf(storeId);
            if (distanceText != null) {
                distanceText.setText("");
                try {
                    storeLngLat = new LngLat(selectedStore.longitude, selectedStore.latitude);
                    userLngLat = new LngLat(longitude, latitude);
                    double distace = AMapUtils.calculateLineDistance(userLngLat, storeLngLat);
                    // Distances under 1000 m are shown as whole meters by truncation, e.g. 999.7
                    // shows 999m; from 1000 up the meter value is divided by 1000 (2534 gives
                    // 2.534) and passed to SysUtils.calculateProfit with 2 before the km suffix.
                    if (distace < 1000) {
                        distanceText.setText("距您" + (int) distace + "m");
                    } else {
                        distanceText.setText("距您" + SysUtils.calculateProfit(distace / 1000.0, 2) + "km");
                    }
                } catch (Exception ignored) {
                    distanceText.setText("暂无法获知与当前位置的距离");
                }
            }
        } else {
            setStoreViewsVisibility(View.GONE);
        }
    }

    LngLat storeLngLat;
    LngLat userLngLat;

    @Override
    public void assignGoods(List<StrictConfirmOrderBean.FarmersEntity> farmers) {
        // Unlike clickTop, this expands every farmer (isShow true) and does not skip null or empty
        // names; the list is kept so later header taps can collapse groups.
        farmersList = farmers;
        List<ConfirmOrderShop> goodsList = new ArrayList<>();
        for (StrictConfirmOrderBean.FarmersEntity farmersEntity : farmers) {
            farmersEntity.isShow = true;
            goodsList.add(new ConfirmOrderShop(farmersEntity, 0));
            for (StrictConfirmOrderBean.FarmersEntity.GoodsEntity goodsEntity : farmersEntity.goods) {
                goodsList.add(new ConfirmOrderShop(goodsEntity, 1));
            }
        }
        goodsAdapter.setNewData(goodsList);
    }

    @Override
    public void assignPay(List<StrictConfirmOrderBean.PaysEntity> pays) {
        String templateStr = "组合支付<br>支付宝<font color='#fe1111'>¥%1$s</font>+余额<font color='#fe1111'>¥%2$s</font>";
        // Every entry whose payType is alipay or zhifubao is pre-checked; an
        // enterpriseGroupPay_alipay entry switches the title template so the second amount is
        // labelled as enterprise group purchase instead of balance.
        for (int i = 0; i < pays.size(); i++) {
            StrictConfirmOrderBean.PaysEntity paysEntity = pays.get(i);
            if (paysEntity.payType.equals("alipay") || paysEntity.payType.equals("zhifubao")) {
                paysEntity.isCheck = true;
            }
            if ("enterpriseGroupPay_alipay".equals(paysEntity.payType)) {
                templateStr = "组合支付<br>支付宝<font color='#fe1111'>¥%1$s</font>+企业团购<font color='#fe1111'>¥%2$s</font>";
            }
        }
        // The combined title is set only when usableAmount is present and not above real. Example:
        // real 30 and usableAmount 10 put SysUtils.sub(30, 10) in the first slot and 10 in the
        // second; with usableAmount 40 no title is set and calneliaPayAmount is left as it was.
        if (confirmOrderBean != null && confirmOrderBean.usableAmount != null && !(confirmOrderBean.usableAmount > confirmOrderBean.real)) {
            calneliaPayAmount = confirmOrderBean.usableAmount;
            payAdapter.setTitle(String.format(templateStr, String.valueOf(SysUtils.sub(confirmOrderBean.real, confirmOrderBean.usableAmount)), String.valueOf(calneliaPayAmount)));
        }
        if (confirmOrderBean != null)
            payAdapter.remainCount = confirmOrderBean.receivedPayUasbleNum;
        payAdapter.setNewData(pays);
    }

    @Override
    public void prePay(PayTradeNo payTradeNo) {
        // Caches the trade number the presenter produced, plus its group and order ids, which
        // onResume uses to check payment status when the user returns to the page.
        this.payTradeNo = payTradeNo;
        if (this.payTradeNo != null) {
            openGroupId = this.payTradeNo.openGroupId;
            mainOrderIdCache = this.payTradeNo.mainOrderId;
        }
    }

    /**
     * 页面刷新
     */
    @Override
    public void dispatch(StrictConfirmOrderBean confirmOrderBean) {
        // handleReceiveType runs first so the address or store section matches mReceiveType before
        // the price block redraws; the stored bean is also what createOrder checks for a zero real
        // amount.
        this.confirmOrderBean = confirmOrderBean;
        handleReceiveType(confirmOrderBean);
        renderPriceInfo(confirmOrderBean);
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
                // Clears this ActivityManager flag for CrowdDetailActivity before routing to the
                // identity fragment with IS_DESTORY set to true.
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
        if (shareInfo != null) {
            openGroupId = "";
            mainOrderIdCache = "";
            if (confirmOrderBean != null) shareInfo.businessType = confirmOrderBean.businessType;
            if (payTradeNo != null) {
                openGroupId = payTradeNo.openGroupId;
                mainOrderIdCache = payTradeNo.mainOrderId;
                ARouter.getInstance().build("/core/SingleFragmentActivity")
                        .withString("FRAGMENT_NAME", "/strict/group/spell/Spell2GroupFragment")
                        .withString("openGroupId", openGroupId)
                        .withString("orderDetailId", mainOrderIdCache)
                        .withString("isNew", "1")
                        .withBoolean("isNewUser", isNewUser)
                        .withSerializable("shareInfo", shareInfo)
                        .navigation();
            }
            DailyTaskManager.onEvent(1, "GROUP_SUCCESS");
        } else {
            boolean isCalneLiaPay = false;
            if (payAdapter != null) {
                if (!TextUtils.isEmpty(payAdapter.getCheckedPayType())) {
                    // Here only the exact type calneLiaPay sets the flag, while
                    // finishPayNavigation checks calneLiaPay_alipay and calneLiaPay_weixinMini
                    // instead.
                    if (payAdapter.getCheckedPayType().equals("calneLiaPay")) {
                        isCalneLiaPay = true;
                    } else {
                        isCalneLiaPay = false;
                    }
                }
            }
            ARouter.getInstance().build("/me/order/OrderListActivity2")
                    .withBoolean("isCalneLiaPay", isCalneLiaPay)
                    .navigation();
            DailyTaskManager.onEvent(1, "BUY_SUCCESS");
        }
        finish();
    }

    @Override
    public void paySuccess(PayTradeNo payTradeNo, String payType) {
        // payTradeNo is stored even when the method returns early, so a later password or SMS step
        // can still use it.
        this.payTradeNo = payTradeNo;
        if (confirmOrderBean == null || payTradeNo == null) return;
        mainOrderId = confirmOrderBean.mainOrderId = payTradeNo.mainOrderId;
        // A real amount of zero or less is paid by SMS code instead of the password screen; the
        // password screen returns through onActivityResult with request code 1006.
        if (confirmOrderBean != null && confirmOrderBean.real <= 0) {
            getSmsCode(payTradeNo);
        } else {
            ARouter.getInstance().build("/me/captial/InputPayActivity")
                    .withString("payType", payType)
                    .withString("TYPE_STRICT", "TYPE_STRICT")
                    .navigation(getActivity(), 1006);
        }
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
                ARouter.getInstance().build("/core/SingleFragmentActivity")
                        .withString("FRAGMENT_NAME", "/me/safe/BankCartFragment")
                        .navigation();
            }
        });
    }

    @Override
    public void tranMainOrderId(String mainOrderId) {
        // Recording the id locks quantity, coupon and address edits; nothing is recorded while no
        // bean has been loaded.
        if (confirmOrderBean == null) return;
        confirmOrderBean.mainOrderId = mainOrderId;
        this.mainOrderId = mainOrderId;
    }

    @Override
    public void _onError(String message, String code) {
        // Only this exact code value puts proxyDenomination back into the proxy field. Other errors
        // change nothing here.
        if ("01-002-0061".equals(code)) {
            if (confirmOrderBean != null) {
                mEtProxy.setText("" + confirmOrderBean.proxyDenomination);
            }
        }
    }

    @Override
    public void enterpriseGroupPaySuccess() {
    }

    @Override
    public void commonPay(PayTradeNo payTradeNo) {
        if (orderPresenter != null) {
            // Hands the trade number back to the presenter to perform the payment request for the
            // shop channel.
            orderPresenter.requestPayment(StrictConfirmOrderDiffAct.this, payTradeNo, "shop");
        }
    }

    @Override
    public void upData() {
        submitPreOrder();
    }

    private void renderPriceInfo(StrictConfirmOrderBean bean) {
        if (bean == null) return;
        // Each amount is formatted with SysUtils.calculateProfit into the R.string.money template.
        String totalText = String.format(getResources().getString(R.string.money), SysUtils.calculateProfit(bean.total));
        tvTotalPrice.setText(totalText);
        String freightText = String.format(getResources().getString(R.string.money), SysUtils.calculateProfit(bean.freight));
        tvFerightPrice.setText(freightText);
        // proxyDenomination is added into bean.activity in place, so the activity figure shown,
        // and the one left in confirmOrderBean, includes it; e.g. activity 5 with
        // proxyDenomination 3 shows 8.
        if (bean.proxyDenomination != null) {
            bean.activity = bean.activity + bean.proxyDenomination;
        }
        String actText = String.format(getResources().getString(R.string.money), SysUtils.calculateProfit(bean.activity));
        tvActPrice.setText("共:-" + actText);
        String platText = String.format(getResources().getString(R.string.money), SysUtils.calculateProfit(bean.platformDiscount));
        tvPlatPrice.setText("共:-" + platText);
        String realText = String.format(getResources().getString(R.string.money), SysUtils.calculateProfit(bean.real));
        tvRealMoney.setText(realText);
        //活动奖励展示
        if (llActiveRewardList != null) {
            // Rows are removed before adding so repeated dispatches do not stack duplicate
            // discount lines; a missing amount is shown as -¥0.00.
            llActiveRewardList.removeAllViews();
            if (bean.activityDiscountLogs != null && bean.activityDiscountLogs.size() > 0) {
                llActiveRewardList.setVisibility(View.VISIBLE);
                llActiveRewardContainer.setVisibility(View.VISIBLE);

                List<StrictConfirmOrderBean.ShopMainOrderDiscountLog> activityDiscountLogs = bean.activityDiscountLogs;
                for (int i = 0; i < activityDiscountLogs.size(); i++) {
                    View view = LayoutInflater.from(this).inflate(R.layout.item_active_reward, null);
                    TextView tvTitle = view.findViewById(R.id.tv_active_title);
                    TextView tvPrice = view.findViewById(R.id.tv_act_price);
                    tvTitle.setText(activityDiscountLogs.get(i).discountInfo);
                    if (!TextUtils.isEmpty(activityDiscountLogs.get(i).discountAmount)) {
                        tvPrice.setText("-¥" + activityDiscountLogs.get(i).discountAmount);
                    } else {
                        tvPrice.setText("-¥0.00");
                    }
                    llActiveRewardList.addView(view);
                }

            } else {
                llActiveRewardContainer.setVisibility(View.GONE);
                llActiveRewardList.setVisibility(View.GONE);
            }
        }
        //平台优惠展示
        if (llPlatRewardList != null) {
            // Same construction as the activity list above, applied to the platform discount logs.
            llPlatRewardList.removeAllViews();
            if (bean.platformDiscountLogs != null && bean.platformDiscountLogs.size() > 0) {
                llPlatRewardList.setVisibility(View.VISIBLE);
                llPlatRewardContainer.setVisibility(View.VISIBLE);

                List<StrictConfirmOrderBean.ShopMainOrderDiscountLog> platformDiscountLogs = bean.platformDiscountLogs;

                if (platformDiscountLogs != null && platformDiscountLogs.size() > 0) {

                    for (int i = 0; i < platformDiscountLogs.size(); i++) {
                        StrictConfirmOrderBean.ShopMainOrderDiscountLog mainOrderBean = platformDiscountLogs.get(i);
                        View view = LayoutInflater.from(this).inflate(R.layout.item_active_reward, null);
                        LinearLayout llItem = (LinearLayout) view.findViewById(R.id.ll_item);
                        TextView tvTitle = view.findViewById(R.id.tv_active_title);
                        TextView tvPrice = view.findViewById(R.id.tv_act_price);
                        tvTitle.setText(mainOrderBean.discountInfo);
                        if (!TextUtils.isEmpty(platformDiscountLogs.get(i).discountAmount)) {
                            tvPrice.setText("-¥" + platformDiscountLogs.get(i).discountAmount);
                        } else {
                            tvPrice.setText("-¥0.00");
                        }
                        llPlatRewardList.addView(view);
                    }
                }
            } else {
                llPlatRewardContainer.setVisibility(View.GONE);
                llPlatRewardList.setVisibility(View.GONE);
            }
        }
        /**
         * 判断是否存在优惠券  1.优惠券的id不为空 2.是否有多张优惠券
         * */
        if (bean.coupon != null && bean.coupon.id != 0) {
            Coupon.RecordListBean useCoupon = bean.coupon;
            llCouponInfo.setVisibility(View.VISIBLE);
            tvCouponHint.setText(null);
            if (useCoupon != null) {
                tvCouponName.setText(useCoupon.name);
                if (bean.coupons != null && bean.coupons.size() != 0) {
                    if (bean.coupons.get(0) != null) {
                        if (bean.coupons.get(0).useRecordEntity != null) {
                            if (StringUtils.isEmpty(preOrderVo.couponId)) {
                                //完成优惠券的默认选择。（优惠券已经给页面赋值，又没传值，给他传一个值）
                                preOrderVo.couponId = String.valueOf(bean.coupons.get(0).useRecordEntity.id);
                            }
                        }
                    }
                }
            }
        } else {
            List<ConfirmOrder.CouponReturnModelListBean> coupons = bean.coupons;
            if (coupons == null || coupons.size() == 0) {
                llCouponInfo.setVisibility(View.GONE);
                tvCouponHint.setText("无可用的优惠券");
                return;
            }
            llCouponInfo.setVisibility(View.VISIBLE);
            int size = coupons.size();
            tvCouponName.setText(String.format("您有%d张优惠券可使用", size));
            tvCouponHint.setText(null);
        }
    }

    /**
     * 根据领取方式显示收货地址或自提门店
     */
    private void handleReceiveType(StrictConfirmOrderBean bean) {
        if (bean == null) return;
        if (StringUtils.isEmpty(mReceiveType)) return;
        List<String> receiveTyps = bean.receiveTyps;
        // The receive type selector is hidden when the server lists receive types without MENTION,
        // and shown when the list is null or includes it.
        if (receiveTyps != null && !bean.receiveTyps.contains("MENTION")) {
            if (radioGroup != null) {
                radioGroup.setVisibility(View.GONE);
            }
        } else {
            radioGroup.setVisibility(View.VISIBLE);
        }
        switch (mReceiveType) {
            case "DELIVERY":
                showDeliveryAddress(bean);
                break;
            case "MENTION":
                // Replaces any store chosen earlier with the store the bean reports, then asks the
                // store presenter for its full details, which arrive in querySoreInfoSuc.
                selectedStore = bean.freshStore;
                refreshStoreInfo();
                if (selectedStore != null) {
                    storePresenter.loadStore(selectedStore.id);
                }
                break;
            default:
                break;
        }
    }

    private void showDeliveryAddress(StrictConfirmOrderBean bean) {
        StrictConfirmOrderBean.AddressEntity address = bean.address;
        // Address details show only when the address has a non-empty phone; otherwise the hint
        // shows. The addressId is still taken from any non-null address, so createOrder passes its
        // address check even without a phone.
        addressTipLayout.setVisibility(bean.hintStore ? View.VISIBLE : View.GONE);
        addressInfoLayout.setVisibility(address != null && !StringUtils.isEmpty(address.receivePhone) ? View.VISIBLE : View.GONE);
        addressHintText.setVisibility(address == null || StringUtils.isEmpty(address.receivePhone) ? View.VISIBLE : View.GONE);
        if (address != null) {
            preOrderVo.addressId = addressId = String.valueOf(address.addressId);
            receiveAddressText.setText(address.address);
            receiveNameText.setText(address.receiveName);
            receivePhoneText.setText(address.receivePhone);
            // receiveAddress is set after address, so receiveAddress is the text left in this
            // view.
            receiveAddressText.setText(address.receiveAddress);
        }
    }

    private void loadLocation() {
        if (com.orhanobut.hawk.Hawk.contains(LocBean.class.getName())) {//取缓存记录的定位信息
            LocBean bean = (LocBean) com.orhanobut.hawk.Hawk.get(LocBean.class.getName());
            if (bean != null) {
                // These activity fields are the user position used for the store distance; they
                // stay null when no location was cached.
                longitude = bean.longitude;
                latitude = bean.latitude;
            }
        }
    }

    private void onCouponClick(View view) {
        // Opening coupons asks the presenter to refresh; once an order exists it is refused.
        if (StringUtils.isEmpty(mainOrderId)) {
            orderPresenter.refresh();
        } else {
            ToastUtils.showNormalShort(this, "已生成订单");
        }
    }

    private void onPayClick(View view) {
        // The new-user request is sent whether or not createOrder passed its checks.
        createOrder();
        if(isNewUser) {
            if (newbornZoneHelper != null)
                newbornZoneHelper.sendRequest(StrictConfirmOrderDiffAct.this, "CLICK_PAY_ORDER", "NEW_USER");
        }
    }

    /**
     * 切换商品的领取方式
     */
    private void onReceiveTypeChanged(RadioGroup radioGroup, int id) {
        switch (id) {
            case R.id.rb_delivery://送货上门
                handleDelivery();
                break;
            case R.id.rb_self_lifting://自提
                handleSelfLifting();
                break;
        }
    }

    private View deliveryAddressView;
    private TextView addressHintText;

    /**
     * Switching mode writes the receive type into both the field and preOrderVo, rebuilds the
     * section in llContainer and re-prices so the server recalculates for the new mode.
     */
    private void handleDelivery() {
        rbDelivery.setChecked(true);
        preOrderVo.receiveType = mReceiveType = "DELIVERY";
        updateDeliverTimeView();
        initDeliveryAddressView();
        submitPreOrder();
    }

    private void initDeliveryAddressView() {
        // llContainer holds either the delivery or the store section; removing all views first
        // leaves only the newly inflated one, and the old view references are replaced.
        llContainer.removeAllViews();
        deliveryAddressView = LayoutInflater.from(this).inflate(R.layout.layout_strict_delivery_address, null);
        //如果没有收货地址的时候就显示提示  否则显示默认地址
        addressHintText = (TextView) deliveryAddressView.findViewById(R.id.tv_address_hint);
        receiveAddressText = (TextView) deliveryAddressView.findViewById(R.id.tv_receive_address);
        receivePhoneText = (TextView) deliveryAddressView.findViewById(R.id.tv_receive_phone);
        receiveNameText = (TextView) deliveryAddressView.findViewById(R.id.tv_receive_name);
        addressInfoLayout = (LinearLayout) deliveryAddressView.findViewById(R.id.ll_address);
        addressContainer = (LinearLayout) deliveryAddressView.findViewById(R.id.ll_address_container);
        addressTipLayout = (LinearLayout) deliveryAddressView.findViewById(R.id.ll_tip);
        addressContainer.setOnClickListener(this::onAddressContainerClick);
        llContainer.addView(deliveryAddressView);
    }

    private void onAddressContainerClick(View v) {
        // The address picker opens only while no order id exists.
        if (StringUtils.isEmpty(mainOrderId)) {
            navigateToAddressPicker();
        }
    }

    /**
     * 自提
     */
    private void handleSelfLifting() {
        rbSelfLifting.setChecked(true);
        preOrderVo.receiveType = mReceiveType = "MENTION";
        initStoreAddressView();
        updateDeliverTimeView();
        submitPreOrder();
    }

    private void initStoreAddressView() {
        //自提
        llContainer.removeAllViews();
        storeAddressView = LayoutInflater.from(this).inflate(R.layout.layout_strict_store_address, null);
        storeNameText = (TextView) storeAddressView.findViewById(R.id.tv_store_name);
        storeInfoLayout = (LinearLayout) storeAddressView.findViewById(R.id.ll_store_info);
        chooseStoreText = (TextView) storeAddressView.findViewById(R.id.tv_choose_store);
        storePhoneText = (TextView) storeAddressView.findViewById(R.id.tv_store_phone);
        storeAddressText = (TextView) storeAddressView.findViewById(R.id.tv_store_address);
        distanceText = storeAddressView.findViewById(R.id.tv_distance);
        shopAddressText = storeAddressView.findViewById(R.id.shop_address);
        shopAddressTipText = storeAddressView.findViewById(R.id.shop_address_tip);
        addressLayout = storeAddressView.findViewById(R.id.layout_address);
        distanceLayout = storeAddressView.findViewById(R.id.layout_distance);
        enterIcon = storeAddressView.findViewById(R.id.tv_enter);
        tipLayout = storeAddressView.findViewById(R.id.layout_tip);
        chooseAddressText = storeAddressView.findViewById(R.id.tv_choose_address);//选择自提点
        // Sets fixed visibility on the freshly inflated store section; refreshStoreInfo then
        // adjusts the parts that depend on selectedStore.
        updateStoreViewVisibility();
        storeAddressView.setOnClickListener(this::onStoreContainerClick);
        llContainer.addView(storeAddressView);
    }

    private void onStoreContainerClick(View v) {
        navigateToStorePicker();
    }

    private void updateStoreViewVisibility() {
        if (shopAddressTipText != null) {
            shopAddressTipText.setVisibility(View.GONE);
            addressLayout.setVisibility(View.GONE);
            distanceLayout.setVisibility(View.VISIBLE);
            shopAddressText.setVisibility(View.VISIBLE);
            enterIcon.setVisibility(View.VISIBLE);
            tipLayout.setVisibility(View.VISIBLE);
        }
    }

    private void navigateToAddressPicker() {
        // Opened with request code 1004; the chosen id comes back in onActivityResult.
        ARouter.getInstance().build("/core/SingleFragmentActivity")
                .withString("FRAGMENT_NAME", "/me/information/ManageReceiptAddressFragment")
                .withBoolean("isStrict", true)
                .withBoolean("isSelectAddress", true)
                .greenChannel()
                .navigation(getActivity(), 1004);
    }

    private void navigateToStorePicker() {
        // Opened with request code 1024; the chosen store comes back in onActivityResult under the
        // store key.
        ARouter.getInstance().build("/core/SingleFragmentActivity")
                .withString("FRAGMENT_NAME", "/strict/order/StoreListFragment")
                .navigation(this, 1024);
    }

    @BindView(R.id.tv_tip)
    TextView mTvTip;
    private void createOrder() {
        // Checks run in order: a store is required for MENTION, an address for DELIVERY, then a
        // checked pay method; the first failure shows a toast and stops.
        if (StringUtils.isEmpty(mReceiveType)) return;
        if (mReceiveType.equals("MENTION") && StringUtils.isEmpty(preOrderVo.storeId)) {
            toast("请选择门店地址");
            return;
        }
        if (mReceiveType.equals("DELIVERY") && StringUtils.isEmpty(addressId)) {
            toast("请选择收货地址");
            return;
        }
        String payType = payAdapter.getCheckedPayType();
        if (TextUtils.isEmpty(payType)) {
            toast("请选择一种支付方式");
            return;
        }
        CreateOrderVo order = new CreateOrderVo();
        order.addressId = preOrderVo.addressId = addressId;
        // Takes preOrderVo.couponId, which ChooseCoupon or the default selection in renderPriceInfo assigns.
        order.couponId = preOrderVo.couponId;
        order.calneliaUU = preOrderVo.calneliaUU;
        order.orderId = preOrderVo.orderId;
        order.payType = payType;
        order.goods = preOrderVo.goods;
        order.receiveType = mReceiveType;
        order.platform = preOrderVo.platform;
        order.redPacketLogId = preOrderVo.redPacketLogId;
        order.storeId = preOrderVo.storeId;
        order.calneliaPayAmount = calneliaPayAmount;
        order.remark = mEtRemark.getText().toString();
        // A real amount of zero or less forces the pay type to smsPay and passes the zero flag to
        // the presenter, whatever method the user checked.
        boolean isZero = false;
        if (confirmOrderBean != null && confirmOrderBean.real <= 0) {
            isZero = true;
            order.payType = "smsPay";
        }
        orderPresenter.submitWithFlag(order ,isZero);
    }

    /**
     * 选择优惠券
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void ChooseCoupon(EventMessages.CouponChosenEvent event) {
        // Ignored until a bean has been loaded; the chosen id replaces preOrderVo.couponId and the
        // order is re-priced.
        if (confirmOrderBean == null || event == null) return;
        this.couponId = String.valueOf(event.couponId);
        preOrderVo.couponId = couponId;
        submitPreOrder();
    }

    /**
     * 修改数量
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateGoodsNum(EventMessages.UpdateGoodsNumEvent event) {
        if (confirmOrderBean == null || event == null) return;
        if (preOrderVo == null) return;
        List<PreOrderGoodVo> preOrderGoods = preOrderVo.goods;
        if (preOrderGoods == null || preOrderGoods.size() == 0) return;
        for (PreOrderGoodVo i : preOrderGoods) {
            if (i.buySpecId.equals(String.valueOf(event.buySpecId))) {//两次修改的购买规格id一致
                // The tip check runs before the comparison, so it can show even when the count is
                // unchanged; in that case no request is sent and the loop keeps scanning the
                // remaining goods.
                if(isNewUser && event.count > 1 && discountTipCount < 1){
                    discountTipCount++;
                    toast(getResources().getString(R.string.tip_newbornzone_discount));
                }
                if (i.counts != event.count) {
                    i.counts = event.count;
                    preOrderVo.goods = preOrderGoods;
                    submitPreOrder();
                    break;
                }
            }
        }
    }

    /**
     * 支付宝支付结果通知
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void AliPay(EventMessages.AliPayResultEvent event) {
        // The bean's business type is copied onto shareInfo so the group page opened by
        // finishPayNavigation receives it.
        if (shareInfo != null && confirmOrderBean != null)
            shareInfo.businessType = confirmOrderBean.businessType;
        // On the 9000 status the completion event is posted before finishPayNavigation, which
        // routes and finishes the page; the 6001 status opens the order list only when a trade
        // number exists, and any other status, or 6001 without a trade number, just shows the
        // failure toast.
        if (event.resultStatus.equals("9000")) {
            EventBus2.post(new EventMessages.OrderCompleteEvent());
            finishPayNavigation();
            finish();
        } else if (event.resultStatus.equals("6001") && payTradeNo != null) {
            toast("已取消支付");
            openOrderList();
        } else {
            toast("支付失败");
        }
    }

    /**
     * 微信小程序支付结果处理
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void WeiXinMiNi(EventMessages.PayResult2 event){
        if(shareInfo != null && confirmOrderBean!= null) shareInfo.businessType = confirmOrderBean.businessType;
        // Same outcome routing as AliPay but keyed on the Success and Cancel status strings; a
        // failure shows the event's message when it has one.
        if(event.status.equals("Success")){
            EventBus2.post(new EventMessages.OrderCompleteEvent());
            finishPayNavigation();
        }else if(event.status.equals("Cancel")){
            toast("已取消支付");
            openOrderList();
        }else{
            if(!TextUtils.isEmpty(event.message)){
                toast(event.message);
            }else{
                toast("支付失败");
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void commonPaySuccess(EventMessages.CommonPaySuccessEvent event) {
        // When the zero-pay dialog fragment exists but its dialog is not showing, it is only
        // dismissed; in every other case (no fragment, no inner dialog, or a showing one) the full
        // completion routing in payComplete runs.
        if (zeroPayDialog != null && zeroPayDialog.getDialog() != null && !zeroPayDialog.getDialog().isShowing()) {
            zeroPayDialog.dismiss();
        } else {
            payComplete();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void commonPayFailure(EventMessages.CommonPayFailEvent event) {
        // A full six-character code is cleared after a failed payment so the user can type a new
        // one.
        if (verifyCodeView != null
                && verifyCodeView.editText != null
                && verifyCodeView.editText.getText().toString().length() == 6) {
            verifyCodeView.clearContent();
        }

    }

    /**
     * 打开订单列表
     */
    private void openOrderList() {
        // Used for cancelled payments and a closed password box: the user is sent to the order
        // list and this page closes.
        ARouter.getInstance().build("/me/order/OrderListActivity2").navigation();
        finish();
    }

    private void finishPayNavigation() {
        // Mirrors payComplete: group orders open the group page when a trade number exists and log
        // GROUP_SUCCESS, other orders open the order list with the pay flag and log BUY_SUCCESS,
        // and the page always finishes.
        if (shareInfo != null) {
            if (confirmOrderBean != null)
                shareInfo.businessType = confirmOrderBean.businessType;
            if (payTradeNo != null) {
                // These locals shadow the openGroupId and mainOrderId fields, so the cached values
                // used by onResume are not changed here.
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
            boolean isCalneLiaPay = false;
            if (payAdapter != null) {
                if (!TextUtils.isEmpty(payAdapter.getCheckedPayType())) {
                    if (payAdapter.getCheckedPayType().equals("calneLiaPay_alipay") || payAdapter.getCheckedPayType().equals("calneLiaPay_weixinMini")) {
                        isCalneLiaPay = true;
                    } else {
                        isCalneLiaPay = false;
                    }
                }
            }
            ARouter.getInstance().build("/me/order/OrderListActivity2").
                    withBoolean("isCalneLiaPay", isCalneLiaPay).
                    navigation();
            DailyTaskManager.onEvent(1, "BUY_SUCCESS");
        }
        finish();
    }

    /**
     * 密码输入框关闭事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void PwdCloseEvent(EventMessages.PwdCloseEvent event) {
        openOrderList();
    }

    @Override
    public void querySoreInfoSuc(OrderStoreBean bean) {
        // Store details from the presenter replace selectedStore and redraw the store section.
        this.selectedStore = bean;
        refreshStoreInfo();
    }

    @Override
    public void userNoStoreInfo() {
    }

    /**
     * 分享支付信息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void PayTradeNo(EventMessages.PayTradeNoEvent event) {
        // Keeps shareInfo's group id in step with the trade, for the group page opened after
        // payment.
        if (shareInfo != null && event != null) {
            shareInfo.openGroupId = event.openGroupId;
        }

    }

    /**
     * 微信支付结果
     */
    @Override
    public void weixinPayForSuccess(PayTradeNo payTradeNo) {
    }

    @Override
    public void receivedPaySuccess() {
    }

    VerifyCodeView verifyCodeView;

    /**
     * Attached once from setListener; the keyboard listener there reads this field's text when
     * deciding whether to re-price.
     */
    private void bindProxyWatcher() {
        if (mEtProxy != null) {
            mEtProxy.addTextChangedListener(new TextWatcher() {

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Strips a leading dot, or a zero before another digit. Editing s re-enters this
                    // callback, so repeats are removed one at a time: "005" becomes "5", "0.5" stays.
                    if (!TextUtils.isEmpty(s.toString())) {
                        if (s.toString().startsWith(".") || (s.toString().startsWith("0") && s.length() > 1 && s.charAt(1) != '.')) {
                            s.delete(0, 1);
                        }
                    }
                }
            });
        }
    }

    ApiRepository smsCodeApi;
    CodeTimeCount codeTimer;
    CommonDialogFragment zeroPayDialog;

    /**
     * Does nothing unless the stored user record exists and its phone passes
     * SysUtils.isElevenPhoneNum. The code is requested for SHOP_ORDER_SMS_CODE; on both success
     * and error, the first call opens the zero-pay dialog, and later calls, when the dialog
     * already exists, restart the countdown instead.
     */
    public void getSmsCode(PayTradeNo payTradeNo) {

        if (smsCodeApi == null) {
            smsCodeApi = new ApiRepository();
        }

        if (com.orhanobut.hawk.Hawk.contains("com.calnelia.dcpro.utils.Constants_USerInfo_Key")) {
            if (com.orhanobut.hawk.Hawk.get("com.calnelia.dcpro.utils.Constants_USerInfo_Key") != null) {
                UserBean userBean = (UserBean) com.orhanobut.hawk.Hawk.get("com.calnelia.dcpro.utils.Constants_USerInfo_Key");
                if (userBean.userInfoDTO != null && SysUtils.isElevenPhoneNum(userBean.userInfoDTO.phoneNo)) {
                    // Kept so the dialog can show the last four digits.
                    phoneNumber = userBean.userInfoDTO.phoneNo;
                    RxHelper.toSubscribe(smsCodeApi.sendSmsCode(userBean.userInfoDTO.phoneNo, "SHOP_ORDER_SMS_CODE"), new LoadingSubscriber(getActivity()) {
                        @Override
                        protected void _onNext(Object o) {
                            toast("验证码已发送");
                            if (zeroPayDialog == null) {
                                OrderPayZeroBean zeroPayBean = new OrderPayZeroBean();
                                zeroPayBean.busType = "SHOP_ORDER_SMS_CODE";
                                zeroPayBean.mainOrderId = mainOrderId;
                                showZeroPayDialog(zeroPayBean, payTradeNo);
                            } else if (codeTimer != null) {
                                codeTimer.startTime();
                            }

                        }

                        @Override
                        protected void _onError(String message, String code, boolean isShow) {
                            super._onError(message, code, isShow);
                            if (zeroPayDialog == null) {
                                OrderPayZeroBean zeroPayBean = new OrderPayZeroBean();
                                zeroPayBean.busType = "SHOP_ORDER_SMS_CODE";
                                zeroPayBean.mainOrderId = mainOrderId;
                                showZeroPayDialog(zeroPayBean, payTradeNo);
                            } else if (codeTimer != null) {
                                codeTimer.startTime();
                            }
                        }
                    }, true);
                }
            }
        }
    }

    /**
     * 零元支付短信验证弹窗
     */
    private void showZeroPayDialog(OrderPayZeroBean payZeroBean, PayTradeNo payTradeNo) {
        if (zeroPayDialog == null) {
            zeroPayDialog = new CommonDialogFragment.Builder(getSupportFragmentManager())
                    .setLayoutRes(R.layout.tdialog_zero_pay)
                    .setScreenWidthAspect(StrictConfirmOrderDiffAct.this, 0.85f)
                    .setCancelableOutside(true)
                    .setDialogAnimationRes(R.style.dialogAnim)
                    .setGravity(Gravity.CENTER)
                    .setDimAmount(0.8f)
                    .setOnBindViewListener(new OnBindViewListener() {
                        @Override
                        public void bindView(DialogViewHolder viewHolder) {
                            TextView tvDesc = (TextView) viewHolder.getView(R.id.tv_send_desc);
                            // Math.max guards against numbers shorter than four characters; an
                            // 11-character number shows its characters from index 7 on, and the
                            // initial empty string shows nothing.
                            tvDesc.setText("已向尾号 " + phoneNumber.substring(Math.max(0, phoneNumber.length() - 4)) + " 的手机发送短信");
                            TextView textView = (TextView) viewHolder.getView(R.id.tv_send);
                            //开始倒计时对象
                            if (codeTimer == null) {
                                codeTimer = new CodeTimeCount(60000L, 1000L, textView, getActivity());
                                codeTimer.setSendSmsCodeInfo("60s后可重发", "点击发送验证码");
                                codeTimer.startTime();

                            }
                            verifyCodeView = (VerifyCodeView) viewHolder.getView(R.id.verifycodeview);
                            verifyCodeView.setInputCompleteListener(new VerifyCodeView.InputCompleteListener() {
                                @Override
                                public void onInputComplete() {
                                    // When all digits are entered, the code is attached to the
                                    // trade, the pay type is switched to smsPay and the payment is
                                    // requested; the result comes back through the presenter
                                    // callbacks and pay events.
                                    String smsCode = verifyCodeView.getEditContent();
                                    if (!TextUtils.isEmpty(smsCode)) {
                                        payZeroBean.smsCode = smsCode;
                                        payTradeNo.smsCode = smsCode;
                                        payTradeNo.payType = "smsPay";
                                        orderPresenter.requestPayment(StrictConfirmOrderDiffAct.this, payTradeNo, "shop");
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
                                    //发送验证码
                                    getSmsCode(payTradeNo);
                                    break;
                                case R.id.iv_close:
                                    zeroPayDialog.dismiss();
                                    break;

                            }
                        }
                    })
                    .setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            // Closing the dialog stops the countdown and then leaves the page
                            // through finishPayNavigation.
                            if (codeTimer != null) {
                                codeTimer.cancel();
                                codeTimer = null;
                            }
                            finishPayNavigation();
                        }
                    })
                    .create();


        }
        // Toggles: a call while the fragment is already added dismisses it instead of showing it
        // again.
        if (zeroPayDialog.isAdded()) {
            zeroPayDialog.dismiss();
        } else {
            zeroPayDialog.show();
        }
    }

    @Override
    public void payZeroByYuESuccess() {
        if (zeroPayDialog != null) {
            // The listener set with setOnDismissListener in showZeroPayDialog cancels the
            // countdown and leads on to finishPayNavigation.
            zeroPayDialog.dismiss();
        }
    }

    @Override
    public void payZeroByYuEDefeat() {
        if (verifyCodeView != null) {
            // Rather than clearing at once, the next touch on a full six-character entry clears
            // it; returning false lets the touch still reach the field.
            verifyCodeView.editText.setOnTouchListener((v, event) -> {
                if (verifyCodeView.editText.getText().toString().length() == 6) {
                    verifyCodeView.clearContent();
                }
                return false;
            });
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the countdown so it does not keep ticking after the activity is destroyed.
        if (codeTimer != null) {
            codeTimer.cancel();
            codeTimer = null;
        }
    }

    /**
     * 更新送达时间视图
     */
    private void updateDeliverTimeView() {
        // The delivery time text stays hidden in both modes; only the time layout differs, shown
        // for MENTION and hidden for DELIVERY. At startup mReceiveType is still DELIVERY.
        if (mReceiveType.equals("MENTION")) {
            mTvDeliverTime.setVisibility(View.GONE);
            mLayoutTime.setVisibility(View.VISIBLE);
        }
        if (mReceiveType.equals("DELIVERY")) {
            mTvDeliverTime.setVisibility(View.GONE);
            mLayoutTime.setVisibility(View.GONE);
        }
    }

    private void setStoreViewsVisibility(int visibility) {
        // Requires the views from initStoreAddressView; called only from refreshStoreInfo.
        shopAddressText.setVisibility(visibility);
        storeNameText.setVisibility(visibility);
        storePhoneText.setVisibility(visibility);
        distanceLayout.setVisibility(visibility);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each return to the page asks the presenter for the pay status; group orders pass the
        // openGroupId and mainOrderIdCache cached in prePay, which are empty strings until a trade
        // number arrives.
        if (orderPresenter != null) {
            if (shareInfo != null) {
                orderPresenter.openPayStatusWithShare(StrictConfirmOrderDiffAct.this, true, openGroupId, mainOrderIdCache, "1", isNewUser, shareInfo);
            } else {
                orderPresenter.openPayStatusAfterAllin(StrictConfirmOrderDiffAct.this, false);
            }
        }
    }

    @Override
    public Activity getActivity() {
        return this;
    }
}
