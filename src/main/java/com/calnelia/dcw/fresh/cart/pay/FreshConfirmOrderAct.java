/*
 * Drives the fresh-goods order confirmation screen. It takes an order from one of three sources: a
 * ready-made order, an existing main order id to fetch, or a request that creates the order. It
 * then binds prices, pay types, goods and the receive mode. The mode is either DELIVERY, with a
 * user address and deliveryStoreId, or MENTION, with a pickup store in pickupStoreId; each mode
 * swaps its own freshly inflated view into llContainer. Address, store and payment-password
 * screens open through ARouter with request codes that come back through onActivityResult.
 * Submitting hands a CreateOrderVo to CartOrderPresenter, and payment results end in
 * onPaySuccessNavigate, which routes by saleType and closes the page.
 */
package com.calnelia.dcw.fresh.cart.pay;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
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
import com.calnelia.dcw.base.BaseActivity;
import com.calnelia.dcw.bean.fresh.DeliveryInfoBean;
import com.calnelia.dcw.bean.fresh.FreshConfirmOrderDto;
import com.calnelia.dcw.bean.fresh.FreshConfirmOrderReq;
import com.calnelia.dcw.bean.fresh.FreshDeliveryGateBean;
import com.calnelia.dcw.bean.fresh.FreshTotalPriceBean;
import com.calnelia.dcw.bean.fresh.address.FreshAddressBean;
import com.calnelia.dcw.bean.fresh.address.FreshGetOrderNumBean;
import com.calnelia.dcw.bean.fresh.address.FreshMainEnableAddressBean;
import com.calnelia.dcw.bean.goods.SpellGroupShareInfoBean;
import com.calnelia.dcw.bean.order.CreateOrderVo;
import com.calnelia.dcw.bean.order.LngLat;
import com.calnelia.dcw.bean.order.OrderStoreBean;
import com.calnelia.dcw.bean.order.PayTradeNo;
import com.calnelia.dcw.bean.share.LocBean;
import com.calnelia.dcw.api2.OrderLoader;
import com.calnelia.dcw.fresh.cart.order.CartOrderContract;
import com.calnelia.dcw.fresh.cart.order.CartOrderPresenter;
import com.calnelia.dcw.utils.AMapUtils;
import com.calnelia.dcw.utils.DFUtils;
import com.calnelia.dcw.view.me.captial.InputPayActivity;
import com.calnelia.dcw.view.me.sign.params.AddressConstants;
import com.calnelia.dcw.widget.TipDialog2;
import com.calnelia.dcw.widget.dialog.ConfirmDialogHelper;
import com.calnelia.dcw.widget.recyler.FullyLinearLayoutManager;
import com.calnelia.framework.event.EventBus2;
import com.calnelia.framework.event.EventMessages;
import com.calnelia.framework.http.LoadingSubscriber;
import com.calnelia.framework.http.RxHelper;
import com.calnelia.framework.utils.StringUtils;
import com.calnelia.framework.utils.SysUtils;
import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 新鲜确认订单页
 */
@Route(path = "/fresh/cart/order/FreshConfirmOrderActivity")
public class FreshConfirmOrderAct extends BaseActivity implements CartOrderContract.View2 {

    /**
     * Created in initPresenter, which runs after parseIntentExtras; it is used for delivery info,
     * order submission and password payments.
     */
    private CartOrderPresenter presenter;
    /**
     * Created on first use by loadOrderById, loadPreOrder or getOrderNumByAddress.
     */
    private OrderLoader orderLoader;
    /**
     * The order on screen; it is null until one of the sources in parseIntentExtras supplies it,
     * so each bind method returns early on null.
     */
    private FreshConfirmOrderDto orderDto;
    /**
     * A non-empty value marks a join-group order. It blocks store selection, is passed to the
     * address picker, and makes submitOrder send joinStoreId as the store.
     */
    private String joinGroupId;
    private String joinStoreId;
    /**
     * Comes from the intent or from orderDto in bindPriceViews; the password payment branch of
     * onActivityResult pays against it.
     */
    private String mainOrderId;
    /**
     * Set from the cached cart request, from the order's address or from an address picker result;
     * submitOrder refuses delivery while it is empty.
     */
    private String addressId;
    /**
     * Store sent with delivery orders; pickupStoreId is the store sent with pickup orders.
     */
    private String deliveryStoreId;
    private String pickupStoreId;
    /**
     * Copied from orderDto in bindReceiveType. "NORMAL" and "GROUP" pick the tip texts, and an
     * empty value stops onPaySuccessNavigate.
     */
    private String saleType;
    private boolean hasPendingFlag = false;

    /*领取方式
     *DELIVERY 配送
     * MENTION 自提 */
    public String mReceiveType = "DELIVERY";// 默认配送

    /**
     * Filled from AMapUtils.getFreshHomeAddress in initView; only bindSelfLiftingView uses it, as
     * the user point for the pickup store distance.
     */
    public Double latitude;
    public Double longitude;

    /**
     * Store views belong to the view that initStoreAddressView inflates, and are reassigned each
     * time it runs.
     */
    private LinearLayout emptyStoreLayout;
    private LinearLayout storeInfoLayout;
    private TextView storeNameText;
    private TextView storePhoneText;
    private TextView storeDistanceText;
    private TextView storeAddressText;

    /**
     * Address views are reassigned by initDeliveryAddressView and stay null until the delivery
     * view has been shown once; onActivityResult and bindDeliveryView write to them.
     */
    private TextView receiveNameText;
    private TextView receiveAddressText;
    private TextView receivePhoneText;
    private TextView addressHintText;
    private TextView addAddressText;
    private LinearLayout addressInfoLayout;
    private LinearLayout addressContainerLayout;
    private LinearLayout addressTipLayout;

    private View storeView;
    private View addressView;

    private TextView goodsCountText;
    private ImageView scrollTopButton;

    private FreshOrderGoodsAdapter goodsAdapter;
    private FreshOrderPayAdapter payAdapter;

    private boolean canDeliver = false;//true 当前商品金额可以配送
    /**
     * Set in bindDeliveryView from enableAddressNum; it decides between the add form and the
     * picker in openAddressEditor.
     */
    private boolean hasEnableAddress = false;

    /**
     * bindGoodsList splits the goods into a member group and a normal group. allGoods holds the
     * member group followed by the normal group, and it is what the adapter shows.
     */
    private List<FreshConfirmOrderDto.FreshOrderShopDTOListBean.FreshOrderGoodsDTOListBean> normalGoods = new ArrayList<>();
    private List<FreshConfirmOrderDto.FreshOrderShopDTOListBean.FreshOrderGoodsDTOListBean> allGoods = new ArrayList<>();
    private List<FreshConfirmOrderDto.FreshOrderShopDTOListBean.FreshOrderGoodsDTOListBean> memberGoods = new ArrayList<>();

    /**
     * Stored by dispatchTradeInfo; onPaySuccessNavigate reads its openGroupId for the group share
     * info.
     */
    private PayTradeNo payTradeNo;
    private boolean isJoinGroup = false;

    /**
     * Address id of the last getOrderNumByAddress request, compared by reference to skip a repeat.
     */
    String lastQueriedAddressId;
    /**
     * Receiver details are kept in fields because initDeliveryAddressView inflates new views each
     * time and refills them from here.
     */
    String receiveName;
    String receivePhone;
    String receiveAddress;

    @BindView(R.id.ll_remaks_layout)
    LinearLayout mLlRemaksLayout;  // 配送时间
    @BindView(R.id.ll_coupon_info)
    LinearLayout llCouponInfo;      // 优惠券
    @BindView(R.id.et_remark)
    EditText etRemark;      //用户留言
    @BindView(R.id.tv_real_money)
    TextView tvRealMoney;      //应付的钱
    @BindView(R.id.pay)
    TextView tvPay;
    @BindView(R.id.tv_total_price)
    TextView tvTotalPrice;      //商品总价
    @BindView(R.id.line)
    View line;                  //线
    @BindView(R.id.tv_time_desc)
    TextView tvTimeDesc;
    @BindView(R.id.tv_deliver_price) //运费
    TextView tvFerightPrice;
    @BindView(R.id.tv_act_price)            //优惠价格
    TextView tvActPrice;
    @BindView(R.id.tv_deliver_time)         //配送时间
    TextView tvDeliverTime;
    @BindView(R.id.tv_fresh_deliver_time)
    TextView tvFreshDeliverTime;
    @BindView(R.id.tv_tip)
    TextView tvTip;

    @BindView(R.id.rv_goods)
    RecyclerView rvGoods;
    @BindView(R.id.rv_pay)
    RecyclerView rvPay;


    @BindView(R.id.tv_fresh_tip) //起送金额提示
    TextView tvFreshTip;
    @BindView(R.id.tv_coupon) //满减券
    TextView tvCouponHint;
    @BindView(R.id.tv_coupon_name)
    TextView tvCouponName;
    @BindView(R.id.tv_relief_coupons_price) //优惠券金额
    TextView tvReliefCouponsPrice;
    @BindView(R.id.radio_group)
    RadioGroup radioGroup;
    @BindView(R.id.rb_delivery)
    RadioButton rbDelivery;
    @BindView(R.id.rb_self_lifting)
    RadioButton rbSelfLifting;
    @BindView(R.id.ll_deal_num)
    LinearLayout mLlDealNum;
    @BindView(R.id.ll_container)
    FrameLayout llContainer;
    @BindView(R.id.tv_deal_num)             //成交量
    TextView mTvDealNum;


    /**
     * Delivery time text from getOrderNumByAddress, with semicolons turned into line breaks;
     * bindDeliveryView shows it when hasDeliverMessage is true.
     */
    private String deliverMessage;
    /**
     * Pickup store read from orderDto in bindSelfLiftingView; it keeps its old value when orderDto
     * is null.
     */
    protected FreshDeliveryGateBean.FreshOrderConfirmDTOBean.FreshStoreBean freshStore;
    /**
     * Starting price from getDeliveryInfoSuccess. It is 0 until then, and while it is 0 the
     * delivery tip shows 19.9.
     */
    private double deliveryStartPrice;

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Binds the immersion bar to mToolbar, with dark status bar text.
        mImmersionBar.titleBar(mToolbar)
                .statusBarDarkFont(true, 0.2f)
                .init();
    }

    @Override
    protected int setLayoutId() {
        return R.layout.act_fresh_confirm_order;
    }

    @Override
    protected void initToolbar() {
        super.initToolbar();
        mToolbar.setNavigationIcon(R.drawable.ic_back_black);
        mToolbar.setBackgroundColor(getResources().getColor(R.color.color_textf9));
        mToolbarTitle.setTextColor(getResources().getColor(R.color.black));
        mToolbarTitle.setText(R.string.confirm_order);
        // The toolbar's back arrow acts like the system back key.
        mToolbar.setNavigationOnClickListener(this::onBackClick);
    }

    private void onBackClick(View view) {
        onBackPressed();
    }

    @Override
    protected void initView() {
        super.initView();
        // ARouter fills this activity's route parameters before the extras are read.
        ARouter.getInstance().inject(this);
        // Element 0 of the stored home address is taken as longitude and element 1 as latitude.
        longitude = AMapUtils.getFreshHomeAddress()[0];
        latitude = AMapUtils.getFreshHomeAddress()[1];

        // The adapters must exist before parseIntentExtras runs, because a ready-made dto in the
        // intent is bound synchronously through bindOrderData.
        initGoodsList();
        initPayList();
        parseIntentExtras();
        initPresenter();
    }

    @Override
    protected void initData() {
        super.initData();
        // The presenter answers through getDeliveryInfoSuccess, which sets deliveryStartPrice and
        // refreshes the delivery tip through an event.
        presenter.loadDeliveryInfo();
    }

    /**
     * Request from the "preOrder" extra. It stays null for the other two sources, and
     * onPaySuccessNavigate then takes the plain group branch.
     */
    public FreshConfirmOrderReq mOrderReq;

    private void parseIntentExtras() {
        // The cached cart request seeds the store and the address first; a "preOrder" extra later
        // overrides deliveryStoreId.
        FreshConfirmOrderReq cartReq = new FreshConfirmOrderReq();
        if (Hawk.contains("cart_req_dto")) {
            cartReq = (FreshConfirmOrderReq) Hawk.get("cart_req_dto");
            if (cartReq != null) {
                deliveryStoreId = cartReq.storeId;// 此参数从上个界面带过来，所以使用上个界面的门店
                addressId = cartReq.freshUserAddressId;// 此参数从上个界面带过来，所以使用上个界面的地址ID
            }
        }
        Intent intent = getIntent();
        // 参团订单
        if (intent.hasExtra("isJoinGroup")) {
            // A true flag marks the order as joining a group with the "join" marker, and
            // loadOrderById then sends an empty store and receive type.
            isJoinGroup = intent.getBooleanExtra("isJoinGroup", false);
            if (isJoinGroup) {
                joinGroupId = "join";
            }
        }
        // Only one source is used, tried in this order: a ready FreshConfirmOrderDto, then a main
        // order id to fetch, then a request to create the order. With none of them, nothing is
        // loaded.
        if (intent.hasExtra("dto")
                && intent.getSerializableExtra("dto") != null
                && intent.getSerializableExtra("dto") instanceof FreshConfirmOrderDto) { // 已经有组装好的订单信息
            orderDto = (FreshConfirmOrderDto) intent.getSerializableExtra("dto");
            bindOrderData();
        } else if (intent.hasExtra("mainOrderId")
                && !TextUtils.isEmpty(intent.getStringExtra("mainOrderId"))) {  // 已经有了主订单ID
            mainOrderId = intent.getStringExtra("mainOrderId");
            loadOrderById();
        } else if (intent.hasExtra("preOrder")     // 需要向服务端请求订单信息
                && intent.getSerializableExtra("preOrder") != null
                && intent.getSerializableExtra("preOrder") instanceof FreshConfirmOrderReq) {
            mOrderReq = (FreshConfirmOrderReq) intent.getSerializableExtra("preOrder");
            joinGroupId = mOrderReq.joinGroupId;
            joinStoreId = mOrderReq.storeId;
            deliveryStoreId = mOrderReq.storeId;
            loadPreOrder();
        }
    }

    private void initPresenter() {
        if (presenter == null) {
            // Later calls keep the existing instance.
            presenter = new CartOrderPresenter(this);
        }
    }

    private void loadOrderById() {
        if (orderLoader == null) {
            orderLoader = new OrderLoader();
        }
        // With no id there is nothing to load, so the page closes.
        if (StringUtils.isEmpty(mainOrderId)) {
            onBackPressed();
            return;
        }
        // Falls back to a new empty request when nothing is cached, so its storeId and receiveType
        // are whatever a new FreshConfirmOrderReq holds.
        FreshConfirmOrderReq reqDto = new FreshConfirmOrderReq();
        if (Hawk.contains("cart_req_dto")) {
            reqDto = (FreshConfirmOrderReq) Hawk.get("cart_req_dto");
        }
        // For join-group orders the store and the receive type are sent as empty strings;
        // otherwise both come from the cached cart request.
        RxHelper.toSubscribe(orderLoader.getConfirmOrder(mainOrderId, addressId,
                isJoinGroup ? "" : reqDto.storeId, "android", isJoinGroup ? "" : reqDto.receiveType), new LoadingSubscriber(this) {
            @Override
            protected void _onNext(Object integer) {
                if (integer instanceof FreshConfirmOrderDto) {
                    FreshConfirmOrderDto dto = (FreshConfirmOrderDto) integer;
                    if (dto == null) return;
                    orderDto = dto;
                    // An openGroup value of 2 turns a fetched order into a join-group order, with
                    // its store as joinStoreId, before the views are bound.
                    if (orderDto.openGroup != null && orderDto.openGroup == 2) {
                        joinGroupId = "join";
                        if (orderDto.freshStore != null)
                            joinStoreId = String.valueOf(orderDto.freshStore.getId());
                    }
                    bindOrderData();
                }
            }

            @Override
            protected void _onError(String message, String errno, boolean showToast) {
                // Any coded error other than these two is shown by the base handler, and then the
                // page closes.
                if (errno.equals("4002") || errno.equals("102")) {// 提示完善配送地址
                    showNoAddressDialog();
                } else {
                    super._onError(message, errno, showToast);
                    onBackPressed();
                }
            }

            // Errors without a code are shown by the base handler, and then the page closes.
            @Override
            protected void _onError(String message) {
                super._onError(message);
                onBackPressed();
            }
        }, true);
    }


    private void loadPreOrder() {
        if (orderLoader == null) {
            orderLoader = new OrderLoader();
        }
        if (mOrderReq == null) {
            onBackPressed();
            return;
        }
        // The request is marked with freshVersion "5.0" before the order is created. The response
        // is bound like a fetched order but without the openGroup check.
        mOrderReq.freshVersion = "5.0";
        RxHelper.toSubscribe(orderLoader.createFreshOrder(mOrderReq), new LoadingSubscriber(this) {
            @Override
            protected void _onNext(Object integer) {
                if (integer instanceof FreshConfirmOrderDto) {
                    FreshConfirmOrderDto dto = (FreshConfirmOrderDto) integer;
                    if (dto == null) return;
                    orderDto = dto;
                    bindOrderData();
                }
            }

            @Override
            protected void _onError(String message, String errno, boolean showToast) {
                if (errno.equals("4002") || errno.equals("102")) {// 提示完善配送地址
                    showNoAddressDialog();
                } else {
                    super._onError(message, errno, showToast);
                    onBackPressed();
                }
            }

            @Override
            protected void _onError(String message) {
                super._onError(message);
                onBackPressed();
            }
        }, true);
    }


    private void showNoAddressDialog() {
        // Both buttons end in onBackPressed; the right one first routes to the address edit
        // fragment.
        TipDialog2 tipDialog = new TipDialog2(getActivity(), "无配送地址,是否完善配送地址?");
        tipDialog.show();
        tipDialog.setListener(new TipDialog2.TipDialogListener() {
            @Override
            public void clickLeft() {
                onBackPressed();
            }

            @Override
            public void clickRight() {
                ARouter.getInstance().build("/core/SingleFragmentActivity").withString("FRAGMENT_NAME", "/fresh/mine/FreshEditAddressFragment").navigation();
                onBackPressed();
            }
        });
    }


    /**
     * Binds prices, pay types, goods and finally the receive mode; bindPriceViews also takes
     * mainOrderId from the order.
     */
    private void bindOrderData() {
        bindPriceViews();
        bindPayTypes();
        bindGoodsList();
        bindReceiveType();
    }

    /**
     * 初始化商品列表
     */
    private void initGoodsList() {
        if (goodsAdapter == null) {
            goodsAdapter = new FreshOrderGoodsAdapter();
        }
        rvGoods.setLayoutManager(new LinearLayoutManager(this));
        rvGoods.setAdapter(goodsAdapter);
        rvGoods.setNestedScrollingEnabled(false);

        // The header holds the item count and a button that collapses or restores the goods list.
        View headerView = LayoutInflater.from(this).inflate(R.layout.layout_fresh_goods_title, null, false);
        goodsCountText = headerView.findViewById(R.id.tv_count);
        scrollTopButton = headerView.findViewById(R.id.iv_top);
        scrollTopButton.setOnClickListener(this::onGoodsToggleClick);
        goodsAdapter.addHeaderView(headerView);
    }

    private void onGoodsToggleClick(View view) {
        List<FreshConfirmOrderDto.FreshOrderShopDTOListBean.FreshOrderGoodsDTOListBean> goodsList = goodsAdapter.getData();
        // An empty list means the list is collapsed, so a click restores allGoods; otherwise the
        // adapter data is cleared while allGoods keeps the items.
        if (goodsList == null || goodsList.size() == 0) {
            goodsAdapter.setNewData(allGoods);
        } else {
            goodsAdapter.setNewData(null);
        }
    }

    /**
     * 初始化支付列表
     */
    private void initPayList() {
        payAdapter = new FreshOrderPayAdapter(this);
        rvPay.setLayoutManager(new FullyLinearLayoutManager(this));
        rvPay.setAdapter(payAdapter);
        rvPay.setNestedScrollingEnabled(false);
    }

    private void initDeliveryAddressView() {
        // Replaces whatever receive-mode view llContainer holds, so the store view is detached and
        // the address fields point to this new inflation.
        llContainer.removeAllViews();
        addressView = LayoutInflater.from(this).inflate(R.layout.layout_strict_delivery_address, null);
        addressHintText = addressView.findViewById(R.id.tv_address_hint);
        receiveAddressText = addressView.findViewById(R.id.tv_receive_address);
        receivePhoneText = addressView.findViewById(R.id.tv_receive_phone);
        receiveNameText = addressView.findViewById(R.id.tv_receive_name);
        addressInfoLayout = addressView.findViewById(R.id.ll_address);
        addressContainerLayout = addressView.findViewById(R.id.ll_address_container);
        addressTipLayout = addressView.findViewById(R.id.ll_tip);
        addAddressText = addressView.findViewById(R.id.tv_add_address);
        // With no name or no address, the hint replaces the info block; the phone alone does not
        // decide this.
        if (TextUtils.isEmpty(receiveName) || TextUtils.isEmpty(receiveAddress)) {
            addressInfoLayout.setVisibility(View.GONE);
            addressHintText.setVisibility(View.VISIBLE);
        } else {
            addressInfoLayout.setVisibility(View.VISIBLE);
            addressHintText.setVisibility(View.GONE);

            receiveNameText.setText(receiveName);
            receivePhoneText.setText(receivePhone);
            receiveAddressText.setText(receiveAddress);
        }
        llContainer.addView(addressView);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // An address picked or added from openAddressEditor (request 1666) with result 1301
        // carries a FreshMainEnableAddressBean. It sets the delivery store and the address,
        // refills the address views, and fetches the deal count and delivery text for that
        // address.
        if (data != null && requestCode == 1666 && resultCode == 1301 && data.hasExtra("new_address_bean")) {
            FreshMainEnableAddressBean enableAddressBean = (FreshMainEnableAddressBean) data.getSerializableExtra("new_address_bean");
            deliveryStoreId = enableAddressBean.storeId;
            addressId = enableAddressBean.id;
            addressInfoLayout.setVisibility(View.VISIBLE);
            addressHintText.setVisibility(View.GONE);
            receiveName = enableAddressBean.userName;
            receiveNameText.setText(receiveName);
            receivePhone = enableAddressBean.phone;
            receivePhoneText.setText(receivePhone);
            receiveAddress = enableAddressBean.address;
            receiveAddressText.setText(receiveAddress);
            getOrderNumByAddress(addressId);
        } else if (data != null && requestCode == 1666 && resultCode == 1024) {
            FreshAddressBean addressBean = data.getParcelableExtra("deliveryAddress");
            if (addressBean == null) return;
            addressInfoLayout.setVisibility(View.VISIBLE);
            addressHintText.setVisibility(View.GONE);

            addressId = addressBean.id;
            receiveName = addressBean.userName;
            receiveNameText.setText(receiveName);

            receivePhone = addressBean.phone;
            receivePhoneText.setText(receivePhone);

            receiveAddress = addressBean.address;
            receiveAddressText.setText(receiveAddress);
            deliveryStoreId = String.valueOf(addressBean.storeId);
            getOrderNumByAddress(addressId);
        } else if (data != null && requestCode == 1030 && resultCode == 1031) {
            storeInfoLayout.setVisibility(View.VISIBLE);
            emptyStoreLayout.setVisibility(View.GONE);
            storeAddressText.setVisibility(View.VISIBLE);
            OrderStoreBean storeBean = (OrderStoreBean) data.getSerializableExtra("store");
            String storeName = storeBean.name;
            pickupStoreId = String.valueOf(storeBean.id);
            storeNameText.setText(storeName);
            storePhoneText.setText(storeBean.telephone);
            storeAddressText.setText(storeBean.address);
            if (!TextUtils.isEmpty(storeBean.distance)) {
                if (Double.parseDouble(storeBean.distance) > 1) {
                    storeDistanceText.setText("距离" + storeBean.distance + "km");
                } else {
                    storeDistanceText.setText("距离" + (int) (Double.parseDouble(storeBean.distance) * 1000) + "m");
                }
                storeDistanceText.setVisibility(View.VISIBLE);
            } else {
                storeDistanceText.setVisibility(View.GONE);
            }
        } else if (resultCode == InputPayActivity.COMPILE_PWD && requestCode == 1006) {
            if (data == null) return;
            String payPassword = data.getStringExtra("password");
            String payType = data.getStringExtra("payType");
            if (StringUtils.isEmpty(payType)) return;
            switch (payType) {
                case "foodStamps":// 新鲜消费
                    presenter.payByFoodStamps(mainOrderId, payPassword);
                    break;
                case "calneLiaPay":// 余额支付
                    presenter.payByBalance(mainOrderId, payPassword);
                    break;
                default:
                    break;
            }
        } else if (resultCode == Activity.RESULT_OK && requestCode == 1024) {
            ARouter.getInstance().build("/core/SingleFragmentActivity").withString("FRAGMENT_NAME", "/fresh/mine/FreshMyOrderFragment").navigation();
            EventBus2.post(new EventMessages.CartChangedEvent());
            finish();
        }
    }

    /**
     * 绑定自提方式下的View
     */
    private void bindSelfLiftingView() {
        mLlRemaksLayout.setVisibility(View.VISIBLE);
        tvTimeDesc.setText("自提时间：");
        tvDeliverTime.setText("请在营业时间内凭取货码到店自提");
        tvFreshTip.setVisibility(View.GONE);
        // The store view is inflated fresh each time pickup is shown.
        initStoreAddressView();
        if (orderDto != null) {
            freshStore = orderDto.freshStore;
        }
        // With no store, the empty store layout is shown; tapping the store view opens the
        // selector.
        storeInfoLayout.setVisibility(freshStore != null ? View.VISIBLE : View.GONE);
        storeAddressText.setVisibility(freshStore != null ? View.VISIBLE : View.GONE);
        emptyStoreLayout.setVisibility(freshStore != null ? View.GONE : View.VISIBLE);

        if (freshStore != null) {
            String storeAddress = freshStore.getAddress();
            String storeName = freshStore.getName();
            storeAddressText.setText(storeAddress);
            storeNameText.setText(storeName);
            storePhoneText.setText(freshStore.getTelephone());
            // pickupStoreId comes from the order's store, so a pickup submit works without using
            // the selector.
            pickupStoreId = String.valueOf(freshStore.getId());

            // An exception anywhere in the distance step is swallowed, and the distance text stays
            // as it was.
            try {
                LngLat expressLngLat = new LngLat(freshStore.getLongitude(), freshStore.getLatitude());
                LngLat userLngLat;
                // The stored LocBean only decides whether a distance is shown; the user point
                // itself comes from the longitude and latitude fields.
                LocBean locBean = (LocBean) Hawk.get(LocBean.class.getName());
                if (locBean == null) {
                    storeDistanceText.setVisibility(View.GONE);
                    return;
                }
                userLngLat = new LngLat(longitude, latitude);
                double distance;
                distance = AMapUtils.calculateLineDistance(userLngLat, expressLngLat);
                // Distances below 1000 m are truncated, so 850.7 shows 距离850m. A distance of 2345
                // becomes 2.345 and goes through SysUtils.calculateProfit with 2 before km is
                // appended.
                if (distance < 1000) {
                    storeDistanceText.setText("距离" + (int) distance + "m");
                } else {
                    distance = distance / 1000;
                    storeDistanceText.setText("距离" + SysUtils.calculateProfit(distance, 2) + "km");
                }
                storeDistanceText.setVisibility(View.VISIBLE);
            } catch (Exception e) {
            }
        }
    }

    private void bindPriceViews() {
        if (orderDto == null) return;
        mainOrderId = orderDto.getMainOrderId();
        // Amounts go through SysUtils.calculateProfit and the R.string.money format.
        String totalPrice = String.format(getResources().getString(R.string.money), SysUtils.calculateProfit(orderDto.getTotal()));
        tvTotalPrice.setText(totalPrice);
        String feightPrice = String.format(getResources().getString(R.string.money), SysUtils.calculateProfit(orderDto.getFreight()));
        tvFerightPrice.setText(feightPrice);
        try {
            // The discount is total minus freight minus the amount due, shown with a minus sign
            // and clamped at 0. Total 50, freight 5 and real amount 40 show a discount of 5; a
            // negative result shows 0.
            double actPrice = orderDto.getTotal() - orderDto.getFreight() - orderDto.getRealAmount();
            tvActPrice.setText("-" + String.format(getResources().getString(R.string.money), SysUtils.calculateProfit(actPrice <= 0 ? 0 : actPrice)));
        } catch (Exception e) {
        }
        if (!StringUtils.isEmpty(orderDto.mentionTimeDesc)) {
            tvFreshDeliverTime.setText(orderDto.mentionTimeDesc);
        }
        String realMoney = String.format(getResources().getString(R.string.money), SysUtils.calculateProfit(orderDto.getRealAmount()));
        tvRealMoney.setText(realMoney);

        // Only the empty coupon case changes the coupon views; a non-empty list leaves them as
        // laid out.
        if (orderDto.freshCoupon4UserDTOList == null || orderDto.freshCoupon4UserDTOList.size() == 0) {  //无
            llCouponInfo.setVisibility(View.GONE);
            tvCouponHint.setText("无可用的优惠券");
            return;
        }

    }

    private void bindPayTypes() {
        if (orderDto == null) return;
        // Replaces the pay list with the order's pay types; submitOrder and onPaySuccessNavigate
        // read the checked one.
        payAdapter.setNewData(orderDto.getPayTypeList());
    }

    /**
     * 绑定物品列表
     */
    private void bindGoodsList() {
        if (orderDto == null) return;
        List<FreshConfirmOrderDto.FreshOrderShopDTOListBean> shopList = orderDto.getFreshOrderShopDTOList();
        if (shopList == null || shopList.size() == 0) return;
        // Each shop's goods are split by the MEMBER_GOODS tag, and untagged goods count as normal.
        // The first member item gets isShow "1" and the first normal item gets isShow "0". For
        // example, A tagged MEMBER_GOODS, B untagged and C tagged give allGoods A, C, B, with
        // A.isShow "1" and B.isShow "0".
        for (FreshConfirmOrderDto.FreshOrderShopDTOListBean shopDTOListBean : shopList) {
            List<FreshConfirmOrderDto.FreshOrderShopDTOListBean.FreshOrderGoodsDTOListBean> goodsList = shopDTOListBean.getFreshOrderGoodsDTOList();
            for (FreshConfirmOrderDto.FreshOrderShopDTOListBean.FreshOrderGoodsDTOListBean goods : goodsList) {
                if (goods.tagList != null) {
                    if (goods.tagList.contains("MEMBER_GOODS")) {           // tag分组
                        if (memberGoods.size() == 0) {
                            goods.isShow = "1";
                        }
                        memberGoods.add(goods);
                    } else {
                        if (normalGoods.size() == 0) {
                            goods.isShow = "0";
                        }
                        normalGoods.add(goods);
                    }
                } else {
                    if (normalGoods.size() == 0) {
                        goods.isShow = "0";
                    }
                    normalGoods.add(goods);
                }
            }
        }
        // Member goods come first in allGoods, which the header toggle also restores.
        allGoods.addAll(memberGoods);
        allGoods.addAll(normalGoods);
        goodsAdapter.setNewData(allGoods);
        if (goodsCountText != null) {
            // The count is the number of list entries, so three items show 共3件.
            goodsCountText.setText(String.format("商品清单：(共%s件)", allGoods.size() + ""));
        }
    }

    /**
     * 绑定配送、自提显示隐藏
     */
    private void bindReceiveType() {
        if (orderDto == null) return;
        saleType = orderDto.saleType;
        // The group tip is visible only when saleType is "GROUP".
        tvTip.setVisibility(!StringUtils.isEmpty(saleType) && saleType.equals("GROUP") ? View.VISIBLE : View.GONE);
        mReceiveType = "DELIVERY";       //新鲜配送方式，默认传 DELIVERY

        // Delivery is allowed only when mentionPrice is set, total >= mentionPrice, startingPrice
        // is set, and total >= startingPrice. For example, with mentionPrice 10 and startingPrice
        // 19.9, a total of 30 gives delivery and a total of 15 gives pickup. If mentionPrice is
        // met but startingPrice is empty, canDeliver keeps its previous value and delivery is
        // chosen only if that value is true.
        if (!TextUtils.isEmpty(orderDto.mentionPrice)) {
            if (orderDto.getTotal() - Double.valueOf(orderDto.mentionPrice) >= 0) {
                if (!TextUtils.isEmpty(orderDto.startingPrice)) {       //起送金额
                    if (orderDto.getTotal() - Double.valueOf(orderDto.startingPrice) >= 0) {
                        mReceiveType = "DELIVERY";
                        canDeliver = true;
                    } else {
                        mReceiveType = "MENTION";
                        canDeliver = false;
                    }
                }
            } else {
                canDeliver = false;
                mReceiveType = "MENTION";
            }
        } else {
            canDeliver = false;
            mReceiveType = "MENTION";
        }
        // Whatever the branches above chose, a false canDeliver forces pickup; this also covers an
        // empty startingPrice.
        if (!canDeliver) {
            mReceiveType = "MENTION";
        }

        switch (mReceiveType) {
            case "DELIVERY"://配送
                rbDelivery.setChecked(true);
                bindDeliveryView();
                break;
            case "MENTION":// 自提
                rbSelfLifting.setChecked(true);
                // The deal count row is hidden for pickup.
                mLlDealNum.setVisibility(View.GONE);
                bindSelfLiftingView();
                break;
            default:
                break;
        }
    }

    /**
     * Set by getOrderNumByAddress when delivery text arrives; cleared when the order has no
     * address or no address id.
     */
    private boolean hasDeliverMessage;
    /**
     * Stays true until bindDeliveryView first reads the address from orderDto; later switches back
     * to delivery reuse the receiver fields.
     */
    private boolean firstAddressLoad = true;
    /**
     * Remembers whether the deal count row should show, so switching back to delivery restores it.
     */
    private boolean showDealNum;

    /**
     * 绑定配送Layout
     */
    private void bindDeliveryView() {
        // Restores the delivery text and the deal row from earlier address lookups.
        if (hasDeliverMessage) {
            mLlRemaksLayout.setVisibility(View.VISIBLE);
            tvDeliverTime.setText(deliverMessage);
        } else {
            mLlRemaksLayout.setVisibility(View.GONE);
        }
        if (showDealNum) {
            mLlDealNum.setVisibility(View.VISIBLE);
        } else {
            mLlDealNum.setVisibility(View.GONE);
        }
        // Rebuilds the address view from the receive fields; the address view fields used below
        // are valid only after this call.
        initDeliveryAddressView();
        tvDeliverTime.setText(deliverMessage);//配送时间，(由服务器接口【deliverOrderMessage】返回)
        // The store hint row follows orderDto.hintStore.
        addressTipLayout.setVisibility(orderDto != null && orderDto.hintStore ? View.VISIBLE : View.GONE);
        // A positive enableAddressNum means the user has usable addresses; it hides the add label
        // and selects the picker in openAddressEditor.
        if (orderDto != null && orderDto.enableAddressNum != null && orderDto.enableAddressNum > 0) { //可用的地址
            hasEnableAddress = true;
        } else {
            hasEnableAddress = false;
        }
        tvFreshTip.setVisibility(View.VISIBLE);

        tvTimeDesc.setText("配送时间：");
        // For delivery of NORMAL goods, the tip gives the starting price, shown as 19.9 while
        // deliveryStartPrice is 0. It says not reached when DFUtils.reduce(deliveryStartPrice,
        // total) is positive. Other cases show the group message, and receiveOrderSuccess rewrites
        // this text later.
        tvFreshTip.setText(mReceiveType.equals("DELIVERY") && !StringUtils.isEmpty(saleType) && saleType.equals("NORMAL") ?
                "起送金额为 ¥" +
                        (deliveryStartPrice == 0 ? 19.9 : deliveryStartPrice) + "," +
                        (DFUtils.reduce(deliveryStartPrice, orderDto.getTotal()) > 0 ? "未达到" : "已达到") + "起送金额" : "团购商品无起送金额哦，请放心选购");
        if (addAddressText != null) {
            if (hasEnableAddress) {
                addAddressText.setVisibility(View.GONE);
            } else {
                addAddressText.setVisibility(View.VISIBLE);
            }
        }
        if (addressContainerLayout != null)
            addressContainerLayout.setOnClickListener(this::onAddressClick);
        // 处理地址数据
        if (orderDto != null) {
            if (firstAddressLoad) {
                firstAddressLoad = false;
                FreshConfirmOrderDto.FreshOrderAddressDTOBean addressBean = orderDto.getFreshOrderAddressDTO();
                // The address block counts as present only when it has a receiver phone.
                addressInfoLayout.setVisibility(addressBean != null && !StringUtils.isEmpty(addressBean.getReceivePhone()) ? View.VISIBLE : View.GONE);
                addressHintText.setVisibility(addressBean != null && !StringUtils.isEmpty(addressBean.getReceivePhone()) ? View.GONE : View.VISIBLE);
                if (addressBean != null) {
                    receiveName = addressBean.getReceiveName();
                    receiveAddress = addressBean.getAddress();
                    receivePhone = addressBean.getReceivePhone();
                    receiveNameText.setText(addressBean.getReceiveName());
                    receivePhoneText.setText(addressBean.getReceivePhone());
                    receiveAddressText.setText(addressBean.getAddress());

                    // An address id starts the deal count and delivery text lookup; without one,
                    // the delivery text row stays hidden.
                    if (!TextUtils.isEmpty(addressBean.getAddressId())) {
                        addressId = addressBean.getAddressId();
                        getOrderNumByAddress(addressBean.getAddressId());
                    } else {
                        mLlRemaksLayout.setVisibility(View.GONE); // 隐藏配送文案
                        hasDeliverMessage = false;
                    }
                } else {
                    mLlRemaksLayout.setVisibility(View.GONE);// 隐藏配送文案
                    hasDeliverMessage = false;
                }
            }
        } else {
            hasDeliverMessage = false;
            mLlRemaksLayout.setVisibility(View.GONE);// 隐藏配送文案
        }
    }

    private void onAddressClick(View view) {
        openAddressEditor();
    }

    @Override
    protected void setListener() {
        super.setListener();
        tvPay.setOnClickListener(this::onPayClick);
        radioGroup.setOnCheckedChangeListener(this::onReceiveTypeChanged);
    }

    private void onPayClick(View view) {
        submitOrder();
    }

    /**
     * Choosing delivery without canDeliver checks pickup again, which fires this listener with
     * rb_self_lifting and shows the pickup view, then the toast.
     */
    private void onReceiveTypeChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.rb_delivery:
                // 未达到配送条件时切回自提
                if (!canDeliver) {
                    radioGroup.check(R.id.rb_self_lifting);
                    toast("购买商品未达到到家起购金额!");
                    return;
                }
                switchToDelivery();
                break;
            case R.id.rb_self_lifting:
                if (mLlDealNum != null) {
                    mLlDealNum.setVisibility(View.GONE);
                }
                switchToMention();
                break;
            default:
                break;
        }
    }

    private void switchToDelivery() {
        // Rebuilds the delivery view from the stored fields and the last lookup results.
        rbDelivery.setChecked(true);
        mReceiveType = "DELIVERY";
        bindDeliveryView();
    }

    private void switchToMention() {
        rbSelfLifting.setChecked(true);
        mReceiveType = "MENTION";
        bindSelfLiftingView();
    }

    private void initStoreAddressView() {
        // Replaces the address view in llContainer; the store fields written by onActivityResult
        // and bindSelfLiftingView refer to this inflation.
        llContainer.removeAllViews();
        storeView = LayoutInflater.from(this).inflate(R.layout.layout_fresh_store_address, null);
        storeNameText = storeView.findViewById(R.id.tv_store_name);
        emptyStoreLayout = storeView.findViewById(R.id.ll_fresh_empty_address);
        storeInfoLayout = storeView.findViewById(R.id.ll_store_info);
        storePhoneText = storeView.findViewById(R.id.tv_store_phone);
        storeDistanceText = storeView.findViewById(R.id.tv_store_distance);
        storeAddressText = storeView.findViewById(R.id.tv_store_address);
        storeView.setOnClickListener(this::onStoreViewClick);
        llContainer.addView(storeView);
    }

    private void onStoreViewClick(View view) {
        // Join-group orders submit joinStoreId, so the store selector is blocked for them.
        if (TextUtils.isEmpty(joinGroupId)) {
            openStoreSelector();
        } else {
            toast("参团订单,暂不支持门店选择");
        }
    }

    private void openAddressEditor() {
        // With no usable address the add form opens; otherwise the picker opens with the group id
        // and the store. Both answer with request code 1666.
        if (!hasEnableAddress) {
            ARouter.getInstance().build("/core/SingleFragmentActivity")
                    .withString("FRAGMENT_NAME", "/fresh/mine/FreshEditAddressFragment")
                    .withString("jumpByFreshAddAddress", "ConfirmOrder")
                    .navigation(this, 1666);
        } else {
            ARouter.getInstance().build("/core/SingleFragmentActivity")
                    .withString("FRAGMENT_NAME", "/fresh/FreshReplaceAddressFragment")
                    .greenChannel()
                    .withBoolean("isSelectAddress", true) // 标识，只是选择地址 需要返回值
                    .withString("freshJoinId", joinGroupId)
                    .withString("storeId", joinStoreId)
                    .withString("jumpByFreshAddAddress", "ConfirmOrder")
                    .navigation(this, 1666);
        }
    }

    private void openStoreSelector() {
        ARouter.getInstance().build("/core/SingleFragmentActivity").withString("FRAGMENT_NAME", "/fresh/mine/FreshBindLocationFragment").navigation(getActivity(), 1030);
    }

    private void submitOrder() {
        // Checks run in this order: receive type, order id, pickup store for MENTION, address for
        // DELIVERY, then a checked pay type. The first failure shows a toast and stops the submit.
        if (StringUtils.isEmpty(mReceiveType)) return;//领取方式
        if (orderDto == null || TextUtils.isEmpty(orderDto.getMainOrderId())) {
            toast("创建订单失败,请重试!");
            return;
        }
        if (mReceiveType.equals("MENTION") && StringUtils.isEmpty(pickupStoreId)) {  //自提
            toast("请选择门店地址");
            return;
        }
        if (mReceiveType.equals("DELIVERY") && StringUtils.isEmpty(addressId)) {  //配送地址
            toast("请选择收货地址");
            return;
        }
        String payType = payAdapter.getCheckedPayType();
        if (TextUtils.isEmpty(payType)) {
            toast("请选择一种支付方式");
            return;
        }
        CreateOrderVo createOrderVo = new CreateOrderVo();
        createOrderVo.addressId = addressId;
        createOrderVo.freshVersion = AddressConstants.DEFAULT_RATIO + "";
        createOrderVo.orderId = orderDto.getMainOrderId();
        createOrderVo.payType = payType;
        createOrderVo.receiveType = mReceiveType;
        createOrderVo.remark = etRemark.getText().toString();
        // The store has this priority: joinStoreId for join-group orders, else deliveryStoreId for
        // delivery, else pickupStoreId. A join order with pickup still sends joinStoreId.
        if(!TextUtils.isEmpty(joinGroupId)){
            createOrderVo.storeId = joinStoreId;
        }else if (mReceiveType.equals("DELIVERY")) {
            createOrderVo.storeId = deliveryStoreId;
        } else {
            createOrderVo.storeId = pickupStoreId;
        }
        presenter.submitOrder(createOrderVo);
    }

    /**
     * Main-thread EventBus subscriber: status "9000" goes to onPaySuccessNavigate with true,
     * "6001" shows the cancelled toast, and any other status shows the failure toast.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void AliPay(EventMessages.AliPayResultEvent alipayResult) {
        if (alipayResult.resultStatus.equals("9000")) {
            onPaySuccessNavigate(true);
        } else if (alipayResult.resultStatus.equals("6001")) {
            toast("已取消支付");
        } else {
            toast("支付失败");
        }
    }

    /**
     * Same handling for PayResult2: "Success" navigates, "Cancel" shows the cancelled toast, and
     * other results show the message when there is one.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void WeiXinMiNi(EventMessages.PayResult2 payResult) {
        if (payResult.status.equals("Success")) {
            onPaySuccessNavigate(true);
        } else if (payResult.status.equals("Cancel")) {
            toast("已取消支付");
        } else {
            if (!TextUtils.isEmpty(payResult.message)) {
                toast(payResult.message);
            } else {
                toast("支付失败");
            }
        }
    }

    /**
     * isAliPay is true for both Alipay and WeChat results, and false for the password path from
     * payComplete. Each path recognises different pay type strings as a calneLia payment.
     */
    private void onPaySuccessNavigate(boolean isAliPay) {
        // No navigation happens until saleType is known from the bound order.
        if (StringUtils.isEmpty(saleType)) return;
        boolean isCalneLiaPay = false;
        if (isAliPay) {
            if (payAdapter != null && !TextUtils.isEmpty(payAdapter.getCheckedPayType())
                    && (payAdapter.getCheckedPayType().equals("calneLiaPay_alipay") || (payAdapter.getCheckedPayType().equals("calneLiaPay_weixinMini")))) {
                isCalneLiaPay = true;
            } else {
                isCalneLiaPay = false;
            }
        } else {
            if (payAdapter != null && !TextUtils.isEmpty(payAdapter.getCheckedPayType())) {
                if (payAdapter.getCheckedPayType().equals("calneLiaPay")) {
                    isCalneLiaPay = true;
                } else {
                    isCalneLiaPay = false;
                }
            } else {
                isCalneLiaPay = false;
            }
        }
        // NORMAL orders go to the order list; other sale types go to the group record.
        if (saleType.equals("NORMAL")) {
            ARouter.getInstance().build("/me/order/OrderListActivity2").withBoolean("isFresh", true)
                    .withBoolean("isCalneLiaPay", isCalneLiaPay).navigation();
            EventBus2.post(new EventMessages.CartChangedEvent());
            finish();
        } else {
            // A request with an empty joinGroupId sends the record page the share dialog flag, the
            // group end time and openGroupId from dispatchTradeInfo. Orders from a dto or a main
            // order id have no mOrderReq and take the plain branch.
            if (mOrderReq != null && StringUtils.isEmpty(mOrderReq.joinGroupId)) {
                SpellGroupShareInfoBean shareInfoBean = new SpellGroupShareInfoBean();
                shareInfoBean.groupEndTime = orderDto.groupEndTime;
                if (payTradeNo != null) {
                    shareInfoBean.openGroupId = payTradeNo.openGroupId;
                }
                ARouter.getInstance().build("/core/SingleFragmentActivity")
                        .withString("FRAGMENT_NAME", "/fresh/group/FreshGroupRecordFragment")
                        .withBoolean("IS_SHOW_DIALOG_KEY", true)
                        .withString("groupEndTime", "" + orderDto.groupEndTime)
                        .withSerializable("shareInfo", shareInfoBean)
                        .navigation();
                EventBus2.post(new EventMessages.CartChangedEvent());
                finish();
            } else {
                ARouter.getInstance().build("/core/SingleFragmentActivity")
                        .withString("FRAGMENT_NAME", "/fresh/group/FreshGroupRecordFragment")
                        .navigation();
                EventBus2.post(new EventMessages.CartChangedEvent());
                finish();
            }
        }
    }


    @Override
    public void loadSuccess(FreshDeliveryGateBean body) {

    }

    @Override
    public void loadFailure() {
        // A failed presenter load closes the page.
        finish();
    }

    @Override
    public void PaySuccess(String tradeNo, String payType) {
        // memberPay goes to the SMS check with request 1024; any other pay type asks for the pay
        // password with request 1006. onActivityResult answers both.
        if (payType.equals("memberPay")) {
            ARouter.getInstance().build("/fresh/cart/order/FreshMemoryPaySmsActivity").withString("tradeNo", tradeNo)
                    .withString("type", "FRESH_ORDER_SIXUN")
                    .withString("payType", payType).navigation(this, 1024);
        } else {
            ARouter.getInstance().build("/me/captial/InputPayActivity").withString("payType", payType)
                    .navigation(getActivity(), 1006);

        }
    }

    @Override
    public void showDealDialog() {
        // Offers to set a trade password; confirming opens the card verification page with hasPwd
        // false.
        ConfirmDialogHelper confirmDialog = new ConfirmDialogHelper(getActivity());
        confirmDialog.show("设置交易密码", "未设置交易密码，是否要去设置", "去设置", "取消");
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
                        .withString("FRAGMENT_NAME", "/me/safe/CardVerifyFragment")
                        .withBoolean("hasPwd", false)
                        .navigation();
            }
        });
    }

    @Override
    public void payComplete() {
        // Password payments end here and navigate with isAliPay false.
        onPaySuccessNavigate(false);
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void getDeliveryInfoSuccess(DeliveryInfoBean deliveryInfoBean) {
        if (deliveryInfoBean == null) return;
        // The starting price string is parsed as a double, and the event lets receiveOrderSuccess
        // refresh the tip on the main thread.
        deliveryStartPrice = Double.valueOf(deliveryInfoBean.getStartingPrice());
        EventBus2.post(new EventMessages.DeliveryInfoEvent());
    }

    @Override
    public void getCartTotalPriceSuccess(FreshTotalPriceBean freshTotalPriceBean) {

    }

    @Override
    public void bindPhone() {

    }

    @Override
    public void confirmOrderFailure() {

    }

    @Override
    public void dispatchTradeInfo(PayTradeNo payTradeNo) {
        this.payTradeNo = payTradeNo;
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveOrderSuccess(EventMessages.DeliveryInfoEvent deliveryInfoEvent) {
        // Rewrites the delivery tip with the received starting price, without the 19.9 fallback.
        // Any exception, such as one from orderDto still being null, is swallowed.
        if (deliveryStartPrice != -1 && tvFreshTip != null) {
            try {
                tvFreshTip.setText(mReceiveType.equals("DELIVERY") && !StringUtils.isEmpty(saleType) && saleType.equals("NORMAL") ? "起送金额为¥" + deliveryStartPrice + " ," + (DFUtils.reduce(deliveryStartPrice, orderDto.getTotal()) > 0 ? "未达到" : "已达到") + "起送金额" : "团购商品无起送金额哦，请放心选购");
            } catch (Exception e) {
            }
        }
    }


    public void getOrderNumByAddress(String addressId) {
        // A repeat request for the same address reference is skipped.
        if (lastQueriedAddressId == addressId) return;

        if (orderLoader == null) {
            orderLoader = new OrderLoader();
        }
        RxHelper.toSubscribe(orderLoader.getOrderNum(addressId), new LoadingSubscriber(this) {
            @Override
            protected void _onNext(Object o) {
                if (o == null || !(o instanceof FreshGetOrderNumBean)) {
                    showDealNum = false;
                    mLlDealNum.setVisibility(View.GONE);
                    return;
                }
                FreshGetOrderNumBean freshGetOrderNumBean = (FreshGetOrderNumBean) o;
                // The deal row shows only when the server allows display, the community count is
                // positive and delivery is the active mode.
                if (freshGetOrderNumBean.display
                        && freshGetOrderNumBean.communityOrderCount > 0 // 自己小区有成交量
                        && !TextUtils.isEmpty(mReceiveType) && mReceiveType.equals("DELIVERY")) {
                    showDealNum = true;
                    mLlDealNum.setVisibility(View.VISIBLE);
                    showDealNumText(freshGetOrderNumBean.communityOrderCount);
                } else {
                    showDealNum = false;
                    mLlDealNum.setVisibility(View.GONE);
                }

                // ASCII and full-width semicolons both become line breaks, so
                // "9:00-12:00;14:00-18:00" shows as two lines.
                if ((tvDeliverTime != null)
                        && (!TextUtils.isEmpty(freshGetOrderNumBean.deliverOrderMessage))) {
                    String msg = freshGetOrderNumBean.deliverOrderMessage;  //配送文案
                    deliverMessage = msg;
                    mLlRemaksLayout.setVisibility(View.VISIBLE);
                    tvDeliverTime.setVisibility(View.VISIBLE);
                    hasDeliverMessage = true;
                    if (msg.contains(";"))
                        deliverMessage = deliverMessage.replaceAll(";", "\n");
                    if (msg.contains("；"))
                        deliverMessage = deliverMessage.replaceAll("；", "\n");
                    tvDeliverTime.setText(deliverMessage);
                } else {
                    mLlRemaksLayout.setVisibility(View.GONE);
                }
            }

            @Override
            protected void _onError(String message, String errno, boolean showToast) {
                // Only the deal row is hidden on failure; the delivery text keeps its previous
                // state.
                mLlDealNum.setVisibility(View.GONE);
            }
        }, false);
        // Recorded right after the request starts and before any response, so a later failure
        // still counts as queried.
        lastQueriedAddressId = addressId;
    }

    private void showDealNumText(Long orderCount) {
        String text0 = "您所在的小区今日已成交" + orderCount + "单哦!";
        SpannableString title = new SpannableString(text0);
        // The red span runs from just after 已 to just before 哦. For 12 orders the text is
        // 您所在的小区今日已成交12单哦! and 成交12单 is coloured.
        title.setSpan(new ForegroundColorSpan(Color.parseColor("#E02020")), text0.indexOf("已") + 1, text0.indexOf("哦"), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        mTvDealNum.setText(title);
    }

}
