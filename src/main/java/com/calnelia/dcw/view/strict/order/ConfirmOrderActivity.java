/*
 * Shows an order's confirmation screen (address, goods, coupon, freight, totals and payment
 * methods) and drives its payment. Loading the order by mMainOrderId and the current addressId
 * makes the presenter call back into the view setters below, which fill the labels and the two
 * lists. A pay click checks that an address and a pay type are chosen, builds a JSON body and
 * hands it to one of three presenter submit calls chosen by pay type. The address picker (request
 * 1004) and the password screen (request 1006) come back through onActivityResult, and coupon
 * choices arrive as an EventBus event. Success, through payComplete or the Alipay result event,
 * posts OrderCompleteEvent, opens either the group-buy page or the order list, and finishes.
 */
package com.calnelia.dcw.view.strict.order;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.calnelia.dcw.R;
import com.calnelia.dcw.base.BaseActivity;
import com.calnelia.dcw.bean.goods.SpellGroupShareInfoBean;
import com.calnelia.dcw.bean.integral.IntegralOrder;
import com.calnelia.dcw.bean.order.ConfirmOrder;
import com.calnelia.dcw.bean.order.ConfirmOrderShop;
import com.calnelia.dcw.bean.order.OrderStoreBean;
import com.calnelia.dcw.utils.ActivityManager;
import com.calnelia.dcw.view.crowd.project.detail.CrowdDetailActivity;
import com.calnelia.dcw.view.integral.IntegralPayAdapter;
import com.calnelia.dcw.view.me.captial.InputPayActivity;
import com.calnelia.dcw.widget.dialog.ConfirmDialogHelper;
import com.calnelia.dcw.widget.recyler.FullyLinearLayoutManager;
import com.calnelia.framework.event.EventBus2;
import com.calnelia.framework.event.EventMessages;
import com.calnelia.framework.utils.SysUtils;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Passive view for ConfirmOrderContract: the presenter made in initView owns the loading and
 * paying logic, and this class only renders values, holds the chosen address and coupon, and
 * routes clicks and results back to the presenter.
 */
public class ConfirmOrderActivity extends BaseActivity implements ConfirmOrderContract.ConfirmOrderView {

    /**
     * Pay-type codes: the pay click matches the adapter's checked type against these, and
     * onActivityResult matches the payType extra that comes back from the password screen.
     */
    public static final String ZHIFUBAO = "alipay";
    public static final String WEIXIN = "weixin";
    public static final String WEIXIN_H5 = "weixinMini";
    public static final String WEIXIN_PAYFOR = "weixinPayFor";
    public static final String YUE = "calneLiaPay";
    public static final String FOODSTAMP = "foodStamps";
    public static final String RONGBAO = "baofu";
    public static final String SI_XUN = "memberPay";
    @BindView(R.id.address)
    TextView mAddress;
    @BindView(R.id.price)
    TextView mPrice;
    @BindView(R.id.people_name)
    TextView mPeopleName;
    @BindView(R.id.choose_address)
    TextView mChooseAddress;
    @BindView(R.id.phone_num)
    TextView mPhoneNum;
    @BindView(R.id.use_coupons)
    TextView mUseCoupons;
    @BindView(R.id.coupon_name)
    TextView mCouponName;
    @BindView(R.id.coupon_price)
    TextView mCouponPrice;
    @BindView(R.id.commodity_count)
    TextView mCommodityCount;
    @BindView(R.id.commodity_price)
    TextView mCommodityPrice;
    @BindView(R.id.main_price)
    TextView mFeightPrice;
    @BindView(R.id.all_money)
    TextView mAllMoney;
    @BindView(R.id.pay_sum_price)
    TextView mPaySumPrice;
    @BindView(R.id.pay_recyclerView)
    RecyclerView mPayRecyclerView;
    @BindView(R.id.shop_recyclerView)
    RecyclerView mShopRecyclerView;
    @BindView(R.id.information_container)
    LinearLayout mInformationContainer;
    @BindView(R.id.address_container)
    LinearLayout mAddressContainer;
    @BindView(R.id.coupon_container)
    LinearLayout couponContainer;
    @BindView(R.id.more_address)
    ImageView moreAddress;
    @BindView(R.id.content_container)
    ScrollView contentContainer;
    @BindView(R.id.right_arrow)
    ImageView rightArrow;
    @BindView(R.id.line)
    View line;
    @BindView(R.id.weight)
    TextView weight;
    @BindView(R.id.all_freight)
    TextView allFreight;
    @BindView(R.id.freight)
    TextView mFreight;
    @BindView(R.id.pay)
    TextView pay;
    @BindView(R.id.confirm_container)
    RelativeLayout confirmContainer;

    @BindView(R.id.rl_red_packet_container)
    RelativeLayout rlRedPacketContainer;
    @BindView(R.id.tv_red_packet)
    TextView tvRedPacket;
    @BindView(R.id.ticket_hand)
    ImageView ticketHand;
    @BindView(R.id.tv_red_packet_num)
    TextView tvRedPacketNum;
    @BindView(R.id.ticket)
    TextView ticket;

    /**
     * Lists the pay methods from setPayList; its checked entry decides which submit call the pay
     * click makes.
     */
    private IntegralPayAdapter payAdapter;
    private GoodAdapter shopAdapter;
    /**
     * Filled by ARouter injection in initView; when null or empty, no order is loaded and reloads
     * after an address pick are skipped.
     */
    @Autowired(name = "mainOrderId")
    public String mMainOrderId;
    @Autowired(name = "isGoodGroupBuy")
    boolean isGoodGroupBuy;
    /**
     * Group-buy share data from the launch intent; when present, completion opens the group page
     * instead of the order list.
     */
    SpellGroupShareInfoBean shareInfo;
    /**
     * Set by queryOrderInfoSuccess; completion copies its businessType into shareInfo only when
     * both are non-null.
     */
    ConfirmOrder confirmOrder;
    private ConfirmOrderContract.ConfirmOrderPresenter presenter;
    /**
     * Empty means no address chosen, and the pay click refuses to submit until setAddress or the
     * picker result sets it.
     */
    private String addressId = "";//所选地址id
    /**
     * Sent as-is in the pay request; stays 0 until setCouponId stores a value.
     */
    private int couponId;//优惠券id
    private boolean enabled = true;

    @Override
    protected int setLayoutId() {
        return R.layout.ac_order_confirmed;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(mToolbar).statusBarDarkFont(true, 0.2f).init();
    }

    @Override
    protected void initView() {
        super.initView();
        // Must run before mMainOrderId or isGoodGroupBuy are read, because until then they still
        // hold their defaults.
        ARouter.getInstance().inject(this);
        shareInfo = (SpellGroupShareInfoBean) getIntent().getSerializableExtra("shareInfo");
        presenter = new ConfirmOrderPresenterImpl(this);
        payAdapter = new IntegralPayAdapter(this);
        mPayRecyclerView.setLayoutManager(new FullyLinearLayoutManager(this));
        mPayRecyclerView.setAdapter(payAdapter);
        shopAdapter = new GoodAdapter(this);
        mShopRecyclerView.setLayoutManager(new FullyLinearLayoutManager(this));
        shopAdapter.bindToRecyclerView(mShopRecyclerView);
        // Both lists sit inside the ScrollView, so they give up their own nested scrolling and
        // move with the page.
        mPayRecyclerView.setNestedScrollingEnabled(false);
        mShopRecyclerView.setNestedScrollingEnabled(false);

    }

    @Override
    protected void initData() {
        super.initData();
        // The first load sends the empty addressId, and the presenter answers through setAddress
        // or setAddressNot.
        if (!TextUtils.isEmpty(mMainOrderId)) {
            presenter.loadConfirmOrder(mMainOrderId, addressId);
        }

    }

    /**
     * Empty: calling it changes nothing.
     */
    public void refreshView() {

    }

    @OnClick({R.id.pay, R.id.address_container, R.id.coupon_container, R.id.use_coupons, R.id.right_arrow})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.pay:
                // Address is checked before pay type, so with neither chosen only the address
                // toast shows.
                if (TextUtils.isEmpty(addressId)) {
                    toast("请选择收货地址");
                    return;
                }
                String payType = payAdapter.getCheckedPayType();
                if (TextUtils.isEmpty(payType)) {
                    toast("请选择一种支付方式");
                    return;
                }
                // The same body serves every submit call, and the pay type also goes as a separate
                // argument.
                JSONObject params = new JSONObject();
                try {
                    params.put("payType", payType);
                    params.put("addressId", addressId);
                    params.put("couponId", couponId);
                    params.put("orderId", mMainOrderId);
                    // YUE and FOODSTAMP go through submitOrder and SI_XUN through submitMemberPayOrder.
                    // All three later return to PaySuccess for a password, handled under request
                    // 1006.
                    if (payType.equals(YUE) || FOODSTAMP.equals(payType) || SI_XUN.equals(payType)) {
                        if (SI_XUN.equals(payType)) {
                            presenter.submitMemberPayOrder(payType, params.toString());
                        } else {
                            presenter.submitOrder(payType, params.toString());
                        }
                    } else if (TextUtils.equals(RONGBAO, payType)) {//容宝支付 支付流程与微信一样
                        presenter.submitThirdPartyPayOrder(payType, params.toString());
                    } else if (payType.equals(ZHIFUBAO)) {
                        presenter.submitThirdPartyPayOrder(payType, params.toString());
                    } else if (TextUtils.equals(payType, WEIXIN)) {
                        presenter.submitThirdPartyPayOrder(payType, params.toString());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.address_container:
                // Request 1004 is only acted on when the picker answers with result code 11.
                ARouter.getInstance().build("/me/address/ChooseAddressActivity").navigation(getActivity(), 1004);
                break;
            case R.id.use_coupons:
            case R.id.right_arrow:
            case R.id.coupon_container:
                // Three views lead to the same coupon choice, and the pick comes back later as a
                // CouponChosenEvent.
                presenter.chooseCoupon();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes must match, so a cancel or any other result leaves the current address and
        // totals alone.
        if (resultCode == 11 && requestCode == 1004) {
            if (data == null) {
                return;
            }
            mInformationContainer.setVisibility(View.VISIBLE);
            mChooseAddress.setVisibility(View.INVISIBLE);
            // Each extra replaces its label only when it is non-empty, so a missing field keeps
            // the earlier text.
            if (!TextUtils.isEmpty(data.getStringExtra("addressName"))) {
                mPeopleName.setText(data.getStringExtra("addressName"));
            }
            if (!TextUtils.isEmpty(data.getStringExtra("addressPhone"))) {
                mPhoneNum.setText(data.getStringExtra("addressPhone"));
            }
            if (!TextUtils.isEmpty(data.getStringExtra("address"))) {
                Log.e("address", data.getStringExtra("address"));
                mAddress.setText(data.getStringExtra("address"));
            }
            // A missing addressId extra falls back to -1 before conversion to text.
            addressId = SysUtils.goToString(data.getIntExtra("addressId", -1));
            // Reloading with the new address lets the presenter send fresh figures through the
            // price setters.
            if (!TextUtils.isEmpty(mMainOrderId)) {
                presenter.loadConfirmOrder(mMainOrderId, addressId);
            }
        }
        //输入密码dialog确定
        if (resultCode == InputPayActivity.COMPILE_PWD && requestCode == 1006) {
            if (data == null)
                return;
            String password = data.getStringExtra("password");
            String payType = data.getStringExtra("payType");
            // A payType outside these three makes no call, and the entered password is dropped.
            if (YUE.equals(payType)) {
                presenter.payByBalance(mMainOrderId, password);
            } else if (FOODSTAMP.equals(payType)) {//食分通
                presenter.payByFoodStamps(mMainOrderId, password);
            } else if (SI_XUN.equals(payType)) {
                presenter.payByCard(mMainOrderId, password);
            }
        }
    }

    /**
     * 优惠券显示以及是否暂不使用
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void ChooseCoupon(EventMessages.CouponChosenEvent event) {
        // The presenter turns the event into calls to the coupon setters and setCouponId.
        presenter.onCouponChosen(event);
    }

    @Override
    public void setTime(long time) {

    }

    @Override
    public void setAddress(String peopleName, String phoneNum, String address, int id) {
        mInformationContainer.setVisibility(View.VISIBLE);
        mChooseAddress.setVisibility(View.INVISIBLE);
        mPeopleName.setText(peopleName);
        mPhoneNum.setText(phoneNum);
        mAddress.setText(address);
        addressId = SysUtils.goToString(id);
    }

    @Override
    public void setAddressNot() {
        mInformationContainer.setVisibility(View.INVISIBLE);
        mChooseAddress.setVisibility(View.VISIBLE);
    }

    @Override
    public void setSumPrice(String sumPrice) {
        // The total goes into two labels, and getMoney reads it back from mAllMoney.
        mPaySumPrice.setText(sumPrice);
        mAllMoney.setText(sumPrice);
    }

    @Override
    public void setCommodityPrice(String commodityPrice) {
        mCommodityPrice.setText(commodityPrice);
        // Two labels show the goods price, and mPrice holds the same text as mCommodityPrice.
        mPrice.setText(commodityPrice);
    }

    @Override
    public void setFeightPrice(String feightPrice) {
        mFeightPrice.setText(feightPrice);
        mFreight.setText(feightPrice);
    }

    @Override
    public void setPayList(List<IntegralOrder.PayTypeListBean> data) {
        // Replaces the whole method list, so a method checked before the reload may be lost.
        payAdapter.setNewData(data);
    }

    @Override
    public void confirmOrderFail() {
        onBackPressed();
    }

    @Override
    public void toastMessage(String message) {
        toast(message);
    }

    @Override
    public void setShopInformation(List<ConfirmOrderShop> data) {
        shopAdapter.setNewData(data);
    }

    @Override
    public void setCouponCount(String couponCount) {
        mUseCoupons.setText(couponCount);
    }

    @Override
    public void setCouponName(String couponName) {
        mCouponName.setText(couponName);
    }

    @Override
    public void setCouponId(int couponId) {
        this.couponId = couponId;
    }

    @Override
    public void setCouponNameHide() {
        mCouponName.setVisibility(View.GONE);
    }

    @Override
    public void setCouponPrice(String money) {
        mCouponPrice.setText(money);
    }

    @Override
    public void setPaylistOnlyAmount() {
        // The adapter drops its offline pay types, and the remaining list is what the pay click
        // can pick from.
        payAdapter.filterOfflinePayTypes();
    }

    @Override
    public void setGoodCount(String goodCount) {
        mCommodityCount.setText(goodCount);
    }

    @Override
    public void querySoreInfoSuc(OrderStoreBean orderStoreBean) {

    }

    @Override
    public void userNoStoreInfo() {

    }

    @Override
    public void setCreateTime(String createTime) {

    }

    @Override
    public void setStatus(String status) {


    }

    @Override
    public void closeOrderSuccess() {

    }

    @Override
    public String getMoney() {
        // Trims the total label and drops its first character; for example " ¥12.50 " becomes
        // "¥12.50" and then "12.50". After trimming the label must hold at least one character, or
        // substring(1) throws.
        String priceStr = mAllMoney.getText().toString();
        priceStr = priceStr.trim();
        priceStr = priceStr.substring(1);
        return priceStr;
    }

    @Override
    public void queryRuleSuc(List<String> ruleString) {

    }

    @Override
    public void showDealDialog() {
        showSetPasswordDialog();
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
                // The CrowdDetailActivity entry in ActivityManager is marked as not destroyed
                // before the identity-card page opens with IS_DESTORY set to true.
                ActivityManager.getInstance().setActivityIsDestroy(CrowdDetailActivity.class.getName(), false);
                ARouter.getInstance().build("/core/SingleFragmentActivity").withString("FRAGMENT_NAME", "/me/safe/IdentityCardFragment").withBoolean("IS_DESTORY", true).navigation();
            }
        });
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void shengFuTongPaySuccess(String payUrl) {
        SysUtils.openBrowser(getActivity(), payUrl);
    }

    @Override
    public void PaySuccess(String result, String payType) {
        ARouter.getInstance().build("/me/captial/InputPayActivity").withString("payType", payType).navigation(getActivity(), 1006);
    }

    @Override
    public void payComplete() {
        EventMessages.OrderCompleteEvent orderCompleteEvent = new EventMessages.OrderCompleteEvent();
        EventBus2.post(orderCompleteEvent);
        if (shareInfo != null) {
            if (confirmOrder != null) {
                shareInfo.businessType = confirmOrder.businessType;
            }
            ARouter.getInstance().build("/view/strict/group/MySpellGroupAct").withString("isNew", "1").withSerializable("shareInfo", shareInfo).navigation();
        } else {
            ARouter.getInstance().build("/me/order/OrderListActivity2").navigation();
        }
        finish();
    }

    /**
     * 支付宝支付回调
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void AliPay(EventMessages.AliPayResultEvent payResultEvent) {
        if (shareInfo != null && confirmOrder != null) {
            shareInfo.businessType = confirmOrder.businessType;
        }

        // "9000" takes the same route as payComplete and "6001" only shows a cancel toast; any
        // other code shows a failure toast, and on both of these the screen stays open for another
        // try.
        if (payResultEvent.resultCode.equals("9000")) {
            EventMessages.OrderCompleteEvent orderCompleteEvent = new EventMessages.OrderCompleteEvent();
            EventBus2.post(orderCompleteEvent);
            if (shareInfo != null) {
                ARouter.getInstance().build("/view/strict/group/MySpellGroupAct").withString("isNew", "1").withSerializable("shareInfo", shareInfo).navigation();
            } else {
                ARouter.getInstance().build("/me/order/OrderListActivity2").navigation();
            }
            finish();
        } else if (payResultEvent.resultCode.equals("6001")) {
            toast("已取消支付");
        } else {
            toast("支付失败");
        }

    }

    @Override
    public void queryOrderInfoSuccess(ConfirmOrder confirmOrder) {
        this.confirmOrder = confirmOrder;
    }

    private void showSetPasswordDialog() {
        // Confirming opens the card verification page with hasPwd false; cancelling just closes
        // the dialog and leaves the order unpaid.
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
                ARouter.getInstance().build("/core/SingleFragmentActivity").withString("FRAGMENT_NAME", "/me/safe/CardVerifyFragment").withBoolean("hasPwd", false).navigation();
            }
        });
    }

    @Override
    protected void initToolbar() {
        super.initToolbar();
        mToolbar.setNavigationIcon(R.drawable.ic_back_black);
        mToolbar.setBackgroundColor(getResources().getColor(R.color.base_background_white));
        mToolbarTitle.setTextColor(getResources().getColor(R.color.text_black));
        mToolbarTitle.setText(R.string.confirm_order);
        // The toolbar back arrow uses the same onBackPressed path as the system back key and
        // confirmOrderFail.
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }
}
