/*
 * Shows an unpaid order and lets the user pay for it or cancel it. initView injects mMainOrderId,
 * and initData asks the presenter to load the order with the current addressId; the presenter then
 * calls the view setters to fill in the address, prices, coupons, pay types, status and countdown.
 * Tapping pay checks the order's state, builds a JSON body and passes it to one of two presenter
 * submit calls, chosen by the pay type. Two screens return results here: the address picker
 * (request 1004) reloads the order, and password entry (request 1006) completes an in-app payment.
 * The fields addressId, couponId, orderClosed and isSpellGroup are shared between these paths;
 * they control whether payment may go ahead and where the user lands after paying.
 */
package com.calnelia.dcw.view.strict.order.obligation;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.CountDownTimer;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.calnelia.dcw.R;
import com.calnelia.dcw.base.BaseActivity;
import com.calnelia.dcw.bean.integral.IntegralOrder;
import com.calnelia.dcw.bean.order.ConfirmOrder;
import com.calnelia.dcw.bean.order.ConfirmOrderShop;
import com.calnelia.dcw.bean.order.OrderStoreBean;
import com.calnelia.dcw.utils.ActivityManager;
import com.calnelia.dcw.view.crowd.project.detail.CrowdDetailActivity;
import com.calnelia.dcw.view.integral.IntegralPayAdapter;
import com.calnelia.dcw.view.me.captial.InputPayActivity;
import com.calnelia.dcw.view.strict.order.GoodAdapter;
import com.calnelia.dcw.view.strict.order.ConfirmOrderPresenterImpl;
import com.calnelia.dcw.view.strict.order.ConfirmOrderContract;
import com.calnelia.dcw.widget.ChooseOpDialog;
import com.calnelia.dcw.widget.dialog.ConfirmDialogHelper;
import com.calnelia.dcw.widget.recyler.FullyLinearLayoutManager;
import com.calnelia.framework.event.EventBus2;
import com.calnelia.framework.event.EventMessages;
import com.calnelia.framework.utils.DateHelper;
import com.calnelia.framework.utils.SysUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the presenter's view: every call back from the presenter goes through the overridden
 * contract methods below.
 */
public class ObligationActivity extends BaseActivity implements ConfirmOrderContract.ConfirmOrderView {
  private ConfirmOrderContract.ConfirmOrderPresenter presenter;
  private IntegralPayAdapter payAdapter;
  private GoodAdapter goodAdapter;
  /**
   * Set only through setCouponId and sent as the integer "couponId" in the pay JSON; it stays 0
   * until the presenter sets it.
   */
  private int couponId;

  /**
   * Filled by the generated injector when initView calls ARouter inject; every load, pay and
   * cancel call is keyed on it.
   */
  @Autowired(name = "mainOrderId") public String mMainOrderId;
  @BindView(R.id.choose_address) TextView mChooseAddress;
  @BindView(R.id.people_name) TextView mPeopleName;
  @BindView(R.id.phone_num) TextView mPhoneNum;
  @BindView(R.id.address) TextView mAddress;
  @BindView(R.id.right_arrow) ImageView mRightArrow;
  @BindView(R.id.information_container) LinearLayout mInformationContainer;
  @BindView(R.id.address_container) LinearLayout addressContainer;
  @BindView(R.id.content_container) ScrollView contentContainer;
  @BindView(R.id.pay) LinearLayout mPay;
  @BindView(R.id.bottom) LinearLayout bottom;
  @BindView(R.id.pay_recyclerView) RecyclerView mPayRecyclerView;
  @BindView(R.id.shop_recyclerView) RecyclerView mShopRecyclerView;
  @BindView(R.id.pay_sum_price) TextView mPaySumPrice;
  @BindView(R.id.all_money) TextView mAllMoney;
  @BindView(R.id.commodity_count) TextView mCommodityCount;
  @BindView(R.id.commodity_price) TextView mCommodityPrice;
  @BindView(R.id.main_price) TextView mFeightPrice;
  @BindView(R.id.order_status) TextView orderStatus;
  @BindView(R.id.price) TextView mPrice;
  @BindView(R.id.freight) TextView mFreight;
  @BindView(R.id.weight) TextView weight;
  @BindView(R.id.ticket_hand) ImageView mTicketHand;
  @BindView(R.id.ticket) TextView mTicket;
  @BindView(R.id.orderNo) TextView mOrderNo;
  @BindView(R.id.create_time) TextView mCreateTime;
  @BindView(R.id.pay_time) TextView mPayTime;
  @BindView(R.id.order_remark) TextView mOrderRemark;
  @BindView(R.id.close_order) TextView mCloseOrder;
  @BindView(R.id.coupon_container) LinearLayout couponContainer;
  @BindView(R.id.coupon_name) TextView mCouponName;
  @BindView(R.id.coupon_price) TextView mCouponPrice;
  @BindView(R.id.use_coupons) TextView mUseCoupons;
  @BindView(R.id.more_address) ImageView moreAddress;
  @BindView(R.id.img_status) ImageView imgStatus;
  @BindView(R.id.ll_discount_container) LinearLayout llDiscountContainer;

  private OrderCountDownTimer countDownTimer;
  /**
   * Holds the selected address id as a string. It stays empty until setAddress or the address
   * picker result fills it, and while it is empty the pay click refuses to submit.
   */
  private String addressId = "";
  private boolean isEnabled = true;
  /**
   * Set to true only by setStatus and never cleared here; once true, the pay click only shows a
   * toast.
   */
  private boolean orderClosed = false;
  /**
   * Decided by queryOrderInfoSuccess; after a successful payment it chooses between the group-buy
   * list and the order list.
   */
  boolean isSpellGroup = false;

  /**
   * 取消订单的理由
   */
  private String[] cancelReasons = {
          "我不想买了", "信息填写有误", "重新买", "缺货", "其他原因"
  };
  /**
   * List form of cancelReasons, filled in initView for the cancel dialog.
   */
  private List<String> cancelReasonList = new ArrayList<>();

  @Override protected int setLayoutId() {
    return R.layout.ac_order_pay;
  }

  @Override protected void initView() {
    super.initView();
    // Must run before initData, because the load and every later presenter call read mMainOrderId.
    ARouter.getInstance().inject(this);
    presenter = new ConfirmOrderPresenterImpl(this);
    payAdapter = new IntegralPayAdapter(this);
    mPayRecyclerView.setLayoutManager(new FullyLinearLayoutManager(this));
    mPayRecyclerView.setAdapter(payAdapter);
    goodAdapter = new GoodAdapter(this);
    mShopRecyclerView.setLayoutManager(new FullyLinearLayoutManager(this));
    goodAdapter.bindToRecyclerView(mShopRecyclerView);
    // Both lists sit inside the content ScrollView, so nested scrolling is turned off and the
    // outer view does all the scrolling.
    mPayRecyclerView.setNestedScrollingEnabled(false);
    mShopRecyclerView.setNestedScrollingEnabled(false);
    mShopRecyclerView.setHasFixedSize(true);

    for (String cancelReason : cancelReasons) {
      cancelReasonList.add(cancelReason);
    }
  }

  @Override protected void initData() {
    super.initData();
    // Nothing loads without an order id. The first load sends the empty addressId, and setAddress
    // may fill it afterwards.
    if (!TextUtils.isEmpty(mMainOrderId)) {
      presenter.loadConfirmOrder(mMainOrderId, addressId);
    }
  }

  @OnClick({
          R.id.address_container, R.id.right_arrow, R.id.close_order, R.id.use_coupons, R.id.pay, R.id.coupon_container
  }) public void click(View view) {
    switch (view.getId()) {
      case R.id.address_container:
        // Request code 1004 is the one that onActivityResult matches when reading the picked
        // address.
        ARouter.getInstance().build("/me/address/ChooseAddressActivity").navigation(getActivity(), 1004);
        break;
      case R.id.coupon_container:
      // These three views all open the same coupon chooser; the choice comes back as a
      // CouponChosenEvent.
      case R.id.right_arrow:
      case R.id.use_coupons:
        presenter.chooseCoupon();
        break;
      case R.id.pay:
        // The checks run in this order: closed order, then address, then pay type. The first check
        // that fails shows a toast and returns before any JSON is built.
        if (orderClosed) {
          toast("订单已关闭");
          return;
        }
        if (TextUtils.isEmpty(addressId)) {
          toast("请选择收货地址");
          return;
        }
        String msg = payAdapter.getCheckedPayType();
        if (TextUtils.isEmpty(msg)) {
          toast("请选择一种支付方式");
          return;
        }
        // Builds a body such as
        // {"payType":"alipay","addressId":"12","couponId":0,"orderId":"..."}; addressId goes in as
        // a string and couponId as an int.
        JSONObject strJson = new JSONObject();
        try {
          strJson.put("payType", msg);
          strJson.put("addressId", addressId);
          strJson.put("couponId", couponId);
          strJson.put("orderId", mMainOrderId);
          // The three in-app types go to submitOrder, while "baofu", "alipay" and "weixin" go to
          // submitThirdPartyPayOrder. Any other pay type string submits nothing.
          if (msg.equals("calneLiaPay") || "foodStamps".equals(msg) || "memberPay".equals(
                  msg)) {
            presenter.submitOrder(msg, strJson.toString());
          } else if (TextUtils.equals("baofu", msg)) {
            presenter.submitThirdPartyPayOrder(msg, strJson.toString());
          } else if (msg.equals("alipay")) {
            presenter.submitThirdPartyPayOrder(msg, strJson.toString());
          } else if (TextUtils.equals("weixin", msg)) {
            presenter.submitThirdPartyPayOrder(msg, strJson.toString());
          }
        } catch (JSONException e) {
          e.printStackTrace();
        }
        break;
      case R.id.close_order:
        // Cancelling needs an order id. The reason picked in the dialog is passed with that id to
        // presenter.cancelOrder.
        if (!TextUtils.isEmpty(mMainOrderId)) {
          final ChooseOpDialog chooseDialog = new ChooseOpDialog(getActivity(), cancelReasonList);
          chooseDialog.show();
          chooseDialog.setCancelOrderListener(new ChooseOpDialog.CancelOrderListener() {
            @Override public void cancelOrder(String cancelReason) {
              presenter.cancelOrder(mMainOrderId, cancelReason);
            }
          });
        }
        break;
      default:
        break;
    }
  }

  @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Both codes must match: result 11 for the request 1004 that the address click starts. A null
    // intent is ignored.
    if (resultCode == 11 && requestCode == 1004) {
      if (data == null) {
        return;
      }
      // Shows the filled-address block. Any extra that is empty leaves the text already in its
      // view unchanged.
      mInformationContainer.setVisibility(View.VISIBLE);
      mChooseAddress.setVisibility(View.INVISIBLE);
      if (!TextUtils.isEmpty(data.getStringExtra("addressName"))) {
        mPeopleName.setText(data.getStringExtra("addressName"));
      }
      if (!TextUtils.isEmpty(data.getStringExtra("addressPhone"))) {
        mPhoneNum.setText(data.getStringExtra("addressPhone"));
      }
      if (!TextUtils.isEmpty(data.getStringExtra("address"))) {
        mAddress.setText(data.getStringExtra("address"));
      }
      // A missing "addressId" extra defaults to -1 before it is converted to a string, so
      // addressId is never left empty on this path.
      addressId = SysUtils.goToString(data.getIntExtra("addressId", -1));
      // 重新加载页面数据
      if (!TextUtils.isEmpty(mMainOrderId)) {
        // Reloads the order with the newly chosen address id.
        presenter.loadConfirmOrder(mMainOrderId, addressId);
      }
    }

    // Request 1006 is started by PaySuccess. The payType returned with the password picks the
    // presenter pay call; any other type does nothing.
    if (resultCode == InputPayActivity.COMPILE_PWD && requestCode == 1006) {
      if (data == null) return;
      String pwd = data.getStringExtra("password");
      String payType = data.getStringExtra("payType");
      if ("calneLiaPay".equals(payType)) {
        presenter.payByBalance(mMainOrderId, pwd);
      } else if ("foodStamps".equals(payType)) {
        presenter.payByFoodStamps(mMainOrderId, pwd);
      } else if ("memberPay".equals(payType)) {
        presenter.payByCard(mMainOrderId, pwd);
      }
    }
  }

  /**
   * Delivered on the main thread and passed to the presenter, which decides how to apply the
   * chosen coupon.
   */
  @Subscribe(threadMode = ThreadMode.MAIN) public void ChooseCoupon(EventMessages.CouponChosenEvent event) {
    presenter.onCouponChosen(event);
  }

  @Override public void confirmOrderFail() {
    // A failed load leaves the screen through the normal back handling.
    onBackPressed();
  }

  @Override public void toastMessage(String msg) {
    toast(msg);
  }

  @Override public void setAddress(String peopleName, String phoneNum, String address,
                                   int addressId) {
    mInformationContainer.setVisibility(View.VISIBLE);
    mChooseAddress.setVisibility(View.INVISIBLE);
    mPeopleName.setText(peopleName);
    mPhoneNum.setText(phoneNum);
    mAddress.setText(address);
    // Storing the id here is what lets the pay click's address check pass.
    this.addressId = SysUtils.goToString(addressId);
  }

  @Override public void setAddressNot() {
    // Only the visibility changes; addressId keeps its previous value.
    mInformationContainer.setVisibility(View.INVISIBLE);
    mChooseAddress.setVisibility(View.VISIBLE);
  }

  @Override public void setSumPrice(String mSumPriceText) {
    mPaySumPrice.setText(mSumPriceText);
    // The same total goes to both labels; getMoney reads it back from mAllMoney.
    mAllMoney.setText(mSumPriceText);
  }

  @Override public void setCommodityPrice(String mCommodityPriceText) {
    mCommodityPrice.setText(mCommodityPriceText);
    mPrice.setText(mCommodityPriceText);
  }

  @Override public void setFeightPrice(String mFeightPriceText) {
    mFeightPrice.setText(mFeightPriceText);
    mFreight.setText(mFeightPriceText);
  }

  @Override public void setPayList(List<IntegralOrder.PayTypeListBean> list) {
    payAdapter.setNewData(list);
  }

  @Override public void setShopInformation(List<ConfirmOrderShop> list) {
    goodAdapter.setNewData(list);
  }

  @Override public void setCouponCount(String couponCount) {
    mUseCoupons.setText(couponCount);
  }

  @Override public void setCouponName(String couponName) {
    mCouponName.setText(couponName);
  }

  @Override public void setCouponId(int couponId) {
    this.couponId = couponId;
  }

  @Override public void setCouponNameHide() {
    mCouponName.setVisibility(View.GONE);
  }

  @Override public void setCouponPrice(String coupon) {
    mCouponPrice.setText(coupon);
  }

  @Override public void setPaylistOnlyAmount() {
    // Narrows the pay list, through the adapter, to the types it keeps when the presenter asks for
    // amount-only payment.
    payAdapter.filterOfflinePayTypes();
  }

  @Override public void setGoodCount(String goodCount) {
    mCommodityCount.setText(goodCount);
  }

  @Override public String getMoney() {
    // Drops the first character of the trimmed total, so "¥12.50" gives "12.50". Empty text would
    // make substring(1) throw.
    return mAllMoney.getText().toString().trim().substring(1);
  }

  @Override public void showDealDialog() {
    showSetPasswordDialog();
  }

  @Override public void showIsCard() {
    // On confirm, CrowdDetailActivity is marked as not destroyed in ActivityManager, then the
    // identity card fragment opens inside SingleFragmentActivity.
    final ConfirmDialogHelper helper = new ConfirmDialogHelper(this);
    helper.show("检测到您未实名认证", null, "去实名", "取消");
    helper.setCancelableOnTouchOutside(false);
    helper.setListener(new ConfirmDialogHelper.ConfirmDialogListener() {
      @Override public void onCloseClick() {
        helper.dismiss();
      }

      @Override public void onConfirmClick() {
        helper.dismiss();
        ActivityManager.getInstance().setActivityIsDestroy(CrowdDetailActivity.class.getName(),
                        false);
        ARouter.getInstance()
               .build("/core/SingleFragmentActivity")
               .withString("FRAGMENT_NAME",
                           "/me/safe/IdentityCardFragment")
               .withBoolean("IS_DESTORY", true)
               .navigation();
      }
    });
  }

  @Override public void shengFuTongPaySuccess(String map) {
    // Opens the string returned by the presenter in a browser.
    SysUtils.openBrowser(getActivity(), map);
  }

  @Override public void PaySuccess(String widget, String payType) {
    // Opens password entry for request 1006 and passes payType, so the result can be sent to the
    // matching pay call.
    ARouter.getInstance().build("/me/captial/InputPayActivity").withString("payType", payType).navigation(
            getActivity(), 1006);
  }

  @Override public void payComplete() {
    // After payment, a group-buy order opens the group list with isNew "1" and any other order
    // opens the order list; this screen then closes.
    if (isSpellGroup) {
      ARouter.getInstance().build("/view/strict/group/MySpellGroupAct").withString("isNew", "1").navigation();
    } else {
      ARouter.getInstance().build("/me/order/OrderListActivity2").navigation();
    }
    finish();
  }

  @Override public void setTime(long lastNum) {
    // Cancels any running timer first, so only one countdown updates the labels. The new one ticks
    // every 1000 ms over lastNum milliseconds.
    if (countDownTimer != null) countDownTimer.cancel();
    countDownTimer = new OrderCountDownTimer(lastNum, 1000);
    countDownTimer.start();
  }

  @Override public void setStatus(String status) {
    mOrderRemark.setText(status);
    // Any status text marks the order closed, which blocks the pay click from then on.
    orderClosed = true;
  }

  @Override public void setCreateTime(String createtime) {
    mCreateTime.setText(createtime);
  }

  @Override public void closeOrderSuccess() {
    toast("订单已取消");
    // Posts a CloseOrderEvent so other subscribers learn of the cancellation, then closes this
    // screen.
    EventBus2.post(new EventMessages.CloseOrderEvent());
    getActivity().finish();
  }

  @Override public void queryOrderInfoSuccess(ConfirmOrder result) {
    if (result != null && !TextUtils.isEmpty(result.businessType)) {
      // businessType "4", "5", "12" or "13" marks a group-buy order, so "12" sets true and "1"
      // sets false. A null result or empty type also sets false.
      if (result.businessType.equals("4") || result.businessType.equals("5") || result.businessType.equals(
              "12") || result.businessType.equals("13"))
        isSpellGroup = true;
      else isSpellGroup = false;
    } else {
      isSpellGroup = false;
    }

    // The null check happens inside showDiscountLogs, so a null result is passed on safely.
    showDiscountLogs(result);
  }

  private void showDiscountLogs(ConfirmOrder result) {
    // The container is only shown and rebuilt when there is at least one log. An empty or null
    // list leaves its visibility as it was.
    if (result != null && result.discountLogs != null && result.discountLogs.size() != 0) {
      llDiscountContainer.setVisibility(View.VISIBLE);
      // Clears earlier rows so a repeated load does not duplicate them.
      llDiscountContainer.removeAllViews();
      for (int i = 0; i < result.discountLogs.size(); i++) {
        ConfirmOrder.DiscountLogsBean discountLogsBean = result.discountLogs.get(i);
        if (discountLogsBean != null) {
          View discountItem = View.inflate(this, R.layout.ac_order_pay_item_discount, null);
          TextView tvDiscountName = discountItem.findViewById(R.id.tv_discount_name);
          TextView tvDiscountNum = discountItem.findViewById(R.id.tv_discount_num);
          tvDiscountName.setText(discountLogsBean.discountInfo);
          // Shows the amount with two decimals as a negative, so 3.5 becomes "-¥3.50". Null
          // entries are skipped above.
          tvDiscountNum.setText(String.format("-¥%.02f", discountLogsBean.discountAmount));
          llDiscountContainer.addView(discountItem);
        }
      }
    }
  }

  // 未设置交易密码
  private void showSetPasswordDialog() {
    final ConfirmDialogHelper helper = new ConfirmDialogHelper(getActivity());
    helper.show("设置交易密码", "未设置交易密码，是否要去设置", "去设置", "取消");
    helper.setListener(new ConfirmDialogHelper.ConfirmDialogListener() {
      @Override public void onCloseClick() {
        helper.dismiss();
      }

      // On confirm, opens SMS verification in SingleFragmentActivity with type DEAL_FORGET_PWD.
      @Override public void onConfirmClick() {
        helper.dismiss();
        ARouter.getInstance()
               .build("/core/SingleFragmentActivity")
               .withString("FRAGMENT_NAME", "/me/safe/SMSVerifyFragment")
               .withString("type", "DEAL_FORGET_PWD")
               .navigation();
      }
    });
  }

  @Subscribe(threadMode = ThreadMode.MAIN) public void AliPay(EventMessages.AliPayResultEvent event) {
    // "9000" routes the same way as payComplete but does not finish this screen; "6001" shows the
    // cancelled toast, and any other code shows the failure toast.
    if (event.resultCode.equals("9000")) {
      // 支付成功
      if (isSpellGroup) {
        ARouter.getInstance()
               .build("/view/strict/group/MySpellGroupAct")
               .withString("isNew", "1")
               .navigation();
      } else {
        ARouter.getInstance()
               .build("/core/SingleFragmentActivity")
               .withString("FRAGMENT_NAME",
                           "/me/order/OrderListActivity2")
               .navigation();
      }
    } else if (event.resultCode.equals("6001")) {
      toast("已取消支付");
    } else {
      //支付失败
      toast("支付失败");
    }
  }

  /**
   * 沉浸式
   */
  @Override protected void initImmersionBar() {
    super.initImmersionBar();
    mImmersionBar.titleBar(mToolbar).statusBarDarkFont(true, 0.2f).init();
  }

  @Override public void userNoStoreInfo() {
  }

  @Override public void queryRuleSuc(List<String> info) {
  }

  @Override public void querySoreInfoSuc(OrderStoreBean info) {
  }

  public void refreshView() {
  }

  @Override public Activity getActivity() {
    return this;
  }

  @Override protected void initToolbar() {
    super.initToolbar();
    mToolbar.setNavigationIcon(R.drawable.ic_back_black);
    mToolbar.setBackgroundColor(getResources().getColor(R.color.base_background_white));
    mToolbarTitle.setTextColor(getResources().getColor(R.color.text_black));
    mToolbarTitle.setText("订单详情");
    mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        // The toolbar's back icon uses the same path as the system back button.
        onBackPressed();
      }
    });
  }

  @Override public void onDestroy() {
    super.onDestroy();
    // Stops the countdown so it does not tick after the screen is gone.
    if (countDownTimer != null) countDownTimer.cancel();
  }

  /**
   * A non-static inner class, so it writes straight into this activity's labels.
   */
  private class OrderCountDownTimer extends CountDownTimer {

    public OrderCountDownTimer(long millisInFuture, long countDownInterval) {
      super(millisInFuture, countDownInterval);
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1) @Override public void onTick(long millisUntilFinished) {
      // isDestroyed needs API 17, hence the TargetApi annotation. Ticks that arrive after
      // destruction are dropped, and each tick shows the remaining time in minutes and seconds in
      // both labels.
      if (!isDestroyed()) {
        mOrderRemark.setText(
                "订单为你保留" + DateHelper.formatDataToMS(millisUntilFinished) + "超时后将自动" + "关闭");
        mPayTime.setText(DateHelper.formatDataToMS(millisUntilFinished));
      }
    }

    @Override public void onFinish() {
      // Only the two labels change here. orderClosed keeps its value, so the pay check still
      // depends on setStatus.
      if (mOrderRemark != null) {
        mOrderRemark.setText("订单已关闭");
      }
      if (mPayTime != null) {
        mPayTime.setText("订单已关闭");
      }
    }
  }
}
