/*
 * Binds ObligationActivity's view fields to views found under a root view, and sends clicks on six
 * of them to the activity's single click(View) method. Each clickable view is also kept in a
 * private field of this binding, so unbind can remove its listener after the activity's fields
 * have been nulled. unbind reverses the whole binding and works once; a second call throws.
 */
package com.calnelia.dcw.view.strict.order.obligation;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;

public class ObligationActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, and that null is how a repeated unbind is
   * detected.
   */
  private ObligationActivity target;

  /**
   * This field and the five below hold the same views as the matching activity fields. They are
   * kept here because unbind nulls the activity's fields before it removes the listeners.
   */
  private View viewAddressContainer;

  private View viewRightArrow;

  private View viewUseCoupons;

  private View viewCouponContainer;

  private View viewCloseOrder;

  private View viewPay;

  /**
   * Searches the activity's window decor view. The layout must already be set on the activity, or
   * the required lookups below find nothing and throw.
   */
  @UiThread
  public ObligationActivity_ViewBinding(ObligationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ObligationActivity_ViewBinding(final ObligationActivity target, View source) {
    this.target = target;

    // A working variable reused for each clickable view, so the uncast View can be stored and
    // given a listener.
    View view;
    target.imgStatus = Utils.findRequiredViewAsType(source, R.id.img_status, "field 'imgStatus'", ImageView.class);
    target.orderStatus = Utils.findRequiredViewAsType(source, R.id.order_status, "field 'orderStatus'", TextView.class);
    target.mOrderRemark = Utils.findRequiredViewAsType(source, R.id.order_remark, "field 'mOrderRemark'", TextView.class);
    target.mPeopleName = Utils.findRequiredViewAsType(source, R.id.people_name, "field 'mPeopleName'", TextView.class);
    target.mPhoneNum = Utils.findRequiredViewAsType(source, R.id.phone_num, "field 'mPhoneNum'", TextView.class);
    target.mAddress = Utils.findRequiredViewAsType(source, R.id.address, "field 'mAddress'", TextView.class);
    target.mInformationContainer = Utils.findRequiredViewAsType(source, R.id.information_container, "field 'mInformationContainer'", LinearLayout.class);
    target.mChooseAddress = Utils.findRequiredViewAsType(source, R.id.choose_address, "field 'mChooseAddress'", TextView.class);
    target.moreAddress = Utils.findRequiredViewAsType(source, R.id.more_address, "field 'moreAddress'", ImageView.class);
    // The raw view is found first and cast afterwards, because it is needed both as the typed
    // field and as the listener holder.
    view = Utils.findRequiredView(source, R.id.address_container, "field 'addressContainer' and method 'click'");
    target.addressContainer = Utils.castView(view, R.id.address_container, "field 'addressContainer'", LinearLayout.class);
    viewAddressContainer = view;
    // ButterKnife's debouncing listener ignores a click that arrives before the previous one has
    // been handled on the next main-loop pass, so a quick double tap reaches click once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All six listeners call the same target.click(v), so the activity must tell the sources
        // apart by v's id.
        target.click(v);
      }
    });
    target.mPaySumPrice = Utils.findRequiredViewAsType(source, R.id.pay_sum_price, "field 'mPaySumPrice'", TextView.class);
    target.mCommodityPrice = Utils.findRequiredViewAsType(source, R.id.commodity_price, "field 'mCommodityPrice'", TextView.class);
    // This field is looked up by the main_price id. Renaming that id in the layout must be matched
    // here.
    target.mFeightPrice = Utils.findRequiredViewAsType(source, R.id.main_price, "field 'mFeightPrice'", TextView.class);
    target.mTicket = Utils.findRequiredViewAsType(source, R.id.ticket, "field 'mTicket'", TextView.class);
    target.mTicketHand = Utils.findRequiredViewAsType(source, R.id.ticket_hand, "field 'mTicketHand'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.right_arrow, "field 'mRightArrow' and method 'click'");
    target.mRightArrow = Utils.castView(view, R.id.right_arrow, "field 'mRightArrow'", ImageView.class);
    viewRightArrow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.use_coupons, "field 'mUseCoupons' and method 'click'");
    target.mUseCoupons = Utils.castView(view, R.id.use_coupons, "field 'mUseCoupons'", TextView.class);
    viewUseCoupons = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.mCouponName = Utils.findRequiredViewAsType(source, R.id.coupon_name, "field 'mCouponName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.coupon_container, "field 'couponContainer' and method 'click'");
    target.couponContainer = Utils.castView(view, R.id.coupon_container, "field 'couponContainer'", LinearLayout.class);
    viewCouponContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    // Two RecyclerViews are bound, one for payment entries and one for shop entries. Their
    // adapters are set elsewhere.
    target.mPayRecyclerView = Utils.findRequiredViewAsType(source, R.id.pay_recyclerView, "field 'mPayRecyclerView'", RecyclerView.class);
    target.mCommodityCount = Utils.findRequiredViewAsType(source, R.id.commodity_count, "field 'mCommodityCount'", TextView.class);
    target.mShopRecyclerView = Utils.findRequiredViewAsType(source, R.id.shop_recyclerView, "field 'mShopRecyclerView'", RecyclerView.class);
    target.mPrice = Utils.findRequiredViewAsType(source, R.id.price, "field 'mPrice'", TextView.class);
    target.weight = Utils.findRequiredViewAsType(source, R.id.weight, "field 'weight'", TextView.class);
    target.mFreight = Utils.findRequiredViewAsType(source, R.id.freight, "field 'mFreight'", TextView.class);
    target.mCouponPrice = Utils.findRequiredViewAsType(source, R.id.coupon_price, "field 'mCouponPrice'", TextView.class);
    target.mOrderNo = Utils.findRequiredViewAsType(source, R.id.orderNo, "field 'mOrderNo'", TextView.class);
    target.mCreateTime = Utils.findRequiredViewAsType(source, R.id.create_time, "field 'mCreateTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.close_order, "field 'mCloseOrder' and method 'click'");
    target.mCloseOrder = Utils.castView(view, R.id.close_order, "field 'mCloseOrder'", TextView.class);
    viewCloseOrder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.contentContainer = Utils.findRequiredViewAsType(source, R.id.content_container, "field 'contentContainer'", ScrollView.class);
    target.mAllMoney = Utils.findRequiredViewAsType(source, R.id.all_money, "field 'mAllMoney'", TextView.class);
    target.mPayTime = Utils.findRequiredViewAsType(source, R.id.pay_time, "field 'mPayTime'", TextView.class);
    // The whole pay LinearLayout is the click target, not a child button inside it.
    view = Utils.findRequiredView(source, R.id.pay, "field 'mPay' and method 'click'");
    target.mPay = Utils.castView(view, R.id.pay, "field 'mPay'", LinearLayout.class);
    viewPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.bottom = Utils.findRequiredViewAsType(source, R.id.bottom, "field 'bottom'", LinearLayout.class);
    target.llDiscountContainer = Utils.findRequiredViewAsType(source, R.id.ll_discount_container, "field 'llDiscountContainer'", LinearLayout.class);
  }

  /**
   * Order matters here. target is cleared first so a repeat call fails fast, then the fields are
   * nulled, then the listeners are detached.
   */
  @Override
  @CallSuper
  public void unbind() {
    ObligationActivity target = this.target;
    // A second unbind, or unbind after the target was cleared, throws here before any field is
    // touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field leaves the activity holding no view references after unbind.
    target.imgStatus = null;
    target.orderStatus = null;
    target.mOrderRemark = null;
    target.mPeopleName = null;
    target.mPhoneNum = null;
    target.mAddress = null;
    target.mInformationContainer = null;
    target.mChooseAddress = null;
    target.moreAddress = null;
    target.addressContainer = null;
    target.mPaySumPrice = null;
    target.mCommodityPrice = null;
    target.mFeightPrice = null;
    target.mTicket = null;
    target.mTicketHand = null;
    target.mRightArrow = null;
    target.mUseCoupons = null;
    target.mCouponName = null;
    target.couponContainer = null;
    target.mPayRecyclerView = null;
    target.mCommodityCount = null;
    target.mShopRecyclerView = null;
    target.mPrice = null;
    target.weight = null;
    target.mFreight = null;
    target.mCouponPrice = null;
    target.mOrderNo = null;
    target.mCreateTime = null;
    target.mCloseOrder = null;
    target.contentContainer = null;
    target.mAllMoney = null;
    target.mPayTime = null;
    target.mPay = null;
    target.bottom = null;
    target.llDiscountContainer = null;

    // The anonymous listeners capture target. A view that kept its listener would keep the
    // activity reachable, so each listener is set to null and each stored view is released.
    viewAddressContainer.setOnClickListener(null);
    viewAddressContainer = null;
    viewRightArrow.setOnClickListener(null);
    viewRightArrow = null;
    viewUseCoupons.setOnClickListener(null);
    viewUseCoupons = null;
    viewCouponContainer.setOnClickListener(null);
    viewCouponContainer = null;
    viewCloseOrder.setOnClickListener(null);
    viewCloseOrder = null;
    viewPay.setOnClickListener(null);
    viewPay = null;
  }
}
