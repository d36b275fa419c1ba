/*
 * Drives an order confirmation screen. It reads a pre-order, and optionally an already confirmed
 * order, from the launching Intent. Each time the buyer changes quantity, coupon, address, store,
 * receive mode, remark or proxy amount, it sends the pre-order as JSON to a presenter, and it
 * redraws prices, coupons, goods and the address or store card from each StrictConfirmOrderBean
 * passed to dispatch. preOrder is the shared, mutable request state: edits write into it and
 * submitOrderChanges serialises it again. Paying builds a CreateOrderVo from preOrder and the
 * checked pay type; later callbacks and EventBus events record the trade and main order id and end
 * in finishPayment, which posts an H5 result URL and closes the screen.
 */
package com.calnelia.dcw.view.main.fair;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.calnelia.dcw.R;
import com.calnelia.dcw.api.bank.ApiRepository;
import com.calnelia.dcw.base.BaseActivity;
import com.calnelia.dcw.bean.coupon.Coupon;
import com.calnelia.dcw.bean.goods.SpellGroupShareInfoBean;
import com.calnelia.dcw.bean.order.ConfirmOrder;
import com.calnelia.dcw.bean.order.ConfirmOrderShop;
import com.calnelia.dcw.bean.order.CreateOrderVo;
import com.calnelia.dcw.bean.order.LngLat;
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
import com.calnelia.dcw.view.strict.order.StrictDiscountAdater;
import com.calnelia.dcw.view.strict.order.UpdateOrderNumDialogFragment;
import com.calnelia.dcw.view.strict.order.pay.PayContract;
import com.calnelia.dcw.view.strict.order.pay.StoreInfoContract;
import com.calnelia.dcw.view.strict.order.pay.StoreInfoPresenter;
import com.calnelia.dcw.view.strict.order.pay.StrictConfirmOrderPresenter;
import com.calnelia.dcw.view.main.point.KeyboardVisibilityListener;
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
 * Reached through ARouter by this path. The activity is the adapter's quantity listener and the
 * pay and store view that the two presenters call back into.
 */
@Route(path = "/view/main/fair/FairConfirmOrderActivity")
public class FairConfirmOrderActivity extends BaseActivity implements FairConfirmOrderAdatper.OnNumChangeListener, PayContract.PayView ,StoreInfoContract.StoreInfoView {
    /**
     * 收货地址
     */
    private View addressView;
    /**
     * Address card views. Only initDeliveryAddressView assigns them, and it inflates a fresh
     * layout each time, so they point into the most recently inflated address card.
     */
    private TextView addressHintView;
    private TextView receiveAddressView;
    private TextView receiveNameView;
    private TextView receivePhoneView;
    private LinearLayout addressLayout;
    private LinearLayout addressContainer;
    private LinearLayout addressTipLayout;
    /**
     * 门店地址
     */
    private View storeAddressLayoutView;
    /**
     * Store card views, assigned only by initStoreAddressView. That runs when self pickup is
     * selected, before the mode becomes "MENTION".
     */
    private TextView storeNameView;
    private TextView storePhoneView;
    private LinearLayout storeInfoLayout;
    TextView storeDistanceView;
    TextView storeAddressView;
    LinearLayout distanceLayout;
    ImageView storeEnterIcon;
    LinearLayout storeTipLayout;
    TextView chooseStoreHint;
    /**
     * Created once in initPresenters; every confirm and payment request goes through it.
     */
    private StrictConfirmOrderPresenter orderPresenter;
    private StrictPayAdapter payAdapter;
    /**
     * Request model read from the "preordervo" extra; loadOrderData closes the screen when it is
     * missing. It is changed in place (goods counts, address, store, coupon, remark, proxy amount,
     * receive mode, location) and re-sent as JSON by submitOrderChanges.
     */
    private PreOrderVo preOrder;
    private String requestTag;
    /**
     * Non-empty once an order has been generated, set from a passed-in confirmed order, paySuccess
     * or tranMainOrderId. While set, quantity taps, coupon taps and address taps are refused.
     */
    private String mainOrderId;
    private StrictConfirmOrderBean confirmOrder;
    private List<StrictConfirmOrderBean.FarmersEntity> farmers;
    /**
     * Chosen coupon id as a string. It comes from a CouponChosenEvent or, while still empty, from
     * the first coupon's use record in showPriceDetails, and is copied into the created order.
     */
    private String couponId;
    /**
     * Delivery address id as a string; createOrder refuses delivery orders while it is empty.
     */
    private String addressId;
    /**
     * Id of the pickup store; its string form is mirrored into preOrder.storeId, which createOrder
     * checks for "MENTION".
     */
    private Long storeId;
    /**
     * Optional "shareInfo" extra. When present it shows the tip line and receives the open group
     * id and business type from the payment events.
     */
    private SpellGroupShareInfoBean shareInfo;
    private StoreInfoPresenter storePresenter;
    private String pendingValue;
    private double unusedAmount;
    /**
     * Built on the first tap of the coupon strip and reused on later taps.
     */
    private CommonDialogFragment discountDialog;
    public Double longitude;
    public Double latitude;
    /**
     * Pixel height chosen in showCouponRules; it is read only when the dialog is first built.
     */
    int discountDialogHeight;
    /**
     * Read from the "isItemNEW" extra. It turns on the new-user tracking requests and the one-time
     * discount hint.
     */
    boolean isNewItem;
    /**
     * Counts discount hints shown; the "< 1" guards in clickNum and updateGoodsNum limit the hint
     * to one per screen instance.
     */
    int newbornHintCount;
    NewbornZoneRequest newbornTracker;
    @BindView(R.id.line)
    View line;
    // 生成的订单号
    PayTradeNo payTrade;
    // 余额支付的钱
    double balanceToPay;
    /**
     * Both points are rebuilt on each showStoreInfo call to measure the store distance.
     */
    LngLat storeLocation;
    LngLat userLocation;
    /**
     * The holder captured on the first bind lets later taps run the binder again, so the dialog
     * shows the coupon sections from the newest response.
     */
    OnBindViewListener discountBinder;
    DialogViewHolder discountHolder;
    String unusedText;
    /** 优惠劵的信息 */
    List<StrictConfirmOrderBean.CouponReceiveRuleDTOList>  couponRules;
    List<StrictConfirmOrderBean.CouponDTOList> couponList = new ArrayList<>();
    /**
     * Pickup store. It is set from the response's freshStore, the store query result or the store
     * list result.
     */
    protected OrderStoreBean storeBean;

    @BindView(R.id.rv_goods)
    RecyclerView rvGoods;
    @BindView(R.id.ll_container)
    FrameLayout llContainer;
    @BindView(R.id.rv_pay)
    RecyclerView rvPay;
    @BindView(R.id.ll_coupon_info)
    LinearLayout llCouponInfo;
    @BindView(R.id.tv_coupon)
    TextView tvCouponHint;
    @BindView(R.id.tv_real_money)
    AutoFitTextView tvRealMoney;
    @BindView(R.id.tv_coupon_name)
    TextView tvCouponName;
    @BindView(R.id.tv_total_price)
    TextView tvTotalPrice;
    @BindView(R.id.tv_deliver_price)
    TextView tvFerightPrice;
    @BindView(R.id.tv_act_price)
    TextView tvActPrice;
    @BindView(R.id.tv_relief_coupons_price)
    TextView tvReliefCouponsPrice;
    @BindView(R.id.tv_deliver_time)
    TextView mTvDeliverTime;
    @BindView(R.id.pay)
    TextView tvPay;
    @BindView(R.id.radio_group)
    RadioGroup radioGroup;
    /**
     * Receive mode, "DELIVERY" or "MENTION". It starts as delivery, changes only in selectDelivery
     * and selectSelfLifting, and decides which card, time row and createOrder checks apply.
     */
    public String mReceiveType = "DELIVERY";
    @BindView(R.id.discount_ll)
    LinearLayout mDiscountLl;

    @BindView(R.id.iv_top)
    ImageView mIvTop;
    @BindView(R.id.rb_delivery)
    RadioButton rbDelivery;
    @BindView(R.id.rb_self_lifting)
    RadioButton rbSelfLifting;
    @BindView(R.id.remaks_layout)
    LinearLayout mRemaksLayout;
    @BindView(R.id.proxyorder_layout)
    LinearLayout mProxyorderLayout;
    @BindView(R.id.goods_numb)
    TextView mGoodsNumb;

    @BindView(R.id.et_remark)
    EditText mEtRemark;
    @BindView(R.id.et_proxy)
    EditText mEtProxy;
    @BindView(R.id.discount_more)
    TextView mDiscountMore;
    @BindView(R.id.discount_condition)
    TextView mDiscountCondition;

    @BindView(R.id.tv_tip)
    TextView mTvTip;
    @BindView(R.id.layout_time)
    LinearLayout mLayoutTime;
    @BindView(R.id.tv_time_desc)
    TextView mTvTimeDesc;
    ApiRepository orderRepository;
    CodeTimeCount codeTimer;
    CommonDialogFragment zeroPayDialog;
    /**
     * When it equals "fair", the address card shows the longer prompt to add receiver details.
     */
    public String jumpSource = "";
    @BindView(R.id.ll_active_reward_list)
    LinearLayout llActiveRewardList;
    String sourceTag = "";
    /**
     * Last H5 result URL built by finishPayment or weixinPayForSuccess.
     */
    String requestUrl;

    @Override
    protected int setLayoutId() {
        return R.layout.ac_fair_confirm_order;
    }
    /**
     * Proxy amount last submitted on keyboard hide. A hide with the same non-empty text sends
     * nothing, so repeated hides do not resend the confirm.
     */
    public String strProxy;
    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(mToolbar)
                .statusBarDarkFont(true, 0.2f)
                .init();
    }
    @Override
    protected void initToolbar() {
        super.initToolbar();
        mToolbar.setNavigationIcon(R.drawable.ic_back_black);
        mToolbar.setBackgroundColor(getResources().getColor(R.color.app_background));
        mToolbarTitle.setTextColor(getResources().getColor(R.color.black_one_color));
        mToolbarTitle.setText(R.string.confirm_order);
        // The toolbar arrow goes through onBackPressed, so it behaves the same as the system back
        // key.
        mToolbar.setNavigationOnClickListener(v -> onBackPressed());
    }

    @Override
    protected void initView() {
        super.initView();
        ARouter.getInstance().inject(this);
        // The coupon strip and the proxy row start hidden. showCouponRules reveals the strip, and
        // a proxy pre-order reveals the row.
        mDiscountLl.setVisibility(View.GONE);
        mProxyorderLayout.setVisibility(View.GONE);
        if (newbornTracker == null) {
            newbornTracker = new NewbornZoneRequest();
        }
        rbDelivery.setText("配送");
        mTvTimeDesc.setText("自提时间：");
        // Called while mReceiveType is still "DELIVERY", so the pickup time row starts hidden.
        updateDeliveryTimeVisibility();
        // The location is read before any store card is drawn, because showStoreInfo measures the
        // distance from these fields.
        loadLocation();
        // Sets preOrder, confirmOrder and both presenters. loadOrderData depends on all of these.
        initPresenters();
        initGoodsList();
        initPayList();
    }

    @Override
    protected void initData() {
        super.initData();
        loadOrderData();
    }

    private void loadLocation() {
        // Hawk stores the location under the LocBean class name. A missing key or a stored null
        // leaves longitude and latitude null.
        if (Hawk.contains(LocBean.class.getName())) {

            LocBean cityEntity = (LocBean) Hawk.get(LocBean.class.getName());
            if (cityEntity != null) {
                longitude = cityEntity.longitude;
                latitude = cityEntity.latitude;
            }
        }
    }

    private void updateDeliveryTimeVisibility() {
        // The time row is hidden first and shown again only for "MENTION". The delivery time text
        // is hidden in both known modes, so for any other value its visibility is left unchanged.
        mLayoutTime.setVisibility(View.GONE);
        if (mReceiveType.equals("MENTION")) {
            mTvDeliverTime.setVisibility(View.GONE);
            mLayoutTime.setVisibility(View.VISIBLE);
        }
        if (mReceiveType.equals("DELIVERY")) {
            mTvDeliverTime.setVisibility(View.GONE);
        }
    }

    /**
     * 初始化Presenter
     */
    private void initPresenters() {
        if (getIntent() != null && getIntent().hasExtra("preordervo")) {
            preOrder = (PreOrderVo) getIntent().getSerializableExtra("preordervo");
            if (preOrder != null){
                // Only a non-null, true proxyOrder retitles the screen and shows the proxy amount
                // row; a null flag counts as a normal order.
                if (preOrder.proxyOrder != null && preOrder.proxyOrder == true){
                    mToolbarTitle.setText("代客下单");//通过预订单判断其是不是代客下单
                    mProxyorderLayout.setVisibility(View.VISIBLE);
                }
            }
        }
        // A confirmed order passed in "order_info" lets loadOrderData skip the first payByBalance
        // call and draw from it directly.
        if (getIntent() != null && getIntent().hasExtra("order_info")) {
            confirmOrder = (StrictConfirmOrderBean) getIntent().getSerializableExtra("order_info");
        }
        // The null checks keep a second call from replacing presenters that already exist.
        if (orderPresenter == null) {
            orderPresenter = new StrictConfirmOrderPresenter(FairConfirmOrderActivity.this);
        }
        if (storePresenter == null){
            storePresenter = new StoreInfoPresenter(FairConfirmOrderActivity.this);
        }
    }

    private void initGoodsList() {
        if (goodsAdapter == null) {
            goodsAdapter = new FairConfirmOrderAdatper(FairConfirmOrderActivity.this);
        }
        // The adapter reports quantity taps back through clickNum and editNum.
        goodsAdapter.setListener(this);
        rvGoods.setLayoutManager(new LinearLayoutManager(this));
        rvGoods.setAdapter(goodsAdapter);
    }

    private void initPayList() {
        payAdapter = new StrictPayAdapter(this);
        rvPay.setLayoutManager(new FullyLinearLayoutManager(this));
        rvPay.setAdapter(payAdapter);
        // Nested scrolling is turned off so the pay list moves with the page instead of scrolling
        // on its own.
        rvPay.setNestedScrollingEnabled(false);
    }

    private void loadOrderData() {
        // Without a pre-order there is nothing to confirm, so the screen closes before any
        // request.
        if (preOrder == null) {
            finish();
            return;
        }

        // May be null. A non-null value shows the tip line and is updated by the payment events.
        shareInfo = (SpellGroupShareInfoBean) getIntent().getSerializableExtra("shareInfo");
        //是否是新人价
        if (getIntent() != null && getIntent().hasExtra("isItemNEW")) {
            isNewItem = getIntent().getBooleanExtra("isItemNEW", false);
        }
        if (shareInfo != null){
            mTvTip.setVisibility(View.VISIBLE);
        }
        //订单参数的经纬度
        if (Hawk.contains(LocBean.class.getName())) {
            // The value is checked for a stored null before casting. The latest saved location
            // replaces whatever coordinates the pre-order carried.
            if (Hawk.get(LocBean.class.getName()) != null) {
                LocBean cityEntity = (LocBean) Hawk.get(LocBean.class.getName());
                preOrder.latitude = cityEntity.latitude;
                preOrder.longitude = cityEntity.longitude;
            }
        }
        // The address card is inflated before any response arrives, so showDeliveryAddress always
        // has views to fill in the starting delivery mode.
        initDeliveryAddressView();

        // Without a passed order, the pre-order is sent with the current mode, which is "DELIVERY"
        // at this point. Otherwise the passed order goes to the presenter, and its main order id
        // locks further edits.
        if (confirmOrder == null) {
            //确认订单接口
            preOrder.receiveType = mReceiveType;
            orderPresenter.payByBalance(requestTag, new Gson().toJson(preOrder));
        } else {
            orderPresenter.onConfirmOrderLoaded(confirmOrder);
            mainOrderId = confirmOrder.mainOrderId;
            // The new-user tracking request for this step is sent only on the passed-order path.
            if (isNewItem && newbornTracker != null) {
                newbornTracker.sendRequest(FairConfirmOrderActivity.this, "SCAN_CONFIRM_ORDER", "NEW_USER");
            }
        }
    }

    private void initDeliveryAddressView() {
        // Replaces whatever card llContainer holds with a new address card and rebinds every
        // address view field. It runs at start and on each switch to delivery.
        llContainer.removeAllViews();
        addressView = LayoutInflater.from(this).inflate(R.layout.layout_strict_delivery_address, null);
        addressHintView = (TextView) addressView.findViewById(R.id.tv_address_hint);
        receiveAddressView = (TextView) addressView.findViewById(R.id.tv_receive_address);
        receivePhoneView = (TextView) addressView.findViewById(R.id.tv_receive_phone);
        receiveNameView = (TextView) addressView.findViewById(R.id.tv_receive_name);
        addressLayout = (LinearLayout) addressView.findViewById(R.id.ll_address);
        addressContainer = (LinearLayout) addressView.findViewById(R.id.ll_address_container);
        addressTipLayout = (LinearLayout) addressView.findViewById(R.id.ll_tip);
        if ("fair".equals(jumpSource))
            addressHintView.setText("请先填写收货人信息\n您还没有添加地址哦！");
        // Tapping anywhere in the address container opens the chooser, unless an order already
        // exists.
        addressContainer.setOnClickListener(this::onDeliveryAddressClick);
        llContainer.addView(addressView);
    }

    /**
     * 配送地址的点击事件
     *
     * @param v
     */
    private void onDeliveryAddressClick(View v) {
        // Once an order has been generated, the address is fixed and taps do nothing.
        if (!StringUtils.isEmpty(mainOrderId)) {
            return;
        }
        openAddressChooser();
    }

    private void openAddressChooser() {
        // The chosen address returns through onActivityResult under request code 1004.
        ARouter.getInstance().build("/core/SingleFragmentActivity")
                .withString("FRAGMENT_NAME", "/view/main/fair/AddressChooseFragement")
                .navigation(getActivity(), 1004);
    }
    private void initStoreAddressView() {
        // Mirrors initDeliveryAddressView for self pickup: it swaps in a new store card and
        // rebinds the store view fields. The whole card is clickable.
        llContainer.removeAllViews();
        storeAddressLayoutView = LayoutInflater.from(this).inflate(R.layout.layout_fair_store_address, null);
        storeInfoLayout = (LinearLayout) storeAddressLayoutView.findViewById(R.id.ll_store_info);
        storeNameView = (TextView) storeAddressLayoutView.findViewById(R.id.tv_store_name);
        storePhoneView = (TextView) storeAddressLayoutView.findViewById(R.id.tv_store_phone);
        storeDistanceView = (TextView) storeAddressLayoutView.findViewById(R.id.tv_distance);
        storeAddressView = (TextView) storeAddressLayoutView.findViewById(R.id.shop_address);
        distanceLayout = (LinearLayout) storeAddressLayoutView.findViewById(R.id.layout_distance);
        storeEnterIcon = (ImageView) storeAddressLayoutView.findViewById(R.id.tv_enter);
        storeTipLayout = (LinearLayout) storeAddressLayoutView.findViewById(R.id.layout_tip);
        chooseStoreHint = (TextView) storeAddressLayoutView.findViewById(R.id.tv_choose_address);
        storeAddressLayoutView.setOnClickListener(this::onStoreAddressClick);
        llContainer.addView(storeAddressLayoutView);
    }

    /**
     * 门店点击时间
     * @param v
     */
    private void onStoreAddressClick(View v) {
        openStoreList();
    }

    /**
     * 门店列表
     */
    private void openStoreList() {
        // The picked store returns through onActivityResult under request code 1024; the result
        // carries it as a serialized "store" extra.
        ARouter.getInstance().build("/core/SingleFragmentActivity")
                .withString("FRAGMENT_NAME",
                        "/strict/order/StoreListFragment")
                .navigation(FairConfirmOrderActivity.this, 1024);
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    /**
     * 提交订单修改
     */
    private void submitOrderChanges() {
        if (preOrder == null) {
            finish();
            return;
        }
        preOrder.remark = mEtRemark.getText().toString();
        preOrder.proxyDenomination = SysUtils.getDouble(mEtProxy.getText().toString());
        //确认订单接口
        orderPresenter.payByBalance(requestTag, new Gson().toJson(preOrder));
    }

    /**
     * Left empty; the goods list is drawn by showGoodsList from dispatch instead.
     */
    @Override
    public void assignGoods(List<StrictConfirmOrderBean.FarmersEntity> farmers) {

    }

    /**
     * Created once in initGoodsList; showGoodsList replaces its data with the flattened rows.
     */
    private FairConfirmOrderAdatper goodsAdapter;

    @Override
    public void assignPay(List<StrictConfirmOrderBean.PaysEntity> pays) {
        //默认选中支付宝
        for (int i = 0; i < pays.size(); i++) {
            StrictConfirmOrderBean.PaysEntity paysEntity = pays.get(i);
            // Every entry whose payType is "alipay" or "zhifubao" is pre-checked, so more than one
            // can start checked.
            if (paysEntity.payType.equals("alipay")||paysEntity.payType.equals("zhifubao")){
                paysEntity.isCheck = true;
            }
        }
        // The combined Alipay-plus-balance title is shown only when usableAmount is not greater
        // than real. For example, real 100 and usableAmount 30 show Alipay ¥70 plus balance ¥30.
        // balanceToPay starts at 0 and is sent as calneliaPayAmount when the order is created.
        if (confirmOrder != null && confirmOrder.usableAmount != null && !(confirmOrder.usableAmount
                > confirmOrder.real)) {
            balanceToPay = confirmOrder.usableAmount;
            payAdapter.setTitle(String.format("组合支付<br>支付宝<font color='#fe1111'>¥%1$s</font>+余额<font " +
                    "color='#fe1111'>¥%2$s</font>", String.valueOf(SysUtils.sub(confirmOrder.real,confirmOrder.usableAmount)), String.valueOf(balanceToPay)));
        }
        if (confirmOrder != null) {
            // The adapter's remainCount is taken from the confirmed order's receivedPayUasbleNum;
            // it stays unchanged while no confirmed order exists.
            payAdapter.remainCount = confirmOrder.receivedPayUasbleNum;
        }
        // The entries are handed over after the check flags are set, so the pre-selection is
        // visible on the first draw.
        payAdapter.setNewData(pays);
    }

    @Override
    public void upData() {
        //更新数据
        submitOrderChanges();
    }

    @Override
    public void userNoStoreInfo() {
    }

    @Override
    public void dispatch(StrictConfirmOrderBean confirmOrderData) {
        confirmOrder = confirmOrderData;
        applyReceiveType(confirmOrderData);
        showPriceDetails(confirmOrder);
        //优惠劵
        showCouponRules(confirmOrder);
        showGoodsList(confirmOrder);

    }

    /**
     * 同步收货方式
     */
    private void applyReceiveType(StrictConfirmOrderBean strictConfirmOrderBean) {
        if (strictConfirmOrderBean == null)
            return;
        if (StringUtils.isEmpty(mReceiveType))
            return;
        // The mode selector is hidden only when the response lists receive types and none of them
        // is "MENTION". A null list keeps it visible.
        if (strictConfirmOrderBean.receiveTyps != null && !strictConfirmOrderBean.receiveTyps.contains("MENTION")) {
            if (radioGroup != null) {
                radioGroup.setVisibility(View.GONE);
            }
        } else {
            radioGroup.setVisibility(View.VISIBLE);
        }
        switch (mReceiveType) {
            // For self pickup, freshStore is shown at once. storePresenter is then asked for the
            // store by id, and querySoreInfoSuc redraws the card with that result.
            case "MENTION":
                //门店
                storeBean = strictConfirmOrderBean.freshStore;
                showStoreInfo();
                if (storeBean != null) {
                    storePresenter.loadStore(storeBean.id);
                }
                break;
            case "DELIVERY":
                // For delivery, only the address card is refreshed; the store fields keep their
                // last values.
                showDeliveryAddress(strictConfirmOrderBean);
                break;
            default:
                break;
        }
    }

    /**
     * Steps run in order: check the radio, store the mode in both the field and preOrder, update
     * the time row, swap in the address card, and resubmit so the next response matches the new
     * mode.
     */
    private void selectDelivery() {
        rbDelivery.setChecked(true);
        preOrder.receiveType = mReceiveType = "DELIVERY";
        updateDeliveryTimeVisibility();
        initDeliveryAddressView();
        submitOrderChanges();
    }

    /**
     * Same sequence as selectDelivery for self pickup; the store card must be inflated before the
     * response calls showStoreInfo.
     */
    private void selectSelfLifting() {
        rbSelfLifting.setChecked(true);
        preOrder.receiveType = mReceiveType = "MENTION";
        updateDeliveryTimeVisibility();

        initStoreAddressView();
        submitOrderChanges();
    }

    /**
     * 显示配送地址
     */
    private void showDeliveryAddress(StrictConfirmOrderBean strictConfirmOrderBean) {
        StrictConfirmOrderBean.AddressEntity address = strictConfirmOrderBean.address;
        // The hint row appears when the response sets hintStore.
        addressTipLayout.setVisibility(strictConfirmOrderBean.hintStore ? View.VISIBLE : View.GONE);
        // An address with an empty receive phone counts as missing: the details row hides and the
        // add-address hint shows.
        addressLayout.setVisibility((address == null) || StringUtils.isEmpty(address.receivePhone) ? View.GONE : View.VISIBLE);
        addressHintView.setVisibility(address == null || StringUtils.isEmpty(address.receivePhone) ? View.VISIBLE : View.GONE);
        // A non-null address still sets addressId below, even when its phone is empty.
        if (address == null) {
            return;
        }
        // Stored both in the field that createOrder checks and in preOrder, which goes out with
        // the next confirm.
        preOrder.addressId = addressId = String.valueOf(address.addressId);
        receiveAddressView.setText(address.address);
        receiveNameView.setText(address.receiveName);
        receivePhoneView.setText(address.receivePhone);
        receiveAddressView.setText(address.receiveAddress);
    }
    private void showStoreInfo() {
        // The card shows either the store details or the choose-store hint, never both.
        storeInfoLayout.setVisibility(storeBean != null ? View.VISIBLE : View.GONE);
        chooseStoreHint.setVisibility(storeBean == null ? View.VISIBLE : View.GONE);

        if (storeBean == null) {
            return;
        }
        storeAddressView.setText(storeBean.address);
        storeNameView.setText(storeBean.name);
        storePhoneView.setText(storeBean.telephone);
        // Drawing a store also sets preOrder.storeId, which createOrder requires for "MENTION".
        storeId = storeBean.id;
        preOrder.storeId = String.valueOf(storeId);

        // The distance is written only while a store card exists, and is cleared first so a failed
        // lookup never leaves an old value.
        if (storeDistanceView != null) {
            storeDistanceView.setText("");
            try {
                storeLocation = new LngLat(storeBean.longitude, storeBean.latitude);
                userLocation = new LngLat(longitude, latitude);
                double distance = AMapUtils.calculateLineDistance(userLocation, storeLocation);
                // Below 1000 the whole metres are shown, e.g. 850.7 gives "距您850m". Otherwise the
                // metres are divided by 1000 and formatted with calculateProfit at 2, e.g. 2345
                // passes 2.345.
                if (distance < 1000) {
                    storeDistanceView.setText("距您" + (int) distance + "m");
                } else {
                    String d = SysUtils.calculateProfit(distance / 1000, 2);
                    storeDistanceView.setText("距您" + d + "km");
                }
            } catch (Exception e) {
                storeDistanceView.setText("暂无法获知与当前位置的距离");
            }
        }

    }

    @Override
    public void querySoreInfoSuc(OrderStoreBean info) {
        storeBean = info;
        showStoreInfo();
    }

    /**
     * Fills the price block from one response. Each amount is formatted through calculateProfit
     * and the money string resource, and the activity discount is prefixed with a minus sign.
     */
    private void showPriceDetails(StrictConfirmOrderBean strictConfirmOrderBean) {
        if (strictConfirmOrderBean == null) {
            return;
        }
        String totalPrice = String.format(getResources().getString(R.string.money), SysUtils.calculateProfit(strictConfirmOrderBean.total));
        tvTotalPrice.setText(totalPrice);
        String deliverPrice = String.format(getResources().getString(R.string.money), SysUtils.calculateProfit(strictConfirmOrderBean.freight));
        tvFerightPrice.setText(deliverPrice);
        String actPrice = String.format(getResources().getString(R.string.money), SysUtils.calculateProfit(strictConfirmOrderBean.activity));
        tvActPrice.setText("-" + actPrice);
        String realMoney = String.format(getResources().getString(R.string.money), SysUtils.calculateProfit(strictConfirmOrderBean.real));
        tvRealMoney.setText(realMoney);
        //初始化活动优惠
        if (llActiveRewardList != null) {
            // The activity discount rows are rebuilt on each response: old rows are removed and
            // one inflated row is added per discount log. An empty amount shows as -¥0.00, and an
            // empty or null list hides the block.
            llActiveRewardList.removeAllViews();
            if (strictConfirmOrderBean.activityDiscountLogs != null && strictConfirmOrderBean.activityDiscountLogs.size() > 0) {
                llActiveRewardList.setVisibility(View.VISIBLE);
                List<StrictConfirmOrderBean.ShopMainOrderDiscountLog> discountLogList = strictConfirmOrderBean.activityDiscountLogs;
                for (int i = 0; i < discountLogList.size(); i++) {
                    View activeRewardLayoutView = LayoutInflater.from(this).inflate(R.layout.item_active_reward, null);
                    TextView tvTitle = (TextView) activeRewardLayoutView.findViewById(R.id.tv_active_title);
                    TextView tvMoney = (TextView) activeRewardLayoutView.findViewById(R.id.tv_act_price);
                    tvTitle.setText(discountLogList.get(i).discountInfo);
                    if (!TextUtils.isEmpty(discountLogList.get(i).discountAmount)) {
                        tvMoney.setText("-\u00A5" + discountLogList.get(i).discountAmount);
                    } else {
                        tvMoney.setText("-\u00A50.00");
                    }
                    llActiveRewardList.addView(activeRewardLayoutView);
                }
            } else {
                llActiveRewardList.setVisibility(View.GONE);
            }
        }
        Coupon.RecordListBean useRecord = strictConfirmOrderBean.coupon;
        // A coupon with a non-zero id counts as applied; its denomination is shown as a deduction
        // and its name is displayed.
        if (useRecord != null && useRecord.id != 0) {
            Coupon.RecordListBean recordListBean = useRecord;
            llCouponInfo.setVisibility(View.VISIBLE);
            tvCouponHint.setText(null);
            String deniation = String.format(getResources().getString(R.string.money), SysUtils.calculateProfit(strictConfirmOrderBean.denomination));
            tvReliefCouponsPrice.setText("-" + deniation);
            if (recordListBean != null) {
                tvCouponName.setText(recordListBean.name);
                // The first coupon's use record id becomes couponId only while none is chosen yet,
                // so a coupon picked by the user is not replaced by a later response.
                if (strictConfirmOrderBean.coupons.size() != 0 && strictConfirmOrderBean.coupons.get(0) != null &&
                        strictConfirmOrderBean.coupons.get(0).useRecordEntity != null)
                    if (StringUtils.isEmpty(couponId)) {
                        //订单优惠劵赋值
                        couponId = preOrder.couponId = String.valueOf(strictConfirmOrderBean.coupons.get(0).useRecordEntity.id);
                    }
            }
        } else {

            // No coupon applied: the row shows a count. For example, 3 usable coupons give "3张优惠券"
            // and "您有3张优惠券可使用"; none hides the row and shows the no-coupon text.
            List<ConfirmOrder.CouponReturnModelListBean> usableCounpos = strictConfirmOrderBean.coupons;

            if (usableCounpos == null || usableCounpos.size() == 0) {
                llCouponInfo.setVisibility(View.GONE);
                tvCouponHint.setText("无可用的优惠券");
                return;
            }
            llCouponInfo.setVisibility(View.VISIBLE);
            int numb = usableCounpos.size();
            tvReliefCouponsPrice.setText(String.format("%d张优惠券", numb));
            tvCouponName.setText(String.format("您有%d张优惠券可使用", numb));
            tvCouponHint.setText(null);
        }
    }

    /**
     * 优惠劵的布局
     */
    List<View> discTountViews = new ArrayList<>();

    /**
     * 优惠劵的赋值
     */
    private void showCouponRules(StrictConfirmOrderBean confirmOrderBean) {
        if (confirmOrderBean == null) {
            return;
        }
        couponRules = confirmOrderBean.couponReceiveRuleDTOList;
        // With no rules it returns before clearing, so the strip keeps its previous visibility and
        // views. The strip starts hidden from initView.
        if (couponRules == null || couponRules.size() == 0) {
            return;
        }
        discTountViews.clear();
        mDiscountLl.setVisibility(View.VISIBLE);
        // Each rule gets a titled section. A rule with no coupons still has a title but is left
        // out of the dialog.
        for (StrictConfirmOrderBean.CouponReceiveRuleDTOList list : couponRules) {
            View view = getLayoutInflater().inflate(R.layout.dialog_sttict_discount_layout, null);
            TextView  mFullReduction = (TextView) view.findViewById(R.id.full_reduction);
            if ("fullReduce".equals(list.type)) {
                mFullReduction.setText("满减券");
            } else if ("directReduce".equals(list.type)) {
                mFullReduction.setText("直减券");
            }
            if (list.couponDTOList != null && list.couponDTOList.size() > 0) {
                RecyclerView mRecyclerViewFull;
                mRecyclerViewFull = (RecyclerView) view.findViewById(R.id.full_recyclerview);
                StrictDiscountAdater adapter = new StrictDiscountAdater(list.couponDTOList, false);
                mRecyclerViewFull.setAdapter(adapter);
                discTountViews.add(view);
            }
        }
        // 弹窗高度随券种数量变化
        if (couponRules.size()>1){
            // The height is 368 dp for two or more rule types and 244 dp for one. Because the
            // dialog is built only once, the height set before the first tap stays in use.
            discountDialogHeight = SysUtils.dip2px(FairConfirmOrderActivity.this,368);
        }else {
            discountDialogHeight = SysUtils.dip2px(FairConfirmOrderActivity.this,244);
        }
        // The listener is re-set on each response that has rules; showDiscountDialog reads
        // whatever sections were built last.
        mDiscountLl.setOnClickListener(this::showDiscountDialog);
    }

    private void showDiscountDialog(View view) {
        // The first tap builds the dialog with a binder that moves the section views into its
        // container. Later taps rebind through the saved holder so that sections from newer
        // responses appear.
        if (discountDialog == null) {
            discountBinder = new OnBindViewListener() {
                @Override
                public void bindView(DialogViewHolder holder) {
                    discountHolder = holder;
                    ((LinearLayout) holder.getView(R.id.discount_layout)).removeAllViews();
                    for (View views : discTountViews) {
                        // A view can have only one parent, so each section is detached before
                        // being added. removeAllViews on that parent also drops sibling sections,
                        // which the loop adds back one by one.
                        if ((ViewGroup) views.getParent() != null) {
                            ((ViewGroup) views.getParent()).removeAllViews();
                        }
                        ((LinearLayout) holder.getView(R.id.discount_layout)).addView(views);
                    }
                }
            };
            discountDialog = new CommonDialogFragment.Builder(getSupportFragmentManager())
                    .setLayoutRes(R.layout.dialog_strict_order_discount)
                    .setScreenWidthAspect(this, 0.9f)
                    .setDimAmount(0.8f)
                    .setHeight(discountDialogHeight)
                    .setCancelableOutside(true)
                    .setDialogAnimationRes(R.style.dialogAnim)
                    .addOnClickListener(new int[]{R.id.im_close})
                    .setOnViewClickListener(new OnViewClickListener() {
                        @Override
                        public void onViewClick(DialogViewHolder holder, View v, CommonDialogFragment fragment) {
                            //点击对应的控件dialog消失动画。
                            if (fragment != null) {
                                fragment.dismiss();
                            }
                        }
                    })
                    .setOnBindViewListener(discountBinder)
                    .create();
        } else {
            if (discountHolder != null) {
                discountBinder.bindView(discountHolder);
            }
        }
        // Each tap toggles the dialog: a tap while it is added dismisses it, otherwise it is
        // shown.
        if (discountDialog.isAdded()) {
            discountDialog.dismiss();//弹窗是否显示状态
        } else {
            discountDialog.show();
        }
    }

    /**
     * Reused row list, cleared at the start of each showGoodsList.
     */
    List<ConfirmOrderShop> shopItems = new ArrayList<>();

    private void showGoodsList(StrictConfirmOrderBean confirmOrderBean) {
        // The proxy field is reset from each response, with null shown as "0.0". The watcher on
        // this field keeps that value as it is.
        mEtProxy.setText(confirmOrderBean.proxyDenomination == null? "0.0" : "" + confirmOrderBean.proxyDenomination);
        // Goods from every farmer are flattened with type 0, then reward gifts are appended with
        // type 1. For example, farmers with 3 and 1 goods plus 1 gift give 5 rows and a count of
        // 5.
        List<StrictConfirmOrderBean.FarmersEntity> farmers = confirmOrderBean.farmers;
        shopItems.clear();
        if (farmers != null && farmers.size() > 0) {
            for (StrictConfirmOrderBean.FarmersEntity entity : farmers) {
                List<StrictConfirmOrderBean.FarmersEntity.GoodsEntity> goods = entity.goods;
                for (StrictConfirmOrderBean.FarmersEntity.GoodsEntity entityItem : goods) {
                    ConfirmOrderShop orderShop = new ConfirmOrderShop(entityItem, 0);
                    shopItems.add(orderShop);
                }
            }
        }
        if (confirmOrderBean.rewardGiftVoList != null && confirmOrderBean.rewardGiftVoList.size() > 0) {
            for (StrictConfirmOrderBean.RewardGiftVoList rewardGiftVoList : confirmOrderBean.rewardGiftVoList) {
                ConfirmOrderShop orderShop = new ConfirmOrderShop(rewardGiftVoList, 1);
                shopItems.add(orderShop);
            }
        }
        mGoodsNumb.setText(shopItems.size() + "");
        goodsAdapter.setNewData(shopItems);
    }

    @Override
    public void clickNum(int buySpecId, int max, boolean isAdd) {
        if (!StringUtils.isEmpty(mainOrderId)) {
            ToastUtils.showNormalShort(FairConfirmOrderActivity.this, "已生成订单");
            return;
        }
        // The adapter's int spec id is compared with the pre-order's string ids through
        // String.valueOf.
        List<PreOrderGoodVo> goods = preOrder.goods;
        if (goods == null || goods.size() == 0) {
            return;
        }
        for (int i = 0; i < goods.size(); i++) {
            PreOrderGoodVo goodVo = goods.get(i);
            if (goodVo.buySpecId.equals(String.valueOf(buySpecId))) {
                if (isAdd) {
                    // Adding stops at max with a toast and no request; counts 5 with max 5 refuses
                    // the tap.
                    if (goodVo.counts + 1 > max) {
                        ToastUtils.showNormalShort(getActivity(), "购买数量不能超过最大预购数量" + max);
                        return;
                    }
                    goodVo.counts++;
                } else {
                    goodVo.counts--;
                }
                // Subtracting below 1 is clamped back to 1, and the order is still resubmitted.
                if (goodVo.counts < 1) {
                    goodVo.counts = 1;
                }
                // For a new-user item, the first time a count exceeds 1 shows one discount hint.
                // The shared counter keeps it from showing again here or in updateGoodsNum.
                if (isNewItem && goodVo.counts > 1 && newbornHintCount < 1) {
                    newbornHintCount++;
                    toast(getResources().getString(R.string.tip_newbornzone_discount));
                }
                // Only the first matching spec changes; the loop breaks after resubmitting.
                preOrder.goods = goods;
                submitOrderChanges();
                break;
            }
        }
    }

    @Override
    public void editNum(int id, int buySpecNum, String max) {
        UpdateOrderNumDialogFragment fragment = new UpdateOrderNumDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("buySpecId", id);
        bundle.putString("max_count", max);
        bundle.putInt("count", buySpecNum);
        fragment.setArguments(bundle);
        fragment.show(getSupportFragmentManager(), UpdateOrderNumDialogFragment.TAG);
    }

    // 支付之后跳转结果页
    private void finishPayment(String status) {
        if ("cancel".equals(status)){
            requestUrl = AppConfig.HttpUrlConfig.myPurchase;
            EventBus2.post(new EventMessages.H5PayResultEvent(requestUrl, false));
        }else {
            // For example, status "success" puts "type=success" first, followed by the amount,
            // order time, order number, main order id and receive mode.
            requestUrl = AppConfig.HttpUrlConfig.strictH5PayStatus + "type="+status + "&realAmount=" + payTrade.realAmount +
                    "&orderTime=" + payTrade.orderTime + "&orderNo=" + payTrade.orderNo + "&mainOrderId=" + payTrade.mainOrderId
                    +"&receiveType=" + mReceiveType;
            EventBus2.post(new EventMessages.H5PayResultEvent(requestUrl, true));
        }

        finish();
    }

    @Override
    public void showIsCard() {
        // Cannot be closed by touching outside; confirming opens the identity card page.
        final ConfirmDialogHelper dialog = new ConfirmDialogHelper(FairConfirmOrderActivity.this);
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
                // Clears the destroy flag recorded for CrowdDetailActivity before navigating.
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
        // Offers the trade password setup page, opened with hasPwd false.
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

    @Override
    public void payComplete() {
        // OrderCompleteEvent is posted before finishPayment closes the screen, so subscribers
        // learn of completion first.
        EventBus2.post(new EventMessages.OrderCompleteEvent());
        finishPayment("calneliaPay");
    }

    @Override
    public void paySuccess(PayTradeNo payTradeNo, String payType) {
        if (confirmOrder == null) {
            return;
        }
        if (payTradeNo == null) {
            return;
        }
        confirmOrder.mainOrderId = mainOrderId = payTradeNo.mainOrderId;
        ARouter.getInstance().build("/me/captial/InputPayActivity")
                .withString("payType", payType)
                .navigation(getActivity(), 1006);
    }

    @Override
    public void go2Card() {
        // Offers the card binding page when no card is bound.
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
        if (confirmOrder == null) {
            return;
        }
        confirmOrder.mainOrderId = mainOrderId;
        this.mainOrderId = mainOrderId;
    }

    @Override
    public void commonPay(PayTradeNo payTradeNo) {
        if (orderPresenter == null) {
            return;
        }
        orderPresenter.requestPayment(this, payTradeNo, "market");
    }

    @Override
    public void prePay(PayTradeNo payTrade) {
        this.payTrade = payTrade;
    }

    @Override
    public void payZeroByYuESuccess() {
        // Dismisses the payment dialog only when one is held in zeroPayDialog.
        if (zeroPayDialog != null) {
            zeroPayDialog.dismiss();
        }
    }

    @Override
    public void payZeroByYuEDefeat() {

    }
    @Override
    public void receivedPaySuccess() {
        toast("提交成功");
        finishPayment("receivedPay");
    }

    @Override
    public void enterpriseGroupPaySuccess() {

    }

    @Override
    public void weixinPayForSuccess(PayTradeNo payTradeNo) {
        toast("提交成功");
        requestUrl = AppConfig.HttpUrlConfig.strictH5WeiPay + "&id=" + payTradeNo.mainOrderId + "&price=" + payTradeNo.realAmount
                +"&receiveType=" + mReceiveType;
        EventBus2.post(new EventMessages.H5PayResultEvent(requestUrl, true));
        finish();
    }

    @Override
    public void _onError(String message, String code) {
        // Only this exact code restores the proxy field to the last confirmed value. Other
        // errors leave the field as typed.
        if ("01-002-0061".equals(code)){
            if (confirmOrder != null){
                mEtProxy.setText(confirmOrder.proxyDenomination == null? "0.0" : "" + confirmOrder.proxyDenomination);
            }
        }
    }

    @Override
    protected void setListener() {
        super.setListener();
        llCouponInfo.setOnClickListener(this::onCouponClick);
        tvPay.setOnClickListener(this::onPayClick);
        radioGroup.setOnCheckedChangeListener(this::onReceiveTypeChanged);
        // The watcher trims leading characters while the user types. A keyboard hide then submits
        // the amount only when it is non-empty and differs from strProxy.
        addProxyTextWatcher();
        // The remark is capped at 100 characters.
        mEtRemark.setFilters(new InputFilter[]{new InputFilter.LengthFilter(100)});
        KeyboardVisibilityListener.attach(this, new KeyboardVisibilityListener.KeyboardListener() {
            @Override
            public void onKeyboardShown(int keyBoradHeight) {

            }

            @Override
            public void onKeyboardHidden(int keyBoradHeight) {
                if (!TextUtils.isEmpty(mEtProxy.getText().toString()) && !mEtProxy.getText().toString().equals(strProxy)){
                    strProxy = mEtProxy.getText().toString();
                    submitOrderChanges();
                }
            }
        });
    }

    /**
     * 点击查看更多的优惠券信息
     *
     * @param v
     */
    private void onCouponClick(View v) {
        // Once an order exists, coupons can no longer be changed.
        if (!StringUtils.isEmpty(mainOrderId)) {
            ToastUtils.showNormalShort(FairConfirmOrderActivity.this, "已生成订单");
            return;
        }
        orderPresenter.refresh();
    }

    /**
     * 订单的创建 点击支付
     *
     * @param v
     */
    private void onPayClick(View v) {
        // The new-user tracking request is sent after createOrder returns, whether or not
        // validation passed.
        createOrder();
        if (isNewItem && newbornTracker != null) {
            newbornTracker.sendRequest(FairConfirmOrderActivity.this, "CLICK_PAY_ORDER", "NEW_USER");
        }
    }

    private void createOrder() {
        // Checks run in order: mode, store for pickup, address for delivery, then pay type. The
        // first failure shows a toast and stops.
        if (StringUtils.isEmpty(mReceiveType)) {
            return;
        }
        if (mReceiveType.equals("MENTION") && StringUtils.isEmpty(preOrder.storeId)) {
            toast("请选择门店地址");
            return;
        }
        if (mReceiveType.equals("DELIVERY") && StringUtils.isEmpty(addressId)) {
            toast("请选择收货地址");
            return;
        }
        String checkedPayType = payAdapter.getCheckedPayType();
        if (TextUtils.isEmpty(checkedPayType)) {
            toast("请选择一种支付方式");
            return;
        }
        CreateOrderVo orderVo = new CreateOrderVo();
        // The address and coupon are also written back into preOrder so later confirms carry them.
        orderVo.addressId = preOrder.addressId = addressId;
        orderVo.couponId = preOrder.couponId = couponId;
        orderVo.calneliaUU = preOrder.calneliaUU;
        orderVo.orderId = preOrder.orderId;
        orderVo.payType = checkedPayType;
        orderVo.goods = preOrder.goods;
        orderVo.receiveType = mReceiveType;
        orderVo.platform = preOrder.platform;
        orderVo.redPacketLogId = preOrder.redPacketLogId;
        orderVo.storeId = preOrder.storeId;
        // balanceToPay stays 0 unless assignPay set the combined title, in which case it is the
        // usable balance.
        orderVo.calneliaPayAmount = balanceToPay;
        orderVo.remark = mEtRemark.getText().toString();
        orderVo.proxyOrder = preOrder.proxyOrder;
        orderVo.proxyDenomination = SysUtils.getDouble(mEtProxy.getText().toString());
        orderVo.reserveId = preOrder.reserveId;
        // Cash on delivery is refused for self pickup; for delivery it needs the confirm dialog
        // first.
        if ("receivedPay".equals(checkedPayType)) {
            if ("MENTION".equals(mReceiveType)) {
                toast("自提不支持\"货到付款\"");
                return;
            }
            confirmCreateOrder(orderVo);
            return;
        }
        // Every other pay type is submitted directly with the flag false.
        orderPresenter.submitWithFlag(orderVo, false);
    }

    private void confirmCreateOrder(CreateOrderVo orderVo) {
        final ConfirmDialogHelper dialog = new ConfirmDialogHelper(getActivity());
        // The confirm button is tinted blue; touching outside closes the dialog without ordering.
        dialog.setConfirmTextColor(Color.parseColor("#3498DB"));
        dialog.show("确认下单", "您当前选择货到付款的支付方式，\n是否确认下单？", "确定", "取消");
        dialog.setCancelableOnTouchOutside(true);
        dialog.setListener(new ConfirmDialogHelper.ConfirmDialogListener() {
            @Override
            public void onCloseClick() {
                dialog.dismiss();
            }
            @Override
            public void onConfirmClick() {
                // The order is submitted only from the confirm button, then the dialog closes.
                orderPresenter.submitWithFlag(orderVo, false);
                dialog.dismiss();
            }
        });
    }

    /**
     * 选择配送方式
     */
    private void onReceiveTypeChanged(RadioGroup group, int checkedId) {
        // Any other checked id is ignored.
        switch (checkedId) {
            case R.id.rb_delivery:
                //配送
                selectDelivery();
                break;
            case R.id.rb_self_lifting:
                //自提
                selectSelfLifting();
                break;
        }
    }

    private void addProxyTextWatcher() {
        if (mEtProxy != null) {
            // Only afterTextChanged does work; the other two callbacks are empty.
            mEtProxy.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Editing inside afterTextChanged runs the watcher again, so a leading "." or a
                    // leading "0" before another digit is stripped in turn. For example, "05"
                    // becomes "5", while "0.0" and "0.5" are kept.
                    if (!TextUtils.isEmpty(s.toString()) && (s.toString().startsWith(".") || (s.toString().startsWith("0") && s.length() > 1 && s.charAt(1) != '.'))) {
                        s.delete(0, 1);
                    }
                }
            });
        }
    }

    /**
     * 返回值处理
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The address chooser result uses request 1004 and result code 11. A missing "addressId"
        // extra defaults to -1 before goToString converts it, and the order is resubmitted only
        // when preOrder exists.
        if (resultCode == 11 && requestCode == 1004) {
            if (data == null) {
                return;
            }
            int addressId = data.getIntExtra("addressId", -1);
            String addId = SysUtils.goToString(addressId);
            if (preOrder != null) {
                this.addressId = preOrder.addressId = addId;
                submitOrderChanges();
            }
        }
        // Returning from the password screen checks only that payType is present, then requests
        // payment for the stored payTrade.
        if (resultCode == InputPayActivity.COMPILE_PWD && requestCode == 1006){
            if (data == null) {
                return;
            }
            String pwd = data.getStringExtra("password");
            String payType = data.getStringExtra("payType");
            if (StringUtils.isEmpty(payType)){
                return;
            }
            orderPresenter.requestPayment(this, payTrade, "market");
        }
         // The picked store replaces storeBean and its id goes into preOrder. The card is redrawn
         // from the next response, where applyReceiveType takes freshStore.
         if (resultCode == Activity.RESULT_OK && requestCode == 1024){
            if (data == null) {
                return;
            }
             Bundle bundle = data.getExtras();
             if (bundle.containsKey("store")) {
                 storeBean = (OrderStoreBean) bundle.getSerializable("store");
                 if (storeBean == null)
                     return;
                 storeId = storeBean.id;
                 preOrder.storeId = String.valueOf(storeId);
                 submitOrderChanges();
           }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void PayTradeNo(EventMessages.PayTradeNoEvent event) {
        if (shareInfo != null) {
            if (event != null) {
                shareInfo.openGroupId = event.openGroupId;
            }
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void commonPaySuccess(EventMessages.CommonPaySuccessEvent event) {
        if (!TextUtils.isEmpty(event.payType) && event.payType.equals("smsPay") && zeroPayDialog != null) {
            //关闭打开的短信验证码支付dialog页面
            zeroPayDialog.dismiss();
        } else if (!TextUtils.isEmpty(event.payType) && event.payType.equals("receivedPay")) {
            toast("提交成功");
            finishPayment("receivedPay");
        } else {
            payComplete();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void ChooseCoupon(EventMessages.CouponChosenEvent event) {
        if (confirmOrder == null)
            return;
        if (event != null) {
            couponId = String.valueOf(event.couponId);
            //优惠劵的赋值
            preOrder.couponId = couponId;
            submitOrderChanges();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateGoodsNum(EventMessages.UpdateGoodsNumEvent event) {
        if (confirmOrder == null) {
            return;
        }
        if (event == null) {
            return;
        }
        if (preOrder == null) {
            return;
        }
        List<PreOrderGoodVo> goods = preOrder.goods;
        if (goods == null || goods.size() == 0) {
            return;
        }
        for (int i = 0; i < goods.size(); i++) {
            PreOrderGoodVo goodVo = goods.get(i);
            if (goodVo.buySpecId.equals(String.valueOf(event.buySpecId))) {
                if (isNewItem && event.count > 1 && newbornHintCount < 1) {
                    newbornHintCount++;
                    toast(getResources().getString(R.string.tip_newbornzone_discount));
                }
                if (goodVo.counts != event.count) {
                    goodVo.counts = event.count;
                    preOrder.goods = goods;
                    submitOrderChanges();
                    break;
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void AliPay(EventMessages.AliPayResultEvent event) {
        if (shareInfo != null && confirmOrder != null)
            shareInfo.businessType = confirmOrder.businessType;
        if (event.resultStatus.equals("9000")) {
            finishPayment("success");
            finish();
        } else if (event.resultStatus.equals("6001")&& payTrade != null) {
            finishPayment("cancel");
        } else {
            toast("支付失败");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void WeiXinMiNi(EventMessages.PayResult2 event) {
        if (shareInfo != null && confirmOrder != null)
            shareInfo.businessType = confirmOrder.businessType;
        if (event.status.equals("Success")) {
            finishPayment("success");
            finish();
        } else if (event.status.equals("Cancel")&& payTrade != null) {
            finishPayment("cancel");
        } else {
            if (!TextUtils.isEmpty(event.message)) {
                toast(event.message);
            } else {
                toast("支付失败");
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void PwdCloseEvent(EventMessages.PwdCloseEvent event) {
        finishPayment("cancel");
    }


    @OnClick({R.id.iv_top})
    public void onClick(View view) {
        if (view.getId() == R.id.iv_top) {
            goodsListExpanded = !goodsListExpanded;
            if (goodsListExpanded) {
                rvGoods.setVisibility(View.VISIBLE);
                mIvTop.setImageResource(R.mipmap.icon_strict_top_arrow);
            } else {
                rvGoods.setVisibility(View.GONE);
                mIvTop.setImageResource(R.mipmap.icon_strict_down_arrow);
            }
        }
    }
    /**
     * Starts true, matching the goods list being visible at launch.
     */
    boolean goodsListExpanded = true;

    @Override
    protected void onResume() {
        super.onResume();
        if (orderPresenter != null && orderPresenter.payBrowserOpened) {
            finishPayment("allinPay");
        }
    }
}
